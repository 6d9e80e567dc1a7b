/*
 * Shows a row of banner image URLs and opens a popup gallery at the tapped position. The gallery
 * reads imgStrList, which is filled separately through setImgStrList. For a tap to open the
 * matching image, callers must supply the same URLs in the same order as the adapter data.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyXpImageUtil;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.ArrayList;
import java.util.List;

public class GoodsTopBannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private List<Object> imgStrList = new ArrayList<>();

    public GoodsTopBannerAdapter(Context context, List<String> data) {
        super(R.layout.adapter_goods_top_banner, data);
        this.context = context;
    }

    public void setImgStrList(List<String> imgStrs) {
        // A null or empty argument is ignored and keeps the previous list; any other list replaces
        // it completely.
        if (imgStrs != null && imgStrs.size() > 0) {
            imgStrList.clear();
            imgStrList.addAll(imgStrs);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView ivImage = helper.getView(R.id.ivImage);
        // An empty URL skips loading, leaving whatever the view already displays.
        if (MyStringUtils.isNotEmpty(item)) {
            Glide.with(context)
                    .load(item)
                    .apply(ImageLoaderConfig.options565)
                    .into(ivImage);
        }

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is used directly as the gallery index.
                MyXpImageUtil.showXPopupImageList(context, ivImage, helper.getLayoutPosition(), imgStrList, helper.itemView);
            }
        });
    }
}
