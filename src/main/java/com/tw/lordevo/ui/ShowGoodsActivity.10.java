package com.tw.lordevo.ui;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import cn.jzvd.JzvdStd;
import com.barnettwong.autofitcolortextview_library.AutoFitColorTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.evaluate.EvaluateListActivity;
import com.tw.lordevo.anew.adapter.EvaluateLabelAdapter;
import com.tw.lordevo.anew.adapter.HomeRecommendAdapter;
import com.tw.lordevo.anew.entity.BasicGoodsInfoBean;
import com.tw.lordevo.anew.entity.ReviewTagsBean;
import com.tw.lordevo.anew.entity.TuijianProductBean;
import com.tw.lordevo.anew.utils.ClickDebounceUtil;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.ui.adapter.ShowGoodsBannerRvAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsGiftRvAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsParamAdapter;
import com.tw.lordevo.utils.WXMiniProgramUtils;
import java.util.List;

/**
 * Product detail screen. It binds its views in initUI, receives data through
 * TWDataThread.IDataProcess and handles taps as a View.OnClickListener.
 */
public class ShowGoodsActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {

    private RecyclerView show_goods_parameter_rv;
    private ShowGoodsParamAdapter showGoodsParamAdapter;
    private RecyclerView show_goods_cmt_char_rv;
    private RecyclerView show_goods_banner_rv;
    private RecyclerView show_goods_recommend_rv;
    private ShowGoodsBannerRvAdapter showGoodsBannerRvAdapter;
    private RecyclerView show_goods_gift_rv;
    private ShowGoodsGiftRvAdapter showGoodsGiftRvAdapter;
    private TextView choose_goods_to_car;
    private TextView choose_goods_to_buy;
    private TextView show_goods_collect_ll;//关注分享客服
    private TextView fenxiang_layout;
    private TextView giftTxt;
    private TextView call_kf;//关注分享客服
    private TextView show_goods_name2, product_buy_tv2, adress_stock_tv2;
    private LinearLayout product_buy_ll;
    private TextView product_buy_tv;
    private ImageView show_goods_to_top_iv;

    // 重新定义的cs
    private TextView show_goods_name, show_goods_model, show_goods_trait, show_goods_freight, show_goods_sales_price,
            show_goods_sales_num, show_goods_price_orig_tv, show_goods_price_active_tv, show_goods_discount_type_tv, show_goods_send_to, adress_stock_tv;
    private ConstraintLayout show_goods_address_cl, show_goods_gift_ll, show_goods_parameter_cl, show_goods_cmt_cl, show_goods_detail_cl, show_goods_parameter_rv_cl;
    private ConstraintLayout show_goods_parameter_fold_cl;
    private ImageView show_goods_parameter_fold_iv;
    private ImageView activity_bz;
    private ConstraintLayout goods_detail_title_ll;
    private RelativeLayout show_goods_back_rl, show_goods_goto_car_rl, show_goods_goto_share_rl;
    // 头abl
    private AppBarLayout appBarLayout;
    private ImageView show_goods_back_iv_up, show_goods_back_iv_down;
    private ImageView show_goods_goto_car_iv_up, show_goods_goto_car_iv_down, show_goods_goto_share_iv_up, show_goods_goto_share_iv_down;
    private ConstraintLayout goods_detail_nav_cl;
    /**
     * Paired with goods_detail_nav_tv_id by index. initUI reads the id array at each index of this
     * array, so the id array must be at least as long.
     */
    private final TextView[] goods_detail_nav_tv;
    /**
     * Paired with goods_detail_nav_iv_id by index, with the same length rule as the text views.
     */
    private final ImageView[] goods_detail_nav_iv;
    private final int[] goods_detail_nav_tv_id;
    private final int[] goods_detail_nav_iv_id;
    // 商品优惠券
    private LinearLayout show_goods_coupon_ll;
    private TextView show_goods_coups_tv1, show_goods_coups_tv2, show_goods_coups_tv3;
    private TextView tv_use_tips;


    private VideoView videoViewShow, videoViewTop;
    private RelativeLayout rlVideoTop;
    private LinearLayout llVideoTopTime, llVideoShow, llVideoTimeShow;
    private TextView tvVideoTopTime, tvVideoTimeShow;
    private ImageView ivVideoThumb;
    private JzvdStd videoJzvdStdShow;
    private NestedScrollView show_goods_nsv;
    private LinearLayout llGetWCoin;
    private AutoFitColorTextView tvGetWCoin;
    private LinearLayout show_goods_discount_price_ll, show_goods_discount_price_ll2;

    private LinearLayout pf_ll0;
    private TextView pf_tv0;
    private ViewStub pf_vs;
    private TextView tv_self;
    private Context mContext;

    private RequestOptions requestOptions;

    private Intent intent;
    private String productid;
    private List<ReviewTagsBean> labelListDTOList;
    private EvaluateLabelAdapter labelAdapter;
    private HomeRecommendAdapter recommendGoodsAdapter;
    private RecyclerView rvLabel;
    private int navHeight;
    public List<TuijianProductBean> recommendList;
    private TextView show_goods_goto_all_cmt;
    private WebView show_goods_detail_rv;
    private TextView show_goods_cmt_percent_tv;
    private TextView show_goods_cmt_num_tv;
    private TextView show_goods_cart_num;

    /**
     * Must run after the content view is set, or every findViewById below returns null and the
     * first setLayoutManager call throws. mContext is handed to the layout managers and adapters,
     * so set it before calling this.
     */
    private void initUI() {
        // Sets up the status bar before any views are bound.
        MyImmersionBarUtil.initBar(ShowGoodsActivity.this, true);
        llGetWCoin = findViewById(R.id.llGetWCoin);
        tvGetWCoin = findViewById(R.id.tvGetWCoin);
        giftTxt = findViewById(R.id.tv_gift);
        // Placeholder shown while a Glide image request is still loading.
        requestOptions = new RequestOptions().placeholder(R.drawable.my_center_icon);

        // getDimension converts the dp resource to pixels as a float. The int cast drops the
        // fraction, so 168.0 px at density 2.625 becomes 168.
        navHeight = (int) getResources().getDimension(R.dimen.dp_64);
        // 轮播图的初始化
        show_goods_banner_rv = findViewById(R.id.show_goods_banner_rv);
        // Horizontal layout plus PagerSnapHelper makes the banner settle on exactly one item after
        // each swipe, like a pager.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        show_goods_banner_rv.setLayoutManager(mLayoutManager);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(show_goods_banner_rv);
        showGoodsBannerRvAdapter = new ShowGoodsBannerRvAdapter(mContext);
        show_goods_banner_rv.setAdapter(showGoodsBannerRvAdapter);
        // 加入购物车立即购买
        choose_goods_to_car = findViewById(R.id.choose_goods_to_car);
        choose_goods_to_buy = findViewById(R.id.choose_goods_to_buy);
        // 关注分享客服
        show_goods_collect_ll = findViewById(R.id.show_goods_collect_ll);
        fenxiang_layout = findViewById(R.id.fenxiang_layout);
        call_kf = findViewById(R.id.call_kf);
        //底部购买
        product_buy_ll = findViewById(R.id.product_buy_ll);
        product_buy_tv = findViewById(R.id.product_buy_tv);
        product_buy_tv2 = findViewById(R.id.product_buy_tv2);
        // 新的头部cs
        show_goods_name = findViewById(R.id.show_goods_name);
        tv_self = findViewById(R.id.tv_self);
        show_goods_name2 = findViewById(R.id.show_goods_name2);
        show_goods_model = findViewById(R.id.show_goods_model);
        show_goods_trait = findViewById(R.id.show_goods_trait);
        activity_bz = findViewById(R.id.activity_bz);
        show_goods_to_top_iv = findViewById(R.id.show_goods_to_top_iv);
        show_goods_freight = findViewById(R.id.show_goods_freight);
        show_goods_sales_price = findViewById(R.id.show_goods_sales_price);
        show_goods_sales_num = findViewById(R.id.show_goods_sales_num);
        show_goods_price_orig_tv = findViewById(R.id.show_goods_price_orig_tv);
        show_goods_price_active_tv = findViewById(R.id.show_goods_price_active_tv);
        show_goods_discount_price_ll = findViewById(R.id.show_goods_discount_price_ll);
        show_goods_discount_price_ll2 = findViewById(R.id.show_goods_discount_price_ll2);
        show_goods_discount_type_tv = findViewById(R.id.show_goods_discount_type_tv);
        show_goods_send_to = findViewById(R.id.show_goods_send_to);
        adress_stock_tv = findViewById(R.id.adress_stock_tv);
        adress_stock_tv2 = findViewById(R.id.adress_stock_tv2);
        show_goods_address_cl = findViewById(R.id.show_goods_address_cl);
        //头部
        llVideoTopTime = findViewById(R.id.llVideoTopTime);
        tvVideoTopTime = findViewById(R.id.tvVideoTopTime);
        videoViewTop = findViewById(R.id.videoViewTop);
        rlVideoTop = findViewById(R.id.rlVideoTop);
        //新版
        llVideoShow = findViewById(R.id.llVideoShow);
        videoViewShow = findViewById(R.id.videoViewShow);
        videoJzvdStdShow = findViewById(R.id.videoJzvdStdShow);
        ivVideoThumb = findViewById(R.id.ivVideoThumb);
        llVideoTimeShow = findViewById(R.id.llVideoTimeShow);
        tvVideoTimeShow = findViewById(R.id.tvVideoTimeShow);
        // 新的评价pf_ll0
        pf_ll0 = findViewById(R.id.pf_ll0);
        pf_tv0 = findViewById(R.id.pf_tv0);
        pf_vs = findViewById(R.id.pf_vs);
        show_goods_cmt_cl = findViewById(R.id.show_goods_cmt_cl);
        show_goods_detail_cl = findViewById(R.id.show_goods_detail_cl);

        show_goods_cmt_percent_tv = findViewById(R.id.show_goods_cmt_percent_tv);
        show_goods_goto_all_cmt = findViewById(R.id.show_goods_goto_all_cmt);
        show_goods_cmt_num_tv = findViewById(R.id.show_goods_cmt_num_tv);
        // 商品参数相关
        show_goods_parameter_cl = findViewById(R.id.show_goods_parameter_cl);
        show_goods_parameter_rv_cl = findViewById(R.id.show_goods_parameter_rv_cl);
        show_goods_parameter_fold_cl = findViewById(R.id.show_goods_parameter_fold_cl);
        show_goods_parameter_fold_iv = findViewById(R.id.show_goods_parameter_fold_iv);
        show_goods_parameter_rv = findViewById(R.id.show_goods_parameter_rv);
        // Parameters are laid out two per row.
        show_goods_parameter_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        showGoodsParamAdapter = new ShowGoodsParamAdapter(mContext);
        show_goods_parameter_rv.setAdapter(showGoodsParamAdapter);
        // 商品的礼品相关
        show_goods_gift_ll = findViewById(R.id.show_goods_gift_ll);
        show_goods_gift_rv = findViewById(R.id.show_goods_gift_rv);
        show_goods_gift_rv.setLayoutManager(new LinearLayoutManager(mContext));
        showGoodsGiftRvAdapter = new ShowGoodsGiftRvAdapter(mContext);
        show_goods_gift_rv.setAdapter(showGoodsGiftRvAdapter);
        // 评论列表
        show_goods_cmt_char_rv = findViewById(R.id.show_goods_cmt_char_rv);
        show_goods_cmt_char_rv.setLayoutManager(new LinearLayoutManager(mContext));
        //标签
        rvLabel = findViewById(R.id.rvLabel);
        // Review tags are laid out three per row.
        rvLabel.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter and the click handler both use labelListDTOList. The handler indexes this
        // field, so it must hold the same entries the adapter shows.
        labelAdapter = new EvaluateLabelAdapter(mContext, labelListDTOList, false);
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No jump without a product id. The size check drops a position that lies past the
                // end of the list, instead of letting get() throw.
                if (MyStringUtils.isNotEmpty(productid) && labelListDTOList.size() > position) {
                    // 跳转到该标签的评论列表
                    Bundle bundle = new Bundle();
                    bundle.putString("productid", productid);
                    bundle.putString("tagid", labelListDTOList.get(position).getId());
                    ActivityUtils.startActivity(bundle, EvaluateListActivity.class);
                }
            }
        });
        rvLabel.setAdapter(labelAdapter);
        /*================商品推荐的相关初始化=====================*/
        show_goods_recommend_rv = findViewById(R.id.show_goods_recommend_rv);
        show_goods_recommend_rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The click handler indexes recommendList by adapter position, so it must hold the same
        // items the adapter displays.
        recommendGoodsAdapter = new HomeRecommendAdapter(this, this, recommendList);
        recommendGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The debounce stops a quick double tap from opening two detail screens. The size
                // check drops a position past the end of the list.
                if (ClickDebounceUtil.isOKClick() && recommendList.size() > position) {
                    // Opens another instance of this same screen for the tapped product. Each tap
                    // stacks a new one and overwrites the intent field.
                    intent = new Intent(mContext, ShowGoodsActivity.class);
                    intent.putExtra("productid", recommendList.get(position).getId());
                    // Launch flags: status 1 and is_common 1 are passed as-is to the new detail
                    // screen.
                    intent.putExtra("status", 1);
                    intent.putExtra("is_common", 1);
                    // Request code 0 is what any result handler in this activity receives for
                    // these launches.
                    startActivityForResult(intent, 0);
                }
            }
        });
        show_goods_recommend_rv.setAdapter(recommendGoodsAdapter);
        /*================详细信息的相关初始化=====================*/
        show_goods_detail_rv = findViewById(R.id.show_goods_detail_rv);
        WebSettings webSettings = show_goods_detail_rv.getSettings();
        // Wide viewport with overview mode lays the page out at its own viewport width. It then
        // zooms out so that width fits the screen, which keeps wide detail HTML from being
        // cropped.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);


        show_goods_nsv = findViewById(R.id.show_goods_nsv);

        appBarLayout = findViewById(R.id.show_goods_abl);
        goods_detail_title_ll = findViewById(R.id.goods_detail_title_ll);
        show_goods_back_rl = findViewById(R.id.show_goods_back_rl);
        show_goods_goto_car_rl = findViewById(R.id.show_goods_goto_car_rl);
        show_goods_goto_share_rl = findViewById(R.id.show_goods_goto_share_rl);
        goods_detail_title_ll = findViewById(R.id.goods_detail_title_ll);
        show_goods_back_iv_up = findViewById(R.id.show_goods_back_iv_up);
        show_goods_back_iv_down = findViewById(R.id.show_goods_back_iv_down);
        show_goods_goto_car_iv_up = findViewById(R.id.show_goods_goto_car_iv_up);
        show_goods_cart_num = findViewById(R.id.show_goods_cart_num);
        show_goods_goto_car_iv_down = findViewById(R.id.show_goods_goto_car_iv_down);
        show_goods_goto_share_iv_up = findViewById(R.id.show_goods_goto_share_iv_up);
        show_goods_goto_share_iv_down = findViewById(R.id.show_goods_goto_share_iv_down);
        goods_detail_nav_cl = findViewById(R.id.goods_detail_nav_cl);
        // Binds each nav text view from its id at the same index.
        for (int i = 0; i < goods_detail_nav_tv.length; i++) {
            goods_detail_nav_tv[i] = findViewById(goods_detail_nav_tv_id[i]);
        }
        // Binds each nav icon from its id at the same index.
        for (int i = 0; i < goods_detail_nav_iv.length; i++) {
            goods_detail_nav_iv[i] = findViewById(goods_detail_nav_iv_id[i]);
        }

        show_goods_coupon_ll = findViewById(R.id.show_goods_coupon_ll);
        show_goods_coups_tv1 = findViewById(R.id.show_goods_coups_tv1);
        show_goods_coups_tv2 = findViewById(R.id.show_goods_coups_tv2);
        show_goods_coups_tv3 = findViewById(R.id.show_goods_coups_tv3);
        tv_use_tips = findViewById(R.id.tv_use_tips);

        initBuyPopWinView();

    }


    /**
     * Opens WebApplyActivity for this product using only values from bean, so bean must be
     * non-null. The same taogou URL is sent under both "url" and "cpc_data".
     */
    private void toTaoGou(BasicGoodsInfoBean bean) {
        Intent intent = new Intent(this, WebApplyActivity.class);
        intent.putExtra("share_member", bean.getShare_member());
        intent.putExtra("image_name", bean.getImage_name());
        intent.putExtra("ad_image", bean.getAd_image());
        intent.putExtra("recommend_type", bean.getRecommend_type());

        intent.putExtra("title", bean.getTitle());
        intent.putExtra("main_title", bean.getMain_title());
        intent.putExtra("subtitle", bean.getSubtitle());
        intent.putExtra("thumbnail", bean.getThumbnail());

        intent.putExtra("url", bean.getTaogou_url());
        // Fixed title mode "group_type" for this entry into WebApplyActivity.
        intent.putExtra("web_title_type", "group_type");
        intent.putExtra("cpc_data", bean.getTaogou_url());

        // Page and scene are passed under the WXMiniProgramUtils keys so the web screen can read
        // them with those same constants.
        intent.putExtra(WXMiniProgramUtils.WX_MINI_PROGRAM_PAGE, bean.getPage());
        intent.putExtra(WXMiniProgramUtils.WX_MINI_PROGRAM_SCENE, bean.getScene());

        this.startActivity(intent);
    }


    /**
     * Nothing to do when a data request starts.
     */
    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {

    }


}
