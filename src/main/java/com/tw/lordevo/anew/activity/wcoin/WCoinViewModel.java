/*
 * Holds the W-coin ledger screen's data and paging state, and loads the month list and pages of
 * records from the server. The activity sets pageNo, cMonth and type directly, then calls
 * getRecordList. Results go into the public lists in place and are announced through
 * SingleLiveEvents that carry no data. disAll cancels both requests.
 */
package com.tw.lordevo.anew.activity.wcoin;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.WBMonthBean;
import com.tw.lordevo.anew.entity.WCoinRecordBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WCoinViewModel extends BaseViewModel {

    private Disposable disposable, disposable2;
    public List<WCoinRecordBean> wCoinRecordBeanList = new ArrayList<>();
    public List<WBMonthBean> wbMonthBeanList = new ArrayList<>();

    public int pageNo = 1;
    /**
     * Month sent until one is picked in the filter; a type of -1 matches the "all records" filter
     * entry.
     */
    public String cMonth = "1";
    public int type = -1;

    public SingleLiveEvent<Void> recordAdapterData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> wbMonthData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> noMoreData = new SingleLiveEvent<>();

    public WCoinViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取W币时间
     */
    public void getWBMonth() {
        disposable2 = EasyHttpWrapper.getInstance().getWBMonth(EasyHttpWrapper.getInstance().getCommonJSON(), new OnRequestListener<List<WBMonthBean>>() {
            @Override
            public void onSuccess(List<WBMonthBean> result) {
                closeAll();
                if (result != null && result.size() > 0) {
                    // When more than one month comes back, the second entry starts selected; the
                    // months are appended to the shared list.
                    if (result.size() > 1) {
                        result.get(1).setSelected(true);
                    }
                    wbMonthBeanList.addAll(result);
                    wbMonthData.call();
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                closeAll();
            }
        });
    }

    /**
     * 获取入账记录
     */
    public void getRecordList(boolean isShow) {
        if (isShow){
            showLoading();
        }
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            // Pages hold 10 records; pageNumber counts from 1.
            jsonObject.put("pageSize", 10);
            jsonObject.put("pageNumber", pageNo);
            jsonObject.put("month", cMonth);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        disposable = EasyHttpWrapper.getInstance().getWBRecord(jsonObject, new OnRequestListener<List<WCoinRecordBean>>() {
            @Override
            public void onSuccess(List<WCoinRecordBean> result) {
                closeAll();
                // Page 1 replaces the list, while later pages append to it.
                if (pageNo == 1) {
                    wCoinRecordBeanList.clear();
                }
                if (result != null && result.size() > 0) {
                    wCoinRecordBeanList.addAll(result);
                } else {
                    noMoreData.call();
                }
                recordAdapterData.call();
            }

            @Override
            public void onError(int code, String errorMessage) {
                // Undoes the increment of a failed load-more so the next attempt asks for the same
                // page; page 1 is never taken below 1.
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
