/*
 * Lists the user's feedback messages with pull-to-refresh and paged load-more, and opens a
 * message's detail screen when it is tapped. Paging state lives in the view model's pageNo. This
 * screen resets it to 1 or increments it before each request, and the view model moves it back on
 * failure. The adapter is given the view model's feedbackBeanList. recordAdapterData triggers
 * notifyDataSetChanged, and noMoreData ends further load-more.
 */
package com.tw.lordevo.anew.activity.message;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.FeedbackListAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.databinding.ActivityFeedbackListBinding;
import com.tw.lordevo.databinding.ViewEmptyBinding;

public class FeedbackListActivity extends BaseActivity<ActivityFeedbackListBinding, FeedBackListViewModel> {
    private FeedbackListAdapter recordAdapter;

    @Override
    public int initContentView() {
        return R.layout.activity_feedback_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("反馈消息");
        llTitle.setBackgroundColor(ColorUtils.getColor(R.color.main_bg));

        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new FeedbackListAdapter(this, viewModel.feedbackBeanList);

        // The empty view is attached only when binding the inflated layout succeeds. Otherwise the
        // list has no placeholder.
        ViewEmptyBinding emptyBinding = DataBindingUtil.bind(View.inflate(this, R.layout.view_empty, null));
        if (emptyBinding != null) {
            emptyBinding.tvMessage.setText("暂无消息");
            recordAdapter.setEmptyView(emptyBinding.getRoot());
        }
        binding.rvRecord.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions past the end of the list and records with an empty id are ignored, so a
            // detail screen never opens without an id to load.
            if (viewModel.feedbackBeanList.size() > position) {
                if (MyStringUtils.isNotEmpty(viewModel.feedbackBeanList.get(position).getId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", viewModel.feedbackBeanList.get(position).getId());
                    ActivityUtils.startActivity(bundle, FeedbackDetailActivity.class);
                    // The OK result is set each time a detail screen is opened, and it stays set
                    // when this screen finishes.
                    setResult(RESULT_OK);
                }
            }
        });

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request. The view model decrements it again if that page
                // fails.
                viewModel.pageNo++;
                viewModel.feedbackList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the view model replace the list instead of appending to it.
                viewModel.pageNo = 1;
                viewModel.feedbackList(false);
            }
        });
    }

    @Override
    public void observeData() {
        viewModel.recordAdapterData.observe(this, unused -> {
            recordAdapter.notifyDataSetChanged();
        });
        viewModel.noMoreData.observe(this, unused -> {
            binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
        });
        // Only this first load shows the loading dialog. The pull gestures use the refresh
        // layout's own indicator instead.
        viewModel.feedbackList(true);
    }

    @Override
    public void closeAll() {
        // Ends both the refresh state and the load-more state, whichever one started the request.
        super.closeAll();
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
    }
}
