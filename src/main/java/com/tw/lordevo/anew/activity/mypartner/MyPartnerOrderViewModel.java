/*
 * Loads one partner member's order records ten at a time into a list that other code reads
 * directly. The caller sets member_id and pageNo, then calls getRecordList. recordAdapterData
 * signals when the list has changed. Page 1 replaces the contents, and later pages are appended.
 * disAll cancels the pending request.
 */
package com.tw.lordevo.anew.activity.mypartner;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.OrderPartnerBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPartnerOrderViewModel extends BaseViewModel {

    /**
     * Public and changed in place, so anything holding this reference sees each page as it
     * arrives.
     */
    public List<OrderPartnerBean> orderPartnerBeanList = new ArrayList<>();
    /**
     * Page to request, starting at 1. The caller advances it before loading more, and onError
     * steps it back.
     */
    public int pageNo = 1;
    private Disposable disposable;
    private Disposable disposable2;

    public String member_id;

    public SingleLiveEvent<Void> recordAdapterData = new SingleLiveEvent<>();

    public MyPartnerOrderViewModel(@NonNull Application application) {
        super(application);
    }

    public void getRecordList(boolean isShow) {
        // With no member id, nothing is sent and no loading indicator appears.
        if (MyStringUtils.isNotEmpty(member_id)){
            if (isShow) {
                showLoading();
            }
            JSONObject jsonObject = EasyHttpWrapper.getInstance().getAppSidJSON();
            try {
                jsonObject.put("member_id", member_id);
                jsonObject.put("pagesize", 10);
                jsonObject.put("pagenumber", pageNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            disposable = EasyHttpWrapper.getInstance().partnerOrderList(jsonObject, new OnRequestListener<List<OrderPartnerBean>>() {
                @Override
                public void onSuccess(List<OrderPartnerBean> orderPartnerBeans) {
                    closeAll();
                    // Page 1 is a fresh load, so the old rows are dropped. For example, pageNo 3
                    // keeps pages 1 and 2 and appends the third.
                    if (pageNo == 1) {
                        orderPartnerBeanList.clear();
                    }
                    if (orderPartnerBeans != null && orderPartnerBeans.size() > 0) {
                        orderPartnerBeanList.addAll(orderPartnerBeans);
                    }
                    // Fires even when the page was empty, so observers redraw after a reload that
                    // returned nothing.
                    recordAdapterData.call();
                }

                @Override
                public void onError(int code, String msg) {
                    // On error the list is left as it was, and a failed later page is requested
                    // again next time.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    closeAll();
                }
            });
        }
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
