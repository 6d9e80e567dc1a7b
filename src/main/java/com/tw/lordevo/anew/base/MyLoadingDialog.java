/*
 * A modal spinner dialog. Its content is a bare ProgressBar in the myDialog style, and touching
 * outside the dialog does not dismiss it.
 */
package com.tw.lordevo.anew.base;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.tw.lordevo.R;

/**
 * 加载中对话框
 */
public class MyLoadingDialog extends Dialog {

    public MyLoadingDialog(Context context) {
        super(context, R.style.myDialog);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
