/*
 * Mutable holder of an int type, two strings and a second int, topeofession, each exposed through
 * a plain getter and setter. Nothing is checked or derived. The strings stay null and the ints 0
 * until a caller sets them.
 */
package com.tw.lordevo.event;

public class MainActivityEvent {
    private int    type;
    private String partner_wx;
    private String xiaohui_url;
    private int topeofession;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPartner_wx() {
        return partner_wx;
    }

    public void setPartner_wx(String partner_wx) {
        this.partner_wx = partner_wx;
    }

    public String getXiaohui_url() {
        return xiaohui_url;
    }

    public void setXiaohui_url(String xiaohui_url) {
        this.xiaohui_url = xiaohui_url;
    }

    public int getTopeofession() {
        return topeofession;
    }

    public void setTopeofession(int topeofession) {
        this.topeofession = topeofession;
    }
}
