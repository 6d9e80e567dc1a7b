/*
 * Non-cancelable centered dialog for entering an SMS verification code. The caller registers a
 * ClickListenerInterface: a tap on tvSend calls doOK, and a fully entered code goes to doCheck.
 * setSendStatus disables tvSend and starts a 60-second MyCountDownTimer bound to the given
 * lifecycle. Each tick shows the remaining seconds, and the finish callback re-enables the button.
 */
package com.tw.lordevo.anew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.jyn.vcview.VerificationCodeView;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.widget.MyCountDownTimer;
import com.tw.lordevo.databinding.DialogSmsCodeBinding;

/**
 * 短信验证码对话框
 */
public class SmsCodeDialog extends Dialog {
    protected DialogSmsCodeBinding binding;
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private String phone;
    /**
     * Handed to MyCountDownTimer so the countdown is tied to the owner's lifecycle.
     */
    private Lifecycle lifecycle;
    private MyCountDownTimer myCountDownTimer;

    public SmsCodeDialog(Context context, Lifecycle lifecycle, String phone) {
        super(context, R.style.myDialog);
        this.context = context;
        this.lifecycle = lifecycle;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close it; only ivClose dismisses.
        setCancelable(false);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_sms_code, null, false);
        setContentView(binding.getRoot());
        //计时器
        myCountDownTimer = new MyCountDownTimer(lifecycle).setMyTimerListener(new MyCountDownTimer.MyTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 59 999 ms remaining shows 59s.
                binding.tvSend.setText("重新获取 (" + (millisUntilFinished / 1000) + "s)");
            }

            @Override
            public void onFinish() {
                binding.tvSend.setEnabled(true);
                binding.tvSend.setTextColor(ColorUtils.getColor(R.color.font_yellow));
                binding.tvSend.setText("重新获取");
            }
        });
        initCreate();
        setListener();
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
        // Tapping send does not start the countdown by itself; the caller has to call
        // setSendStatus.
        binding.tvSend.setOnClickListener(v -> {
            if (clickListenerInterface != null) {
                clickListenerInterface.doOK();
            }
        });
        binding.verificationCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChange(View view, String content) {

            }

            @Override
            public void onComplete(View view, String content) {
                // Passes the full entered code to doCheck; nothing happens if no listener is set.
                if (null != clickListenerInterface) clickListenerInterface.doCheck(content);
            }
        });
    }

    public void setClickListener(ClickListenerInterface clickListener) {
        clickListenerInterface = clickListener;
    }

    /**
     * Shows the phone suffix when given, greys out and disables tvSend, starts a 60 000 ms
     * countdown and clears the code boxes for a fresh entry.
     */
    public void setSendStatus() {
        if (MyStringUtils.isNotEmpty(phone)) {
            binding.tvContent.setText("已发送至尾号" + phone + "的手机");
        }
        binding.tvSend.setTextColor(ColorUtils.getColor(R.color.font_black));
        binding.tvSend.setEnabled(false);
        myCountDownTimer.createTimer(60 * 1000);
        binding.verificationCodeView.setEmpty();
    }

    public interface ClickListenerInterface {
        // 点击按钮获取验证码
        void doOK();

        //验证是否正确
        void doCheck(String code);
    }

}
