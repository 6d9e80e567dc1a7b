/*
 * Per-product review payload. The constructor fixes the text, product id and score, and the video,
 * images and labels are optional setters that stay null when unused. The nested image and label
 * types carry only the values the request needs.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 提交评价时单个商品的评价数据（Gson 序列化后发送，字段名即 JSON 键）
 */
public class EvaluateDataDTO implements Serializable {
    private String content;
    private String product_id;
    private int score;
    private String video_url;
    /**
     * Left null when no images are added. Gson omits null fields by default, so the key is then
     * absent from the JSON.
     */
    private List<ReviewImagesDTO> review_images;
    /**
     * Camel case, unlike the other snake_case fields, so its JSON key is reviewLabels.
     */
    private List<LabelBean> reviewLabels;

    public EvaluateDataDTO(String content, String product_id, int score) {
        this.content = content;
        this.product_id = product_id;
        this.score = score;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setReview_images(List<ReviewImagesDTO> review_images) {
        this.review_images = review_images;
    }

    public void setReviewLabels(List<LabelBean> reviewLabels) {
        this.reviewLabels = reviewLabels;
    }

    /**
     * 评价图片
     */
    public static class ReviewImagesDTO implements Serializable {
        private String url;

        public ReviewImagesDTO(String url) {
            this.url = url;
        }
    }

    /**
     * 选中的评价标签
     */
    public static class LabelBean implements Serializable {
        private String id;
        private String label_name;

        public LabelBean(String id, String label_name) {
            this.id = id;
            this.label_name = label_name;
        }
    }
}
