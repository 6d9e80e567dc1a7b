/*
 * Holds the values that describe a share page: several strings and one integer member type. It is
 * a Serializable bean with a getter and setter for each field, so every value can be read and
 * replaced after construction.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;

public class SharePageBean implements Serializable {
   private  String app_share_laxin_img;
    private String scene;
    private String page;
    private String share_backgroud_image;
    private String register_url;

    /**
     * Primitive int, so an unset member type reads as 0, while the String fields above stay null.
     */
    private int member_type;

    public int getMember_type() {
        return member_type;
    }

    public void setMember_type(int member_type) {
        this.member_type = member_type;
    }

    public String getApp_share_laxin_img() {
        return app_share_laxin_img;
    }

    public void setApp_share_laxin_img(String app_share_laxin_img) {
        this.app_share_laxin_img = app_share_laxin_img;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getShare_backgroud_image() {
        return share_backgroud_image;
    }

    public void setShare_backgroud_image(String share_backgroud_image) {
        this.share_backgroud_image = share_backgroud_image;
    }

    public String getRegister_url() {
        return register_url;
    }

    public void setRegister_url(String register_url) {
        this.register_url = register_url;
    }
}
