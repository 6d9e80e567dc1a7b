/*
 * Represents one selectable month with two labels and a selection flag. Unlike most beans here, it
 * is built through a constructor and every field has a setter.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;

public class WBMonthBean implements Serializable {
    private String month_zh;
    private String month_eh;
    private boolean isSelected;

    public WBMonthBean(String month_zh, String month_eh, boolean isSelected) {
        this.month_zh = month_zh;
        this.month_eh = month_eh;
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes only this instance, so keeping a single selection across a list of months is left to
     * the caller.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getMonth_zh() {
        return month_zh;
    }

    public void setMonth_zh(String month_zh) {
        this.month_zh = month_zh;
    }

    public String getMonth_eh() {
        return month_eh;
    }

    public void setMonth_eh(String month_eh) {
        this.month_eh = month_eh;
    }
}
