/*
 * Tracks checked appointment orders in a map keyed by number and publishes the map through
 * LiveData after each change.
 */
package com.tw.lordevo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tw.lordevo.data.TWDataInfo;

import java.util.HashMap;

public class OaOrderViewModel extends ViewModel {
    //预约单选中列表
    private final MutableLiveData<HashMap<Integer,TWDataInfo>> checkNumberOaOrder = new MutableLiveData<>();
    private final HashMap<Integer,TWDataInfo> checkedOaOrder = new HashMap<>();

    public MutableLiveData<HashMap<Integer, TWDataInfo>> getCheckNumberOaOrder() {
        return checkNumberOaOrder;
    }

    /**
     * Checking a number again replaces its value. postValue works from any thread and sends the
     * same map instance each time.
     */
    public  void checkNumberOaOrder(Integer number, TWDataInfo value){
        checkedOaOrder.put(number,value);
        checkNumberOaOrder.postValue(checkedOaOrder);
    }

    /**
     * Removing an unchecked number still posts the map.
     */
    public  void unCheckNumberOaOrder(Integer number){
        checkedOaOrder.remove(number);
        checkNumberOaOrder.postValue(checkedOaOrder);
    }
}
