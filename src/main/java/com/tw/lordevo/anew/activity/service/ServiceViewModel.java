/*
 * Fetches recommended goods into a public list that the service hall adapter reads, then fires an
 * event with no payload so the screen redraws. The list object stays the same and is only cleared
 * and refilled; disAll cancels the outstanding request.
 */
package com.tw.lordevo.anew.activity.service;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.TuijianBean;
import com.tw.lordevo.anew.entity.TuijianProductBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ServiceViewModel extends BaseViewModel {
    /**
     * Holds the latest request so disAll can cancel it.
     */
    private Disposable disposable;
    public List<TuijianProductBean> recommendList  = new ArrayList<>();
    public SingleLiveEvent<Void> recommendAdapterData = new SingleLiveEvent<>();
    public ServiceViewModel(@NonNull Application application) {
        super(application);

    }

    public void getTuijian(){
        showLoading();
        disposable = EasyHttpWrapper.getInstance().tuiJianGoods(EasyHttpWrapper.getInstance().getCommonJSON(), new OnRequestListener<TuijianBean>() {
            @Override
            public void onSuccess(TuijianBean bean) {
                closeAll();
                if(bean != null){
                    List<TuijianProductBean> list = bean.getTuijian_product();
                    // The list is cleared only once a non-null body arrives; a null
                    // tuijian_product list leaves it empty and still fires the event.
                    recommendList.clear();
                    if(list != null && list.size() > 0){
                        recommendList.addAll(list);
                    }
                    recommendAdapterData.call();
                }



            }
            @Override
            public void onError(int code, String msg) {
                // On failure only the loading state closes; the previous list and the screen are
                // kept.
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
    }
}
