/*
 * Drives the account-cancellation screen: a tap on the agreement row toggles consent and enables
 * the confirm button, which asks the view model to check whether the account may be cancelled. The
 * view model answers through three events. A tip event opens a message dialog, a phone event opens
 * the SMS code dialog, and a sent event updates that dialog's send status. Resend and verify taps
 * in the SMS dialog call back into the view model. A send-status update only takes effect once a
 * phone event has created the SMS dialog.
 */
package com.tw.lordevo.anew.activity.closeaccount;

import android.os.Bundle;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.dialog.CommonTipDialog2;
import com.tw.lordevo.anew.dialog.SmsCodeDialog;
import com.tw.lordevo.databinding.ActivityCloseAccountBinding;

/**
 * 描述:  账号注销页面
 */
public class CloseAccountActivity extends BaseActivity<ActivityCloseAccountBinding, CloseAccountViewModel> {

    /**
     * Agreement state; starts false and flips on each tap of the agreement row.
     */
    private boolean isOK;
    private CommonTipDialog2 commonTipDialog;
    private SmsCodeDialog smsCodeDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("账号注销");
        binding.llAgree.setOnClickListener(view -> {
            // The icon gets the negated old value before the flip, so it already shows the new
            // state.
            binding.ivAgree.setSelected(!isOK);
            isOK = !isOK;
            if (isOK) {
                binding.tvOK.setEnabled(true);
            } else {
                binding.tvOK.setEnabled(false);
            }
        });
        // The confirm button can only be tapped while enabled, which this listener ties to isOK
        // being true.
        binding.tvOK.setOnClickListener(view -> viewModel.checkCancel());
    }

    private void showCommonTipDialog(String tip) {
        // Any earlier tip dialog is dismissed first, so only one is held and shown at a time.
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
            commonTipDialog = null;
        }
        commonTipDialog = new CommonTipDialog2(this, tip);
        commonTipDialog.show();
    }

    @Override
    public void observeData() {
        viewModel.tipData.observe(this, this::showCommonTipDialog);
        viewModel.codeData.observe(this, this::showSmsCodeDialog);
        viewModel.sendSmsData.observe(this, unused -> {
            // The update is dropped when no SMS dialog has been opened yet.
            if (smsCodeDialog != null) {
                smsCodeDialog.setSendStatus();
            }
        });
    }

    private void showSmsCodeDialog(String phone) {
        // Each phone event replaces any open SMS dialog with a fresh one for that number.
        if (smsCodeDialog != null) {
            smsCodeDialog.dismiss();
            smsCodeDialog = null;
        }
        smsCodeDialog = new SmsCodeDialog(this, getLifecycle(), phone);
        smsCodeDialog.setClickListener(new SmsCodeDialog.ClickListenerInterface() {
            @Override
            public void doOK() {
                viewModel.sendCode();
            }

            @Override
            public void doCheck(String code) {
                viewModel.cancelAccount(code);
            }
        });
        smsCodeDialog.show();
    }


    @Override
    public int initContentView() {
        return R.layout.activity_close_account;
    }

}
