// Stand-in for RxTool's RxDialogSureCancel: a dialog with a title, a message and cancel / sure buttons.
package com.vondear.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialogSureCancel extends Dialog {

    private final TextView title;
    private final TextView content;
    private final TextView sure;
    private final TextView cancel;

    public RxDialogSureCancel(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        title = text(context, 18, Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        content = text(context, 15, Color.DKGRAY);
        content.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        cancel = text(context, 16, Color.GRAY);
        sure = text(context, 16, Color.rgb(0x1E, 0x88, 0xE5));
        cancel.setText("取消");
        sure.setText("确定");
        for (TextView button : new TextView[]{cancel, sure}) {
            button.setPadding(pad, pad / 2, pad, pad / 2);
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> dismiss());
        root.addView(title);
        root.addView(content);
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView text(Context context, float sizeSp, int color) {
        TextView t = new TextView(context);
        t.setTextSize(sizeSp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public void setSure(String text) {
        sure.setText(text);
    }

    public void setCancel(String text) {
        cancel.setText(text);
    }

    public void setSureListener(View.OnClickListener listener) {
        sure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }
}
