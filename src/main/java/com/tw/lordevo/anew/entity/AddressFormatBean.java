package com.tw.lordevo.anew.entity;

/**
 * Read-only holder for a name, a phone number and a detail text; it has no setters.
 */
public class AddressFormatBean {

    private String name;
    private String phone_num;
    private String detail;

    public String getName() {
        return name;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getDetail() {
        return detail;
    }

}
