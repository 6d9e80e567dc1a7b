/*
 * Shows a store's position on an embedded map and lets the user hand off navigation to an
 * installed external map app. The store arrives as a serialized extra, and its coordinates place a
 * blue marker and centre the camera. The location button asks a lifecycle-bound locator for the
 * user's position, which is drawn and then followed with a green marker. The map view's lifecycle
 * is driven by forwarding the activity's own callbacks to it.
 */
package com.tw.lordevo.anew.activity.location;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.AppUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.dialog.SelectMapDialog;
import com.tw.lordevo.anew.entity.StoreBean;
import com.tw.lordevo.anew.utils.MyMapUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.anew.widget.MyLocation;
import com.tw.lordevo.databinding.ActivityGoLocationBinding;

public class GoLocationActivity extends BaseActivity<ActivityGoLocationBinding, LocationViewModel> {

    private AMap aMap;
    /**
     * Doubles as the flag for whether the green own-position marker has been created.
     */
    private MarkerOptions markOptiopns;
    private Marker curMarker;
    /**
     * Last own position; it stays null until the first fix, which keeps the camera on the store
     * for that first fix.
     */
    private LatLng curLatLng;
    private MyLocation myLocation;

    private LatLng goLatLng;
    private String goName;

    private StoreBean storeBean;

    @Override
    public int initContentView() {
        return R.layout.activity_go_location;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("位置信息");
        // Without a store extra, the name, address and destination stay unset, so the navigation
        // button does nothing and no store marker is drawn.
        storeBean = (StoreBean) getIntent().getSerializableExtra("storeBean");
        if (storeBean != null) {
            binding.tvName.setText(storeBean.getName());
            binding.tvDetail.setText(storeBean.getAddress());
            goLatLng = new LatLng(storeBean.getLatitude(), storeBean.getLongitude());
            goName = storeBean.getName();
        }

        // The map view must receive onCreate before getMap is called and before initMapView
        // touches aMap.
        binding.mapView.onCreate(savedInstanceState);
        aMap = binding.mapView.getMap();

        binding.ivGo.setOnClickListener(v -> {
            // Both destination coordinates and a non-empty name are required, since every handoff
            // passes them to the map app.
            if (goLatLng != null && MyStringUtils.isNotEmpty(goName)) {
                goMap();
            }
        });

        initMapView();
    }

    /**
     * Counts which of the three supported map apps are installed; one is enough to show the
     * chooser, and zero shows an install prompt instead.
     */
    private void goMap() {
        int total = 0;
        if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
            total += 1;
        }
        if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
            total += 1;
        }
        if (AppUtils.isAppInstalled("com.tencent.map")) {
            total += 1;
        }

        if (total > 0) {
            showSelectMapDialog();
        } else {
            MyToastUtils.showToast("请先安装高德地图");
        }
    }

    private SelectMapDialog selectMapDialog;

    private void showSelectMapDialog() {
        if (selectMapDialog == null) {
            selectMapDialog = new SelectMapDialog(this);
            // The listener is set only once, when the dialog is first built. Each choice re-checks
            // at click time that its app is installed, and only then dismisses the dialog and
            // hands over the destination.
            selectMapDialog.setClickListener(new SelectMapDialog.ClickListenerInterface() {
                @Override
                public void doGaode() {
                    if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
                        selectMapDialog.dismiss();
                        MyMapUtil.openGaoDeNavi(mContext, 0, 0, "", goLatLng.latitude, goLatLng.longitude, goName);
                    } else {
                        MyToastUtils.showToast("请先安装高德地图");
                    }
                }

                @Override
                public void doBaidu() {
                    if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
                        selectMapDialog.dismiss();
                        MyMapUtil.openBaiDuNavi(mContext, 0, 0, "", goLatLng.latitude, goLatLng.longitude, goName);
                    } else {
                        MyToastUtils.showToast("请先安装百度地图");
                    }
                }

                @Override
                public void doTencent() {
                    if (AppUtils.isAppInstalled("com.tencent.map")) {
                        selectMapDialog.dismiss();
                        MyMapUtil.openTencentMap(mContext, 0, 0, "", goLatLng.latitude, goLatLng.longitude, goName);
                    } else {
                        MyToastUtils.showToast("请先安装腾讯地图");
                    }
                }
            });
        } else {
            // A reused dialog is asked to refresh its contents before it is shown again.
            selectMapDialog.updateUI();
        }
        selectMapDialog.show();
    }

    private void initMapView() {
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // The locator is tied to the activity lifecycle, and every position it reports goes
        // through setMark.
        myLocation = new MyLocation(getLifecycle())
                .setMyLocationListener(aMapLocation -> setMark(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())
                ));


        // The store marker is drawn once, and the camera starts on it at zoom level 16.
        if (goLatLng != null) {
            MarkerOptions goOptions = new MarkerOptions();
            goOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_blue));
            goOptions.position(goLatLng);
            aMap.addMarker(goOptions);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(goLatLng, 16));
        }

        // Locating starts only when the user taps this button, not when the screen opens.
        binding.ivLocation.setOnClickListener(v -> {
            startLocation();
        });
    }

    /**
     * On the first fix markOptiopns is null, so a green marker is added at the position; because
     * curLatLng is still null, the camera stays on the store. On the second fix the existing
     * marker is moved and the camera jumps to it at zoom 16.
     */
    private void setMark(LatLng latLng) {
        if (markOptiopns == null) {
            markOptiopns = new MarkerOptions();
            markOptiopns.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_green));
            markOptiopns.position(latLng);
            curMarker = aMap.addMarker(markOptiopns);
        } else if (curMarker != null) {
            curMarker.setPosition(latLng);
        }
        if (curLatLng != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
        curLatLng = latLng;
    }

    private void startLocation() {
        if (myLocation != null) {
            // Delegates to the locator, together with the message to use if locating fails.
            myLocation.doGps("定位失败，请手动打开手机系统定位");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback below is forwarded to the map view, which relies on these calls
        // to manage its own state.
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    /**
     * The persistable variant forwards only the plain bundle, matching the map view's
     * single-bundle method.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        binding.mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed after the activity's own teardown has run.
        binding.mapView.onDestroy();
    }

    @Override
    public void observeData() {

    }
}
