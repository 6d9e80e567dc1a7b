/*
 * Groups review data for a product: an int count, a rate kept as a string, review tags and the
 * list of reviews, all read through getters only. reviewsize is stored apart from the list, so
 * nothing here makes it equal reviews.size().
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class GoodsReviewBean {

    private int reviewsize;
    private String applause_rate;
    private List<ReviewTagsBean> review_tags;
    private List<ReviewsDTOBean> reviews;

    public int getReviewsize() {
        return reviewsize;
    }

    public List<ReviewsDTOBean> getReviews() {
        return reviews;
    }

    public String getApplause_rate() {
        return applause_rate;
    }

    public List<ReviewTagsBean> getReview_tags() {
        return review_tags;
    }

}
