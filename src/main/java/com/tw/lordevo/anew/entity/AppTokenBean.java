/*
 * Holds an openid and access token pair, both fixed in the constructor with no setters, and is
 * Serializable so that it can be put into an Intent or Bundle.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;

/**
 * 微信授权 token
 */
public class AppTokenBean implements Serializable {
    private String openid;
    private String access_token;

    public AppTokenBean(String openid, String access_token) {
        this.openid = openid;
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
