/*
 * Shows the product list of one seckill event, whose id comes from the launching intent's
 * "sec_kill_id" extra, and keeps it in step with the view model. initView sets up a countdown
 * timer, the list adapter over the view model's shared productBeanList and pull-to-refresh.
 * observeData subscribes to the recordAdapterData event and then starts the first load with a
 * loading indicator. Each loaded result sets buy_flag and the time label, and restarts the timer;
 * when the timer finishes, a dialog closes the screen. Tapping an item opens product detail for
 * result with request code 0, and coming back re-fetches the list.
 */
package com.tw.lordevo.anew.activity.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.SecKillGoodsAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.dialog.NewSaleOverDialog;
import com.tw.lordevo.anew.entity.NewSaleProductBean;
import com.tw.lordevo.anew.utils.ClickDebounceUtil;
import com.tw.lordevo.anew.utils.MyDateUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.anew.widget.MyCountDownTimer;
import com.tw.lordevo.databinding.ActivityAfterSaleSecKillBinding;
import com.tw.lordevo.ui.ShowGoodsActivity;

public class AfterSaleSeckillActivity extends BaseActivity<ActivityAfterSaleSecKillBinding, AfterSaleSeckillViewModel> {

    private SecKillGoodsAdapter newSaleProductAdapter;
    private NewSaleOverDialog newSaleOverDialog;
    private MyCountDownTimer myCountDownTimer;
    /**
     * Copied from the latest loaded event bean; 1 lets items open their detail, any other value
     * (including the default 0 before the first load) only shows a toast.
     */
    private int buy_flag;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one goGoodsDetail uses, so returning from a detail screen
        // re-fetches the list quietly, without the loading indicator.
        if (requestCode == 0) {
            viewModel.getAllAfterSaleSecKill(false);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        myCountDownTimer = new MyCountDownTimer(getLifecycle()).setMyTimerListener(new MyCountDownTimer.MyTimerListener() {
            @Override
            public void onTick(long time) {
                // Each tick writes the remaining time into tvTime through MyDateUtils.
                MyDateUtils.setDayTime(time, binding.tvTime);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the over dialog is shown; its OK button closes this
                // screen.
                showNewSaleOverDialog();
            }
        });

        // Without extras sec_kill_id stays "", and the view model then skips every request, so the
        // list stays empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            viewModel.sec_kill_id = extras.getString("sec_kill_id");
        }

        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the view model's own list instance, so the view model's clear and
        // addAll followed by notifyDataSetChanged in observeData are what update the rows.
        newSaleProductAdapter = new SecKillGoodsAdapter(this, viewModel.productBeanList);
        newSaleProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check drops a click whose position no longer exists in the list.
                if (viewModel.productBeanList.size() > position) {
                    NewSaleProductBean productBean = viewModel.productBeanList.get(position);
                    if (buy_flag == 1) {
                        // Sold out when the sold count reaches the quota: with 10 of 10 sold the
                        // detail opens without activity_type, while with 9 of 10 it opens with the
                        // seckill marker.
                        if (productBean.getSeckilled_qty() >= productBean.getSeckill_qty()) {
                            goGoodsDetail(productBean.getProduct_id(), false);
                        } else {
                            goGoodsDetail(productBean.getProduct_id(), true);
                        }
                    } else {
                        MyToastUtils.showToastView("活动未开始");
                    }
                }
            }
        });
        binding.rvRecord.setAdapter(newSaleProductAdapter);
        // Only pull-to-refresh is active; it reloads the whole list without the loading indicator.
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.getAllAfterSaleSecKill(false);
            }
        });
    }

    private void goGoodsDetail(String product_id, boolean isActive) {
        // The debounce check drops rapid repeat taps; the detail starts for result with code 0,
        // which onActivityResult matches to trigger a reload.
        if (ClickDebounceUtil.isOKClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("productid", product_id);
            bundle.putInt("status", 1);
            bundle.putInt("is_common", 1);
            if (isActive) {
                bundle.putInt("activity_type", 1);//1是秒杀
            }
            ActivityUtils.startActivityForResult(bundle, activity, ShowGoodsActivity.class, 0);
        }
    }

    @Override
    public void observeData() {
        // Fires after each successful load that returned a non-null bean; the list itself was
        // already refilled by the view model.
        viewModel.recordAdapterData.observe(this, unused -> {
            if (viewModel.curAfterSaleSeckillBean != null) {
                buy_flag = viewModel.curAfterSaleSeckillBean.getBuy_flag();
                newSaleProductAdapter.setBuyFlag(buy_flag);
                if (buy_flag == 1) {
                    binding.tvTimeTxt.setText("限时抢 ");
                } else {
                    binding.tvTimeTxt.setText("距开始 ");
                }

                // createTimer is only called for a positive time; zero or a negative value makes
                // no new call.
                if (viewModel.curAfterSaleSeckillBean.getTime() > 0) {
                    myCountDownTimer.createTimer(viewModel.curAfterSaleSeckillBean.getTime());
                }
            }
            newSaleProductAdapter.notifyDataSetChanged();
        });

        // Issued after the observer is registered, and it is the only load that shows the loading
        // indicator.
        viewModel.getAllAfterSaleSecKill(true);
    }

    private void showNewSaleOverDialog() {
        // The dialog is created once and reused if the timer finishes again.
        if (newSaleOverDialog == null) {
            newSaleOverDialog = new NewSaleOverDialog(this);
            newSaleOverDialog.setClickListener(new NewSaleOverDialog.ClickListenerInterface() {
                @Override
                public void doOK() {
                    newSaleOverDialog.dismiss();
                    finish();
                }
            });
        }
        newSaleOverDialog.show();
    }

    @Override
    public void closeAll() {
        super.closeAll();
        // Besides the base behaviour, this stops the pull-to-refresh animation started by a swipe.
        binding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_after_sale_sec_kill;
    }
}
