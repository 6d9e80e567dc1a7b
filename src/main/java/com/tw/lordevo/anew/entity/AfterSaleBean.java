/*
 * Groups a dot's contact details with three lists of AfterSaleGoodsBean items and an optional
 * seckill block. All values are read through getters only, with no setters and no logic.
 * SecKillDataDTO nests inside it and carries its own item list of ItemListDTO entries, each with
 * product id, name, image and two prices stored as strings.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class AfterSaleBean {
    private String dot_address;
    private String dot_name;
    private String dot_mobile;
    private String dot_code;
    private String lead_name;
    /**
     * All three lists hold the same item type, AfterSaleGoodsBean; only their names tell them
     * apart. Any of them may be null when absent.
     */
    private List<AfterSaleGoodsBean> list;
    private List<AfterSaleGoodsBean>  list2;
    private List<AfterSaleGoodsBean> list3;
    /**
     * May be null, so callers must check it before reading its fields.
     */
    private SecKillDataDTO sec_kill_data;

    public List<AfterSaleGoodsBean> getList() {
        return list;
    }

    public List<AfterSaleGoodsBean> getList2() {
        return list2;
    }

    public List<AfterSaleGoodsBean> getList3() {
        return list3;
    }

    public String getDot_address() {
        return dot_address;
    }

    public String getDot_name() {
        return dot_name;
    }

    public String getDot_mobile() {
        return dot_mobile;
    }

    public String getDot_code() {
        return dot_code;
    }

    public String getLead_name() {
        return lead_name;
    }

    public SecKillDataDTO getSec_kill_data() {
        return sec_kill_data;
    }

    public static class SecKillDataDTO {
        /**
         * Kept as an int flag; the meaning of its values isn't defined here.
         */
        private int buy_flag;
        private String sec_kill_id;
        /**
         * A long, so it can hold values beyond the int range.
         */
        private long time;
        private List<ItemListDTO> item_list;

        public int getBuy_flag() {
            return buy_flag;
        }

        public String getSec_kill_id() {
            return sec_kill_id;
        }

        public List<ItemListDTO> getItem_list() {
            return item_list;
        }

        public long getTime() {
            return time;
        }

        public static class ItemListDTO {
            private String product_id;
            /**
             * Both the normal price and secKill_price are strings, so comparing or adding them
             * needs parsing first.
             */
            private String product_price;
            private String product_name;
            private String secKill_price;
            private String product_img;

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_price() {
                return product_price;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getSecKill_price() {
                return secKill_price;
            }

            public String getProduct_img() {
                return product_img;
            }
        }
    }
}
