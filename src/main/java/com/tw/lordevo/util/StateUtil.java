/*
 * Static helpers: a state check for an order-info view, and conversion of loose map objects into
 * TWDataInfo.
 */
package com.tw.lordevo.util;

import com.tw.lordevo.data.TWDataInfo;

import java.util.HashMap;

public class StateUtil {
	public static boolean linearlay_orderinfo_bottomIsVisible(final int state){
		// The result is true only for state 5.
		return state != 0
				&& state != 1
				&& state != 2
				&& state != 3
				&& state != 4
				&& state == 5;
	}
	
	public static TWDataInfo HashMapToTWDataInfo(HashMap map){
		TWDataInfo info = new TWDataInfo();
		info.putAll(map);
		return info;
	}
	
	public static TWDataInfo ObjectToTWDataInfo(Object obj){
		if(obj == null)
			return null;
		if(obj instanceof TWDataInfo)
			return (TWDataInfo) obj;
		// Anything that is neither TWDataInfo nor HashMap throws ClassCastException here.
		return HashMapToTWDataInfo((HashMap) obj);
	}

}
