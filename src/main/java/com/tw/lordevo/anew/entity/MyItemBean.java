/*
 * Holds one menu entry: name, jump code and image strings, an int bubble flag and a memo string,
 * all read through getters only.
 */
package com.tw.lordevo.anew.entity;

public class MyItemBean {
    private String menu_name;//名称
    private String menu_code;//跳转参数
    private String menu_img;//中间图标
    /**
     * is_bubble is an int rather than a boolean. Nothing here limits it to 0 and 1, and it reads
     * as 0 when unset.
     */
    private int is_bubble;// 是否底部有气泡提示（人证）

    public String getMenu_name() {
        return menu_name;
    }

    public String getMenu_code() {
        return menu_code;
    }

    public String getMenu_img() {
        return menu_img;
    }

    public int getIs_bubble() {
        return is_bubble;
    }

    /**
     * memo is declared after the getters, but it is an ordinary field like the others and reads as
     * null until assigned.
     */
    private String memo;//人证分销商，公司名称

    public String getMemo() {
        return memo;
    }
}
