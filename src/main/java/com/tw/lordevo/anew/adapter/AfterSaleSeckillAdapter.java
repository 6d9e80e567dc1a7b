/*
 * Binds flash-sale items from the after-sale data: product image, flash-sale price, and the
 * original price drawn with a strike-through line. Each field is written only when its string is
 * non-empty.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.AfterSaleBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

public class AfterSaleSeckillAdapter extends BaseQuickAdapter<AfterSaleBean.SecKillDataDTO.ItemListDTO, BaseViewHolder> {

    private Context context;
    private int buyFlag;

    public AfterSaleSeckillAdapter(Context context, @Nullable List<AfterSaleBean.SecKillDataDTO.ItemListDTO> data) {

        super(R.layout.adapter_after_sale_seckill, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AfterSaleBean.SecKillDataDTO.ItemListDTO item) {

        //imageView
        if (MyStringUtils.isNotEmpty(item.getProduct_img())) {
            Glide.with(context)
                    .load(item.getProduct_img())
                    .apply(ImageLoaderConfig.options565)
                    .into((ImageView) helper.getView(R.id.ivImage));
        }

        //价格
        if (MyStringUtils.isNotEmpty(item.getSecKill_price())) {
            // The flash-sale price is shown exactly as returned, with no prefix and no subZero
            // step, unlike the original price below, which gets a ¥ prefix.
            helper.setText(R.id.tvPrice, item.getSecKill_price());
        }

        if (MyStringUtils.isNotEmpty(item.getProduct_price())) {
            // setFlags replaces all paint flags with anti-alias plus strike-through, so the old
            // price is drawn crossed out and still smoothed.
            helper.setText(R.id.tvOldPrice, "¥" + item.getProduct_price());
            //原价加删除线
            ((TextView) helper.getView(R.id.tvOldPrice)).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }


    }

    public void setBuyFlag(int buyFlag) {
        this.buyFlag = buyFlag;
    }
}
