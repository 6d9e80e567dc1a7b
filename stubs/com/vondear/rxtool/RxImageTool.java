// Stand-in for RxTool's RxImageTool: dp to pixels at the screen's density.
package com.vondear.rxtool;

import android.content.res.Resources;

public final class RxImageTool {

    private RxImageTool() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
