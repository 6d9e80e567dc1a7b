/*
 * Shows a paged list of scrap orders with three filter tabs (0, 1, 2) and pull-to-refresh and
 * load-more. Paging and filter state live in OrderScrapViewModel. This screen changes pageNo or
 * after_type and then calls orderScrapList. The view model fills the list it shares with the
 * adapter, then fires recordAdapterData to redraw it and noMoreData to stop further loading. Item
 * buttons open either the scrap service screen or the logistics screen for the tapped order.
 */
package com.tw.lordevo.anew.activity.scrap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.search.SearchScrapHistoryActivity;
import com.tw.lordevo.anew.adapter.OrderScrapAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.dialog.RuleScrapDialog;
import com.tw.lordevo.anew.entity.OrderScrapBean;
import com.tw.lordevo.databinding.ActivityOrderScrapListBinding;
import com.tw.lordevo.databinding.ViewEmptyBinding;
import com.tw.lordevo.ui.ChecklogisticsActivity;
import com.tw.lordevo.ui.OldForNewServiceActivity;

import java.util.List;

public class OrderScrapActivity extends BaseActivity<ActivityOrderScrapListBinding, OrderScrapViewModel> {

    /**
     * Built in initView around the view model's list, so the list must not be swapped for a new
     * object.
     */
    private OrderScrapAdapter recordAdapter;
    /**
     * Created on the first tap of tvGoto and reused after that.
     */
    private RuleScrapDialog ruleScrapDialog;


    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        tvGoto.setOnClickListener(v -> showRule());

        binding.llSearch.setOnClickListener(v -> {
            ActivityUtils.startActivity(SearchScrapHistoryActivity.class);
        });


        // Tab "all" is selected first because the view model's after_type starts at 0.
        setSelect(binding.llAll);

        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list object that the view model clears and appends to; a
        // redraw is triggered by the recordAdapterData event.
        recordAdapter = new OrderScrapAdapter(this,viewModel.orderScrapBeanList);
        ViewEmptyBinding viewEmptyBinding = DataBindingUtil.bind(View.inflate(this, R.layout.view_empty, null));
        if (viewEmptyBinding != null) {
            viewEmptyBinding.tvMessage.setText("暂无订单");
            recordAdapter.setEmptyView(viewEmptyBinding.getRoot());
        }
        binding.rvRecord.setAdapter(recordAdapter);
        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A position can be past the end if the list was cleared by a refresh after the
                // row was drawn, so it is checked before get.
                if (viewModel.orderScrapBeanList.size() > position) {
                    OrderScrapBean orderScrapBean = viewModel.orderScrapBeanList.get(position);
                    if (orderScrapBean != null) {
                        if (view.getId() == R.id.tvSubmit) {
                            // Orders with is_scrap of 0 or less ignore the submit tap.
                            if (orderScrapBean.getIs_scrap() > 0) {
                                // A scrap_status of -1 opens the service screen with status -1 and
                                // an empty reason. Any other status passes the order's own status
                                // and reason.
                                if (orderScrapBean.getScrap_status() == -1) {
                                    OldForNewServiceActivity.open(mContext, orderScrapBean.getId(), -1, "");
                                }else{
                                    OldForNewServiceActivity.open(mContext, orderScrapBean.getId(), orderScrapBean.getScrap_status(), orderScrapBean.getReason());
                                }
                            }
                        } else if (view.getId()==R.id.tvCheck) {
                            Intent intent = new Intent(mContext, ChecklogisticsActivity.class);
                            intent.putExtra("sn", orderScrapBean.getSn());
                            intent.putExtra("id", orderScrapBean.getId());
                            intent.putExtra("item_size", orderScrapBean.getItems_size());
                            List<OrderScrapBean.ItemsDTO> items = orderScrapBean.getItems();
                            // The logistics screen gets an image only from the first item, and
                            // only when the order has items.
                            if (items!=null && items.size()>0){
                                intent.putExtra("image", items.get(0).getImage());
                            }
                            intent.putExtra("status", 1);
                            mContext.startActivity(intent);
                        }
                    }
                }
            }
        });


        // Refresh and load-more pass false so no loading dialog appears over the pull indicator.
        // closeAll stops both indicators.
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // If this page fails, the view model steps pageNo back. For example, a failed page
                // 3 leaves pageNo at 2, and the next load-more asks for page 3 again.
                viewModel.pageNo += 1;
                viewModel.orderScrapList(false);
            }

            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the view model clear the list before adding the reply.
                viewModel.pageNo = 1;
                viewModel.orderScrapList(false);
            }
        });

        binding.llAll.setOnClickListener(v -> {
            doFilter(0, binding.llAll);
        });

        binding.llOne.setOnClickListener(v -> {
            doFilter(1, binding.llOne);
        });

        binding.llTwo.setOnClickListener(v -> {
            doFilter(2, binding.llTwo);
        });


    }

    /**
     * Does nothing when the tapped tab is already the current filter, so a repeat tap sends no
     * request.
     */
    private void doFilter(int afterType, View view) {
        if (viewModel.after_type != afterType) {
            setSelect(view);
            viewModel.after_type = afterType;
            // Re-enables load-more, which an earlier empty page may have shut off with
            // finishLoadMoreWithNoMoreData.
            binding.smartRefreshLayout.setNoMoreData(false);
            // Resetting to page 1 makes the reply replace the old filter's rows. It also makes any
            // reply still in flight for a later page get dropped as stale.
            viewModel.pageNo = 1;
            viewModel.orderScrapList(true);
        }
    }


    private void showRule() {
        if (ruleScrapDialog == null) {
            ruleScrapDialog = new RuleScrapDialog(this);
        }
        ruleScrapDialog.show();
    }

    @Override
    public void observeData() {
        // The event carries no data; the adapter rereads the shared list.
        viewModel.recordAdapterData.observe(this, unused -> recordAdapter.notifyDataSetChanged());
        viewModel.noMoreData.observe(this, unused -> {
            binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
        });


        // First load for the default filter, with the loading dialog shown.
        viewModel.orderScrapList(true);
    }

    /**
     * Stops the refresh and load-more indicators after the base class's own handling.
     */
    @Override
    public void closeAll() {
        super.closeAll();
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_order_scrap_list;
    }


    /**
     * Clears all three tabs first, so only one tab is selected at any time.
     */
    private void setSelect(View view) {
        binding.llAll.setSelected(false);
        binding.llOne.setSelected(false);
        binding.llTwo.setSelected(false);
        view.setSelected(true);
    }
}
