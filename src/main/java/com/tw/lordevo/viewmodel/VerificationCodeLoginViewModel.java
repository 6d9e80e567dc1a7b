/*
 * Holds the phone number, verification code, countdown label text and login-button flag for a
 * code-based login form as LiveData. The string setters push new values into the existing LiveData
 * objects.
 */
package com.tw.lordevo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 手机号，验证码，获取验证码文字，btn是否可点击
 */
public class VerificationCodeLoginViewModel extends ViewModel {

    private final MutableLiveData<String> telLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> codeLiveData = new MutableLiveData<>();
    private MutableLiveData<String> countDownTxt = new MutableLiveData<>();

    private MutableLiveData<Boolean> loginButtonCanClick = new MutableLiveData<>();

    public MutableLiveData<Boolean> getLoginButtonCanClick() {
        return loginButtonCanClick;
    }

    /**
     * Swaps the whole LiveData object. Observers registered on the previous one are not moved
     * over, so observe again after calling this.
     */
    public void setLoginButtonCanClick(MutableLiveData<Boolean> loginButtonCanClick) {
        this.loginButtonCanClick = loginButtonCanClick;
    }

    public MutableLiveData<String> getCountDownTxt() {
        return countDownTxt;
    }

    /**
     * Uses setValue, so like the other string setters it must be called on the main thread.
     */
    public void setCountDownTxt(String countDown) {
        this.countDownTxt.setValue(countDown);
        this.countDownTxt = countDownTxt;
    }

    public MutableLiveData<String> getTelLiveData() {
        return telLiveData;
    }

    public void setTelLiveData(String tel) {
        this.telLiveData.setValue(tel);
    }

    public MutableLiveData<String> getCodeLiveData() {
        return codeLiveData;
    }

    public void setCodeLiveData(String code) {
        this.codeLiveData.setValue(code);
    }
}
