/*
 * Holds the state of the new-product sale page and loads it from the server for the activity to
 * draw. getActivityInfo fetches a session by seckillid and categoryid, fills categoryListDTOList
 * and productBeanList, and tells the page what to redraw through SingleLiveEvent events;
 * getShareData fetches the session's share content. The activity writes the public fields
 * seckillid, categoryid, nextid and isNext directly before each call, and the ViewModel reads them
 * when it builds the request.
 */
package com.tw.lordevo.anew.activity.newsale;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.NewSaleBean;
import com.tw.lordevo.anew.entity.NewSaleProductBean;
import com.tw.lordevo.anew.entity.SeckillShareBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSaleViewModel extends BaseViewModel {

    private Disposable disposable;
    private Disposable disposable2;

    /**
     * Id of the session being loaded; it must compare greater than 0 for getActivityInfo to send a
     * request.
     */
    public String seckillid = "";
    public String nextid = "";
    public String categoryid = "0";
    public NewSaleBean curNewSaleBean;
    public SeckillShareBean curSeckillShareBean;

    public List<NewSaleBean.CategoryListDTO> categoryListDTOList = new ArrayList<>();
    public List<NewSaleProductBean> productBeanList = new ArrayList<>();

    /**
     * True while the next session is shown; it stops curBuyFlag from being overwritten by the next
     * session's flag.
     */
    public boolean isNext = false;
    /**
     * Buy flag of the current session only; 1 means it is on sale.
     */
    public int curBuyFlag = 0;

    public SingleLiveEvent<Void> initTopData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> nextData = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> recordAdapterData = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> selectData = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> shareData = new SingleLiveEvent<>();

    public NewSaleViewModel(@NonNull Application application) {
        super(application);
    }

    public void doSelect(int pos) {
        selectData.setValue(pos);
    }

    /**
     * isTopBar refreshes the buy flag, timers and category bar; isShow shows the loading spinner;
     * isBack is forwarded to recordAdapterData to keep the list position.
     */
    public void getActivityInfo(final boolean isTopBar, boolean isShow, boolean isBack) {
        // With seckillid "" or "0", or an empty categoryid, no request is sent and no event fires.
        if (MyStringUtils.isNotEmpty(seckillid, categoryid) && MyMathUtils.bigCompareTo(seckillid, "0", 0) > 0) {
            if (isShow) {
                showLoading();
            }

            JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                jsonObject.put("secKillId", seckillid);
                jsonObject.put("categoryId", categoryid);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The handle is kept so disAll can cancel the request.
            disposable = EasyHttpWrapper.getInstance().getSecKill(jsonObject, new OnRequestListener<NewSaleBean>() {
                @Override
                public void onSuccess(NewSaleBean newSaleBean) {
                    closeAll();
                    if (newSaleBean != null) {
                        curNewSaleBean = newSaleBean;

                        // Only top-bar loads fire nextData, so category switches and
                        // pull-to-refresh do not restart the timers.
                        if (isTopBar) {
                            if (!isNext) {
                                curBuyFlag = newSaleBean.getBuy_flag();
                            }
                            nextData.call();
                            initTopBar(newSaleBean);
                        } else {
                            // Other loads build the category bar only when it is still empty.
                            if (categoryListDTOList.size() <= 0) {
                                initTopBar(newSaleBean);
                            }
                        }

                        List<NewSaleProductBean> product_list = newSaleBean.getProduct_list();
                        // An empty or missing list empties the shown one, so no products of the
                        // previous session or category remain.
                        productBeanList.clear();
                        if (product_list != null && product_list.size() > 0) {
                            productBeanList.addAll(product_list);
                        }
                        recordAdapterData.setValue(isBack);
                    } else {
                        // A success with no body closes the page half a second later.
                        doFinish();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    closeAll();
                }
            });
        }
    }

    /**
     * Posts finish() to run 500 ms later instead of closing at once.
     */
    private void doFinish() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    private void initTopBar(NewSaleBean newSaleBean) {
        List<NewSaleBean.CategoryListDTO> category_list = newSaleBean.getCategory_list();
        // A response with no categories keeps the previous bar; otherwise the list is replaced and
        // its first entry selected.
        if (category_list != null && category_list.size() > 0) {
            categoryListDTOList.clear();

            category_list.get(0).setSelected(true);
            categoryListDTOList.addAll(category_list);
        }

        // Fires even when the category list was kept, so the banner is still refreshed.
        initTopData.call();
    }

    //---------------------这里是分享业务----------------------
    public void getShareData() {
        showLoading();

        JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            // Sends whichever session is selected when the share button is tapped.
            jsonObject.put("seckill_id", seckillid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        disposable2 = EasyHttpWrapper.getInstance().shareSeckill(jsonObject, new OnRequestListener<SeckillShareBean>() {
            @Override
            public void onSuccess(SeckillShareBean seckillShareBean) {
                closeAll();
                // The activity opens the share dialog from this value when shareData fires.
                curSeckillShareBean = seckillShareBean;
                shareData.call();
            }

            @Override
            public void onError(int code, String msg) {
                closeAll();
            }
        });
    }

    /**
     * 释放DisposeAll
     */
    @Override
    public void disAll() {
        super.disAll();
        // Each request handle is null until its first request starts, so only requests that were
        // made are cancelled.
        if (disposable != null) {
            EasyHttp.cancelSubscription(disposable);
        }
        if (disposable2 != null) {
            EasyHttp.cancelSubscription(disposable2);
        }
    }
}
