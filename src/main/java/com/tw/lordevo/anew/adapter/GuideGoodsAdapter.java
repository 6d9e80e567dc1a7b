/*
 * Fills one cell of a category grid: children_name becomes the label, and children_image is loaded
 * into ivIcon by Glide with ImageLoaderConfig.options565. GuideGoodsTypeAdapter builds one of
 * these for each category row.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.GuideGoodsBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

public class GuideGoodsAdapter extends BaseQuickAdapter<GuideGoodsBean, BaseViewHolder> {

    private Context context;

    public GuideGoodsAdapter(Context context, List<GuideGoodsBean> list){
        super(R.layout.adapter_guide_goods, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuideGoodsBean item) {

        if(MyStringUtils.isNotEmpty(item.getChildren_name())){
            helper.setText(R.id.tvName, item.getChildren_name());
        }

        // Glide.with(context) ties the load to the lifecycle of the context given to the
        // constructor.
        if(MyStringUtils.isNotEmpty(item.getChildren_image())){
            Glide.with(context)
                    .load(item.getChildren_image())
                    .apply(ImageLoaderConfig.options565)
                    .into((ImageView) helper.getView(R.id.ivIcon));
        }
    }
}
