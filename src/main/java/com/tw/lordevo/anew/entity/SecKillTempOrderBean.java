/*
 * Holds seckill order details for one product: address id and text, receiver name and phone,
 * product id, image and name, quantity, unit and total price, and two int shipping settings.
 */
package com.tw.lordevo.anew.entity;

public class SecKillTempOrderBean {

    private String addressId;
    private String price;
    private String receiverName;
    private String address;
    private String productId;
    /**
     * allPrice is its own string, not computed from price and num here, and nothing keeps it equal
     * to their product.
     */
    private String allPrice;
    /**
     * nonDeferred and delayShippingDay are ints that read 0 when unset.
     */
    private int nonDeferred;
    private int num;
    private int delayShippingDay;
    private String receiverPhone;
    private String productImg;
    private String productName;

    public int getNonDeferred() {
        return nonDeferred;
    }

    public int getDelayShippingDay() {
        return delayShippingDay;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddress() {
        return address;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public int getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getAllPrice() {
        return allPrice;
    }
}
