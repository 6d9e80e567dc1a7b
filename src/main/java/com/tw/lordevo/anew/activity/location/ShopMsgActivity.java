/*
 * Shows offline stores near a location and lets the user switch between two store lists. On start
 * it asks for location permission if not yet granted, then relies on the location callbacks, or a
 * fixed default location and a city picked in LocationActivity, to fill the view model's
 * locationBean and locLatLng and call getOfflineStores. When the view model fires storeData,
 * refreshData copies either limit_stores or all_stores from the response into the list the adapter
 * shows, based on the selected tab. Tapping a store opens GoLocationActivity with that StoreBean.
 */
package com.tw.lordevo.anew.activity.location;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.ShopAddressAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.entity.LocationBean;
import com.tw.lordevo.anew.entity.StoreBean;
import com.tw.lordevo.anew.utils.MMKVUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.widget.MyLocation;
import com.tw.lordevo.databinding.ActivityShopLocationBinding;
import com.tw.lordevo.databinding.ViewEmptyShopBinding;
import com.tw.lordevo.permission.OnPermission;
import com.tw.lordevo.permission.Permission;
import com.tw.lordevo.permission.PermissonDialog;
import com.tw.lordevo.permission.XXPermissions;
import com.tw.lordevo.util.PreferencesUtils;

import java.util.List;

/**
 * 线下门店
 */
public class ShopMsgActivity extends BaseActivity<ActivityShopLocationBinding, ShopMsgViewModel> {
    /**
     * Built over viewModel.storeBeanList itself, so refreshData edits that list in place and then
     * notifies this adapter.
     */
    private ShopAddressAdapter recordAdapter;

    private MyLocation myLocation;

    /**
     * Handles the city picker opened from llCity with request code 0. A picked place replaces
     * locationBean and reloads stores only when it carries a non-empty city name. Its coordinates
     * replace locLatLng only when present, so otherwise the previous coordinates are sent with the
     * new city.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        viewModel.locationBean = data.getParcelableExtra("addressMsg");
                        if (viewModel.locationBean != null && MyStringUtils.isNotEmpty(viewModel.locationBean.getCityName())) {
                            binding.tvCity.setText(viewModel.locationBean.getCityName());
                            if (MyStringUtils.isNotEmpty(viewModel.locationBean.getName())) {
                                binding.tvAddress.setText(viewModel.locationBean.getName());
                            }

                            LatLng latLng = viewModel.locationBean.getLatLng();
                            if (latLng != null) {
                                viewModel.locLatLng = latLng;
                            }
                            viewModel.getOfflineStores();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 声明定位回调监听器
     */
    final void showLocation() {
        // The string passed here is the message for a failed location lookup. A successful fix
        // overwrites both locLatLng and locationBean with the fix's city and province, and a
        // non-empty city is also saved through MMKVUtil. Stores are not fetched in the location
        // listener itself; the fetch runs from doChanged.
        myLocation = new MyLocation(getLifecycle(), "定位失败已使用默认地址，请手动打开手机系统定位")
                .setMyLocationListener(aMapLocation -> {
                    viewModel.locLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()
                    );
                    viewModel.locationBean = new LocationBean("", aMapLocation.getCity(), aMapLocation.getProvince(), latLng, false, "");
                    binding.tvCity.setText(viewModel.locationBean.getCityName());
                    if (MyStringUtils.isNotEmpty(aMapLocation.getCity()))
                        MMKVUtil.getInstance().setSpCity(aMapLocation.getCity());
                }).setMyChangedListener(new MyLocation.MyChangedListener() {
                    @Override
                    public void doChanged() {
                        viewModel.getOfflineStores();
                    }
                });
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("线下门店");
        //先定位
        boolean isGotLoc = PreferencesUtils.getSharePreBoolean(this, "allowed_location_permission");
        if (!isGotLoc) {
            PermissonDialog permissonDialog = new PermissonDialog(this, R.style.myDialogGroup, "请求访问定位权限用于显示附近门店信息", "知道了", cxt -> {
                cxt.dismiss();
                XXPermissions.with(this)
                        .constantRequest()
                        .permission(Permission.Group.LOCATION)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                PreferencesUtils.putSharePre(ShopMsgActivity.this, "allowed_location_permission", true);
                                showLocation();
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                XXPermissions.gotoPermissionSettings(ShopMsgActivity.this);
                                ToastUtils.showLong("请开启访问定位权限用于显示附近门店信息");
                                viewModel.getOfflineStores();
                            }
                        });
            });
            permissonDialog.show();
        } else {
            showLocation();
        }

        setResult(RESULT_OK);

        //设置渐变色
        int[] mColors = new int[]{Color.parseColor("#C7915F"), Color.parseColor("#73573E"), Color.parseColor("#BF844D")};
        float[] mPosition = new float[]{0f, 0.5f, 1f};
        LinearGradient shader = new LinearGradient(0f, 0f, binding.tvFindShop.getPaint().getTextSize() * binding.tvFindShop.getText().length(), 0f, mColors, mPosition, Shader.TileMode.CLAMP);
        binding.tvFindShop.getPaint().setShader(shader);
        binding.tvFindShop.invalidate();

        // Default location, matching the view model's initial locLatLng. Without it,
        // getOfflineStores would do nothing until a location or a picked city arrives.
        LatLng latLng = new LatLng(31.818315, 117.099810);
        viewModel.locationBean = new LocationBean("", "合肥市", "安徽省", latLng, false, "");
        binding.tvCity.setText(viewModel.locationBean.getCityName());
        binding.llCity.setOnClickListener(view -> ActivityUtils.startActivityForResult(activity, LocationActivity.class, 0));

        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new ShopAddressAdapter(this, viewModel.storeBeanList);
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a click position that no longer exists after the list was cleared
                // and refilled.
                if (viewModel.storeBeanList.size() > position) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("storeBean", viewModel.storeBeanList.get(position));
                    ActivityUtils.startActivity(bundle, GoLocationActivity.class);
                }
            }
        });
        ViewEmptyShopBinding viewEmptyShopBinding = DataBindingUtil.bind(View.inflate(this, R.layout.view_empty_shop, null));
        if (viewEmptyShopBinding != null) {
            recordAdapter.setEmptyView(viewEmptyShopBinding.getRoot());
        }
        binding.rvRecord.setAdapter(recordAdapter);
        binding.llOne.setOnClickListener(view -> {
            doSelect(0, true);
        });
        binding.llTwo.setOnClickListener(view -> {
            doSelect(1, true);
        });
    }

    /**
     * Marks one tab as selected: bold text, selected state and a visible underline, with the other
     * tab reset. pos 0 means the first tab and limit_stores, and any other value means all_stores.
     * isNeed decides whether the list is reloaded at once. For example, tapping llTwo calls
     * doSelect(1, true): curPos becomes 1, tvTwo turns bold, line2 shows, and refreshData shows
     * all_stores.
     */
    private void doSelect(int pos, boolean isNeed) {
        viewModel.curPos = pos;
        binding.llOne.setSelected(false);
        binding.llTwo.setSelected(false);
        binding.line1.setVisibility(View.INVISIBLE);
        binding.line2.setVisibility(View.INVISIBLE);
        if (pos == 0) {
            binding.tvOne.setTypeface(null, Typeface.BOLD);
            binding.tvTwo.setTypeface(null, Typeface.NORMAL);

            binding.llOne.setSelected(true);
            binding.line1.setVisibility(View.VISIBLE);
        } else {
            binding.tvTwo.setTypeface(null, Typeface.BOLD);
            binding.tvOne.setTypeface(null, Typeface.NORMAL);

            binding.llTwo.setSelected(true);
            binding.line2.setVisibility(View.VISIBLE);
        }
        if (isNeed) {
            refreshData();
        }
    }

    @Override
    public void observeData() {
        // Each storeData event redraws from the latest response. doSelect(0, false) only sets the
        // initial tab look, since no response has arrived yet.
        viewModel.storeData.observe(this, unused -> refreshData());
        doSelect(0, false);
    }

    /**
     * 加载门店
     */
    private void refreshData() {
        // Clears first so that a missing response or an empty list leaves nothing shown, and the
        // adapter's empty view appears instead.
        viewModel.storeBeanList.clear();
        if (viewModel.curShopMsgBean != null) {
            if (viewModel.curPos == 0) {
                List<StoreBean> limit_stores = viewModel.curShopMsgBean.getLimit_stores();
                if (limit_stores != null && limit_stores.size() > 0) {
                    viewModel.storeBeanList.addAll(limit_stores);
                }
            } else {
                List<StoreBean> all_stores = viewModel.curShopMsgBean.getAll_stores();
                if (all_stores != null && all_stores.size() > 0) {
                    viewModel.storeBeanList.addAll(all_stores);
                }
            }
        }
        recordAdapter.notifyDataSetChanged();
        // Returns to the top so a newly chosen tab or location is not shown from an old scroll
        // offset.
        binding.rvRecord.scrollToPosition(0);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_shop_location;
    }
}
