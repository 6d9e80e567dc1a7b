/*
 * Shows a centered confirm dialog at 60% of screen width that cannot be cancelled. Cancel
 * dismisses it. Confirm only forwards to the listener's doOK and leaves the dialog open, so the
 * listener must dismiss it when needed.
 */
package com.tw.lordevo.anew.dialog;

import android.annotation.SuppressLint;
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
import com.tw.lordevo.databinding.DialogMainPhoneBinding;

/**
 * 首页电话弹窗
 */
public class MainPhoneDialog extends Dialog {

    protected DialogMainPhoneBinding binding;
    private Context context;

    public MainPhoneDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;

    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and outside taps do nothing, so tvCancel and the listener are the only ways
        // to close the dialog.
        this.setCancelable(false);
        //导入布局
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_main_phone, null,false);
        this.setContentView(binding.getRoot());

        initCreate();
        setListener();
    }

    private void initCreate(){
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example: a screen 1080 pixels wide gives 648. The cast truncates any fraction.
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.6);
        dialogWindow.setAttributes(lp);
    }
    private void setListener(){
        binding.tvCancel.setOnClickListener(v->{
            dismiss();
        });
        // If no listener is set, this click has no effect.
        binding.tvOK.setOnClickListener(v->{
            if (clickListenerInterface != null) {
                clickListenerInterface.doOK();
            }
        });

    }

    private ClickListenerInterface clickListenerInterface;

    public void setClickListener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface=clickListenerInterface;
    }
    public interface ClickListenerInterface {
        //确定
        public void doOK();

    }

}
