/*
 * Holds the parameter list under result_list, exposed read-only with no setter.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

/**
 * 商品参数
 */
public class GoodsCanShuBean {
    private List<ParamValueDTO> result_list;

    public List<ParamValueDTO> getResult_list() {
        return result_list;
    }
}
