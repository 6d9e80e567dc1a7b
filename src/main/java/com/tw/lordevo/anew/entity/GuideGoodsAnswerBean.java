/*
 * Holds one answer entry: content, title, page and scene strings, image and video URLs, a hit
 * count and a date kept as strings, and an int image_type. video_url alone has a setter, so it is
 * the only field the shown code lets callers change after creation. Note that content_hits is a
 * String here, whereas GuideItemImgBean keeps a field of the same name as an int, so the two
 * cannot be copied across without conversion.
 */
package com.tw.lordevo.anew.entity;

public class GuideGoodsAnswerBean {
    private String content;
    private String title;
    private String page;
    private String web_scene;
    private String image_url;
    private String video_url;
    private String content_hits;
    private String create_date;
    private int image_type;

    public String getPage() {
        return page;
    }

    public String getWeb_scene() {
        return web_scene;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getContent_hits() {
        return content_hits;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getContent() {
        return content;
    }

    public int getImage_type() {
        return image_type;
    }
}
