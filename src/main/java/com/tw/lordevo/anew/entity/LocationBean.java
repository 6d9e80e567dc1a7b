/*
 * Holds one place: a text label, city, province, a LatLng from the AMap maps library, a selection
 * flag and a name. It implements Android's Parcelable so that instances can be put into a Bundle
 * or Intent. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * and the platform rebuilds objects through CREATOR. City, province and the selection flag can be
 * changed after creation; the other fields keep their constructor values.
 */
package com.tw.lordevo.anew.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

public class LocationBean implements Parcelable {

    private String txt;
    private String cityName;
    private String province;
    private LatLng latLng;
    private boolean isSelected;
    private String name;

    public LocationBean(String txt, String cityName, String province, LatLng latLng, boolean isSelected, String name) {
        this.txt = txt;
        this.cityName = cityName;
        this.province = province;
        this.latLng = latLng;
        this.isSelected = isSelected;
        this.name = name;
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them: three strings, the
     * LatLng, one byte, then name. Any change to one side must be matched on the other, or later
     * fields would be read from the wrong positions.
     */
    protected LocationBean(Parcel in) {
        txt = in.readString();
        cityName = in.readString();
        province = in.readString();
        // Passing LatLng's class loader lets the nested Parcelable be found and rebuilt. A null
        // written by writeParcelable comes back as null.
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        // The flag was written as a byte, so any non-zero byte reads back as true.
        isSelected = in.readByte() != 0;
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(txt);
        parcel.writeString(cityName);
        parcel.writeString(province);
        parcel.writeParcelable(latLng, i);
        // The boolean is stored as 1 or 0 in a single byte, which the Parcel constructor turns
        // back into a boolean.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeString(name);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Must be public, static, final and named exactly CREATOR, since Android looks it up by that
     * name to rebuild single instances and arrays.
     */
    public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
        @Override
        public LocationBean createFromParcel(Parcel in) {
            return new LocationBean(in);
        }

        @Override
        public LocationBean[] newArray(int size) {
            return new LocationBean[size];
        }
    };

    public String getTxt() {
        return txt;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvince() {
        return province;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getName() {
        return name;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
