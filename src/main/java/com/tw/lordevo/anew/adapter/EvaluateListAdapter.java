/*
 * Renders each posted review: reviewer name, date, avatar, read-only star score, content, and an
 * optional merchant reply and follow-up. The review's photos and optional video, and separately
 * those of the follow-up, are merged into lists with the video first. Each list goes to an
 * EvaluateListImgAdapter in a three-column grid, which relies on that order when mapping taps to
 * photos. Both text blocks are collapsible views that get a width computed once in the
 * constructor.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.ReviewImagesBean;
import com.tw.lordevo.anew.entity.ReviewsDTOBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.widget.ExpandableTextView;
import com.tw.lordevo.anew.widget.MyRatingBar;
import com.tw.lordevo.config.ImageLoaderConfig;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListAdapter extends BaseQuickAdapter<ReviewsDTOBean, BaseViewHolder> {
    private Context context;
    private int contentWidth;
    public EvaluateListAdapter(Context context, List<ReviewsDTOBean> data) {
        super(R.layout.adapter_evaluate_list, data);
        this.context = context;
        // Text width is the screen width less 30dp; a 1080px screen at density 3 gives 1080 - 90 =
        // 990px. It is computed once and reused by every bind.
        contentWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewsDTOBean item) {
       //时间信息
        String timeTxt = item.getDate();
        if (MyStringUtils.isNotEmpty(timeTxt)) {
            // Keeps the first 10 characters of the date, so a non-empty date must be at least that
            // long or substring throws.
            timeTxt = timeTxt.substring(0, 10);
        }
        helper.setText(R.id.tvName, item.getMembername())
                .setText(R.id.tvTime, timeTxt);
        //头像
        if (MyStringUtils.isNotEmpty(item.getImage_name())) {
            Glide.with(mContext).load(item.getImage_name()).apply(ImageLoaderConfig.requestOptions).into((ImageView) helper.getView(R.id.ivHeader));
        } else {
            // Loading null instead of skipping clears the previous avatar from a recycled view,
            // and Glide falls back to what the options define.
            Glide.with(mContext).load((String) null).apply(ImageLoaderConfig.requestOptions).into((ImageView) helper.getView(R.id.ivHeader));
        }
        //星级分数
        MyRatingBar startBar = helper.getView(R.id.startBar);
        // The bar only displays the stored score; taps are disabled.
        startBar.setClickable(false);
        startBar.setStar(item.getScore());
        //照片或视频
        RecyclerView rvImg = helper.getView(R.id.rvImg);
        GridLayoutManager gridLayoutManagerImg = new GridLayoutManager(context, 3);
        rvImg.setLayoutManager(gridLayoutManagerImg);
        // A fresh list is built on each bind, so the inserted video entry never lands in the
        // bean's own image list.
        List<ReviewImagesBean> listImg = new ArrayList<>();
        if (item.getReview_images() != null && item.getReview_images().size() > 0) {
            listImg.addAll(item.getReview_images());
        }
        //是否有视频
        String video_url = item.getVideo_url();
        if (MyStringUtils.isNotEmpty(video_url)) {
            ReviewImagesBean beanVideo = new ReviewImagesBean();
            beanVideo.setVideo(true);
            beanVideo.setUrl(video_url);
            // The video goes to index 0, which is the position EvaluateListImgAdapter subtracts
            // when mapping a tap to a photo.
            listImg.add(0, beanVideo);
        }
        rvImg.setAdapter(new EvaluateListImgAdapter(context, listImg));
        //商家回复评论
        String xiaohui_reviewTxt = item.getXiaohui_review();
        if (MyStringUtils.isNotEmpty(xiaohui_reviewTxt)) {
            helper.setVisible(R.id.llKefu, true)
                    .setText(R.id.tvWords, xiaohui_reviewTxt);
        } else {
            // The text is cleared as well as the block hidden, so no reply from a previously bound
            // review stays in the view.
            helper.setGone(R.id.llKefu, false)
                    .setText(R.id.tvWords, "");
        }
        // Null or empty content becomes an empty string before it reaches the collapsible view.
        String contentTxt = "";
        if (MyStringUtils.isNotEmpty(item.getContent())) {
            contentTxt = item.getContent();
        }
        ExpandableTextView tvContent = helper.getView(R.id.tvContent);
        tvContent.updateForRecyclerView(contentTxt, contentWidth, 0);
        //追评
        String add_contentTxt = item.getAdd_content();
        if (MyStringUtils.isNotEmpty(add_contentTxt)) {
            ExpandableTextView tvContentAgain = helper.getView(R.id.tvContentAgain);
            helper.setVisible(R.id.llAgain, true);
            String headTxt;
            // 0 days gives the same-day header; otherwise the count is inserted, so 3 gives the
            // header for 3 days later. The header is set on the view and also prepended to the
            // text with two spaces.
            if (item.getBetween_days() == 0) {
                headTxt = "当天追评";
            } else {
                headTxt = "用户" + item.getBetween_days() + "天后追评";
            }
            tvContentAgain.setHeadTxt(headTxt);
            tvContentAgain.updateForRecyclerView(headTxt+"  "+add_contentTxt, contentWidth, 0);
        } else {
            helper.setGone(R.id.llAgain, false);
        }
        //追评-照片或视频
        List<ReviewImagesBean> listAgainImg = new ArrayList<>();
        // Built the same way as the main media list, with the follow-up video first.
        if (item.getAdd_review_img_list() != null && item.getAdd_review_img_list().size() > 0) {
            listAgainImg.addAll(item.getAdd_review_img_list());
        }
        //是否有视频
        String add_video_url = item.getAdd_video_url();
        if (MyStringUtils.isNotEmpty(add_video_url)) {
            ReviewImagesBean beanAgainVideo = new ReviewImagesBean();
            beanAgainVideo.setVideo(true);
            beanAgainVideo.setUrl(add_video_url);
            listAgainImg.add(0, beanAgainVideo);
        }
        EvaluateListImgAdapter adapterAgainImg = new EvaluateListImgAdapter(context, listAgainImg);
        RecyclerView rvImgAgain = helper.getView(R.id.rvImgAgain);
        GridLayoutManager gridLayoutManagerImgAgain = new GridLayoutManager(context, 3);
        rvImgAgain.setLayoutManager(gridLayoutManagerImgAgain);
        rvImgAgain.setAdapter(adapterAgainImg);
    }
}
