/*
 * One image entry with a read-only source string; it is Serializable, so lists of it can travel in
 * extras.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;

/**
 * 商品轮播图片
 */
public class GoodsImageBean implements Serializable {
    private String source;

    public String getSource() {
        return source;
    }
}
