/*
 * Serializable holder for a single wmall_rule string with a getter and setter; the string stays
 * null until it is set.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;

public class WBMsgBean implements Serializable {
    private String wmall_rule;

    public String getWmall_rule() {
        return wmall_rule;
    }

    public void setWmall_rule(String wmall_rule) {
        this.wmall_rule = wmall_rule;
    }
}
