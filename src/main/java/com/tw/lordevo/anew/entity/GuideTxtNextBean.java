/*
 * Pairs a content string with a list of GuideItemTxtBean, and both can be read and replaced
 * through getters and setters.
 */
package com.tw.lordevo.anew.entity;

import java.util.ArrayList;
import java.util.List;

public class GuideTxtNextBean {

    private String content;
    /**
     * The empty ArrayList initialiser is overwritten by the constructor. The constructor stores
     * whatever list it is given, including null, and keeps the caller's reference, so later
     * changes to that list show up here.
     */
    private List<GuideItemTxtBean> itemTxtBeanList = new ArrayList<>();

    public GuideTxtNextBean(String content, List<GuideItemTxtBean> itemTxtBeanList) {
        this.content = content;
        this.itemTxtBeanList = itemTxtBeanList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<GuideItemTxtBean> getItemTxtBeanList() {
        return itemTxtBeanList;
    }

    public void setItemTxtBeanList(List<GuideItemTxtBean> itemTxtBeanList) {
        this.itemTxtBeanList = itemTxtBeanList;
    }
}
