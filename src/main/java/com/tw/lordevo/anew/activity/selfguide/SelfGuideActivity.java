/*
 * Shows a list of product guide categories for one guide type passed in by the caller, plus a
 * customer-service button that only works when the user is logged in. initView binds the adapter
 * to the view model's list, and observeData subscribes to the refresh signal before starting the
 * request, so the adapter redraws once the list has been refilled.
 */
package com.tw.lordevo.anew.activity.selfguide;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.GuideGoodsTypeAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.databinding.ActivityProductAllGuideBinding;
import com.tw.lordevo.ui.UILApplication;
import com.tw.lordevo.view.UnicornManager;

/**
 * 自助服务 产品 安装指南 使用指南 保养指南 故障自测
 */
public class SelfGuideActivity extends BaseActivity<ActivityProductAllGuideBinding, SelfGuideViewModel> {
    private GuideGoodsTypeAdapter typeAdapter;
    private String type;


    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("产品中心");
        // Extras may be absent, which leaves type null; the service hall puts the chosen guide
        // name, such as 保养指南, under "type".
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            type = bundle.getString("type");
        }
        binding.rvProduct.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new GuideGoodsTypeAdapter(this,viewModel.guideTypeBeanList,type);
        binding.rvProduct.setAdapter(typeAdapter);


        binding.llKefu.setOnClickListener(view ->{
            if (UILApplication.getInstance().isLogin()) {
                UnicornManager.inToUnicorn(getApplicationContext());
            }else{
                MyToastUtils.showToast(R.string.please_login1);
            }
        });

    }

    @Override
    public int initContentView() {
        return R.layout.activity_product_all_guide;
    }

    @Override
    public void observeData() {
        // Uses the typeAdapter created in initView; the signal carries no data and only triggers a
        // full redraw.
        viewModel.adapterData.observe(this, v ->{
            typeAdapter.notifyDataSetChanged();
        });
        viewModel.guideGoodsType();
    }
}
