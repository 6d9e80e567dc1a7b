/*
 * Category list response whose entries carry a local selection flag beside the id and name.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

/**
 * 首页底部分类标签
 */
public class HomeCategoryBean {
    private List<PcsDTO> pcs;

    public List<PcsDTO> getPcs() {
        return pcs;
    }

    public static class PcsDTO {
        private String id;
        private String name;
        /**
         * Defaults to false and changes only through setSelected, so the screen can mark the tab
         * in use.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
