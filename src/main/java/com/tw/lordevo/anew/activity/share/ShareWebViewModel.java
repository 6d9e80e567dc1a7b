/*
 * Loads share page data through the shared HTTP wrapper and passes it to the screen. A non-null
 * result is stored in curSharePageBean and then shareData fires, so observers read the field only
 * after it is set. Errors only clear the loading state. The pending subscription is kept so disAll
 * can cancel it.
 */
package com.tw.lordevo.anew.activity.share;

import android.app.Application;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.SharePageBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class ShareWebViewModel extends BaseViewModel {

    public ShareWebViewModel(Application application) {
        super(application);
    }

    public SharePageBean curSharePageBean;
    public SingleLiveEvent<Void> shareData = new SingleLiveEvent<>();

    private Disposable disposable;


    public void sharePage() {
        // showLoading is paired with closeAll on both the success and the error path.
        showLoading();
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();

        disposable = EasyHttpWrapper.getInstance().sharePage(jsonObject, new OnRequestListener<SharePageBean>() {
            @Override
            public void onSuccess(SharePageBean sharePageBean) {
                closeAll();
                // A null result keeps any earlier data and fires no event.
                if (sharePageBean != null) {
                    curSharePageBean = sharePageBean;
                    shareData.call();
                }
            }

            @Override
            public void onError(int code, String msg) {
                closeAll();
            }
        });


    }


    @Override
    public void disAll() {
        super.disAll();
        // Only the most recent request is cancelled, because each call to sharePage overwrites
        // this field.
        if (disposable != null) {
            EasyHttp.cancelSubscription(disposable);
        }
    }
}
