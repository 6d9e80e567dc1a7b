/*
 * Centered confirmation dialog that shows a title, a message and an OK label passed to the
 * constructor, with Cancel and OK buttons. onCreate inflates the layout, sizes the window, wires
 * the buttons and then applies the texts. Cancel only closes the dialog; OK calls the listener and
 * leaves the dialog open.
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

import com.blankj.utilcode.util.ScreenUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.databinding.DialogCommonTipBinding;

public class CommonTipDialog extends Dialog {

    private Context context;
    private String title;
    private String content;
    private String txtOK;
    private boolean isCenter;

    protected DialogCommonTipBinding binding;
    private ClickListenerInterface clickListenerInterface;

    public CommonTipDialog(Context context, String title, String content, String txtOK, boolean isCenter) {
        super(context, R.style.myDialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.txtOK = txtOK;
        this.isCenter = isCenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_common_tip, null, false);
        setContentView(binding.getRoot());

        initCreate();
        setListener();

        // A null or empty text keeps whatever the layout already shows, so passing null for any of
        // the three keeps that view's default.
        if (MyStringUtils.isNotEmpty(title)){
            binding.tvTitle.setText(title);
        }
        if (MyStringUtils.isNotEmpty(content)){
            binding.tvContent.setText(content);
        }
        if (MyStringUtils.isNotEmpty(txtOK)){
            binding.tvOK.setText(txtOK);
        }
        // isCenter centers only the message body; the title keeps the gravity from its layout.
        if (isCenter) {
            binding.tvContent.setGravity(Gravity.CENTER);
        }
    }

    private void initCreate() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Only the width is changed, to the full screen width; the height keeps the value already
        // in the window attributes.
        layoutParams.width = ScreenUtils.getScreenWidth();

        window.setAttributes(layoutParams);
    }

    private void setListener() {
        binding.tvCancel.setOnClickListener(view -> {
            dismiss();
        });
        // The dialog is not dismissed here, so the doOK handler must call dismiss itself if the
        // dialog should close.
        binding.tvOK.setOnClickListener(view -> {
            if (clickListenerInterface != null){
                clickListenerInterface.doOK();
            }
        });
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        public void doOK();
    }
}
