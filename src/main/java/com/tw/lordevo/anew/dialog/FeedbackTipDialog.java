/*
 * Non-cancelable notice with an OK button and a close icon. Each one dismisses the dialog and then
 * reports to the listener through its own callback. onCreate switches cancellation off before
 * inflating the binding, sizes the window to screen width and then wires both buttons.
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
import com.tw.lordevo.databinding.DialogFeedbackTipBinding;

/**
 * 反馈提交成功弹窗
 */
public class FeedbackTipDialog extends Dialog {

    protected DialogFeedbackTipBinding binding;
    private Context context;
    /**
     * Optional. With none set, both buttons still dismiss the dialog but report nothing.
     */
    private ClickListenerInterface clickListenerInterface;

    public FeedbackTipDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the two buttons close it, so the listener always hears how it was closed.
        setCancelable(false);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_feedback_tip, null, false);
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
        // Both buttons dismiss first, because the listener is expected to finish the screen.
        binding.tvOK.setOnClickListener(v -> {
            dismiss();
            if (clickListenerInterface != null) {
                clickListenerInterface.doOK();
            }
        });
        // This is the second and only other exit. Back press is disabled, so after show the
        // listener always gets exactly one of doOK or doClose, provided it was set.
        binding.ivClose.setOnClickListener(v -> {
            dismiss();
            if (clickListenerInterface != null) {
                clickListenerInterface.doClose();
            }
        });
    }

    /**
     * Read at click time, so it may be set after show; a later call replaces the earlier listener.
     */
    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * One callback per button, so the caller can tell OK apart from the close icon. Both are
     * called after dismiss has already been requested.
     */
    public interface ClickListenerInterface {
        //确定
        public void doOK();

        //关闭
        public void doClose();
    }
}
