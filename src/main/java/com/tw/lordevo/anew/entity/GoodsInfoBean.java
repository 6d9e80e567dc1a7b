/*
 * Holds the details of one product: price-related strings, int flags, seller fields, and lists of
 * nested beans such as products, coupons, gifts and review tags. Only getters are declared, so the
 * values are set by means other than these methods, and callers read them as they are. The class
 * and its nested DTO implement Serializable, so an instance can go through Java serialization;
 * that also requires every list and every list element to be serializable at run time.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsInfoBean implements Serializable {

    private String beans_count;
    private int freight;
    private String tuijian_url;
    /**
     * is_full_reduction, is_gift, self_support, brand and is_taogou_product are ints, not
     * booleans. Nothing here limits them to 0 and 1, and each reads as 0 when never assigned.
     */
    private int is_full_reduction;
    private String gift_memo;
    private int is_gift;
    private String market_products;
    private String company_logo;
    private String company_name;
    private int company_info_id;
    private String product_share_url;
    private int self_support;
    private List<ProductBean> product;
    private List<TuijianProductBean> tuijian_product;
    private List<MemberCouponBean> member_coupons;
    private List<FullReductionPolicyListDTO> full_reduction_policy_list;
    /**
     * promotions is typed List<?>, so its elements come back untyped and a caller must check or
     * cast each one before use.
     */
    private List<?> promotions;
    private List<CouponBean> coupons;
    private List<GoodsGiftBean> gift_products;
    private int brand;
    private List<ReviewTagsBean> review_tags;
    private int is_taogou_product;

    public String getBeans_count() {
        return beans_count;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public List<TuijianProductBean> getTuijian_product() {
        return tuijian_product;
    }

    public int getIs_taogou_product() {
        return is_taogou_product;
    }

    public int getSelf_support() {
        return self_support;
    }

    public List<MemberCouponBean> getMember_coupons() {
        return member_coupons;
    }

    public int getFreight() {
        return freight;
    }

    public String getTuijian_url() {
        return tuijian_url;
    }

    public List<FullReductionPolicyListDTO> getFull_reduction_policy_list() {
        return full_reduction_policy_list;
    }

    public int getIs_full_reduction() {
        return is_full_reduction;
    }

    public String getGift_memo() {
        return gift_memo;
    }

    public List<?> getPromotions() {
        return promotions;
    }

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    public List<GoodsGiftBean> getGift_products() {
        return gift_products;
    }

    public int getIs_gift() {
        return is_gift;
    }

    public String getMarket_products() {
        return market_products;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public String getCompany_name() {
        return company_name;
    }

    public int getCompany_info_id() {
        return company_info_id;
    }

    public String getProduct_share_url() {
        return product_share_url;
    }

    public int getBrand() {
        return brand;
    }

    public List<ReviewTagsBean> getReview_tags() {
        return review_tags;
    }

    /**
     * Static nested, so it can be created without an enclosing GoodsInfoBean. It implements
     * Serializable so that it can travel with the outer object through serialization.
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
