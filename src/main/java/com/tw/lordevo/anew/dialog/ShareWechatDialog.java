/*
 * Shows a bottom share sheet that does no sharing itself. Its three buttons report a type code to
 * the host through ClickListenerInterface.doOK: 1 for llWxFriends, 2 for llWxPyq and 3 for
 * llSaveImg. The close icon dismisses the sheet. The host must call setClickListener for the
 * buttons to do anything.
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
import com.tw.lordevo.databinding.DialogShareWechatBinding;

public class ShareWechatDialog extends Dialog {
    protected DialogShareWechatBinding binding;
    private ClickListenerInterface clickListenerInterface;

    public ShareWechatDialog(Context context) {
        super(context, R.style.myDialogBottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_share_wechat, null, false);
        setContentView(binding.getRoot());
        initCreate();
        setListener();
    }

    private void initCreate() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and the app screen height, anchored to the bottom of the window.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getAppScreenHeight());
    }

    private void setListener() {
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.llShare.llWxFriends.setOnClickListener(view -> doShare(1));
        binding.llShare.llWxPyq.setOnClickListener(view -> doShare(2));
        binding.llShare.llSaveImg.setOnClickListener(view -> doShare(3));
    }

    /**
     * The dialog is not dismissed here, so closing it after a choice is left to the host. With no
     * listener set, a tap does nothing.
     */
    private void doShare(int type) {
        if (clickListenerInterface != null) {
            clickListenerInterface.doOK(type);
        }
    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        void doOK(int type);
    }
}
