/*
 * Confirmation dialog for deleting, with Cancel and OK buttons. onCreate inflates the binding,
 * stretches the window to screen width at center gravity and then attaches the click handlers.
 * Cancel only dismisses; OK forwards to the listener given through setClickListener. The listener
 * is read when OK is clicked, so it may be set before or after show.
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
import com.tw.lordevo.databinding.DialogDeleteTipBinding;

/**
 * 删除确认弹窗
 */
public class DeleteTipDialog extends Dialog {

    protected DialogDeleteTipBinding binding;
    private Context context;
    /**
     * Null until setClickListener is called; while it is null, OK does nothing and the dialog
     * stays open.
     */
    private ClickListenerInterface clickListenerInterface;

    public DeleteTipDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_delete_tip, null, false);
        setContentView(binding.getRoot());

        initCreate();
        setListener();
    }

    private void initCreate() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full screen width in pixels; any side margin has to come from the layout.
        layoutParams.width = ScreenUtils.getScreenWidth();
        window.setAttributes(layoutParams);
    }

    private void setListener() {
        binding.tvCancel.setOnClickListener(v -> dismiss());
        // OK does not dismiss. The listener decides whether to close.
        binding.tvOK.setOnClickListener(v -> {
            if (clickListenerInterface != null) {
                clickListenerInterface.doOK();
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns OK back into a no-op.
     */
    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Callback for OK. It runs on the main thread from the click handler and has to call dismiss
     * itself if the dialog should close.
     */
    public interface ClickListenerInterface {
        //确定删除
        public void doOK();
    }
}
