/*
 * Holds the paging, filter and keyword state for the scrap order screens and loads pages of ten
 * orders. orderScrapList builds the request from the current fields and remembers which page it
 * asked for. It then applies the reply only if that page is still current. Callers set pageNo,
 * after_type or keyword before calling it. They read the results from orderScrapBeanList after
 * recordAdapterData fires.
 */
package com.tw.lordevo.anew.activity.scrap;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.OrderScrapBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderScrapViewModel extends BaseViewModel {


    /**
     * Screens hand this list to their adapter, so it is only cleared and appended to, never
     * reassigned.
     */
    public List<OrderScrapBean> orderScrapBeanList= new ArrayList<>();

    /**
     * Starts at 1. Callers set it before each request, and onError steps it back after a failed
     * later page.
     */
    public int pageNo = 1;

    /**
     * The filter value sent as after_type. The order list sets it to 0, 1 or 2.
     */
    public int after_type=0 ;

    public String keyword = "";

    /**
     * Each call overwrites this field, so disAll cancels only the most recent request.
     */
    private Disposable disposable;



    public SingleLiveEvent<Void> recordAdapterData = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> noMoreData = new SingleLiveEvent<>();

    public OrderScrapViewModel(@NonNull Application application) {
        super(application);
    }

    public void orderScrapList(boolean showLoading) {
        if (showLoading){
            showLoading();
        }
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            // The page size is fixed at 10. With this code, an empty reply, not a short page, is
            // what ends loading.
            jsonObject.put("pagesize", 10);
            jsonObject.put("pagenumber", pageNo);
            jsonObject.put("after_type", after_type);
            if (MyStringUtils.isNotEmpty(keyword)){
                jsonObject.put("keyword", keyword);
            }
        } catch (JSONException e) {
           // A JSON error is only logged, and the request is still sent with whatever fields were
           // added.
           e.printStackTrace();
        }
        // Captured so the reply can be compared with pageNo when it arrives. For example, if a
        // filter change resets pageNo to 1 while page 2 is loading, the page 2 reply finds 2 ≠ 1
        // and is dropped.
        final int requestPageNo = pageNo;
        disposable = EasyHttpWrapper.getInstance().orderScrapList(jsonObject, new OnRequestListener<List<OrderScrapBean>>() {
            @Override
            public void onSuccess(List<OrderScrapBean> orderScrapBeans) {
                // A reply for a page that is no longer current is ignored.
                if (requestPageNo != pageNo){
                    return;
                }
                closeAll();
                // Page 1 replaces the list; later pages append to it.
                if (requestPageNo==1){
                    orderScrapBeanList.clear();
                }
                // A null or empty page adds nothing and signals no more data, even when it is page
                // 1.
                if (orderScrapBeans != null&&orderScrapBeans.size()>0) {
                    orderScrapBeanList.addAll(orderScrapBeans);
                }else{
                    noMoreData.call();
                }
                recordAdapterData.call();
            }

            @Override
            public void onError(int code, String message) {
                // On error the list is left as it is, and a failed later page is requested again
                // next time.
                if (requestPageNo == pageNo && pageNo > 1) {
                    // For example, pageNo 4 fails and becomes 3, so the next load-more asks for 4
                    // again. Page 1 is never lowered.
                    pageNo--;
                }
                closeAll();
            }
        });
    }

    @Override
    public void disAll() {
        // Cancels the last request so its callbacks do not update the list after the screen is
        // gone.
        super.disAll();
        if (disposable!= null){
            EasyHttp.cancelSubscription(disposable);
        }
    }
}
