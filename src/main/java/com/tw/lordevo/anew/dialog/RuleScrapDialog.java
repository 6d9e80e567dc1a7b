/*
 * Static rules dialog that takes no content and no listener, so all of its text comes from the
 * layout. onCreate inflates the binding, stretches the window to screen width at center gravity
 * and then wires the cancel button. Cancelable keeps the Dialog default, so back press also closes
 * it.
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
import com.tw.lordevo.databinding.DialogRuleScrapBinding;

/**
 * 报废规则说明弹窗
 */
public class RuleScrapDialog extends Dialog {

    protected DialogRuleScrapBinding binding;
    private Context context;

    public RuleScrapDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root's own layout width is ignored; initCreate sets
        // the window width instead.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_rule_scrap, null, false);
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
        // Uses dismiss, not cancel, so a cancel listener set by a caller is not called from this
        // button.
        binding.tvCancel.setOnClickListener(v -> dismiss());
    }
}
