/*
 * Binds each product review: reviewer name, date, text, avatar, star score and a horizontal strip
 * of attached media. The strip is a nested RecyclerView that gets a new GoodsEvaluateImgAdapter on
 * each bind. Its list holds the review's images, with the video, if any, first as an entry flagged
 * as video.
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
import com.tw.lordevo.anew.entity.ReviewsProductBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.widget.MyRatingBar;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.ArrayList;
import java.util.List;

public class SecKillEvaluateAdapter extends BaseQuickAdapter<ReviewsProductBean, BaseViewHolder> {

    private Context context;

    public SecKillEvaluateAdapter(Context context, List<ReviewsProductBean> goodsList) {
        super(R.layout.adapter_goods_detail_evaluate, goodsList);
        this.context = context;

    }

    @Override
    protected void convert(final BaseViewHolder helper, ReviewsProductBean item) {
        String date = item.getDate();
        if (MyStringUtils.isNotEmpty(date)) {
            // Keeps the first 10 characters, e.g. "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". A
            // non-empty date must have at least 10 characters, or substring throws.
            date = date.substring(0, 10);
        }
        helper.setText(R.id.tvName, item.getMemberName())
                .setText(R.id.tvTime, date);
        helper.setText(R.id.tvContent, item.getContent());
        // An empty avatar URL clears the view, so the previous reviewer's picture is not shown.
        if (MyStringUtils.isNotEmpty(item.getMemberImage())) {
            Glide.with(mContext).load(item.getMemberImage()).apply(ImageLoaderConfig.requestOptions).into((ImageView) helper.getView(R.id.ivHeader));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.ivHeader));
        }
        MyRatingBar ratingBar = helper.getView(R.id.startBar);
        ratingBar.setClickable(false);
        ratingBar.setStar(item.getScore());//星星个数

        RecyclerView recyclerView = helper.getView(R.id.rvImg);

        // A new horizontal layout manager is set on every bind, together with the new adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // A fresh list is built so the video entry never goes into the bean's own image list.
        // Index 0 places the video ahead of the images.
        List<ReviewImagesBean> list = new ArrayList<>();
        if (item.getReviewImages() != null && item.getReviewImages().size() > 0) {
            list.addAll(item.getReviewImages());
        }
        String videoUrl = item.getVideoUrl();
        if (MyStringUtils.isNotEmpty(videoUrl)) {
            ReviewImagesBean reviewImagesBean = new ReviewImagesBean();
            reviewImagesBean.setVideo(true);
            reviewImagesBean.setUrl(videoUrl);
            list.add(0, reviewImagesBean);
        }
        recyclerView.setAdapter(new GoodsEvaluateImgAdapter(context, list));
    }
}
