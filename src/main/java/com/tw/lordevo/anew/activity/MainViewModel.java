/*
 * Gives MainActivity two one-shot events: clickPositionData, set by doClick to switch tabs, and
 * signatureUserData, fired when an agreement-signing request succeeds. signatureUser sends the app
 * session JSON with the chosen agreement key set to 1, and disAll cancels the stored request
 * subscriptions.
 */
package com.tw.lordevo.anew.activity;

import android.app.Application;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.ui.UILApplication;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class MainViewModel extends BaseViewModel {
    public SingleLiveEvent<Integer> clickPositionData = new SingleLiveEvent<>();

    public void doClick(int position) {
        clickPositionData.setValue(position);
    }


    private Disposable disposable, disposable2, disposable3;

    public MainViewModel(Application application) {
        super(application);
    }

    //签署协议成功
    public SingleLiveEvent<Void> signatureUserData = new SingleLiveEvent<>();

    //签署协议
    public void signatureUser(String key) {
        // Nothing happens unless the user is logged in and the key is non-empty; in that case the
        // loading indicator is not shown either.
        if (UILApplication.getInstance().isLogin() && MyStringUtils.isNotEmpty(key)) {
            showLoading();
            JSONObject param = EasyHttpWrapper.getInstance().getAppSidJSON();
            try {
                // Example: the key is_protocol adds "is_protocol":1 to the fields returned by
                // getAppSidJSON.
                param.put(key, 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            disposable3 = EasyHttpWrapper.getInstance().signatureUser(param, new OnRequestListener<Integer>() {
                @Override
                public void onSuccess(Integer data) {
                    // Loading is closed on both success and error. The success event fires only
                    // when the server returns 2; any other value closes loading and fires nothing.
                    closeAll();
                    if (data == 2) {
                        signatureUserData.call();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    closeAll();
                }
            });
        }
    }

    public void indexMsg() {
    }


    /*取消所有请求*/
    @Override
    public void disAll() {
        super.disAll();
        // Each null check skips a request that was never started.
        if (disposable != null) {
            EasyHttp.cancelSubscription(disposable);
        }
        if (disposable2 != null) {
            EasyHttp.cancelSubscription(disposable2);
        }
        if (disposable3 != null) {
            EasyHttp.cancelSubscription(disposable3);
        }
    }
}
