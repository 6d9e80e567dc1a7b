/*
 * Loads the after-sale record data for a screen and reports it through a single-shot event.
 * getRecordList shows a loading state and sends the common JSON to the afterSaleList request. On a
 * non-null reply it stores the bean in curAfterSaleBean before firing recordAdapterData, so
 * observers read that field when the event arrives. disAll cancels the pending request.
 */
package com.tw.lordevo.anew.activity.aftersale;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.AfterSaleBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

public class AfterSaleServiceViewModel extends BaseViewModel {
    public SingleLiveEvent<Void> recordAdapterData =new SingleLiveEvent<>();
    public AfterSaleBean curAfterSaleBean;
    private Disposable disposable;

    public AfterSaleServiceViewModel(@NonNull Application application) {
        super(application);

    }




    public void getRecordList(){
        showLoading();
        disposable= EasyHttpWrapper.getInstance().afterSaleList(EasyHttpWrapper.getInstance().getCommonJSON(), new OnRequestListener<AfterSaleBean>() {
            @Override
            public void onSuccess(AfterSaleBean bean) {
                closeAll();
                // A null reply only clears the loading state, so curAfterSaleBean keeps its
                // previous value and no event fires.
                if (bean!=null){
                    curAfterSaleBean=bean;
                    recordAdapterData.call();

                }


            }

            @Override
            public void onError(final int code, final String msg) {
                closeAll();

            }
        });

    }

    @Override
    public void disAll() {
        super.disAll();
        if (disposable!=null){
            EasyHttp.cancelSubscription(disposable);

        }

    }
}
