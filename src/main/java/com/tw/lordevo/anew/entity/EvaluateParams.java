/*
 * Same shape as EvaluateAgainParams, but keyed by order_id and carrying a list of EvaluateDataDTO,
 * so one instance can hold several entries for one order.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;
import java.util.List;

public class EvaluateParams  implements Serializable {
    private String company_info_id;
    private String userid;
    private String app_sid;
    private String order_id;
    private List<EvaluateDataDTO>data;

    /**
     * The list is stored by reference, without copying or null checks. Adding to the caller's list
     * after construction changes this object's data, and a null list stays null.
     */
    public EvaluateParams(String company_info_id, String userid, String app_sid, String order_id, List<EvaluateDataDTO> data) {
        this.company_info_id = company_info_id;
        this.userid = userid;
        this.app_sid = app_sid;
        this.order_id = order_id;
        this.data = data;
    }

    public String getCompany_info_id() {
        return company_info_id;
    }

    public void setCompany_info_id(String company_info_id) {
        this.company_info_id = company_info_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getApp_sid() {
        return app_sid;
    }

    public void setApp_sid(String app_sid) {
        this.app_sid = app_sid;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public List<EvaluateDataDTO> getData() {
        return data;
    }

    public void setData(List<EvaluateDataDTO> data) {
        this.data = data;
    }
}
