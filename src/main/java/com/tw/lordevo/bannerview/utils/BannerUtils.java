package com.tw.lordevo.bannerview.utils;

import android.content.res.Resources;

public class BannerUtils {

    private BannerUtils() {
    }

    /**
     * Converts dp to whole pixels with the system display density, rounding to nearest.
     */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
