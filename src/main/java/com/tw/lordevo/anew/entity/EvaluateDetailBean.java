/*
 * Parsed review-list response: one page of reviews plus tags and filter buttons. The total count
 * and the good-review rate are kept as strings, and only a button's selected flag can be written.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

/**
 * 商品评价列表：一页评价、评价标签、筛选按钮以及总数和好评率
 */
public class EvaluateDetailBean {
    private String all;
    private String applause_rate;
    private List<ReviewsDTOBean> data;
    private List<ReviewTagsBean> review_tags;
    private List<BtnListDTO> btn_list;

    public String getAll() {
        return all;
    }

    public String getApplause_rate() {
        return applause_rate;
    }

    public List<ReviewsDTOBean> getData() {
        return data;
    }

    public List<ReviewTagsBean> getReview_tags() {
        return review_tags;
    }

    public List<BtnListDTO> getBtn_list() {
        return btn_list;
    }

    /**
     * 筛选按钮，type 为请求参数里的评价类型
     */
    public static class BtnListDTO {
        private String name;
        private int type;
        /**
         * Defaults to false until setSelected marks the active filter.
         */
        private boolean selected;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
