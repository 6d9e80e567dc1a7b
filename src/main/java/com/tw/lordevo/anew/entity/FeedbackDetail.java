/*
 * Read-only feedback detail with no constructor or setters, so values arrive only through
 * field-level parsing. A key that is absent leaves its getter returning null, and that includes
 * the imgs list.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

/**
 * 意见反馈详情：反馈内容、类型、图片以及回复
 */
public class FeedbackDetail {
    private String content;
    private String date;
    private String type;
    private String reply_content;
    private List<String> imgs;

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getReply_content() {
        return reply_content;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
