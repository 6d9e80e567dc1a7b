/*
 * A review record with camelCase fields, read by SecKillGoodsBean through reviewProductModels. It
 * holds member name and image, date, score, text, a xiaoHuiReview string, video URL and a
 * ReviewImagesBean list.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class ReviewsProductBean {

    private String memberName;
    private String date;
    /**
     * score is an int and reads 0 when unset.
     */
    private int score;
    private String memberImage;
    private String content;
    private String xiaoHuiReview;
    private String videoUrl;
    private List<ReviewImagesBean> reviewImages;

    public String getDate() {
        return date;
    }

    public int getScore() {
        return score;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public String getContent() {
        return content;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getXiaoHuiReview() {
        return xiaoHuiReview;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<ReviewImagesBean> getReviewImages() {
        return reviewImages;
    }
}
