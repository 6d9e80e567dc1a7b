/*
 * Formats timestamps and durations as text and parses text back to milliseconds. The getCur
 * helpers format System.currentTimeMillis through getMyFormatTime in the device's default time
 * zone, the video formatter works in GMT, and the two countdown setters split a millisecond span
 * into zero-padded fields written straight into a TextView.
 */
package com.tw.lordevo.anew.utils;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MyDateUtils {

    /**
     * 当前年份
     */
    public static String getCurFormatYear(){
        return getMyFormatTime("yyyy",System.currentTimeMillis());
    }

    /**
     * 当前月份 01~12
     */
    public static String getCurFormatMonthOnly(){
        return getMyFormatTime("MM",System.currentTimeMillis());
    }

    /**
     * 当前年月
     */
    public static String getCurFormatYearMonth(){
        return getMyFormatTime("yyyy-MM",System.currentTimeMillis());
    }

    /**
     * 当前年月日
     */
    public static String getCurFormatTime(){
        return getMyFormatTime("yyyy-MM-dd",System.currentTimeMillis());
    }

    /**
     * 自定义时间格式
     */
    public static String getMyFormatTime(String pattern, Long time) {
        // A time of 0 yields an empty string, and a null Long throws NullPointerException when
        // unboxed for this test; an empty pattern falls back to "yyyy-MM-dd HH:mm:ss".
        if (time != 0) {
            Date date = new Date(time);
            SimpleDateFormat formatter;
            if (MyStringUtils.isEmpty(pattern)) {
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            } else {
                formatter = new SimpleDateFormat(pattern);
            }
            return formatter.format(date);
        } else {
            return "";
        }
    }

    /**
     * 播放器时间显示
     */
    public static String getVideoFormatTime(int timeMs) {
        String videoTimeFormat;
        // The span is formatted as an instant after the epoch in GMT, so it reads as a duration:
        // 3,725,000 ms gives "01:02:05" and 90,000 ms gives "01:30"; HH is the hour of day, so a
        // day or more restarts at 00.
        if (timeMs >= 3600000) {
            videoTimeFormat = "HH:mm:ss";
        } else {
            videoTimeFormat = "mm:ss";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(videoTimeFormat);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return dateFormat.format(timeMs);
    }


    //字符串(时间)转毫秒
    public static long getTimeMillis(String pattern, String time){
        SimpleDateFormat formatter;
        if (MyStringUtils.isEmpty(pattern)) {
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            formatter = new SimpleDateFormat(pattern);
        }
        // The text is read in the device's default time zone; unparseable text returns 0, the
        // value getMyFormatTime maps to an empty string.
        try {
            return formatter.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 倒计时 时:分:秒
     */
    public static void setHourTime(long time,TextView textView,String preTxt){
        // Hours are not wrapped at 24: 90,061,000 ms gives "25:01:01". The minutes expression
        // equals totalSeconds % 3600 / 60.
        long totalSeconds = time/1000;
        long minutes = totalSeconds % 86400 % 3600 / 60;
        long hours = totalSeconds / 3600;
        long seconds = totalSeconds % 60;

        String t = "";
        // A non-empty preTxt is prefixed as is: preTxt "Left " with 3,725,000 ms gives "Left
        // 01:02:05".
        if (MyStringUtils.isNotEmpty(preTxt)){
            t = "" + preTxt;
        }
        //时
        if (hours < 10){
            t = t + "0" + hours;
        }else {
            t = t + hours;
        }
        //分
        if (minutes < 10){
            t = t + ":" + "0" +minutes;
        }else {
            t = t + ":" + minutes;
        }
        //秒
        if (seconds < 10){
            t = t + ":" + "0" + seconds;
        }else {
            t = t + ":" + seconds;
        }
        textView.setText(t);
    }

    /**
     * 倒计时 天：时:分:秒
     */
    public static void setDayTime(long time,TextView textView){
        // 大于二十四小时
        long totalSeconds = time/1000;
        // Example: 90,061,000 ms gives totalSeconds 90,061, so days 1, hours 1, minutes 1,
        // seconds 1, shown as "01:01:01:01".
        long days = totalSeconds / 86400;
        long minutes = totalSeconds % 86400 % 3600 / 60;
        long hours = totalSeconds % 86400 / 3600;
        long seconds = totalSeconds % 60;

        String t = "";
        //天
        if (days < 10){
            t = t + "0" + days;
        }else {
            t = t + days;
        }
        //时
        if (hours < 10){
            t = t + ":" + "0" + hours;
        }else {
            t = t + ":" + hours;
        }
        //分
        if (minutes < 10){
            t = t + ":" + "0" +minutes;
        }else {
            t = t + ":" + minutes;
        }
        //秒
        if (seconds < 10){
            t = t + ":" + "0" + seconds;
        }else {
            t = t + ":" + seconds;
        }
        textView.setText(t);

    }

}
