/*
 * Named group of member coupons.
 */
package com.tw.lordevo.anew.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员优惠券分组：同一 coupon_type 的券归为一组，组名取 coupon_type_name
 */
public class CouponAddBean {
    private String name;
    /**
     * Starts as an empty list and has no setter, so entries are added through the list that
     * getCouponBeanList returns.
     */
    private List<MemberCouponBean> couponBeanList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MemberCouponBean> getCouponBeanList() {
        return couponBeanList;
    }
}
