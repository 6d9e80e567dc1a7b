/*
 * One reward record, Serializable: amount, date, memo, a type code, lower_partner_id, and two
 * code/text pairs, state with state_cn and status with status_cn.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;

public class PartnerRewardBean implements Serializable {

    private String amount;
    private String create_date;
    /**
     * Each int code sits beside its text form, and neither is derived from the other.
     */
    private int state;
    private String memo;
    private int type;
    private String status_cn;
    private String lower_partner_id;
    private String state_cn;
    private int status;

    public int getStatus() {
        return status;
    }

    public String getStatus_cn() {
        return status_cn;
    }

    public String getAmount() {
        return amount;
    }

    public String getLower_partner_id() {
        return lower_partner_id;
    }

    public String getMemo() {
        return memo;
    }

    public int getState() {
        return state;
    }

    public String getState_cn() {
        return state_cn;
    }

    public String getCreate_date() {
        return create_date;
    }

    public int getType() {
        return type;
    }
}
