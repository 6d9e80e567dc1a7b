/*
 * Binds cart product rows: gifts, an optional countdown to expiry, OA order details, a two-line
 * name, tags and a check box. A row turns grey when its item is marked for grey display or has
 * expired. setStatus applies that look, and a countdown can call it later when its timer finishes.
 * Each BaseTimeHolder keeps its timer while it stays bound to the same item, so rebinding does not
 * restart the countdown. Clicks on the row, the check area, minus, plus and quantity go to the
 * adapter's child-click listener.
 */
package com.tw.lordevo.anew.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.base.BaseTimeHolder;
import com.tw.lordevo.anew.entity.CartBean;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.widget.MyCountDownTimer;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

public class CartAdapter extends BaseQuickAdapter<CartBean.DatasDTO.ProductsDTO, BaseTimeHolder> {

    private Context context;
    /**
     * Handed to every MyCountDownTimer the adapter creates.
     */
    private Lifecycle lifecycle;

    public CartAdapter(Context context, Lifecycle lifecycle, @Nullable List<CartBean.DatasDTO.ProductsDTO> data) {

        super(R.layout.adapter_cart, data);
        this.context = context;
        this.lifecycle = lifecycle;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(final BaseTimeHolder helper, CartBean.DatasDTO.ProductsDTO item) {

// ---------------------------------------------- 0 购物车赠品 start ---------------------------------------------
        List<CartBean.DatasDTO.ProductsDTO.GiftProductsDTO> giftProductsDTOList = item.getGift_products();
        RecyclerView rvGift = helper.getView(R.id.rvGift);
        // Gifts are shown only when the first gift has a name. The product quantity goes to the
        // gift adapter so that each gift count is scaled by it.
        if (giftProductsDTOList != null && giftProductsDTOList.size() > 0) {
            if (MyStringUtils.isNotEmpty(giftProductsDTOList.get(0).getG_name())) {
                rvGift.setVisibility(View.VISIBLE);
                rvGift.setLayoutManager(new LinearLayoutManager(context));
                rvGift.setAdapter(new CartGiftAdapter(context, giftProductsDTOList, item.getQuantity()));
            } else {
                rvGift.setVisibility(View.GONE);
            }
        } else {

            rvGift.setVisibility(View.GONE);
        }
// ---------------------------------------------- 0 购物车赠品 end ------------------------------------------------

// ---------------------------------------------- 倒计时 start ---------------------------------------------------
        //剩余时间 >0：倒计时 <0：已过期 0：不显示
        long timeDown = item.getExpire();
        LinearLayout llTime = helper.getView(R.id.llTime);
        LinearLayout llTimeOver = helper.getView(R.id.llTimeOver);
        final TextView tvDay = helper.getView(R.id.tvDay);
        final TextView tvHour = helper.getView(R.id.tvHour);
        final TextView tvMinute = helper.getView(R.id.tvMinute);
        final TextView tvSecond = helper.getView(R.id.tvSecond);
        if (timeDown > 0) {
            //使用计时器
            llTime.setVisibility(View.VISIBLE);
            llTimeOver.setVisibility(View.GONE);

            // A timer is built when the holder has none or was last bound to another item. A timer
            // that has been replaced no longer touches the holder's views or the item.
            if (helper.myCountDownTimer == null || llTime.getTag(R.id.llTime) != item) {

                // The item is stored as a tag under R.id.llTime so a later bind can tell whether
                // this holder still shows the same item. If it is the same item and a timer
                // exists, the running countdown is kept and no new timer is made.
                llTime.setTag(R.id.llTime, item);
                // The timer is put on the holder before its listener is attached, so the identity
                // checks inside the listener compare against this exact instance.
                final MyCountDownTimer timer = new MyCountDownTimer(lifecycle);
                helper.myCountDownTimer = timer;
                //设置监听
                timer.setMyDayTimerListener(new MyCountDownTimer.MyDayTimerListener() {
                            @Override
                            public void onTick(long remainD, long remainH, long remainM, long remainS) {

                                if (helper.myCountDownTimer != timer) return;
                                // Each unit is padded to two digits: 3 days, 14 hours, 5 minutes
                                // and 9 seconds show as 03 14 05 09. Values of 100 or more print
                                // in full.
                                if (remainD < 10) {
                                    tvDay.setText("0" + remainD);
                                } else {
                                    tvDay.setText("" + remainD);
                                }
                                if (remainH < 10) {
                                    tvHour.setText("0" + remainH);
                                } else {
                                    tvHour.setText("" + remainH);
                                }
                                if (remainM < 10) {
                                    tvMinute.setText("0" + remainM);
                                } else {
                                    tvMinute.setText("" + remainM);
                                }
                                if (remainS < 10) {
                                    tvSecond.setText("0" + remainS);
                                } else {
                                    tvSecond.setText("" + remainS);
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (helper.myCountDownTimer != timer) return;
                                //倒计时结束 显示“已过期”、字体灰色
                                llTimeOver.setVisibility(View.VISIBLE);
                                llTime.setVisibility(View.GONE);
                                // The always-grey flag and an expire value of -1 are written onto
                                // the item itself, so any later bind of it takes the expired
                                // branch instead of starting a new countdown.
                                item.setAlwaysBgGray(true);
                                item.setExpire(-1);
                                setStatus(helper, true);
                                // Cleared so the next bind of this holder sees no running timer
                                // and does not treat the finished one as live.
                                helper.myCountDownTimer = null;
                            }
                        });

                //创建用户定义的 CountDownTimer
                helper.myCountDownTimer.createTimer(timeDown);
            }
        } else if (timeDown < 0) {
            //已过期
            //显示“已过期”之类的、字体灰色
            llTimeOver.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.GONE);
            // The always-grey flag is set so the item stays grey through the later setStatus call,
            // which ORs it with isShowBgGray.
            item.setAlwaysBgGray(true);
            setStatus(helper, true);
            // Dropping the reference makes any earlier timer on this holder fail its identity
            // check, so its ticks no longer reach this row.
            helper.myCountDownTimer = null;
        } else {
            llTime.setVisibility(View.GONE);
            llTimeOver.setVisibility(View.GONE);
            // As in the expired branch, dropping the reference silences any timer left from a
            // previous item on this holder.
            helper.myCountDownTimer = null;
        }
// ---------------------------------------------- 倒计时 end ------------------------------------------------------


// -------------------------------------------- OA订单 start ------------------------------------------------------
        String oa_id = item.getOa_id();
        //加减数量
        LinearLayout llEditNum = helper.getView(R.id.llEditNum);
        //oa订单
        LinearLayout llOaMsg = helper.getView(R.id.llOaMsg);
        TextView tvOaTip = helper.getView(R.id.tvOaTip);
        TextView tvOaStaff = helper.getView(R.id.tvOaStaff);
        // A non-empty OA id makes the row an OA order. Quantity editing and gifts are hidden, and
        // the process number and staff coupon are shown instead. This block runs after the gift
        // block, so it overrides the gift visibility set there.
        if (MyStringUtils.isNotEmpty(oa_id)) {
            llEditNum.setVisibility(View.GONE);
            llOaMsg.setVisibility(View.VISIBLE);
            rvGift.setVisibility(View.GONE);
            tvOaTip.setVisibility(View.VISIBLE);
            tvOaStaff.setVisibility(View.VISIBLE);

            if (MyStringUtils.isNotEmpty(item.getProcess_number())) {
                helper.setText(R.id.tvProNum, "OA流程编号：" + item.getProcess_number());
            }
            if (MyStringUtils.isNotEmpty(item.getStaff_price())) {
                tvOaStaff.setText("员工券:￥" + MyMathUtils.subZero(item.getStaff_price()));
            }
        } else {

            llEditNum.setVisibility(View.VISIBLE);
            llOaMsg.setVisibility(View.GONE);
            tvOaTip.setVisibility(View.GONE);
            tvOaStaff.setVisibility(View.GONE);
        }
// -------------------------------------------- OA订单 end ------------------------------------------------------

        //上下两排显示name  substring
        String fullname = item.getFullname();
        String name1 = item.getFullname();
        String name2 = "";
        // The same manual split at 10 characters: "ABCDEFGHIJKLM" becomes "ABCDEFGHIJ" and "KLM".
        // fullname must not be null.
        if (fullname.length() > 10) {
            name1 = fullname.substring(0, 10);
            name2 = fullname.substring(10);
        }

        //setText
        helper.setBackgroundRes(R.id.ivCheck, item.isSelect() ? R.mipmap.pay_btn_choose_sel3 : R.mipmap.pay_btn_choose_nor3)
                .setText(R.id.tvName1, name1)
                .setText(R.id.tvName2, name2)
                .setText(R.id.tvNum, "" + item.getQuantity())
                .setText(R.id.tvMoney, MyMathUtils.subZero(item.getPrice()))
                .setText(R.id.tvModel, item.getModel());

        // An expired item already has isAlwaysBgGray set by the countdown block above, so this
        // call keeps it grey. For any other item it resets the colours a recycled holder may carry
        // from a grey row.
        setStatus(helper, item.isShowBgGray() || item.isAlwaysBgGray());

        //image
        Glide.with(context).load(item.getImage()).apply(ImageLoaderConfig.requestOptionsCache).into((ImageView) helper.getView(R.id.ivIcon));

        //满减标签，1：满减
        if (item.getIs_full_reduction() == 1) {
            helper.setVisible(R.id.tvFullReductionTag, true);
        } else {
            helper.setGone(R.id.tvFullReductionTag, false);
        }

        //标签  渠道专享
        String channel_zh = item.getChannel_zh();
        if (MyStringUtils.isNotEmpty(channel_zh)) {
            helper.setVisible(R.id.tvTagShenFen, true).setText(R.id.tvTagShenFen, channel_zh);
        } else {
            helper.setGone(R.id.tvTagShenFen, false);
        }

        //是否为自营商品 1：是
        //tvSelf
        if (item.getSelf_support() == 1) {

            helper.setVisible(R.id.tvSelf, true);
        } else {

            helper.setGone(R.id.tvSelf, false);
        }

        //setOnClick
        helper.addOnClickListener(R.id.llCartItem)
                .addOnClickListener(R.id.llCheck)
                .addOnClickListener(R.id.rlMinus)
                .addOnClickListener(R.id.rlAdd)
                .addOnClickListener(R.id.tvNum);
    }


    /**
     * Switches text colours and tag backgrounds between the hint grey and the normal colours. It
     * touches only views, not the item, so both convert and the timer's onFinish can call it.
     */
    private void setStatus(BaseTimeHolder helper, boolean isShowGray) {

        helper.setTextColor(R.id.tvName1, isShowGray ? ColorUtils.getColor(R.color.font_hint) : ColorUtils.getColor(R.color.c_2b2b2b))
                .setTextColor(R.id.tvName2, isShowGray ? ColorUtils.getColor(R.color.font_hint) : ColorUtils.getColor(R.color.c_2b2b2b))
                .setTextColor(R.id.tvProNum, isShowGray ? ColorUtils.getColor(R.color.font_hint) : ColorUtils.getColor(R.color.c_2b2b2b))
                .setTextColor(R.id.tvOaStaff, isShowGray ? ColorUtils.getColor(R.color.font_hint) : ColorUtils.getColor(R.color.c_2b2b2b))
                .setTextColor(R.id.tvZp, isShowGray ? ColorUtils.getColor(R.color.font_hint) : ColorUtils.getColor(R.color.c_2b2b2b))
                .setTextColor(R.id.tvModel, isShowGray ? ColorUtils.getColor(R.color.font_hint) : ColorUtils.getColor(R.color.c_6b6b6b))
                .setTextColor(R.id.tvRmb, isShowGray ? ColorUtils.getColor(R.color.font_hint) : ColorUtils.getColor(R.color.c_ff5c5c))
                .setTextColor(R.id.tvMoney, isShowGray ? ColorUtils.getColor(R.color.font_hint) : ColorUtils.getColor(R.color.c_ff5c5c))
                .setTextColor(R.id.tvOaTip, isShowGray ? ColorUtils.getColor(R.color.font_hint) : ColorUtils.getColor(R.color.c_ff5c5c))
                .setBackgroundRes(R.id.tvFullReductionTag, isShowGray ? R.drawable.shape_bg_solid_gray_2_ba : R.drawable.bg_text_rectangle_2_ffff7979)
                .setBackgroundRes(R.id.tvTagShenFen, isShowGray ? R.drawable.shape_bg_solid_gray_2_ba : R.drawable.bg_text_rectangle_2_ffff7979);
    }
}
