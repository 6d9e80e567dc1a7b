/*
 * Holds the login screen's field state and performs its network requests. Password and SMS-code
 * logins first fetch an RSA key pair in `getRsaCode`, encrypt the inputs with the public key, then
 * send them with the private key to the password or code endpoint in `pwdOrCodeLogin`. `doWXLogin`
 * starts the WeChat SDK auth; the returned code reaches `appLoginForWx`. A "101" reply stores
 * `curAppUserBean` and opens phone binding, after which the activity calls `silentLogin` with that
 * stored bean. Successful logins call `MyLoginUtil.loginSuccess` and emit `loginSuccessData` (1 or
 * 2), and navigation requests go out as Void events. Each request keeps its `Disposable`, and
 * `disAll` cancels them.
 */
package com.tw.lordevo.anew.activity.login;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tw.lordevo.anew.BaseHost;
import com.tw.lordevo.anew.activity.bindphone.BindPhoneActivity;
import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.AppTokenBean;
import com.tw.lordevo.anew.entity.AppUserBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MMKVUtil;
import com.tw.lordevo.anew.utils.MyLoginUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.utils.RSAUtil;
import com.tw.lordevo.utils.ShareUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginViewModel extends BaseViewModel {

    /**
     * The activity observes these to toggle its buttons; the request methods read their current
     * values.
     */
    public SingleLiveEvent<String> etAccount = new SingleLiveEvent<>(); //账号
    public SingleLiveEvent<String> etPassword = new SingleLiveEvent<>(); //密码
    public SingleLiveEvent<String> etPhone = new SingleLiveEvent<>(); //手机号码
    public SingleLiveEvent<String> etCode = new SingleLiveEvent<>(); //验证码
    /**
     * Carries 1 for password or code login and 2 for WeChat login; the activity passes it on as
     * the login type.
     */
    public SingleLiveEvent<Integer> loginSuccessData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> sendSmsData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> registerData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> resetPwdData = new SingleLiveEvent<>();

    /**
     * One slot per request kind. A repeated call overwrites its slot, so `disAll` cancels only the
     * latest request of each kind.
     */
    private Disposable disposable, disposable2, disposable3, disposable4, disposable5;

    /**
     * Set only when the WeChat login replies "101"; `silentLogin` reads its openid and access
     * token.
     */
    public AppUserBean curAppUserBean;

    public LoginViewModel(Application application) {
        super(application);
    }

    public void doLoginOne() {
        getRsaCode(1);
    }

    public void doLoginTwo() {
        getRsaCode(2);
    }

    public void sendCode() {
        // Only emptiness is checked here; the number's format is not validated.
        if (MyStringUtils.isNotEmpty(etPhone.getValue())) {
            doSendCode();
        } else {
            MyToastUtils.showToast("手机号码不能为空");
        }
    }

    public void doRegister() {
        registerData.call();
    }

    public void resetPwd() {
        resetPwdData.call();
    }

    // 发送验证码
    public void doSendCode() {
        // Loading is closed by `closeAll` in both callbacks.
        showLoading();
        JSONObject commonJSON = new JSONObject();
        try {
            commonJSON.put("mobile", etPhone.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        disposable4 = EasyHttpWrapper.getInstance().sendCode(commonJSON, new OnRequestListener<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                closeAll();
                // Only a result of 2 counts as sent and starts the activity's countdown. Other
                // values just close the loading state.
                if (integer == 2) {
                    MyToastUtils.showToast("验证码已发送");
                    sendSmsData.call();
                }
            }

            @Override
            public void onError(int code, String msg) {
                closeAll();
            }
        });
    }

    public void doWXLogin() {
        // The SDK request is sent only if the WeChat package is installed. The reply does not come
        // back here; the activity receives the code through `EventWXLogin`.
        if (AppUtils.isAppInstalled("com.tencent.mm")) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "whpool";
            ShareUtils.getInstance().getWxApi().sendReq(req);
        } else {
            MyToastUtils.showToast("未安装微信");
        }
    }

    private void getRsaCode(final int loginType) {
        showLoading();
        disposable = EasyHttpWrapper.getInstance().getRsaCode(EasyHttpWrapper.getInstance().getAppSidJSON(), new OnRequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                // Tracks every failure path. On success `closeAll` is left to the `pwdOrCodeLogin`
                // callbacks, so loading stays visible across both requests.
                boolean isCloseAll = false;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String publicKey = jsonObject.getString("public_key");
                    String privateKey = jsonObject.getString("private_key");
                    // Both keys must be present: the public key encrypts the inputs, and the
                    // private key is sent back with the login.
                    if (MyStringUtils.isNotEmpty(publicKey, privateKey)) {
                        if (loginType == 1) {
                            // Account and password are each encrypted separately with the same
                            // public key. An empty result from either aborts the login.
                            String username = RSAUtil.publicEncrypt(etAccount.getValue(), RSAUtil.getPublicKey(TWUtil.nvlString(publicKey)));
                            String password = RSAUtil.publicEncrypt(etPassword.getValue(), RSAUtil.getPublicKey(TWUtil.nvlString(publicKey)));
                            if (MyStringUtils.isNotEmpty(username, password)) {
                                pwdOrCodeLogin(loginType, username, password, "", privateKey);
                            } else {
                                isCloseAll = true;
                            }
                        } else {
                            // Code login encrypts only the phone number; `pwdOrCodeLogin` adds the
                            // verification code as typed.
                            String mobile = RSAUtil.publicEncrypt(etPhone.getValue(), RSAUtil.getPublicKey(TWUtil.nvlString(publicKey)));
                            if (MyStringUtils.isNotEmpty(mobile)) {
                                pwdOrCodeLogin(loginType, "", "", mobile, privateKey);
                            } else {
                                isCloseAll = true;
                            }
                        }
                    } else {
                        isCloseAll = true;
                    }
                } catch (JSONException e) {
                    isCloseAll = true;
                    e.printStackTrace();
                }

                if (isCloseAll) {
                    closeAll();
                }
            }

            @Override
            public void onError(int code, String msg) {
                closeAll();
            }
        });
    }

    // loginType 1密码 2验证码
    private void pwdOrCodeLogin(int loginType, String username, String password, String mobile, String private_key) {
        // The login fields are added onto the shared base JSON from `EasyHttpWrapper`.
        JSONObject commonJSON = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            if (loginType == 1) {
                commonJSON.put("username", username);
                commonJSON.put("password", password);
            } else {
                commonJSON.put("mobile", mobile);
                commonJSON.put("login_code", etCode.getValue());
            }
            // The private key from the same `getRsaCode` response goes back with the encrypted
            // fields.
            commonJSON.put("private_key", private_key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Type 1 uses `loginUrl` and type 2 uses `codeLoginUrl`.
        String url = BaseHost.loginUrl;
        if (loginType == 2) {
            url = BaseHost.codeLoginUrl;
        }

        disposable2 = EasyHttpWrapper.getInstance().pwdOrCodeLogin(url, commonJSON, new OnRequestListener<AppUserBean>() {
            @Override
            public void onSuccess(AppUserBean appUserBean) {
                closeAll();
                if (appUserBean != null) {
                    // Clears the stored WeChat token, so only WeChat logins leave one.
                    // `loginSuccess` gets false here and true on the WeChat paths.
                    MMKVUtil.getInstance().setSpToken(null);
                    MyLoginUtil.loginSuccess(appUserBean, false);
                    // Emits 1 for both password and code login.
                    loginSuccessData.setValue(1);
                }
            }

            @Override
            public void onError(int code, String msg) {
                closeAll();
            }
        });
    }

    public void appLoginForWx(Activity ac, String code) {
        showLoading();
        JSONObject commonJSON = new JSONObject();
        try {
            commonJSON.put("company_info_id", "1");
            commonJSON.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        disposable3 = EasyHttpWrapper.getInstance().appLoginForWx(commonJSON, new OnRequestListener<AppUserBean>() {
            @Override
            public void onSuccess(AppUserBean appUserBean) {
                // Uses `hideLoading`, unlike the password flow's `closeAll`.
                hideLoading();
                if (appUserBean != null) {
                    if (MyStringUtils.isNotEmpty(appUserBean.getCode())) {
                        // A "101" reply saves the bean and opens `BindPhoneActivity` with request
                        // code 0. The activity's result handler then calls `silentLogin`. A
                        // "40030" reply only shows the re-authorize toast.
                        if (appUserBean.getCode().equals("101")) {
                            curAppUserBean = appUserBean;
                            MyToastUtils.showToast("请先绑定手机号");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("appUserBean", appUserBean);
                            ActivityUtils.startActivityForResult(bundle, ac, BindPhoneActivity.class, 0);
                            return;
                        } else if (appUserBean.getCode().equals("40030")) {
                            MyToastUtils.showToast("微信授权失效，需重新授权");
                            return;
                        }
                    }

                    // For any other code, or none, login completes only when a user id is present.
                    // The stored token pairs the reply's openid and access token.
                    if (MyStringUtils.isNotEmpty(appUserBean.getUserid())) {
                        MMKVUtil.getInstance().setSpToken(new AppTokenBean(appUserBean.getOpenid(), appUserBean.getAccess_token()));
                        MyLoginUtil.loginSuccess(appUserBean, true);
                        loginSuccessData.setValue(2);
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
            }
        });
    }

    public void silentLogin() {
        showLoading();
        JSONObject commonJSON = new JSONObject();
        try {
            // Requires `curAppUserBean`; the activity checks it for null before calling this
            // method.
            commonJSON.put("open_id", curAppUserBean.getOpenid());
            commonJSON.put("access_token", curAppUserBean.getAccess_token());
            commonJSON.put("company_info_id", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        disposable5 = EasyHttpWrapper.getInstance().silentLogin(commonJSON, new OnRequestListener<AppUserBean>() {
            @Override
            public void onSuccess(AppUserBean appUserBean) {
                hideLoading();
                if (appUserBean != null) {
                    // Succeeds only when `success` is 2 and both user id and access token are
                    // non-empty. The openid comes from the stored bean, not the reply.
                    if (appUserBean.getSuccess() == 2) {
                        if (MyStringUtils.isNotEmpty(appUserBean.getUserid(), appUserBean.getAccess_token())) {
                            MMKVUtil.getInstance().setSpToken(new AppTokenBean(curAppUserBean.getOpenid(), appUserBean.getAccess_token()));
                            MyLoginUtil.loginSuccess(appUserBean, true);
                            loginSuccessData.setValue(2);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
            }
        });
    }

    @Override
    public void disAll() {
        // Cancels every request still pending after the base cleanup.
        super.disAll();
        if (disposable != null)
            EasyHttp.cancelSubscription(disposable);
        if (disposable2 != null)
            EasyHttp.cancelSubscription(disposable2);
        if (disposable3 != null)
            EasyHttp.cancelSubscription(disposable3);
        if (disposable4 != null)
            EasyHttp.cancelSubscription(disposable4);
        if (disposable5 != null)
            EasyHttp.cancelSubscription(disposable5);
    }

}
