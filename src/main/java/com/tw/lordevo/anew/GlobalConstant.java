/*
 * Holds shared app constants: paging and search limits, result and status codes, push-type
 * strings, intent extra keys, package names of messaging and map apps used for sharing and
 * navigation, and a fallback map position. All are public static final, so they are compile-time
 * constants.
 */
package com.tw.lordevo.anew;

/**
 * @description 用户描述：全局公共常量
 * </p>
 */

public class GlobalConstant {

    public static final String whirlpool = "whirlpool";
    public static final String PRE = "#99";
    public static final String PRE_NickName = "#00";
    public static final int pageSize = 10;


    public static final int CODE_500 = 500;
    public static final int CODE_2 = 2;

    public static final int RESULT_0 = 0;
    public static final int RESULT_1 = 1;
    public static final int RESULT_2 = 2;
    public static final int RESULT_3 = 3;
    public static final int RESULT_4 = 4;
    public static final int MAX_SEARCH_NUMBER = 20;
    public static final int Max_Search_Line = 5;

    //消息中心
    public static final String PUSH_TYPE_0 = "0";
    public static final String PUSH_TYPE_1 = "1";
    public static final String EXTRA_STR = "cpc_str";
    public static final String EXTRA_DATA = "cpc_data";

    //微信分享
    public static final String wechatPackage = "com.tencent.mm";
    public static final String qqPackage = "com.tencent.mobileqq";

    //导航使用
    public static final String tencentMapPackage = "com.tencent.map";//腾讯地图
    public static final String gaodeMapPackage = "com.autonavi.minimap";//高德地图
    public static final String baiduMapPackage = "com.baidu.BaiduMap";//百度地图
    /**
     * The fallback position is in decimal degrees, latitude first; both are doubles, so all the
     * decimal places shown are kept.
     */
    public static final double defaultLatitude = 31.818315;//默认纬度
    public static final double defaultLongitude = 117.09981;//默认经度
}
