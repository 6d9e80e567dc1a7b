/*
 * Binds flash-sale products: image, name, model, sale price, struck-through original price,
 * selling-point tags and a buy button. buyFlag is set by the owner through setBuyFlag. It picks
 * the "in progress" look, with sold-out handling and a progress bar sized from sold and total
 * quantity, or the "about to start" look. Rows are recycled, so each branch sets the visibility of
 * the views it relies on.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.NewSaleProductBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.widget.MyFlexboxLayoutManager;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

public class SecKillGoodsAdapter extends BaseQuickAdapter<NewSaleProductBean, BaseViewHolder> {

    private Context context;
    /**
     * 1 selects the in-progress look; any other value, including the default 0, selects the
     * about-to-start look.
     */
    private int buyFlag = 0;

    public SecKillGoodsAdapter(Context context, List<NewSaleProductBean> goodsList) {
        super(R.layout.adapter_new_sale_product, goodsList);

        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, NewSaleProductBean item) {
        if (MyStringUtils.isNotEmpty(item.getProduct_img())) {
            Glide.with(context).load(item.getProduct_img()).apply(ImageLoaderConfig.requestOptionsCache).into((ImageView) helper.getView(R.id.ivImage));
        }
        // Each price goes into all of its views, so whichever block the state shows already holds
        // the values.
        helper.setText(R.id.tvName, item.getProduct_name())
                .setText(R.id.tvModel, item.getModel())
                .setText(R.id.tvPrice, "¥" + item.getSeckill_price())
                .setText(R.id.tvPriceTop, "¥" + item.getSeckill_price())
                .setText(R.id.tvOldPrice, "¥" + item.getPrice())
                .setText(R.id.tvOldPriceTopLeft, "¥" + item.getPrice())
                .setText(R.id.tvOldPriceTopRight, "¥" + item.getPrice());
        TextView tvOldPrice = helper.getView(R.id.tvOldPrice);
        // setFlags replaces the paint flags with exactly anti-aliasing and strike-through.
        tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        TextView tvOldPriceTopLeft = helper.getView(R.id.tvOldPriceTopLeft);
        tvOldPriceTopLeft.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        List<String> maiDianList = item.getMai_dian();
        RecyclerView rvGoodNess = helper.getView(R.id.rvGoodNess);
        // Tags are laid out left to right and wrap onto new lines, centred on the cross axis and
        // packed to the start.
        if (maiDianList != null && maiDianList.size() > 0) {
            MyFlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(context);
            // 水平方向从左到右
            layoutManager.setFlexDirection(FlexDirection.ROW);
            //属性是否自动换行，NOWRAP不换行,WRAP 换行
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            // 交叉轴居中对齐
            layoutManager
                    .setAlignItems(AlignItems.CENTER);
            //item左对齐
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvGoodNess.setLayoutManager(layoutManager);
            rvGoodNess.setAdapter(new GoodnessTxtAdapter(context, maiDianList));
            rvGoodNess.setVisibility(View.VISIBLE);
            // The listener returns true, so it consumes every touch on the tag list. On ACTION_UP
            // it passes the row position to the adapter's item click handling, so a tap on the
            // tags acts as a tap on the product.
            rvGoodNess.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        setOnItemClick(v, helper.getLayoutPosition());
                        break;
                }
                return true;
            });
        } else {
            rvGoodNess.setVisibility(View.GONE);
        }
        //秒杀进度条
        ConstraintLayout clSeek = helper.getView(R.id.clSeek);
        TextView tvBtn = helper.getView(R.id.tvBtn);
        if (buyFlag == 1) {
            //抢购中
            helper.setGone(R.id.vCenter, false);
            helper.setGone(R.id.llTop, false);
            helper.setVisible(R.id.llDefault, true);
            helper.setGone(R.id.tvLimitTxt, false);
            // Sold out when sold quantity reaches or passes the total, which also covers a total
            // of 0.
            if (item.getSeckilled_qty() >= item.getSeckill_qty()) {
                clSeek.setVisibility(View.GONE);
                helper.setVisible(R.id.tvSaleAll, true);
                tvBtn.setText("已售罄");
                tvBtn.setBackgroundResource(R.drawable.shape_bg_solid_gray_4);
                helper.setTextColor(R.id.tvPrice, ColorUtils.getColor(R.color.font_gray));
                helper.setGone(R.id.llBtnSale, false);
                helper.setVisible(R.id.tvNoSaleBtn, true);
            } else {
                helper.setGone(R.id.tvNoSaleBtn, false);
                helper.setVisible(R.id.llBtnSale, true);
                clSeek.setVisibility(View.VISIBLE);
                helper.setGone(R.id.tvSaleAll, false);
                // The division runs only with a positive total, so it never divides by zero.
                if (item.getSeckill_qty() > 0 && item.getSeckilled_qty() >= 0) {
                    double d = (double) item.getSeckilled_qty() / item.getSeckill_qty();
                    int percent = (int) (d * 100);

                    helper.setText(R.id.tvSeek, percent + "%")
                            .setText(R.id.tvSaleProgress, "已售" + percent + "%");
                    // Bar width in dp is percent times 2, capped in display. Example: 3 of 40 sold
                    // gives 7%, width 14, raised to 44. 37 of 40 gives 92%, width 200.
                    int width = (int) (percent * 2.0);
                    if (percent > 0 && percent < 22) {
                        width = 44;
                    }
                    if (percent > 90) {
                        width = 200;
                    }
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) helper.getView(R.id.vSeek).getLayoutParams();
                    // With nothing sold the percent is 0, and the bar keeps a minimal 18 dp stub.
                    if (width == 0) {
                        layoutParams.width = SizeUtils.dp2px(18);
                    } else {
                        layoutParams.width = SizeUtils.dp2px(width);
                    }
                }
                // With zero sold, tvSeekZero replaces the percent text.
                if (item.getSeckilled_qty() == 0) {
                    helper.setGone(R.id.tvSeek, false);
                    helper.setVisible(R.id.tvSeekZero, true);
                } else {
                    helper.setGone(R.id.tvSeekZero, false);
                    helper.setVisible(R.id.tvSeek, true);
                }
                tvBtn.setText("抢购");
                tvBtn.setBackgroundResource(R.drawable.shape_bg_solid_red_3);
                helper.setTextColor(R.id.tvPrice, ColorUtils.getColor(R.color.font_red));
            }
        } else {
            //即将开始
            if (maiDianList != null && maiDianList.size() > 0) {
                helper.setGone(R.id.vCenter, false);
            } else {
                helper.setVisible(R.id.vCenter, true);
            }
            helper.setGone(R.id.llTop, false);
            helper.setVisible(R.id.llDefault, true);
            helper.setGone(R.id.tvLimitTxt, false);
            clSeek.setVisibility(View.GONE);
            helper.setGone(R.id.tvSaleAll, false);
            helper.setGone(R.id.tvNoSaleBtn, false);
            helper.setVisible(R.id.llBtnSale, true);
            tvBtn.setText("即将开始");
            tvBtn.setBackgroundResource(R.drawable.shape_bg_solid_red_3);
            helper.setTextColor(R.id.tvPrice, ColorUtils.getColor(R.color.font_red));
        }
    }

    /**
     * Only stores the flag; rows pick it up the next time convert runs for them.
     */
    public void setBuyFlag(int buyFlag) {
        this.buyFlag = buyFlag;
    }
}
