/*
 * Evaluation center with three tabs: 0 is orders waiting for a review, 1 is items that can get a
 * follow-up, and 2 is reviews already written. Tabs 0 and 1 share rvRecord and
 * orderCenterBeanList, and the adapter is told the active tab through setPos. Tab 2 uses
 * rvRecordAlready and alreadyBeanList. doSelect stores the tab in viewModel.curPos, resets pageNo
 * to 1 and loads. Pull-to-refresh and load-more then change pageNo. Child screens are started with
 * request code 0; a RESULT_OK reloads page 1. Hiding a review goes through a confirmation dialog
 * and the view model's hideData event.
 */
package com.tw.lordevo.anew.activity.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.OrderCenterAdapter;
import com.tw.lordevo.anew.adapter.OrderCenterAlreadyAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.dialog.CommonTipDialog;
import com.tw.lordevo.anew.entity.OrderCenterBean;
import com.tw.lordevo.anew.utils.EventBusUtils;
import com.tw.lordevo.anew.utils.MyActivityUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.databinding.ActivityEvaluateCenterBinding;
import com.tw.lordevo.databinding.ViewEmptyGoBinding;
import com.tw.lordevo.event.MainMoveEvent;

/**
 * 类描述：评价中心
 */
public class EvaluateCenterActivity extends BaseActivity<ActivityEvaluateCenterBinding, EvaluateCenterViewModel> {

    /**
     * Serves both tab 0 and tab 1; its rows and button meaning follow the position passed to
     * setPos.
     */
    private OrderCenterAdapter recordAdapter;
    /**
     * Tab to open first, read from the "defaultPos" extra; Bundle.getInt gives 0 when the key is
     * missing.
     */
    private int defaultPos = 0;
    private OrderCenterAlreadyAdapter alreadyAdapter;
    /**
     * At most one hide dialog is kept; a new one replaces the previous one.
     */
    private CommonTipDialog commonTipDialog;
    /**
     * Kept as a field so doSelect can change the shared empty view's message for tabs 0 and 1.
     */
    private ViewEmptyGoBinding viewEmptyBinding;

    @Override
    public int initContentView() {
        return R.layout.activity_evaluate_center;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DoEvaluateActivity and EvaluateAgainListActivity are both launched with request code 0;
        // after either succeeds, the current tab reloads from page 1 with the loading dialog.
        if(resultCode==Activity.RESULT_OK && requestCode==0){
            viewModel.pageNo = 1;
            viewModel.getRecordList(true);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("评价中心");
        llTitle.setBackgroundColor(ColorUtils.getColor(R.color.main_bg));
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            defaultPos = bundle.getInt("defaultPos");
        }
        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new OrderCenterAdapter(this, viewModel.orderCenterBeanList);
        // If binding the inflated empty layout gives null, the pending list is left without an
        // empty view.
        viewEmptyBinding = DataBindingUtil.bind(View.inflate(this, R.layout.view_empty_go, null));
        if(viewEmptyBinding!=null){
            viewEmptyBinding.tvMessage.setText("你还没有待评价订单哦~");
            // The go button posts MainMoveEvent(0) first and then navigates home.
            viewEmptyBinding.tvGo.setOnClickListener(view -> {
                EventBusUtils.postEvent(new MainMoveEvent(0));
                MyActivityUtils.goHome(mContext);
            });
            recordAdapter.setEmptyView(viewEmptyBinding.getRoot());
        }
        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.tvBtn){
                    if(viewModel.orderCenterBeanList.size()>position){
                        OrderCenterBean item = viewModel.orderCenterBeanList.get(position);
                        Bundle bundle = new Bundle();
                        // The button's action depends on the tab. In tab 0 it writes a first
                        // review, keyed by order id under "id". In tab 1 it opens the follow-up
                        // list when is_jump_list is 1, or goes straight to a follow-up by review
                        // id when it is 0. Any other value does nothing.
                        if(viewModel.curPos==0){
                            if(MyStringUtils.isNotEmpty(item.getOrder_id())){
                                bundle.putString("id",item.getOrder_id());
                                ActivityUtils.startActivityForResult(bundle, EvaluateCenterActivity.this.activity, DoEvaluateActivity.class, 0);
                            }
                        }else if(viewModel.curPos==1){
                            if(item.getIs_jump_list()==1){
                                if(MyStringUtils.isNotEmpty(item.getOrder_id())){
                                    bundle.putString("orderid",item.getOrder_id());
                                    ActivityUtils.startActivityForResult(bundle,EvaluateCenterActivity.this.activity, EvaluateAgainListActivity.class, 0);
                                }
                            }else if(item.getIs_jump_list()==0){
                                if(MyStringUtils.isNotEmpty(item.getReview_id())){
                                    bundle.putString("reviewid",item.getReview_id());
                                    ActivityUtils.startActivityForResult(bundle,EvaluateCenterActivity.this.activity, DoEvaluateActivity.class, 0);
                                }
                            }
                        }
                    }
                }
            }
        });
        binding.rvRecord.setAdapter(recordAdapter);

        binding.rvRecordAlready.setLayoutManager(new LinearLayoutManager(this));
        alreadyAdapter = new OrderCenterAlreadyAdapter(this, viewModel.alreadyBeanList);
        // Separate empty view for the reviewed tab; doSelect never changes its message.
        ViewEmptyGoBinding viewEmptyBinding2 = DataBindingUtil.bind(View.inflate(this, R.layout.view_empty_go, null));
        if(viewEmptyBinding2!=null){
            viewEmptyBinding2.tvMessage.setText("你还没有已评价订单哦~");
            viewEmptyBinding2.tvGo.setOnClickListener(view -> {
                EventBusUtils.postEvent(new MainMoveEvent(0));
                MyActivityUtils.goHome(mContext);
            });
            alreadyAdapter.setEmptyView(viewEmptyBinding2.getRoot());
        }
        alreadyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // After the bounds check, the follow-up button opens DoEvaluateActivity by review
                // id, and the hide area asks for confirmation first.
                if(viewModel.alreadyBeanList.size()>position){
                    OrderCenterBean item = viewModel.alreadyBeanList.get(position);
                    if(view.getId()==R.id.tvAgainBtn){
                        if(MyStringUtils.isNotEmpty(item.getReview_id())){
                            Bundle bundle = new Bundle();
                            bundle.putString("reviewid",item.getReview_id());
                            ActivityUtils.startActivityForResult(bundle,EvaluateCenterActivity.this.activity, DoEvaluateActivity.class, 0);
                        }
                    }else if(view.getId()==R.id.llHide){
                        showHideTipDialog(item);
                    }
                }
            }
        });
        binding.rvRecordAlready.setAdapter(alreadyAdapter);
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page, for example pageNo 2 after the first page,
                // without the loading dialog.
                viewModel.pageNo = viewModel.pageNo+1;
                viewModel.getRecordList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 1, which also makes the observers scroll the list to
                // the top.
                viewModel.pageNo = 1;
                viewModel.getRecordList(false);
            }
        });

        binding.llOne.setOnClickListener(view -> {doSelect(0);});
        binding.llTwo.setOnClickListener(view -> {doSelect(1);});
        binding.llThree.setOnClickListener(view -> {doSelect(2);});
    }

    private void showHideTipDialog(OrderCenterBean item){
        // Dismissing the old dialog first keeps two confirmation dialogs from stacking.
        if(commonTipDialog!=null){
            commonTipDialog.dismiss();
            commonTipDialog = null;
        }
        commonTipDialog = new CommonTipDialog(EvaluateCenterActivity.this, "隐藏评价？","隐藏后该评价不会出现在评价列表，且不可恢复和追评~","隐藏", false);
        // Confirming only sends the hide request; the dialog is closed by the hideData observer
        // once the request succeeds.
        commonTipDialog.setClickListener(() -> viewModel.hideEvaluate(item.getReview_id()));
        commonTipDialog.show();
    }

    /**
     * Resets all three tab headers and underlines, then highlights one of them; any pos other than
     * 0 or 1 selects the reviewed tab.
     */
    private void doSelect(int pos){
        viewModel.curPos = pos;
        binding.llOne.setSelected(false);
        binding.llTwo.setSelected(false);
        binding.llThree.setSelected(false);
        binding.line1.setVisibility(View.INVISIBLE);
        binding.line2.setVisibility(View.INVISIBLE);
        binding.line3.setVisibility(View.INVISIBLE);
        if(pos==0){
            binding.rvRecord.setVisibility(View.VISIBLE);
            binding.rvRecordAlready.setVisibility(View.GONE);
            binding.llOne.setSelected(true);
            binding.line1.setVisibility(View.VISIBLE);
            if(viewEmptyBinding!=null){
                viewEmptyBinding.tvMessage.setText("你还没有待评价订单哦~");
            }
        }else if(pos==1){
            binding.rvRecord.setVisibility(View.VISIBLE);
            binding.rvRecordAlready.setVisibility(View.GONE);
            binding.llTwo.setSelected(true);
            binding.line2.setVisibility(View.VISIBLE);
            if(viewEmptyBinding!=null){
                viewEmptyBinding.tvMessage.setText("你还没有可追评订单哦~");
            }
        }else{
            binding.rvRecord.setVisibility(View.GONE);
            binding.rvRecordAlready.setVisibility(View.VISIBLE);
            binding.llThree.setSelected(true);
            binding.line3.setVisibility(View.VISIBLE);
            if(viewEmptyBinding!=null){
                viewEmptyBinding.tvMessage.setText("你还没有已评价订单哦~");
            }
        }

        // Every tab switch reloads page 1 with the loading dialog, even when the same tab is
        // tapped again.
        viewModel.pageNo = 1;
        viewModel.getRecordList(true);
        // The adapter learns the tab only after the request has started, so rows drawn before the
        // response arrives may still use the previous mode.
        recordAdapter.setPos(pos);
    }

    @Override
    public void observeData() {
        viewModel.recordAdapterData.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                recordAdapter.notifyDataSetChanged();
                // Only first-page loads scroll back to the top, so load-more keeps the user's
                // scroll position.
                if(viewModel.pageNo==1){
                    binding.rvRecord.scrollToPosition(0);
                }
            }
        });
        viewModel.alreadyAdapterData.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                alreadyAdapter.notifyDataSetChanged();
                if(viewModel.pageNo==1){
                    binding.rvRecordAlready.scrollToPosition(0);
                }
            }
        });
        // Runs after a successful hide: it closes the dialog, shows a toast and reloads page 1 so
        // the hidden review is no longer listed.
        viewModel.hideData.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                if(commonTipDialog!=null){
                    commonTipDialog.dismiss();
                }
                MyToastUtils.showToastView("评价隐藏成功~");
                viewModel.pageNo = 1;
                viewModel.getRecordList(true);
            }
        });
        // The first tab is selected after all observers are registered, so the first load's result
        // is delivered to them.
        doSelect(defaultPos);
    }

    @Override
    public void closeAll() {
        super.closeAll();
        // Ends both the refresh and the load-more indicators, because either gesture may have
        // started the request.
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
    }
}
