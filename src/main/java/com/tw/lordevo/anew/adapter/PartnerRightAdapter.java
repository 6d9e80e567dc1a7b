/*
 * Binds each partner-channel section, held as a TWDataInfo key map, to a card with a title, an
 * activity or product header, a three-column grid of nested products and an optional countdown.
 * convert reads map keys to decide which header block shows, and gives every bind a fresh nested
 * grid adapter together with the shared Handler. The same Handler receives the "show all" click
 * messages. Each MyHolder keeps its own CountDownTimer: convert starts one only when time_distance
 * changes, and stopCountDown cancels it when a bind has no countdown and when the holder is
 * recycled, so an old timer stops writing into a reused row.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.newsale.NewSaleActivity;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.ui.WebApplyActivity;
import com.tw.lordevo.ui.adapter.PartnerChannelRecommendRightContentAdapter;
import com.tw.lordevo.ui.view.SpaceItemDecorationGridlayout;
import com.tw.lordevo.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PartnerRightAdapter extends BaseQuickAdapter<TWDataInfo, PartnerRightAdapter.MyHolder> {


    public static class MyHolder extends BaseViewHolder {

        /**
         * The time_distance value the running timer was started with. It is 0 while no countdown
         * runs.
         */
        private long curTime;

        /**
         * Timer that currently writes into this holder's day, hour, minute and second views; null
         * while none runs.
         */
        private CountDownTimer countDownTimer;

        public MyHolder(View view) {
            super(view);
        }
    }

    private Context context;
    private Handler mHandler;


    /**
     * The Handler receives the "show all" messages built in convert and is passed on to every
     * nested grid adapter.
     */
    public PartnerRightAdapter(Context applicationContext, List<TWDataInfo> dataInfos, Handler mHandler) {
        super(R.layout.adapter_partner_right, dataInfos);
        context = applicationContext;
        this.mHandler = mHandler;
    }

    @Override
    protected void convert(PartnerRightAdapter.MyHolder helper, TWDataInfo item) {
        LinearLayout ll_activity_time = helper.getView(R.id.ll_activity_time);
        ConstraintLayout clOne = helper.getView(R.id.clOne);
        LinearLayout llTwo = helper.getView(R.id.llTwo);
        TextView active_time_d = helper.getView(R.id.active_time_d);
        TextView active_time_h = helper.getView(R.id.active_time_h);
        TextView active_time_m = helper.getView(R.id.active_time_m);
        TextView active_time_s = helper.getView(R.id.active_time_s);
        TextView tv_activity_time = helper.getView(R.id.tv_activity_describe_time);
        TextView moreTxt = helper.getView(R.id.tv_more_to_webView);
        TextView showAllTxt = helper.getView(R.id.tv_show_all_product);
        TextView trra_tv = helper.getView(R.id.trra_tv);
        TextView tvName = helper.getView(R.id.tvName);
        RecyclerView trra_rv = helper.getView(R.id.trra_rv);

        // "title" wins over "active_name"; if neither yields text, tvName keeps whatever a
        // previous bind left in it.
        String titleText = "";
        if (item.containsKey("title")) {
            titleText = item.getString("title");
        } else if (item.containsKey("active_name")) {
            titleText = item.getString("active_name");
        }
        if (MyStringUtils.isNotEmpty(titleText))
            tvName.setText(titleText);
        // An item with active_id shows the activity header clOne. Other items show llTwo, where
        // the "show all" link appears only when app_hp_product_id is present.
        if (item.containsKey("active_id")) {
            clOne.setVisibility(View.VISIBLE);
            llTwo.setVisibility(View.GONE);
            // The marquee text is set only when it differs, so a running marquee is not restarted
            // on a rebind with the same title.
            if (MyStringUtils.isNotEmpty(titleText) && !titleText.equals(trra_tv.getText().toString())) {
                //设置一次即可
                trra_tv.setText(titleText);
                trra_tv.setSelected(true);
            }

        } else {
            if (item.containsKey("app_hp_product_id")) {
                clOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.VISIBLE);
                //显示全部商品
                showAllTxt.setVisibility(View.VISIBLE);
            } else {
                clOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.VISIBLE);
                //不显示全部商品
                showAllTxt.setVisibility(View.GONE);
            }
        }
        //商品数据
        List<TWDataInfo> dataInfos = new ArrayList<>();
        // Products come from "items" first, then "products"; with neither key the grid gets an
        // empty list. The cast assumes the map holds a List of TWDataInfo under that key.
        if (item.containsKey("items")) {
            dataInfos = (List<TWDataInfo>) item.get("items");
        } else if (item.containsKey("products")) {
            dataInfos = (List<TWDataInfo>) item.get("products");
        }
        // convert runs again on every rebind of a recycled holder. The layout manager and the
        // spacing decoration are therefore added only the first time; a repeated addItemDecoration
        // would stack the spacing.
        if (trra_rv.getLayoutManager() == null) {
            trra_rv.setLayoutManager(new GridLayoutManager(context, 3));
        }
        int padding = DensityUtil.dp2px(context, 6);
        int rightPadding = DensityUtil.dp2px(context, 3);
        if (trra_rv.getItemDecorationCount() == 0) {
            trra_rv.addItemDecoration(new SpaceItemDecorationGridlayout(padding, rightPadding, 3));
        }
        // A new nested adapter on each bind makes the grid show this item's list, never one left
        // from the item the holder showed before.
        PartnerChannelRecommendRightContentAdapter adapter = new PartnerChannelRecommendRightContentAdapter(context);
        trra_rv.setAdapter(adapter);
        adapter.setNewData(dataInfos,mHandler);

        //-----------活动倒计时-----------
        long timeDistance = 0;
        // time_distance is the countdown length in milliseconds, as CountDownTimer takes it.
        // Long.parseLong throws NumberFormatException if the string is not a number.
        if (item.containsKey("time_distance")) {
            timeDistance = Long.parseLong(item.getString("time_distance"));
        }
        if (timeDistance > 0) {
            ll_activity_time.setVisibility(View.VISIBLE);
            // Rebinding the same value keeps the running timer. A different value cancels the old
            // timer first, so two timers never write into the same views.
            if (helper.curTime != timeDistance) {
                if (helper.countDownTimer != null) {
                    helper.countDownTimer.cancel();
                    helper.countDownTimer = null;
                }
                helper.curTime = timeDistance;
                helper.countDownTimer = new CountDownTimer(timeDistance, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //计算时差
                        long totalSeconds = millisUntilFinished / 1000;
                        long days = totalSeconds / (60 * 60 * 24);
                        long hours = (totalSeconds % (60 * 60 * 24)) / 3600;
                        long minutes = (totalSeconds % 3600) / 60;
                        long seconds = totalSeconds % 60;

                        // Each field is padded to two digits; 100 or more days shows three digits.
                        if (days < 10) {
                            active_time_d.setText("0" + days + "");
                        } else {
                            active_time_d.setText(days + "");
                        }
                        if (hours < 10) {
                            active_time_h.setText("0" + hours + "");
                        } else {
                            active_time_h.setText(hours + "");
                        }
                        if (minutes < 10) {
                            active_time_m.setText("0" + minutes + "");
                        } else {
                            active_time_m.setText(minutes + "");
                        }
                        if (seconds < 10) {
                            active_time_s.setText("0" + seconds + "");
                        } else {
                            active_time_s.setText(seconds + "");
                        }
                    }

                    // On finish the digits keep the last tick's values.
                    @Override
                    public void onFinish() {
                    }
                };
                helper.countDownTimer.start();
            }

            // time_tilte 0 and 1 pick the two label strings; any other value leaves the label text
            // from the previous bind.
            int state = item.getInt("time_tilte");
            if (state == 0) {
                tv_activity_time.setText(mContext.getResources().getString(R.string.home_fragment4));
            } else if (state == 1) {
                tv_activity_time.setText(mContext.getResources().getString(R.string.home_fragment5));
            }
        } else {
            ll_activity_time.setVisibility(View.GONE);
            // stopCountDown also sets curTime to 0, so a later positive value on this holder
            // starts a new timer.
            stopCountDown(helper);
        }
        //-----------活动倒计时-----------

        showAllTxt.setOnClickListener(view -> {
            // The receiver tells this click apart by what, which is the view id; obj carries the
            // whole section map.
            Message message = Message.obtain();
            message.what = R.id.tv_show_all_product;
            message.obj = item;
            mHandler.sendMessage(message);
        });
        moreTxt.setOnClickListener(view -> {
            // A non-empty seckill_id opens NewSaleActivity with the id under "id". Otherwise
            // WebApplyActivity opens with the activity URL and share fields as extras.
            String id = item.getString("seckill_id");
            if (MyStringUtils.isNotEmpty(id)) {
                //秒杀活动
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                ActivityUtils.startActivity(bundle, NewSaleActivity.class);
            } else {
                Intent webIntent = new Intent(mContext, WebApplyActivity.class);
                webIntent.putExtra("cpc_data", item.getString("active_url"));
                webIntent.putExtra("title", item.getString("active_name"));
                webIntent.putExtra("main_title", item.getString("main_title"));
                webIntent.putExtra("subtitle", item.getString("subtitle"));
                webIntent.putExtra("thumbnail", item.getString("thumbnail"));
                mContext.startActivity(webIntent);
            }
        });
    }

    @Override
    public void onViewRecycled(PartnerRightAdapter.MyHolder holder) {
        super.onViewRecycled(holder);
        // Cancelling here stops the timer of a row that left the screen before the holder is bound
        // to another item.
        stopCountDown(holder);
    }

    /**
     * Leaves the timer untouched when none is set, and zeroes curTime in every case.
     */
    private static void stopCountDown(PartnerRightAdapter.MyHolder holder) {
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        holder.curTime = 0;
    }
}
