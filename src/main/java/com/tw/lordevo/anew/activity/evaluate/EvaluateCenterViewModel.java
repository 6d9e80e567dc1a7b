/*
 * Keeps two lists of order reviews, one for reviews already written and one for reviews still to
 * write, and fills them page by page from the server. getRecordList builds a request from the
 * shared pageNo and curPos fields, picks one of two URLs, and on success fills the list matching
 * curPos, then fires that list's SingleLiveEvent so an observer can redraw. Both fields are read
 * again inside the callback, so changing them while a request is pending changes which list the
 * response lands in. hideEvaluate sends one review id and fires hideData on a result of 2. disAll
 * cancels both pending requests.
 */
package com.tw.lordevo.anew.activity.evaluate;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.BaseHost;
import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.OrderCenterBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateCenterViewModel extends BaseViewModel {
    /**
     * Each call overwrites its handle, so disAll can cancel only the most recent list request and
     * the most recent hide request.
     */
    private Disposable disposable, disposable2;
    public List<OrderCenterBean> orderCenterBeanList, alreadyBeanList;
    /**
     * pageNo starts at 1, and a response for page 1 replaces the list instead of appending to it.
     */
    public int pageNo, curPos;//2：已评价，其余：待评价
    public SingleLiveEvent<Void> recordAdapterData, alreadyAdapterData, hideData;

    public EvaluateCenterViewModel(@NonNull Application application) {
        super(application);
        orderCenterBeanList = new ArrayList<>();
        alreadyBeanList = new ArrayList<>();
        pageNo = 1;
        curPos = 0;
        recordAdapterData = new SingleLiveEvent<>();
        alreadyAdapterData = new SingleLiveEvent<>();
        hideData = new SingleLiveEvent<>();
    }

    public void getRecordList(boolean loading) {
        if (loading)
            showLoading();
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            // Ten items per page, so page 3 asks for items 21 to 30.
            jsonObject.put("pagesize", 10);
            jsonObject.put("pagenumber", pageNo);
            jsonObject.put("type", curPos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only curPos 2 switches to the center URL, and curPos is still sent as "type" whichever
        // URL is used.
        String url = BaseHost.getEvaluateWaitUrl;
        if (curPos == 2)
            url = BaseHost.getEvaluateCenterUrl;
        disposable = EasyHttpWrapper.getInstance().getEvaluateCenter(url, jsonObject, new OnRequestListener<List<OrderCenterBean>>() {
            @Override
            public void onSuccess(List<OrderCenterBean> list) {
                closeAll();
                if (curPos == 2) {
                    // With 20 items already loaded, a 10-item page 3 grows the list to 30. A null
                    // or empty page leaves the list as it is but still fires the event.
                    if (pageNo == 1)
                        alreadyBeanList.clear();
                    if (list != null && list.size() > 0)
                        alreadyBeanList.addAll(list);
                    alreadyAdapterData.call();
                } else {
                    if (pageNo == 1)
                        orderCenterBeanList.clear();
                    if (list != null && list.size() > 0)
                        orderCenterBeanList.addAll(list);
                    recordAdapterData.call();
                }
            }

            @Override
            public void onError(int errCode, String errMessage) {
                // On failure the lists stay unchanged and no event fires. Only the loading state
                // is closed.
                closeAll();
            }
        });
    }

    public void hideEvaluate(String reviewid) {
        // A null or empty id sends nothing and shows no loading.
        if (MyStringUtils.isNotEmpty(reviewid)) {
            JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                jsonObject.put("reviewid", reviewid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showLoading();
            disposable2 = EasyHttpWrapper.getInstance().hideEvaluate(jsonObject, new OnRequestListener<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    closeAll();
                    // Any result other than 2 only closes the loading state.
                    if (integer == 2) {
                        hideData.call();
                    }
                }
                @Override
                public void onError(int errCode, String errMessage) {
                    closeAll();
                }
            });
        }
    }

    @Override
    public void disAll() {
        super.disAll();
        if (disposable != null)
            EasyHttp.cancelSubscription(disposable);
        if (disposable2 != null)
            EasyHttp.cancelSubscription(disposable2);
    }
}
