/*
 * Null-tolerant string helpers: null and the empty string both count as empty, and getNotNull
 * turns null into an empty string.
 */
package com.tw.lordevo.anew.utils;

import com.tw.lordevo.anew.entity.AddressBean;

/**
 * 字符串工具
 */
public final class MyStringUtils {

    private MyStringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 全部不为空时返回 true
     */
    public static boolean isNotEmpty(String... strs) {
        // With no arguments the loop never runs and the result is true.
        for (String str : strs) {
            if (isEmpty(str)) {
                return false;
            }
        }
        return true;
    }

    public static String getNotNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * 收货地址：详细地址已包含省市区和门牌号
     */
    public static String getAddress(AddressBean addressBean) {
        // A null bean and a null address both give an empty string.
        return addressBean == null ? "" : getNotNull(addressBean.getAddress());
    }
}
