/*
 * Shows one gift passed in the launching Intent. It reads a serialized GoodsGiftBean from the
 * extras, then fills the price, the name, a vertical list of detail images and a top image from
 * it. observeData is empty, so no view model data reaches this screen.
 */
package com.tw.lordevo.anew.activity.gift;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.GiftImgAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.entity.GoodsGiftBean;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.databinding.ActivityGiftShowBinding;

/**
 * 赠品展示
 */
public class GiftShowActivity extends BaseActivity<ActivityGiftShowBinding, GiftViewModel> {
    private GoodsGiftBean goodsGiftBean;
    private GiftImgAdapter recordAdapter;

    @Override
    public int initContentView() {
        return R.layout.activity_gift_show;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra key must be "goodsGiftBean". When the extras or that key are missing, the
            // bean stays null and every view keeps its layout default.
            goodsGiftBean = (GoodsGiftBean) bundle.getSerializable("goodsGiftBean");
        }
        if (goodsGiftBean != null) {
            binding.tvPrice.setText(MyStringUtils.getNotNull(MyMathUtils.subZero(goodsGiftBean.getG_price())));
            binding.tvName.setText(MyStringUtils.getNotNull(goodsGiftBean.getG_name()));
            /** 数据列表 */
            binding.rvGift.setLayoutManager(new LinearLayoutManager(this));
            // The adapter gets the bean's g_xiangqin list and builds one row per entry in a
            // vertical LinearLayoutManager.
            recordAdapter = new GiftImgAdapter(this, goodsGiftBean.getG_xiangqin());
            binding.rvGift.setAdapter(recordAdapter);
            // The top image is loaded only when isNotEmpty passes for g_image. Otherwise ivTop
            // keeps whatever the layout gives it.
            if (MyStringUtils.isNotEmpty(goodsGiftBean.getG_image())) {
                Glide.with(this).load(goodsGiftBean.getG_image()).into(binding.ivTop);
            }
        }
    }

    @Override
    public void observeData() {

    }
}
