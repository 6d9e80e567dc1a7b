/*
 * Carries product-sharing data behind getters only, including a list of nested MaidianListDTO
 * entries. There are no setters, so the fields keep their defaults (null) unless they are filled
 * in by reflection.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;
import java.util.List;

public class ShareProductBean implements Serializable {


    private String scene;
    private String page;
    private String share_url;
    private String share_member;
    private String image_name;
    private String recommend_type;
    private String top_maidian;
    /**
     * Each element wraps one maidian string; the list itself can be null when never filled, so
     * iterate only after checking.
     */
    private List<MaidianListDTO> maidian_list;

    public String getScene() {
        return scene;
    }


    public String getPage() {
        return page;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_member() {
        return share_member;
    }

    public String getImage_name() {
        return image_name;
    }

    public String getRecommend_type() {
        return recommend_type;
    }

    public String getTop_maidian() {
        return top_maidian;
    }

    public List<MaidianListDTO> getMaidian_list() {
        return maidian_list;
    }

    /**
     * Static nested class, so it can be created without an outer ShareProductBean. It is
     * Serializable so that a list of them can be serialized along with the enclosing bean.
     */
    public static class MaidianListDTO implements Serializable {

        private String maidian;

        public String getMaidian() {
            return maidian;
        }
    }
}
