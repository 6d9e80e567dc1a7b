/*
 * Loads the guide category list from the server into a public list that the screen's adapter
 * reads, then fires an event with no payload so the screen redraws. The list object is never
 * reassigned, only cleared and refilled, so the reference handed to the adapter stays current;
 * disAll cancels the pending request.
 */
package com.tw.lordevo.anew.activity.selfguide;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.GuideTypeBean;
import com.tw.lordevo.anew.entity.GuideTypeParentBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SelfGuideViewModel extends BaseViewModel {
    /**
     * Handle of the latest request, kept so disAll can cancel it.
     */
    private Disposable disposable;

    public List<GuideTypeBean> guideTypeBeanList = new ArrayList<>();
    public SingleLiveEvent<Void> adapterData = new SingleLiveEvent<>();

    public SelfGuideViewModel(@NonNull Application application) {
        super(application);

    }

    public void guideGoodsType(){
        showLoading();
        disposable = EasyHttpWrapper.getInstance().guideGoodsType(EasyHttpWrapper.getInstance().getCommonJSON(), new OnRequestListener<GuideTypeParentBean>() {
            @Override
            public void onSuccess(GuideTypeParentBean guideTypeParentBean) {
                closeAll();
                // A null body keeps the old list and sends no event; a null or empty parents list
                // still clears the list and signals, so the screen shows nothing.
                if(guideTypeParentBean != null){
                    guideTypeBeanList.clear();
                    List<GuideTypeBean> nodes_typeList = guideTypeParentBean.getParents();
                    if (nodes_typeList != null && nodes_typeList.size() > 0) {
                        guideTypeBeanList.addAll(nodes_typeList);
                    }
                    adapterData.call();

                }


            }

            @Override
            public void onError(int code, String msg) {

                // Errors only close the loading state; the list and the screen stay as they were.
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
