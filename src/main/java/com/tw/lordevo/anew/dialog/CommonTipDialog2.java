/*
 * Shows one tip message and a single button that closes the dialog. The text is passed to the
 * constructor but applied only in onCreate, after the data-binding layout is inflated. There is no
 * setter, so the text cannot change after the first show. onCreate inflates, sizes the window and
 * then wires the button.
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
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.databinding.DialogCommonTip2Binding;

/**
 * 提示弹窗：只显示一段提示内容和一个关闭按钮
 */
public class CommonTipDialog2 extends Dialog {

    protected DialogCommonTip2Binding binding;
    private Context context;
    private String content;

    public CommonTipDialog2(Context context, String content) {
        super(context, R.style.myDialog);
        // Kept but never read; every view call goes through getContext() instead.
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root's own layout width is ignored; initCreate sets
        // the window width instead.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_common_tip2, null, false);
        setContentView(binding.getRoot());

        initCreate();
        setListener();

        // An empty content keeps the layout's own text.
        if (MyStringUtils.isNotEmpty(content)) {
            binding.tvContent.setText(content);
        }
    }

    private void initCreate() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full screen width in pixels, so any side margin has to come from the layout itself; the
        // height attribute is left as it was.
        layoutParams.width = ScreenUtils.getScreenWidth();
        window.setAttributes(layoutParams);
    }

    private void setListener() {
        // Uses dismiss, not cancel, so a cancel listener set by a caller is not called from this
        // button.
        binding.tvCancel.setOnClickListener(v -> dismiss());
    }
}
