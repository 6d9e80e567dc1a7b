/*
 * Switches ShowGoodsActivity between its location and no-location layouts as MyLocation reports
 * permission results, reaching the activity through the owning LocationPermissionCallback.
 */
package com.tw.lordevo.ui;

import android.view.View;

import com.tw.lordevo.anew.widget.MyLocation;

class LocationPermissionListener implements MyLocation.MyPermissionListener {

    final LocationPermissionCallback callback;

    LocationPermissionListener(LocationPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGranted() {
        // Each callback sets both layouts, so exactly one of the two is visible after any report.
        callback.goodsActivity.viewBinding.llNoLocation.setVisibility(View.GONE);
        callback.goodsActivity.viewBinding.llLocation.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDenied() {
        callback.goodsActivity.viewBinding.llNoLocation.setVisibility(View.VISIBLE);
        callback.goodsActivity.viewBinding.llLocation.setVisibility(View.GONE);

    }
}
