/*
 * Wraps a single HTML string, exposed read-only with no setter or constructor.
 */
package com.tw.lordevo.anew.entity;

/**
 * 商品详情：introduction 为详情 HTML
 */
public class GoodsWebMsgBean {
    private String introduction;

    public String getIntroduction() {
        return introduction;
    }
}
