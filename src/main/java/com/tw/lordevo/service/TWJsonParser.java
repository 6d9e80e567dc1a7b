/*
 * Turns UTF-8 JSON bytes into TWDataInfo trees: parseObj copies each top-level key in lowercase,
 * sends arrays through pareArray so every object element becomes its own TWDataInfo, and stores
 * other values as their text. pareConf and parse both reset mData and keep their result there for
 * getData; pareConf also drops a leading BOM, insists on a "rev" key, and on failure sets mIsError
 * and a "message" entry that getError returns.
 */
package com.tw.lordevo.service;

import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TWJsonParser {
	 TWDataInfo mData;
	 boolean mIsError; 
	
	public boolean isError(){
		return mIsError;
	}
	
	public void pareConf(byte[] jsonbuf)
	{
		mData = null;
		mIsError = false;
		try {
			if (jsonbuf == null || jsonbuf.length == 0)
				throw new Exception("获取不到配置信息");
			String json = new String(jsonbuf,"utf-8");
			// strip UTF-8 BOM
			if (json.startsWith("\ufeff")){
				mData = parseObj(json.substring(1));
			}
			else{
				mData = parseObj(json);
			}
			// A reply that parsed but lacks "rev" still takes the failure path, so its parsed keys
			// stay next to the message.
			if (mData == null || mData.containsKey("rev") == false) 
				throw new Exception("获取不到配置信息");
		} catch (Exception e) {
			if (mData == null)
				mData = new TWDataInfo();
			
			mIsError = true;
			mData.put("message", e.getMessage());
		}		
	}
	
	public String getError(){
		 if (mData != null)
			 return mData.getString("message");	 
		 return null;
	}
	
	public TWDataInfo getData(){
		return mData;
	}
	
	public List<TWDataInfo> pareArray(JSONArray jsonArray) throws Exception
    {
		// A null or empty array yields null, not an empty list, and parseObj then leaves the key
		// out altogether.
		int OwsCount = (jsonArray != null) ?jsonArray.length():0;
        List<TWDataInfo> dataObject = null;
        if (OwsCount != 0)
        {
            dataObject = new ArrayList<TWDataInfo>();
            for (int i = 0; i < OwsCount; i++)
            {
            	// getJSONObject throws when an element is not an object, so an array of plain
            	// values fails the whole parse.
            	JSONObject jsonItem = jsonArray.getJSONObject(i);
            	int itemCount = (jsonItem != null)?jsonItem.length():0;
            	if (itemCount !=0){
            		TWDataInfo data = new TWDataInfo();
            		data = parseObj(jsonItem.toString());
            		dataObject.add(data);
            	}
            }

        }
        return dataObject;
    }
	
	public TWDataInfo parseObj(String json) throws Exception{
		if (json == null || json.length() == 0)
			return null;
		
		JSONObject jo = new JSONObject(json);
		TWDataInfo data = new TWDataInfo();
		
		Iterator<String> keys = jo.keys();
		String key="";
		while (keys.hasNext()){
			key = keys.next();
			Object objItem = jo.get(key);
			
			if (objItem instanceof JSONArray){
				List<TWDataInfo> objlist = pareArray((JSONArray) objItem);
				if (objlist != null && objlist.size() != 0){
					data.put(key.toLowerCase(), objlist);
				}
			}else{
				// Nested objects land here and are kept as their JSON text. JSON null prints as
				// "null", so it is skipped, and so is a string whose content is exactly "null".
				String ret = jo.get(key).toString();
				if (ret != null && !ret.equals("null"))
				{
					data.put(key.toLowerCase(), ret);
				}
			}
		}
		return data;
	}
	
	// parse data from json
	public void parse(byte[] jsonbuf)
	{
		mData = null;
		if (jsonbuf == null || jsonbuf.length == 0)
			return;
		try {
			String json = new String(jsonbuf,"utf-8");
			// Unlike pareConf this neither strips a BOM nor touches mIsError, so a failure shows
			// only as the "message" entry.
			mData = parseObj(json);
		} catch (Exception e) {
			if (mData == null)
				mData = new TWDataInfo();
			
			mData.put("message", e.getMessage());
		}		
	}
}
