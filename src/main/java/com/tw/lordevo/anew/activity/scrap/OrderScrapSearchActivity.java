/*
 * Runs a keyword search over scrap orders and shows the paged results, using the same view model,
 * adapter and item-button handling as the order list. The keyword comes once from the "content"
 * intent extra and is stored in the view model, which adds it to every request. The first page
 * loads in observeData. tvGoto, pull-to-refresh and load-more all reuse that keyword and change
 * only the page number.
 */
package com.tw.lordevo.anew.activity.scrap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.OrderScrapAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.entity.OrderScrapBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.databinding.ActivitySearchScrapBinding;
import com.tw.lordevo.databinding.ViewEmptySearchBinding;
import com.tw.lordevo.ui.ChecklogisticsActivity;
import com.tw.lordevo.ui.OldForNewServiceActivity;

import java.util.List;

public class OrderScrapSearchActivity extends BaseActivity<ActivitySearchScrapBinding, OrderScrapViewModel>{


    private OrderScrapAdapter recordAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        // With no keyword, the view model sends no keyword field, so the request is the same as an
        // unfiltered list of filter 0.
        String content = getIntent().getStringExtra("content");
        if (MyStringUtils.isNotEmpty(content)){
            viewModel.keyword = content;
            binding.tvContent.setText(content);
        }
        // Tapping the search bar closes this screen and returns to the screen that opened it.
        binding.llSearch.setOnClickListener(v -> finish());

        // Reloads page 1 with the loading dialog. Load-more is re-enabled first, because an
        // earlier empty page may have shut it off.
        binding.tvGoto.setOnClickListener(v -> {
            binding.smartRefreshLayout.setNoMoreData(false);
            viewModel.pageNo = 1;
            viewModel.orderScrapList(true);
        });


        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        // Shares the view model's list, which is filled in place by orderScrapList.
        recordAdapter = new OrderScrapAdapter(this,viewModel.orderScrapBeanList);
        // The search empty view is used as it is inflated, with no message set here.
        ViewEmptySearchBinding viewEmptyBinding = DataBindingUtil.bind(View.inflate(this, R.layout.view_empty_search, null));
        if (viewEmptyBinding != null) {
            recordAdapter.setEmptyView(viewEmptyBinding.getRoot());
        }
        binding.rvRecord.setAdapter(recordAdapter);

        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks the position against the current list, which a refresh may have changed
                // since the row was drawn.
                if (viewModel.orderScrapBeanList.size() > position) {
                    OrderScrapBean orderScrapBean = viewModel.orderScrapBeanList.get(position);
                    if (orderScrapBean != null) {
                        if (view.getId() == R.id.tvSubmit) {
                            // Only orders with is_scrap above 0 respond to submit. A status of -1
                            // is sent with an empty reason.
                            if (orderScrapBean.getIs_scrap() > 0) {
                                if (orderScrapBean.getScrap_status() == -1) {
                                    OldForNewServiceActivity.open(mContext, orderScrapBean.getId(), -1, "");
                                }else{
                                    OldForNewServiceActivity.open(mContext, orderScrapBean.getId(), orderScrapBean.getScrap_status(), orderScrapBean.getReason());
                                }
                            }
                        } else if (view.getId()==R.id.tvCheck) {
                            // Opens logistics with the order's sn, id, item count, the first
                            // item's image if there is one, and a fixed status of 1.
                            Intent intent = new Intent(mContext, ChecklogisticsActivity.class);
                            intent.putExtra("sn", orderScrapBean.getSn());
                            intent.putExtra("id", orderScrapBean.getId());
                            intent.putExtra("item_size", orderScrapBean.getItems_size());
                            List<OrderScrapBean.ItemsDTO> items = orderScrapBean.getItems();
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

        // Neither path shows the loading dialog. The view model steps pageNo back if a later page
        // fails, so load-more retries the same page.
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                viewModel.pageNo += 1;
                viewModel.orderScrapList(false);
            }

            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                viewModel.pageNo = 1;
                viewModel.orderScrapList(false);
            }
        });
    }

    @Override
    public void observeData() {
        viewModel.recordAdapterData.observe(this, unused -> recordAdapter.notifyDataSetChanged());
        // Fired when a page comes back empty, which stops further load-more until tvGoto resets
        // it.
        viewModel.noMoreData.observe(this, unused -> {
            binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
        });
        // Initial search for the keyword read in initView, which runs before this call.
        viewModel.orderScrapList(true);
    }

    /**
     * Ends both refresh indicators after the base class's handling.
     */
    @Override
    public void closeAll() {
        super.closeAll();
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_search_scrap;
    }
}
