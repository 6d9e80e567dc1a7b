/*
 * Shows one order's items in two lists: those still waiting for a follow-up review and those
 * already followed up. The order id comes from the "orderid" extra and is stored in the view
 * model. The adapters read the view model's lists directly, and they are redrawn when its
 * recordAdapterData event fires. Tapping an item's follow-up button opens DoEvaluateActivity with
 * request code 0. A RESULT_OK from that screen makes this one finish with RESULT_OK too, so its
 * own caller can reload.
 */
package com.tw.lordevo.anew.activity.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.OrderCenterAgainAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.entity.OrderCenterBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.databinding.ActivityEvaluateAgainListBinding;

/**
 * 类描述：追评列表
 */
public class EvaluateAgainListActivity extends BaseActivity<ActivityEvaluateAgainListBinding, EvaluateAgainListViewModel> {

    /**
     * Backs rvRecord with the items still waiting for a follow-up; it holds the view model's list
     * object itself, so new data only needs a notify call.
     */
    private OrderCenterAgainAdapter recordAdapter;
    /**
     * Backs rvRecordAlready with the items already followed up; setAlready(true) switches its rows
     * to that mode.
     */
    private OrderCenterAgainAdapter alreadyAdapter;

    @Override
    public int initContentView() {
        return R.layout.activity_evaluate_again_list;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used when DoEvaluateActivity is launched below; passing
        // RESULT_OK on lets EvaluateCenterActivity reload its page after a successful follow-up.
        if(resultCode==Activity.RESULT_OK && requestCode==0){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("追加评价");
        llTitle.setBackgroundColor(ColorUtils.getColor(R.color.main_bg));
        Bundle bundle = getIntent().getExtras();
        // Without extras, orderid stays null, and getRecordList then sends no request at all.
        if(bundle!=null){
            viewModel.orderid = bundle.getString("orderid");
        }
        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new OrderCenterAgainAdapter(this, viewModel.orderCenterBeanList);
        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.tvAgainBtn){
                    // The bounds check skips clicks whose position no longer exists in the current
                    // list.
                    if(viewModel.orderCenterBeanList.size()>position){
                        OrderCenterBean item = viewModel.orderCenterBeanList.get(position);
                        // Items without a review id cannot be followed up, so the click is
                        // ignored.
                        if(MyStringUtils.isNotEmpty(item.getReview_id())){
                            Bundle bundle = new Bundle();
                            bundle.putString("reviewid", item.getReview_id());
                            ActivityUtils.startActivityForResult(bundle, EvaluateAgainListActivity.this.activity, DoEvaluateActivity.class, 0);
                        }
                    }
                }
            }
        });
        binding.rvRecord.setAdapter(recordAdapter);
        binding.rvRecordAlready.setLayoutManager(new LinearLayoutManager(this));
        alreadyAdapter = new OrderCenterAgainAdapter(this, viewModel.alreadyList);
        alreadyAdapter.setAlready(true);
        binding.rvRecordAlready.setAdapter(alreadyAdapter);
        // Only pull-to-refresh is offered, because getRecordList has no paging.
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passing false skips the loading dialog, since the refresh header already shows
                // progress.
                viewModel.getRecordList(false);
            }
        });
    }

    @Override
    public void observeData() {
        viewModel.recordAdapterData.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                recordAdapter.notifyDataSetChanged();
                alreadyAdapter.notifyDataSetChanged();
                // The "already" header and its list are shown or hidden together, based only on
                // whether alreadyList has any entries.
                if(viewModel.alreadyList.size()>0){
                    binding.llAlready.setVisibility(View.VISIBLE);
                    binding.rvRecordAlready.setVisibility(View.VISIBLE);
                }else{
                    binding.llAlready.setVisibility(View.GONE);
                    binding.rvRecordAlready.setVisibility(View.GONE);
                }
            }
        });
        // The first load runs after the observer is registered, so its result reaches the
        // observer.
        viewModel.getRecordList(true);
    }

    @Override
    public void closeAll() {
        super.closeAll();
        // Ends the pull-to-refresh animation along with the base cleanup.
        binding.smartRefreshLayout.finishRefresh();
    }
}
