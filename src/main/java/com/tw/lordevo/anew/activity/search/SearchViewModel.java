/*
 * Empty view model for the search history screen; it adds nothing beyond BaseViewModel's
 * application constructor.
 */
package com.tw.lordevo.anew.activity.search;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;

public class SearchViewModel extends BaseViewModel {
    public SearchViewModel(@NonNull Application application) {
        super(application);
    }
}
