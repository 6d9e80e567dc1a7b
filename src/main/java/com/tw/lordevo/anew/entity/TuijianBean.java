/*
 * Wraps one list of TuijianProductBean items behind a single getter, with no setter.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class TuijianBean {


    private List<TuijianProductBean> tuijian_product;

    public List<TuijianProductBean> getTuijian_product() {
        return tuijian_product;
    }
}
