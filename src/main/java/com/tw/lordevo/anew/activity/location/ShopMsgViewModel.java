/*
 * Holds the state shared with ShopMsgActivity and fetches stores for the current location. The
 * activity writes locationBean and locLatLng and reads curShopMsgBean, curPos and storeBeanList.
 * getOfflineStores adds the province, city, longitude and latitude to the common request JSON and
 * shows loading. A non-null response replaces curShopMsgBean and fires storeData, which drives the
 * activity's refresh. disAll cancels the last request.
 */
package com.tw.lordevo.anew.activity.location;

import android.app.Application;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.base.SingleLiveEvent;
import com.tw.lordevo.anew.entity.LocationBean;
import com.tw.lordevo.anew.entity.ShopMsgBean;
import com.tw.lordevo.anew.entity.StoreBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopMsgViewModel extends BaseViewModel {
    /**
     * Only the latest request is kept, so cancelling in disAll reaches only that one.
     */
    private Disposable disposable;

    public LocationBean locationBean;

    public ShopMsgBean curShopMsgBean;

    public int curPos = 0;

    /**
     * This same list instance backs the activity's adapter and must not be reassigned.
     */
    public List<StoreBean> storeBeanList = new ArrayList<>();

    public LatLng locLatLng = new LatLng(31.818315, 117.099810);

    public SingleLiveEvent<Void> storeData = new SingleLiveEvent<>();

    public ShopMsgViewModel(@NonNull Application application) {
        super(application);
    }

    public void getOfflineStores() {
        // With no locationBean, nothing is sent and no event fires.
        if (locationBean != null) {
            JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                jsonObject.put("province", locationBean.getProvince());
                jsonObject.put("city", locationBean.getCityName());
                jsonObject.put("longitude", locLatLng.longitude);
                jsonObject.put("latitude", locLatLng.latitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showLoading();
            disposable = EasyHttpWrapper.getInstance().getOfflineStores(jsonObject, new OnRequestListener<ShopMsgBean>() {
                @Override
                public void onSuccess(ShopMsgBean shopMsgBean) {
                    // Loading is closed on both success and error. On error, curShopMsgBean keeps
                    // the previous response and the list is not refreshed.
                    closeAll();
                    if (shopMsgBean != null) {
                        curShopMsgBean = shopMsgBean;
                        storeData.call();
                    }
                }

                @Override
                public void onError(int code, String msg) {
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
