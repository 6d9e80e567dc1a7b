/*
 * View model for the splash ad screen; it adds nothing beyond the base constructor.
 */
package com.tw.lordevo.anew.activity.start;

import android.app.Application;

import com.tw.lordevo.anew.base.BaseViewModel;

public class LeadViewModel extends BaseViewModel {

    public LeadViewModel(Application application) {
        super(application);
    }

}
