/*
 * Cancelable, centered, full-width dialog that shows a rule text and a deadline line and closes
 * through ivClose.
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
import com.blankj.utilcode.util.StringUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyDateUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.databinding.DialogWbRuleBinding;

/**
 * 规则详情弹框
 */
public class WBRuleDetailDialog extends Dialog {
    protected DialogWbRuleBinding binding;
    private Context context;
    private String rule;

    /**
     * Stores the rule text; it is applied in onCreate.
     */
    public WBRuleDetailDialog(Context context, String rule) {
        super(context, R.style.myDialog);
        this.context = context;
        this.rule = rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_wb_rule, null, false);
        setContentView(binding.getRoot());
        initCreate();
        setListener();
        // The deadline is the str_wb_rule_time text, then the current year from MyDateUtils, then
        // a fixed December 31 suffix, so it always names the end of the current year.
        binding.tvTime.setText(StringUtils.getString(R.string.str_wb_rule_time)+
                MyDateUtils.getCurFormatYear()+"年12月31日。");

        // An empty rule leaves the layout's default content.
        if (MyStringUtils.isNotEmpty(rule)) {
            binding.tvContent.setText(rule);
        }

    }

    private void initCreate() {
        Window window = getWindow();
        //设置对话框的位置与宽度
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth();
        window.setAttributes(layoutParams);
    }

    private void setListener() {
        binding.ivClose.setOnClickListener(v -> dismiss());

    }

}
