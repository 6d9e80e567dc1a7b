/*
 * Holds the state and network calls behind phone binding, with etPhone carrying the number and
 * appUserBean the account tokens passed in by the screen. sendCode requests a verification code
 * and fires sendSmsData when the reply is 2. bangDingOrRegister then submits the number, the code
 * and the tokens, and fires loginData on the same reply. The agreement and privacy methods open
 * MyWebActivity with a title and a URL taken from string resources. disAll cancels both requests.
 */
package com.tw.lordevo.anew.activity.bindphone;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.web.MyWebActivity;
import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.AppUserBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneViewModel extends BaseViewModel {
    public SingleLiveEvent<Void> sendSmsData =new SingleLiveEvent<>();
    public AppUserBean appUserBean;
    /**
     * Subscription of the latest bangDingOrRegister call, cancelled in disAll.
     */
    private Disposable disposable2;
    /**
     * Subscription of the latest sendCode call.
     */
    private Disposable disposable;
    public SingleLiveEvent<Void> loginData =new SingleLiveEvent<>();
    /**
     * Phone number read by both requests and by the activity's send-button check.
     */
    public SingleLiveEvent<String> etPhone =new SingleLiveEvent<>();




    public BindPhoneViewModel(@NonNull Application application) {
        super(application);

    }

    public void doUserAgree(){
        Bundle bundle = new Bundle();
        bundle.putString("title","用户协议");
        bundle.putString("url",StringUtils.getString(R.string.my_centerf29));
        ActivityUtils.startActivity(bundle, MyWebActivity.class);

    }


    public void doPrivacy(){
        Bundle bundle = new Bundle();
        bundle.putString("title","隐私政策");
        bundle.putString("url", StringUtils.getString(R.string.privacy_policy));
        ActivityUtils.startActivity(bundle, MyWebActivity.class);

    }

    /**
     * Any reply other than 2, or an error, only clears the loading state. sendSmsData does not
     * fire, so the screen does not switch to the code panel.
     */
    public void sendCode(){
        showLoading();
        JSONObject json=new JSONObject();
        try {
            json.put("company_info_id", 1);
            // A null etPhone value is passed as-is, and org.json removes the key when the value is
            // null.
            json.put("mobile", etPhone.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        disposable=EasyHttpWrapper.getInstance().bindSendCode(json, new OnRequestListener<Integer>() {
            @Override
            public void onSuccess(Integer num) {
                closeAll();
                if (num==2){
                    MyToastUtils.showToast("验证码已发送");
                    sendSmsData.call();

                }

            }

            @Override
            public void onError(final int code, final String msg) {
                closeAll();

            }
        });

    }

    public void bangDingOrRegister(String verify_code){
        // Returns without showing loading or sending anything when no user data came from the
        // screen's extras.
        if (appUserBean!=null) {
            showLoading();
            JSONObject json = new JSONObject();
            try {
                json.put("mobile", etPhone.getValue());
                json.put("verify_code", verify_code);
                json.put("language", "zh");
                json.put("sec_source", 2);
                // The open id and both tokens are copied from appUserBean at call time.
                json.put("open_id", appUserBean.getOpenid());
                json.put("access_token", appUserBean.getAccess_token());
                json.put("refresh_token", appUserBean.getRefresh_token());
                json.put("company_info_id", "1");
                json.put("is_protocol", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            disposable2 = EasyHttpWrapper.getInstance().bangDingOrRegister(json, new OnRequestListener<Integer>() {
                @Override
                public void onSuccess(Integer num) {
                    closeAll();
                    // Only a reply of 2 fires loginData, which makes the activity finish with
                    // RESULT_OK.
                    if (num == 2) {
                        loginData.call();

                    }

                }

                @Override
                public void onError(final int code, final String msg) {
                    closeAll();

                }
            });
        }
    }



    @Override
    public void disAll() {
        super.disAll();
        // Each field holds only the latest call of its kind, and each one that is set is
        // cancelled.
        if (disposable!=null){
            EasyHttp.cancelSubscription(disposable);

        }
        if (disposable2!=null){
            EasyHttp.cancelSubscription(disposable2);

        }
    }
}
