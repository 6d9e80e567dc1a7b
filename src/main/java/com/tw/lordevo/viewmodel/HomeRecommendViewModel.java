package com.tw.lordevo.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Recommend page state kept across configuration changes: the selected category id ("" for
 * all), the brand filter (0 for none) and the index of the selected category tab. Plain fields,
 * nothing is notified on change.
 */
public class HomeRecommendViewModel extends ViewModel {

    private String id = "";
    private int brand_id;
    private int typeIndex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }
}
