/*
 * Describes one store: its address, coordinates, distance text and opening time, read through
 * getters only. It is Serializable so whole instances can be passed along.
 */
package com.tw.lordevo.anew.entity;

import com.tw.lordevo.anew.utils.MyStringUtils;

import java.io.Serializable;

public class StoreBean implements Serializable {

    private String address;
    private String city;
    private String distance;
    private String distance_zh;
    private int is_short;
    /**
     * The coordinates are primitive doubles that default to 0.0, so an unset coordinate looks the
     * same as a real zero.
     */
    private double latitude;
    private double longitude;
    private String name;
    private String province;
    private String time;

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getDistance() {
        return distance;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getDistance_zh() {
        return distance_zh;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        // Returns time only when MyStringUtils.isNotEmpty accepts it, otherwise the empty string.
        // Every other String getter passes its raw field straight through.
        return MyStringUtils.isNotEmpty(time) ? time : "";
    }

    public int getIs_short() {
        return is_short;
    }

    public double getLongitude() {
        return longitude;
    }
}
