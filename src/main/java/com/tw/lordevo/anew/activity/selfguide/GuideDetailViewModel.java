/*
 * Fetches product manual content for a goods id and tells the activity through the one-shot
 * allData event. guideGoodsContent builds the common request JSON, adds the id and shows loading.
 * It stores the returned GuideContentBean in curGuideContentBean before firing allData. The
 * request handle is kept so that disAll can cancel it.
 */
package com.tw.lordevo.anew.activity.selfguide;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.GuideContentBean;
import com.tw.lordevo.anew.entity.TuijianProductBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideDetailViewModel extends BaseViewModel {

    /**
     * Handle of the latest request; each call overwrites it.
     */
    private Disposable disposable;

    /**
     * Read by the activity after allData fires; it keeps the last good result if a later request
     * fails.
     */
    public GuideContentBean curGuideContentBean;
    public List<TuijianProductBean> recommendList = new ArrayList<>();

    public SingleLiveEvent<Void> allData = new SingleLiveEvent<>();


    public GuideDetailViewModel(@NonNull Application application) {
        super(application);
    }

    //新引导 产品详情
    public void guideGoodsContent(String goodsId) {
        // An empty id sends nothing and shows no loading.
        if (MyStringUtils.isNotEmpty(goodsId)) {
            JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                // A failed put is only logged, and the request is still sent.
                jsonObject.put("id", goodsId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showLoading();
            disposable = EasyHttpWrapper.getInstance().guideGoodsContent(jsonObject, new OnRequestListener<GuideContentBean>() {
                @Override
                public void onSuccess(GuideContentBean o) {
                    // Loading is closed on both outcomes. A null body fires no event, so the
                    // screen keeps its current state.
                    closeAll();
                    if (o != null) {
                        curGuideContentBean = o;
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
        // Cancels the pending request, if one was started.
        if (disposable != null) {
            EasyHttp.cancelSubscription(disposable);
        }
    }
}
