/*
 * Holds one goods record as a set of values read through getters. Every field is private and has
 * only a getter, and there is no constructor or setter, so values must be written by something
 * that sets private fields directly, such as reflection-based deserialization. Otherwise they stay
 * at Java defaults: null for strings and lists, 0 for numbers. The lists refer to other entity
 * types. Because the class implements Serializable, a whole record can go through Java
 * serialization, which also needs each list element at runtime to be serializable.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;
import java.util.List;

public class BasicGoodsInfoBean implements Serializable {
    private String id;
    private String model;
    private String image;
    private String fullname;
    /**
     * Freight and delivery type are strings here, while CartBean's product stores delivery type as
     * an int, so code moving values between the two must convert them.
     */
    private String freight;
    private String delivery_type;
    private String taogou_url;
    private String company_info_id;
    private String preheat_desc;
    private String ad_image;
    private String image_name;
    private String title;
    private String main_title;
    private String subtitle;
    private String thumbnail;
    private String prouct_url;
    private String video_url;
    private String video_detail;
    private String video_detail_cover;
    private String share_member;
    private String page;
    private String h5_url;
    private String recommend_type;
    private String scene;
    private String product_share_url;
    private String gift_memo;
    /**
     * The int flags below default to 0 when absent, so a check such as == 1 treats a missing flag
     * the same as an explicit 0.
     */
    private int sale_num;
    private int is_full_reduction;
    private int is_gift;//是否赠品,1赠品
    private int is_temai;//是否特卖,1特卖
    private int is_taogou_product;//是否成套,1成套
    private int self_support;//自营1
    private int is_show_up_order;
    private int is_peofession;
    private int brand;
    private int is_prototype_buy;
    private int is_follow;
    private int full_reduction_time_title;
    private int is_preheat_reduction;
    private int is_share_neigou;
    /**
     * This is the only long field, so values beyond the int range fit here without overflow.
     */
    private long time_distance;
    /**
     * Nothing initialises these lists, so they may be null rather than empty when absent, and
     * callers must null-check before iterating.
     */
    private List<GoodsGiftBean> gift_products;
    private List<String> maidian_list;//埋点
    private List<CouponBean> coupon_list;
    private List<MemberCouponBean> coupons;
    private List<FullReductionPolicyListDTO> full_reduction_policy_list;
    private List<GoodsImageBean> image_list;
    /**
     * The getters return the stored references, so a caller that edits a returned list changes
     * this bean's state as well.
     */
    public String getH5_url() {
        return h5_url;
    }

    public int getIs_peofession() {
        return is_peofession;
    }

    public int getIs_show_up_order() {
        return is_show_up_order;
    }

    public int getFull_reduction_time_title() {
        return full_reduction_time_title;
    }

    public long getTime_distance() {
        return time_distance;
    }

    public int getIs_preheat_reduction() {
        return is_preheat_reduction;
    }

    public String getPreheat_desc() {
        return preheat_desc;
    }

    public String getTitle() {
        return title;
    }

    public String getMain_title() {
        return main_title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getIs_prototype_buy() {
        return is_prototype_buy;
    }

    public String getFreight() {
        return freight;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public int getBrand() {
        return brand;
    }

    public String getProuct_url() {
        return prouct_url;
    }

    public int getIs_share_neigou() {
        return is_share_neigou;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public List<FullReductionPolicyListDTO> getFull_reduction_policy_list() {
        return full_reduction_policy_list;
    }

    public String getProduct_share_url() {
        return product_share_url;
    }

    public String getRecommend_type() {
        return recommend_type;
    }

    public String getVideo_detail() {
        return video_detail;
    }

    public String getScene() {
        return scene;
    }

    public String getImage_name() {
        return image_name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getCompany_info_id() {
        return company_info_id;
    }

    public int getSelf_support() {
        return self_support;
    }

    public List<MemberCouponBean> getCoupons() {
        return coupons;
    }

    public String getGift_memo() {
        return gift_memo;
    }

    public List<GoodsGiftBean> getGift_products() {
        return gift_products;
    }

    public int getIs_temai() {
        return is_temai;
    }

    public String getVideo_detail_cover() {
        return video_detail_cover;
    }

    public String getModel() {
        return model;
    }

    public int getIs_taogou_product() {
        return is_taogou_product;
    }

    public String getTaogou_url() {
        return taogou_url;
    }

    public String getId() {
        return id;
    }

    public List<CouponBean> getCoupon_list() {
        return coupon_list;
    }

    public String getImage() {
        return image;
    }

    public int getSale_num() {
        return sale_num;
    }

    public int getIs_full_reduction() {
        return is_full_reduction;
    }

    public String getAd_image() {
        return ad_image;
    }

    public int getIs_gift() {
        return is_gift;
    }

    public List<String> getMaidian_list() {
        return maidian_list;
    }

    public String getShare_member() {
        return share_member;
    }

    public String getFullname() {
        return fullname;
    }

    public String getPage() {
        return page;
    }

    public List<GoodsImageBean> getImage_list() {
        return image_list;
    }

    /**
     * This class is distinct from the same-named nested classes in CartBean and FullReductionBean.
     * Here the activity id is a String, while CartBean's version stores it as an int, so imports
     * must name the outer class to get the right type.
     */
    public static class FullReductionPolicyListDTO implements Serializable {
        private String memo;
        private String full_reduction_activity_id;

        public String getFull_reduction_activity_id() {
            return full_reduction_activity_id;
        }

        public String getMemo() {
            return memo;
        }
    }
}
