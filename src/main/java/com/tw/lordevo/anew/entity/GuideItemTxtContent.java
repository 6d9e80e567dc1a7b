/*
 * Immutable title and content pair built through the constructor. Neither field can change
 * afterwards, so a different selection needs a new instance.
 */
package com.tw.lordevo.anew.entity;

/**
 * 指南里选中的一条文字（标题：内容）
 */
public class GuideItemTxtContent {
    private String title;
    private String content;

    public GuideItemTxtContent(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
