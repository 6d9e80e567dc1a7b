package com.tw.lordevo.anew.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 *   地图相关工具类
 */
public class MyMapUtil {

    /**
     * 跳转到高德地图
     *
     * @param context
     */
    public static void openGaoDeNavi(Context context, double SLatPoint, double SLonPoint,
                                     String SName, double DLatPoint, double DLonPoint, String DName) {
        //sourceApplication  必填 第三方调用应用名称。如 sourceApplication=amap
        //dev 是否偏移(0:lat 和 lon 是已经加密后的,不需要国测加密; 1:需要国测加密)--------非必填
        //dlat         目的地纬度--------必填
        //dlon                   目的地经度--------必填
        //dname                  目的地坐标-------非必填
        //t       t = 0（ 驾车） = 1（ 公交） = 2（ 步行） = 3（ 骑行） = 4（ 火车） = 5（ 长途汽车） = 6（摩托车）--------必填

        String url = "amapuri://route/plan?sourceApplication=maxuslife" +
                "&dlat=" + DLatPoint +
                "&dlon=" + DLonPoint +
                "&dname=" + Uri.encode(DName) +
                "&dev=0" +
                "&t=0";

        // startActivity throws ActivityNotFoundException when this package is not installed, so
        // callers must check for the app or catch it.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * 跳转到腾讯地图
     * @param context
     */
    public static void openTencentMap(Context context, double SLatPoint, double SLonPoint, String SName,
                                      double DLatPoint, double DLonPoint, String DName) {

        // tocoord takes latitude first, then longitude.
        String url = "qqmap://map/routeplan?type=drive" +   //路线类型(drive | bus | ride | walk)
                "&policy=0" +  //policy 为0,1,2 时有效，表示地图上展现的推荐路线方案(policy的取值可以为0,1,2．默认为0, 0: 较快捷 1: 无高速2: 距离较短)
                "&referer="+ "zhongshuo" +  //来源应用
                "&to=" + Uri.encode(DName) +    //终点地名
                "&tocoord=" + DLatPoint + "," + DLonPoint;

        // Same ActivityNotFoundException rule as the other map helpers.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage("com.tencent.map");
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * 跳转到百度地图
     * @param context
     * @param SLatPoint
     * @param SLonPoint
     * @param SName
     * @param DLatPoint
     * @param DLonPoint
     * @param DName
     */
    public static void openBaiDuNavi(Context context, double SLatPoint, double SLonPoint, String SName,
                                     double DLatPoint, double DLonPoint, String DName) {

        //由于百度地图还是使用的百度坐标，所以将目标地点高德(高德) 转百度坐标，然后跳转
        // 返回值为 {经度, 纬度}
        double[] baiduLonLat = gaoDeToBaidu(DLonPoint, DLatPoint);

        // The array holds {lon, lat}, so index 1 goes first here as latitude.
        String url = "baidumap://map/direction?" +
                "mode=driving" +  //导航方式
                "&&destination=latlng:" + baiduLonLat[1] + "," + baiduLonLat[0] + "|name:" + Uri.encode(DName); //终点

        // Same ActivityNotFoundException rule as the other map helpers.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage("com.baidu.BaiduMap");
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * 高德(高德)转百度
     * @param gd_lon
     * @param gd_lat
     * @return
     */
    private static double[] gaoDeToBaidu(double gd_lon, double gd_lat) {
        // Slot 0 receives longitude and slot 1 latitude.
        double[] bd_lon_lat = new double[2];
        // Not π itself but π·3000/180, about 52.36, the factor applied to the degrees inside the
        // sin and cos terms.
        double xPi = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gd_lon, y = gd_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        // Fixed offsets are added after the small polar correction. For example, lon 0, lat 0 maps
        // to lon 0.0065, lat 0.006.
        bd_lon_lat[0] = z * Math.cos(theta) + 0.0065;
        bd_lon_lat[1] = z * Math.sin(theta) + 0.006;
        return bd_lon_lat;
    }

}
