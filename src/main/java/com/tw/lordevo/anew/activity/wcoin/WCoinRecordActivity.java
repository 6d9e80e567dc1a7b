/*
 * Shows the W-coin ledger, with two dropdown filters, record type and month, over a list that
 * supports pull-to-refresh and paging. All list data and paging state live in WCoinViewModel. The
 * activity writes the filter values and pageNo into it, calls getRecordList, and refreshes its
 * adapters when the view model's events fire. Both filter lists share the llFilter overlay, and
 * each header shows only its own list. closeAll is overridden so that each finished request also
 * stops the refresh and load-more animations.
 */
package com.tw.lordevo.anew.activity.wcoin;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.WBRecordAdapter;
import com.tw.lordevo.anew.adapter.WCoinDateFilterAdapter;
import com.tw.lordevo.anew.adapter.WCoinTypeFilterAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.entity.TypeBean;
import com.tw.lordevo.anew.entity.WBMonthBean;
import com.tw.lordevo.anew.utils.EventBusUtils;
import com.tw.lordevo.anew.utils.MyActivityUtils;
import com.tw.lordevo.databinding.ActivityWCoinRecordBinding;
import com.tw.lordevo.databinding.ViewEmptySearchGoBinding;
import com.tw.lordevo.event.MainMoveEvent;

import java.util.ArrayList;
import java.util.List;

public class WCoinRecordActivity extends BaseActivity<ActivityWCoinRecordBinding, WCoinViewModel> {

    private WBRecordAdapter recordAdapter;
    private WCoinTypeFilterAdapter wCoinTypeFilterAdapter;
    /**
     * The position of an entry in this list maps to the view model's type as position - 1.
     */
    private List<TypeBean> typeBeanList = new ArrayList<>();
    private WCoinDateFilterAdapter wCoinDateFilterAdapter;

    @Override
    public int initContentView() {
        return R.layout.activity_w_coin_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("W币明细");
        llTitle.setBackgroundColor(ColorUtils.getColor(R.color.main_bg));

        // The three entries map to type -1, 0 and 1. The first starts selected to match the view
        // model's default type of -1.
        typeBeanList.add(new TypeBean("所有记录",true));
        typeBeanList.add(new TypeBean("使用记录",false));
        typeBeanList.add(new TypeBean("获取记录",false));

        binding.rvOne.setLayoutManager(new LinearLayoutManager(this));
        wCoinTypeFilterAdapter = new WCoinTypeFilterAdapter(this,typeBeanList);
        binding.rvOne.setAdapter(wCoinTypeFilterAdapter);
        wCoinTypeFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (typeBeanList.size() > position) {
                // For example, tapping the third entry (position 2) sets type 1.
                viewModel.type = position - 1;
                for (TypeBean typeBean : typeBeanList) {
                    typeBean.setSelected(false);
                }
                typeBeanList.get(position).setSelected(true);
                wCoinTypeFilterAdapter.notifyDataSetChanged();
                binding.tvType.setText(typeBeanList.get(position).getType());
                binding.llFilter.setVisibility(View.GONE);
                // Scrolls to the top and clears the no-more-data state so load-more works again
                // for the new filter. Setting page 1 makes the view model replace the old list.
                binding.rvRecord.scrollToPosition(0);
                binding.smartRefreshLayout.setNoMoreData(false);
                viewModel.pageNo = 1;
                viewModel.getRecordList(true);
            }
        });

        binding.rvTwo.setLayoutManager(new LinearLayoutManager(this));
        // Given the view model's month list, which getWBMonth fills in place before firing
        // wbMonthData.
        wCoinDateFilterAdapter = new WCoinDateFilterAdapter(this,viewModel.wbMonthBeanList);
        binding.rvTwo.setAdapter(wCoinDateFilterAdapter);
        wCoinDateFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (viewModel.wbMonthBeanList.size() > position) {
                // The server gets the month_eh value, while tvDate shows month_zh for the same
                // entry.
                viewModel.cMonth = viewModel.wbMonthBeanList.get(position).getMonth_eh();
                for (WBMonthBean wbMonthBean : viewModel.wbMonthBeanList) {
                    wbMonthBean.setSelected(false);
                }
                viewModel.wbMonthBeanList.get(position).setSelected(true);
                wCoinDateFilterAdapter.notifyDataSetChanged();
                binding.tvDate.setText(viewModel.wbMonthBeanList.get(position).getMonth_zh());
                binding.llFilter.setVisibility(View.GONE);
                binding.rvRecord.scrollToPosition(0);
                binding.smartRefreshLayout.setNoMoreData(false);
                viewModel.pageNo = 1;
                viewModel.getRecordList(true);
            }
        });

        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new WBRecordAdapter(this,viewModel.wCoinRecordBeanList);

        // Empty view for the record list; its button posts MainMoveEvent(0) and then returns to
        // the home screen.
        ViewEmptySearchGoBinding searchGoBinding = DataBindingUtil.bind(View.inflate(this, R.layout.view_empty_search_go, null));
        if (searchGoBinding != null) {
            searchGoBinding.tvMessage.setText("暂无入账记录");
            searchGoBinding.tvGo.setOnClickListener(v -> {
                EventBusUtils.postEvent(new MainMoveEvent(0));
                MyActivityUtils.goHome(mContext);
            });
            recordAdapter.setEmptyView(searchGoBinding.getRoot());
        }

        binding.rvRecord.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener((adapter, view, position) -> {
        });

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; the view model steps it back if the
                // request fails, so the same page is asked for again.
                viewModel.pageNo++;
                viewModel.getRecordList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // false skips showLoading, since the refresh header already shows progress.
                viewModel.pageNo = 1;
                viewModel.getRecordList(false);
            }
        });

        // Tapping the overlay's background closes it.
        binding.llFilter.setOnClickListener(v -> binding.llFilter.setVisibility(View.GONE));
        // Each header toggles the overlay and then swaps the lists, so tapping the other header
        // while the overlay is open closes it.
        binding.llOne.setOnClickListener(v -> {
            clickFilter();
            binding.rvOne.setVisibility(View.VISIBLE);
            binding.rvTwo.setVisibility(View.GONE);
        });
        binding.llTwo.setOnClickListener(v -> {
            clickFilter();
            binding.rvOne.setVisibility(View.GONE);
            binding.rvTwo.setVisibility(View.VISIBLE);
        });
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

        viewModel.noMoreData.observe(this, unused -> binding.smartRefreshLayout.finishLoadMoreWithNoMoreData());

        viewModel.wbMonthData.observe(this, unused -> wCoinDateFilterAdapter.notifyDataSetChanged());

        // The first loads start only after the observers are attached, so their events reach the
        // adapters.
        viewModel.getWBMonth();
        viewModel.getRecordList(true);
    }

    @Override
    public void closeAll() {
        super.closeAll();
        // Stops both animations on every closeAll, whichever kind of load was running.
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
    }
}
