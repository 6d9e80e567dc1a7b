/*
 * Binds hot-sale product cards through BaseQuickAdapter. Glide loads the "image" URL using the
 * shared ImageLoaderConfig.requestOptions, and the name, model and formatted retail price are
 * always set. The discount block is shown only when the item has a "post_coupon_price" key, and
 * the cut-price label only when "is_full_reduction" is 1. A page counter is set with setPageNumber
 * and handed out by getNextPage.
 */
package com.tw.lordevo.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.data.TWDataInfo;

import java.util.List;

public class PartnerChannelHotSaleAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

    private int pageNumber = 1;

    public PartnerChannelHotSaleAdapter(int layoutResId, @Nullable List<TWDataInfo> data) {
        super(layoutResId, data);
    }

    public void setPageNumber(int page){
        this.pageNumber = page;
    }

    /**
     * Uses post-increment: it returns the current page and then advances, so starting from 1 the
     * calls yield 1, 2 and 3.
     */
    public int getNextPage(){

        return pageNumber++;
    }

    @Override
    protected void convert(BaseViewHolder helper, TWDataInfo item) {
        ImageView iv = helper.getView(R.id.iv_hot_sale_product);
        Glide.with(mContext).load(item.getString("image")).apply(ImageLoaderConfig.requestOptions).into(iv);
        helper.setText(R.id.tv_product_name, item.getString("name"));

        // Whether the key is present, not its value, decides the branch; the else branch sets GONE
        // so a recycled holder doesn't keep a previous discount.
        if (item.containsKey("post_coupon_price")) {//显示优惠价格
            helper.getView(R.id.llayout_discount_price).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_discount_price,item.getString("post_coupon_price"));//优惠价优惠后价格
        }else{
            helper.getView(R.id.llayout_discount_price).setVisibility(View.GONE);
        }

        helper.setVisible(R.id.tv_cut_price, item.getInt("is_full_reduction") == 1);

        helper.setText(R.id.tv_product_model, item.getString("product_model"));//产品型号
        // The raw "price" string is inserted into the text_hot_sale_retail_price format string by
        // String.format.
        helper.setText(R.id.tv_retail_price, String.format(mContext.getResources().getString(R.string.text_hot_sale_retail_price),item.getString("price")));

    }
}
