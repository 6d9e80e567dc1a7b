/*
 * Loads the partner list, filtered by a search key, and submits a reward application for an
 * amount. getRecordList replaces partnerBeanList with the response's datas, keeps the whole
 * response in curPartnerMsgBean, and signals recordAdapterData. rewardApply posts the amount and
 * signals applyData only when the server returns 2. Each request keeps its own disposable, and
 * disAll cancels both.
 */
package com.tw.lordevo.anew.activity.mypartner;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.PartnerBean;
import com.tw.lordevo.anew.entity.PartnerMsgBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPartnerViewModel extends BaseViewModel {

    public List<PartnerBean> partnerBeanList = new ArrayList<>();
    private Disposable disposable;
    private Disposable disposable2;
    public PartnerMsgBean curPartnerMsgBean;

    /**
     * Sent as search_key with every list request. The empty default is sent unchanged.
     */
    public String keyStr = "";

    public SingleLiveEvent<Void> recordAdapterData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> applyData = new SingleLiveEvent<>();

    public MyPartnerViewModel(@NonNull Application application) {
        super(application);
    }

    public void getRecordList(boolean isShow) {
        if (isShow) {
            showLoading();
        }
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            jsonObject.put("search_key", keyStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Cancels a search still in flight, so an older, slower response cannot overwrite the list
        // after a newer search.
        if (disposable != null) {
            EasyHttp.cancelSubscription(disposable);
        }
        disposable = EasyHttpWrapper.getInstance().partnerList(jsonObject, new OnRequestListener<PartnerMsgBean>() {
            @Override
            public void onSuccess(PartnerMsgBean partnerMsgBean) {
                closeAll();
                // A null response leaves the list, curPartnerMsgBean and the adapter untouched.
                if (partnerMsgBean != null) {
                    curPartnerMsgBean = partnerMsgBean;
                    List<PartnerBean> partnerBeans = partnerMsgBean.getDatas();
                    // There is no paging here. Each response replaces the whole list, leaving it
                    // empty when datas is null or empty.
                    partnerBeanList.clear();
                    if (partnerBeans != null && partnerBeans.size() > 0) {
                        partnerBeanList.addAll(partnerBeans);
                    }
                    recordAdapterData.call();
                }
            }

            @Override
            public void onError(int code, String msg) {
                closeAll();
            }
        });
    }

    public void rewardApply(String amount) {
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            jsonObject.put("reward", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This request always shows the loading dialog, and an earlier apply request is not
        // cancelled first.
        showLoading();
        disposable2 = EasyHttpWrapper.getInstance().rewardApply(jsonObject, new OnRequestListener<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                closeAll();
                // Only a result of 2 signals applyData and shows the toast. Any other value just
                // closes the loading state.
                if (integer == 2) {
                    applyData.call();
                    MyToastUtils.showToast("提交成功");
                }
            }

            @Override
            public void onError(int code, String msg) {
                closeAll();
            }
        });
    }

    @Override
    public void disAll() {
        super.disAll();
        if (disposable != null) {
            EasyHttp.cancelSubscription(disposable);
        }
        if (disposable2 != null) {
            EasyHttp.cancelSubscription(disposable2);
        }
    }
}
