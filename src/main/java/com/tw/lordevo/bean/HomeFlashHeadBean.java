/*
 * Data holder for one activity header row: text, time and image fields with getters and setters, a
 * product list, and item type 0 for multi-item adapters. Extending AbstractExpandableItem lets it
 * hold HomeFlashGoodsBean children that an expandable adapter can show or hide beneath it.
 */
package com.tw.lordevo.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;

public class HomeFlashHeadBean extends AbstractExpandableItem<HomeFlashGoodsBean> implements MultiItemEntity {

    /**
     * String fields are null until set, and each setter stores its value as given with no check.
     */
    private String active_id;
    private String show_type;
    private String time_distance;
    private String active_name;
    /**
     * Start and end times are kept as strings exactly as set; nothing here parses or compares
     * them.
     */
    private String end_time;
    private String start_time;
    private String time_tilte;
    private String main_title;
    private String subtitle;
    private String thumbnail;
    private String active_url;
    private String active_img;
    private String active_desc;
    /**
     * The only numeric field; getActive_type returns 0 when it was never set.
     */
    private int active_type;
    /**
     * Raw product records kept apart from the expandable children; filling one does not fill the
     * other.
     */
    private ArrayList<TWDataInfo> products;

    public HomeFlashHeadBean() {

    }

    public String getMain_title() {
        return main_title;
    }

    public void setMain_title(String main_title) {
        this.main_title = main_title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getActive_url() {
        return active_url;
    }

    public void setActive_url(String active_url) {
        this.active_url = active_url;
    }

    public String getActive_img() {
        return active_img;
    }

    public void setActive_img(String active_img) {
        this.active_img = active_img;
    }

    public String getActive_desc() {
        return active_desc;
    }

    public void setActive_desc(String active_desc) {
        this.active_desc = active_desc;
    }

    public String getActive_name() {
        return active_name;
    }

    public void setActive_name(String active_name) {
        this.active_name = active_name;
    }

    public String getTime_distance() {
        return time_distance;
    }

    public void setTime_distance(String time_distance) {
        this.time_distance = time_distance;
    }

    public int getActive_type() {
        return active_type;
    }

    public void setActive_type(int active_type) {
        this.active_type = active_type;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTime_tilte() {
        return time_tilte;
    }

    public void setTime_tilte(String time_tilte) {
        this.time_tilte = time_tilte;
    }


    public String getActive_id() {
        return active_id;
    }

    public void setActive_id(String active_id) {
        this.active_id = active_id;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public ArrayList<TWDataInfo> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<TWDataInfo> products) {
        this.products = products;
    }

    /**
     * Level 0 marks this as a top-level group in the expandable adapter, with its
     * HomeFlashGoodsBean children below it.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Type 0 picks the header layout, distinct from the type 1 that HomeFlashGoodsBean returns.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
