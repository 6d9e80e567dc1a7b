/*
 * Single shared key-value store over MMKV's default instance. getInstance lazily builds it,
 * opening the default MMKV and a Gson; typed put and get calls pass straight through, objects are
 * stored as Gson JSON strings, and named setters and getters tie each SP_ key to its type and
 * default.
 */
package com.tw.lordevo.anew.utils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.tw.lordevo.anew.entity.AppTokenBean;
import com.tw.lordevo.anew.entity.HistoryScrapBean;

public class MMKVUtil {

    private static MMKV sp;//键值对存储工具类:全局存储

    private Gson gson;
    private static MMKVUtil mmkvUtil;//自己

    //语言
    public static final String SP_LANGUAGE = "SP_Language";
    //秒杀锁屏
    public static final String SP_SHOW_LOCK = "SP_SHOW_LOCK";//是否显示锁屏引导
    //来源url
    public static final String SP_Url = "SP_Url";
    //指纹信息
    public static final String SP_Token = "SP_Token";
    //搜商品历史记录
    public static final String SP_Search_History_Scrap = "SP_Search_History_Scrap";
    //选择的城市
    public static final String SP_City = "SP_City";

    /**
     * MMKV must already be initialized when the first getInstance runs, because the default
     * instance is opened here and kept in the static sp.
     */
    private MMKVUtil(){
        sp = MMKV.defaultMMKV();
        gson = new Gson();
    }

    public static MMKVUtil getInstance(){
        if (mmkvUtil == null) {
            mmkvUtil = new MMKVUtil();
        }
        return mmkvUtil;
    }

    public void putString(String key, String value) {
        sp.putString(key, value);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp.putBoolean(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue){
        return sp.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        sp.putInt(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        sp.putLong(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    /**
     * Stored as JSON text, so getObject must read it back with a compatible class; a null obj is
     * saved as the text "null", which getObject turns back into null.
     */
    public void putObject(String key, Object obj) {
        sp.putString(key, gson.toJson(obj));
    }

    public <T> T getObject(String key, Class<T> cls) {
        String jsonString = sp.getString(key, null);

        // A missing or empty entry returns null rather than a default object, so callers of
        // getSpToken and getSpHistoryScrapBean must null-check.
        if (MyStringUtils.isNotEmpty(jsonString)) {
            return gson.fromJson(jsonString, cls);
        }
        return null;
    }

    public void removeObject(String key) {
        sp.removeValueForKey(key);
    }

    /**
     * Clears every key in the default MMKV instance, including token, search history, language and
     * city.
     */
    public void clearAll() {
        sp.clearAll();
    }

    //设置语言
    public void setLanguage(int lan){
        putInt(SP_LANGUAGE,lan);
    }

    //获取当前语言
    public int getLanguageCode(){
       // Unset keys fall back to defaults: language 1 here, false for the lock guide, "" for the
       // url and a fixed city name in getSpCity.
       return getInt(SP_LANGUAGE,1);
    }

    /**
     * 是否显示锁屏引导
     */
    public void setSpShowLock(boolean show){
        putBoolean(SP_SHOW_LOCK,show);
    }

    public boolean getSpShowLock(){
        return getBoolean(SP_SHOW_LOCK,false);
    }

    /**
     * 来源url
     */
    public void setSpUrl(String sUrl){
        putString(SP_Url, sUrl);
    }

    public String getSpUrl(){
        return getString(SP_Url,"");
    }

    /**
     * 指纹信息
     */
    public void setSpToken(final AppTokenBean appTokenBean){
        putObject(SP_Token,appTokenBean);
    }

    public AppTokenBean getSpToken(){
        return getObject(SP_Token,AppTokenBean.class);
    }

    /**
     * 搜商品历史记录
     */
    public void setSpHistoryScrapBean(HistoryScrapBean historyScrapBean) {
        putObject(SP_Search_History_Scrap, historyScrapBean);
    }

    public HistoryScrapBean getSpHistoryScrapBean(){
        return getObject(SP_Search_History_Scrap, HistoryScrapBean.class);
    }

    /**
     * 城市
     */
    public void setSpCity(String cityName){
        putString(SP_City,cityName);
    }

    public String getSpCity(){
        return getString(SP_City,"合肥市");
    }

}
