/*
 * Holds one line of an order being confirmed. Every value except the selection flag has only a
 * getter, so it is set from outside by writing the private fields, while isSelected can be toggled
 * through setSelected.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;

public class ConfirmOrderBean implements Serializable {
    private boolean isSelected;
    private String image;
    /**
     * quantity and total_quantity are strings, so they must be parsed before any arithmetic, and
     * nothing here relates one to the other.
     */
    private String quantity;
    private String productid;
    private String item_id;
    private String price;
    private String total_quantity;
    private String model;
    private String fullname;
    private int self_support;

    public int getSelf_support() {
        return self_support;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getImage() {
        return image;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getProductid() {
        return productid;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getPrice() {
        return price;
    }

    public String getTotal_quantity() {
        return total_quantity;
    }

    public String getModel() {
        return model;
    }

    public String getFullname() {
        return fullname;
    }
}
