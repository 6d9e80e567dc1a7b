/*
 * Reports whether the device runs API level 30 (Android 11) or higher.
 */
package com.tw.lordevo.anew.utils;

import android.os.Build;

public class AndroidSDKUtil {

    /**
     * 安卓11
     */
    public static boolean isAndroidR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

}
