/*
 * Shows a full-width, centered share card for a product. The image from the constructor is loaded
 * with Glide, and the name, original price and activity price are copied from the
 * SecKillGoodsBean. The two tip views are made visible when the bean's activity commission passes
 * MyMathUtils.isNotNullOrZero. Cancel dismisses the dialog; share only forwards to doOK. No
 * setCancelable call is made, so Dialog's default cancel behaviour applies.
 */
package com.tw.lordevo.anew.dialog;

import android.annotation.SuppressLint;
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
import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.SecKillGoodsBean;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.databinding.DialogProductDetailShareBinding;

/**
 * 商品详情分享
 */
public class ProductDetailShareDialog extends Dialog {

    protected DialogProductDetailShareBinding binding;
    private Context context;
    private String img;
    /**
     * May be null, in which case onCreate leaves all the text and tip views as laid out.
     */
    private SecKillGoodsBean goodsBean;

    public ProductDetailShareDialog(Context context, String imgSuorce,SecKillGoodsBean secKillGoodsBean) {
        super(context, R.style.myDialog);
        this.context = context;
        img=imgSuorce;
        goodsBean=secKillGoodsBean;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //导入布局
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_product_detail_share, null,false);
        this.setContentView(binding.getRoot());
        initCreate();
        setListener();

        // A null or empty image path skips the load.
        if (MyStringUtils.isNotEmpty(img)){
            Glide.with(context).load(img).apply(ImageLoaderConfig.options565).into(binding.ivImg);
        }

        if (goodsBean!=null){
            // Each field is set only when its value is present, so a missing value keeps whatever
            // the layout provides.
            if (MyStringUtils.isNotEmpty(goodsBean.getProductName())){
                binding.tvName.setText(goodsBean.getProductName());
            }
            if (MyStringUtils.isNotEmpty(goodsBean.getPrice())){
                // Both prices get a ¥ prefix after passing through MyMathUtils.subZero.
                binding.tvOldPrice.setText("¥"+ MyMathUtils.subZero(goodsBean.getPrice()));
            }
            if (MyStringUtils.isNotEmpty(goodsBean.getSecKillPrice())){
                binding.tvActivePrice.setText("¥"+ MyMathUtils.subZero(goodsBean.getSecKillPrice()));
            }
            // This code only switches the tips on and never hides them, so any tip the layout
            // shows stays visible.
            if (MyMathUtils.isNotNullOrZero(goodsBean.getActivityCommission())){
                binding.tvTip1.setVisibility(View.VISIBLE);
                binding.tvTip2.setVisibility(View.VISIBLE);
            }
        }

    }

    private void initCreate(){
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the width changes: it spans the whole screen, and the height keeps the window
        // default.
        lp.width = ScreenUtils.getScreenWidth();
        dialogWindow.setAttributes(lp);
    }
    private void setListener(){
        binding.tvCancel.setOnClickListener(v->{
            dismiss();
        });
        // The dialog stays open after doOK, so the listener decides whether to dismiss it.
        binding.tvOK.setOnClickListener(v->{
            if (clickListenerInterface != null) {
                clickListenerInterface.doOK();
            }
        });

    }


    private ClickListenerInterface clickListenerInterface;

    public void setClickListener(ClickListenerInterface clickListenerInterface){
        this.clickListenerInterface=clickListenerInterface;
    }
    public interface ClickListenerInterface {
        //分享
        public void doOK();
    }
}
