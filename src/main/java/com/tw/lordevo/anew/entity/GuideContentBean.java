/*
 * Holds a top image, a top name and a list of GuideDetailBean sections, read only through getters.
 * The list is not initialised here, so callers should expect it may be null.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class GuideContentBean {

    private String top_image;
    private String top_name;
    private List<GuideDetailBean> middle_list;

    public String getTop_image() {
        return top_image;
    }

    public String getTop_name() {
        return top_name;
    }

    public List<GuideDetailBean> getMiddle_list() {
        return middle_list;
    }

}
