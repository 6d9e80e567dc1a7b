/*
 * Read-only order record for the scrap flow. It holds buyer contact details, the amount, payment
 * and status text, scrap eligibility and review state, plus the item list. No field has a setter,
 * so each value is whatever parsing supplied.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

/**
 * 报废订单：is_scrap 大于 0 可提交报废（2 为已提交），scrap_status 为审核状态（-1 未审核）
 */
public class OrderScrapBean {
    private String id;
    private String sn;
    private String name;
    private String mobile;
    private String address;
    /**
     * Kept as the string the response sends, so no rounding or number parsing happens here.
     */
    private String amount;
    private String create_date;
    private String payment_method_name;
    private String order_status_desc;
    /**
     * An int code rather than a boolean, because it has more than two states.
     */
    private int is_scrap;
    /**
     * Numeric review state; scrap_status_desc carries its text form.
     */
    private int scrap_status;
    private String scrap_status_desc;
    /**
     * Null when the response omits the key.
     */
    private String reason;
    private String items_size;
    private List<ItemsDTO> items;

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getPayment_method_name() {
        return payment_method_name;
    }

    public String getOrder_status_desc() {
        return order_status_desc;
    }

    public int getIs_scrap() {
        return is_scrap;
    }

    public int getScrap_status() {
        return scrap_status;
    }

    public String getScrap_status_desc() {
        return scrap_status_desc;
    }

    /**
     * Returns null when the response omitted a reason.
     */
    public String getReason() {
        return reason;
    }

    /**
     * 商品件数，以字符串传给物流页（其按 getStringExtra 读取）
     */
    public String getItems_size() {
        return items_size;
    }

    public List<ItemsDTO> getItems() {
        return items;
    }

    /**
     * One line item of the order; image, full name and original price are all strings.
     */
    public static class ItemsDTO {
        private String image;
        private String fullname;
        private String orig_price;

        public String getImage() {
            return image;
        }

        public String getFullname() {
            return fullname;
        }

        public String getOrig_price() {
            return orig_price;
        }
    }
}
