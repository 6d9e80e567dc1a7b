/*
 * Coupon entry parsed from a response, with every field read-only except choose.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;

/**
 * 会员优惠券，coupon_type 2 / 3 分属两组；choose 为 1 表示选中
 */
public class MemberCouponBean implements Serializable {
    private String id;
    private String name;
    /**
     * The grouping key: the coupons in one CouponAddBean share this value.
     */
    private int coupon_type;
    private String coupon_type_name;
    private String discount_price;
    /**
     * An int flag, not a boolean; setChoose is its only writer after parsing.
     */
    private int choose;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public String getCoupon_type_name() {
        return coupon_type_name;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }
}
