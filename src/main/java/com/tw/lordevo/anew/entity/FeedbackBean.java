/*
 * Read-only feedback list row; id, text and date are all strings, and there is no constructor or
 * setter to fill them.
 */
package com.tw.lordevo.anew.entity;

/**
 * 意见反馈列表项
 */
public class FeedbackBean {
    private String id;
    private String content;
    private String date;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }
}
