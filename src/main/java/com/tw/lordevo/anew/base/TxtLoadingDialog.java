/*
 * Builds a loading dialog entirely in code, with no layout resource: a centered vertical column
 * with a spinner above a fixed label. The constructor does all the setup, so the dialog is ready
 * to show as soon as it is created.
 */
package com.tw.lordevo.anew.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.tw.lordevo.R;

/**
 * 带文字的加载中对话框
 */
public class TxtLoadingDialog extends Dialog {

    public TxtLoadingDialog(Context context) {
        super(context, R.style.myDialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp is converted to pixels for the current screen density and used on all four sides.
        int padding = SizeUtils.dp2px(16);
        layout.setPadding(padding, padding, padding, padding);
        // White card so the text stays readable whatever the dialog window shows behind it.
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(Color.DKGRAY);
        layout.addView(textView);
        setContentView(layout);
        // Only outside touches are blocked here; cancelable keeps the Dialog default, so back
        // press still closes the dialog.
        setCanceledOnTouchOutside(false);
    }
}
