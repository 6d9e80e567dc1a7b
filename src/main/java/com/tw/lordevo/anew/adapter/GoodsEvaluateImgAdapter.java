/*
 * Shows a review's media strip. A video entry opens VideoShowActivity, and an image entry opens a
 * popup gallery. The constructor scans the data once, noting whether any video exists and
 * collecting the non-empty image URLs into imgStrList, the list the gallery pages through. A
 * tapped image's row position becomes its index in imgStrList by subtracting one when a video is
 * present.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.video.VideoShowActivity;
import com.tw.lordevo.anew.entity.ReviewImagesBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyXpImageUtil;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.ArrayList;
import java.util.List;

public class GoodsEvaluateImgAdapter extends BaseQuickAdapter<ReviewImagesBean, BaseViewHolder> {
    private Context context;
    /**
     * Filled only in the constructor, so later changes to the adapter's data are not reflected in
     * the gallery.
     */
    private List<Object> imgStrList = new ArrayList<>();
    private boolean isHaveVideo=false;

    public GoodsEvaluateImgAdapter(Context context, List<ReviewImagesBean> data) {
        super(R.layout.adapter_goods_evaluate_image, data);
        this.context = context;
        if (data != null && data.size() > 0) {
            for (ReviewImagesBean d : data
            ) {
                if (d.isVideo()) isHaveVideo=true;
                // Videos and empty URLs are left out, so indices here can differ from adapter
                // positions.
                if (MyStringUtils.isNotEmpty(d.getUrl()) && !d.isVideo()) imgStrList.add(d.getUrl());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewImagesBean item) {
        if (MyStringUtils.isNotEmpty(item.getUrl())) {
            Glide.with(mContext)
                    .load(item.getUrl())
                    .apply(ImageLoaderConfig.options_rounded_8dp)
                    .into((ImageView) helper.getView(R.id.ivImage));
        }

        // Shows the play icon for videos; otherwise the icon is set to gone and takes no space.
        if (item.isVideo()) {
            helper.setVisible(R.id.ivVideo, true);
        } else {
            helper.setGone(R.id.ivVideo, false);
        }

        ImageView ivImage = helper.getView(R.id.ivImage);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isVideo()) {
                    if (MyStringUtils.isNotEmpty(item.getUrl())) {
                        Bundle bundle = new Bundle();
                        // The video URL is passed to the activity under the key path.
                        bundle.putString("path",item.getUrl());
                        ActivityUtils.startActivity(bundle,VideoShowActivity.class);
                    }
                } else {
                    int curPosition = helper.getLayoutPosition();
                    // Example: a video at 0 and images at 1 and 2. Tapping position 2 opens
                    // imgStrList index 1. This holds only while the video is first and no image
                    // URL was skipped as empty.
                    if (isHaveVideo) curPosition = curPosition - 1;
                    MyXpImageUtil.showXPopupImageList(context, ivImage, curPosition, imgStrList, (popupView, position) -> {
                    });
                }
            }
        });
    }
}
