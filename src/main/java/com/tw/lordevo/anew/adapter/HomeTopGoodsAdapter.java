/*
 * Binds the home page's category entries into adapter_home_top_goods cells, with the category name
 * as text and its top icon loaded through Glide. Either field is set only when it is non-empty.
 * When a field is empty, that view is left as it was last bound.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.HomeNewBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

public class HomeTopGoodsAdapter extends BaseQuickAdapter<HomeNewBean.CategoryMapDTO.IndexCategoryDTO, BaseViewHolder> {
    private Context context;

    public HomeTopGoodsAdapter(Context context, List<HomeNewBean.CategoryMapDTO.IndexCategoryDTO> datas) {
        super(R.layout.adapter_home_top_goods, datas);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomeNewBean.CategoryMapDTO.IndexCategoryDTO item) {
        // An empty name skips setText, so the TextView keeps whatever text it already holds.
        if(MyStringUtils.isNotEmpty(item.getP_cat_name())){
            helper.setText(R.id.tvName,item.getP_cat_name());
        }
        if(MyStringUtils.isNotEmpty(item.getP_cat_top_icon())){
            // The RGB565 options from ImageLoaderConfig are applied to every icon load.
            Glide.with(context).load(item.getP_cat_top_icon()).apply(ImageLoaderConfig.options565).into((ImageView)helper.getView(R.id.ivIcon));
        }
    }
}
