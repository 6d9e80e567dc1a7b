/*
 * Fetches one seckill event and its products for sec_kill_id, and announces each successful result
 * through the recordAdapterData event. The activity sets sec_kill_id before calling
 * getAllAfterSaleSecKill, then reads curAfterSaleSeckillBean and productBeanList when the event
 * fires. A null response closes the screen after half a second, while an error only calls
 * closeAll. disAll cancels the last request that was sent.
 */
package com.tw.lordevo.anew.activity.aftersale;

import android.app.Application;
import android.os.Handler;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.AfterSaleSeckillBean;
import com.tw.lordevo.anew.entity.NewSaleProductBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AfterSaleSeckillViewModel extends BaseViewModel {

    public String sec_kill_id = "";
    public AfterSaleSeckillBean curAfterSaleSeckillBean;
    /**
     * Shared with the activity's adapter; it is never reassigned, only cleared and refilled.
     */
    public List<NewSaleProductBean> productBeanList = new ArrayList<>();

    public SingleLiveEvent<Void> recordAdapterData = new SingleLiveEvent<>();

    private Disposable disposable;

    public AfterSaleSeckillViewModel(Application application) {
        super(application);
    }

    public void getAllAfterSaleSecKill(boolean isShow) {
        // With an empty id the call does nothing: no loading indicator, no request, no event.
        if (MyStringUtils.isNotEmpty(sec_kill_id)) {
            if (isShow) {
                showLoading();
            }
            JSONObject paramsJson = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                // A JSONException here is only printed, and the request is still sent.
                paramsJson.put("sec_kill_id", sec_kill_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only the latest request is kept, so disAll can cancel just that one.
            disposable = EasyHttpWrapper.getInstance().getAllAfterSaleSecKill(paramsJson, new OnRequestListener<AfterSaleSeckillBean>() {
                @Override
                public void onSuccess(AfterSaleSeckillBean afterSaleSeckillBean) {
                    closeAll();
                    if (afterSaleSeckillBean != null) {
                        curAfterSaleSeckillBean = afterSaleSeckillBean;
                        List<NewSaleProductBean> list = afterSaleSeckillBean.getProduct_list();
                        // A null or empty product list leaves the previous items in place; for
                        // example, 5 earlier items stay shown, while the event still fires with
                        // the new bean.
                        if (list != null && list.size() > 0) {
                            productBeanList.clear();
                            productBeanList.addAll(list);
                        }
                        recordAdapterData.call();
                    } else {
                        // A successful call with no body is treated as the event being gone, and
                        // the screen is closed.
                        doFinish();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    closeAll();
                }
            });
        }
    }

    private void doFinish() {
        // finish runs 500 ms later on the looper of the thread that creates the Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },500);
    }

    @Override
    public void disAll() {
        super.disAll();
        if (disposable != null) {
            EasyHttp.cancelSubscription(disposable);
        }
    }
}
