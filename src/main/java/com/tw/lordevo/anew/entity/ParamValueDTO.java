/*
 * A name/value string pair, listed by SecKillGoodsBean as paramValue.
 */
package com.tw.lordevo.anew.entity;

public class ParamValueDTO {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
