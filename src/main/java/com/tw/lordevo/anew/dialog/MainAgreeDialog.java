/*
 * Shows a centered agreement dialog at 80% of screen width that the back key and outside taps
 * cannot cancel. A tick icon toggles the isCheck flag, and the two text links forward to doJumpOne
 * and doJumpTwo. Confirm calls doOK only while isCheck is true; otherwise it shows a toast. No
 * control in this class dismisses the dialog, so closing it is up to the listener.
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
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.databinding.DialogMainAgreeBinding;

/**
 * 用户协议弹窗
 */
public class MainAgreeDialog extends Dialog {

    protected DialogMainAgreeBinding binding;
    private Context context;
    /**
     * Records whether the user has ticked the box. It starts false, so confirm is refused until
     * the first tap on ivSelect.
     */
    private boolean isCheck=false;

    public MainAgreeDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;

    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(false);
        //导入布局
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_main_agree, null,false);
        this.setContentView(binding.getRoot());

        initCreate();
        setListener();
    }

    private void initCreate(){
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example: a screen 1080 pixels wide gives 864. The int cast drops any fraction.
        lp.width = (int) (ScreenUtils.getScreenWidth()*0.8);
        dialogWindow.setAttributes(lp);
    }
    private void setListener(){
        binding.ivSelect.setOnClickListener(v->{
            // Sets the icon's selected state to the opposite of the current flag, then flips the
            // flag. Each tap moves both from false to true or back again.
            if (isCheck==true){
                binding.ivSelect.setSelected(false);
            }else {
                binding.ivSelect.setSelected(true);
            }
            isCheck=!isCheck;
        });
        binding.tvUserAgree.setOnClickListener(v->{
            if (clickListenerInterface != null) {
                clickListenerInterface.doJumpOne();
            }
        });
        binding.tvPrivacy.setOnClickListener(v->{
            if (clickListenerInterface != null) {
                clickListenerInterface.doJumpTwo();
            }
        });
        // While the box is unticked, the toast is the only response and the listener is not told.
        binding.tvOK.setOnClickListener(v->{
            if (isCheck){
                if (clickListenerInterface != null) {
                    clickListenerInterface.doOK();
                }
            }else {
                MyToastUtils.showToast(R.string.toa_isagree2);
            }
        });
    }


    private ClickListenerInterface clickListenerInterface;

    public void setClickListener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface=clickListenerInterface;
    }
    /**
     * The two link callbacks fire whatever the tick state; only doOK is gated by it.
     */
    public interface ClickListenerInterface {
        //确定
        public void doOK();
        //跳转用户协议
        public void doJumpOne();
        //跳转隐私政策
        public void doJumpTwo();
    }
}
