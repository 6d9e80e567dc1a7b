/*
 * Read-only record of one coin entry. Credit and create_date are kept as Strings, so no numeric or
 * date parsing happens in this class.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;

public class WCoinRecordBean implements Serializable {

    private String memo;
    private String sn;
    private String id;
    private int type;
    private String credit;
    private String create_date;

    public String getMemo() {
        return memo;
    }

    public String getSn() {
        return sn;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getCredit() {
        return credit;
    }

    public String getCreate_date() {
        return create_date;
    }
}
