/*
 * Fetches feedback records ten per page and collects the pages in feedbackBeanList. The screen
 * sets pageNo to 1 to reload or increments it for the next page, then calls feedbackList. Page 1
 * replaces the list and later pages are appended. Every successful response fires
 * recordAdapterData, and an empty or null page also fires noMoreData. On failure pageNo is moved
 * back so that it matches the data held.
 */
package com.tw.lordevo.anew.activity.message;

import android.app.Application;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.FeedbackBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackListViewModel extends BaseViewModel {
    private Disposable disposable;
    public List<FeedbackBean> feedbackBeanList = new ArrayList<>();
    /**
     * Counts from 1. Both this class and the screen change it: the screen sets it before each
     * request.
     */
    public int pageNo = 1;
    public SingleLiveEvent<Void> recordAdapterData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> noMoreData = new SingleLiveEvent<>();

    public FeedBackListViewModel(Application application) {
        super(application);
    }

    public void feedbackList(boolean showDialog) {
        // Only the screen's first load passes true. Refresh and load-more pass false.
        if (showDialog) {
            showLoading();
        }
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            jsonObject.put("pagesize", 10);
            jsonObject.put("pagenumber", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        disposable = EasyHttpWrapper.getInstance()
                .feedbackList(jsonObject, new OnRequestListener<List<FeedbackBean>>() {
                    @Override
                    public void onSuccess(List<FeedbackBean> data) {
                        closeAll();
                        // The list is cleared only after the reply arrives, so a refresh keeps the
                        // old rows until the new ones replace them.
                        if (pageNo == 1) {
                            feedbackBeanList.clear();
                        }
                        // Example: if page 3 comes back empty, the 20 rows from pages 1 and 2 stay
                        // and noMoreData fires. If page 1 comes back empty, the list ends up
                        // empty.
                        if (data != null && data.size() > 0) {
                            feedbackBeanList.addAll(data);
                        } else {
                            noMoreData.call();
                        }
                        recordAdapterData.call();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // A failed later page is requested again next time.
                        if (pageNo > 1) {
                            // Example: a failed page 3 sets pageNo back to 2. A failed page 1
                            // leaves it at 1.
                            pageNo--;
                        }
                        closeAll();
                    }
                });
    }

    @Override
    public void disAll() {
        super.disAll();
        if (disposable != null) {
            EasyHttp.cancelSubscription(disposable);
        }
    }
}
