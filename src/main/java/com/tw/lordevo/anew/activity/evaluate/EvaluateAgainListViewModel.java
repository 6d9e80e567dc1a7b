/*
 * Loads the follow-up-review data for one order and splits the response into two lists that
 * EvaluateAgainListActivity's adapters read in place. orderid must be set before getRecordList is
 * called. Both lists are replaced, then recordAdapterData fires once. The subscription of the
 * latest request is kept so that disAll can cancel it.
 */
package com.tw.lordevo.anew.activity.evaluate;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.HttpAgainOrderBean;
import com.tw.lordevo.anew.entity.OrderCenterBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateAgainListViewModel extends BaseViewModel {

    /**
     * Set by the activity from the intent extras; if it is null or empty, getRecordList does
     * nothing.
     */
    public String orderid;
    /**
     * Shared with the activity's adapters, so it is only cleared and refilled, never reassigned.
     */
    public List<OrderCenterBean> orderCenterBeanList = new ArrayList<>();
    public List<OrderCenterBean> alreadyList = new ArrayList<>();
    /**
     * Fired only after both lists have been refilled from a non-null response.
     */
    public SingleLiveEvent<Void> recordAdapterData = new SingleLiveEvent<>();


    public EvaluateAgainListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取订单列表
     */
    public void getRecordList(boolean isShow){
        // Without an order id, nothing happens: no loading dialog, no request and no closeAll.
        if(MyStringUtils.isNotEmpty(orderid)){
            if(isShow){
                showLoading();
            }
            // Starts from the wrapper's common request JSON and adds the order id to it.
            JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                jsonObject.put("orderid",orderid);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Each call overwrites this field, so disAll can cancel only the most recent request.
            disposable = EasyHttpWrapper.getInstance().evaluateAgainList(jsonObject, new OnRequestListener<HttpAgainOrderBean>() {
                @Override
                public void onSuccess(HttpAgainOrderBean httpAgainOrderBean) {
                    // closeAll runs first, so the loading and refresh state ends even when the
                    // body is null.
                    closeAll();
                    if(httpAgainOrderBean!=null){
                        List<OrderCenterBean> need_add_review_list = httpAgainOrderBean.getNeed_add_review_list();
                        // Clearing before addAll replaces the old contents instead of appending; a
                        // null or empty list from the server leaves the list empty.
                        orderCenterBeanList.clear();
                        if(need_add_review_list!=null && need_add_review_list.size()>0){
                            orderCenterBeanList.addAll(need_add_review_list);
                        }

                        List<OrderCenterBean> add_reviewed_list = httpAgainOrderBean.getAdd_reviewed_list();
                        alreadyList.clear();
                        if(add_reviewed_list!=null && add_reviewed_list.size()>0){
                            alreadyList.addAll(add_reviewed_list);
                        }
                        // One event covers both lists; when the body is null, the lists keep their
                        // old contents and no event fires.
                        recordAdapterData.call();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // On error the lists keep their previous contents; only the loading state is
                    // closed.
                    closeAll();
                }
            });
        }
    }

    private Disposable disposable;

    @Override
    public void disAll() {
        super.disAll();
        if(disposable!=null){
            EasyHttp.cancelSubscription(disposable);
        }
    }
}
