/*
 * Binds product reviews: reviewer name, date, text, avatar, star score and a horizontal media
 * strip. The strip's list is built for each row from the review images. When the review has a
 * video URL, it is inserted at index 0 as an entry flagged as video. GoodsEvaluateImgAdapter
 * relies on that first position when it maps image taps to gallery indices.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.ReviewImagesBean;
import com.tw.lordevo.anew.entity.ReviewsDTOBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.widget.MyRatingBar;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.ArrayList;
import java.util.List;

public class GoodsEvaluateAdapter extends BaseQuickAdapter<ReviewsDTOBean, BaseViewHolder> {
    private Context context;

    public GoodsEvaluateAdapter(Context context, List<ReviewsDTOBean> data) {
        super(R.layout.adapter_goods_detail_evaluate, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewsDTOBean item) {
        String item_date = item.getDate();
        // Keeps the first 10 characters, turning a value shaped like yyyy-MM-dd HH:mm:ss into
        // yyyy-MM-dd. A non-empty date must be at least 10 characters long, or substring throws.
        if (MyStringUtils.isNotEmpty(item_date)) item_date = item_date.substring(0, 10);

        helper.setText(R.id.tvName, item.getMembername())
                .setText(R.id.tvTime, item_date)
                .setText(R.id.tvContent, item.getContent());

        if (MyStringUtils.isNotEmpty(item.getImage_name())) {
            Glide.with(mContext)
                    .load(item.getImage_name())
                    .apply(ImageLoaderConfig.requestOptions)
                    .into((ImageView) helper.getView(R.id.ivHeader));
        } else {
            // Clearing cancels any pending load and empties the view, so a recycled row does not
            // keep another reviewer's avatar.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.ivHeader));
        }

        MyRatingBar rbStar = helper.getView(R.id.startBar);
        rbStar.setClickable(false);//不可点击
        rbStar.setStar(item.getScore());

        RecyclerView rvImg = helper.getView(R.id.rvImg);
        // A new layout manager and a new nested adapter are created on every bind.
        rvImg.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

        // A fresh list is built instead of adding to getReview_images(), so the inserted video
        // entry is never written back into the review bean and does not pile up across rebinds.
        List<ReviewImagesBean> reviewImagesBeans = new ArrayList<>();
        if (item.getReview_images() != null && item.getReview_images().size() > 0) {
            reviewImagesBeans.addAll(item.getReview_images());
        }
        if (MyStringUtils.isNotEmpty(item.getVideo_url())) {
            ReviewImagesBean reviewImagesBean = new ReviewImagesBean();
            reviewImagesBean.setVideo(true);
            reviewImagesBean.setUrl(item.getVideo_url());
            // Index 0 puts the video first. GoodsEvaluateImgAdapter subtracts one from image
            // positions when a video is present, so this order must be kept.
            reviewImagesBeans.add(0, reviewImagesBean);
        }
        rvImg.setAdapter(new GoodsEvaluateImgAdapter(context, reviewImagesBeans));
    }
}
