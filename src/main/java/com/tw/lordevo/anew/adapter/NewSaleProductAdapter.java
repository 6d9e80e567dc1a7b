/*
 * Binds flash-sale products into adapter_new_sale_product rows, covering price texts, a wrapped
 * list of selling-point labels, a sale progress bar and a buy button. The host calls setNext with
 * the session state. convert then picks one of two layouts per row: a not-started layout, or a
 * live layout that shows either sold-out or progress. Taps on the label list are forwarded as
 * clicks on the whole row.
 */
package com.tw.lordevo.anew.adapter;

import android.annotation.SuppressLint;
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

public class NewSaleProductAdapter extends BaseQuickAdapter<NewSaleProductBean, BaseViewHolder> {
    private Context context;
    /**
     * True when the session is a later one. With isNext set, the button reads "未开始".
     */
    private boolean isNext=false;
    /**
     * Only the value 1 enables the live layout. Any other value, including the default 0, shows
     * the not-started layout.
     */
    private int buyFlag=0;

    public NewSaleProductAdapter(Context context, List<NewSaleProductBean> datas) {
        super(R.layout.adapter_new_sale_product, datas);
        this.context = context;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(final BaseViewHolder helper, NewSaleProductBean item) {
        if(MyStringUtils.isNotEmpty(item.getProduct_img())){
            Glide.with(context).load(item.getProduct_img()).apply(ImageLoaderConfig.requestOptionsCache).into((ImageView) helper.getView(R.id.ivImage));
        }
        // Seckill and original prices are concatenated after "¥" without an emptiness check, and
        // the same values fill the top and default price areas.
        helper.setText(R.id.tvName,item.getProduct_name())
                .setText(R.id.tvModel,item.getModel())
                .setText(R.id.tvPrice,"¥"+item.getSeckill_price())
                .setText(R.id.tvPriceTop,"¥"+item.getSeckill_price())
                .setText(R.id.tvOldPrice,"¥"+item.getPrice())
                .setText(R.id.tvOldPriceTopLeft,"¥"+item.getPrice())
                .setText(R.id.tvOldPriceTopRight,"¥"+item.getPrice())
        ;
        ((TextView)helper.getView(R.id.tvOldPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ((TextView)helper.getView(R.id.tvOldPriceTopLeft)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        List<String> goodness=item.getMai_dian();
        RecyclerView rvGoodNess=helper.getView(R.id.rvGoodNess);
        if(goodness!=null && goodness.size()>0){
            // A new flexbox manager and a new GoodnessTxtAdapter are created on every bind. Labels
            // run in rows, wrap onto new lines, are centred vertically and packed to the start.
            MyFlexboxLayoutManager manager = new MyFlexboxLayoutManager(context);
            manager.setFlexDirection (FlexDirection.ROW);
            manager.setFlexWrap (FlexWrap.WRAP);
            manager.setAlignItems (AlignItems.CENTER);
            manager.setJustifyContent (JustifyContent.FLEX_START);
            rvGoodNess.setLayoutManager(manager);
            rvGoodNess.setAdapter(new GoodnessTxtAdapter(context,goodness));
            rvGoodNess.setVisibility(View.VISIBLE);
            // Returning true consumes every touch, so the inner list neither scrolls nor handles
            // its own clicks. Only ACTION_UP is turned into an item click on the row's current
            // layout position.
            rvGoodNess.setOnTouchListener((touchedView, motionEvent) -> {
                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    setOnItemClick(touchedView,helper.getLayoutPosition());
                }
                return true;
            });
        }else {
            rvGoodNess.setVisibility(View.GONE);
        }
        ConstraintLayout clSeek=helper.getView(R.id.clSeek);
        TextView tvBtn=helper.getView(R.id.tvBtn);
        // The not-started layout is chosen when the session is next or buying is not enabled. For
        // example, isNext false with buyFlag 0 still lands here and shows "即将开始".
        if(isNext || buyFlag!=1){
            if(goodness!=null && goodness.size()>0){
                // vCenter is GONE when labels are present and VISIBLE when they are absent.
                helper.setGone(R.id.vCenter,false);
            }else {
                helper.setVisible(R.id.vCenter,true);
            }
            helper.setGone(R.id.llTop,false);
            helper.setVisible(R.id.llDefault,true);
            helper.setGone(R.id.tvLimitTxt,false);
            clSeek.setVisibility(View.GONE);
            helper.setGone(R.id.tvSaleAll,false);
            helper.setGone(R.id.tvNoSaleBtn,false);
            helper.setVisible(R.id.llBtnSale,true);
            if(isNext){
                tvBtn.setText("未开始");
            }else {
                tvBtn.setText("即将开始");
            }
            // Not-started rows always use the red button background and a red price, whatever the
            // stock.
            tvBtn.setBackgroundResource(R.drawable.shape_bg_solid_red_3);
            helper.setTextColor(R.id.tvPrice, ColorUtils.getColor(R.color.font_red));
        }else {
            helper.setGone(R.id.vCenter,false);
            // sp_flag 1 swaps the default price block for the top block and shows the limit text.
            // Any other value shows the default block.
            if(item.getSp_flag()==1){
                helper.setVisible(R.id.llTop,true);
                helper.setGone(R.id.llDefault,false);
                helper.setVisible(R.id.tvLimitTxt,true);
            }else {
                helper.setGone(R.id.llTop,false);
                helper.setVisible(R.id.llDefault,true);
                helper.setGone(R.id.tvLimitTxt,false);
            }
            // Sold-out when the sold count reaches the stock, for example 200 of 200. A stock of 0
            // with 0 sold also counts as sold-out.
            if(item.getSeckilled_qty() >= item.getSeckill_qty()){
                clSeek.setVisibility(View.GONE);
                helper.setVisible(R.id.tvSaleAll,true);
                tvBtn.setText("已售罄");
                tvBtn.setBackgroundResource(R.drawable.shape_bg_solid_gray_4);
                helper.setTextColor(R.id.tvPrice, ColorUtils.getColor(R.color.font_gray));
                helper.setGone(R.id.llBtnSale,false);
                helper.setVisible(R.id.tvNoSaleBtn,true);
            }else {
                helper.setGone(R.id.tvNoSaleBtn,false);
                helper.setVisible(R.id.llBtnSale,true);

                clSeek.setVisibility(View.VISIBLE);
                helper.setGone(R.id.tvSaleAll,false);
                // The positive-stock guard avoids dividing by zero. When it fails, the percentage
                // texts and bar width are left as previously bound.
                if(item.getSeckill_qty()>0 && item.getSeckilled_qty()>=0){
                    // The percentage is truncated toward zero. For example, 37 sold of 120 gives
                    // 30.8, which becomes 30%.
                    int per= (int) ((item.getSeckilled_qty()/(double) item.getSeckill_qty())*100);
                    helper.setText(R.id.tvSeek,per+"%")
                    .setText(R.id.tvSaleProgress,"已售"+per+"%");
                    // The bar width is 2dp per percent, so a 200dp bar is full at 100%. For
                    // example, 75% gives 150dp.
                    int saledp=(int) (per*2d);
                    // Small non-zero shares are raised to 44dp, which equals the width at 22%. For
                    // example, 5% would be 10dp but is shown as 44dp.
                    if(per>0 && per<22){
                        saledp=44;
                    }
                    // Above 90% the bar is drawn full at 200dp, so 91% jumps from 182dp to 200dp.
                    if(per>90){
                        saledp=200;
                    }
                    ConstraintLayout.LayoutParams layoutParams= (ConstraintLayout.LayoutParams) helper.getView(R.id.vSeek).getLayoutParams();
                    // A share of 0% still gets an 18dp stub rather than a zero-width bar.
                    if(saledp==0){
                        layoutParams.width= SizeUtils.dp2px(18);
                    }else {
                        layoutParams.width= SizeUtils.dp2px(saledp);
                    }
                }
                // With nothing sold, tvSeekZero replaces the percentage text even though tvSeek
                // was set to "0%".
                if(item.getSeckilled_qty()==0){
                    helper.setGone(R.id.tvSeek,false);
                    helper.setVisible(R.id.tvSeekZero,true);
                }else {
                    helper.setGone(R.id.tvSeekZero,false);
                    helper.setVisible(R.id.tvSeek,true);
                }
                tvBtn.setText("抢购");
                tvBtn.setBackgroundResource(R.drawable.shape_bg_solid_red_3);
                helper.setTextColor(R.id.tvPrice, ColorUtils.getColor(R.color.font_red));
            }
        }
    }

    /**
     * Stores both values for convert. Rows already on screen change only after they are rebound.
     */
    public void setNext(boolean isnext,int buy_flag){
        this.isNext=isnext;
        this.buyFlag=buy_flag;
    }
}
