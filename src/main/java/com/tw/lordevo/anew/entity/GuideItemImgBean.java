/*
 * Holds one image item: id, name and image strings, an int hit count and an int image_type, all
 * read through getters only. Unlike GuideGoodsAnswerBean, content_hits is numeric here, so it
 * reads as 0 rather than null when unset.
 */
package com.tw.lordevo.anew.entity;

public class GuideItemImgBean {

    private String content_id;
    private String content_name;
    private String content_image;
    private int content_hits;
    private int image_type;

    public int getImage_type() {
        return image_type;
    }

    public String getContent_name() {
        return content_name;
    }

    public String getContent_id() {
        return content_id;
    }

    public int getContent_hits() {
        return content_hits;
    }

    public String getContent_image() {
        return content_image;
    }
}
