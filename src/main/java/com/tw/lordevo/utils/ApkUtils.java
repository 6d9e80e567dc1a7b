/*
 * Reports whether the app is debuggable by testing the FLAG_DEBUGGABLE bit of its ApplicationInfo
 * flags.
 */
package com.tw.lordevo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class ApkUtils {

    /**
     * 判断app是否处于debug模式
     */
    public static boolean isApkDebug(Context ctx){
        return ( 0 != ( ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }
}
