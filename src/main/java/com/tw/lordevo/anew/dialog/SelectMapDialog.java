/*
 * Shows a bottom-anchored sheet with up to three map apps, each row visible only if its package is
 * installed. Taps are forwarded to doGaode, doBaidu or doTencent. Cancel dismisses the sheet, but
 * the app choices do not, so the listener decides whether to close it. updateUI runs once in
 * onCreate and can be called later to refresh which rows show. It must not be called before
 * onCreate, because it uses binding, which is assigned there.
 */
package com.tw.lordevo.anew.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.databinding.DialogSelectMapBinding;

/**
 * 选择地图
 */
public class SelectMapDialog extends Dialog {

    protected DialogSelectMapBinding binding;
    private Context context;

    public SelectMapDialog(Context context) {
        super(context, R.style.myDialogBottom);
        this.context = context;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //导入布局
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_select_map, null,false);
        this.setContentView(binding.getRoot());

        initCreate();
        setListener();

        updateUI();
    }

    /**
     * Checks each package by name with AppUtils.isAppInstalled and sets the row to VISIBLE or
     * GONE. GONE takes the row out of the layout, so the remaining rows close up. The first two
     * checks toggle container layouts; the third toggles the text view itself.
     */
    public void updateUI(){
        if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
            binding.llGaode.setVisibility(View.VISIBLE);
        }else {
            binding.llGaode.setVisibility(View.GONE);
        }
        if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
            binding.llBaidu.setVisibility(View.VISIBLE);
        }else {
            binding.llBaidu.setVisibility(View.GONE);
        }
        if (AppUtils.isAppInstalled("com.tencent.map")) {
            binding.tvTencent.setVisibility(View.VISIBLE);
        }else {
            binding.tvTencent.setVisibility(View.GONE);
        }
    }

    private void initCreate(){
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The window takes the full width and the app screen height, anchored to the bottom.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getAppScreenHeight()) ;
    }

    private void setListener(){
        binding.tvCancel.setOnClickListener(v->{
            dismiss();
        });
        // Each app callback only forwards the choice; opening the map app is left to the listener.
        binding.tvGaode.setOnClickListener(v->{
            if (clickListenerInterface != null) {
                clickListenerInterface.doGaode();
            }
        });
        binding.tvBaidu.setOnClickListener(v->{
            if (clickListenerInterface != null) {
                clickListenerInterface.doBaidu();
            }
        });
        binding.tvTencent.setOnClickListener(v->{
            if (clickListenerInterface != null) {
                clickListenerInterface.doTencent();
            }
        });
    }


    private ClickListenerInterface clickListenerInterface;

    public void setClickListener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface=clickListenerInterface;
    }
    public interface ClickListenerInterface {
        //高德
        public void doGaode();
        //百度
        public void doBaidu();
        //腾讯
        public void doTencent();
    }

}
