/*
 * Carries the price figures for one product as strings, plus a list of activity items that each
 * carry their own price, memo, type and purchase flag. Because amounts are text, any arithmetic or
 * comparison needs parsing first, and the caller must handle null or empty strings. Unlike
 * GoodsInfoBean, this class does not implement Serializable.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class GoodsPriceBean {

    private String estimated_revenue;
    private String share_revenue;
    private String haoyou_revenue;
    private String staff_price;
    private String price;
    private String pro_sto_id;
    private String neigou_price;
    private String honor_price;
    private String org_price;
    private String beans_count;
    private List<ActivityItemDTO> activity_item;

    public String getEstimated_revenue() {
        return estimated_revenue;
    }

    public String getShare_revenue() {
        return share_revenue;
    }

    public String getHaoyou_revenue() {
        return haoyou_revenue;
    }

    public String getStaff_price() {
        return staff_price;
    }

    public String getPrice() {
        return price;
    }

    public String getPro_sto_id() {
        return pro_sto_id;
    }

    public String getNeigou_price() {
        return neigou_price;
    }

    public String getHonor_price() {
        return honor_price;
    }

    public String getOrg_price() {
        return org_price;
    }

    public String getBeans_count() {
        return beans_count;
    }

    public List<ActivityItemDTO> getActivity_item() {
        return activity_item;
    }

    /**
     * ActivityItemDTO is an inner, non-static class. Each instance therefore holds a hidden
     * reference to an enclosing GoodsPriceBean, and it cannot be built on its own with a plain new
     * ActivityItemDTO(), unlike the static nested types in the other beans.
     */
    public class ActivityItemDTO {

        private String self_buy;
        private boolean is_buy;
        private String share_earn;
        private String price;
        private String policy_id;
        private String memo;
        private int type;

        public String getPolicy_id() {
            return policy_id;
        }

        public String getShare_earn() {
            return share_earn;
        }

        public int getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        /**
         * The boolean getter adds the is-prefix to a field already named is_buy, which gives the
         * doubled name; callers must use isIs_buy.
         */
        public boolean isIs_buy() {
            return is_buy;
        }

        public String getMemo() {
            return memo;
        }

        public String getSelf_buy() {
            return self_buy;
        }
    }
}
