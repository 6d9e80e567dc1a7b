/*
 * Lists shipping records for one order. The order sn and status arrive as intent extras and go
 * into the view model. The view model fills shipList, the same list the adapter holds, and fires
 * recordAdapterData, which shows the memo and refreshes the adapter. Pull-to-refresh reloads
 * without the loading dialog, and tapping a row opens the logistics detail screen. closeAll is
 * overridden so the refresh spinner also stops whenever loading ends.
 */
package com.tw.lordevo.anew.activity.shipping;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.ShippingAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.entity.ShippingBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.databinding.ActivityShippingListBinding;
import com.tw.lordevo.ui.ChecklogisticsActivity;

public class ShippingActivity extends BaseActivity<ActivityShippingListBinding, ShippingViewModel> {

    private ShippingAdapter recordAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("物流信息");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "status" extra reads as 0, which replaces the view model's default of -1.
            viewModel.sn = bundle.getString("sn");
            viewModel.status = bundle.getInt("status");
        }


        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares the view model's list instance, so clearing and refilling it in place
        // and then calling notifyDataSetChanged is enough to show new rows.
        recordAdapter = new ShippingAdapter(this, viewModel.shipList);
        binding.rvRecord.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener((adapter, view, position) -> {
            // This check skips positions beyond the list, for example a tap that lands while the
            // list is being replaced.
            if (viewModel.shipList.size() > position) {
                if (MyStringUtils.isNotEmpty(viewModel.sn)) {
                    ShippingBean.ListDTO listDTO = viewModel.shipList.get(position);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("sn", viewModel.sn);
                    bundle1.putInt("status", viewModel.status);
                    // The product count (as a string) and the first product image are added only
                    // when the row has at least one product.
                    if (listDTO.getProduct_List() != null && listDTO.getProduct_List().size() > 0) {
                        bundle1.putString("item_size", listDTO.getProduct_List().size() + "");
                        bundle1.putString("image", listDTO.getProduct_List().get(0).getProduct_image());
                    }
                    ActivityUtils.startActivity(bundle1, ChecklogisticsActivity.class);
                }
            }
        });

        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Without an sn, no request runs and closeAll is never called, so the spinner is
            // finished here directly.
            if (MyStringUtils.isNotEmpty(viewModel.sn)) {
                viewModel.getShippingList(false);
            } else {
                refreshLayout.finishRefresh();
            }
        });
        binding.smartRefreshLayout.setEnableLoadMore(false);

    }

    @Override
    public void observeData() {
        viewModel.recordAdapterData.observe(this, unused -> setAdapterData());
        viewModel.getShippingList(true);
    }

    private void setAdapterData() {
        if (viewModel.curShippingBean != null) {
            // An empty memo leaves the previous number text unchanged.
            if (MyStringUtils.isNotEmpty(viewModel.curShippingBean.getMemo())) {
                binding.tvNumber.setText(viewModel.curShippingBean.getMemo());
            }
        }
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void closeAll() {
        super.closeAll();
        binding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_shipping_list;
    }
}
