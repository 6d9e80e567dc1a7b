/*
 * A flat review record: member name, date, score, image name, text, a xiaohui_review string, video
 * URL and review_images, plus add_-prefixed text, video URL and image list with an int
 * between_days. Unlike ProductBean.ReviewsDTO it types xiaohui_review as String with a getter, and
 * it uses ReviewImagesBean for both lists.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class ReviewsDTOBean {

    private String membername;
    private String date;
    private int score;
    private String image_name;
    private String content;
    private String xiaohui_review;
    private String video_url;
    private String add_content;
    private String add_video_url;
    /**
     * between_days and score read 0 when unset, indistinguishable from an explicit 0.
     */
    private int between_days;
    private List<ReviewImagesBean> review_images;
    private List<ReviewImagesBean> add_review_img_list;

    public String getDate() {
        return date;
    }

    public List<ReviewImagesBean> getReview_images() {
        return review_images;
    }

    public int getScore() {
        return score;
    }

    public String getImage_name() {
        return image_name;
    }

    public String getContent() {
        return content;
    }

    public String getMembername() {
        return membername;
    }

    public String getXiaohui_review() {
        return xiaohui_review;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getAdd_content() {
        return add_content;
    }

    public String getAdd_video_url() {
        return add_video_url;
    }

    public int getBetween_days() {
        return between_days;
    }

    public List<ReviewImagesBean> getAdd_review_img_list() {
        return add_review_img_list;
    }
}
