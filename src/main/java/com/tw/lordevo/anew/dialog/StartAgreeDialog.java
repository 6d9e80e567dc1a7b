/*
 * Non-cancelable agreement prompt, centered at 80% of the screen width. Its body is the string
 * start_home2 with two character ranges made clickable, blue and not underlined. Taps on those
 * ranges call doJumpOne and doJumpTwo, and the OK and cancel buttons call doOK and doCancel. The
 * dialog never dismisses itself, so the listener decides what each choice does.
 */
package com.tw.lordevo.anew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.databinding.DialogStartAgreeBinding;

/**
 * 开机的协议
 */
public class StartAgreeDialog extends Dialog {
    protected DialogStartAgreeBinding binding;
    private Context context;
    private ClickListenerInterface clickListenerInterface;

    public StartAgreeDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel disabled, the listener callbacks are the only way to act on the prompt.
        setCancelable(false);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_start_agree, null, false);
        setContentView(binding.getRoot());
        initCreate();
        setListener();

        // Spans are attached to the builder before setText so the TextView receives the styled
        // text.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(context.getResources().getString(R.string.start_home2));
        initClick1(spannableString);
        initClick2(spannableString);
        // Without LinkMovementMethod, taps on the text would never reach the ClickableSpan onClick
        // methods.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvContent.setText(spannableString);
    }

    private void initCreate() {
        Window window = getWindow();
        //设置对话框的位置与宽度
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // For example, a 1080 px wide screen gives a 864 px dialog.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        window.setAttributes(layoutParams);
    }

    private void setListener() {
        binding.tvCancel.setOnClickListener(v -> {
            if (null != clickListenerInterface) {
                clickListenerInterface.doCancel();
            }
        });
        binding.tvOK.setOnClickListener(v -> {
            if (null != clickListenerInterface) {
                clickListenerInterface.doOK();
            }
        });
    }

    public void setClickListener(ClickListenerInterface clickListener) {
        clickListenerInterface = clickListener;
    }

    /***
     *  设置第一处可点击文字
     */
    private void initClick1(SpannableStringBuilder spannableString) {
        // The click callback does nothing until a listener has been set with setClickListener.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (null != clickListenerInterface) {
                    clickListenerInterface.doJumpOne();
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Skipping super.updateDrawState also skips the default link colour, so the
                // ForegroundColorSpan supplies the colour.
                ds.setUnderlineText(false);      // 不显示下划线
            }
        };
        // 设置部分文字点击事件
        spannableString.setSpan(clickableSpan1, 31, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 31 to 40 are fixed indices into start_home2 and must be changed whenever that
        // text changes; setSpan throws IndexOutOfBoundsException if the string is shorter than 40
        // characters.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6495ED")), 31, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /***
     *  设置第二处可点击文字
     */
    private void initClick2(SpannableStringBuilder spannableString) {
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (null != clickListenerInterface) {
                    clickListenerInterface.doJumpTwo();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);      // 不显示下划线
            }
        };
        // 设置部分文字点击事件
        spannableString.setSpan(clickableSpan2, 41, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 41 to 47, one character after the first range, with the same dependence on
        // the exact text of start_home2.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6495ED")), 41, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface ClickListenerInterface {

        // 点击确认按钮事件
        void doOK();

        //点击取消按钮事件
        void doCancel();

        /**
         * Called when the first highlighted range is tapped.
         */
        void doJumpOne();

        void doJumpTwo();
    }

}
