/*
 * Bottom sheet listing the stores for a product; tapping a store opens GoLocationActivity with
 * that store in a Bundle. The constructor copies the given stores, and onCreate builds the list
 * with an empty-state view shown when there are none. Only the close icon dismisses the dialog,
 * and there is no callback to the caller.
 */
package com.tw.lordevo.anew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.location.GoLocationActivity;
import com.tw.lordevo.anew.adapter.ShopAddressAdapter;
import com.tw.lordevo.anew.entity.StoreBean;
import com.tw.lordevo.databinding.DialogGoodsShopBinding;
import com.tw.lordevo.databinding.ViewEmptyShopBinding;

import java.util.ArrayList;
import java.util.List;

public class GoodsShopDialog extends Dialog {

    protected DialogGoodsShopBinding binding;

    private Context context;

    private ShopAddressAdapter recordAdapter;

    private List<StoreBean> storeBeanList = new ArrayList<>();

    public GoodsShopDialog(Context context, List<StoreBean> storeBeans) {
        super(context, R.style.myDialogBottom);
        this.context = context;
        // A null or empty list leaves storeBeanList empty, so the adapter shows the empty view set
        // in onCreate.
        if (storeBeans != null && storeBeans.size() > 0) {
            this.storeBeanList.addAll(storeBeans);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_goods_shop, null, false);
        setContentView(binding.getRoot());

        initCreate();
        setListener();

        binding.rvRecord.setLayoutManager(new LinearLayoutManager(context));
        recordAdapter = new ShopAddressAdapter(context, storeBeanList);
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions past the end of the list are ignored. The dialog stays open while the
                // location screen starts.
                if (storeBeanList.size() > position) {
                    //跳转定位
                    Bundle bundle = new Bundle();
                    // The receiving screen must read the same "storeBean" key.
                    bundle.putSerializable("storeBean", storeBeanList.get(position));
                    ActivityUtils.startActivity(bundle, GoLocationActivity.class);
                }
            }
        });
        // The empty view is inflated without a parent and bound through data binding. If the bind
        // returns null, the adapter simply has no empty view.
        ViewEmptyShopBinding emptyBinding = DataBindingUtil.bind(View.inflate(context, R.layout.view_empty_shop, null));
        if (emptyBinding != null) {
            recordAdapter.setEmptyView(emptyBinding.getRoot());
        }
        binding.rvRecord.setAdapter(recordAdapter);
    }

    private void initCreate() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and the app's screen height, anchored at the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getAppScreenHeight());
    }

    private void setListener() {
        binding.ivClose.setOnClickListener(view -> {
            dismiss();
        });
    }
}
