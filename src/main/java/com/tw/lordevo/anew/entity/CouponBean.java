/*
 * Holds one coupon's values, with a getter and a setter per field that store and return each value
 * unchanged.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;

public class CouponBean implements Serializable {
    private String coupon_id;
    /**
     * The begin date, end date and discount price are kept as unparsed strings. Comparing dates or
     * adding prices needs parsing by the caller, and a null end date is stored as it is.
     */
    private String coupon_end_date;
    private String coupon_discount_price;
    private String coupon_begin_date;
    private String coupon_name;
    /**
     * is_used is an int rather than a boolean and defaults to 0 when never set. setIs_used accepts
     * any int.
     */
    private int is_used;

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_end_date() {
        return coupon_end_date;
    }

    public void setCoupon_end_date(String coupon_end_date) {
        this.coupon_end_date = coupon_end_date;
    }

    public String getCoupon_discount_price() {
        return coupon_discount_price;
    }

    public void setCoupon_discount_price(String coupon_discount_price) {
        this.coupon_discount_price = coupon_discount_price;
    }

    public String getCoupon_begin_date() {
        return coupon_begin_date;
    }

    public void setCoupon_begin_date(String coupon_begin_date) {
        this.coupon_begin_date = coupon_begin_date;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public int getIs_used() {
        return is_used;
    }

    public void setIs_used(int is_used) {
        this.is_used = is_used;
    }
}
