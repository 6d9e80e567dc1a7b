/*
 * Holds two lists of OrderCenterBean, one for each review state noted beside the fields, read
 * through getters only.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class HttpAgainOrderBean {
    private List<OrderCenterBean> add_reviewed_list;//点击查看晒
    private List<OrderCenterBean> need_add_review_list;//点击去晒

    public List<OrderCenterBean> getNeed_add_review_list() {
        return need_add_review_list;
    }

    public List<OrderCenterBean> getAdd_reviewed_list() {
        return add_reviewed_list;
    }
}
