/*
 * Binds CommunityAD items to banner pages. Each page inflates item_slide_banner_ad, applies the
 * corner radius given at construction to the banner image, and loads the ad's path into that image
 * with Glide.
 */
package com.tw.lordevo.ui.adapter;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tw.lordevo.R;
import com.tw.lordevo.bannerview.BaseBannerAdapter;
import com.tw.lordevo.bannerview.BaseViewHolder;
import com.tw.lordevo.net.model.CommunityAD;

public class AdBannerSampleAdapter extends BaseBannerAdapter<CommunityAD> {
    /**
     * The radius is fixed for the adapter's lifetime and is applied again on every bind.
     */
    private final int mRoundCorner;//圆角大小

    public AdBannerSampleAdapter(int roundCorner) {
        mRoundCorner = roundCorner;
    }

    @Override
    protected void bindData(BaseViewHolder<CommunityAD> holder, CommunityAD ad, int position, int pageSize) {
        RoundedImageView image = holder.itemView.findViewById(R.id.banner_image);
        image.setCornerRadius(mRoundCorner);

        //加载网络图片
        Glide.with(image.getContext())
                .load(ad.getPath())
                .into(image);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_slide_banner_ad;
    }
}
