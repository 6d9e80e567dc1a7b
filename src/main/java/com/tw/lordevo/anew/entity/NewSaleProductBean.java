/*
 * Describes one product in a sale listing: normal and seckill price as strings, image, model,
 * name, id, a maiDian string list, and int counters and flags.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class NewSaleProductBean {

    private String price;
    private int spFlag;
    private String productImg;
    /**
     * seckilledQty and seckillQty are separate ints read through getSeckilled_qty and
     * getSeckill_qty. Nothing here relates the two, so any remaining-quantity figure is left to
     * the caller.
     */
    private int seckilledQty;
    private String model;
    private String productName;
    private int seckillQty;
    private String productId;
    private int shortPeriod;
    private String seckillPrice;
    private List<String> maiDian;

    public int getShortPeriod() {
        return shortPeriod;
    }

    public int getSp_flag() {
        return spFlag;
    }

    public int getSeckill_qty() {
        return seckillQty;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_id() {
        return productId;
    }

    public String getModel() {
        return model;
    }

    public String getSeckill_price() {
        return seckillPrice;
    }

    public int getSeckilled_qty() {
        return seckilledQty;
    }

    public String getProduct_name() {
        return productName;
    }

    public List<String> getMai_dian() {
        return maiDian;
    }

    public String getProduct_img() {
        return productImg;
    }
}
