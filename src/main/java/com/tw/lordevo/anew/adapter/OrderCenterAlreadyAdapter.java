/*
 * Binds each completed review to a card with the review text, an optional follow-up review,
 * product details, a star score and two three-column media grids. One grid is for the first review
 * and one for the follow-up, and each gets a new EvaluateListImgAdapter on every bind. Tapping the
 * product area opens ShowGoodsActivity for that product. Taps on tvAgainBtn and llHide go to the
 * owner's child-click listener. The text width given to ExpandableTextView is fixed once per
 * adapter.
 */
package com.tw.lordevo.anew.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.OrderCenterBean;
import com.tw.lordevo.anew.entity.ReviewImagesBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.widget.ExpandableTextView;
import com.tw.lordevo.anew.widget.MyRatingBar;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.ui.ShowGoodsActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderCenterAlreadyAdapter extends BaseQuickAdapter<OrderCenterBean, BaseViewHolder> {

    private Context context;
    /**
     * Screen width minus 44dp, computed once in the constructor and passed to both expandable text
     * views on every bind. For example, a 1080 px screen at density 3 gives 1080 − 132 = 948 px.
     */
    private int contentWidth;

    public OrderCenterAlreadyAdapter(Context mContext, List<OrderCenterBean> data) {
        super(R.layout.adapter_order_center_already, data);
        this.context = mContext;

        contentWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(44);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCenterBean item) {
        // Missing or empty content falls back to a default message, so the text view always has
        // something to lay out.
        String contentTxt = "您未及时填写评价内容，系统已默认评价~";
        if(MyStringUtils.isNotEmpty(item.getContent())) {
            contentTxt = item.getContent();
        }
        ExpandableTextView tvContent = helper.getView(R.id.tvContent);
        tvContent.updateForRecyclerView(contentTxt, contentWidth, 0);

        //追加评价
        if(MyStringUtils.isNotEmpty(item.getAdd_content())) {
            ExpandableTextView tvContentAgain = helper.getView(R.id.tvContentAgain);
            helper.setVisible(R.id.llAgain,true);
            String headTxt = "";
            // A gap of 0 days gives the same-day label, and any other value is written into the
            // label, so 3 gives the three-days-later text. The head text goes to setHeadTxt and is
            // also put in front of the follow-up content with two spaces between them.
            if(item.getBetween_days() == 0) {
                headTxt = "当天追评";
            }else {
                headTxt = "用户"+item.getBetween_days()+"天后追评";
            }
            tvContentAgain.setHeadTxt(headTxt);
            tvContentAgain.updateForRecyclerView(headTxt+"  "+item.getAdd_content(), contentWidth, 0);
        }else {
            helper.setGone(R.id.llAgain,false);
        }

        helper.setText(R.id.tvName,item.getFull_name())
                .setText(R.id.tvModel,item.getModel())
                .setText(R.id.tvTime,item.getDate())
        ;

        Glide.with(context).load(item.getImage())
                .apply(ImageLoaderConfig.requestOptionsCache)
                .into((ImageView) helper.getView(R.id.ivImage));

        MyRatingBar startBar = helper.getView(R.id.startBar);
        startBar.setClickable(false);
        startBar.setStar(item.getScore());


        //评价图片
        List<ReviewImagesBean> hasImgList = new ArrayList<>();
        if(item.getReview_img_list() != null && item.getReview_img_list().size() > 0) {
            hasImgList.addAll(item.getReview_img_list());
        }
        String videoStr = item.getVideo_url();
        if(MyStringUtils.isNotEmpty(videoStr)) {
            ReviewImagesBean reviewImg = new ReviewImagesBean();
            reviewImg.setVideo(true);
            reviewImg.setUrl(videoStr);
            // Inserting at index 0 puts the video before the images, so two images plus a video
            // give three entries with the video first. With no images and no video the grid gets
            // an empty list.
            hasImgList.add(0,reviewImg);
        }
        EvaluateListImgAdapter evaluateListImgAdapter = new EvaluateListImgAdapter(context, hasImgList);
        RecyclerView rvImg = helper.getView(R.id.rvImg);
        rvImg.setLayoutManager(new GridLayoutManager(context,3));
        rvImg.setAdapter(evaluateListImgAdapter);

        //追评
        List<ReviewImagesBean> hasAddImgList = new ArrayList<>();
        if(item.getAdd_review_img_list() != null && item.getAdd_review_img_list().size() > 0) {
            hasAddImgList.addAll(item.getAdd_review_img_list());
        }
        String videoAdd = item.getAdd_video_url();
        if(MyStringUtils.isNotEmpty(videoAdd)) {
            ReviewImagesBean reviewImg = new ReviewImagesBean();
            reviewImg.setVideo(true);
            reviewImg.setUrl(videoAdd);
            hasAddImgList.add(0,reviewImg);
        }
        EvaluateListImgAdapter evaluateListAgainImgAdapter = new EvaluateListImgAdapter(context, hasAddImgList);
        RecyclerView rvImgAgain = helper.getView(R.id.rvImgAgain);
        rvImgAgain.setLayoutManager(new GridLayoutManager(context,3));
        rvImgAgain.setAdapter(evaluateListAgainImgAdapter);


        // Only a value of 0 shows the follow-up button; any other value hides it.
        if(item.getClose_add_review_btn() == 0) {
            helper.setVisible(R.id.tvAgainBtn,true);
        }else {
            helper.setGone(R.id.tvAgainBtn,false);
        }

        helper.addOnClickListener(R.id.tvAgainBtn)
                .addOnClickListener(R.id.llHide);

        // The listener is replaced on every bind, so a recycled card opens the product of the item
        // it now shows. Nothing happens when product_id is empty.
        helper.getView(R.id.llGoods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String product_id = item.getProduct_id();
                if(MyStringUtils.isNotEmpty(product_id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("productid", product_id);
                    bundle.putInt("status", 1);
                    bundle.putInt("is_common",1);
                    ActivityUtils.startActivity(bundle, ShowGoodsActivity.class);
                }
            }
        });
    }
}
