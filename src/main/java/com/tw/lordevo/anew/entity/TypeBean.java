/*
 * Holds one selectable label for a single-choice list: the display text is fixed when the object
 * is built, while the selected flag can change later through setSelected.
 */
package com.tw.lordevo.anew.entity;

/**
 * 单选标签：type 为显示文字
 */
public class TypeBean {
    private String type;
    private boolean selected;

    public TypeBean(String type, boolean selected) {
        this.type = type;
        this.selected = selected;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
