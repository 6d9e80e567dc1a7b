/*
 * Shows one new-product flash-sale session and lets the user switch to the next session, filter by
 * category, open a product or share the session. NewSaleViewModel holds the state and runs the
 * requests, and this activity redraws from its events: nextData starts the countdowns and shows or
 * hides the next-session tab, initTopData refreshes the banner and category bar, and
 * recordAdapterData refreshes the product list and labels. Every reload goes through
 * getActivityInfo after seckillid and categoryid are set, and the first load starts only from
 * observeData, once all observers are registered.
 */
package com.tw.lordevo.anew.activity.newsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.goods.SecKillGoodsActivity;
import com.tw.lordevo.anew.adapter.NewSaleProductAdapter;
import com.tw.lordevo.anew.adapter.NewSaleTypeAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.dialog.NewSaleOverDialog;
import com.tw.lordevo.anew.dialog.ShareWechatProductDialog;
import com.tw.lordevo.anew.entity.NewSaleBean;
import com.tw.lordevo.anew.entity.NewSaleProductBean;
import com.tw.lordevo.anew.utils.ClickDebounceUtil;
import com.tw.lordevo.anew.utils.MyDateUtils;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.anew.widget.MyCountDownTimer;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.databinding.ActivityNewSaleBinding;
import com.tw.lordevo.ui.ShowGoodsActivity;
import com.tw.lordevo.ui.UILApplication;

/**
 * 新品首发
 */
public class NewSaleActivity extends BaseActivity<ActivityNewSaleBinding, NewSaleViewModel> {

    /**
     * Session id from the launching intent's "id" extra; switching back to the current session
     * copies it into viewModel.seckillid again.
     */
    private String id = "";

    private NewSaleTypeAdapter newSaleTypeAdapter;
    private NewSaleProductAdapter newSaleProductAdapter;

    /**
     * Counts down the current session into tvTime; its finish either ends the page or reloads the
     * session.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Counts down the next session into tvTime2; its finish does nothing.
     */
    private MyCountDownTimer myCountDownTimer2;
    /**
     * Created on first use with the share data loaded at that moment, then reused on each later
     * tap.
     */
    private ShareWechatProductDialog shareWechatDialog;
    private NewSaleOverDialog newSaleOverDialog;

    /**
     * Both detail pages are opened with request code 0, so returning from either reloads the list
     * without a spinner over the bar or a scroll to the top.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            // isBack is true, so recordAdapterData keeps the list position; isTopBar is false, so
            // the category bar and timers are left as they are.
            viewModel.getActivityInfo(false, true, true);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setWhiteStatusBarTextColor(true);

        myCountDownTimer = new MyCountDownTimer(getLifecycle()).setMyTimerListener(new MyCountDownTimer.MyTimerListener() {
            @Override
            public void onTick(long l) {
                MyDateUtils.setDayTime(l, binding.tvTime);
            }

            @Override
            public void onFinish() {
                // Buy flag 1 means the current session was on sale, so reaching zero means it has
                // ended; otherwise the countdown was to its start and the session is reloaded from
                // the first category.
                if (viewModel.curBuyFlag == 1) {
                    showNewSaleOverDialog();
                } else {
                    viewModel.seckillid = id;
                    viewModel.categoryid = "0";
                    viewModel.nextid = "";
                    binding.tvTime.setVisibility(View.VISIBLE);
                    binding.tvTime2.setVisibility(View.GONE);
                    binding.tvOne.setSelected(true);
                    binding.tvTwo.setSelected(false);
                    viewModel.isNext = false;

                    // isTopBar is true so curBuyFlag, the timers and the category bar are
                    // refreshed for the session that has just started.
                    viewModel.getActivityInfo(true, true, false);
                }
            }
        });
        myCountDownTimer2 = new MyCountDownTimer(getLifecycle()).setMyTimerListener(new MyCountDownTimer.MyTimerListener() {
            @Override
            public void onTick(long l) {
                MyDateUtils.setDayTime(l, binding.tvTime2);
            }

            @Override
            public void onFinish() {

            }
        });

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // When the extra is absent both become null, and getActivityInfo then sends no
            // request.
            id = bundle.getString("id");
            viewModel.seckillid = bundle.getString("id");
        }

        binding.llShare.setOnClickListener(v -> {
            if (UILApplication.getInstance().isLogin()) {
                // Share data is fetched only once; the shareData event opens the dialog when the
                // request returns.
                if (viewModel.curSeckillShareBean != null) {
                    showShareWechatDialog();
                } else {
                    viewModel.getShareData();
                }
            } else {
                MyToastUtils.showToast(R.string.please_login1);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvTopBar.setLayoutManager(linearLayoutManager);
        newSaleTypeAdapter = new NewSaleTypeAdapter(this, viewModel.categoryListDTOList);
        newSaleTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a tap on a position the list no longer holds.
                if (viewModel.categoryListDTOList.size() > position) {
                    // Exactly one category stays selected: all are cleared before the tapped one
                    // is marked.
                    for (NewSaleBean.CategoryListDTO categoryListDTO : viewModel.categoryListDTOList) {
                        categoryListDTO.setSelected(false);
                    }
                    NewSaleBean.CategoryListDTO dto = viewModel.categoryListDTOList.get(position);
                    dto.setSelected(true);
                    viewModel.categoryid = dto.getCategory_id();
                    newSaleTypeAdapter.notifyDataSetChanged();

                    // isTopBar is false here, because rebuilding the bar from the response would
                    // mark the first category selected again.
                    viewModel.getActivityInfo(false, true, false);
                }
            }
        });
        binding.rvTopBar.setAdapter(newSaleTypeAdapter);

        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        newSaleProductAdapter = new NewSaleProductAdapter(this, viewModel.productBeanList);
        newSaleProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (viewModel.productBeanList.size() > position) {
                    NewSaleProductBean newSaleProductBean = viewModel.productBeanList.get(position);
                    // Products of the next session are only listed, so taps on them do nothing.
                    if (!viewModel.isNext) {
                        // Products with shortPeriod 1 open the flash-sale page; the rest open the
                        // normal goods page.
                        if (newSaleProductBean.getShortPeriod() == 1) {
                            goSecKillDetail(newSaleProductBean.getProduct_id());
                        } else {
                            // A product whose sold count has reached its quota, e.g. 50 of 50,
                            // opens without the activity flag; at 49 of 50 it opens as an activity
                            // product.
                            if (newSaleProductBean.getSeckilled_qty() >= newSaleProductBean.getSeckill_qty()) {
                                goGoodsDetail(newSaleProductBean.getProduct_id(), false);
                            } else {
                                goGoodsDetail(newSaleProductBean.getProduct_id(), true);
                            }
                        }
                    }
                }
            }
        });
        binding.rvRecord.setAdapter(newSaleProductAdapter);

        //刷新回调
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads the current category without a spinner or top-bar refresh and
                // scrolls back to the top; closeAll ends the pull animation.
                viewModel.getActivityInfo(false, false, false);
            }
        });
    }

    /**
     * 打开商品详情
     *
     * @param productid 商品id
     * @param isActive  为 true 时按活动商品进入
     */
    private void goGoodsDetail(String productid, boolean isActive) {
        // Repeated taps are dropped by ClickDebounceUtil so the page is not started twice.
        if (ClickDebounceUtil.isOKClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("productid", productid);
            // Passes whichever session is selected at the time, current or next.
            bundle.putString("secKillId", viewModel.seckillid);
            bundle.putInt("status", 1);
            bundle.putInt("is_common", 1);
            if (isActive) {
                bundle.putInt("activity_type", 1);
            }
            // Request code 0 is what onActivityResult reloads on.
            ActivityUtils.startActivityForResult(bundle, activity, ShowGoodsActivity.class, 0);
        }
    }

    /**
     * Opens the flash-sale detail page for a short-period product of the selected session.
     */
    private void goSecKillDetail(String productid) {
        if (ClickDebounceUtil.isOKClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("productid", productid);
            bundle.putString("secKillId", viewModel.seckillid);
            ActivityUtils.startActivityForResult(bundle, activity, SecKillGoodsActivity.class, 0);
        }
    }

    private void showShareWechatDialog() {
        // Null when the share request has not yet returned data.
        if (viewModel.curSeckillShareBean != null) {
            if (shareWechatDialog == null) {
                shareWechatDialog = new ShareWechatProductDialog(this, viewModel.curSeckillShareBean);
            }
            shareWechatDialog.show();
        }
    }

    @Override
    public void observeData() {
        // Lets the ViewModel switch sessions through doSelect.
        viewModel.selectData.observe(this, position -> {
            doSelect(position);
        });
        viewModel.shareData.observe(this, unused -> {
            showShareWechatDialog();
        });

        viewModel.nextData.observe(this, unused -> {
            // A time of 0 or less starts no countdown; isNext picks which of the two timers and
            // labels it drives.
            if (viewModel.curNewSaleBean.getTime() > 0) {
                if (viewModel.isNext) {
                    myCountDownTimer2.createTimer(viewModel.curNewSaleBean.getTime());
                } else {
                    myCountDownTimer.createTimer(viewModel.curNewSaleBean.getTime());
                }
            }

            // The next-session tab shows only when nextid compares greater than 0; otherwise the
            // no-next-session notice shows instead.
            if (MyMathUtils.bigCompareTo(viewModel.nextid, "0", 0) > 0) {
                binding.tvTwo.setVisibility(View.VISIBLE);
                binding.llNoNext.setVisibility(View.GONE);
            } else {
                binding.tvTwo.setVisibility(View.GONE);
                binding.llNoNext.setVisibility(View.VISIBLE);
            }
        });
        viewModel.initTopData.observe(this, unused -> {
            // The banner is loaded only when the response has one, so an empty value keeps the
            // previous image.
            if (MyStringUtils.isNotEmpty(viewModel.curNewSaleBean.getBanner())) {
                Glide.with(this)
                        .load(viewModel.curNewSaleBean.getBanner())
                        .apply(ImageLoaderConfig.options_rounded_8dp)
                        .into(binding.ivBanner);
            }

            newSaleTypeAdapter.notifyDataSetChanged();
        });
        viewModel.recordAdapterData.observe(this, isBack -> {
            // The adapter gets the session mode and the buy flag of the latest response so it can
            // draw its items to match.
            newSaleProductAdapter.setNext(viewModel.isNext, viewModel.curNewSaleBean.getBuy_flag());
            newSaleProductAdapter.notifyDataSetChanged();

            // tvOne labels the current session, so it is updated only while that session is shown,
            // from curBuyFlag.
            if (!viewModel.isNext) {
                if (viewModel.curBuyFlag == 1) {
                    binding.tvOne.setText("抢购中");
                } else {
                    binding.tvOne.setText("即将开始");
                }
            }
            // Buy flag 1 means the shown session is on sale and the timer counts to its end; any
            // other value counts to its start.
            if (viewModel.curNewSaleBean.getBuy_flag() == 1) {
                binding.tvTimeTxt.setText("距结束还剩 ");
            } else {
                binding.tvTimeTxt.setText("距开始还剩 ");
            }

            // Category and session changes pass isBack false and jump to the top; returning from a
            // detail page keeps the position.
            if (!isBack) {
                binding.rvRecord.scrollToPosition(0);
            }
        });

        // Loads the current session as the first request; it runs after the observers above are
        // registered so its events reach them.
        doSelect(1);
    }

    private void showNewSaleOverDialog() {
        if (newSaleOverDialog == null) {
            newSaleOverDialog = new NewSaleOverDialog(this);
            // Confirming the session-over dialog closes this page.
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

    /**
     * 选中结果
     *
     * @param pos 1 为当前场次，其他为下一场
     */
    private void doSelect(int pos) {
        if (pos == 1) {
            binding.tvOne.setSelected(true);
            binding.tvTwo.setSelected(false);
            // The current session uses the id from the intent, the next session uses nextid.
            viewModel.seckillid = id;
            binding.tvTime.setVisibility(View.VISIBLE);
            binding.tvTime2.setVisibility(View.GONE);
            viewModel.isNext = false;
        } else {
            binding.tvOne.setSelected(false);
            binding.tvTwo.setSelected(true);
            viewModel.seckillid = viewModel.nextid;
            binding.tvTime.setVisibility(View.GONE);
            binding.tvTime2.setVisibility(View.VISIBLE);
            viewModel.isNext = true;
        }

        // Each switch restarts at category "0" and reloads with the top bar and a spinner.
        viewModel.categoryid = "0";
        viewModel.getActivityInfo(true, true, false);
    }

    /**
     * 关闭分享弹窗
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareWechatDialog != null) {
            shareWechatDialog.dismiss();
        }
    }

    @Override
    public void closeAll() {
        super.closeAll();
        // Also ends the pull-to-refresh animation whenever the base class closes its loading
        // state.
        binding.smartRefreshLayout.finishRefresh();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_new_sale;
    }
}
