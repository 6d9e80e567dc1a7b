/*
 * Shows a full-width, centered dialog where the user types a quantity, prefilled from the
 * constructor string when one is given. The close and cancel controls hide the keyboard and
 * dismiss. Confirm reads the text and passes a positive integer to the listener registered with
 * setClickListener, or shows a toast when the input is empty or not above zero. The listener is
 * read at click time, so it can be set before or after the dialog is shown.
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.databinding.DialogInputNumBinding;

/**
 * 输入数量弹窗
 */
public class InputNumDialog extends Dialog {

    protected DialogInputNumBinding binding;
    private Context context;
    /**
     * Initial text for the input. onCreate applies it only when it is non-empty, so null or empty
     * leaves the field as the layout defines it.
     */
    private String num;

    public InputNumDialog(Context context,String num) {
        super(context, R.style.myDialog);
        this.context = context;
        this.num=num;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps are ignored, but the back key can still cancel because setCancelable is
        // left at its default.
        this.setCanceledOnTouchOutside(false);
        //导入布局
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_input_num, null,false);
        this.setContentView(binding.getRoot());

        initCreate();
        setListener();
        if (MyStringUtils.isNotEmpty(num)){
            binding.etNum.setText(num);
            // Moves the cursor to the end of the prefilled text so typing appends. For example,
            // "12" puts it at index 2.
            binding.etNum.setSelection(num.length());
        }

    }

    private void initCreate(){
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the width changes: it spans the whole screen, and the height keeps the window's
        // default.
        lp.width = ScreenUtils.getScreenWidth();
        dialogWindow.setAttributes(lp);
    }
    private void setListener(){
        binding.ivClose.setOnClickListener(v->{
            KeyboardUtils.hideSoftInput(binding.etNum);
            dismiss();
        });
        binding.tvCancel.setOnClickListener(v->{
            KeyboardUtils.hideSoftInput(binding.etNum);
            dismiss();
        });
        binding.tvOK.setOnClickListener(v->{
            String str=binding.etNum.getText().toString();
            if (MyStringUtils.isNotEmpty(str)){
                // Example: "5" becomes 5 and reaches doOK, while "0" fails the check below and
                // shows a toast. The dialog is not dismissed on this path, so the listener decides
                // whether to close it.
                int num=Integer.valueOf(str);
                if (num>0){
                    KeyboardUtils.hideSoftInput(binding.etNum);
                    if (clickListenerInterface != null) {
                        clickListenerInterface.doOK(num);
                    }
                }else {
                    MyToastUtils.showToast("数量必须大于0");
                }

            }else {
                // Empty input shows a string-resource toast instead of reaching doOK.
                MyToastUtils.showToast(R.string.hint_txt1);
            }
        });

    }


    private ClickListenerInterface clickListenerInterface;

    public void setClickListener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface=clickListenerInterface;
    }
    /**
     * Confirm callback; doOK only ever receives a value greater than zero.
     */
    public interface ClickListenerInterface {
        //确定
        public void doOK(int num);
    }

}
