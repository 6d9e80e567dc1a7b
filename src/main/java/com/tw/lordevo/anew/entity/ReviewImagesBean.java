/*
 * Mutable media entry for a review, with url and video flag both settable. It starts as an image
 * with a null url.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;

/**
 * 评价里的图片；video 为 true 时 url 是视频地址
 */
public class ReviewImagesBean implements Serializable {
    private String url;
    private boolean video;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
