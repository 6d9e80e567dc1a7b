/*
 * Holds one read-only snapshot of a member's account page: profile and grade, order and review
 * counts, money figures kept as strings, partner flags, several URLs and a nested menu of item
 * lists. The class declares no constructor or setters, so its private fields can only be written
 * by the class itself or by reflection. Any field never written keeps its Java default, which is
 * null for strings and objects and 0 for ints. Every getter returns the stored value or reference
 * unchanged.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class MyMsgBean {

    private String username;
    private String name;
    private int grade;
    private String grade_name;
    private String imagename;
    /**
     * The first two order counts are int but waitingGetOrderCount is a String. Callers must parse
     * that one and handle null, whereas an unset int simply reads as 0.
     */
    private int waitingPaymentOrderCount;
    private int waitingShippingOrderCount;
    private String waitingGetOrderCount;
    private int reviewCount;
    private String favorite_product_count;
    private String coupon_code_count;
    /**
     * ispartner, has_apl_url and is_bubble are plain int flags, so an absent value and an explicit
     * 0 read the same.
     */
    private int ispartner;
    private int has_apl_url;
    private String partner_wx;
    private int is_bubble;
    private int news_count;
    private String app_download_url;
    /**
     * Money-like values such as credit_amount, amount, balance and income are kept as text, so no
     * rounding or arithmetic happens here. Any sum or comparison needs parsing first.
     */
    private String credit_amount;
    private String amount;
    private String incomed;
    private String fw_balance;
    private String memberRank;
    private String member_sales_volume;
    private String next_grade_name;
    private String next_sales_volume;
    private String receipt_notice;
    private String balance;
    private String income;
    private String w_count;
    private String return_image;
    private String total_policyamt;
    private String point;
    /**
     * Nested menu groups; this is null when unset, so check it before reading its lists.
     */
    private AppMenuDTO app_menu;
    private String part_apl_url;
    private String xiaohui_url;

    public String getXiaohui_url() {
        return xiaohui_url;
    }

    public int getWaitingPaymentOrderCount() {
        return waitingPaymentOrderCount;
    }

    public int getWaitingShippingOrderCount() {
        return waitingShippingOrderCount;
    }

    public String getWaitingGetOrderCount() {
        return waitingGetOrderCount;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public String getReceipt_notice() {
        return receipt_notice;
    }

    public String getMemberRank() {
        return memberRank;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getMember_sales_volume() {
        return member_sales_volume;
    }

    public String getNext_grade_name() {
        return next_grade_name;
    }

    public String getNext_sales_volume() {
        return next_sales_volume;
    }

    public String getBalance() {
        return balance;
    }

    public String getIncomed() {
        return incomed;
    }

    public String getIncome() {
        return income;
    }

    public String getW_count() {
        return w_count;
    }

    public int getIspartner() {
        return ispartner;
    }

    public String getPart_apl_url() {
        return part_apl_url;
    }

    public int getHas_apl_url() {
        return has_apl_url;
    }

    public String getName() {
        return name;
    }

    public String getImagename() {
        return imagename;
    }

    public int getGrade() {
        return grade;
    }

    public String getFw_balance() {
        return fw_balance;
    }

    public String getPartner_wx() {
        return partner_wx;
    }

    public String getApp_download_url() {
        return app_download_url;
    }

    public String getCoupon_code_count() {
        return coupon_code_count;
    }

    public int getIs_bubble() {
        return is_bubble;
    }

    public String getCredit_amount() {
        return credit_amount;
    }

    public String getFavorite_product_count() {
        return favorite_product_count;
    }

    public String getReturn_image() {
        return return_image;
    }

    public String getAmount() {
        return amount;
    }

    public String getPoint() {
        return point;
    }

    public String getTotal_policyamt() {
        return total_policyamt;
    }

    public String getUsername() {
        return username;
    }

    public int getNews_count() {
        return news_count;
    }

    public AppMenuDTO getApp_menu() {
        return app_menu;
    }

    /**
     * Sorts menu entries into three lists of MyItemBean. Each getter returns the list reference
     * itself, so changes a caller makes to a returned list show up in this object.
     */
    public static class AppMenuDTO {
        private List<MyItemBean> partner;
        private List<MyItemBean> service_tool;
        private List<MyItemBean> mall_benefits;

        public List<MyItemBean> getPartner() {
            return partner;
        }

        public List<MyItemBean> getService_tool() {
            return service_tool;
        }

        public List<MyItemBean> getMall_benefits() {
            return mall_benefits;
        }
    }
}
