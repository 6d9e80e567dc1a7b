/*
 * Plain product card model filled by Gson from the keys picture, url, title, desc, price,
 * isSeckill and seckillPrice; it has only getters, and keys missing from the JSON leave fields
 * null or false.
 */
package com.tw.lordevo.anew.kefu;

public class CustomProductMsg {

    private String picture;
    private String url;
    private String title;
    private String desc;
    private String price;
    private boolean isSeckill;
    private String seckillPrice;

    public boolean isSeckill() {
        return isSeckill;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }

    public String getSeckillPrice() {
        return seckillPrice;
    }

    public String getDesc() {
        return desc;
    }
}
