/*
 * Prompt with a Cancel button that dismisses and a "去看看" button that only forwards to the
 * listener. onCreate inflates the binding, sets the window to full screen width at center gravity
 * and then wires both buttons. The listener is looked up on click, so setClickListener can come
 * before or after show.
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
import com.tw.lordevo.databinding.DialogMainIncomeBinding;

/**
 * 首页月收益弹窗
 */
public class MainIncomeDialog extends Dialog {

    protected DialogMainIncomeBinding binding;
    private Context context;
    /**
     * Null until set; while it is null, tapping 去看看 does nothing and the dialog stays open.
     */
    private ClickListenerInterface clickListenerInterface;

    public MainIncomeDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_main_income, null, false);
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
        binding.tvCancel.setOnClickListener(v -> dismiss());
        // "去看看" does not dismiss. The listener decides whether to close.
        binding.tvGoSee.setOnClickListener(v -> {
            if (clickListenerInterface != null) {
                clickListenerInterface.doOK();
            }
        });
    }

    /**
     * Replaces any earlier listener; null turns 去看看 back into a no-op.
     */
    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * The only callback. It does not fire for Cancel, and closing the dialog is left to the
     * implementation.
     */
    public interface ClickListenerInterface {
        //去看收益明细
        public void doOK();
    }
}
