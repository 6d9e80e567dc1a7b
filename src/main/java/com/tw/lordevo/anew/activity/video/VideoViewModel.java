/*
 * A ViewModel that adds nothing to BaseViewModel.
 */
package com.tw.lordevo.anew.activity.video;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;

public class VideoViewModel extends BaseViewModel {
    public VideoViewModel(@NonNull Application application) {
        super(application);
    }
}
