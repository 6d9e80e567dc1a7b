/*
 * Plain holder for version-check values: four string fields, each with a getter and a setter that
 * store and return the value unchanged. Unlike most entities here, it does not implement
 * Serializable.
 */
package com.tw.lordevo.anew.entity;

public class CheckVersionBean {
    private String rev;
    private String apkUrl;
    private String f;
    private String md5;

    public String getRev() {
        return rev;
    }

    public void setRev(String rev) {
        this.rev = rev;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
