package com.tw.lordevo.view;

/**
 * One item of the customer-service user info, serialised with Gson as {"key":..., "value":...}.
 */
public class YSFUser {

    private String key;
    private String value;

    public YSFUser(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
