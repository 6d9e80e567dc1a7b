/*
 * Loads one feedback record by its id and hands it to the detail screen. The screen sets id and
 * then calls feedbackDetail. On success the record goes into curFeedbackDetail, its image strings
 * are copied into imgList, and detailData fires so the screen can read both. A failure only closes
 * the loading state, and disAll cancels a request that is still running.
 */
package com.tw.lordevo.anew.activity.message;

import android.app.Application;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.FeedbackDetail;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackDetailViewModel extends BaseViewModel {
    private Disposable disposable;
    /**
     * Must be set before feedbackDetail is called. When it is null or empty, no request is made
     * and no event fires.
     */
    public String id;
    public FeedbackDetail curFeedbackDetail;
    public List<String> imgList = new ArrayList<>();
    public SingleLiveEvent<Void> detailData = new SingleLiveEvent<>();

    public FeedBackDetailViewModel(Application application) {
        super(application);
    }

    public void feedbackDetail() {
        if (MyStringUtils.isNotEmpty(id)) {
            showLoading();
            JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                jsonObject.put("id", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Kept so that disAll can cancel this request if it has not finished.
            disposable = EasyHttpWrapper.getInstance()
                    .feedbackDetail(jsonObject, new OnRequestListener<FeedbackDetail>() {
                        @Override
                        public void onSuccess(FeedbackDetail data) {
                            closeAll();
                            if (data != null) {
                                curFeedbackDetail = data;
                                // The image list is replaced only when the response has at least
                                // one image. A response with none leaves the earlier contents as
                                // they were.
                                if (data.getImgs() != null && data.getImgs().size() > 0) {
                                    imgList.clear();
                                    imgList.addAll(data.getImgs());
                                }
                                // Fires only for a non-null record. A null body or an error sends
                                // no event, so the screen keeps what it already shows.
                                detailData.call();
                            }
                        }

                        @Override
                        public void onError(int code, String errorMsg) {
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
