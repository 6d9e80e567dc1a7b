/*
 * Shows a paged list of orders for one partner, identified by the member_id in the launching
 * Intent's extras. The id is handed to MyPartnerOrderViewModel in initView. Refresh sets pageNo to
 * 1, and load-more increments it before each getRecordList call. Each recordAdapterData event
 * redraws the list built over the view model's orderPartnerBeanList, and on page 1 it scrolls back
 * to the top.
 */
package com.tw.lordevo.anew.activity.mypartner;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.OrderPartnerAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.databinding.ActivityMyPartnerOrderBinding;
import com.tw.lordevo.databinding.ViewEmptyImgBinding;

public class MyPartnerOrderActivity extends BaseActivity<ActivityMyPartnerOrderBinding, MyPartnerOrderViewModel> {
    private OrderPartnerAdapter recordAdapter;

    @Override
    public int initContentView() {
        return R.layout.activity_my_partner_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("合伙人订单");
        llTitle.setBackgroundColor(ColorUtils.getColor(R.color.main_bg));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras member_id stays null, but the view model is still asked to load.
            viewModel.member_id = bundle.getString("member_id");
        }

        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new OrderPartnerAdapter(MyPartnerOrderActivity.this, viewModel.orderPartnerBeanList);
        ViewEmptyImgBinding emptyBinding = DataBindingUtil.bind(View.inflate(this, R.layout.view_empty_img, null));
        if (emptyBinding != null) {
            emptyBinding.tvMessageOne.setText("暂无记录");
            emptyBinding.tvMessageTwo.setText("快去邀请合伙人吧～");
            recordAdapter.setEmptyView(emptyBinding.getRoot());
        }
        binding.rvRecord.setAdapter(recordAdapter);

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so getRecordList reads the next page number.
                viewModel.pageNo++;
                viewModel.getRecordList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 also makes the observer scroll to the top when the reply arrives.
                viewModel.pageNo = 1;
                viewModel.getRecordList(false);
            }
        });
    }

    @Override
    public void observeData() {
        viewModel.recordAdapterData.observe(this, unused -> {
            recordAdapter.notifyDataSetChanged();
            // After a first-page load the list returns to row 0, so a refresh does not leave it
            // scrolled to a position from the old data.
            if (viewModel.pageNo == 1) {
                binding.rvRecord.scrollToPosition(0);
            }
        });
        // The initial load passes true, while the pull gestures pass false.
        viewModel.getRecordList(true);
    }

    @Override
    public void closeAll() {
        // Stops whichever of refresh and load-more is running.
        super.closeAll();
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
    }
}
