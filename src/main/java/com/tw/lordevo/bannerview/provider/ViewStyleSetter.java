/*
 * Clips a view to an outline from RoundViewOutlineProvider built with the given radius; a null
 * view is skipped.
 */
package com.tw.lordevo.bannerview.provider;

import android.view.View;

public class ViewStyleSetter {
    private ViewStyleSetter() {

    }

    public static void applyRoundCorner(View v, float radius) {
        if (v == null) {
            return;
        }
        v.setClipToOutline(true);
        v.setOutlineProvider(new RoundViewOutlineProvider(radius));
    }
}
