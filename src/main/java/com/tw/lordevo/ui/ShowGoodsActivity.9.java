package com.tw.lordevo.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.location.GoLocationActivity;
import com.tw.lordevo.anew.dialog.GoodsShopDialog;
import com.tw.lordevo.anew.entity.BasicGoodsInfoBean;
import com.tw.lordevo.anew.entity.ShopMsgBean;
import com.tw.lordevo.anew.entity.StoreBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.widget.MyLocation;
import com.tw.lordevo.databinding.ActivityShowGoodsBinding;
import com.tw.lordevo.module.promotion.ui.FullReductionListActivity;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.view.MaxLineFlowLayout;
import java.util.List;

public class ShowGoodsActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {
    private TextView call_kf, choose_goods_to_buy;
    private TextView product_buy_tv;
    private Intent intent;
    private ConstraintLayout show_goods_address_cl;
    private ConstraintLayout goods_detail_title_ll;

    // 导航栏
    private ConstraintLayout goods_detail_nav_cl;
    /**
     * Tab indices match the values passed to setNav: 0 to 4, from the top section down to
     * recommend.
     */
    private final TextView[] goods_detail_nav_tv;
    private TextView show_goods_collect_ll, fenxiang_layout, show_goods_goto_all_cmt;

    private ConstraintLayout show_goods_parameter_fold_cl;
    private ImageView show_goods_to_top_iv;

    private LinearLayout show_goods_coupon_ll,llVideoTopTime,llVideoTimeShow;

    /**
     * Scroll offsets where each section begins; scroll positions are compared against them to pick
     * the active tab.
     */
    private int show_goods_cmt_cl_y;
    private int show_goods_parameter_cl_y;
    private int show_goods_detail_cl_y;
    private int show_goods_recommend_cl_y;

    private int navHeight;

    private boolean isClickNav;
    private float scale;
    private int alpha;

    private NestedScrollView show_goods_nsv;

    private AppBarLayout appBarLayout;

    private TextView choose_goods_to_car;

    private WebView show_goods_detail_rv;

    private RelativeLayout show_goods_back_rl, show_goods_goto_car_rl,
            show_goods_goto_share_rl;

    private ImageView show_goods_back_iv_up, show_goods_goto_car_iv_up, show_goods_goto_share_iv_up;
    private ImageView show_goods_back_iv_down, show_goods_goto_car_iv_down;

    private String share_id;

    private ShopMsgBean curShopMsgBean;

    MyLocation myLocation;//定位
    ActivityShowGoodsBinding viewBinding;
    private GoodsShopDialog goodsShopDialog;

    private void initListeners() {
        show_goods_collect_ll.setOnClickListener(this);
        fenxiang_layout.setOnClickListener(this);

        show_goods_back_rl.setOnClickListener(view -> ShowGoodsActivity.this.finish());
        show_goods_goto_car_rl.setOnClickListener(this);
        show_goods_goto_share_rl.setOnClickListener(this);
        show_goods_goto_share_iv_up.setOnClickListener(this);


        findViewById(R.id.show_goods_cmt_percent_to_all_rl).setOnClickListener(this);
        findViewById(R.id.show_goods_recommend_to_all).setOnClickListener(this);
        call_kf.setOnClickListener(this);
        choose_goods_to_car.setOnClickListener(this);
        choose_goods_to_buy.setOnClickListener(this);
        show_goods_address_cl.setOnClickListener(this);
        llVideoTopTime.setOnClickListener(this);
        llVideoTimeShow.setOnClickListener(this);
        show_goods_goto_all_cmt.setOnClickListener(this);
        show_goods_parameter_fold_cl.setOnClickListener(this);
        show_goods_to_top_iv.setOnClickListener(this);
        show_goods_coupon_ll.setOnClickListener(this);
        product_buy_tv.setOnClickListener(this);

        viewBinding.llNoLocation.setOnClickListener(view -> {
            if(null!=myLocation){
                // GPS is on but there is no location, so the user is sent to this app's settings
                // page; otherwise the user is asked to turn GPS on.
                if (myLocation.isGpsEnabled()) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    myLocation.goToOpenGps(ShowGoodsActivity.this);
                }
            }
        });

        viewBinding.llShop.setOnClickListener(view -> {
            if(null!=curShopMsgBean){
                List<StoreBean> limit_stores = curShopMsgBean.getLimit_stores();
                // The store picker opens only when there is at least one limited store.
                if(null!=limit_stores&&limit_stores.size()>0){
                    showGoodsShopDialog(limit_stores);
                }
            }
        });
        viewBinding.llGo.setOnClickListener(view -> {
            if(null!=curShopMsgBean){
                StoreBean storeBean=curShopMsgBean.getOne_store();
                // Navigation needs a store that has a non-empty name.
                if(null!=storeBean&& MyStringUtils.isNotEmpty(storeBean.getName())){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("storeBean", storeBean);
                    ActivityUtils.startActivity(bundle, GoLocationActivity.class);
                }
            }
        });



        for (int i = 0; i < goods_detail_nav_tv.length; i++) {//导航栏标签监听
            final int finalI = i;
            goods_detail_nav_tv[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored while isClickNav is set, which drops repeated taps until
                    // the delayed handler message is processed.
                    if (!isClickNav) {
                        isClickNav = true;
                        setNav(finalI);
                        skipNav(finalI);
                        handler.sendEmptyMessageDelayed(0, 500);
                    }
                }
            });
        }
        //appBarLayout 监听
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The title bar fades in over the first 380 px of app bar collapse: an offset of
                // -190 gives scale 0.5 and alpha (int) 127.5 = 127, and -380 gives fully opaque
                // 255.
                if (-verticalOffset <= 380) {

                    scale = (float) (-verticalOffset) / 380f;
                    alpha = (int) (255 * scale);
                    goods_detail_title_ll.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    // The icon swap runs only when the nav bar is visible, so it happens once on
                    // the transition back into the fade range, not on every offset callback.
                    if (goods_detail_nav_cl.getVisibility() == View.VISIBLE) {
                        show_goods_to_top_iv.setVisibility(View.GONE);
                        goods_detail_nav_cl.setVisibility(View.GONE);
                        // 返回箭头样式变换
                        show_goods_back_iv_up.setVisibility(View.VISIBLE);
                        show_goods_back_iv_down.setVisibility(View.GONE);

                        // 购物车图标样式变换
                        show_goods_goto_car_iv_up.setVisibility(View.VISIBLE);
                        show_goods_goto_car_iv_down.setVisibility(View.GONE);

                        if (MyStringUtils.isNotEmpty(share_id)) {
                            show_goods_goto_share_iv_up.setVisibility(View.GONE);
                        } else {
                            show_goods_goto_share_iv_up.setVisibility(View.VISIBLE);

                        }
                    }
                } else {
                    // Past 380 px the background is pinned at 255 once; the check skips repainting
                    // on later callbacks.
                    if (alpha < 255) {
                        alpha = 255;
                        goods_detail_title_ll.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    }
                    // Mirror of the upper branch: the nav bar and the alternate icons are switched
                    // in only on the GONE to VISIBLE transition.
                    if (goods_detail_nav_cl.getVisibility() == View.GONE) {
                        show_goods_to_top_iv.setVisibility(View.VISIBLE);
                        goods_detail_nav_cl.setVisibility(View.VISIBLE);

                        //返回箭头样式变换
                        show_goods_back_iv_up.setVisibility(View.GONE);
                        show_goods_back_iv_down.setVisibility(View.VISIBLE);
                        // 购物车图标样式变换
                        show_goods_goto_car_iv_up.setVisibility(View.GONE);
                        show_goods_goto_car_iv_down.setVisibility(View.VISIBLE);
                        //分享图标样式变换
                        show_goods_goto_share_iv_up.setVisibility(View.GONE);
                    }
                }

            }
        });

        //NestedScrollView 滑动监听
        show_goods_nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int scrollY, int i2, int oldScrollY) {
                // While a nav tab tap is being handled, scroll-driven tab updates are skipped so
                // the programmatic scroll does not move the highlight.
                if (!isClickNav) {

                    // Checks run from the lowest section upward, so the deepest section already
                    // passed wins. When oldScrollY equals show_goods_cmt_cl_y exactly, no branch
                    // matches and the tab is left unchanged.
                    if (oldScrollY > show_goods_recommend_cl_y) {
                        setNav(4, oldScrollY);
                    } else if (oldScrollY > show_goods_detail_cl_y) {
                        setNav(3, oldScrollY);
                    } else if (oldScrollY > show_goods_parameter_cl_y) {
                        setNav(2, oldScrollY);
                    } else if (oldScrollY > show_goods_cmt_cl_y) {
                        setNav(1, oldScrollY);
                    } else if (oldScrollY < show_goods_cmt_cl_y) {
                        setNav(0, oldScrollY);
                    }

                }

            }
        });

        show_goods_detail_rv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The recommend section starts below the WebView, whose height is known only once
                // the page has loaded. navHeight is subtracted so the tab switches when that
                // section reaches the bottom of the nav bar.
                show_goods_recommend_cl_y = show_goods_detail_rv.getBottom() - navHeight;
                // If the view is already scrolled inside the detail WebView when loading ends, the
                // detail tab (3) is selected.
                if (show_goods_nsv.getScrollY() > show_goods_detail_rv.getTop()
                        && show_goods_nsv.getScrollY() < show_goods_detail_rv.getBottom()) {
                    setNav(3);
                }
            }
        });
    }

    private void showGoodsShopDialog(List<StoreBean>stores){
        // The dialog is built once, from the first store list passed in. Later calls show that
        // same dialog and do not hand it the new list.
        if(null==goodsShopDialog){
            goodsShopDialog=new GoodsShopDialog(this,stores);
        }
        goodsShopDialog.show();
    }

    /**
     * 组装当前商品减免
     * @param fullReductionPolicyList
     */
    private void initFullReductionList(List<BasicGoodsInfoBean.FullReductionPolicyListDTO> fullReductionPolicyList,int isShowBtn) {
        MaxLineFlowLayout maxLineFlowLayout = viewBinding.fullReductionList.findViewById(R.id.flow_full_reduction_content);
        TextView tvToUseCoupon = viewBinding.fullReductionList.findViewById(R.id.tv_to_use_coupon);// 去使用
        // Only 1 shows the button. Any other value hides it and clears the click listener, so a
        // listener from an earlier call cannot linger.
        if(1==isShowBtn){
            tvToUseCoupon.setVisibility(View.VISIBLE);
            viewBinding.fullReductionList.setOnClickListener(view -> {
                // to活动列表
                Intent intent = new Intent(getApplicationContext(), FullReductionListActivity.class);
                // The list is read when the user clicks, and only the first policy's activity id
                // is passed on.
                intent.putExtra("full_reduction_activity_id",fullReductionPolicyList.get(0).getFull_reduction_activity_id());
                startActivity(intent);
            });
        } else{
            tvToUseCoupon.setVisibility(View.GONE);
            viewBinding.fullReductionList.setOnClickListener(null);
        }

        // The flow layout is cleared first, so repeated calls replace the tags instead of adding
        // them again.
        maxLineFlowLayout.removeAllViews();
        for (int i = 0; i < fullReductionPolicyList.size(); i++) {
            BasicGoodsInfoBean.FullReductionPolicyListDTO fullReductionBean = fullReductionPolicyList.get(i);
            View view = View.inflate(this, R.layout.text_goods_detail_full_reduction, null);
            TextView tvContentTitle = view.findViewById(R.id.tv_content);
            tvContentTitle.setText(fullReductionBean.getMemo());
            maxLineFlowLayout.addView(view);
        }
    }

    /**
     * 组装全场商品满减
     * @param policies
     */
    private void initAllFullReduction(List<BasicGoodsInfoBean.FullReductionPolicyListDTO> policies) {
        View viewDescribe = View.inflate(this, R.layout.item_all_full_reduction, null);
        TextView tvContentTitle = viewDescribe.findViewById(R.id.tvContent);
        tvContentTitle.setText("全场商品 |");
        // The fixed "全场商品 |" label always comes first. An empty policy list leaves only that
        // label.
        viewBinding.mflDescribe.removeAllViews();
        viewBinding.mflDescribe.addView(viewDescribe);

        for (int i = 0; i < policies.size(); i++) {
            BasicGoodsInfoBean.FullReductionPolicyListDTO fullReductionBean = policies.get(i);
            View view = View.inflate(this, R.layout.item_all_full_reduction, null);
            TextView tvContent = view.findViewById(R.id.tvContent);
            tvContent.setText(fullReductionBean.getMemo());
            viewBinding.mflDescribe.addView(view);
        }
    }

}
