/*
 * Thin static forwarders: each call passes its context, key and value unchanged to the same-named
 * method in com.tw.lordevo.im.util.PreferencesUtils.
 */
package com.tw.lordevo.util;

import android.content.Context;

/**
 * 布尔值偏好（如权限是否已申请过），与 im.util.PreferencesUtils 同一存储
 */
public class PreferencesUtils {

    public static void putSharePre(Context context, String key, boolean value) {
        com.tw.lordevo.im.util.PreferencesUtils.putSharePre(context, key, value);
    }

    public static boolean getSharePreBoolean(Context context, String key) {
        return com.tw.lordevo.im.util.PreferencesUtils.getSharePreBoolean(context, key);
    }
}
