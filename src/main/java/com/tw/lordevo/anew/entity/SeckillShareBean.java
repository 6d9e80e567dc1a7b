/*
 * Carries six strings for sharing a seckill item: image_name, page, scene, web_scene, share_member
 * and ad_image. Each is read through its own getter, and there are no setters.
 */
package com.tw.lordevo.anew.entity;

public class SeckillShareBean {

    private String image_name;
    private String page;
    private String scene;
    private String web_scene;
    private String share_member;
    private String ad_image;

    public String getImage_name() {
        return image_name;
    }

    public String getShare_member() {
        return share_member;
    }

    public String getAd_image() {
        return ad_image;
    }

    public String getPage() {
        return page;
    }

    public String getScene() {
        return scene;
    }

    public String getWeb_scene() {
        return web_scene;
    }
}
