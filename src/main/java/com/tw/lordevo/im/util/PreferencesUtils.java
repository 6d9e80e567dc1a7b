/*
 * Reads and writes String, int and boolean values in one private SharedPreferences file,
 * lordevo_config. Writes use apply, which updates memory at once and saves to disk in the
 * background, so a read right after a write sees the new value. A missing key reads as "", 0 or
 * false, so an absent value cannot be told apart from a stored default.
 */
package com.tw.lordevo.im.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class PreferencesUtils {

    private static final String SHARE_PRE_NAME = "lordevo_config";

    private static SharedPreferences getSharePre(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(SHARE_PRE_NAME, Context.MODE_PRIVATE);
    }

    public static void putSharePre(Context context, String key, String value) {
        getSharePre(context).edit().putString(key, value).apply();
    }

    public static void putSharePre(Context context, String key, int value) {
        getSharePre(context).edit().putInt(key, value).apply();
    }

    public static void putSharePre(Context context, String key, boolean value) {
        getSharePre(context).edit().putBoolean(key, value).apply();
    }

    public static String getSharePreStr(Context context, String key) {
        return getSharePre(context).getString(key, "");
    }

    /**
     * A key stored with one type and read with another throws ClassCastException, for example
     * getSharePreInt on a key written as a String.
     */
    public static int getSharePreInt(Context context, String key) {
        return getSharePre(context).getInt(key, 0);
    }

    public static boolean getSharePreBoolean(Context context, String key) {
        return getSharePre(context).getBoolean(key, false);
    }
}
