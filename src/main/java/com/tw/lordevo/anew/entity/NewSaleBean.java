/*
 * Carries one sale-listing page: a banner, the product list, category tabs, the next seckill id, a
 * buy flag and a time value. CategoryListDTO holds each tab's name, id and selection state.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class NewSaleBean {
    private String banner;
    private List<NewSaleProductBean> items;
    private List<CategoryListDTO> categorys;
    private String nextSeckillId;
    private int buyFlag;
    private long time;

    /**
     * time is the only outer field with a setter, so callers can overwrite it after the object is
     * filled.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    /**
     * Getter names differ from the fields they read: getBuy_flag reads buyFlag and
     * getCategory_list reads categorys.
     */
    public int getBuy_flag() {
        return buyFlag;
    }

    public String getNext_seckill_id() {
        return nextSeckillId;
    }

    public String getBanner() {
        return banner;
    }

    public List<CategoryListDTO> getCategory_list() {
        return categorys;
    }

    public List<NewSaleProductBean> getProduct_list() {
        return items;
    }

    public static class CategoryListDTO {
        private String categoryName;
        private String categoryId;
        private boolean isSelected;

        public CategoryListDTO(String category_name, String category_id, boolean isSelected) {
            this.categoryName = category_name;
            this.categoryId = category_id;
            this.isSelected = isSelected;
        }

        public String getCategory_name() {
            return categoryName;
        }

        public String getCategory_id() {
            return categoryId;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Only the selection flag can change after construction; name and id are fixed by the
         * constructor.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
