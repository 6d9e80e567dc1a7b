/*
 * Combines server data with the user's in-progress review of one product. product and label_list
 * come from the response and have no setters, while content, score and mediaBeanList have setters
 * for the review screen to fill. Label entries carry a selected flag that can also be toggled, so
 * a single bean holds the whole form state for its product.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

/**
 * 待评价商品：服务端给出 product 与 label_list，content、score、mediaBeanList 由评价页填写
 */
public class HttpEvaluateBean {
    private ProductDTO product;
    private List<LabelListDTO> label_list;
    private String content;
    /**
     * A float, unlike the int score in EvaluateDataDTO, so a fractional rating can be held here;
     * it stays 0 until setScore is called.
     */
    private float score;
    /**
     * Null until setMediaBeanList is called; an entry with an empty url is the add placeholder
     * that MediaBean describes.
     */
    private List<MediaBean> mediaBeanList;

    public ProductDTO getProduct() {
        return product;
    }

    public List<LabelListDTO> getLabel_list() {
        return label_list;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public List<MediaBean> getMediaBeanList() {
        return mediaBeanList;
    }

    public void setMediaBeanList(List<MediaBean> mediaBeanList) {
        this.mediaBeanList = mediaBeanList;
    }

    public static class ProductDTO {
        private String product_id;
        private String full_name;
        private String image;
        /**
         * Price stays a string as received, while quantity below is an int.
         */
        private String price;
        private int quantity;

        public String getProduct_id() {
            return product_id;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }
    }

    public static class LabelListDTO {
        private String id;
        private String label_name;
        /**
         * Defaults to false and changes only through setSelected.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getLabel_name() {
            return label_name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
