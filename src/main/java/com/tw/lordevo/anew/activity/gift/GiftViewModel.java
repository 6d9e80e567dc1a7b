/*
 * View model for the gift screen; it only passes the Application to BaseViewModel.
 */
package com.tw.lordevo.anew.activity.gift;

import android.app.Application;

import com.tw.lordevo.anew.base.BaseViewModel;

//赠品活动
public class GiftViewModel extends BaseViewModel {

    public GiftViewModel(Application application) {
        super(application);
    }
}
