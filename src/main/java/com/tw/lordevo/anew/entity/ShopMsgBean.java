/*
 * Groups store data into one single StoreBean and two StoreBean lists, all read through getters;
 * unlike StoreBean, this class is not Serializable.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class ShopMsgBean {
    private StoreBean one_store;
    private List<StoreBean> limit_stores;
    private List<StoreBean> all_stores;

    public StoreBean getOne_store() {
        return one_store;
    }

    public List<StoreBean> getLimit_stores() {
        return limit_stores;
    }

    public List<StoreBean> getAll_stores() {
        return all_stores;
    }
}
