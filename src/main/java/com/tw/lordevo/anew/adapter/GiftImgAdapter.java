/*
 * Binds each gift detail entry to a row by loading its image URL into ivGift through Glide with
 * the shared cached request options. An entry whose image is empty leaves the view untouched.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.GoodsGiftBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.List;

public class GiftImgAdapter extends BaseQuickAdapter<GoodsGiftBean.GXiangqinDTO, BaseViewHolder> {
    private Context context;

    public GiftImgAdapter(Context context, List<GoodsGiftBean.GXiangqinDTO> get_xiangqin) {
        super(R.layout.adapter_gift_img, get_xiangqin);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsGiftBean.GXiangqinDTO item) {
        if (MyStringUtils.isNotEmpty(item.getImage())) {
            // Glide is tied to the context given to the constructor, so the request follows that
            // context's lifecycle.
            Glide.with(context)
                    .load(item.getImage())
                    .apply(ImageLoaderConfig.requestOptionsCache)
                    .into((ImageView) helper.getView(R.id.ivGift));
        }
    }
}
