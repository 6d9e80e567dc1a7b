/*
 * Builds a full-screen popup with a bottom-sheet animation around the given view, shows it
 * anchored to the activity's window decor view, and returns it. Touches outside the popup do not
 * dismiss it.
 */
package com.tw.lordevo.utils

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.example.zhouwei.library.CustomPopWindow
import com.tw.lordevo.R
import com.tw.lordevo.ui.BaseActivity

object PopWindow {
    fun show(context: Activity, view: View): CustomPopWindow {
        // The builder takes BaseActivity.context. The activity argument only supplies the anchor
        // view.
        val customPopWindow = CustomPopWindow.PopupWindowBuilder(BaseActivity.context)
            .size(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).setView(view)//显示的布局，还可以通过设置一个View
            .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog) //设置动画
            .setOutsideTouchable(false)
            .create() //创建PopupWindow
        // The decor view spans the whole window, so the popup covers the screen regardless of the
        // anchor offsets.
        return customPopWindow.showAsDropDown(
            context.getWindow().getDecorView(),
            Gravity.BOTTOM,
            0,
            0
        )
    }
}
