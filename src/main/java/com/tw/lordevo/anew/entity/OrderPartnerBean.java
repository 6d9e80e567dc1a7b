/*
 * Describes one order in a partner's order list: order number, status as both an int code and a
 * text, price, name and username, creation date and a list of ItemDTO lines.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class OrderPartnerBean {

    private String order_no;
    /**
     * order_status and order_status_desc are stored independently. Neither is derived from the
     * other, so they can disagree.
     */
    private int order_status;
    private String price;
    private String name;
    private String create_date;
    private String order_status_desc;
    private String username;
    private List<ItemDTO> item;

    public String getOrder_no() {
        return order_no;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getOrder_status_desc() {
        return order_status_desc;
    }

    public String getUsername() {
        return username;
    }

    public List<ItemDTO> getItem() {
        return item;
    }

    /**
     * One product line with only orig_price and no sale price. quantity is an int that reads 0
     * when unset.
     */
    public static class ItemDTO {

        private String image;
        private String product_sn;
        private int quantity;
        private String orig_price;
        private String model;
        private String product_name;

        public String getImage() {
            return image;
        }

        public String getOrig_price() {
            return orig_price;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getProduct_sn() {
            return product_sn;
        }

        public String getModel() {
            return model;
        }

        public String getProduct_name() {
            return product_name;
        }
    }
}
