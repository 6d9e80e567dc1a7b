/*
 * Binds the discounted products of the home page's active section into adapter_home_sale_seckill
 * rows, showing an image, the active price and a struck-through original price. The host sets
 * showRegular through setShowRegular. convert reads that value each time it binds a row, so a new
 * colour choice reaches only rows bound after the call.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.HomeNewBean;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

public class HomeSaleSeckillAdapter extends BaseQuickAdapter<HomeNewBean.IndexActiveDTO.ProductsDTO, BaseViewHolder> {
    private Context context;
    /**
     * Defaults to 0, so prices are drawn black until setShowRegular(1) is called.
     */
    private int showRegular;//1显示红色价格 其他显示黑色价格

    public HomeSaleSeckillAdapter(Context context, List<HomeNewBean.IndexActiveDTO.ProductsDTO> datas) {
        super(R.layout.adapter_home_sale_seckill, datas);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomeNewBean.IndexActiveDTO.ProductsDTO item) {
        // The currency view and the price view are always coloured together, so the sign never
        // differs in colour from the number.
        if(showRegular==1){
            helper.setTextColor(R.id.tvRMB, ColorUtils.getColor(R.color.font_red))
                    .setTextColor(R.id.tvPrice,ColorUtils.getColor(R.color.font_red));
        }else {
            helper.setTextColor(R.id.tvRMB, ColorUtils.getColor(R.color.font_black))
                    .setTextColor(R.id.tvPrice,ColorUtils.getColor(R.color.font_black));
        }
        // When the image or price field is empty, the view is cleared.
        if(MyStringUtils.isNotEmpty(item.getProduct_image())){
            Glide.with(context).load(item.getProduct_image()).apply(ImageLoaderConfig.options_rounded_8dp_fit).into((ImageView) helper.getView(R.id.ivImage));
        }else {
            // Clearing the Glide request before blanking the view stops an earlier load for this
            // recycled holder from filling the emptied image later.
            Glide.with(context).clear((ImageView) helper.getView(R.id.ivImage));
            ((ImageView) helper.getView(R.id.ivImage)).setImageDrawable(null);
        }
        if(MyStringUtils.isNotEmpty(item.getActive_price())){
            // The active price text has no ¥ prefix because tvRMB is a separate view. The old
            // price below builds its own "¥" string instead.
            helper.setText(R.id.tvPrice,
                    MyMathUtils.subZero(item.getActive_price()));
        }else {
            helper.setText(R.id.tvPrice, "");
        }
        if(MyStringUtils.isNotEmpty(item.getPrice())){
            helper.setText(R.id.tvOldPrice,"¥"+MyMathUtils.subZero(item.getPrice()));
            ((TextView)helper.getView(R.id.tvOldPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }else {
            helper.setText(R.id.tvOldPrice, "");
        }
    }
    /**
     * Only stores the value; rows pick it up when they are next bound.
     */
    public void setShowRegular(int showRegular){
        this.showRegular=showRegular;
    }
}
