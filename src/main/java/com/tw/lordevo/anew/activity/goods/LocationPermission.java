/*
 * Permission callback for SecKillGoodsActivity. When permission is reported, it saves a preference
 * flag and starts a MyLocation tied to the activity's lifecycle. Each location fix becomes a
 * LocationBean passed to getOfflineStores, and the city is cached when it is known. The permission
 * listener switches between the location and no-location layouts. When permission is refused, it
 * opens the system permission settings and shows a toast asking the user to enable location.
 */
package com.tw.lordevo.anew.activity.goods;

import android.view.View;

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

//获取定位权限
class LocationPermission implements OnPermission {
    final SecKillGoodsActivity secKillActivity;

    LocationPermission(SecKillGoodsActivity secKillActivity) {
        this.secKillActivity = secKillActivity;
    }

    @Override
    public void hasPermission(List<String> list, boolean isAllGranted) {
        // isAllGranted is not checked, so the flag is saved on every call, even when only some
        // permissions were granted.
        PreferencesUtils.putSharePre(secKillActivity, "allowed_location_permission", true);
        // The new MyLocation is stored in the activity's myLocation field and replaces any earlier
        // one.
        secKillActivity.myLocation = new MyLocation(secKillActivity.getLifecycle()).setMyLocationListener(aMapLocation -> {
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // The fields the fix does not supply are filled with empty strings and false.
            LocationBean locationBean = new LocationBean("", aMapLocation.getCity(), aMapLocation.getProvince(), latLng, false, "");
            secKillActivity.getOfflineStores(locationBean);
            if (MyStringUtils.isNotEmpty(aMapLocation.getCity())) {
                // The city is cached only when it is not empty, so an earlier cached city survives
                // a fix that has no city.
                MMKVUtil.getInstance().setSpCity(aMapLocation.getCity());
            }
        }).setMyPermissionListener(new MyLocation.MyPermissionListener() {
            @Override
            public void onGranted() {
                secKillActivity.viewBinding.llNoLocation.setVisibility(View.GONE);
                secKillActivity.viewBinding.llLocation.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDenied() {
                secKillActivity.viewBinding.llNoLocation.setVisibility(View.VISIBLE);
                secKillActivity.viewBinding.llLocation.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void noPermission(List<String> list, boolean doNotAskAgain) {
        // doNotAskAgain is not read; the settings page opens for every refusal.
        XXPermissions.gotoPermissionSettings(secKillActivity);
        ToastUtils.showLong("请开启定位权限，以便提供附近门店信息");
    }
}
