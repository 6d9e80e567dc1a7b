/*
 * Holds the location candidates shown in the selection list. The activity's adapter and its search
 * callbacks share this one mutable list and change it in place.
 */
package com.tw.lordevo.anew.activity.location;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tw.lordevo.anew.base.BaseViewModel;
import com.tw.lordevo.anew.entity.LocationBean;

import java.util.ArrayList;
import java.util.List;

public class LocationViewModel extends BaseViewModel {
    public List<LocationBean> locationBeanList = new ArrayList<>();

    public LocationViewModel(@NonNull Application application) {
        super(application);
    }
}
