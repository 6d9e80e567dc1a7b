/*
 * Gives CartNewActivity its view model type, adding nothing beyond the BaseViewModel constructor.
 */
package com.tw.lordevo.anew.activity.cart;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;

public class CartNewViewModel extends BaseViewModel {
    public CartNewViewModel(@NonNull Application application) {
        super(application);
    }
}
