/*
 * Holds four Void one-shot events that BaseActivity and BaseFragment observe. Calling showLoading,
 * hideLoading, finish or closeAll fires one event, and the screen then shows or hides its dialog,
 * finishes or cancels.
 */
package com.tw.lordevo.anew.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel extends AndroidViewModel {
    public SingleLiveEvent<Void> showLoadingData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> hideLoadingData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> finishData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> closeAllData = new SingleLiveEvent<>();

    public BaseViewModel(Application application) {
        super(application);
    }

    public void showLoading() {
        showLoadingData.call();
    }

    public void hideLoading() {
        hideLoadingData.call();
    }

    public void finish() {
        finishData.call();
    }

    public void closeAll() {
        closeAllData.call();
    }

    /**
     * Empty by default; screens call it on destroy and when back cancels loading, so subclasses
     * override it to stop their pending work.
     */
    public void disAll(){

    }
}
