/*
 * Immutable event that holds an authorization code string, set once in the constructor and read
 * back through getCode.
 */
package com.tw.lordevo.anew.entity;

/**
 * EventBus 事件：微信授权登录返回的 code
 */
public class EventWXLogin {
    private String code;

    public EventWXLogin(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
