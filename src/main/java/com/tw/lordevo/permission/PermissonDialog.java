/*
 * Shows a dialog with one message and one button, and passes the dialog to an IPermissionDialog
 * callback when the button is clicked. The four-argument constructor stores the message, the
 * button label and the callback. onCreate then inflates the layout, sizes the window and dims what
 * lies behind it. It sets the message and label only when they are non-null, and attaches the
 * click listener. The key listener keeps the back key from closing the dialog, so it stays open
 * until the callback acts.
 */
package com.tw.lordevo.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tw.lordevo.R;

/**
 * Description: 对话框，单按钮
 */
public class PermissonDialog extends Dialog {

    private Context context;
     /**
      * Only the four-argument constructor sets this, and the click listener calls it with no null
      * check, so it must be non-null before the button is clicked.
      */
     IPermissionDialog callBack;
    public static final int FINISH = 0x56;
    public static final int CANCEL = 0x57;
    private TextView tvContent;
    private Button BU_CAP;
    String buName;
    String buName2;
    String strContent;
    Handler mHandler;

    public PermissonDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The listener does not dismiss the dialog itself; any dismissal is up to the callback.
     */
    View.OnClickListener onClick = view -> {
        callBack.callBack(this);
    };

    public PermissonDialog(Context context, int themeResId, String strContent2,
                          String buName2UI, IPermissionDialog callback) {
        super(context, themeResId);
        this.context = context;
        this.buName = buName2UI;
        this.strContent = strContent2;
        this.callBack = callback;
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }


    // Consumes the back key so the dialog cannot be dismissed with it
    DialogInterface.OnKeyListener onKeyListener = new OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
            // A back event with repeat count 0 returns true, which stops the dialog's own back
            // handling; any other key returns false and is handled normally.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {

                return true;
            } else {
                return false;
            }
        }
    };

    public PermissonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        this.setContentView(R.layout.permission_view);
        this.setOnKeyListener(onKeyListener);
        Window dialogWindow = this.getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // The width starts as the screen width in pixels and the next line scales it to 90%,
            // so 1080 px becomes 972 px.
            params.width = getWindow().getContext().getResources()
                    .getDisplayMetrics().widthPixels;
            params.width = (int) (params.width * 0.9);
            params.gravity = Gravity.CENTER;
            // This dim level only applies because FLAG_DIM_BEHIND is added below; 0.5 darkens the
            // content behind by half.
            params.dimAmount = 0.5f;
            dialogWindow.setAttributes(params);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        tvContent = (TextView) findViewById(R.id.alert_content);
        // A null message or label keeps whatever text the layout defines.
        if (null != strContent) {
            tvContent.setText(strContent);
        }
        BU_CAP = (Button) findViewById(R.id.Button02);
        if (null != buName) {
            BU_CAP.setText(buName);
        }
        BU_CAP.setOnClickListener(onClick);
    }
}
