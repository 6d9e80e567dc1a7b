/*
 * Applies one shared system-bar style through the ImmersionBar builder: every method sets a white
 * navigation bar with dark navigation icons, picks dark or light status-bar text from isDark, and
 * ends with init(), the call that applies the collected settings. The overloads differ only in the
 * host (Activity or Fragment) and in at most one extra option: a title view, a status-bar
 * placeholder view, full-screen mode or soft-keyboard handling. Pass isDark true when the area
 * behind the status bar is light, so the text stays readable.
 */
package com.tw.lordevo.anew.utils;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.tw.lordevo.R;

public class MyImmersionBarUtil {

    /**
     * Passing title_bar lets ImmersionBar adjust that view for the status-bar height so the title
     * is not drawn under the bar; the overloads without a view leave the layout as it is.
     */
    public static void initBar(Activity activity, View title_bar, boolean isDark) {
        ImmersionBar.with(activity)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true) //可以跟statusBarDarkFont和fitsSystemWindows一块使用
                .titleBar(title_bar)
                .statusBarDarkFont(isDark)
                .init();
    }

    public static void initBar(Activity activity, boolean isDark) {
        ImmersionBar.with(activity)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true) //可以跟statusBarDarkFont和fitsSystemWindows一块使用
                .statusBarDarkFont(isDark)
                .init();
    }

    public static void initBar(Fragment fragment, View title_bar, boolean isDark) {
        ImmersionBar.with(fragment)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true) //可以跟statusBarDarkFont和fitsSystemWindows一块使用
                .titleBar(title_bar)
                .statusBarDarkFont(isDark)
                .init();
    }

    public static void initBar(Fragment fragment, boolean isDark) {
        ImmersionBar.with(fragment)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true) //可以跟statusBarDarkFont和fitsSystemWindows一块使用
                .statusBarDarkFont(isDark)
                .init();
    }

    /**
     * Adds fullScreen(true) and is otherwise the same as initBar(Activity, boolean).
     */
    public static void initBarFullScreen(Activity activity, boolean isDark) {
        ImmersionBar.with(activity)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true) //可以跟statusBarDarkFont和fitsSystemWindows一块使用
                .statusBarDarkFont(isDark)
                .fullScreen(true)
                .init();
    }

    /**
     * 使用状态栏占位View初始化
     */
    public static void initStatusBarView(Activity activity, View status_bar_view, boolean isDark) {
        // status_bar_view is a placeholder view in the layout that ImmersionBar sizes to the
        // status bar.
        ImmersionBar.with(activity)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true) //可以跟statusBarDarkFont和fitsSystemWindows一块使用
                .statusBarView(status_bar_view)
                .statusBarDarkFont(isDark)
                .init();
    }
    /**
     * 使用状态栏占位View初始化
     */
    public static void initStatusBarView(Fragment fragment, View status_bar_view, boolean isDark) {
        ImmersionBar.with(fragment)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true) //可以跟statusBarDarkFont和fitsSystemWindows一块使用
                .statusBarView(status_bar_view)
                .statusBarDarkFont(isDark)
                .init();
    }

    /**
     * 使用状态栏占位View初始化，并开启软键盘适配
     */
    public static void initStatusBarViewKeyboard(Activity activity, View status_bar_view, boolean isDark) {
        // Same as the Activity initStatusBarView plus keyboardEnable(true), so ImmersionBar
        // adjusts the layout when the soft keyboard opens; no Fragment variant of this exists
        // here.
        ImmersionBar.with(activity)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)        //可以跟statusBarDarkFont和fitsSystemWindows一块使用
                .statusBarView(status_bar_view)
                .statusBarDarkFont(isDark)
                .keyboardEnable(true)              //单独指定软键盘模式
                .init();
    }

}
