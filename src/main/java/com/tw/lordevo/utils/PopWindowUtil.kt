/*
 * Shows the same full-screen, bottom-animated, outside-touch-locked popup as PopWindow.show, but
 * takes the content view first and the activity second.
 */
package com.tw.lordevo.utils

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.example.zhouwei.library.CustomPopWindow
import com.tw.lordevo.R
import com.tw.lordevo.ui.BaseActivity

object PopWindowUtil {
     fun show( view: View,activity:Activity): CustomPopWindow {
        // The popup is built from BaseActivity.context, not from the activity parameter.
        val customPopWindow = CustomPopWindow.PopupWindowBuilder(BaseActivity.context)
            .size(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).setView(view)//显示的布局，还可以通过设置一个View
            .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog) //设置动画
            .setOutsideTouchable(false)
            .create() //创建PopupWindow
        // The activity's decor view serves only as the anchor, with zero offsets and bottom
        // gravity.
        return customPopWindow.showAsDropDown(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0)
    }
}
