/*
 * View model for the fee policy web screen; it adds nothing of its own and only hands the
 * Application to BaseViewModel.
 */
package com.tw.lordevo.anew.activity.web;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;

public class MyWebViewModel extends BaseViewModel {

    public MyWebViewModel(@NonNull Application application) {
        super(application);
    }
}
