/*
 * Describes one guide section: a name, an id, a selection flag, and two lists of text items and
 * image items.
 */
package com.tw.lordevo.anew.entity;

import java.util.ArrayList;
import java.util.List;

public class GuideDetailBean {
    /**
     * Both lists start as empty ArrayLists, so an object built through the constructor can be
     * iterated without a null check. The getters return these live lists, so any change made
     * through them alters this object.
     */
    private List<GuideItemTxtBean> common_problem = new ArrayList<>();

    private List<GuideItemImgBean> product_explain_info_list = new ArrayList<>();

    private String middle_id;
    private String middle_name;
    private boolean isSelected;

    /**
     * Only middle_name is set here. middle_id stays null and isSelected stays false until
     * something else assigns them.
     */
    public GuideDetailBean(String middle_name) {
        this.middle_name = middle_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getMiddle_id() {
        return middle_id;
    }

    public String getMiddle_name() {
        return middle_name;
    }

    public List<GuideItemTxtBean> getCommon_problem() {
        return common_problem;
    }

    public List<GuideItemImgBean> getProduct_explain_info_list() {
        return product_explain_info_list;
    }

}
