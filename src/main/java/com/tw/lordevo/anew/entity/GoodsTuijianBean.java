/*
 * Pairs a tuijian_url string with a list of TuijianProductBean. result_list alone has a setter, so
 * callers can swap the list after the object exists while the URL stays fixed.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class GoodsTuijianBean {

    private String tuijian_url;
    private List<TuijianProductBean> result_list;

    public String getTuijian_url() {
        return tuijian_url;
    }

    public List<TuijianProductBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<TuijianProductBean> result_list) {
        this.result_list = result_list;
    }
}
