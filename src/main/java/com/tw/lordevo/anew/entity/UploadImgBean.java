/*
 * Upload result: url has only a getter, while the image flag is set afterwards by the caller
 * through setImage.
 */
package com.tw.lordevo.anew.entity;

/**
 * 文件上传结果：url 为上传后的地址，image 由调用方标记是图片还是视频
 */
public class UploadImgBean {
    private String url;
    private boolean image;

    public String getUrl() {
        return url;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }
}
