/*
 * Binds each home activity entry with themed backgrounds, the activity name, a countdown tip, a
 * live day, hour, minute and second countdown kept on the BaseTimeHolder, and a nested horizontal
 * list of the activity's products. A holder builds its MyCountDownTimer once, tied to the
 * Lifecycle given to the constructor, and each later bind hands it the current item's time
 * distance. Product taps open either the seckill goods screen or the general goods screen. The
 * more view is registered as a child click for the adapter's child click listener.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.goods.SecKillGoodsActivity;
import com.tw.lordevo.anew.base.BaseTimeHolder;
import com.tw.lordevo.anew.entity.HomeNewBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.widget.MyCountDownTimer;
import com.tw.lordevo.ui.ShowGoodsActivity;

import java.util.List;

/**
 * 首页活动
 */
public class HomeIndexActiveAdapter extends BaseQuickAdapter<HomeNewBean.IndexActiveDTO, BaseTimeHolder> {

    private Context context;
    private Lifecycle lifecycle;


    private int showRegular;

    public HomeIndexActiveAdapter(Context context, Lifecycle lifecycle, List<HomeNewBean.IndexActiveDTO> data) {
        super(R.layout.adapter_home_active, data);
        this.context = context;
        this.lifecycle = lifecycle;
    }

    @Override
    protected void convert(BaseTimeHolder helper, HomeNewBean.IndexActiveDTO item) {
        if (showRegular == 1) {
            helper.setBackgroundRes(R.id.llBg, R.drawable.shape_bg_gradient_home)
                    .setBackgroundRes(R.id.tvDay, R.drawable.shape_bg_solid_red_2_f0)
                    .setBackgroundRes(R.id.tvHour, R.drawable.shape_bg_solid_red_2_f0)
                    .setBackgroundRes(R.id.tvMinute, R.drawable.shape_bg_solid_red_2_f0)
                    .setBackgroundRes(R.id.tvSecond, R.drawable.shape_bg_solid_red_2_f0);
        } else {
            helper.setBackgroundRes(R.id.llBg, R.drawable.shape_bg_gradient_home_black)
                    .setBackgroundRes(R.id.tvDay, R.drawable.shape_bg_solid_black_2)
                    .setBackgroundRes(R.id.tvHour, R.drawable.shape_bg_solid_black_2)
                    .setBackgroundRes(R.id.tvMinute, R.drawable.shape_bg_solid_black_2)
                    .setBackgroundRes(R.id.tvSecond, R.drawable.shape_bg_solid_black_2);
        }

        // A time_tilte of "1" shows the until-end tip, and any other value shows the until-start
        // tip.
        helper.setText(R.id.tvName, item.getActive_name())
                .setText(R.id.tvSecTip, item.getTime_tilte().equals("1") ? "距结束" : "距开始");

        helper.getView(R.id.tvName).setSelected(true);


        // The tick listener is built only once per holder and writes into these four views; that
        // works because a holder's views stay the same across binds.
        TextView tvDay = helper.getView(R.id.tvDay);
        TextView tvHour = helper.getView(R.id.tvHour);
        TextView tvMinute = helper.getView(R.id.tvMinute);
        TextView tvSecond = helper.getView(R.id.tvSecond);


        if (item.getTime_distance() > 0) {
            if (helper.myCountDownTimer == null) {
                helper.myCountDownTimer = new MyCountDownTimer(lifecycle)
                        .setMyDayTimerListener(new MyCountDownTimer.MyDayTimerListener() {
                            @Override
                            public void onTick(long day, long hour, long minute, long sec) {
                                // Each unit is padded to two digits: 7 becomes "07", 12 stays
                                // "12", and a day count of 120 prints in full.
                                if (day < 10) {
                                    tvDay.setText("0" + day);
                                } else {
                                    tvDay.setText(day + "");
                                }
                                if (hour < 10) {
                                    tvHour.setText("0" + hour);
                                } else {
                                    tvHour.setText(hour + "");
                                }

                                if (minute < 10) {
                                    tvMinute.setText("0" + minute);
                                } else {
                                    tvMinute.setText(minute + "");
                                }

                                if (sec < 10) {
                                    tvSecond.setText("0" + sec);
                                } else {
                                    tvSecond.setText(sec + "");
                                }

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
            }
            // This is called on every bind, not only when the timer is new, so a reused holder
            // counts this item's distance instead of the previous one's.
            helper.myCountDownTimer.createTimer(item.getTime_distance());
        } else if (helper.myCountDownTimer != null) {
            // A holder rebound from a counting item stops that countdown and clears its digits.
            helper.myCountDownTimer.onDestroy();
            tvDay.setText("");
            tvHour.setText("");
            tvMinute.setText("");
            tvSecond.setText("");
        }


        RecyclerView rvSecKill = helper.getView(R.id.rvSecKill);
        List<HomeNewBean.IndexActiveDTO.ProductsDTO> products = item.getProducts();

        // The layout manager and product adapter are rebuilt on each bind, and the current style
        // flag is copied into the product adapter at that moment.
        rvSecKill.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        HomeSaleSeckillAdapter adapter = new HomeSaleSeckillAdapter(context, products);
        adapter.setShowRegular(showRegular);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The product list captured here is the one handed to the nested adapter, so the
                // tapped position indexes the same list; positions past its end do nothing.
                if (products.size() > position) {
                    HomeNewBean.IndexActiveDTO.ProductsDTO productsDTO = products.get(position);


                    // A short_period of 1 with a non-empty seckill_id opens the seckill screen
                    // with the product and seckill ids. Anything else, including short_period 1
                    // with an empty seckill_id, opens the goods screen with status 1 and the
                    // activity's active_type.
                    if (productsDTO.isShort_period() == 1 && MyStringUtils.isNotEmpty(item.getSeckill_id())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("productid", productsDTO.getProduct_id());
                        bundle.putString("secKillId", item.getSeckill_id());
                        ActivityUtils.startActivity(bundle, SecKillGoodsActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("productid", productsDTO.getProduct_id());
                        bundle.putInt("status", 1);
                        bundle.putInt("activity_type", item.getActive_type());
                        ShowGoodsActivity.open(context, bundle);
                    }

                }
            }
        });
        rvSecKill.setAdapter(adapter);


        helper.addOnClickListener(R.id.llGoMore);
    }

    /**
     * Must be set before rows bind; it styles this adapter's rows and is passed on to each nested
     * product adapter created later.
     */
    public void setShowRegular(int showRegular) {
        this.showRegular = showRegular;
    }
}
