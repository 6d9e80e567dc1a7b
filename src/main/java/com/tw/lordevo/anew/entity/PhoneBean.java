/*
 * Wraps a single mobile string returned through getMobile.
 */
package com.tw.lordevo.anew.entity;

public class PhoneBean {

    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
