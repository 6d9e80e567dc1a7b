/*
 * Holds a login form's account and password text as LiveData, plus a flag for whether the login
 * button can be tapped.
 */
package com.tw.lordevo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 账号，密码，btn是否可点击
 */
public class PasswordLoginViewModel extends ViewModel {

    private final MutableLiveData<String> accountLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> passwordLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> loginButtonCanClick = new MutableLiveData<>();

    public MutableLiveData<Boolean> getLoginButtonCanClick() {
        return loginButtonCanClick;
    }

    /**
     * Replaces the whole LiveData object, and observers on the earlier instance stay there, so
     * observe again through the getter afterwards.
     */
    public void setLoginButtonCanClick(MutableLiveData<Boolean> loginButtonCanClick) {
        this.loginButtonCanClick = loginButtonCanClick;
    }

    public MutableLiveData<String> getAccount() {
        return accountLiveData;
    }

    /**
     * setValue must run on the main thread and notifies active observers at once.
     */
    public void setAccount(String account) {
        this.accountLiveData.setValue(account);
    }

    public MutableLiveData<String> getPassword() {
        return passwordLiveData;
    }

    public void setPassword(String password) {
        this.passwordLiveData.setValue(password);
    }


}
