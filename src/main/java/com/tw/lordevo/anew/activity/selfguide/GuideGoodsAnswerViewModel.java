/*
 * Loads one answer article by id and announces it through allData. guideAnswer expects the
 * activity to set id first. It builds the common JSON with the id, shows loading and stores the
 * result in answerBean before firing the event. disAll cancels the request.
 */
package com.tw.lordevo.anew.activity.selfguide;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.GuideGoodsAnswerBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideGoodsAnswerViewModel extends BaseViewModel {

    public GuideGoodsAnswerViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Handle of the last request, kept so disAll can cancel it.
     */
    private Disposable disposable;

    /**
     * Set from the intent extras before guideAnswer runs; when empty, no request is made.
     */
    public String id;
    public GuideGoodsAnswerBean answerBean;

    public SingleLiveEvent<Void> allData = new SingleLiveEvent<>();


    public void guideAnswer() {
        if (MyStringUtils.isNotEmpty(id)) {
            JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                jsonObject.put("id", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showLoading();
            disposable = EasyHttpWrapper.getInstance().guideAnswer(jsonObject, new OnRequestListener<GuideGoodsAnswerBean>() {
                @Override
                public void onSuccess(GuideGoodsAnswerBean o) {
                    // Loading is closed on success and on error alike. A null body leaves
                    // answerBean unchanged and fires nothing.
                    closeAll();
                    if (o != null) {
                        answerBean = o;
                        allData.call();
                    }
                }

                @Override
                public void onError(int err_, String msg_) {
                    closeAll();
                }
            });
        }

    }

    @Override
    public void disAll() {
        super.disAll();
        if (disposable != null) {
            EasyHttp.cancelSubscription(disposable);
        }
    }


}
