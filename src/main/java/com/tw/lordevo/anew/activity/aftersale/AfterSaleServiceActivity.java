/*
 * Shows an after-sale service page with service point details, a horizontal strip of seckill items
 * under a day/hour/minute/second countdown, and three tabs of goods. Everything is read from the
 * view model's curAfterSaleBean. observeData registers the recordAdapterData observer and then
 * calls doSelect(0); while the bean is still null, this asks the view model for getRecordList.
 * When the event fires, the header, the seckill strip and the list of the current tab are filled,
 * and later tab switches reuse the loaded bean without new requests. Item taps open
 * ShowGoodsActivity with flags chosen by list and tab, and the "more" link opens
 * AfterSaleSeckillActivity with the stored sec_kill_id.
 */
package com.tw.lordevo.anew.activity.aftersale;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.scrap.OrderScrapActivity;
import com.tw.lordevo.anew.adapter.AfterSaleGoodsAdapter;
import com.tw.lordevo.anew.adapter.AfterSaleSeckillAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.entity.AfterSaleBean;
import com.tw.lordevo.anew.entity.AfterSaleGoodsBean;
import com.tw.lordevo.anew.utils.ClickDebounceUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.widget.MyCountDownTimer;
import com.tw.lordevo.databinding.ActivityAfterSaleServiceBinding;
import com.tw.lordevo.ui.ShowGoodsActivity;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleServiceActivity extends BaseActivity<ActivityAfterSaleServiceBinding, AfterSaleServiceViewModel> {

    private AfterSaleGoodsAdapter recordAdapter;
    /**
     * Backing list of recordAdapter; setData refills it in place, so the adapter keeps the same
     * instance.
     */
    private List<AfterSaleGoodsBean> goodsBeanList = new ArrayList<>();
    public int curPos = -1;//0 是以旧换新  1是加价换新  2是热卖返现
    private MyCountDownTimer myCountDownTimer;
    /**
     * Taken from the last loaded seckill data; until then it is null and the "more" link does
     * nothing.
     */
    private String sec_kill_id;
    private AfterSaleSeckillAdapter seckillAdapter;
    private List<AfterSaleBean.SecKillDataDTO.ItemListDTO> itemListDTOList = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("售后及服务");
        myCountDownTimer = new MyCountDownTimer(getLifecycle()).setMyDayTimerListener(new MyCountDownTimer.MyDayTimerListener() {
            @Override
            public void onTick(long day, long hour, long minute, long second) {
                // Each part is padded to two digits: 5 shows "05" and 12 shows "12".
                if (day < 10) {
                    binding.tvDay.setText("0" + day);
                } else {
                    binding.tvDay.setText("" + day);
                }

                if (hour < 10) {
                    binding.tvHour.setText("0" + hour);
                } else {
                    binding.tvHour.setText("" + hour);
                }

                if (minute < 10) {
                    binding.tvMinute.setText("0" + minute);
                } else {
                    binding.tvMinute.setText("" + minute);
                }

                if (second < 10) {
                    binding.tvSecond.setText("0" + second);
                } else {
                    binding.tvSecond.setText("" + second);
                }
            }

            // The finish callback is empty, so the last shown digits stay on screen.
            @Override
            public void onFinish() {

            }
        });

        binding.rvSecKill.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        seckillAdapter = new AfterSaleSeckillAdapter(this, itemListDTOList);
        seckillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemListDTOList.size() > position) {
                    // Opens only after the debounce check and with a non-empty product id, always
                    // marked as seckill, and it expects no result back.
                    if (ClickDebounceUtil.isOKClick() && MyStringUtils.isNotEmpty(itemListDTOList.get(position).getProduct_id())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("productid", itemListDTOList.get(position).getProduct_id());
                        bundle.putInt("status", 1);
                        bundle.putInt("is_common", 1);
                        bundle.putInt("activity_type", 1);//1是秒杀
                        ActivityUtils.startActivity(bundle, ShowGoodsActivity.class);
                    }
                }
            }
        });
        binding.rvSecKill.setAdapter(seckillAdapter);

        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new AfterSaleGoodsAdapter(this, goodsBeanList);
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check drops a click whose position no longer exists in the list.
                if (AfterSaleServiceActivity.this.goodsBeanList.size() > position) {
                    AfterSaleGoodsBean bean = AfterSaleServiceActivity.this.goodsBeanList.get(position);
                    if (MyStringUtils.isNotEmpty(bean.getId())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("productid", bean.getId());
                        bundle.putInt("status", 1);
                        bundle.putInt("isafersale", 1);
                        // The flag follows the selected tab: tab 1 adds is_add_value, tab 0 adds
                        // is_old_for_new, and tab 2 adds is_sell_well.
                        if (curPos == 1) {
                            bundle.putInt("is_add_value", 1);
                        } else if (curPos == 0) {
                            bundle.putInt("is_old_for_new", 1);
                        } else if (curPos == 2) {
                            bundle.putInt("is_sell_well", 1);
                        }
                        ShowGoodsActivity.open(mContext, bundle);
                    }
                }
            }
        });
        binding.rvRecord.setAdapter(recordAdapter);

        // The three tabs map to doSelect positions 0, 1 and 2.
        binding.llOne.setOnClickListener(view -> doSelect(0));
        binding.llTwo.setOnClickListener(view -> doSelect(1));
        binding.clThree.setOnClickListener(view -> doSelect(2));

        // This button is only visible on tab 0, as doSelect sets it.
        binding.tvOrderManager.setOnClickListener(view -> {
            ActivityUtils.startActivity(OrderScrapActivity.class);
        });

        binding.llGoMore.setOnClickListener(view -> {
            // Does nothing until a load has stored a non-empty sec_kill_id.
            if (MyStringUtils.isNotEmpty(sec_kill_id)) {
                Bundle bundle = new Bundle();
                bundle.putString("sec_kill_id", sec_kill_id);
                ActivityUtils.startActivity(bundle, AfterSaleSeckillActivity.class);
            }
        });

        binding.consecutiveScrollerLayout.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollY, int oldScrollY, int scrollState) {
                // The button appears strictly between 1200 and 1400, or at 1400 or more when the
                // previous position was 1200 or less, and at 1200 or below it hides. Otherwise it
                // keeps its current state. For example, 1300 shows it and 1200 hides it.
                if (scrollY > 1200 && (scrollY < 1400 || oldScrollY <= 1200)) {
                    binding.ivGoTop.setVisibility(View.VISIBLE);
                } else if (scrollY <= 1200) {
                    binding.ivGoTop.setVisibility(View.GONE);
                }
            }
        });

        // Scrolls the whole consecutive layout back to the top, and the scroll listener then hides
        // the button again.
        binding.ivGoTop.setOnClickListener(view -> binding.consecutiveScrollerLayout.scrollTo(0, 0));
    }

    private void doSelect(int pos) {
        // Selecting the tab that is already current is ignored. Because curPos starts at -1, the
        // first doSelect(0) still runs.
        if (curPos != pos) {
            curPos = pos;
            // All three tabs and underlines are cleared first, so exactly one ends up highlighted;
            // any pos other than 0 or 1 is shown as tab 2.
            binding.llOne.setSelected(false);
            binding.llTwo.setSelected(false);
            binding.clThree.setSelected(false);
            binding.line1.setVisibility(View.INVISIBLE);
            binding.line2.setVisibility(View.INVISIBLE);
            binding.line3.setVisibility(View.INVISIBLE);
            if (pos == 0) {
                binding.llOne.setSelected(true);
                binding.line1.setVisibility(View.VISIBLE);
                binding.tvOrderManager.setVisibility(View.VISIBLE);
            } else if (pos == 1) {
                binding.llTwo.setSelected(true);
                binding.line2.setVisibility(View.VISIBLE);
                binding.tvOrderManager.setVisibility(View.GONE);
            } else {
                binding.clThree.setSelected(true);
                binding.line3.setVisibility(View.VISIBLE);
                binding.tvOrderManager.setVisibility(View.GONE);
            }

            // The adapter learns the tab before it gets the new data.
            recordAdapter.setPos(pos);
            // With a loaded bean the tab's list comes from memory; otherwise a fetch is started,
            // and because curPos is already updated, the observer fills the newly chosen tab.
            if (viewModel.curAfterSaleBean != null) {
                setData(tabList(pos));
            } else {
                viewModel.getRecordList();
            }
        }
    }

    /** The source of tab pos: getList, getList2, or getList3 for any other pos. */
    private List<AfterSaleGoodsBean> tabList(int pos) {
        if (pos == 0) {
            return viewModel.curAfterSaleBean.getList();
        } else if (pos == 1) {
            return viewModel.curAfterSaleBean.getList2();
        }
        return viewModel.curAfterSaleBean.getList3();
    }

    private void setData(List<AfterSaleGoodsBean> curList) {
        goodsBeanList.clear();
        // A null or empty source leaves the list cleared, so the tab shows no rows.
        if (curList != null && curList.size() > 0) {
            goodsBeanList.addAll(curList);
        }
        recordAdapter.notifyDataSetChanged();
        // The list jumps back to its first row so that a new tab starts at the top.
        binding.rvRecord.scrollToPosition(0);
    }

    @Override
    public void observeData() {
        viewModel.recordAdapterData.observe(this, unused -> {
            // curAfterSaleBean is read without a null check, so this event is expected only once
            // the bean is set. Each header field is only overwritten when its value is non-empty,
            // so an empty value keeps the earlier text.
            if (MyStringUtils.isNotEmpty(viewModel.curAfterSaleBean.getDot_name())) {
                binding.tvName.setText(viewModel.curAfterSaleBean.getDot_name());
            }
            if (MyStringUtils.isNotEmpty(viewModel.curAfterSaleBean.getDot_code())) {
                binding.tvCode.setText(viewModel.curAfterSaleBean.getDot_code());
            }
            // With both a lead name and a mobile the text is "name/mobile". With only a mobile it
            // is the mobile alone, and with no mobile the earlier text stays.
            if (MyStringUtils.isNotEmpty(viewModel.curAfterSaleBean.getLead_name(), viewModel.curAfterSaleBean.getDot_mobile())) {
                binding.tvMobile.setText(viewModel.curAfterSaleBean.getLead_name() + "/" + viewModel.curAfterSaleBean.getDot_mobile());
            } else if (MyStringUtils.isNotEmpty(viewModel.curAfterSaleBean.getDot_mobile())) {
                binding.tvMobile.setText(viewModel.curAfterSaleBean.getDot_mobile());
            }
            if (MyStringUtils.isNotEmpty(viewModel.curAfterSaleBean.getDot_address())) {
                binding.tvAddress.setText(viewModel.curAfterSaleBean.getDot_address());
            }
            AfterSaleBean.SecKillDataDTO sec_kill_data = viewModel.curAfterSaleBean.getSec_kill_data();
            // Without seckill data the strip, the timer and sec_kill_id keep whatever the previous
            // load set.
            if (sec_kill_data != null) {
                sec_kill_id = sec_kill_data.getSec_kill_id();
                if (sec_kill_data.getBuy_flag() == 1) {
                    binding.tvSecTip.setText("限时抢");
                } else {
                    binding.tvSecTip.setText("距开始");
                }
                seckillAdapter.setBuyFlag(sec_kill_data.getBuy_flag());
                // createTimer is only called for a positive time.
                if (sec_kill_data.getTime() > 0) {
                    myCountDownTimer.createTimer(sec_kill_data.getTime());
                }
                List<AfterSaleBean.SecKillDataDTO.ItemListDTO> itemList = sec_kill_data.getItem_list();
                // The strip is shown only when it has items and is hidden otherwise.
                if (itemList != null && itemList.size() > 0) {
                    binding.llSecKill.setVisibility(View.VISIBLE);
                    itemListDTOList.clear();
                    itemListDTOList.addAll(itemList);
                    seckillAdapter.notifyDataSetChanged();
                } else {
                    binding.llSecKill.setVisibility(View.GONE);
                }
            }

            // Fills from the source of the tab that is currently selected.
            setData(tabList(curPos));
        });
        // Runs after the observer is registered; it selects the first tab and, with no bean loaded
        // yet, triggers the first request.
        doSelect(0);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_after_sale_service;
    }
}
