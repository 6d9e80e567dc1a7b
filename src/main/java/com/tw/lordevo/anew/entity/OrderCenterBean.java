/*
 * Represents one order in an order-center list together with its review data. It holds order ids
 * and dates, consignee, amount, item and image lists and company info, plus review text, video and
 * images, with a second add_-prefixed set. It implements Serializable, as do ItemsDTO and ImgDTO,
 * because Java serialization needs every object reached from the fields to be serializable. Only
 * content and add_content have setters.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping a field changes it, and earlier serialized instances then fail to deserialize.
 */
public class OrderCenterBean implements Serializable {

    private int self_support;
    private String order_id;
    private int is_jump_list;
    private String sn;
    private int is_taogou;
    private String date;
    private String create_date;
    private String product_id;
    private int has_gift;
    private String model;
    private String consignee;
    /**
     * items_size is its own stored value, not derived from items, and nothing here keeps the two
     * in step.
     */
    private int items_size;
    private String image;
    private int is_activity;
    private String amount;
    private String full_name;
    private String content;
    private String video_url;
    private int close_add_review_btn;
    private String review_id;
    private int score;
    private int company_info_id;
    private String company_info_code;
    private String company_info_name;
    private List<ItemsDTO> items;
    private List<ImgDTO> img;
    /**
     * Review fields come in two sets: content, video_url and review_img_list, and their
     * counterparts add_content, add_video_url and add_review_img_list. Both image lists use
     * ReviewImagesBean.
     */
    private List<ReviewImagesBean> review_img_list;
    private String add_content;
    private String add_video_url;
    private String first_review_date;
    private List<ReviewImagesBean> add_review_img_list;
    private int between_days;

    public int getIs_jump_list() {
        return is_jump_list;
    }

    /**
     * Replaces the text in place rather than on a copy, so every holder of this reference sees the
     * change.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setAdd_content(String add_content) {
        this.add_content = add_content;
    }

    public String getAdd_video_url() {
        return add_video_url;
    }

    public int getBetween_days() {
        return between_days;
    }

    public String getAdd_content() {
        return add_content;
    }

    public List<ReviewImagesBean> getAdd_review_img_list() {
        return add_review_img_list;
    }

    public String getDate() {
        return date;
    }

    public String getReview_id() {
        return review_id;
    }

    public String getImage() {
        return image;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getModel() {
        return model;
    }

    public List<ReviewImagesBean> getReview_img_list() {
        return review_img_list;
    }

    public List<ItemsDTO> getItems() {
        return items;
    }

    public int getClose_add_review_btn() {
        return close_add_review_btn;
    }

    public String getAmount() {
        return amount;
    }

    public List<ImgDTO> getImg() {
        return img;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCompany_info_name() {
        return company_info_name;
    }

    public int getIs_taogou() {
        return is_taogou;
    }

    public String getCompany_info_code() {
        return company_info_code;
    }

    public String getFirst_review_date() {
        return first_review_date;
    }

    public int getHas_gift() {
        return has_gift;
    }

    public int getItems_size() {
        return items_size;
    }

    public String getContent() {
        return content;
    }

    public int getScore() {
        return score;
    }

    public int getCompany_info_id() {
        return company_info_id;
    }

    public int getSelf_support() {
        return self_support;
    }

    public int getIs_activity() {
        return is_activity;
    }

    public String getSn() {
        return sn;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getOrder_id() {
        return order_id;
    }

    /**
     * One line item of the order. price and orig_price are strings, so any discount calculation
     * needs parsing, and is_gift is an int that reads 0 when unset.
     */
    public static class ItemsDTO implements Serializable {

        private String product_id;
        private String full_name;
        private String image;
        private int quantity;
        private int is_gift;
        private String item_id;
        private String price;
        private String model;
        private String orig_price;
        private String sp_method;

        public String getImage() {
            return image;
        }

        public String getOrig_price() {
            return orig_price;
        }

        public String getFull_name() {
            return full_name;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getIs_gift() {
            return is_gift;
        }

        public String getSp_method() {
            return sp_method;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getPrice() {
            return price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getModel() {
            return model;
        }
    }

    /**
     * An image record whose fields are camelCase, unlike the outer bean's snake_case fields. seq
     * reads 0 when unset, so records without it tie on that value.
     */
    public static class ImgDTO implements Serializable {

        private String id;
        private String imageName;
        private String modifyDate;
        private String createDate;
        private String memo;
        private int seq;
        private String url;

        public String getId() {
            return id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public String getImageName() {
            return imageName;
        }

        public String getUrl() {
            return url;
        }

        public String getMemo() {
            return memo;
        }

        public int getSeq() {
            return seq;
        }
    }
}
