/*
 * Seckill data with the same flag, id and time fields as AfterSaleBean.SecKillDataDTO, but its
 * list holds NewSaleProductBean items.
 */
package com.tw.lordevo.anew.entity;

import java.util.List;

public class AfterSaleSeckillBean {
    private int buy_flag;
    private String sec_kill_id;
    private long time;
    private List<NewSaleProductBean> product_list;

    public int getBuy_flag() {
        return buy_flag;
    }

    public String getSec_kill_id() {
        return sec_kill_id;
    }

    public long getTime() {
        return time;
    }

    public List<NewSaleProductBean> getProduct_list() {
        return product_list;
    }
}
