/*
 * Holds a parent name and its list of GuideGoodsBean children, read through getters only.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class GuideTypeBean {

    private String parent_name;
    private List<GuideGoodsBean> childrens;

    public String getParent_name() {
        return parent_name;
    }

    public List<GuideGoodsBean> getChildrens() {
        return childrens;
    }
}
