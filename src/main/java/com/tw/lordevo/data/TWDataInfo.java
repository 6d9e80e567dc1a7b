/*
 * A String-keyed map used as a data packet, with typed getters and two writers that stream its
 * content as UTF-8 JSON or as a tag-per-key XML fragment. The XML writer recurses into nested
 * packets, lists of packets and vectors of maps, so a tree of these maps becomes nested elements.
 * Iteration follows HashMap order, so elements do not come out in insertion order. Both writers
 * return silently on an empty map, and they log write errors rather than rethrow them.
 */
package com.tw.lordevo.data;

import com.tw.lordevo.util.TWLog;
import com.tw.lordevo.util.UiUtil;

import org.json.JSONObject;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * 数据包
 */
public class TWDataInfo extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;
	/**
     * Stream to Json
     * @param out 输出流
     */
	public void toJson(OutputStream out){
		// An empty map writes nothing at all, not even "{}".
		if(size()<1) return;
		JSONObject json = new JSONObject(this);
		try {
			out.write(json.toString().getBytes("UTF-8"));
		} catch (Exception e) {
			TWLog.error("CPCDataInfo to json", e);
		}
	}
	
    /**
     * 序列化某一个数据包
     * @param out 输出流
     */
	@SuppressWarnings({"rawtypes" })
	public void toUnblXml(OutputStream out){
		// Each element is written to the stream as soon as it is built, and then the builder is
		// reset, so after an exception the stream holds a partial fragment.
		try{
			if(this.size()<1) return;
			StringBuilder str = new StringBuilder(256);
			for (String k : this.keySet()) {
				Object v = this.get(k);
				// Null values produce no element; value types outside the branches below, such as
				// Long or Boolean, are also skipped.
				if(v==null) continue;
				if(v instanceof String){//string类型
					str.append('<').append(k).append('>');
					// Only the value is escaped; the key is used as the tag name as it stands.
					str.append(StringFilter.filterStringToXML(v.toString()));
					str.append("</").append(k).append('>');
					out.write(str.toString().getBytes("UTF-8"));
					str.delete(0, str.length());
				}else if(v instanceof ArrayList){//TWDataInfo 数组类型
					ArrayList aList = (ArrayList) v;
					// The child tag is the key minus its last character, so key "items" wraps each
					// entry in "item". An empty key makes substring throw, which ends the whole
					// write through the catch.
					String tgtag = k.substring(0,k.length()-1);
					str.append('<').append(k).append('>');
					TWDataInfo data;
					for(Iterator it=aList.iterator();it.hasNext();){
						// Every list element must be a TWDataInfo.
						data =(TWDataInfo) it.next();
						str.append('<').append(tgtag).append('>');
						out.write(str.toString().getBytes("UTF-8"));
						str.delete(0, str.length());
						data.toUnblXml(out);
						str.append("</").append(tgtag).append('>');
						out.write(str.toString().getBytes("UTF-8"));
						str.delete(0, str.length());
					}
					str.append("</").append(k).append('>');
					out.write(str.toString().getBytes("UTF-8"));
					str.delete(0, str.length());
				}else if(v instanceof Vector){//Map 数组类型
					Vector vlist = (Vector) v;
					// One scratch packet is reused: each map is copied in, written, then cleared
					// before the next, so entries never carry over between items.
					TWDataInfo data = new TWDataInfo();
					String tgtag = k.substring(0,k.length()-1);
					str.append('<').append(k).append('>');
					for (int i = 0; i < vlist.size(); i++) {
						str.append('<').append(tgtag).append('>');
						out.write(str.toString().getBytes("UTF-8"));
						str.delete(0, str.length());
						data.putAll((Map) vlist.elementAt(i));
						data.toUnblXml(out);
						data.clear();
						str.append("</").append(tgtag).append('>');
						out.write(str.toString().getBytes("UTF-8"));
						str.delete(0, str.length());
					}
					str.append("</").append(k).append('>');
					out.write(str.toString().getBytes("UTF-8"));
					str.delete(0, str.length());
				}else if(v instanceof TWDataInfo){//TWDataInfo 类型
					str.append('<').append(k).append('>');
					out.write(str.toString().getBytes("UTF-8"));
					str.delete(0, str.length());
					((TWDataInfo)v).toUnblXml(out);
					str.append("</").append(k).append('>');
					out.write(str.toString().getBytes("UTF-8"));
					str.delete(0, str.length());
				}else if(v instanceof Integer || "int".equals(v.getClass().getName())){//int 类型
					str.append('<').append(k).append('>');
					str.append(v.toString());
					str.append("</").append(k).append('>');
					out.write(str.toString().getBytes("UTF-8"));
					str.delete(0, str.length());
				}
			}
		}catch(Exception e){
			TWLog.error("CPCDataInfo toXml error: ",e);
		}
	}
	
	/**
	 * A missing key gives "" rather than null.
	 */
	public String getString(String key){
		Object log = this.get(key);
		if(log==null) return "";
		return log.toString();
	}
	
	/**
	 * Null is stored as "", so getString and the XML writer see an empty string (written as an
	 * empty element) instead of a skipped key.
	 */
	public void setString(String key,String value){
		if(value == null){
			this.put(key, "");
		}else{
			this.put(key, value);
		}
	}

	public int getInt(String key){
		Object log = this.get(key);
		if(log==null) return 0;
		// A missing key gives 0; a non-numeric stored value makes parseInt throw
		// NumberFormatException.
		return Integer.parseInt(log.toString());
	}

	/**
	 * A value starting with '#' goes to UiUtil.stringToColor; any other is parsed as a decimal
	 * int, so "-1" gives -1. An empty stored string makes charAt(0) throw.
	 */
	public int getColor(String key,int def){
		Object log = this.get(key);
		if(log==null) return def;
		String ssp = log.toString();
		if ('#' == ssp.charAt(0)) {
			return UiUtil.getInstance().stringToColor(log.toString());
		}
		return Integer.parseInt(ssp);
	}
}
