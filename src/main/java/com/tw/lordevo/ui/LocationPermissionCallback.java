/*
 * Handles the result of a location permission request for ShowGoodsActivity. On grant, it records
 * the grant in preferences and builds a MyLocation bound to the activity's lifecycle. Each
 * location fix becomes a LocationBean passed to getOfflineStores, and a non-empty city is cached
 * in MMKV. Later permission reports go to LocationPermissionListener, which switches the layouts.
 * On denial, it opens the system permission settings and shows a long toast asking for location
 * access to list nearby stores.
 */
package com.tw.lordevo.ui;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.tw.lordevo.anew.entity.LocationBean;
import com.tw.lordevo.anew.utils.MMKVUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.widget.MyLocation;
import com.tw.lordevo.permission.OnPermission;
import com.tw.lordevo.permission.XXPermissions;
import com.tw.lordevo.util.PreferencesUtils;

import java.util.List;

class LocationPermissionCallback implements OnPermission {

    final ShowGoodsActivity goodsActivity;

    LocationPermissionCallback(ShowGoodsActivity goodsActivity) {
        this.goodsActivity = goodsActivity;
    }

    @Override
    public void hasPermission(List<String> granted, boolean all) {
        PreferencesUtils.putSharePre(goodsActivity,"allowed_location_permission",true);

        // The MyLocation is stored on the activity, so other code reaches it through
        // goodsActivity.myLocation; both listeners are set through chained setters.
        goodsActivity.myLocation = new MyLocation(goodsActivity.getLifecycle())
                .setMyLocationListener(aMapLocation -> {
                    LatLng location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // Only the city, province and coordinates come from the fix; the other fields
                    // get empty strings and false.
                    LocationBean locationBean = new LocationBean("", aMapLocation.getCity(), aMapLocation.getProvince(), location, false, "");
                    goodsActivity.getOfflineStores(locationBean);
                    // An empty city leaves the cached value as it was, so a fix without a city
                    // does not erase the last known city.
                    if(MyStringUtils.isNotEmpty(aMapLocation.getCity())){
                        MMKVUtil.getInstance().setSpCity(aMapLocation.getCity());
                    }
                })
                .setMyPermissionListener(new LocationPermissionListener(this));
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        // Both arguments are ignored; every denial, quick or not, sends the user to the settings
        // screen.
        XXPermissions.gotoPermissionSettings(goodsActivity);
        ToastUtils.showLong("请开启定位权限，以便提供附近门店信息");
    }
}
