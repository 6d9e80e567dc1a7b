/*
 * Accepts a click only if 500 ms or more passed since the last accepted one; rejected clicks do
 * not move the shared timestamp.
 */
package com.tw.lordevo.anew.utils;

public class ClickDebounceUtil {

    private static long lastClickTime;

    public static boolean isOKClick() {
        long currentClickTime = System.currentTimeMillis();
        long differTime = currentClickTime - lastClickTime;
        if (differTime < 500) {
            return false;
        } else {
            lastClickTime = currentClickTime;
            return true;
        }
    }

}
