/*
 * Shows a horizontal bar with a percent label in a centred white card. setProgress updates the bar
 * and the label together, and the constructor starts both at 0%. Touching outside does not close
 * the dialog, and Back is passed to the owning activity instead of dismissing it.
 */
package com.tw.lordevo.anew.base;

import android.app.Activity;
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
 * 进度对话框（0~100），如视频压缩进度
 */
public class MyProgressDialog extends Dialog {
    private final Context context;
    private final ProgressBar progressBar;
    private final TextView tvProgress;

    public MyProgressDialog(Context context) {
        super(context, R.style.myDialog);
        // Kept so that onBackPressed can reach the activity.
        this.context = context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = SizeUtils.dp2px(16);
        layout.setPadding(padding, padding, padding, padding);
        // White card so the text stays readable whatever the dialog window shows behind it.
        layout.setBackgroundColor(Color.WHITE);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 100 lets callers pass percents directly.
        progressBar.setMax(100);
        layout.addView(progressBar, new LinearLayout.LayoutParams(SizeUtils.dp2px(200), LinearLayout.LayoutParams.WRAP_CONTENT));
        tvProgress = new TextView(context);
        tvProgress.setTextColor(Color.DKGRAY);
        layout.addView(tvProgress);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        setProgress(0);
    }

    /**
     * Back is handed to the activity, which cancels the task behind this dialog.
     */
    @Override
    public void onBackPressed() {
        // With a non-Activity context, Back does nothing and the dialog stays open.
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The label is not clamped: setProgress(150) fills the bar but reads "150%".
        tvProgress.setText(progress + "%");
    }
}
