/*
 * Immutable pair of a display name and an icon resource id, both fixed in the constructor.
 */
package com.tw.lordevo.anew.entity;

/**
 * 服务入口：名称与图标资源 id
 */
public class ServiceBean {
    private String name;
    private int res;

    public ServiceBean(String name, int res) {
        this.name = name;
        this.res = res;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }
}
