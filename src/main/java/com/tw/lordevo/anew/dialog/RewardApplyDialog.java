/*
 * Shows a full-width dialog that cannot be cancelled, displaying an amount string with a confirm
 * button and a close icon. Confirm forwards to doOK without dismissing. The back key and outside
 * taps are disabled, so the close icon is this class's only way to dismiss the dialog.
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
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.databinding.DialogRewardApplyBinding;

/**
 * 领取奖励弹窗
 */
public class RewardApplyDialog extends Dialog {

    protected DialogRewardApplyBinding binding;
    private Context context;
    /**
     * Shown in tvMoney as it is, with no formatting or currency sign added here. Null or empty
     * leaves the layout text in place.
     */
    private String moneyStr;

    public RewardApplyDialog(Context context,String moneyStr) {
        super(context, R.style.myDialog);
        this.context = context;
        this.moneyStr=moneyStr;

    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(false);
        //导入布局
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_reward_apply, null,false);
        this.setContentView(binding.getRoot());

        initCreate();
        setListener();

        if (MyStringUtils.isNotEmpty(moneyStr)){
            binding.tvMoney.setText(moneyStr);
        }
    }

    private void initCreate(){
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the width changes: it spans the whole screen, and the height keeps the window
        // default.
        lp.width = ScreenUtils.getScreenWidth();
        dialogWindow.setAttributes(lp);
    }
    private void setListener(){
        // Without a listener this button does nothing. With one, the dialog stays open until the
        // listener or the close icon dismisses it.
        binding.tvOK.setOnClickListener(v->{
            if (clickListenerInterface != null) {
                clickListenerInterface.doOK();
            }
        });
        binding.ivClose.setOnClickListener(v->{
            dismiss();
        });

    }

    private ClickListenerInterface clickListenerInterface;

    public void setClickListener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface=clickListenerInterface;
    }
    public interface ClickListenerInterface {
        //余额申请
        public void doOK();

    }

}
