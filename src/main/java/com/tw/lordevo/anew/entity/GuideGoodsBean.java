/*
 * Holds a display name and an image address for one entry, plus an id.
 */
package com.tw.lordevo.anew.entity;

public class GuideGoodsBean {
    private String children_name;//抽屉显示名称
    private String children_image;//抽屉中图标地址

    public GuideGoodsBean(String children_name, String children_image) {
        this.children_name = children_name;
        this.children_image = children_image;
    }

    /**
     * children_id is declared after the constructor and is not set by it. An object built with new
     * GuideGoodsBean(name, image) therefore returns null from getChildren_id().
     */
    private String children_id;


    public String getChildren_id() {
        return children_id;
    }

    public String getChildren_name() {
        return children_name;
    }

    public String getChildren_image() {
        return children_image;
    }
}
