/*
 * Shows app-wide toasts through one static Toast kept in mToast, built on the application context
 * so no Activity is needed. Every show method first checks the isShow switch, cancels the held
 * toast if there is one and builds a new one, so a new message replaces the old one instead of
 * queueing behind it. The View variants inflate a layout holding a TextView with id tvToast and
 * put the text there; the CharSequence View variants return early on empty text.
 */
package com.tw.lordevo.anew.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.tw.lordevo.R;

/**
 * toast统一管理类
 */
public class MyToastUtils {

    /**
     * Shared by all show methods; keeping the last toast is what lets the next call cancel it.
     */
    private static Toast mToast;//私有属性 变量名加m  静态加s

    /**
     * Global switch read by every show method and cancelToast; false makes them do nothing until
     * controlShow(true).
     */
    private static boolean isShow = true;

    /**
     * 控制是否显示toast
     *
     * @param isShowToast
     */
    public static void controlShow(boolean isShowToast) {
        isShow = isShowToast;
    }

    /**
     * Unlike the rest this is an instance method, so it needs a MyToastUtils object; with isShow
     * false the held toast is left alone.
     */
    public void cancelToast() {
        if (isShow && mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * 短时间显示Toast
     *
     * @param message
     */
    public static void showToast(CharSequence message) {
        if (isShow) {
            // The first call creates the toast; later calls cancel the held one and build a fresh
            // toast, so rapid calls show only the newest text.
            if (mToast == null) {
                mToast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT);
            } else {
                mToast.cancel();
                mToast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT);
                mToast.setDuration(Toast.LENGTH_SHORT);
            }
            mToast.show();
        }
    }

    /**
     * 通过资源id短时间显示Toast
     */
    public static void showToast(int resId) {
        if (isShow) {
            if (mToast == null) {
                mToast = Toast.makeText(Utils.getApp(), resId, Toast.LENGTH_SHORT);
            } else {
                mToast.cancel();
                mToast = Toast.makeText(Utils.getApp(), resId, Toast.LENGTH_SHORT);
                mToast.setDuration(Toast.LENGTH_SHORT);
            }
            mToast.show();
        }
    }

    /**
     * 长时间显示Toast
     *
     * @param message
     */
    public static void showLong(CharSequence message) {
        if (isShow) {
            if (mToast == null) {
                mToast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_LONG);
            } else {
                mToast.cancel();
                mToast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_LONG);
                mToast.setDuration(Toast.LENGTH_LONG);
            }
            mToast.show();
        }
    }

    /**
     * 通过资源id长时间显示Toast
     */
    public static void showLong(int resId) {
        if (isShow) {
            if (mToast == null) {
                mToast = Toast.makeText(Utils.getApp(), resId, Toast.LENGTH_LONG);
            } else {
                mToast.cancel();
                mToast = Toast.makeText(Utils.getApp(), resId, Toast.LENGTH_LONG);
                mToast.setDuration(Toast.LENGTH_LONG);
            }
            mToast.show();
        }
    }

    public static void showToastView(CharSequence message) {
        if (isShow) {
            // message must be non-null because toString() is called on it; an empty message
            // returns before the held toast is cancelled, so whatever is showing stays.
            if (!MyStringUtils.isNotEmpty(message.toString())) {
                return;
            }
            if (mToast == null) {
                mToast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT);
            } else {
                mToast.cancel();
                mToast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT);
                mToast.setDuration(Toast.LENGTH_SHORT);
            }
            // The layout must contain a TextView with id tvToast, otherwise setText fails on null.
            View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.view_toast_smile, null);
            TextView tvToast = view.findViewById(R.id.tvToast);
            tvToast.setText(message);
            mToast.setView(view);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }
    }

    public static void showToastView(CharSequence message, int layout) {
        if (isShow) {
            if (!MyStringUtils.isNotEmpty(message.toString())) {
                return;
            }
            if (mToast == null) {
                mToast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT);
            } else {
                mToast.cancel();
                mToast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT);
                mToast.setDuration(Toast.LENGTH_SHORT);
            }
            // layout is any layout id the caller supplies, with the same tvToast requirement.
            View view = LayoutInflater.from(Utils.getApp()).inflate(layout, null);
            TextView tvToast = view.findViewById(R.id.tvToast);
            tvToast.setText(message);
            mToast.setView(view);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }
    }

    /**
     * 按指定位置显示，gravity为-1时不设置位置
     */
    public static void showToastView(int resId, int gravity) {
        if (isShow) {
            if (mToast == null) {
                mToast = Toast.makeText(Utils.getApp(), resId, Toast.LENGTH_SHORT);
            } else {
                mToast.cancel();
                mToast = Toast.makeText(Utils.getApp(), resId, Toast.LENGTH_SHORT);
                mToast.setDuration(Toast.LENGTH_SHORT);
            }
            // The text is looked up from resId again for the custom view, because setView replaces
            // the view that makeText filled.
            View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.view_toast_center, null);
            TextView tvToast = view.findViewById(R.id.tvToast);
            tvToast.setText(StringUtils.getString(resId));
            mToast.setView(view);
            // -1 keeps the default toast position; any other value is used as the Gravity with
            // zero offsets.
            if (gravity != -1) {
                mToast.setGravity(gravity, 0, 0);
            }
            mToast.show();
        }
    }

    public static void showLongView(CharSequence message) {
        if (isShow) {
            if (!MyStringUtils.isNotEmpty(message.toString())) {
                return;
            }
            if (mToast == null) {
                mToast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_LONG);
            } else {
                mToast.cancel();
                mToast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_LONG);
                mToast.setDuration(Toast.LENGTH_LONG);
            }
            // Uses view_toast_center, while the short showToastView(CharSequence) uses
            // view_toast_smile.
            View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.view_toast_center, null);
            TextView tvToast = view.findViewById(R.id.tvToast);
            tvToast.setText(message);
            mToast.setView(view);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }
    }

    public static void showLongView(CharSequence message, int layout) {
        if (isShow) {
            if (!MyStringUtils.isNotEmpty(message.toString())) {
                return;
            }
            if (mToast == null) {
                mToast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_LONG);
            } else {
                mToast.cancel();
                mToast = Toast.makeText(Utils.getApp(), message, Toast.LENGTH_LONG);
                mToast.setDuration(Toast.LENGTH_LONG);
            }
            View view = LayoutInflater.from(Utils.getApp()).inflate(layout, null);
            TextView tvToast = view.findViewById(R.id.tvToast);
            tvToast.setText(message);
            mToast.setView(view);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }
    }

}
