/*
 * Bundles the company_info_id, userid, app_sid and reviewid strings with one EvaluateDataDTO. The
 * single constructor takes all five values, and nothing checks any of them for null.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;

public class EvaluateAgainParams implements Serializable {
    private String company_info_id;
    private String userid;
    private String app_sid;
    private String reviewid;

    private EvaluateDataDTO data;

    /**
     * Stores the data reference itself, so later changes made through that object also show up
     * here.
     */
    public EvaluateAgainParams(String company_info_id, String userid, String app_sid, String reviewid, EvaluateDataDTO data) {
        this.company_info_id = company_info_id;
        this.userid = userid;
        this.app_sid = app_sid;
        this.reviewid = reviewid;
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

    public String getReviewid() {
        return reviewid;
    }

    public void setReviewid(String reviewid) {
        this.reviewid = reviewid;
    }

    public EvaluateDataDTO getData() {
        return data;
    }

    public void setData(EvaluateDataDTO data) {
        this.data = data;
    }
}
