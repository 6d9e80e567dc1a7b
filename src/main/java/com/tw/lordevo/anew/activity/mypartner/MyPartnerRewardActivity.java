/*
 * Shows reward records for a chosen month, with a drop-down month filter above a paged,
 * pull-to-refresh list. The view model owns both lists and the paging state, and the adapters are
 * bound to those same list objects. observeData registers the observers, then starts the month and
 * record requests once. Picking a month, refreshing and loading more all set pageNo and call
 * getRecordList. closeAll ends whichever indicator is running when a request finishes.
 */
package com.tw.lordevo.anew.activity.mypartner;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.PartnerRewardAdapter;
import com.tw.lordevo.anew.adapter.WCoinDateFilterAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.entity.WBMonthBean;
import com.tw.lordevo.databinding.ActivityMyPartnerRewardBinding;
import com.tw.lordevo.databinding.ViewEmptyImgBinding;

public class MyPartnerRewardActivity extends BaseActivity<ActivityMyPartnerRewardBinding, MyPartnerRewardViewModel> {

    private WCoinDateFilterAdapter wCoinDateFilterAdapter;
    private PartnerRewardAdapter recordAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        llTitle.setBackgroundColor(ColorUtils.getColor(R.color.main_bg));

        binding.rvTwo.setLayoutManager(new LinearLayoutManager(this));
        wCoinDateFilterAdapter = new WCoinDateFilterAdapter(this, viewModel.wbMonthBeanList);
        binding.rvTwo.setAdapter(wCoinDateFilterAdapter);
        wCoinDateFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a click whose position no longer fits the month list.
            if (viewModel.wbMonthBeanList.size() > position) {
                viewModel.cMonth=viewModel.wbMonthBeanList.get(position).getMonth_eh();
                // Keeps exactly one month marked: every flag is cleared before the chosen one is
                // set.
                for (WBMonthBean wbMonthBean : viewModel.wbMonthBeanList) {
                    wbMonthBean.setSelected(false);
                }
                viewModel.wbMonthBeanList.get(position).setSelected(true);
                wCoinDateFilterAdapter.notifyDataSetChanged();
                binding.tvTitle.setText(viewModel.wbMonthBeanList.get(position).getMonth_zh());
                binding.llFilter.setVisibility(View.GONE);

                //初始化
                binding.rvRecord.scrollToPosition(0);
                // Resets paging for the new month. Load-more is re-enabled in case the previous
                // month reached its end, and page 1 clears the old month's rows when it arrives.
                binding.smartRefreshLayout.setNoMoreData(false);
                viewModel.pageNo = 1;
                viewModel.getRecordList(true);
            }
        });

        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new PartnerRewardAdapter(this, viewModel.partnerRewardBeanList);
        // If the bind returns null, the record list is left without an empty view.
        ViewEmptyImgBinding viewEmptyImgBinding = DataBindingUtil.bind(View.inflate(this, R.layout.view_empty_img, null));
        if (viewEmptyImgBinding != null) {
            viewEmptyImgBinding.tvMessageOne.setText("暂无奖励记录");
            viewEmptyImgBinding.tvMessageTwo.setText("快去邀请合伙人吧～");
            recordAdapter.setEmptyView(viewEmptyImgBinding.getRoot());
        }
        binding.rvRecord.setAdapter(recordAdapter);

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before fetching. If the request fails, the view model steps
                // pageNo back, so the same page is asked for again next time.
                viewModel.pageNo++;
                viewModel.getRecordList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passes isShow false, so only the refresh header shows progress, not the loading
                // dialog.
                viewModel.pageNo = 1;
                viewModel.getRecordList(false);
            }
        });
        binding.llFilter.setOnClickListener(view -> binding.llFilter.setVisibility(View.GONE));
        binding.tvTitle.setOnClickListener(view -> clickFilter());
    }

    private void clickFilter() {
        if (binding.llFilter.getVisibility() == View.VISIBLE) {
            binding.llFilter.setVisibility(View.GONE);
        } else {
            binding.llFilter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void observeData() {
        viewModel.recordAdapterData.observe(this, unused -> recordAdapter.notifyDataSetChanged());
        // An empty page ends load-more. Picking a month re-enables it.
        viewModel.noMoreData.observe(this, unused -> binding.smartRefreshLayout.finishLoadMoreWithNoMoreData());
        viewModel.wbMonthData.observe(this, unused -> wCoinDateFilterAdapter.notifyDataSetChanged());
        // The requests start only after all three observers are registered, so their signals reach
        // this screen.
        viewModel.getWBMonth();
        viewModel.getRecordList(true);
    }

    @Override
    public void closeAll() {
        // Stops both the refresh and the load-more indicator, whichever of them is running.
        super.closeAll();
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_my_partner_reward;
    }
}
