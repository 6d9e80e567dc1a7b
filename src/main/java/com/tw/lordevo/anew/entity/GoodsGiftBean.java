/*
 * Describes one gift good with string fields, including quantity and price as text, plus a list of
 * GXiangqinDTO image entries. Every field has a getter and a setter.
 */
package com.tw.lordevo.anew.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsGiftBean implements Serializable {
    private String g_id;
    /**
     * g_qty and g_price are strings. For example, "2" must go through Integer.parseInt before use
     * as a count, and that call throws NumberFormatException on null or non-numeric text.
     */
    private String g_qty;
    private String g_name;
    private String g_image;
    private String g_price;
    private String g_introduction;
    private List<GXiangqinDTO> g_xiangqin;

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public String getG_qty() {
        return g_qty;
    }

    public void setG_qty(String g_qty) {
        this.g_qty = g_qty;
    }

    public String getG_name() {
        return g_name;
    }

    public void setG_name(String g_name) {
        this.g_name = g_name;
    }

    public String getG_image() {
        return g_image;
    }

    public void setG_image(String g_image) {
        this.g_image = g_image;
    }

    public String getG_price() {
        return g_price;
    }

    public void setG_price(String g_price) {
        this.g_price = g_price;
    }

    public String getG_introduction() {
        return g_introduction;
    }

    public void setG_introduction(String g_introduction) {
        this.g_introduction = g_introduction;
    }

    public List<GXiangqinDTO> getG_xiangqin() {
        return g_xiangqin;
    }

    public void setG_xiangqin(List<GXiangqinDTO> g_xiangqin) {
        this.g_xiangqin = g_xiangqin;
    }

    /**
     * Each entry wraps one image string. It is set only by the constructor, since there is neither
     * a setter nor a no-argument constructor.
     */
    public static class GXiangqinDTO implements Serializable {
        private String image;

        public GXiangqinDTO(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }
    }
}
