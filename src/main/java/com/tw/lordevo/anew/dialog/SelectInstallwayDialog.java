/*
 * Shows a bottom-anchored choice sheet in the myDialogBottom style that reports one of two options
 * to doOK as the integer 1 or 2. Cancel just dismisses the sheet. Picking an option dismisses
 * first and then calls the listener, so the listener runs while the dialog is already closing.
 */
package com.tw.lordevo.anew.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.databinding.DialogSelectInstallwayBinding;

/**
 * 选择安装方式
 */
public class SelectInstallwayDialog extends Dialog {

    protected DialogSelectInstallwayBinding binding;
    private Context context;

    public SelectInstallwayDialog(Context context) {
        super(context, R.style.myDialogBottom);
        this.context = context;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //导入布局
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_select_installway, null,false);
        this.setContentView(binding.getRoot());

        initCreate();
        setListener();

    }

    private void initCreate(){
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The width matches the parent and the height equals ScreenUtils.getAppScreenHeight().
        // BOTTOM gravity anchors the window to the bottom edge.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getAppScreenHeight()) ;
    }

    private void setListener(){
        binding.tvCancel.setOnClickListener(v->{
            dismiss();
        });
        // With no listener set, the tap neither dismisses nor reports anything, so the sheet stays
        // open.
        binding.tvOne.setOnClickListener(v->{
            if (clickListenerInterface != null) {
                dismiss();
                clickListenerInterface.doOK(1);
            }
        });
        binding.tvTwo.setOnClickListener(v->{
            if (clickListenerInterface != null) {
                dismiss();
                clickListenerInterface.doOK(2);
            }
        });
    }


    private ClickListenerInterface clickListenerInterface;

    public void setClickListener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface=clickListenerInterface;
    }
    /**
     * installWay is 1 for tvOne and 2 for tvTwo; this class never passes any other value.
     */
    public interface ClickListenerInterface {
        //确定
        public void doOK(int installWay);
    }

}
