/*
 * Review tag whose id, label name and count are all strings, plus a selection flag that is local
 * to the screen.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;

/**
 * 评价标签，num 为该标签下的评价数
 */
public class ReviewTagsBean implements Serializable {
    private String id;
    /**
     * Camel case, unlike the label_name used by the other label types.
     */
    private String labelName;
    private String num;
    /**
     * Defaults to false; this is the only field with a setter.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getNum() {
        return num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
