/*
 * Immutable media entry: a url and an image-or-video flag, both fixed in the constructor.
 */
package com.tw.lordevo.anew.entity;

/**
 * 评价里的一张图片或一个视频；url 为空的一项是"添加"占位
 */
public class MediaBean {
    private String url;
    /**
     * false means the url points to a video.
     */
    private boolean isImage;

    public MediaBean(String url, boolean isImage) {
        this.url = url;
        this.isImage = isImage;
    }

    public String getUrl() {
        return url;
    }

    public boolean isImage() {
        return isImage;
    }
}
