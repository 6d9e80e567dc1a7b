/*
 * Read-only shipping response: a memo string and a list of packages, each with its own product
 * list. There are no setters, so every value comes from parsing.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

/**
 * 订单的发货信息：一个订单可分多个包裹，每个包裹有物流公司、运单号和商品
 */
public class ShippingBean {
    private String memo;
    private List<ListDTO> list;

    public String getMemo() {
        return memo;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private String delivery_corp;
        private String tracking_no;
        /**
         * Nested per package, so an order split across two packages yields two product lists, one
         * under each tracking number.
         */
        private List<ProductListDTO> product_List;

        public String getDelivery_corp() {
            return delivery_corp;
        }

        public String getTracking_no() {
            return tracking_no;
        }

        public List<ProductListDTO> getProduct_List() {
            return product_List;
        }

        public static class ProductListDTO {
            private String product_name;
            private String product_image;
            /**
             * Per-product sn string, separate from the package's tracking_no.
             */
            private String sn;

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_image() {
                return product_image;
            }

            public String getSn() {
                return sn;
            }
        }
    }
}
