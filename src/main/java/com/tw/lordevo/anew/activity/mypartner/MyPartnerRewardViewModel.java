/*
 * Holds the data behind the reward screen: the selectable months, and the reward records for the
 * current month at ten per page. getWBMonth fills the month list and signals wbMonthData.
 * getRecordList sends pageNo and cMonth, then signals recordAdapterData, and also noMoreData when
 * a page comes back empty. Callers set pageNo and cMonth before calling getRecordList. disAll
 * cancels both pending requests.
 */
package com.tw.lordevo.anew.activity.mypartner;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.PartnerRewardBean;
import com.tw.lordevo.anew.entity.WBMonthBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPartnerRewardViewModel extends BaseViewModel {

    public List<PartnerRewardBean> partnerRewardBeanList = new ArrayList<>();
    public List<WBMonthBean> wbMonthBeanList = new ArrayList<>();
    public int pageNo = 1;
    private Disposable disposable;
    private Disposable disposable2;

    /**
     * Month value sent with each record request. It starts as "1", and the activity overwrites it
     * with a month's getMonth_eh when one is picked.
     */
    public String cMonth = "1";

    public SingleLiveEvent<Void> recordAdapterData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> wbMonthData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> noMoreData = new SingleLiveEvent<>();

    public MyPartnerRewardViewModel(@NonNull Application application) {
        super(application);
    }

    public void getWBMonth() {
        disposable2 = EasyHttpWrapper.getInstance().getShippingGuideMonth(EasyHttpWrapper.getInstance()
                .getCommonJSON(), new OnRequestListener<List<WBMonthBean>>() {
            @Override
            public void onSuccess(List<WBMonthBean> wbMonthBeanList1) {
                closeAll();
                if (wbMonthBeanList1 != null && wbMonthBeanList1.size() > 0) {
                    // Preselects the entry at index 1 when there are at least two months. With a
                    // single month, nothing is marked.
                    if (wbMonthBeanList1.size() > 1) {
                        wbMonthBeanList1.get(1).setSelected(true);
                    }
                    // Nothing is signalled for a null or empty response, so the filter list stays
                    // as it was.
                    wbMonthBeanList.addAll(wbMonthBeanList1);
                    wbMonthData.call();
                }
            }

            @Override
            public void onError(int code, String msg) {
                closeAll();
            }
        });
    }


    public void getRecordList(boolean isShow) {
        if (isShow) {
            showLoading();
        }
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            jsonObject.put("pageSize", 10);
            jsonObject.put("pagenumber", pageNo);
            jsonObject.put("month", cMonth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        disposable = EasyHttpWrapper.getInstance().rewardList(jsonObject, new OnRequestListener<List<PartnerRewardBean>>() {
            @Override
            public void onSuccess(List<PartnerRewardBean> partnerRewardBeans) {
                closeAll();
                // Page 1 replaces the records, so switching month or refreshing drops the previous
                // rows. Later pages are appended.
                if (pageNo == 1) {
                    partnerRewardBeanList.clear();
                }
                if (partnerRewardBeans != null && partnerRewardBeans.size() > 0) {
                    partnerRewardBeanList.addAll(partnerRewardBeans);
                } else {
                    noMoreData.call();
                }
                // Sent after noMoreData, so the adapter redraws with whatever the list now holds,
                // including an empty list.
                recordAdapterData.call();
            }

            @Override
            public void onError(int code, String msg) {
                // On error the records are kept, and a failed later page is requested again next time.
                if (pageNo > 1) {
                    pageNo--;
                }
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
