/*
 * Blocking notice with a single OK button. Cancellation is switched off in onCreate before the
 * layout is inflated, and OK does not dismiss. The dialog therefore stays up until the listener
 * closes it. onCreate then sizes the window to screen width and wires the button.
 */
package com.tw.lordevo.anew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.databinding.DialogNewSaleOverBinding;

/**
 * 活动已结束弹窗
 */
public class NewSaleOverDialog extends Dialog {

    protected DialogNewSaleOverBinding binding;
    private Context context;
    /**
     * If this is never set, OK does nothing, and with back press disabled the user has no way to
     * close the dialog.
     */
    private ClickListenerInterface clickListenerInterface;

    public NewSaleOverDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sale is over, so the only way out is OK.
        setCancelable(false);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_new_sale_over, null, false);
        setContentView(binding.getRoot());

        initCreate();
        setListener();
    }

    private void initCreate() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Full screen width in pixels; any side margin has to come from the layout.
        window.setAttributes(layoutParams);
    }

    private void setListener() {
        binding.tvOK.setOnClickListener(v -> {
            if (clickListenerInterface != null) {
                clickListenerInterface.doOK();
            }
        });
    }

    /**
     * Should be set before the dialog is shown, since it is the only exit; a later call replaces
     * the earlier listener.
     */
    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * The implementation decides what follows OK, including whether to call dismiss.
     */
    public interface ClickListenerInterface {
        //确定
        public void doOK();
    }
}
