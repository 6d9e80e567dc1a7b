/*
 * Fetches the shipping records for the order number sn and publishes them through curShippingBean,
 * shipList and the recordAdapterData event. getShippingList does nothing unless sn is non-empty.
 * The last request's subscription is kept so disAll can cancel it.
 */
package com.tw.lordevo.anew.activity.shipping;

import android.app.Application;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.ShippingBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShippingViewModel extends BaseViewModel {

    public ShippingViewModel(Application application) {
        super(application);
    }

    public ShippingBean curShippingBean;

    public List<ShippingBean.ListDTO> shipList = new ArrayList<>();
    public SingleLiveEvent<Void> recordAdapterData = new SingleLiveEvent<>();

    private Disposable disposable;
    public String sn;
    /**
     * A value of -1 means no status has been set from the intent.
     */
    public int status = -1;

    /**
     * Passing false skips the loading dialog, which the refresh gesture uses because it shows its
     * own spinner. closeAll still runs on both outcomes.
     */
    public void getShippingList(boolean showLoading) {
        if (MyStringUtils.isNotEmpty(sn)) {
            if (showLoading) {
                showLoading();
            }
            JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                jsonObject.put("sn", sn);
            } catch (JSONException e) {
                // A failed put is only logged, and the request is still sent.
                e.printStackTrace();
            }

            disposable = EasyHttpWrapper.getInstance().getShippingList(jsonObject, new OnRequestListener<ShippingBean>() {
                @Override
                public void onSuccess(ShippingBean shippingBean) {
                    closeAll();
                    if (shippingBean != null) {

                        curShippingBean = shippingBean;

                        List<ShippingBean.ListDTO> list = shippingBean.getList();
                        // A null or empty list keeps the previous rows. The event still fires, so
                        // the memo from the new result is shown.
                        if (list != null && list.size() > 0) {
                            shipList.clear();
                            shipList.addAll(list);
                        }
                        // The event fires only after the list has been refilled, so the observer's
                        // notifyDataSetChanged sees the new rows.
                        recordAdapterData.call();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // On error the current list and bean are left as they were.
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
    }
}
