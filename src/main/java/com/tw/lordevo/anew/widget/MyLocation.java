/*
 * Obtains a single AMap location fix tied to a lifecycle. On the create event, initLocationClient
 * builds the client once and sets it to locate once. It then checks that the GPS provider is on
 * and asks for the LOCATION permission; a grant starts locating, while a denial or disabled GPS
 * goes to noGps. The location callback reports a successful fix to the location listener, logs
 * failures, stops the client and then fires the changed listener, so that listener hears about
 * both outcomes. The destroy event stops and releases the client, and doGps can repeat the check
 * later with a message from the caller.
 */
package com.tw.lordevo.anew.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;

/**
 * 只定位一次
 */
public class MyLocation implements LifecycleObserver {
    private final Lifecycle mLifecycle;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private MyLocationListener myLocationListener;
    private MyChangedListener myChangedListener;
    /**
     * Message shown when GPS is off or permission is denied; the one-argument constructor leaves
     * it empty, which suppresses the toast in noGps.
     */
    private String toastTxt = "";
    private MyPermissionListener myPermissionListener;

    public MyLocation(Lifecycle lifecycle) {
        this.mLifecycle = lifecycle;
        mLifecycle.addObserver(this);
    }

    public MyLocation(Lifecycle lifecycle, @NonNull String toastTxt) {
        this.toastTxt = toastTxt;
        this.mLifecycle = lifecycle;
        mLifecycle.addObserver(this);
    }

    /**
     * create
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        initLocationClient();
    }

    /**
     * release
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        doDestroy();
    }

    public void doDestroy() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @SuppressLint("CheckResult")
    public void initLocationClient() {
        // Makes repeated calls do nothing while a client exists; after doDestroy sets it to null,
        // a new call builds a fresh client.
        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(Utils.getApp().getApplicationContext());
                //初始化定位
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        if (aMapLocation != null) {
                            // An error code of zero counts as success; any other code is only
                            // logged, so the location listener hears nothing for failed fixes.
                            if (aMapLocation.getErrorCode() == 0) {
                                if (myLocationListener != null)
                                    myLocationListener.doOK(aMapLocation);
                            } else {
                                Log.e("AmapError",
                                        "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                            }
                        }
                        // Runs for success, failure and a null result alike, stopping the client
                        // and telling the changed listener that the attempt is over.
                        if (null != mLocationClient)
                            mLocationClient.stopLocation();
                        if (myChangedListener != null) myChangedListener.doChanged();
                    }
                });
            } catch (Exception e) {
                // If the client constructor throws, mLocationClient stays null; the rest still
                // runs, and startLocation then does nothing.
                e.printStackTrace();
            }

            // generate parameters
            mLocationOption = new AMapLocationClientOption();

            // set single location
            mLocationOption.setOnceLocation(true);

            if (mLocationClient != null)
                mLocationClient.setLocationOption(mLocationOption);

            // GPS is checked before asking for permission, so a disabled provider skips the prompt
            // and reports through noGps at once.
            if (isGpsEnabled()) {
                PermissionUtils.permission("LOCATION")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                startLocation();
                                // The permission listener fires once locating has been started,
                                // not when a fix arrives.
                                if (myPermissionListener != null) myPermissionListener.onGranted();
                            }

                            @Override
                            public void onDenied() {
                                noGps();
                            }
                        })
                        .request();
            } else {
                noGps();
            }
        }
    }

    /**
     * 判断是否可操作
     */
    @SuppressLint("CheckResult")
    public void doGps(final String tip) {
        // Unlike initLocationClient, this path notifies neither the permission listener nor the
        // changed listener; both failure cases only show the given tip.
        if (isGpsEnabled()) {
            PermissionUtils.permission("LOCATION")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            startLocation();
                        }

                        @Override
                        public void onDenied() {
                            MyToastUtils.showLongView(tip, R.layout.view_toast_no);
                        }
                    })
                    .request();
        } else {
            MyToastUtils.showLongView(tip, R.layout.view_toast_no);
        }
    }

    /**
     * The order here is the toast, then the changed listener, then the permission listener's
     * onDenied.
     */
    private void noGps() {
        if (MyStringUtils.isNotEmpty(toastTxt))
            MyToastUtils.showLongView(toastTxt, R.layout.view_toast_no);
        if (myChangedListener != null) myChangedListener.doChanged();
        if (myPermissionListener != null) myPermissionListener.onDenied();
    }

    public void startLocation() {
        if (mLocationClient != null)
            mLocationClient.startLocation();
    }

    public interface MyLocationListener {
        void doOK(AMapLocation aMapLocation);
    }

    public MyLocation setMyLocationListener(MyLocationListener myLocationListener) {
        this.myLocationListener = myLocationListener;
        return this;
    }

    public interface MyChangedListener {
        void doChanged();
    }

    public MyLocation setMyChangedListener(MyChangedListener myChangedListener) {
        this.myChangedListener = myChangedListener;
        return this;
    }

    public interface MyPermissionListener {
        void onGranted();

        void onDenied();
    }

    public MyLocation setMyPermissionListener(MyPermissionListener myPermissionListener) {
        this.myPermissionListener = myPermissionListener;
        return this;
    }

    public boolean isGpsEnabled() {
        // 判断GPS模块是否开启
        LocationManager locationManager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network location being on does not count here.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void goToOpenGps(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Opens the system location-source settings screen; whether GPS was turned on is not
        // checked on return.
        context.startActivity(intent);
    }
}
