/*
 * Runs the three network requests behind account cancellation and reports results to the screen
 * through single-shot events. checkCancel asks whether the account may be cancelled and publishes
 * either the phone number for code entry or the server's error text. sendCode resends the SMS
 * code, and cancelAccount submits the entered code and finishes the screen once it is accepted.
 * Every request calls showLoading first and closeAll in both callbacks, and a result counts as
 * success only when its code equals 2.
 */
package com.tw.lordevo.anew.activity.closeaccount;

import android.app.Application;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.PhoneBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.MyResponse;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:账号注销
 */
public class CloseAccountViewModel extends BaseViewModel {

    /**
     * Carries the server's error text for the tip dialog, and is set only when that text is
     * non-empty.
     */
    public SingleLiveEvent<String> tipData = new SingleLiveEvent<>();
    /**
     * Carries the mobile number that opens the SMS code dialog.
     */
    public SingleLiveEvent<String> codeData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> sendSmsData = new SingleLiveEvent<>();


    public CloseAccountViewModel(Application application) {
        super(application);
    }

    /**
     * Each field keeps only the latest subscription of its request type, and that is the one
     * disAll cancels.
     */
    private Disposable disposable, disposable2, disposable3;

    /**
     * 判断注销
     */
    public void checkCancel() {
        showLoading();
        disposable = EasyHttpWrapper.getInstance().checkCancel(EasyHttpWrapper.getInstance().getCommonJSON(), new OnRequestListener<MyResponse<PhoneBean>>() {
            @Override
            public void onSuccess(MyResponse<PhoneBean> myResponse) {
                closeAll();
                if (null != myResponse) {
                    // Only a success value of 2 with a non-empty mobile emits codeData; a 2 with
                    // null data or an empty mobile ends silently once loading closes.
                    if (myResponse.getSuccess() == 2) {
                        PhoneBean data = myResponse.getData();
                        if (null != data) {
                            if (MyStringUtils.isNotEmpty(data.getMobile())) {
                                codeData.setValue(data.getMobile());
                            }
                        }
                    } else {
                        if (MyStringUtils.isNotEmpty(myResponse.getError())) {
                            tipData.setValue(myResponse.getError());
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // Failures only close loading; no message reaches the user.
                closeAll();
            }
        });
    }

    /**
     * 重新发送验证码
     */
    public void sendCode() {
        showLoading();
        disposable2 = EasyHttpWrapper.getInstance().sendCodeAgain(EasyHttpWrapper.getInstance().getCommonJSON(), new OnRequestListener<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                closeAll();
                // sendSmsData fires only on a result of 2, right after the toast.
                if (integer == 2) {
                    MyToastUtils.showToast("验证码已发送");
                    sendSmsData.call();
                }
            }

            @Override
            public void onError(int code, String message) {
                closeAll();

            }
        });
    }

    /**
     * 发送注销申请
     */
    public void cancelAccount(String code) {
        JSONObject object = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            // The code is added to the common request fields under the captcha key; if put throws,
            // the trace is printed and the request is still sent.
            object.put("captcha", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoading();
        disposable3 = EasyHttpWrapper.getInstance().cancelAccount(object, new OnRequestListener<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                closeAll();
                // finish is called only on a result of 2, so any other result leaves the screen
                // open for another attempt.
                if (integer == 2) {
                    MyToastUtils.showLong("您的申请已提交，商城客服将在48小时内联系您确认信息，请保持电话畅通~");
                    finish();
                }
            }

            @Override
            public void onError(int code, String message) {
                closeAll();
            }
        });
    }

    @Override
    public void disAll() {
        // Base cleanup runs first, then each non-null subscription is cancelled.
        super.disAll();
        if (null != disposable) {
            EasyHttp.cancelSubscription(disposable);
        }
        if (null != disposable2) {
            EasyHttp.cancelSubscription(disposable2);
        }
        if (null != disposable3) {
            EasyHttp.cancelSubscription(disposable3);
        }
    }

}
