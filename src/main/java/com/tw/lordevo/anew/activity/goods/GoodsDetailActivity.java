/*
 * Shows one product's detail page. It reads the product id and flag extras into the view model,
 * then builds the image banner, a five-tab section bar and a two-column recommendation grid from
 * the view model's lists. A scroll listener switches the toolbar variant and keeps the selected
 * tab in step with the section on screen, and tapping a tab scrolls to that section. observeData
 * registers the LiveData observers that fill the page, then starts delayed loads: goods info after
 * 200 ms, and the HTML detail and address list after 500 ms. Coupons and the delivery address go
 * through dialogs that first require login.
 */
package com.tw.lordevo.anew.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.gift.GiftShowActivity;
import com.tw.lordevo.anew.activity.login.LoginActivity;
import com.tw.lordevo.anew.adapter.GiftTxtAdapter;
import com.tw.lordevo.anew.adapter.GoodsBarAdapter;
import com.tw.lordevo.anew.adapter.GoodsTopBannerAdapter;
import com.tw.lordevo.anew.adapter.HomeRecommendAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.dialog.AddressManagerDialog;
import com.tw.lordevo.anew.dialog.GoodsCouponListDialog;
import com.tw.lordevo.anew.entity.AddressBean;
import com.tw.lordevo.anew.entity.CouponAddBean;
import com.tw.lordevo.anew.entity.CouponBean;
import com.tw.lordevo.anew.entity.GoodsGiftBean;
import com.tw.lordevo.anew.entity.GoodsInfoBean;
import com.tw.lordevo.anew.entity.MemberCouponBean;
import com.tw.lordevo.anew.entity.ProductBean;
import com.tw.lordevo.anew.entity.TypeBean;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.databinding.ActivityGoodsDetailBinding;
import com.tw.lordevo.module.promotion.ui.FullReductionListActivity;
import com.tw.lordevo.ui.MyDeliverListActivity;
import com.tw.lordevo.ui.UILApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoodsDetailActivity extends BaseActivity<ActivityGoodsDetailBinding, GoodsDetailViewModel> {

    private GoodsTopBannerAdapter goodsTopBannerAdapter;
    private GoodsBarAdapter goodsBarAdapter;
    /**
     * Tab order is the section index used by doChangeBar, doJump and the scroll listener: 0 goods,
     * 1 reviews, 2 parameters, 3 details, 4 picks.
     */
    private List<TypeBean> topBarList = new ArrayList<>();//顶部滚动条数据
    /**
     * Converted to pixels once, when the field is initialised. It is subtracted from each
     * section's top so the section starts just below the compact bar instead of under it.
     */
    private int topDp = SizeUtils.dp2px(78);//导航栏高度
    private HomeRecommendAdapter recommendGoodsAdapter;

    /**
     * Created lazily on first open. It is set back to null when the address list comes back empty,
     * so the next open builds a new one.
     */
    private AddressManagerDialog addressManagerDialog;
    /**
     * Built once on first show, with the same two list objects that the initMsgData observer later
     * clears and refills.
     */
    private GoodsCouponListDialog goodsCouponListDialog;
    /**
     * Plain coupons, filled only when none of the add-value, old-for-new, sell-well or
     * internal-member flags is 1.
     */
    private List<CouponBean> couponBeanList = new ArrayList<>();
    /**
     * Member coupons grouped by type, holding at most two groups (type 2, then type 3).
     */
    private List<CouponAddBean> couponAddBeanList = new ArrayList<>();


    @Override
    public int initContentView() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on request code only. Code 2 comes from the delivery-address list opened by the
        // address dialog. Code 4 comes from the login started by the address row. Login started
        // from the coupon row uses code 0, which matches neither branch, so returning from it
        // leaves the page open.
        if(requestCode == 2) {
            //添加或编辑地址成功后返回
            viewModel.addressList();
        } else if(requestCode == 4) {
            //登录成功后回调
            finish();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        MyImmersionBarUtil.initBar(this, binding.llTopDefault,true);

        // Any missing int extra defaults to 0. A missing productid leaves the view model's id
        // null.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            viewModel.productid = bundle.getString("productid");//商品id
            viewModel.is_common = bundle.getInt("is_common", 0);//是否普通商品
            viewModel.activity_type = bundle.getInt("activity_type", 0);
            viewModel.group_buy = bundle.getInt("group_buy", 0);//带价下单
            viewModel.check_note = bundle.getInt("check_note", 0);//需审核

            viewModel.isqunzhu = bundle.getInt("isqunzhu", 0);
            viewModel.issalesman = bundle.getInt("issalesman", 0);
            viewModel.is_parters = bundle.getInt("is_parters", 0);
            viewModel.is_neigou_member = bundle.getInt("is_neigou_member", 0);
            viewModel.isdav = bundle.getInt("isdav", 0);
            viewModel.neigou_share_type = bundle.getInt("neigou_share_type", 0);
            viewModel.is_prototype = bundle.getInt("is_prototype", 0);
            viewModel.is_peofession = bundle.getInt("is_peofession", 0);
            viewModel.isafersale = bundle.getInt("isafersale", 0);
            viewModel.is_add_value = bundle.getInt("is_add_value", 0);
            viewModel.is_old_for_new = bundle.getInt("is_old_for_new", 0);
            viewModel.is_sell_well = bundle.getInt("is_sell_well", 0);
        }

        //横向banner
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // A horizontal list with a PagerSnapHelper settles on exactly one image after each swipe,
        // so it behaves like a pager.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvTop.setLayoutManager(linearLayoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(binding.rvTop);
        goodsTopBannerAdapter = new GoodsTopBannerAdapter(this, viewModel.imageBeanList);
        binding.rvTop.setAdapter(goodsTopBannerAdapter);

        //详情加载
        initWb();

        // Only the first tab starts selected. From then on doChangeBar keeps exactly one tab
        // selected.
        topBarList.add(new TypeBean("商品", true));
        topBarList.add(new TypeBean("评价", false));
        topBarList.add(new TypeBean("参数", false));
        topBarList.add(new TypeBean("详情", false));
        topBarList.add(new TypeBean("精选", false));
        // A span count of 5 puts all five tabs on one row.
        binding.rvTopBar.setLayoutManager(new GridLayoutManager(this, 5));
        goodsBarAdapter = new GoodsBarAdapter(this, topBarList);
        // A tap selects the tab at once, then scrolls to its section.
        goodsBarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                doJump(position);
            }
        });
        binding.rvTopBar.setAdapter(goodsBarAdapter);



        // Two staggered columns. The item click handler is empty, so tapping a recommendation does
        // nothing.
        binding.rvRecommend.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        recommendGoodsAdapter = new HomeRecommendAdapter(this, this, viewModel.recommendList);
        recommendGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        binding.rvRecommend.setAdapter(recommendGoodsAdapter);


        // Fires on every scroll step. It both toggles the toolbars and recomputes the selected
        // tab.
        binding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Between 380 and 600 the compact bar and go-top button replace the default bar.
                // At 600 or more the first branch runs only when the previous position was 380 or
                // less; otherwise the bars keep whatever state the last event set.
                if(scrollY > 380 && (scrollY < 600 || oldScrollY <= 380)) {
                    binding.llTopDefault.setVisibility(View.GONE);
                    binding.llTopBar.setVisibility(View.VISIBLE);
                    binding.ivGoTop.setVisibility(View.VISIBLE);
                    MyImmersionBarUtil.initBar(activity, binding.llTopBar, true);
                } else if(scrollY <= 380) {
                    binding.llTopDefault.setVisibility(View.VISIBLE);
                    binding.llTopBar.setVisibility(View.GONE);
                    binding.ivGoTop.setVisibility(View.GONE);
                    MyImmersionBarUtil.initBar(activity, binding.llTopDefault, true);
                }

                // Tabs are not updated at 380 or less, while the default bar is showing. Each
                // section's range runs from its container's top minus topDp up to the next
                // section's. For example, with llEvaluate at 1500 px, llParameter at 2600 px and
                // topDp at 234 px, scrollY 1300 selects tab 1. Anything above 380 but before the
                // review section selects tab 0.
                if(scrollY > 380) {

                    if(scrollY >= binding.llEvaluate.getTop() - topDp && scrollY < binding.llParameter.getTop() - topDp) {
                        //在评价区域
                        doChangeBar(1);
                    } else if(scrollY >= binding.llParameter.getTop() - topDp && scrollY < binding.llDetail.getTop() - topDp) {
                        //在参数区域
                        doChangeBar(2);
                    } else if(scrollY >= binding.llDetail.getTop() - topDp && scrollY < binding.llRecommend.getTop() - topDp) {
                        //在详情区域
                        doChangeBar(3);
                    } else if(scrollY >= binding.llRecommend.getTop() - topDp) {
                        //在推荐区域
                        doChangeBar(4);
                    } else {
                        // Also reached when the layout tops are out of order or not laid out yet.
                        doChangeBar(0);
                    }
                }

            }
        });


        // Scrolling to 0 drops below 380, so the listener restores the default bar and hides this
        // button.
        binding.ivGoTop.setOnClickListener(view -> {
            binding.nestedScrollView.smoothScrollTo(0,0);
        });

        // When logged out, login is started with request code 0, and onActivityResult ignores that
        // code.
        binding.llGoodsCoupon.setOnClickListener(view -> {
            //优惠券标签栏
            if(UILApplication.getInstance().isLogin()) {
                showGoodsCouponListDialog();
            } else {
                goLogin(0);
            }

        });

        // When logged out, login uses code 4, and onActivityResult then finishes this page once
        // login returns.
        binding.llAddress.setOnClickListener(view -> {

            if(UILApplication.getInstance().isLogin()) {
                //配送至标签栏
                showAddressManagerDialog();
            } else {
                goLogin(4);
            }

        });

    }

    /**
     * is_parters and the list references are captured only at first creation. Later calls just
     * show the existing dialog.
     */
    private void showGoodsCouponListDialog() {
        if(goodsCouponListDialog == null) {
            goodsCouponListDialog = new GoodsCouponListDialog(this, couponBeanList, couponAddBeanList, viewModel.is_parters);
        }
        goodsCouponListDialog.show();
    }

    /**
     * The is_form_show_goods flag tells LoginActivity it was opened from a goods page.
     */
    private void goLogin(int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("is_form_show_goods", 1);
        ActivityUtils.startActivityForResult(bundle, this, LoginActivity.class, requestCode);
    }

    /**
     * The client only forwards onPageFinished to super. Setting any WebViewClient makes link
     * navigation load inside this WebView rather than hand off to another app.
     */
    private void initWb(){

        binding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

    }

    /**
     * index must be 0 to 4, or topBarList.get throws. The whole bar is redrawn on every call,
     * including repeated scroll events for the same section.
     */
    private void doChangeBar(int index) {
        for(TypeBean bean : topBarList) {
            bean.setSelected(false);
        }

        topBarList.get(index).setSelected(true);
        goodsBarAdapter.notifyDataSetChanged();
    }

    /**
     * The target offsets use the same top-minus-topDp formula as the scroll listener, so once the
     * scroll settles the listener arrives at the same tab. Index 0 scrolls to the top, where the
     * listener leaves the selection alone.
     */
    private void doJump(int index) {
        doChangeBar(index);
        switch (index) {
            case 0:
                binding.nestedScrollView.smoothScrollTo(0,0);
                break;
            case 1:
                binding.nestedScrollView.smoothScrollTo(0,binding.llEvaluate.getTop() - topDp);
                break;
            case 2:
                binding.nestedScrollView.smoothScrollTo(0,binding.llParameter.getTop() - topDp);
                break;
            case 3:
                binding.nestedScrollView.smoothScrollTo(0,binding.llDetail.getTop() - topDp);
                break;
            case 4:
                binding.nestedScrollView.smoothScrollTo(0,binding.llRecommend.getTop() - topDp);
                break;
        }
    }

    private void setCurAddress(AddressBean addressBean) {
        binding.tvAddress.setText(MyStringUtils.getAddress(addressBean));
    }

    private void setAfterCounponPrice(String coupon) {

    }

    @Override
    public void observeData() {
        // Adds a width limit to every img tag so images fit the WebView. For example, <img src=a>
        // becomes <img style='max-width:100%;height:auto;' src=a>. A null base URL means relative
        // links have no page address to resolve against.
        viewModel.webMsgData.observe(this, s -> {
            if(MyStringUtils.isNotEmpty(s)) {
                String format = s.replace("<img", "<img style='max-width:100%;height:auto;'");
                binding.webView.loadDataWithBaseURL(null, format, "text/html", "UTF-8", null);
            }
        });

        // The label shows the address flagged as default. If several are flagged, the last one in
        // the list wins. If none is flagged, the label keeps its previous text.
        viewModel.addressData.observe(this, unused -> {
            if(viewModel.addressBeanList.size() > 0) {

                for(AddressBean addressBean : viewModel.addressBeanList) {
                    if(addressBean.isIsdefault()) {
                        setCurAddress(addressBean);
                    }
                }

                // An open dialog is refreshed in place. If the dialog was never created, it picks
                // up the list when first shown.
                if(addressManagerDialog != null) {
                    addressManagerDialog.setData(viewModel.addressBeanList);
                }
            } else {

                binding.tvAddress.setText(getString(R.string.goods_info50));
                addressManagerDialog = null;
            }
        });

        // Fires once goods info has loaded. Each section is filled from curGoodsInfoBean, and the
        // price and name come from productBean.
        viewModel.initMsgData.observe(this, unused -> {
            //处理visibility
            if(viewModel.curGoodsInfoBean != null) {
                String beans_count = viewModel.curGoodsInfoBean.getBeans_count();
                //W币提示
                if(MyMathUtils.isNotNullOrZero(beans_count)) {
                    binding.llGetWCoin.setVisibility(View.VISIBLE);
                    binding.tvGetWCoin.setText("本单预计最高可获得" + beans_count + "W币");
                    binding.tvGetWCoin.setTextArrColor(beans_count, getResources().getColor(R.color.font_red));
                }

                //淘购商品
                if(viewModel.curGoodsInfoBean.getIs_taogou_product() == 1) {
                    binding.rlTaoGou.setVisibility(View.VISIBLE);
                    // The image's click handler is empty, and only the close button hides the
                    // banner.
                    binding.ivTaoGou.setOnClickListener(v -> {});
                    binding.taoGouClose.setOnClickListener(v -> {
                        binding.rlTaoGou.setVisibility(View.GONE);
                    });
                }

                //品牌自营
                if(viewModel.curGoodsInfoBean.getSelf_support() == 1) {
                    binding.tvSelf.setVisibility(View.VISIBLE);
                } else {
                    binding.tvSelf.setVisibility(View.GONE);
                }

                //满减提示
                if(viewModel.curGoodsInfoBean.getIs_taogou_product() != 1) {

                    if(viewModel.curGoodsInfoBean.getFull_reduction_policy_list() != null && viewModel.curGoodsInfoBean.getFull_reduction_policy_list().size() > 0) {

                        binding.goTogetherOrder.getRoot().setVisibility(View.VISIBLE);

                        // Each policy adds one memo row to the flow layout. The row's click
                        // listener is replaced on every pass, so tapping it opens the list for the
                        // last policy's activity id.
                        for(GoodsInfoBean.FullReductionPolicyListDTO item : viewModel.curGoodsInfoBean.getFull_reduction_policy_list()) {
                            View view = View.inflate(this, R.layout.text_goods_detail_full_reduction, null);
                            binding.goTogetherOrder.getRoot().setOnClickListener(v -> {
                                Intent intent = new Intent(getApplicationContext(), FullReductionListActivity.class);
                                intent.putExtra("full_reduction_activity_id", item.getFull_reduction_activity_id());
                                startActivity(intent);
                            });

                            TextView tvContent = view.findViewById(R.id.tv_content);

                            tvContent.setText(item.getMemo());
                            binding.goTogetherOrder.maxLineFlowLayout.addView(view);
                        }


                    } else {
                        binding.goTogetherOrder.getRoot().setVisibility(View.GONE);
                    }
                }



                //优惠券
                if(viewModel.is_add_value != 1
                        && viewModel.is_old_for_new != 1
                        && viewModel.is_sell_well != 1
                        && viewModel.is_neigou_member != 1
                        && viewModel.curGoodsInfoBean.getCoupons() != null
                        && viewModel.curGoodsInfoBean.getCoupons().size() > 0) {
                    couponBeanList.clear();
                    couponBeanList.addAll(viewModel.curGoodsInfoBean.getCoupons());
                }

                // Member coupons of type 2 go into the first group and type 3 into the second.
                // Other types are dropped. Each group takes its name from the last matching item,
                // and an empty group is not added.
                if(viewModel.curGoodsInfoBean.getMember_coupons() != null && viewModel.curGoodsInfoBean.getMember_coupons().size() > 0) {
                    //处理新的优惠券字段
                    CouponAddBean aBean = new CouponAddBean();
                    CouponAddBean bBean = new CouponAddBean();

                    for(MemberCouponBean item : viewModel.curGoodsInfoBean.getMember_coupons()) {

                        if(item.getCoupon_type() == 2) {
                            aBean.setName(item.getCoupon_type_name());
                            aBean.getCouponBeanList().add(item);
                        } else if(item.getCoupon_type() == 3) {
                            bBean.setName(item.getCoupon_type_name());
                            bBean.getCouponBeanList().add(item);
                        }
                    }
                    couponAddBeanList.clear();
                    if(aBean.getCouponBeanList().size() > 0) {
                        couponAddBeanList.add(aBean);
                    }
                    if(bBean.getCouponBeanList().size() > 0) {
                        couponAddBeanList.add(bBean);
                    }
                }

                //处理优惠券事件
                if(couponBeanList.size() > 0 || couponAddBeanList.size() > 0) {
                    binding.llGoodsCoupon.setVisibility(View.VISIBLE);
                } else {
                    binding.llGoodsCoupon.setVisibility(View.GONE);
                }

                //赠品
                if(viewModel.curGoodsInfoBean.getGift_products() != null && viewModel.curGoodsInfoBean.getGift_products().size() > 0) {
                    List<GoodsGiftBean> gift_products = viewModel.curGoodsInfoBean.getGift_products();
                    if(MyStringUtils.isNotEmpty(viewModel.curGoodsInfoBean.getGift_memo())) {
                        binding.tvGift.setText(viewModel.curGoodsInfoBean.getGift_memo());
                    }
                    binding.llGift.setVisibility(View.VISIBLE);

                    binding.rvGift.setLayoutManager(new LinearLayoutManager(this));
                    GiftTxtAdapter giftTxtAdapter = new GiftTxtAdapter(this, viewModel.curGoodsInfoBean.getGift_products());
                    giftTxtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The bounds check keeps a click on a position beyond the gift list
                            // from opening GiftShowActivity.
                            if(gift_products.size() > position) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("goodsGiftBean", gift_products.get(position));
                                ActivityUtils.startActivity(bundle, GiftShowActivity.class);
                            }
                        }
                    });
                    binding.rvGift.setAdapter(giftTxtAdapter);

                } else {
                    binding.llGift.setVisibility(View.GONE);
                }

            }

            //设置其他显示
            if(viewModel.productBean != null) {
                if(MyStringUtils.isNotEmpty(viewModel.productBean.getPrice())) {
                    binding.tvGoodsPrice.setText(MyMathUtils.subZero(viewModel.productBean.getPrice()));
                }



                // The coupon-price label first gets the honor price. Below, when isqunzhu is 1, it
                // is overwritten with the regular price.
                if(MyStringUtils.isNotEmpty(viewModel.productBean.getHonor_price())){
                    binding.tvCouponPrice.setText(MyMathUtils.subZero(viewModel.productBean.getHonor_price()));
                }

                if(viewModel.isqunzhu == 1) {
                    //已群主
                    if(MyStringUtils.isNotEmpty(viewModel.productBean.getPrice()))
                        binding.tvCouponPrice.setText(MyMathUtils.subZero(viewModel.productBean.getPrice()));
                } else if(viewModel.isqunzhu == 0 && TWBiz.isqunzhu == 1) {
                    if(viewModel.is_common == 1) {
                    }
                }

                if (viewModel.issalesman == 0 && TWBiz.issalesman == 1) {
                    if(viewModel.is_common == 1 ) {
                    }
                }

                if(viewModel.isdav == 0 && TWBiz.Isdav == 1 && viewModel.is_common == 1) {
                } else if(viewModel.isdav == 0 && TWBiz.iskol == 1) {
                    if(viewModel.is_common == 1) {
                    }
                }

                if(MyStringUtils.isNotEmpty(viewModel.productBean.getSale_num())) {
                    binding.tvSaleNum.setText("全网已售" + viewModel.productBean.getSale_num() + "件");
                }

                //商品名称
                String goodsName = viewModel.productBean.getFullname();
                if(MyStringUtils.isNotEmpty(goodsName)) {
                    // Names longer than 20 characters are split across two labels. For example, a
                    // 26-character name shows its first 20 characters on line one and the
                    // remaining 6 on line two.
                    if(goodsName.length() > 20) {
                        binding.tvGoodsName2.setVisibility(View.VISIBLE);
                        binding.tvGoodsName1.setText(goodsName.substring(0,20));
                        binding.tvGoodsName2.setText(goodsName.substring(20));
                    } else {
                        binding.tvGoodsName1.setText(goodsName);
                        binding.tvGoodsName2.setVisibility(View.GONE);
                    }
                }

                //型号
                if(MyStringUtils.isNotEmpty(viewModel.productBean.getModel())) {
                    binding.tvModel.setText(viewModel.productBean.getModel());
                }

                //卖点
                List<ProductBean.MaidianListDTO> maidian_list = viewModel.productBean.getMaidian_list();
                // Selling points are joined with " | ". For example, [A, B, C] becomes "A | B |
                // C". While the builder is still empty it is restarted instead of appended to, so
                // an empty leading item adds no separator: ["", B] gives "B".
                if(maidian_list != null && maidian_list.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for(int i = 0 ; i < maidian_list.size() ; i++) {

                        if(stringBuilder.toString().equals("")){
                            stringBuilder = new StringBuilder(maidian_list.get(i).getMaidian());
                        }else{
                            stringBuilder.append(" | ");
                            stringBuilder.append(maidian_list.get(i).getMaidian());
                        }
                    }
                    binding.tvGoodNess.setText(stringBuilder.toString());
                } else {
                    binding.tvGoodNess.setVisibility(View.GONE);
                }




            }

            //刷新图片适配器
            if(viewModel.imageBeanList.size() > 0) {
                goodsTopBannerAdapter.setImgStrList(viewModel.imageBeanList);
                goodsTopBannerAdapter.notifyDataSetChanged();
            }

            //商品推荐
            recommendGoodsAdapter.notifyDataSetChanged();
        });

        // The observers above are registered before these requests start, so no result is missed.
        // bindToLifecycle ends the timer with the activity, so a page closed within the delay
        // makes no request. observeOn moves the view-model calls onto the main thread.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long data) throws Exception {
                        viewModel.getGoodsInfo();
                    }
                });

        // Runs 300 ms after the goods-info request, loading the HTML detail and then the address
        // list.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long data) throws Exception {
                        //商品详情
                        viewModel.getWebMsg();
                        viewModel.addressList();

                    }
                });
    }

    /**
     * The listener is attached only when the dialog is created.
     */
    private void showAddressManagerDialog() {
        if(addressManagerDialog == null) {
            addressManagerDialog = new AddressManagerDialog(this, viewModel.addressBeanList);
            addressManagerDialog.setClickListener(new AddressManagerDialog.ClickListenerInterface() {
                @Override
                public void doOK() {
                    Bundle bundle = new Bundle();
                    // Opens the delivery-address list with request code 2, and onActivityResult
                    // reloads the addresses when it returns.
                    ActivityUtils.startActivityForResult(bundle, activity, MyDeliverListActivity.class, 2);
                }

                @Override
                public void doSelect(int pos) {
                    // Guards against a stale position after the list shrinks. The label is updated
                    // before addressEdit is sent, so it changes even if the edit request fails.
                    if(viewModel.addressBeanList.size() > pos) {
                        setCurAddress(viewModel.addressBeanList.get(pos));
                        viewModel.addressEdit(viewModel.addressBeanList.get(pos));
                    }
                }
            });
        }

        addressManagerDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
