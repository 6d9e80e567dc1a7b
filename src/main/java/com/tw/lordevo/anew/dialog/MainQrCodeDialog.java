/*
 * Shows a full-width dialog that cannot be cancelled and loads the image at the given url into
 * ivCode with Glide. Save renders the llCode view to a Bitmap and hands it to doSave; copy and
 * cancel just forward to doCopy and doCancel. Nothing in this class calls dismiss, so the
 * listener's doCancel is where the dialog gets closed.
 */
package com.tw.lordevo.anew.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyImageUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.databinding.DialogMainQrcodeBinding;

/**
 * 首页二维码弹窗
 */
public class MainQrCodeDialog extends Dialog {

    protected DialogMainQrcodeBinding binding;
    private Context context;
    /**
     * Image address. When it is null or empty, no load starts and ivCode keeps its layout content.
     */
    private String url;

    public MainQrCodeDialog(Context context , String url) {
        super(context, R.style.myDialog);
        this.context = context;
        this.url=url;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(false);
        //导入布局
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_main_qrcode, null,false);
        this.setContentView(binding.getRoot());

        initCreate();
        setListener();

        if (MyStringUtils.isNotEmpty(url)){
            // The load uses the shared options565 request options and starts Glide with the
            // context passed to the constructor.
            Glide.with(context).load(url).apply(ImageLoaderConfig.options565).into(binding.ivCode);
        }

    }

    private void initCreate(){
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the width changes: it spans the full screen, and the height keeps the window's
        // default.
        lp.width = ScreenUtils.getScreenWidth();
        dialogWindow.setAttributes(lp);
    }
    private void setListener(){
        binding.tvSave.setOnClickListener(v->{
            if (clickListenerInterface != null) {
                // The listener is checked first, so no bitmap is built when no listener is there
                // to receive it. If MyImageUtil.getBitmap returns null, doSave is skipped without
                // any message.
                Bitmap bitmap= MyImageUtil.getBitmap(binding.llCode);
                if (null!=bitmap){
                    clickListenerInterface.doSave(bitmap);
                }
            }
        });
        binding.tvCopy.setOnClickListener(v->{
            if (clickListenerInterface != null) {
                clickListenerInterface.doCopy();
            }
        });
        // Cancel does not dismiss by itself; it relies on the listener's doCancel.
        binding.tvCancel.setOnClickListener(v->{
            if (clickListenerInterface != null) {
                clickListenerInterface.doCancel();
            }
        });

    }

    private ClickListenerInterface clickListenerInterface;

    public void setClickListener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface=clickListenerInterface;
    }
    public interface ClickListenerInterface {
        //保存图片
        public void doSave(Bitmap bitmap);
        //复制链接
        public void doCopy();
        //关闭
        public void doCancel();

    }

}
