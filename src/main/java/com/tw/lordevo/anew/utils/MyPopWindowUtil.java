/*
 * Builds a match-parent CustomPopWindow around the caller's content view, with the bottom-sheet
 * animation style and outside touch turned off.
 */
package com.tw.lordevo.anew.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.example.zhouwei.library.CustomPopWindow;
import com.tw.lordevo.R;

public class MyPopWindowUtil {
    /**
     * Nothing here shows the window; the caller positions and shows the returned instance.
     */
    public static CustomPopWindow show(Activity activity, View contentView) {
        //创建popWindow
        return new CustomPopWindow.PopupWindowBuilder(activity)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setView(contentView)
                .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                .setOutsideTouchable(false)
                .create();
    }

}
