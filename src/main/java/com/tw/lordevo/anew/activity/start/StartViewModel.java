/*
 * Runs the launch screen's startup chain: it picks the server base URL, fetches a launch ad, tries
 * automatic login, then leaves for the next screen. Control moves through the request callbacks:
 * getBaseUrl, then setCurUrl and getStartAd, then autoLogin. autoLogin goes either to silentLogin
 * with a stored token, or to getRsaCode and doLogin with saved credentials. Most failures and dead
 * ends end in skipNextPage. adPath and curIndexBannerTopDTO, set by the ad step, decide whether
 * skipNextPage opens LeadActivity or the main screen. userName and userPass carry credentials from
 * autoLogin into the encrypted login.
 */
package com.tw.lordevo.anew.activity.start;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.tw.lordevo.anew.BaseHost;
import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.entity.AppTokenBean;
import com.tw.lordevo.anew.entity.AppUserBean;
import com.tw.lordevo.anew.entity.HomeNewBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MMKVUtil;
import com.tw.lordevo.anew.utils.MyLoginUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.im.util.PreferencesUtils;
import com.tw.lordevo.net.UrlConstant;
import com.tw.lordevo.service.TWConfig;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.UILApplication;
import com.tw.lordevo.utils.RSAUtil;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class StartViewModel extends BaseViewModel {

    /**
     * One handle per chained request, so disAll can cancel whichever of the five steps is still in
     * flight.
     */
    private Disposable disposable, disposable2, disposable3, disposable4, disposable5;

    /**
     * Only a non-empty value here makes skipNextPage route through LeadActivity instead of the
     * main screen.
     */
    private String adPath;

    public StartViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取基础地址
     */
    public void getBaseUrl() {
        showLoading();
        disposable = EasyHttpWrapper.getInstance().getBaseUrl(new OnRequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                closeAll();
                String sdUrl = MMKVUtil.getInstance().getSpUrl();
                String realUrl = result;
                // An empty answer from the server falls back to the URL that an earlier setCurUrl
                // stored in MMKV.
                if (!MyStringUtils.isNotEmpty(result)) {
                    realUrl = sdUrl;
                }
                setCurUrl(realUrl);
                getStartAd();
            }

            @Override
            public void onError(int code, String errorMessage) {
                closeAll();
                // Without a base URL, the ad and login steps are skipped entirely and the app
                // moves straight on.
                skipNextPage();
            }
        });
    }

    /**
     * Kept so skipNextPage can hand the whole ad object to LeadActivity in the Bundle.
     */
    private HomeNewBean.IndexBannerTopDTO curIndexBannerTopDTO;

    /**
     * 获取启动页广告
     */
    public void getStartAd() {
        showLoading();
        disposable2 = EasyHttpWrapper.getInstance().startAd(EasyHttpWrapper.getInstance().getAppSidJSON(), new OnRequestListener<HomeNewBean.IndexBannerTopDTO>() {
            @Override
            public void onSuccess(HomeNewBean.IndexBannerTopDTO result) {
                closeAll();
                // A null result or an empty path leaves adPath unset, so the launch goes straight
                // to the main screen; autoLogin runs on both success and error, so the ad step
                // never blocks login.
                if (result != null) {
                    curIndexBannerTopDTO = result;
                    String bannerPath = result.getPath();
                    if (MyStringUtils.isNotEmpty(bannerPath)) {
                        adPath = bannerPath;
                    }
                }
                autoLogin();
            }

            @Override
            public void onError(int code, String errorMessage) {
                closeAll();
                autoLogin();
            }
        });
    }


    /**
     * Start as plain text from TWConfig; getRsaCode replaces them in place with their encrypted
     * form before doLogin sends them.
     */
    private String userName = "", userPass = "";


    /**
     * 自动登录
     */
    public void autoLogin() {
        TWConfig twConfig = TWService.getInstance().getConfig();
        int auto_login = PreferencesUtils.getSharePreInt(Utils.getApp().getApplicationContext(), "auto_login");
        // An auto_login preference of -1 disables automatic login. Otherwise a stored token is
        // preferred over the saved user name and password, and with neither the app just moves on.
        if (auto_login != -1) {
            AppTokenBean appTokenBean = MMKVUtil.getInstance().getSpToken();
            if (appTokenBean != null) {
                silentLogin(appTokenBean);
            } else {
                userName = TWUtil.nvlString(twConfig.UserName);
                userPass = TWUtil.nvlString(twConfig.UserPass);
                if (MyStringUtils.isNotEmpty(userName, userPass)) {
                    getRsaCode();
                } else {
                    skipNextPage();
                }
            }
        } else {
            skipNextPage();
        }
    }

    /**
     * Fetches a key pair from the server and encrypts both credentials with its public key. It
     * then passes the returned private key to doLogin, which sends it along with the encrypted
     * values; a JSON error or any empty result goes to skipNextPage.
     */
    private void getRsaCode() {
        showLoading();
        disposable3 = EasyHttpWrapper.getInstance().getRsaCode(EasyHttpWrapper.getInstance().getAppSidJSON(), new OnRequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                closeAll();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String public_key = jsonObject.getString("public_key");
                    String private_key = jsonObject.getString("private_key");
                    // autoLogin reloads the plain values from TWConfig before each call, which
                    // keeps this from encrypting an already encrypted value.
                    userName = RSAUtil.publicEncrypt(userName, RSAUtil.getPublicKey(TWUtil.nvlString(public_key)));
                    userPass = RSAUtil.publicEncrypt(userPass, RSAUtil.getPublicKey(TWUtil.nvlString(public_key)));
                    if (MyStringUtils.isNotEmpty(userName, userPass, private_key)) {
                        doLogin(private_key);
                    } else {
                        skipNextPage();
                    }
                } catch (JSONException e) {
                    skipNextPage();
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                closeAll();
                skipNextPage();
            }
        });
    }

    private void doLogin(String private_key) {
        showLoading();
        // Builds on the common request JSON; a failing put is only logged, and the request is
        // still sent.
        JSONObject object = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            object.put("username", userName);
            object.put("password", userPass);
            object.put("private_key", private_key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        disposable4 = EasyHttpWrapper.getInstance().doLogin(object, new OnRequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                closeAll();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Login counts only when the response's success field equals 2; the same body
                    // is then parsed again into AppUserBean.
                    if (jsonObject.getInt("success") == 2) {
                        AppUserBean appUserBean = new Gson().fromJson(result, AppUserBean.class);
                        if (appUserBean != null) {
                            // Any stored token is cleared on this password path; loginSuccess gets
                            // false here and true on the silent path.
                            MMKVUtil.getInstance().setSpToken(null);
                            MyLoginUtil.loginSuccess(appUserBean, false);
                            doLoginSuccess(appUserBean.getUserid());
                        }
                    } else {
                        skipNextPage();
                    }
                } catch (JSONException e) {
                    skipNextPage();
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                closeAll();
                skipNextPage();
            }
        });
    }

    private void silentLogin(AppTokenBean appTokenBean) {
        JSONObject object = new JSONObject();
        try {
            // Sends the stored open id and access token; company_info_id is fixed at "1".
            object.put("open_id", appTokenBean.getOpenid());
            object.put("access_token", appTokenBean.getAccess_token());
            object.put("company_info_id", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        disposable5 = EasyHttpWrapper.getInstance().silentLogin(object, new OnRequestListener<AppUserBean>() {
            @Override
            public void onSuccess(AppUserBean appUserBean) {
                // A success value of 2 is required. Before the result code is checked, a non-empty
                // access token in the response replaces the stored one, keeping the old open id.
                if (appUserBean != null && appUserBean.getSuccess() == 2) {
                    if (MyStringUtils.isNotEmpty(appUserBean.getAccess_token())) {
                        MMKVUtil.getInstance().setSpToken(new AppTokenBean(appTokenBean.getOpenid(), appUserBean.getAccess_token()));
                    }
                    // A code of "40030" moves on without logging in, even if a user id came back;
                    // otherwise a non-empty user id completes the login.
                    if (MyStringUtils.isNotEmpty(appUserBean.getCode()) && appUserBean.getCode().equals("40030")) {
                        skipNextPage();
                    } else if (MyStringUtils.isNotEmpty(appUserBean.getUserid())) {
                        MyLoginUtil.loginSuccess(appUserBean, true);
                        doLoginSuccess(appUserBean.getUserid());
                    } else {
                        skipNextPage();
                    }
                } else {
                    skipNextPage();
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                skipNextPage();
            }
        });
    }

    private void doLoginSuccess(String userId) {
        // Resets TWBiz.UNDEFINED to 0, then adds the user id to OkGo's common parameters so later
        // OkGo requests carry it, and reapplies the app base URL before navigating.
        TWBiz.UNDEFINED = 0;
        HttpParams httpParams = new HttpParams();
        httpParams.put("userid", userId);
        OkGo.getInstance().addCommonParams(httpParams);
        UILApplication.getInstance().setAppBaseUrl();
        skipNextPage();
    }


    private void skipNextPage() {
        // Exit point of the startup chain: it launches LeadActivity with the ad object or the main
        // screen, and finishes this screen either way.
        if (MyStringUtils.isNotEmpty(adPath)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("indexBannerTopDTO", curIndexBannerTopDTO);
            ActivityUtils.startActivity(bundle, LeadActivity.class);
            finish();
        } else {
            starMain();
        }
    }


    private void starMain() {
        ActivityUtils.startActivity(MainViewPageActivity.class);
        finish();
    }


    /**
     * 设置当前url
     *
     * @param baseUrl baseUrl
     */
    public void setCurUrl(String baseUrl) {
        // Persists the URL first so a later launch can fall back to it. It then points the static
        // URL holders and TWConfig at it, with the two ports fixed at 7005 and 7002.
        MMKVUtil.getInstance().setSpUrl(baseUrl);
        UrlConstant.BASE_URL = baseUrl;
        BaseHost.baseUrlHost = baseUrl;
        UILApplication.getInstance().setAppBaseUrl();
        TWConfig twConfig = TWService.getInstance().getConfig();
        twConfig.setServerUrl(baseUrl);
        twConfig.SSLListerPort = 7005;
        twConfig.HTTPPort = 7002;
    }

    @Override
    public void disAll() {
        super.disAll();
        // Each handle is null until its step starts, so only requests that were actually issued
        // get cancelled.
        if (disposable != null) {
            EasyHttp.cancelSubscription(disposable);
        }
        if (disposable2 != null) {
            EasyHttp.cancelSubscription(disposable2);
        }
        if (disposable3 != null) {
            EasyHttp.cancelSubscription(disposable3);
        }
        if (disposable4 != null) {
            EasyHttp.cancelSubscription(disposable4);
        }
        if (disposable5 != null) {
            EasyHttp.cancelSubscription(disposable5);
        }
    }

}
