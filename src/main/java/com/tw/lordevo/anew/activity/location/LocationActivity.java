/*
 * Lets the user pick an address on an AMap map and returns it to the caller as the "addressMsg"
 * extra. Candidates come from AMap input tips in doSearch, which runs after a typed search, after
 * a location fix that has an AOI name, or after tapping a map POI and reverse-geocoding it.
 * doSearch fills the view model's shared list and preselects the first entry. Tapping an entry
 * only moves the marker. OK reverse-geocodes the chosen entry to fill in city and province, then
 * finishes. Fields such as cityCode and curLatLng are shared across these async callbacks.
 */
package com.tw.lordevo.anew.activity.location;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.SelectLocationAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.entity.LocationBean;
import com.tw.lordevo.anew.utils.MMKVUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.anew.widget.MyLocation;
import com.tw.lordevo.databinding.ActivitySelectLocationBinding;

import java.util.List;

public class LocationActivity extends BaseActivity<ActivitySelectLocationBinding, LocationViewModel> {

    private AMap aMap;
    //定位工具
    private MyLocation myLocation;
    private SelectLocationAdapter recordAdapter;
    /**
     * Last POI tapped on the map. Its name becomes the search keyword once reverse geocoding
     * returns, and that callback does nothing while this is null.
     */
    private Poi curPoi;
    private GeocodeSearch geocodeSearch;
    private GeocodeSearch geocodeSearch2;
    /**
     * Entry that OK returns. doSearch and a permission grant reset it to null, so OK shows a toast
     * until a new result list arrives.
     */
    private LocationBean curLocationBean;
    /**
     * City that input-tip queries are limited to. A location fix or a POI reverse geocode replaces
     * it, but only with a non-empty code.
     */
    private String cityCode = "0551";
    /**
     * cityName and province are copied into every LocationBean that doSearch builds, and they are
     * refreshed again on confirm.
     */
    private String cityName = "";
    private String province = "";
    /**
     * A single MarkerOptions is created lazily and reused for every marker placement.
     */
    private MarkerOptions markOptiopns;
    /**
     * Point that tip searches are biased toward. A location fix or getAddress sets it.
     */
    private LatLng curLatLng;

    @Override
    public int initContentView() {
        return R.layout.activity_select_location;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("选择地址");

        // The MapView must get onCreate, with the saved state, before getMap is called. The
        // lifecycle overrides below forward the rest of the map's lifecycle.
        binding.mapView.onCreate(savedInstanceState);
        aMap = binding.mapView.getMap();
        // If construction throws, the searchers stay null. getAddress and the OK handler check
        // geocodeSearch before use.
        try {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // POI reverse geocoding only, sent by getAddress. It needs a tapped POI to
                    // supply the keyword.
                    if (curPoi == null || regeocodeResult == null) {
                        return;
                    }
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    // Without a non-empty city code nothing changes and no search runs, so the
                    // list keeps its old contents.
                    if (regeocodeAddress != null && MyStringUtils.isNotEmpty(regeocodeAddress.getCityCode())) {
                        cityCode = regeocodeAddress.getCityCode();
                        if (MyStringUtils.isNotEmpty(regeocodeAddress.getCity())) {
                            cityName = regeocodeAddress.getCity();
                        }
                        if (MyStringUtils.isNotEmpty(regeocodeAddress.getProvince())) {
                            province = regeocodeAddress.getProvince();
                        }
                        // Searches the POI name near the tapped point. doSearch skips moving the
                        // marker because a location is passed.
                        doSearch(curPoi.getName(), curLatLng);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });

            geocodeSearch2 = new GeocodeSearch(this);
            geocodeSearch2.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // Confirm path, started only from the OK button.
                    RegeocodeAddress regeocodeAddress = regeocodeResult == null ? null : regeocodeResult.getRegeocodeAddress();
                    // If the lookup fails or has no city, nothing happens and the screen stays
                    // open. The user can press OK again.
                    if (regeocodeAddress != null && curLocationBean != null && MyStringUtils.isNotEmpty(regeocodeAddress.getCity())) {
                        if (MyStringUtils.isNotEmpty(regeocodeAddress.getCity())) {
                            cityName = regeocodeAddress.getCity();
                        }
                        if (MyStringUtils.isNotEmpty(regeocodeAddress.getProvince())) {
                            province = regeocodeAddress.getProvince();
                        }
                        // Fills the selected entry with the confirmed city and province before
                        // returning it to the caller.
                        curLocationBean.setCityName(cityName);
                        curLocationBean.setProvince(province);
                        Intent intent = new Intent();
                        intent.putExtra("addressMsg", curLocationBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
        } catch (AMapException e) {
            e.printStackTrace();
        }

        binding.tvTopCancel.setOnClickListener(view -> {
            finish();
        });
        binding.tvOK.setOnClickListener(view -> {
            // Requires a selected entry with coordinates. That entry exists only after a search
            // has returned at least one valid tip.
            if (curLocationBean == null || curLocationBean.getLatLng() == null || geocodeSearch == null) {
                MyToastUtils.showToast("请先选择地址");
                return;
            }
            LatLng latLng = curLocationBean.getLatLng();
            LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
            // 第一个参数表示一个Latlng，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
            geocodeSearch2.getFromLocationAsyn(query);
        });
        binding.tvCancel.setOnClickListener(view -> {
            binding.etContent.setText("");
        });

        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list instance that doSearch clears and refills, so
        // notifyDataSetChanged is enough to show new results.
        recordAdapter = new SelectLocationAdapter(this, viewModel.locationBeanList);
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a stale position if the list was replaced before the click was
                // handled.
                if (viewModel.locationBeanList.size() > position) {
                    // Clears every flag first so that exactly one entry is shown as selected.
                    for (LocationBean bean : viewModel.locationBeanList) {
                        bean.setSelected(false);
                    }
                    curLocationBean = viewModel.locationBeanList.get(position);
                    viewModel.locationBeanList.get(position).setSelected(true);
                    setMark(curLocationBean.getLatLng());
                    recordAdapter.notifyDataSetChanged();
                }
            }
        });
        binding.rvRecord.setAdapter(recordAdapter);

        binding.etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false and
                // get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = binding.etContent.getText().toString();
                    if (MyStringUtils.isNotEmpty(content)) {
                        // No location is passed, so the tips are limited only by cityCode, and the
                        // marker jumps to the first result.
                        doSearch(content, null);
                    }
                    //隐藏软键盘
                    KeyboardUtils.hideSoftInput(binding.etContent);

                    return true;
                }
                return false;
            }
        });

        // Runs last, after recordAdapter exists, because location callbacks reach doSearch, which
        // notifies the adapter.
        initMapView();
    }


    private void doSearch(String keyWords, LatLng latLng) {
        // Clears the selection right away so OK cannot confirm an entry from an earlier result
        // list while this request is pending.
        curLocationBean = null;
        InputtipsQuery query = new InputtipsQuery(keyWords, cityCode);
        if (latLng != null) {
            query.setLocation(new LatLonPoint(latLng.latitude, latLng.longitude));
        }
        Inputtips inputtips = new Inputtips(this, query);
        inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tipList, int rCode) {
                // Cleared on every response, even an empty or failed one, so an unsuccessful
                // search shows an empty list.
                viewModel.locationBeanList.clear();
                // 解析result获取提示列表inputquery
                if (tipList != null && tipList.size() > 0) {
                    for (Tip tip : tipList) {
                        String name = tip.getName();
                        String district = tip.getDistrict();
                        String add = tip.getAddress();
                        String addressName = "";
                        // Entries whose name, district or address isn't accepted by isNotEmpty get
                        // an empty label and are dropped below. For example, name "A", district
                        // "B" and address "C" give "A(BC)".
                        if (MyStringUtils.isNotEmpty(name, district, add)) {
                            addressName = name + "(" + district + add + ")";
                        }
                        LatLonPoint llp = tip.getPoint();
                        LatLng latLng1 = null;
                        if (llp != null) {
                            latLng1 = new LatLng(llp.getLatitude(), llp.getLongitude());
                        }
                        // Tips without coordinates are also skipped, because the marker and the
                        // confirm lookup both need a point.
                        if (MyStringUtils.isNotEmpty(addressName) && latLng1 != null) {
                            viewModel.locationBeanList.add(new LocationBean(addressName, cityName, province, latLng1, false, name));
                        }
                    }
                    if (viewModel.locationBeanList.size() > 0) {
                        viewModel.locationBeanList.get(0).setSelected(true);
                        curLocationBean = viewModel.locationBeanList.get(0);
                        // When a location was given, the marker is already on that spot (the fix
                        // or the POI), so it is left there.
                        if (latLng == null) {
                            setMark(curLocationBean.getLatLng());
                        }
                    }
                }
                recordAdapter.notifyDataSetChanged();
                if (viewModel.locationBeanList.size() > 0) {
                    binding.rvRecord.scrollToPosition(0);
                }
            }
        });
        inputtips.requestInputtipsAsyn();
    }

    @Override
    public void observeData() {

    }

    private void initMapView() {

        aMap.getUiSettings().setZoomControlsEnabled(false);

        myLocation = new MyLocation(getLifecycle(), "定位失败，请手动打开手机系统定位");
        myLocation.setMyLocationListener(aMapLocation -> {
            // Each fix moves the marker, updates the city fields, and saves the city name through
            // MMKVUtil.
            curLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            setMark(curLatLng);
            if (MyStringUtils.isNotEmpty(aMapLocation.getCityCode())) {
                cityCode = aMapLocation.getCityCode();
            }
            if (MyStringUtils.isNotEmpty(aMapLocation.getCity())) {
                cityName = aMapLocation.getCity();
                MMKVUtil.getInstance().setSpCity(aMapLocation.getCity());
            }
            if (MyStringUtils.isNotEmpty(aMapLocation.getProvince())) {
                province = aMapLocation.getProvince();
            }
            String aoiName = aMapLocation.getAoiName();

            // The list is filled automatically only when the fix has an AOI name. The search box
            // is cleared because the results no longer match typed text.
            if (MyStringUtils.isNotEmpty(aoiName)) {
                binding.etContent.setText("");
                doSearch(aoiName, curLatLng);
            }
        }).setMyPermissionListener(new MyLocation.MyPermissionListener() {
            @Override
            public void onGranted() {
                // Drops any earlier selection when location permission is granted.
                curLocationBean = null;
            }

            @Override
            public void onDenied() {
                // With permission denied, the camera moves to a fixed point without placing a
                // marker, and cityCode keeps its default.
                LatLng latLng = new LatLng(31.818315, 117.099810);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            }
        });

        binding.ivLocation.setOnClickListener(view -> {
            startLocation();
        });

        aMap.setOnPOIClickListener(new AMap.OnPOIClickListener() {
            @Override
            public void onPOIClick(Poi poi) {
                if (poi != null) {
                    curPoi = poi;
                    binding.etContent.setText("");
                    // The marker moves at once, and the tip list follows only after the reverse
                    // geocode and the input-tip search both return.
                    setMark(poi.getCoordinate());
                    getAddress(poi.getCoordinate());
                }
            }
        });
    }

    private void getAddress(LatLng latLng) {
        if (latLng == null || geocodeSearch == null) {
            return;
        }
        // Stored so the reverse-geocode callback can bias the following tip search toward this
        // point.
        curLatLng = latLng;
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // 第一个参数表示一个Latlng，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    private void setMark(LatLng latLng) {
        if (markOptiopns == null) {
            markOptiopns = new MarkerOptions();
            markOptiopns.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_blue));
        }
        markOptiopns.position(latLng);
        // clear() removes every overlay, so only one marker is ever shown. The camera then centres
        // on it at zoom level 16.
        aMap.clear();
        aMap.addMarker(markOptiopns);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    //开始定位
    private void startLocation() {
        if (myLocation != null) {
            // Does nothing if initMapView has not created myLocation yet.
            myLocation.doGps("定位失败，请手动打开手机系统定位");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        binding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both onSaveInstanceState overloads pass the bundle to the MapView so its state can be
        // restored in initView.
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        binding.mapView.onDestroy();
    }
}
