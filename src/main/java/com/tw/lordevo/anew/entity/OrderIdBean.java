/*
 * Holds orderId and orderSn as strings; Serializable, so instances can pass through Java
 * serialization.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;

public class OrderIdBean implements Serializable {

    private String orderId;
    private String orderSn;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
