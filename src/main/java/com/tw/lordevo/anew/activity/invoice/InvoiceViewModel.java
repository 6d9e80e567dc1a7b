/*
 * Empty view model for the invoice screen that only passes the application to its base class.
 */
package com.tw.lordevo.anew.activity.invoice;

import android.app.Application;

import com.tw.lordevo.anew.base.BaseViewModel;

public class InvoiceViewModel extends BaseViewModel {
    public InvoiceViewModel(Application application) {
        super(application);
    }
}
