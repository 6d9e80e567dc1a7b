/*
 * Holds the account page data and loads it from the server for MyFragment. indexMsg fetches a
 * MyMsgBean, keeps it in curMyMsgBean, refills the three menu lists in place and fires
 * recordAdapterData so the fragment redraws; disAll cancels the pending request. The lists are the
 * same objects the fragment's adapters were built with, so they are mutated, never reassigned.
 */
package com.tw.lordevo.anew.activity.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.MyItemBean;
import com.tw.lordevo.anew.entity.MyMsgBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.ui.UILApplication;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyViewModel extends BaseViewModel {

    /**
     * Latest successful response; null until the first load succeeds, and kept when a later
     * request fails or returns null.
     */
    public MyMsgBean curMyMsgBean;

    public List<MyItemBean> welfareList = new ArrayList<>();
    public List<MyItemBean> serviceList = new ArrayList<>();
    public List<MyItemBean> partnerList = new ArrayList<>();

    /**
     * Fired once per successful non-null response; it carries no data, so the observer reads the
     * fields above.
     */
    public SingleLiveEvent<Void> recordAdapterData = new SingleLiveEvent<>();

    public MyViewModel(@NonNull Application application) {
        super(application);
    }

    private Disposable disposable;
    private Disposable disposable2;
    private Disposable disposable3;
    private Disposable disposable4;

    /**
     * Does nothing when logged out. isShow decides whether the loading dialog appears; closeAll
     * runs on both success and error. A menu list is replaced only when the server sends a
     * non-empty one, so a missing or empty list keeps the previous load's items.
     */
    public void indexMsg(boolean isShow){

        if (UILApplication.getInstance().isLogin()){

            if (isShow){
                showLoading();
            }
            // Stored so disAll can cancel the request; each call overwrites it with the newest
            // request.
            disposable = EasyHttpWrapper.getInstance().indexMsg(EasyHttpWrapper.getInstance().getAppSidJSON(), new OnRequestListener<MyMsgBean>() {
                @Override
                public void onSuccess(MyMsgBean data) {
                    closeAll();
                    if (data != null){

                        curMyMsgBean = data;

                        MyMsgBean.AppMenuDTO app_menu = data.getApp_menu();
                        if (app_menu != null){

                            List<MyItemBean> partner = app_menu.getPartner();
                            if (partner != null && partner.size() > 0){
                                partnerList.clear();
                                partnerList.addAll(partner);
                            }

                            List<MyItemBean> mall_benefits = app_menu.getMall_benefits();
                            if (mall_benefits != null && mall_benefits.size() > 0){
                                welfareList.clear();
                                welfareList.addAll(mall_benefits);
                            }

                            List<MyItemBean> service_tool = app_menu.getService_tool();
                            if (service_tool != null && service_tool.size() > 0){
                                serviceList.clear();
                                serviceList.addAll(service_tool);
                            }

                        }


                        //更新数据
                        recordAdapterData.call();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    closeAll();
                }
            });
        }
    }

    /**
     * After the base cleanup, cancels each stored request; a null field means no request was made,
     * e.g. while logged out.
     */
    @Override
    public void disAll() {
        super.disAll();
        if( disposable != null ){
            EasyHttp.cancelSubscription(disposable);
        }
        if( disposable2 != null ){
            EasyHttp.cancelSubscription(disposable2);
        }
        if( disposable3 != null ){
            EasyHttp.cancelSubscription(disposable3);
        }
        if( disposable4 != null ){
            EasyHttp.cancelSubscription(disposable4);
        }


    }
}
