/*
 * Holds the data of a group-purchase screen across configuration changes. It keeps coupon and gift
 * lists, the coupons offered for selection, and display fields for the bundled product: image,
 * price, original price, name and share link. It also stores a seckill_id and a gift memo. Access
 * is through plain getters and setters with no LiveData, so nothing is notified when a value
 * changes, and screens sharing this ViewModel must read values again after another screen sets
 * them.
 */
package com.tw.lordevo.viewmodel;

import androidx.lifecycle.ViewModel;

import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;

public class GroupPurchaseViewModel extends ViewModel {


    //添加优惠券reqmap
    private ArrayList<TWDataInfo> couponlist = new ArrayList<>();
    //赠品reqmap
    private ArrayList<TWDataInfo> gift_products = new ArrayList<>();
    //选择优惠券datas
    private ArrayList<TWDataInfo> datas;
    private String taogou_image;
    private String taogou_price;
    private String orig_price;
    private String taogou_name;
    private String taogou_share_url;

    /**
     * Like couponlist and gift_products, this list starts empty, so its getter returns null only
     * if the setter was given null. datas has no initial list and stays null until setDatas.
     */
    private ArrayList<TWDataInfo> groupCouponList = new ArrayList<>();
    private String seckill_id;
    private String gift_memo;



    public String getGift_memo() {
        return gift_memo;
    }

    public void setGift_memo(String gift_memo) {
        this.gift_memo = gift_memo;
    }

    public String getSeckill_id() {
        return seckill_id;
    }

    public void setSeckill_id(String seckill_id) {
        this.seckill_id = seckill_id;
    }

    /**
     * Returns the stored list itself, so adding to it changes what every other holder of this
     * ViewModel sees.
     */
    public ArrayList<TWDataInfo> getCouponlist() {
        return couponlist;
    }

    public void setCouponlist(ArrayList<TWDataInfo> couponlist) {
        this.couponlist = couponlist;
    }

    public ArrayList<TWDataInfo> getGift_products() {
        return gift_products;
    }

    public void setGift_products(ArrayList<TWDataInfo> gift_products) {
        this.gift_products = gift_products;
    }

    public ArrayList<TWDataInfo> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<TWDataInfo> datas) {
        this.datas = datas;
    }

    public String getTaogou_image() {
        return taogou_image;
    }

    public void setTaogou_image(String taogou_image) {
        this.taogou_image = taogou_image;
    }

    public String getTaogou_share_url() {
        return taogou_share_url;
    }

    public void setTaogou_share_url(String taogou_share_url) {
        this.taogou_share_url = taogou_share_url;
    }

    public String getTaogou_name() {
        return taogou_name;
    }

    public void setTaogou_name(String taogou_name) {
        this.taogou_name = taogou_name;
    }

    public String getOrig_price() {
        return orig_price;
    }

    public void setOrig_price(String orig_price) {
        this.orig_price = orig_price;
    }

    public String getTaogou_price() {
        return taogou_price;
    }

    public void setTaogou_price(String taogou_price) {
        this.taogou_price = taogou_price;
    }

    public ArrayList<TWDataInfo> getGroupCouponList() {
        return groupCouponList;
    }

    public void setGroupCouponList(ArrayList<TWDataInfo> groupCouponList) {
        this.groupCouponList = groupCouponList;
    }
}
