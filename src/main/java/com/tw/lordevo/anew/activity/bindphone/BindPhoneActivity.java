/*
 * Drives a two-step phone binding screen where the number and a ticked agreement box enable the
 * send button. Once a code is sent, the layout switches to the code panel with a 60-second resend
 * countdown. A completed code is submitted, and a successful result closes the screen with
 * RESULT_OK. The view model makes the requests and signals back through sendSmsData and loginData,
 * while this activity keeps only the checkbox state and the timer.
 */
package com.tw.lordevo.anew.activity.bindphone;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.jyn.vcview.VerificationCodeView;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.entity.AppUserBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.widget.MyCountDownTimer;
import com.tw.lordevo.anew.widget.MyTextWatcher;
import com.tw.lordevo.databinding.ActivityBindPhoneBinding;

public class BindPhoneActivity extends BaseActivity<ActivityBindPhoneBinding, BindPhoneViewModel> {

    private MyCountDownTimer myCountDownTimer;
    /**
     * Agreement checkbox state; the send button stays disabled while it is false.
     */
    private boolean isCheck=false;


    @Override
    public int initContentView() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("绑定手机");


        myCountDownTimer=new MyCountDownTimer(getLifecycle()).setMyTimerListener(new MyCountDownTimer.MyTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59500 ms left shows as 59s.
                binding.tvSendAgain.setText("重新获取 ("+(millisUntilFinished/1000)+"s)");

            }

            @Override
            public void onFinish() {
                binding.tvSendAgain.setEnabled(true);
                binding.tvSendAgain.setText("重新获取验证码");

            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            // Without these extras appUserBean stays null, and submitting a code then does
            // nothing.
            viewModel.appUserBean = (AppUserBean) bundle.getSerializable("appUserBean");
        }

        binding.tvSend.setOnClickListener(view -> viewModel.sendCode());
        binding.tvSendAgain.setOnClickListener(view -> viewModel.sendCode());

        binding.etPhone.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshBtn();
            }
        });

        binding.ivCheckbox.setOnClickListener(view -> {
            if (isCheck){
                binding.ivCheckbox.setSelected(false);
            }else {
                binding.ivCheckbox.setSelected(true);
            }
            // The flip comes after the view update, so the selected state already shows the new
            // value.
            isCheck=!isCheck;
            refreshBtn();
        });

        binding.verificationCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(View view, String content) {
                viewModel.bangDingOrRegister(content);
            }

            @Override
            public void onTextChange(View view, String content) {

            }
        });
    }

    @Override
    public void observeData() {
        viewModel.sendSmsData.observe(this, unused -> showCode());
        viewModel.loginData.observe(this, unused -> {
            setResult(RESULT_OK);
            finish();
        });
    }




    private void showCode(){
        binding.llPhone.setVisibility(View.GONE);
        binding.llCode.setVisibility(View.VISIBLE);
        binding.tvSendAgain.setEnabled(false);
        // Resend stays disabled until onFinish re-enables it after 60000 ms.
        myCountDownTimer.createTimer(60000L);
        // Clears any earlier entry so that a resent code starts from an empty field.
        binding.verificationCodeView.setEmpty();
    }

    private void refreshBtn(){
        // Both conditions are required: a non-empty phone value and a ticked checkbox.
        if (MyStringUtils.isNotEmpty(viewModel.etPhone.getValue())&&isCheck){
            binding.tvSend.setEnabled(true);
        }else {
            binding.tvSend.setEnabled(false);

        }
    }


}
