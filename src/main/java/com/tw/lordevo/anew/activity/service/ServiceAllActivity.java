/*
 * Builds the service hall screen from three lists: a fixed three-column grid of service requests,
 * a fixed three-column grid of self-help guides and links, and a two-column staggered grid of
 * recommended goods loaded by the view model. Each tap is debounced and dispatched by position, so
 * the switch cases depend on the order in which items are added to their lists. The recommended
 * grid redraws when the view model signals that its list was refilled.
 */
package com.tw.lordevo.anew.activity.service;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.selfguide.SelfGuideActivity;
import com.tw.lordevo.anew.activity.web.MyWebFeeActivity;
import com.tw.lordevo.anew.adapter.HomeRecommendAdapter;
import com.tw.lordevo.anew.adapter.ServiceAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.entity.ServiceBean;
import com.tw.lordevo.anew.entity.TuijianProductBean;
import com.tw.lordevo.anew.utils.ClickDebounceUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.databinding.ActivityServiceAllBinding;
import com.tw.lordevo.module.service.order.ui.OrderQueryActivity;
import com.tw.lordevo.module.service.type.ui.RepairAndInstallActivity;
import com.tw.lordevo.ui.MyAllCoupActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;
import com.tw.lordevo.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务大厅
 */
public class  ServiceAllActivity extends BaseActivity<ActivityServiceAllBinding, ServiceViewModel> {
    /**
     * Kept as a field so observeData can notify it after the recommended list is refilled.
     */
    private HomeRecommendAdapter recommendGoodsAdapter;
    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("服务大厅");

        binding.llTitle.ivShare.setVisibility(View.VISIBLE);
        //分享
        binding.llTitle.ivShare.setOnClickListener(v ->{
            // ClickDebounceUtil.isOKClick filters rapid repeat taps, here and in every list click
            // below.
            if (ClickDebounceUtil.isOKClick()) {
                //分享到微信分享小程序页面
                String path_str = "inAppPurchase/calItlIn/index";
                String desc = "";
                String webpageUrl = "url";
                // Shares a WeChat mini-program card titled 服务大厅 with the service icon, which opens
                // the page at path_str.
                ShareUtils.getInstance().shareWXMiniProgramToWX(mContext,R.drawable.img_wechat_mini_service,"服务大厅",desc,webpageUrl,path_str,"");
            }
        });

        List<ServiceBean> serviceBeanList = new ArrayList<>();
        serviceBeanList.add(new ServiceBean("安装服务",R.mipmap.icon_install_service));
        serviceBeanList.add(new ServiceBean("维修服务",R.mipmap.icon_repair_service));
        serviceBeanList.add(new ServiceBean("工单查询",R.mipmap.icon_work_order_service));
        // Three columns put the three service entries in one row.
        binding.rvServices.setLayoutManager(new GridLayoutManager(this,3));
        ServiceAdapter adapter = new ServiceAdapter(this,serviceBeanList);
        binding.rvServices.setAdapter(adapter);
        adapter.setOnItemClickListener((helper, view, position) -> {
            if (ClickDebounceUtil.isOKClick()) {
            Bundle bundle = new Bundle();
            // Positions follow the order of serviceBeanList: 0 is install, 1 is repair and 2 is
            // order query; any other position does nothing.
            switch (position){
                case 0:
                    //填写安装申请单
                    bundle.putInt("serviceTypeIndex",0);
                    ActivityUtils.startActivity( bundle,RepairAndInstallActivity.class);
                    break;
                case 1:
                    //填写维修申请单
                    bundle.putInt("serviceTypeIndex",1);
                    ActivityUtils.startActivity(bundle,RepairAndInstallActivity.class );
                    break;
                case 2:
                    //申请工单查询
                    ActivityUtils.startActivity(  OrderQueryActivity.class);
                    break;
            }}
        });


        List<ServiceBean> searchBeanList = new ArrayList<>();
        searchBeanList.add(new ServiceBean("安装指南",R.mipmap.icon_guide_az));
        searchBeanList.add(new ServiceBean("使用指南",R.mipmap.icon_guide_use));
        searchBeanList.add(new ServiceBean("保养指南",R.mipmap.icon_guide_by));
        searchBeanList.add(new ServiceBean("故障自测",R.mipmap.icon_guide_gzzc));
        searchBeanList.add(new ServiceBean("收费政策",R.mipmap.icon_guide_fee));
        searchBeanList.add(new ServiceBean("优惠券大厅",R.mipmap.icon_coupon_serivce));
        // Six entries in three columns make two rows.
        binding.rvSearch.setLayoutManager(new GridLayoutManager(this,3));
        ServiceAdapter adapter1 = new ServiceAdapter(this,searchBeanList);
        binding.rvSearch.setAdapter(adapter1);
        adapter1.setOnItemClickListener((helper, view, position) -> {
            if (ClickDebounceUtil.isOKClick()) {
                Bundle bundle = new Bundle();
                // Positions follow the order of searchBeanList, so moving an item in that list
                // changes which screen it opens.
                switch (position){
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        //自助指南
                        String guideType = searchBeanList.get(position).getName();
                        if(MyStringUtils.isNotEmpty(guideType)){
                            bundle.putString("type",guideType );
                            ActivityUtils.startActivity(bundle, SelfGuideActivity.class);
                        }
                        break;
                    case 4:
                        //收费政策
                        ActivityUtils.startActivity(MyWebFeeActivity.class);

                        break;
                    case 5:
                        //跳转到优惠券大厅
                        ActivityUtils.startActivity(MyAllCoupActivity.class);
                        break;
                }}
        });

        //为你推荐
        binding.rvRecommend.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        // The adapter gets the view model's list itself, which getTuijian clears and refills in
        // place.
        recommendGoodsAdapter = new HomeRecommendAdapter(this,this,viewModel.recommendList);
        binding.rvRecommend.setAdapter(recommendGoodsAdapter);
        recommendGoodsAdapter.setOnItemClickListener((helper, view, position) -> {
            if (ClickDebounceUtil.isOKClick()) {
                // The bounds check stops a tap on a stale position after a refresh has cleared or
                // shortened the list.
                if(viewModel.recommendList.size() > position){
                    TuijianProductBean bean = viewModel.recommendList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("productid", bean.getId());
                    bundle.putInt("status",1);
                    //推荐的商品都是普通商品 则传1
                    bundle.putInt("is_common",1);

                    ActivityUtils.startActivity(bundle,ShowGoodsActivity.class);
                }
            }
        });
    }

    @Override
    public int initContentView() {
        return R.layout.activity_service_all;
    }

    @Override
    public void observeData() {
        // Subscribes before calling getTuijian so the refill signal is observed, and relies on the
        // recommendGoodsAdapter created in initView.
        viewModel.recommendAdapterData.observe(this, v ->{
            recommendGoodsAdapter.notifyDataSetChanged();
        } );
        viewModel.getTuijian();


    }
}
