/*
 * One partner entry for the list in PartnerMsgBean, holding ids, name, mobile, username, a date
 * string and two int flags. is_jihuo and is_shipping_guide read 0 when unset, the same as an
 * explicit 0.
 */
package com.tw.lordevo.anew.entity;

public class PartnerBean {

    private String jihuo_date;
    private String member_id;
    private int is_jihuo;
    private String name;
    private String mobile;
    private int is_shipping_guide;
    private String username;

    public String getJihuo_date() {
        return jihuo_date;
    }

    public String getMember_id() {
        return member_id;
    }

    public int getIs_jihuo() {
        return is_jihuo;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIs_shipping_guide() {
        return is_shipping_guide;
    }

    public String getUsername() {
        return username;
    }
}
