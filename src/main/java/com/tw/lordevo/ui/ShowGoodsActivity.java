/*
 * Shows one product's detail page and runs its purchase flow. onCreate binds views in initUI,
 * wires clicks and scroll tracking in initListeners, then initData reads the launch extras into
 * role flags such as is_parters, isqunzhu, isdav and activity_type and calls initAllDataMsg, which
 * loads stock, addresses, basic info and the cart count. getBasicInfo starts the parameter,
 * review, detail-HTML and recommendation requests and ends by calling getPirceInfo; that reply
 * sets the prices, coupon hints, income rows and buy buttons. Two request paths run side by side:
 * EasyHttpWrapper callbacks, and flag-keyed TWDataThread jobs handled by doProcessing and
 * didProcessFinish. Coupon choice, stock and address state live in shared fields that both paths
 * read and overwrite.
 */
package com.tw.lordevo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.amap.api.maps.model.LatLng;
import com.barnettwong.autofitcolortextview_library.AutoFitColorTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.cart.CartNewActivity;
import com.tw.lordevo.anew.activity.evaluate.EvaluateListActivity;
import com.tw.lordevo.anew.activity.gift.GiftShowActivity;
import com.tw.lordevo.anew.activity.location.GoLocationActivity;
import com.tw.lordevo.anew.activity.login.LoginActivity;
import com.tw.lordevo.anew.activity.video.VideoShowActivity;
import com.tw.lordevo.anew.adapter.EvaluateLabelAdapter;
import com.tw.lordevo.anew.adapter.GoodsEvaluateAdapter;
import com.tw.lordevo.anew.adapter.HomeRecommendAdapter;
import com.tw.lordevo.anew.dialog.AddressManagerDialog;
import com.tw.lordevo.anew.dialog.GoodsShopDialog;
import com.tw.lordevo.anew.entity.AddressBean;
import com.tw.lordevo.anew.entity.BasicGoodsInfoBean;
import com.tw.lordevo.anew.entity.CouponAddBean;
import com.tw.lordevo.anew.entity.CouponBean;
import com.tw.lordevo.anew.entity.EventBean;
import com.tw.lordevo.anew.entity.GoodsCanShuBean;
import com.tw.lordevo.anew.entity.GoodsGiftBean;
import com.tw.lordevo.anew.entity.GoodsImageBean;
import com.tw.lordevo.anew.entity.GoodsPriceBean;
import com.tw.lordevo.anew.entity.GoodsReviewBean;
import com.tw.lordevo.anew.entity.GoodsTuijianBean;
import com.tw.lordevo.anew.entity.GoodsWebMsgBean;
import com.tw.lordevo.anew.entity.LocationBean;
import com.tw.lordevo.anew.entity.MemberCouponBean;
import com.tw.lordevo.anew.entity.ReviewTagsBean;
import com.tw.lordevo.anew.entity.ReviewsDTOBean;
import com.tw.lordevo.anew.entity.ShopMsgBean;
import com.tw.lordevo.anew.entity.StoreBean;
import com.tw.lordevo.anew.entity.TuijianProductBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.MyResponse;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.ClickDebounceUtil;
import com.tw.lordevo.anew.utils.EventBusUtils;
import com.tw.lordevo.anew.utils.MMKVUtil;
import com.tw.lordevo.anew.utils.MyDateUtils;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.anew.widget.MyCountDownTimer;
import com.tw.lordevo.anew.widget.MyLocation;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWDict;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.databinding.ActivityShowGoodsBinding;
import com.tw.lordevo.event.CloseDialogEvent;
import com.tw.lordevo.event.MainMoveEvent;
import com.tw.lordevo.module.promotion.ui.FullReductionListActivity;
import com.tw.lordevo.permission.IPermissionCallBack;
import com.tw.lordevo.permission.Permission;
import com.tw.lordevo.permission.PermissonDialog;
import com.tw.lordevo.permission.XXPermissions;
import com.tw.lordevo.service.TWConfig;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.GoodsDetailSharePicRvAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsBannerRvAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsDiscountRvAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsGiftRvAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsNewCouponRvAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsParamAdapter;
import com.tw.lordevo.util.PreferencesUtils;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.CountNumUtilKt;
import com.tw.lordevo.utils.DensityUtil;
import com.tw.lordevo.utils.ShareUtils;
import com.tw.lordevo.utils.WXMiniProgramUtils;
import com.tw.lordevo.view.MaxLineFlowLayout;
import com.tw.lordevo.view.UnicornManager;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TWDataThread.IDataProcess, so runProcess(this, flag) reaches doProcessing for the
 * request and didProcessFinish for the reply. It also implements View.OnClickListener, so one
 * onClick switch serves most page buttons and the buttons inside the buy pop-up.
 */
public class ShowGoodsActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {

    private Context mContext;

    /**
     * Static, so the 300 ms debounce in open() spans every caller and instance, not just one
     * screen.
     */
    private static long lastTime; // 本地使用  记录上次点击 open时间
    private static final long CLICK_THRESHOLD = 300; // open 的最短间隔（毫秒）
    /**
     * Created only once location permission is granted, now or earlier; the no-location row's
     * click handler checks it for null before use.
     */
    MyLocation myLocation;
    /**
     * Bound to this activity's lifecycle; setCountDownTimer reuses this one timer for both the end
     * countdown and the start countdown.
     */
    private MyCountDownTimer myCountDownTimer;

    private View shareView;
    private AlertDialog.Builder share_builder;// 分享弹框
    private Dialog share_dialog;// 分享弹框
    /**
     * Share-picture window; closeSharePopWindow sets it to null, so the next showSharePicture
     * builds a new one around a freshly inflated card.
     */
    private CustomPopWindow sharePopWindow;
    /**
     * Filled asynchronously by Glide in initPlayCard; while it is still null, the mini-program
     * share button only closes the window.
     */
    private Bitmap shareBitmap;
    /**
     * Request body for GET_SHARE. showShare builds it and its confirm button rebuilds it;
     * doProcessing then adds registretype and type before sending.
     */
    private TWDataInfo shareInfo;
    /**
     * Reply to GET_SHARE; initPlayCard reads the top line, member name, avatar and selling-point
     * list from it.
     */
    private TWDataInfo sharePicInfo;
    /**
     * Inflated once by initDisCouponsPopWinView and kept, so getBasicInfo and the coupon pop-up
     * find the discount list and tip views inside it.
     */
    private View disCouponsPWView;//优惠券全部控件
    private CustomPopWindow disCouponsPW;//优惠券全部窗口
    private AlertDialog.Builder special_offer_buider;
    private Dialog special_offer_dialog;
    /**
     * Built on first use and set to null when the address list comes back empty, so the next tap
     * rebuilds it from addressBeanList.
     */
    private AddressManagerDialog addressManagerDialog;// 商品选择 地址
    private GoodsShopDialog goodsShopDialog;// 商品选择 信息
    private EvaluateLabelAdapter labelAdapter;
    private ShowGoodsBannerRvAdapter showGoodsBannerRvAdapter;
    private ShowGoodsGiftRvAdapter showGoodsGiftRvAdapter;
    private ShowGoodsParamAdapter showGoodsParamAdapter;
    private GoodsEvaluateAdapter goodsEvaluateAdapter;
    private ShowGoodsDiscountRvAdapter discountAdapter;
    private ShowGoodsNewCouponRvAdapter newCouponRvAdapter;
    private HomeRecommendAdapter recommendGoodsAdapter;//推荐的商品
    private RequestOptions requestOptions;
    private Drawable collect_drawable;

    private ImageView show_goods_back_iv_up, show_goods_back_iv_down, show_goods_goto_car_iv_up, show_goods_goto_car_iv_down,
            icon_image, show_goods_to_top_iv, show_goods_parameter_fold_iv, activity_bz, show_goods_goto_share_iv_up, show_goods_goto_share_iv_down;
    private RelativeLayout show_goods_back_rl, show_goods_goto_car_rl, show_goods_goto_share_rl;
    private TextView product_buy_tv, product_buy_tv2, show_goods_sales_num, adress_stock_tv, name_sp_count, show_goods_cart_num,
            show_goods_name, show_goods_trait, show_goods_model, show_goods_discount_type_tv,
            show_goods_coups_tv1, show_goods_coups_tv2, show_goods_coups_tv3, show_goods_freight, show_goods_send_to, show_goods_collect_ll, show_goods_goto_all_cmt,
            show_goods_cmt_num_tv, show_goods_cmt_percent_tv, adress_stock_tv2, name_info, money_info, name_info2,
            show_goods_name2, tv_use_tips, input, direct_buy_goods, add_goods_to_car, choose_goods_to_buy, choose_goods_to_car, tv_top_tips,
            tv_namesp1, show_goods_buy_pw_income_tips_tv, show_goods_buy_pw_income_price_tv, show_goods_sales_price, show_goods_price_orig_tv, show_goods_price_active_tv,
            call_kf, fenxiang_layout, giftTxt, tv_all_select, tv_self, pf_tv, pf_tv0, pf_tv2, pf_tv3;

    private LinearLayout show_goods_buy_pw_income_price_ll, product_buy_ll, show_goods_coupon_ll, show_goods_discount_price_ll, show_goods_discount_price_ll2,
            pf_ll, pf_ll0, pf_ll2, pf_ll3;

    private ConstraintLayout show_goods_address_cl, show_goods_cmt_cl, show_goods_detail_cl, show_goods_gift_ll, pop_new_coupon_cl, show_goods_parameter_cl,
            show_goods_parameter_rv_cl, show_goods_parameter_fold_cl, goods_detail_nav_cl, goods_detail_title_ll;

    private RecyclerView show_goods_banner_rv, show_goods_gift_rv, show_goods_cmt_char_rv, show_goods_discount_rl, show_goods_parameter_rv, pop_new_coupon_rl,
            show_goods_recommend_rv, rvLabel;
    private WebView show_goods_detail_rv;
    private NestedScrollView show_goods_nsv;
    private View pf_view, pf_vs_view;
    /**
     * Stub for the income rows, inflated on demand by sendNetData2 or sendNetData3; pf_vs_view
     * holds the inflated view for later calls.
     */
    private ViewStub pf_vs;
    private AppBarLayout appBarLayout;
    /**
     * Five navigation tabs in scroll order: 0 top, 1 reviews, 2 parameters, 3 detail, 4
     * recommendations. setNav, skipNav and the scroll listener all use these indices.
     */
    private final TextView[] goods_detail_nav_tv = new TextView[5];
    private final ImageView[] goods_detail_nav_iv = new ImageView[5];
    /**
     * Set while a tab tap's smooth scroll runs, so the scroll listener does not switch tabs under
     * it; handler message 0, posted 500 ms after the tap, clears it.
     */
    private boolean isClickNav;

    // 视频
    private LinearLayout llVideoShow, llVideoTopTime, llVideoTimeShow, llGetWCoin;
    private JzvdStd videoJzvdStdShow;
    private ImageView ivVideoThumb;
    private RelativeLayout rlVideoTop;
    private TextView tvVideoTopTime, tvVideoTimeShow;
    private VideoView videoViewShow, videoViewTop;
    private AutoFitColorTextView tvGetWCoin;

    // 推荐商品
    public List<TuijianProductBean> recommendList = new ArrayList<>();
    /**
     * Backing list handed to labelAdapter at construction, so getReviewInfo clears and refills it
     * in place instead of replacing it.
     */
    private List<ReviewTagsBean> labelListDTOList = new ArrayList<>();

    /**
     * Flags for the two share-task completion requests; onRestart picks one from the TWBiz share
     * counters.
     */
    private final int FINISH_HY_TASH = 0x7d4;
    private final int FINISH_WC_TASH = 0x7d5;
    /**
     * Flipped by every setParamSize call; true selects the animation that shrinks the parameter
     * block toward its folded height.
     */
    private boolean isExpand;
    /**
     * Guards setWighetHeigh so section offsets are measured once per load. Whichever comes first,
     * the stock reply or the delayed step after the price reply, does the measuring;
     * onActivityResult resets the flag before a full reload.
     */
    private boolean isAllData;

    private boolean isNotExist = false;
    /**
     * imgSuorce holds the first banner image source and fullname the product name; both feed the
     * buy pop-up, the share dialog, the share card and the customer-service entry.
     */
    private String productid, fullname = "", imgSuorce = "", rmb;
    private String   pro_sto_id = "", applause_rateText, reviewsizeText, share_url, tuijian_url, share_id, policy_id, video_url, page;
    private String recommendType, scene;
    private String accessToken;
    private String receiverid = "";
    /**
     * Price strings start at "0" so the number helpers and isNotNullOrZero checks have a value
     * before the price reply arrives. For is_neigou_member products curPrice is later replaced by
     * the neigou price.
     */
    private String estimated_revenue, curPrice = "0", org_price = "0", honor_price = "0";
    private String shareOldPrice, shareActivePrice;
    /**
     * number is the quantity last set in the buy pop-up and is restored when the pop-up reopens;
     * oinventory_content is the server's stock text, shown when oinventory is 1.
     */
    private String number = "", oinventory_content = "";
    /**
     * Role and state flags are 0/1 integers from the launch intent or from server replies. The *_y
     * fields are scroll thresholds set by setWighetHeigh. clOrigHeight and clFoldHeight are
     * measured on the first setParamSize. isnow_not stays -1 until a bottom button picks
     * add-to-cart (0) or buy (1). addressSupport drops to 0 when the default address has no
     * supply.
     */
    private int show_goods_recommend_cl_y, issalesman, isqunzhu, is_parters, neigou_share_type,
            self_support, group_buy = 0, isafersale, navHeight, brand, is_prototype_buy, isdav, is_peofession,
            is_common, show_goods_cmt_cl_y, show_goods_detail_cl_y, show_goods_parameter_cl_y, first_time = 0,
            beforeScrollY, is_old_for_new, is_add_value, is_sell_well, stock_qty = 0, is_follow, cart_num,
            tab_index, is_neigou_member, is_prototype, is_temai, clFoldHeight, clOrigHeight, oinventory = 0,
            isnow_not = -1, addressSupport = 1, channel = 0, alpha = 0;
    /**
     * Title-bar fade progress, from 0 to 1 over the first 380 px of app bar collapse.
     */
    private float scale = 0f;

    /**
     * Flags passed to TWDataThread.runProcess; doProcessing and didProcessFinish switch on them to
     * choose the request and the reply handling.
     */
    private final int SET_COUP = 0x3e9;
    private final int GET_KUCUN = 0x3ea;
    private final int GET_ADDRESS = 0x3ef;
    private final int GET_NEW_ADDRESS = 0x3f0;
    private final int GET_CAR = 0x3f6;
    private final int GET_SHARE = 0x7d0;
    private final int ADD_GUANZHU = 0x7d1;
    private final int ADD_GOUWUCE = 0x7d3;
    private final int GET_WX_APPLET_ACCESS_TOKEN = 0x7d7;
    private final int DEL_GUANZHU = 0x7d6;
    /**
     * Index into couponBeanList of the newer coupon being claimed; the SET_COUP reply marks that
     * entry as used.
     */
    private int newerCouponsListIndex;//领取优惠券时点击的位置
    /**
     * active_type is the server activity type taken from the first activity item of the price
     * reply (0 when there is none); activity_type is the launch-side activity flag, kept at 0 or
     * 1.
     */
    private int active_type, activity_type;
    private GoodsPriceBean curGoodsPriceBean;
    /**
     * Last basic-info reply; customer service, the link share and the is_peofession checks read
     * it, so they do nothing or skip their step until it arrives.
     */
    private BasicGoodsInfoBean curBasicGoodsInfoBean;
    /**
     * Last nearby-store reply; the store-list row and the navigation row read it.
     */
    private ShopMsgBean curShopMsgBean;
    // 赠品
    private List<GoodsGiftBean> goodsGiftBeanList;
    /**
     * Newer coupons, where is_used 1 means already claimed; getBasicInfo fills this list only for
     * products without is_add_value, is_old_for_new, is_sell_well or is_neigou_member.
     */
    private List<CouponBean> couponBeanList = new ArrayList<>();
    /**
     * Member coupons from basic info; getBasicInfo splits them by coupon type into the groups of
     * couponAddBeanList.
     */
    private List<MemberCouponBean> memberCouponBeans = new ArrayList<>();

    /**
     * Sent unchanged with add-to-cart and direct-buy; the value "0" also switches the quantity
     * label in the buy pop-up.
     */
    private String delivery_type = "0";// 配送类型
    /**
     * At most two groups, type 2 first and then type 3, each a CouponAddBean. chooseCoupon
     * compares this list's size with the number of chosen coupons.
     */
    private List<CouponAddBean> couponAddBeanList = new ArrayList<>();
    /**
     * Coupons the server pre-chose in each group. The type 3 one is remembered here but unchecked
     * in the list; chooseCoupon uses both to build the hint for a group that is not chosen.
     */
    private MemberCouponBean memberCouponBeanTwo, memberCouponBeanThree;
    /**
     * Sum of the chosen member coupon discounts as a decimal string, written by getSelectedCoupon.
     */
    private String discount_price = "0";
    private List<MemberCouponBean> tempMemberCouponBeanList = new ArrayList<>();
    /**
     * Each entry is a TWDataInfo holding only "id"; this is the member_coupon_ids form sent with
     * price, cart, share and order requests.
     */
    private List<TWDataInfo> tempMemberCouponIds = new ArrayList<>();
    private List<AddressBean> addressBeanList = new ArrayList<>();
    /**
     * Shared Intent field reused by several launches; only the latest one is kept.
     */
    private Intent intent;
    /**
     * Created on the first showBuyPopWin; a successful add-to-cart and the direct-buy button
     * dismiss it.
     */
    private CustomPopWindow buyPW;
    private View buyView;
    /**
     * Activity price from the first activity item; SetCount uses it ahead of every other price
     * when active_type > 0.
     */
    private String active_price = "0";
    /**
     * Price after coupons, set by setAfterCounponPrice; "0" makes SetCount fall back to curPrice.
     */
    private String buy_price = "0";
    /**
     * Copied from the activity item's is_buy; setCurStock uses it for the stock text and buy
     * buttons when activity_type is 1.
     */
    private boolean isActivityBuy = false;// 是否 活动购买
    /**
     * Income amount shown on the share dialog for isqunzhu and is_parters products; set by
     * sendNetData2 or sendNetData3.
     */
    private String haoyou_revenue_price = "0";
    private AlertDialog.Builder partnerBuilder;
    private Dialog partnerDialog;

    // 导航栏 标签控件 id
    private final int[] goods_detail_nav_tv_id = new int[]{R.id.goods_detail_nav_tv1, R.id.goods_detail_nav_tv2, R.id.goods_detail_nav_tv3, R.id.goods_detail_nav_tv4, R.id.goods_detail_nav_tv5};
    /**
     * Parallel to goods_detail_nav_iv; initUI looks up each view by the same index.
     */
    private final int[] goods_detail_nav_iv_id = new int[]{R.id.goods_detail_nav_iv1, R.id.goods_detail_nav_iv2, R.id.goods_detail_nav_iv3, R.id.goods_detail_nav_iv4, R.id.goods_detail_nav_iv5};

    /**
     * Data-binding object for the layout parts reached without findViewById: taogou tag,
     * full-reduction rows, countdowns and location rows.
     */
    ActivityShowGoodsBinding viewBinding;

    /**
     * Receives timed internal messages 0 to 2 and messages whose what is a view id; the gift,
     * discount and newer-coupon adapters are given this handler. Returning false lets Handler run
     * its own handleMessage as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Posted 500 ms after a tab tap, so scroll-driven tab updates resume once the
                    // smooth scroll has run.
                    isClickNav = false;
                    break;
                // Posted when the parameter fold animation ends; the detail and recommendation
                // sections have moved, so their scroll thresholds are recomputed.
                case 1:
                    // 重新计算各区块的滚动位置
                    show_goods_detail_cl_y = show_goods_parameter_cl.getBottom() - navHeight;
                    show_goods_recommend_cl_y = show_goods_detail_rv.getBottom() - navHeight;
                    break;
                // Recomputes the recommendation threshold and highlights the detail tab when the
                // current scroll lies inside the detail web view, the same check as the
                // WebViewClient's page-finished callback.
                case 2:
                    show_goods_recommend_cl_y = show_goods_detail_rv.getBottom() - navHeight;
                    if (show_goods_nsv.getScrollY() > show_goods_detail_rv.getTop()
                            && show_goods_nsv.getScrollY() < show_goods_detail_rv.getBottom()) {
                        setNav(3);
                    }
                    break;
                case R.id.cart_item_gift_rva_name_tv:
                    // arg1 is the tapped gift's row; the size check skips an index that no longer
                    // exists after the list was replaced.
                    if (goodsGiftBeanList != null && goodsGiftBeanList.size() > msg.arg1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("goodsGiftBean", (Serializable) goodsGiftBeanList.get(msg.arg1));
                        ActivityUtils.startActivity(bundle, GiftShowActivity.class);
                    }
                    break;
                // Coupon choice changed: recollect the chosen ids and sum first, then redraw the
                // pop-up's count and total from them.
                case R.id.ly_item:
                    getSelectedCoupon();
                    showAllDiscount();
                    break;
                // Opens another product as an ordinary item in a new instance of this screen;
                // request code 0 makes onActivityResult refresh the cart badge on return.
                case R.id.sf_mga_cl: {
                    TWDataInfo info = (TWDataInfo) msg.obj;
                    intent = new Intent(mContext, ShowGoodsActivity.class);
                    intent.putExtra("productid", info.getString("id"));
                    intent.putExtra("status", 1);
                    intent.putExtra("is_common", 1);
                    startActivityForResult(intent, 0);
                    break;
                }
                // Claims a newer coupon only while at least one in couponBeanList is still
                // unclaimed; the row index is stored for the reply.
                case R.id.show_goods_newer_coupon_get: {
                    TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(SET_COUP);
                    newerCouponsListIndex = msg.arg1;
                    params.Data = couponBeanList.get(msg.arg1).getCoupon_id();
                    if (noSelectNewerCoupons()) {
                        TWDataThread.defaultDataThread().runProcess(ShowGoodsActivity.this, params);
                    }
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initUI binds the views that initListeners and initData use, and initData
        // sets issalesman before hideCarButton reads it below. The EventBus registration here is
        // undone in onDestroy.
        super.onCreate(savedInstanceState);
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_show_goods);
        mContext = this;
        EventBusUtils.register(this);
        myCountDownTimer = new MyCountDownTimer(getLifecycle());
        initUI();
        initListeners();
        initData();

        // In issalesman mode the add-to-cart button is hidden and the buy button widened to 194 ×
        // 38 dp to take its place.
        if (hideCarButton()) {
            choose_goods_to_car.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) choose_goods_to_buy.getLayoutParams();
            linearParams.width = DensityUtil.dp2px(ShowGoodsActivity.this, 194f);
            linearParams.height = DensityUtil.dp2px(ShowGoodsActivity.this, 38f);
            choose_goods_to_buy.setLayoutParams(linearParams);
        }
    }

    /**
     * Ignores calls within 300 ms of the last accepted one, which drops double taps. Only the
     * listed keys are copied; channel and share_id travel as strings and the rest as ints,
     * matching how initData reads them. A missing int key arrives as 0.
     */
    public static void open(Context context, Bundle bundle) {
        if (System.currentTimeMillis() - lastTime > CLICK_THRESHOLD) {
            lastTime = System.currentTimeMillis();
            Bundle bn = new Bundle();
            bn.putString("productid", bundle.getString("productid"));
            bn.putString("channel", bundle.getString("channel"));
            bn.putString("share_id", bundle.getString("share_id"));
            bn.putInt("status", bundle.getInt("status"));
            bn.putInt("is_common", bundle.getInt("is_common"));
            bn.putInt("isqunzhu", bundle.getInt("isqunzhu"));
            bn.putInt("issalesman", bundle.getInt("issalesman"));
            bn.putInt("is_parters", bundle.getInt("is_parters"));
            bn.putInt("is_neigou_member", bundle.getInt("is_neigou_member"));
            bn.putInt("is_peofession", bundle.getInt("is_peofession"));
            bn.putInt("is_add_value", bundle.getInt("is_add_value"));
            bn.putInt("is_old_for_new", bundle.getInt("is_old_for_new"));
            bn.putInt("is_sell_well", bundle.getInt("is_sell_well"));
            bn.putInt("isdav", bundle.getInt("isdav"));
            bn.putInt("is_prototype", bundle.getInt("is_prototype"));
            bn.putInt("activity_type", bundle.getInt("activity_type"));
            bn.putInt("check_note", bundle.getInt("check_note"));
            bn.putInt("group_buy", bundle.getInt("group_buy"));
            bn.putInt("isafersale", bundle.getInt("isafersale"));
            RxActivityTool.skipActivity(context, ShowGoodsActivity.class, bn);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainMoveEvent moveEvent) {
        // A MainMoveEvent with move 0 closes this screen.
        if (moveEvent.getMove() == 0) {
            finish();
        }
    }

    /**
     * Common request JSON plus productid; used by the review, detail and parameter requests.
     */
    private JSONObject getProductIdJson() {
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            jsonObject.put("productid", productid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //获取地址列表
    private void addressList(){
        // Refreshes the saved addresses and makes the default one the delivery target. When logged
        // in, receiverid and addressSupport are reset on each reply. Every path, including logged
        // out and network error, ends in setCurStock, so the stock display follows the address
        // result.
        if (UILApplication.getInstance().isLogin()){
            EasyHttpWrapper.getInstance().addressList(EasyHttpWrapper.getInstance().getAppSidJSON(),new OnRequestListener<List<AddressBean>>(){
                @Override
                public void onSuccess(List<AddressBean> response) {
                    addressBeanList.clear();
                    if (response != null && response.size() > 0){
                        addressBeanList.addAll(response);
                    }
                    receiverid = "";
                    addressSupport = 1;
                    show_goods_send_to.setText(getString(R.string.goods_info50));
                    // Only a default address with support 1 becomes the receiver; if the list held
                    // several defaults, the last one would set the text.
                    if (addressBeanList.size() > 0){
                        for (AddressBean item:addressBeanList){
                            if (item.isIsdefault()){
                                if (item.getSupport() == 1){
                                    receiverid = item.getId();
                                    show_goods_send_to.setText(item.getAreaname() + item.getAddress());
                                }else {
                                    // addressSupport is reset to 1 above on each response
                                    // and lowered to 0 here.
                                    addressSupport = 0;
                                    show_goods_send_to.setText("当前地址无货，可以切换其他地址尝试购买");
                                }
                            }
                        }
                        // An existing dialog is given the new list.
                        if (addressManagerDialog != null){
                            addressManagerDialog.setData(addressBeanList);
                        }
                    }else {
                        // With no addresses the dialog is dropped; showAddressManagerDialog builds
                        // a new one on the next tap.
                        addressManagerDialog = null;
                    }
                    setCurStock();
                }

                @Override
                public void onError(int code, String msg) {
                    setCurStock();
                }
            });
        }else {
            setCurStock();
        }
    }

    //获取基本信息
    private void getBasicInfo(final boolean isFirst){
        // Loads basic info with the same role flags as the price request. On success code 2 it
        // fills the header, gifts, banners, full-reduction and video areas, builds the coupon
        // groups, and then calls getPirceInfo, so the price code sees the coupon lists built here.
        // When isFirst is true, the parameter, review, detail and recommendation requests also
        // start. Any other success code, or a network error, closes the screen 500 ms later.
        JSONObject data = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            data.put("productid",productid);
            data.put("isqunzhu",isqunzhu);
            data.put("issalesman",issalesman);
            data.put("is_neigou_member",is_neigou_member);
            data.put("isdav",isdav);
            data.put("isactivity", activity_type);
            data.put("is_parters",is_parters);
            data.put("channel", channel);
            // share_id is sent only when present; initData uses the same value to hide the share
            // and follow controls.
            if (MyStringUtils.isNotEmpty(share_id)){
                data.put("share_id",share_id);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        EasyHttpWrapper.getInstance().getBasicInfo(data,new OnRequestListener<MyResponse<BasicGoodsInfoBean>>(){
            @Override
            public void onSuccess(MyResponse<BasicGoodsInfoBean> response) {
                if (response.getSuccess() == 2){
                    if (isFirst){
                        getInfoCanshu();
                        getReviewInfo();
                        getInfoXiangxi();
                        getInfoRecommend();
                    }
                    BasicGoodsInfoBean basicGoodsInfoBean = response.getData();
                    if (basicGoodsInfoBean != null){
                        // An empty freight is passed as "0", which setFreight shows as free
                        // shipping.
                        if (MyStringUtils.isNotEmpty(basicGoodsInfoBean.getFreight())){
                            setFreight(basicGoodsInfoBean.getFreight());
                        }else {
                            setFreight("0");
                        }
                        curBasicGoodsInfoBean = basicGoodsInfoBean;
                        video_url = basicGoodsInfoBean.getVideo_url();
                        self_support = basicGoodsInfoBean.getSelf_support();
                        is_temai = basicGoodsInfoBean.getIs_temai();
                        goodsGiftBeanList = basicGoodsInfoBean.getGift_products();
                        brand = curBasicGoodsInfoBean.getBrand();
                        is_follow = basicGoodsInfoBean.getIs_follow();
                        setFlollow(is_follow);
                        if (MyStringUtils.isNotEmpty(basicGoodsInfoBean.getDelivery_type())){
                            delivery_type = basicGoodsInfoBean.getDelivery_type();
                        }
                        neigou_share_type = basicGoodsInfoBean.getIs_share_neigou();

                        // Taogou products show a tag that can be dismissed; the full-reduction
                        // chips appear only for other products that are not in a preheat.
                        if (basicGoodsInfoBean.getIs_taogou_product() == 1) { //套购
                            viewBinding.clTaoGouTag.setVisibility(View.VISIBLE);
                            viewBinding.btnClose.setOnClickListener(v -> viewBinding.clTaoGouTag.setVisibility(View.GONE));
                            viewBinding.ivTouGou.setOnClickListener(v -> toTaoGou(basicGoodsInfoBean));
                        } else {
                            if (basicGoodsInfoBean.getIs_preheat_reduction() == 0) {//不处于预热
                                if (basicGoodsInfoBean.getFull_reduction_policy_list() != null && basicGoodsInfoBean.getFull_reduction_policy_list().size() > 0) {
                                    viewBinding.fullReductionList.setVisibility(View.VISIBLE);
                                    initFullReductionList(basicGoodsInfoBean.getFull_reduction_policy_list(), basicGoodsInfoBean.getIs_show_up_order());
                                } else {
                                    viewBinding.fullReductionList.setVisibility(View.GONE);
                                }
                            }
                            viewBinding.clTaoGouTag.setVisibility(View.GONE);
                        }

                        if (basicGoodsInfoBean.getIs_preheat_reduction() == 1) {
                            viewBinding.llAllFull.setVisibility(View.VISIBLE);
                            viewBinding.fullReductionList.setVisibility(View.GONE);
                            if (basicGoodsInfoBean.getFull_reduction_time_title() == 1) {//已开始
                                viewBinding.llNotStart.setVisibility(View.GONE);
                                // A countdown starts only within 48 hours: 48 × 60 × 60 × 1000 =
                                // 172,800,000 ms. A time_distance of three days (259,200,000 ms)
                                // hides the countdown text instead.
                                if(basicGoodsInfoBean.getTime_distance() <= 48 * 60 * 60 * 1000) {
                                    viewBinding.tvEndTime.setVisibility(View.VISIBLE);
                                    setCountDownTimer(basicGoodsInfoBean.getTime_distance(), viewBinding.tvEndTime, "距结束");
                                } else {
                                    viewBinding.tvEndTime.setVisibility(View.GONE);
                                }
                            } else {//未开始
                                viewBinding.tvEndTime.setVisibility(View.GONE);
                                viewBinding.llNotStart.setVisibility(View.VISIBLE);
                                if (basicGoodsInfoBean.getTime_distance() <= 48 * 60 * 60 * 1000) {
                                    viewBinding.tvNotStartTime.setVisibility(View.VISIBLE);
                                    setCountDownTimer(basicGoodsInfoBean.getTime_distance(), viewBinding.tvNotStartTime, "距开始");
                                } else {
                                    viewBinding.tvNotStartTime.setVisibility(View.GONE);
                                }
                            }
                            viewBinding.tvTimeRange.setText(basicGoodsInfoBean.getPreheat_desc());
                            if (basicGoodsInfoBean.getFull_reduction_policy_list() != null && basicGoodsInfoBean.getFull_reduction_policy_list().size() > 0) {
                                initAllFullReduction(basicGoodsInfoBean.getFull_reduction_policy_list());
                            }
                        } else {
                            viewBinding.llAllFull.setVisibility(View.GONE);
                        }

                        giftTxt.setText(basicGoodsInfoBean.getGift_memo());
                        if (MyStringUtils.isNotEmpty(video_url)){
                            setVideo(video_url);
                        }
                        if(MyStringUtils.isNotEmpty(basicGoodsInfoBean.getVideo_detail(),basicGoodsInfoBean.getVideo_detail_cover())){
                            setVideoShow(basicGoodsInfoBean.getVideo_detail_cover(), basicGoodsInfoBean.getVideo_detail());
                        }
                        if (self_support == 1){
                            tv_self.setVisibility(View.VISIBLE);
                        }else {
                            tv_self.setVisibility(View.GONE);
                        }
                        if (basicGoodsInfoBean.getGift_products() != null && basicGoodsInfoBean.getGift_products().size() > 0){
                            show_goods_gift_ll.setVisibility(View.VISIBLE);
                            showGoodsGiftRvAdapter.setNewData(basicGoodsInfoBean.getGift_products(),handler);
                        }else {
                            show_goods_gift_ll.setVisibility(View.GONE);
                        }

                        if (MyStringUtils.isNotEmpty(basicGoodsInfoBean.getModel())){
                            show_goods_model.setText(basicGoodsInfoBean.getModel());
                        }

                        // Products opened with is_prototype 1 swap the normal buttons for the
                        // single prototype button, enabled from is_prototype_buy.
                        if (is_prototype == 1){
                            is_prototype_buy = basicGoodsInfoBean.getIs_prototype_buy();
                            setPrototypeState();

                        }
                        String salesGoodsNum = getResources().getString(R.string.sales_goods_num);
                        // The sales template's {0} is filled with the sale count after
                        // CountNumUtilKt.countLikeNum formats it.
                        show_goods_sales_num.setText(salesGoodsNum.replace("{0}", CountNumUtilKt.countLikeNum(basicGoodsInfoBean.getSale_num())));
                        List<String> maidian_list = basicGoodsInfoBean.getMaidian_list();
                        if (maidian_list != null && maidian_list.size() > 0){
                            // Joins the selling points with " | ", so [A, B, C] gives "A | B | C";
                            // a missing or empty list hides the line.
                            String trait = "";
                            for (int i = 0; i < maidian_list.size(); i++){
                                if (trait.equals("")){
                                    trait = maidian_list.get(i);
                                }else {
                                    trait = trait + " | " + maidian_list.get(i);
                                }
                            }
                            show_goods_trait.setText(trait);
                        }else {
                            show_goods_trait.setVisibility(View.GONE);
                        }
                        if (MyStringUtils.isNotEmpty(basicGoodsInfoBean.getFullname())){
                            fullname = basicGoodsInfoBean.getFullname();
                            // Names longer than 20 characters are split over two views: a
                            // 25-character name shows 20 characters on the first line and the last
                            // 5 on the second.
                            if (fullname.length() > 20){
                                show_goods_name2.setVisibility(View.VISIBLE);
                                show_goods_name.setText(fullname.substring(0,20));
                                show_goods_name2.setText(fullname.substring(20));
                            }else {
                                show_goods_name.setText(fullname);
                                show_goods_name2.setVisibility(View.GONE);
                            }
                        }

                        List<GoodsImageBean> goodsImageBeans = basicGoodsInfoBean.getImage_list();
                        // The first image's source becomes the thumbnail for the buy pop-up, the
                        // share dialog and the share card.
                        if (goodsImageBeans != null && goodsImageBeans.size() > 0){
                            if (MyStringUtils.isNotEmpty(goodsImageBeans.get(0).getSource())){
                                imgSuorce = goodsImageBeans.get(0).getSource();
                            }
                            showGoodsBannerRvAdapter.setNewData(goodsImageBeans);
                        }
                        // Newer coupons are loaded only when none of is_add_value, is_old_for_new,
                        // is_sell_well or is_neigou_member is set.
                        if (is_add_value != 1
                            && is_old_for_new != 1
                            && is_sell_well !=1
                            && is_neigou_member != 1){
                            couponBeanList.clear();
                            couponBeanList.addAll(basicGoodsInfoBean.getCoupon_list());
                        }
                        // Member coupons are processed only without an active activity and only
                        // for the listed product flags; every other case hides the coupon row.
                        if (active_type == 0){
                            if (is_common == 1 ||is_parters == 1
                                || is_add_value == 1
                                || is_old_for_new == 1
                                || is_sell_well == 1
                                || isdav == 1){
                                if (basicGoodsInfoBean.getCoupons() != null && basicGoodsInfoBean.getCoupons().size() > 0){
                                    memberCouponBeans.clear();
                                    memberCouponBeans.addAll(basicGoodsInfoBean.getCoupons());
                                    // The pop-up view is inflated before the groups are built,
                                    // because the discount list that shows them lives inside it.
                                    if (disCouponsPWView == null){
                                        initDisCouponsPopWinView();
                                    }

                                    CouponAddBean levelTwo = new CouponAddBean();
                                    CouponAddBean levelThree = new CouponAddBean();

                                    couponAddBeanList.clear();
                                    // Splits coupons by type into levelTwo (type 2) and levelThree
                                    // (type 3). A type 2 coupon the server chose stays chosen; a
                                    // chosen type 3 coupon is remembered but unchecked.
                                    for (int i = 0; i < memberCouponBeans.size(); i++){
                                        MemberCouponBean memberCouponBean = memberCouponBeans.get(i);
                                        if (memberCouponBean.getCoupon_type() == 2){
                                            levelTwo.setName(memberCouponBean.getCoupon_type_name());
                                            levelTwo.getCouponBeanList().add(memberCouponBean);
                                            if (memberCouponBean.getChoose() == 1){
                                                memberCouponBeanTwo = memberCouponBean;
                                            }
                                        }else if (memberCouponBean.getCoupon_type() == 3){
                                            levelThree.setName(memberCouponBean.getCoupon_type_name());
                                            levelThree.getCouponBeanList().add(memberCouponBean);
                                            if (memberCouponBean.getChoose() == 1){
                                                memberCouponBeanThree = memberCouponBean;
                                                memberCouponBean.setChoose(0);
                                            }
                                        }
                                    }

                                    if (levelTwo.getCouponBeanList().size() > 0){
                                        couponAddBeanList.add(levelTwo);
                                    }
                                    // The type 3 group is listed only for is_parters,
                                    // is_add_value, is_old_for_new and is_sell_well products.
                                    if (levelThree.getCouponBeanList().size() > 0
                                        && (is_parters == 1 || is_add_value == 1
                                            || is_old_for_new == 1 || is_sell_well == 1)){
                                        couponAddBeanList.add(levelThree);
                                    }
                                    // isqunzhu, issalesman and is_neigou_member products never
                                    // show the member coupon row here.
                                    if (couponAddBeanList.size() > 0
                                            && isqunzhu !=1
                                        && issalesman != 1
                                        && is_neigou_member != 1){
                                        show_goods_coupon_ll.setVisibility(View.VISIBLE);
                                        show_goods_discount_rl = disCouponsPWView.findViewById(R.id.show_goods_discount_rl);
                                        show_goods_discount_rl.setLayoutManager(new LinearLayoutManager(mContext));
                                        discountAdapter = new ShowGoodsDiscountRvAdapter(mContext,handler);
                                        show_goods_discount_rl.setAdapter(discountAdapter);
                                        discountAdapter.setNewData(couponAddBeanList, is_parters);
                                        // chooseCoupon runs first so that showAllDiscount totals
                                        // the ids and sum it has just collected.
                                        chooseCoupon();
                                        showAllDiscount();
                                    }else {
                                        show_goods_coupon_ll.setVisibility(View.GONE);
                                    }
                                }else {
                                    show_goods_coupon_ll.setVisibility(View.GONE);
                                }
                            }else {
                                show_goods_coupon_ll.setVisibility(View.GONE);
                            }
                        }else {
                            show_goods_coupon_ll.setVisibility(View.GONE);
                        }

                        // Newer coupons alone also make the coupon row visible; when there are no
                        // member coupons, the row's hint comes from chooseNewerCoupon.
                        if (activity_type == 0 && couponBeanList.size() > 0){
                            show_goods_coupon_ll.setVisibility(View.VISIBLE);
                            if (disCouponsPWView == null){
                                initDisCouponsPopWinView();
                            }
                            showAllDiscount();
                            if (memberCouponBeans.size() == 0){
                                chooseNewerCoupon();
                            }
                        }
                        // An active activity hides the coupon row and the discounted-price line,
                        // overriding the branches above.
                        if (active_type > 0){
                            show_goods_coupon_ll.setVisibility(View.GONE);
                            show_goods_discount_price_ll.setVisibility(View.GONE);
                        }
                        // The price request follows basic info so that memberCouponBeans and
                        // couponAddBeanList are ready for its display checks.
                        getPirceInfo(false);
                    }
                }else {
                    doFinish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                doFinish();
            }
        });
    }

    private void doFinish(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    /**
     * 设置倒计时
     */
    private void setCountDownTimer(long time,TextView textView,String preTxt){
        // Zero or negative time starts nothing. Each tick passes the remaining time to
        // MyDateUtils.setHourTime, which writes it into textView with preTxt. Calling this again
        // replaces the listener on the one shared timer.
        if (time > 0) {
            myCountDownTimer.setMyTimerListener(new MyCountDownTimer.MyTimerListener() {
                @Override
                public void onTick(long time) {
                    MyDateUtils.setHourTime(time, textView, preTxt);
                }

                @Override
                public void onFinish() { }
            }).createTimer(time);
        }
    }

    /**
     * Fills the review count, praise rate, tag chips and a short review list. The count and rate
     * are set only when there are reviews; tags and reviews hide when their lists are empty. Each
     * reply creates a new review adapter.
     */
    private void getReviewInfo() {
        EasyHttpWrapper.getInstance().getReviewInfo(getProductIdJson(), new OnRequestListener<GoodsReviewBean>() {

            @Override
            public void onSuccess(GoodsReviewBean result) {
                if (result!=null) {
                    if (result.getReviewsize()>0) {
                        show_goods_cmt_num_tv.setText(reviewsizeText.replace("{0}",""+result.getReviewsize()));
                        show_goods_cmt_percent_tv.setText(applause_rateText.replace("{0}",result.getApplause_rate()));
                    }

                    List<ReviewTagsBean> label_list = result.getReview_tags();
                    if (label_list!=null && label_list.size()>0){
                        labelListDTOList.clear();
                        labelListDTOList.addAll(label_list);
                        labelAdapter.notifyDataSetChanged();
                        rvLabel.setVisibility(View.VISIBLE);
                    }else {
                        rvLabel.setVisibility(View.GONE);
                    }

                    List<ReviewsDTOBean> review_list = result.getReviews();
                    if (review_list!=null && review_list.size()>0){
                        goodsEvaluateAdapter = new GoodsEvaluateAdapter(mContext , review_list);
                        show_goods_cmt_char_rv.setAdapter(goodsEvaluateAdapter);
                        show_goods_cmt_char_rv.setVisibility(View.VISIBLE);
                        show_goods_goto_all_cmt.setVisibility(View.VISIBLE);
                    }else {
                        show_goods_cmt_char_rv.setVisibility(View.GONE);
                        show_goods_goto_all_cmt.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMessage) {

            }
        });
    }

    /**
     * Loads the HTML description, rewritten first by TWTempUtil.replaceImageInfo, into the web
     * view with no base URL; an empty introduction leaves the web view as it is.
     */
    private void getInfoXiangxi() {
        EasyHttpWrapper.getInstance().getInfoXiangxi(getProductIdJson(), new OnRequestListener<GoodsWebMsgBean>() {

            @Override
            public void onSuccess(GoodsWebMsgBean result) {
                if (result!=null ) {
                    String introduction = result.getIntroduction();
                    if (MyStringUtils.isNotEmpty(introduction)){
                        String str = TWTempUtil.replaceImageInfo(introduction);
                        show_goods_detail_rv.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMessage) {

            }
        });
    }

    /**
     * Loads the parameters into the two-column grid; the fold control appears only with more than
     * 8 entries, which is more than four grid rows.
     */
    private void getInfoCanshu() {
        EasyHttpWrapper.getInstance().getInfoCanshu(getProductIdJson(), new OnRequestListener<GoodsCanShuBean>() {

            @Override
            public void onSuccess(GoodsCanShuBean result) {
                if (result!=null){
                    if (result.getResult_list() != null && result.getResult_list().size()>0){
                        showGoodsParamAdapter.setNewData(result.getResult_list());
                        if (result.getResult_list().size()>8){
                            show_goods_parameter_fold_cl.setVisibility(View.VISIBLE);
                        }else {
                            show_goods_parameter_fold_cl.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String errorMessage) {

            }
        });
    }

    /**
     * 当前的收益信息
     */
    private void freshInCome(GoodsPriceBean goodsPriceBean) {
        // 是否是团队合伙人		1是0不是
        if (is_parters == 1) {
            // Refreshes the income rows for each role flag that applies. Several can match at
            // once: a product with both is_parters and isqunzhu runs sendNetData2 twice.
            // getPirceInfo calls this with each price reply.
            sendNetData2(goodsPriceBean);
        } else if (TWBiz.IsPartner == 1 && is_common == 1) {
            sendNetData2(goodsPriceBean); // 合伙人
        }
        // 是否是最效		1是0不是
        if (isdav == 1) {
            sendNetData(goodsPriceBean);
        }
        // 是否是群主		1是0不是
        if (isqunzhu == 1) {
            sendNetData2(goodsPriceBean); // 合伙人
        }
        //是否是单品加价购、以旧换新，热卖商品
        if (is_add_value == 1 || is_old_for_new == 1 || is_sell_well == 1) {
            sendNetData4(goodsPriceBean); // 专享商品
        }
    }

    /**
     * Requests the price for the current role flags and chosen member coupons. With isFreshInCome
     * true, only the income rows are refreshed. Otherwise the reply sets pro_sto_id, the coin
     * hint, the three price strings and the activity state; role blocks then run in order, each
     * able to overwrite the price texts and discount lines the earlier ones set. In both modes the
     * delayed step at the end can measure section offsets.
     */
    private void getPirceInfo(final boolean isFreshInCome) {
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            jsonObject.put("productid" , productid);
            jsonObject.put("isqunzhu" , isqunzhu);
            jsonObject.put("issalesman" , issalesman);
            jsonObject.put("is_neigou_member" , is_neigou_member);
            jsonObject.put("isdav" , isdav);
            jsonObject.put("isactivity" , activity_type);
            jsonObject.put("is_parters" , is_parters);
            //活动的时候，member_coupon_ids不传
            if (active_type==0){
                if (tempMemberCouponIds.size()>0){
                    jsonObject.put("member_coupon_ids",tempMemberCouponIds);
                }
            }
            if (MyStringUtils.isNotEmpty(share_id)){
                jsonObject.put("share_id",share_id);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        EasyHttpWrapper.getInstance().getPirceInfo(jsonObject, new OnRequestListener<GoodsPriceBean>() {

            @Override
            public void onSuccess(GoodsPriceBean result) {
                if (result!=null){
                    curGoodsPriceBean = result;
                    if (isFreshInCome) {
                        freshInCome(result);
                    } else {
                        // pro_sto_id is kept for the stock, cart and order requests.
                        if (MyStringUtils.isNotEmpty(result.getPro_sto_id())) {
                            pro_sto_id = result.getPro_sto_id();
                        }
                        String beans_count = result.getBeans_count();
                        // The coin row appears only for a non-zero beans_count, and the number
                        // inside the sentence is highlighted in red.
                        if (MyMathUtils.isNotNullOrZero(beans_count)){
                            llGetWCoin.setVisibility(View.VISIBLE);
                            tvGetWCoin.setText("本单预计最高可获得"+beans_count+"W币");
                            tvGetWCoin.setTextArrColor(beans_count,getResources().getColor(R.color.font_red));
                        }
                        if (MyStringUtils.isNotEmpty(result.getPrice())){
                            curPrice = result.getPrice();
                        }
                        if (MyStringUtils.isNotEmpty(result.getOrg_price())){
                            org_price = result.getOrg_price();
                        }
                        if (MyStringUtils.isNotEmpty(result.getHonor_price())){
                            honor_price = result.getHonor_price();
                        }
                        List<GoodsPriceBean.ActivityItemDTO> activity_item = result.getActivity_item();
                        // Activity type and policy id come from the first item only; policy_id
                        // later goes with the cart and order requests.
                        if (activity_item !=null && activity_item.size()>0) {
                            active_type = activity_item.get(0).getType();
                            policy_id = activity_item.get(0).getPolicy_id();
                        }
                        // curPrice is shown first; the role blocks below may overwrite this text.
                        show_goods_sales_price.setText(curPrice);
                        //普通商品，且不属于任何专有类型
                        if (is_common==1&&isdav==0&&is_parters==0&&issalesman==0&&isqunzhu==0&&is_neigou_member==0) {
                            if (MyMathUtils.isNotNullOrZero(honor_price) && memberCouponBeans.size()>0) {
                                show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                                show_goods_price_orig_tv.setText(honor_price);
                            }
                        }

                        //合伙人的普通商品
                        if (is_common==1&&TWBiz.IsPartner==1){
                            freshInCome(result);
                            if (MyMathUtils.isNotNullOrZero(honor_price) && memberCouponBeans.size()>0) {
                                show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                                show_goods_price_orig_tv.setText(honor_price);
                            }
                        }

                        //合伙人专有商品
                        if (is_parters==1){
                            freshInCome(result);
                            if (MyMathUtils.isNotNullOrZero(honor_price) && memberCouponBeans.size()>0) {
                                show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                                show_goods_price_orig_tv.setText(honor_price);
                            }
                        }
                        // isqunzhu products show org_price as the selling price and curPrice on
                        // the second line, then refresh the newer-coupon hint and the income rows.
                        if (isqunzhu==1) {
                            show_goods_sales_price.setText(org_price);
                            show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                            show_goods_discount_type_tv.setText(getResources().getString(R.string.search_for4));
                            show_goods_price_orig_tv.setText(curPrice);
                            chooseNewerCoupon();
                            freshInCome(result);
                        }else if (isqunzhu==0&&TWBiz.isqunzhu==1&&is_common==1) {
                            if (couponAddBeanList.size()>0) {
                                show_goods_sales_price.setText(curPrice);
                                show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                                show_goods_price_orig_tv.setText(honor_price);
                                chooseCoupon();
                                freshInCome(result);
                            }
                        }
                    // issalesman products get level 3: buy enabled and add-to-cart disabled.
                    if (issalesman==1) {
                        setBugAndAddCar(3,true,null,0);
                    }else if (issalesman==0&&TWBiz.issalesman==1&&is_common==1) {
                        if (couponAddBeanList.size()>0) {
                            show_goods_sales_price.setText(curPrice);
                            show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                            show_goods_price_orig_tv.setText(honor_price);
                        }
                    }
                    // is_neigou_member products: add-to-cart is enabled, coupons and gifts are
                    // hidden, and the staff price goes on the second line. org_price takes the old
                    // curPrice, and curPrice becomes the neigou price when one is given; the sales
                    // price text was already set above.
                    if (is_neigou_member==1) {
                        setBugAndAddCar(6,true,null,neigou_share_type);
                        show_goods_coupon_ll.setVisibility(View.GONE);
                        show_goods_gift_ll.setVisibility(View.GONE);

                        show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                        show_goods_discount_type_tv.setText(getResources().getString(R.string.search_for8));
                        show_goods_price_orig_tv.setText(result.getStaff_price());

                        org_price= curPrice;
                        if (MyStringUtils.isNotEmpty(result.getNeigou_price()))
                        curPrice = result.getNeigou_price();
                    }
                        if (isdav==1) {
                            show_goods_sales_price.setText(curPrice);
                            show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                            show_goods_price_orig_tv.setText(honor_price);
                            //收益信息，往这加就行
                            freshInCome(result);
                        }
                        if (isdav==0&&(TWBiz.Isdav==1||TWBiz.iskol==1)&&is_common==1) {
                            show_goods_sales_price.setText(curPrice);
                            show_goods_discount_price_ll.setVisibility(View.VISIBLE);
                            show_goods_price_orig_tv.setText(honor_price);
                            //收益信息，往这加就行
                            freshInCome(result);
                        }
                    // Products flagged is_peofession, by the launch flag or by basic info, get the
                    // same buy-only state as issalesman products.
                    if (is_peofession==1) {
                        setBugAndAddCar(3,true,null,0);
                    }
                    if (curBasicGoodsInfoBean!=null && curBasicGoodsInfoBean.getIs_peofession() > 0){
                        setBugAndAddCar(3,true,null,0);
                    }
                        //加价购、以旧换新，热卖
                    if (is_add_value==1 || is_old_for_new==1 || is_sell_well==1) {
                        if (pop_new_coupon_cl!=null) {
                            pop_new_coupon_cl.setVisibility(View.GONE);
                        }
                        //收益信息，往这加就行
                        freshInCome(result);
                    }
                        // Recomputes buy_price from curPrice, which the neigou branch may have
                        // just replaced, and from the chosen coupon sum.
                        setAfterCounponPrice(discount_price);
                        // With an activity item, activity_type becomes 1 and the activity price
                        // takes over. Level 5 enables or blocks buying from is_buy, showing the
                        // item memo on the disabled button. The coupon and discount lines are
                        // hidden, a badge is shown, and the struck-through original uses
                        // org_price, or curPrice when org_price is zero.
                        if (activity_item !=null && activity_item.size()>0) {
                            activity_type = 1;

                            GoodsPriceBean.ActivityItemDTO bean = activity_item.get(0);
                            active_type = bean.getType();
                            active_price = bean.getPrice();
                            setBugAndAddCar(5,bean.isIs_buy(),bean.getMemo(),0);
                            isActivityBuy = bean.isIs_buy();

                            show_goods_discount_price_ll.setVisibility(View.GONE);
                            show_goods_coupon_ll.setVisibility(View.GONE);

                            activity_bz.setVisibility(View.VISIBLE);
                            // Types 1 and 2 have their own badge images; every other type gets the
                            // default one.
                            switch (bean.getType()) {
                                case 1:
                                    activity_bz.setImageResource(R.drawable.icon_miaosha);
                                    break;
                                case 2:
                                    activity_bz.setImageResource(R.drawable.icon_baokuan);
                                    break;
                                default:
                                    activity_bz.setImageResource(R.drawable.icon_xianshi);
                                    break;
                            }
                            active_price = bean.getPrice();
                            show_goods_sales_price.setText(bean.getPrice());
                            if (issalesman==1) {
                                show_goods_sales_price.setText(bean.getPrice());
                            }

                            String org_price_str = getResources().getString(R.string.text_s_21);
                            show_goods_discount_price_ll2.setVisibility(View.VISIBLE);
                            show_goods_price_active_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            if (MyMathUtils.isNotNullOrZero(org_price)){
                                show_goods_price_active_tv.setText(org_price_str.replace("{1}",org_price));
                            }else {
                                show_goods_price_active_tv.setText(org_price_str.replace("{1}",curPrice));
                            }

                            // Activity income comes from the item's self_buy and share_earn
                            // values, not from the estimated revenue in the price reply.
                            sendNetData3(bean.getSelf_buy(),bean.getShare_earn());
                        }else {
                            activity_bz.setVisibility(View.GONE);
                            if (isqunzhu!=1 || is_neigou_member!=1) {
                                show_goods_discount_price_ll2.setVisibility(View.GONE);
                            }

                            // active_type keeps its value from an earlier reply, so an activity
                            // that has since ended still hides the coupon and discount lines.
                            if (active_type>0){//之前有活动，后来没了
                                show_goods_discount_price_ll.setVisibility(View.GONE);
                                show_goods_coupon_ll.setVisibility(View.GONE);
                            }
                        }

                    }
                    // Runs in both refresh modes. isAllData lets only the first of this step and
                    // the stock reply measure the layout, and the finishing check covers the 500
                    // ms delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAllData) {
                                isAllData = true;
                                if (isDestroyed() || isFinishing()) return;
                                setWighetHeigh();
                            }
                        }}, 500);
                }
            }

            @Override
            public void onError(int code, String errorMessage) {

            }
        });
    }

    /**
     * Loads recommended products with the common JSON only, so the request does not carry
     * productid. An empty or missing list leaves the current items shown; tuijian_url feeds the
     * view-all link.
     */
    private void getInfoRecommend() {
        EasyHttpWrapper.getInstance().getInfoRecommend(EasyHttpWrapper.getInstance().getCommonJSON(), new OnRequestListener<GoodsTuijianBean>() {
            @Override
            public void onSuccess(GoodsTuijianBean baseBean) {
                if (baseBean != null && baseBean.getResult_list() != null && baseBean.getResult_list().size() > 0) {
                    tuijian_url = baseBean.getTuijian_url();
                    recommendList.clear();
                    recommendList.addAll(baseBean.getResult_list());
                    recommendGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDialog(CloseDialogEvent closeDialogEvent) {
        // Closes the share window whenever a CloseDialogEvent is posted.
        closeSharePopWindow();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams pp) {

        // Builds and sends the request for each TWDataThread flag and stores the server reply in
        // pp.Obj. A TWException is returned rather than thrown; didProcessFinish shows a non-empty
        // error message as a toast. Flags without a case send nothing and return null.
        int flag = pp.Flag;
        switch (flag) {

            // pp.Data holds the coupon id that the handler set before calling runProcess.
            case SET_COUP: {//领取优惠券
                try {
                    TWDataInfo dataInfo = new TWDataInfo();
                    dataInfo.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    dataInfo.put("coupon_id", pp.Data);
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    pp.Obj = this.getService().getData("m/member/coupon_code/get.jhtml", dataInfo);
                } catch (TWException terr) {
                    return terr;
                }
            }
            break;
            // Stock query for the current pro_sto_id, which stays empty until a price reply
            // supplies one.
            case GET_KUCUN: {
                try {
                    TWDataInfo dataInfo = new TWDataInfo();
                    dataInfo.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    dataInfo.put("product_id", productid);
                    dataInfo.put("pro_sto_id", pro_sto_id);
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    pp.Obj = this.getService().getData("/m/member/stock/query_stock.jhtml", dataInfo);
                } catch (TWException terr) {
                    return terr;
                }
            }
            break;
            case GET_CAR: {//获取购物车 数量
                try {
                    TWDataInfo dataInfo = new TWDataInfo();
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    pp.Obj = this.getService().getData("/m/cart/list.jhtml", dataInfo);
                } catch (TWException terr) {
                    return terr;
                }
            }
            break;

            // shareInfo must already hold the body built by showShare's confirm button. The
            // defaults registretype 2 and type 0 are overwritten by the first matching flag in
            // this order: active_type, is_parters, issalesman, isqunzhu,
            // is_add_value/is_old_for_new/is_sell_well, neigou_share_type, isdav. The is_add_value
            // branch sets only registretype, so type stays 0; an is_parters product ends with
            // registretype 1 and type 1.
            case GET_SHARE: {//获取商品分享信息
                try {
                    shareInfo.put("registretype", 2);
                    shareInfo.put("type", 0);
                    if (active_type > 0) {
                        shareInfo.put("registretype", 5);
                        shareInfo.put("type", 3);
                    } else if (is_parters == 1) {
                        shareInfo.put("registretype", 1);
                        shareInfo.put("type", 1);
                    } else if (issalesman == 1) {
                        shareInfo.put("registretype", 3);
                        shareInfo.put("type", 4);
                    } else if (isqunzhu == 1) {
                        shareInfo.put("registretype", 4);
                        shareInfo.put("type", 2);
                    } else if (is_add_value == 1 || is_old_for_new == 1 || is_sell_well == 1) {
                        shareInfo.put("registretype", 6);
                    } else if (neigou_share_type == 1) {
                        shareInfo.put("registretype", 7);
                        shareInfo.put("type", 7);
                    } else if (isdav == 1) {
                        shareInfo.put("type", 10);
                        shareInfo.put("registretype", 8);
                    }
                    pp.Obj = getService().getData("m/app_share/share_product.jhtml", shareInfo);

                } catch (TWException terr) {
                    return terr;
                }
            }
            break;
            case ADD_GUANZHU: {//关注
                try {
                    TWBiz tw_dict = TWDict.addGuanZhu();
                    TWDataInfo guanzhuInfo = new TWDataInfo();
                    guanzhuInfo.put("id", productid);
                    guanzhuInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    pp.Obj = this.getService().getData(tw_dict.Method, guanzhuInfo);
                } catch (TWException terr) {
                    return terr;
                }
            }
            break;
            // The quantity is read from the buy pop-up's counter; onClick runs this flag only from
            // that pop-up's add-to-cart button.
            case ADD_GOUWUCE: {//加购
                try {
                    TWBiz tw_dict = TWDict.addShopplist();
                    TWDataInfo shopplistInfo = new TWDataInfo();
                    shopplistInfo.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    shopplistInfo.put("id", productid);
                    shopplistInfo.put("pro_sto_id", pro_sto_id);
                    shopplistInfo.put("quantity", input.getText().toString());
                    shopplistInfo.put("delivery_type", delivery_type);
                    shopplistInfo.put("saleorg_id", TWService.getInstance().getConfig().SaleOrg_Id);

                    // Coupon ids are sent only without an activity, and only when there are
                    // between one and as many ids as coupon groups.
                    if (active_type == 0 && tempMemberCouponIds.size() > 0 && tempMemberCouponIds.size() <= couponAddBeanList.size()) {
                        shopplistInfo.put("member_coupon_ids", tempMemberCouponIds);
                    }

                    shopplistInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    shopplistInfo.put("isqunzhu", isqunzhu);
                    shopplistInfo.put("is_parters", is_parters);
                    shopplistInfo.put("issalesman", issalesman);
                    shopplistInfo.put("is_neigou_member", is_neigou_member);
                    shopplistInfo.put("channel", channel);
                    if (MyStringUtils.isNotEmpty(share_id))
                        shopplistInfo.put("share_id", share_id);

                    if (MyStringUtils.isNotEmpty(policy_id))
                        shopplistInfo.put("policy_id", policy_id);

                    pp.Obj = this.getService().getData(tw_dict.Method, shopplistInfo);

                } catch (TWException terr) {
                    return terr;
                }
            }
            break;

            // Reports share task type 3 as done; FINISH_WC_TASH below sends type 2 with the same
            // state.
            case FINISH_HY_TASH: {
                try {
                    TWDataInfo taskInfo = new TWDataInfo();
                    taskInfo.put("type", 3);
                    taskInfo.put("state", 1);
                    taskInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    pp.Obj = this.getService().getData("m/member/sign_in/task_change.jhtml", taskInfo);
                } catch (TWException terr) {
                    return terr;
                }
            }
            break;
            case FINISH_WC_TASH: {
                try {
                    TWDataInfo taskInfo = new TWDataInfo();
                    taskInfo.put("type", 2);
                    taskInfo.put("state", 1);
                    taskInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    pp.Obj = this.getService().getData("m/member/sign_in/task_change.jhtml", taskInfo);
                } catch (TWException terr) {
                    return terr;
                }
            }
            break;

            // Unfollowing sends the product id under the key "ids".
            case DEL_GUANZHU: {//取消关注
                try {
                    TWDataInfo shopplistInfo = new TWDataInfo();
                    shopplistInfo.put("ids", productid);
                    shopplistInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    pp.Obj = this.getService().getData("m/member/favorite/delete.jhtml", shopplistInfo);

                } catch (TWException terr) {
                    return terr;
                }
            }

            break;

        }
        return null;
    }

    /**
     * Derives the channel code from role flags when the intent carries no channel string, checking
     * in priority order. A product with both is_parters and isdav gives 1, and no flag at all
     * gives -1. It mirrors the channel-to-flag mapping in initData.
     */
    private int getChannelId() {

        int id = -1;

        if (group_buy == 1) {

            id = 5;

        } else if (is_parters == 1) {

            id = 1;

        } else if (isqunzhu == 1) {

            id = 2;

        } else if (isdav == 1) {

            id = 3;

        } else if (activity_type == 1) {

            id = 4;

        } else if (is_common == 1) {

            id = 0;

        }

        return id;
    }

    private void setCurStock() {
        // Updates the stock text and buttons from the last stock reply and address support.
        // Without an activity: an unsupported address means no stock; oinventory 1 shows the
        // server's text; otherwise more than 10 shows the ample-stock text, below 1 none, and 1 to
        // 10 the count, so 7 fills {0} with 7. With an activity, isActivityBuy and address support
        // decide.
        if (activity_type == 0) {
            if (addressSupport == 1) {
                if (oinventory == 1) {//显示库存文本
                    setStock(stock_qty);
                    adress_stock_tv.setText("");
                    adress_stock_tv2.setText(oinventory_content);
                } else {
                    if (stock_qty > 10) {
                        setStock(stock_qty);
                        adress_stock_tv.setText(getResources().getString(R.string.goods_info16));
                        adress_stock_tv2.setText(getResources().getString(R.string.goods_info17));
                    } else if (stock_qty < 1) {
                        setStock(stock_qty);
                        adress_stock_tv.setText(getResources().getString(R.string.not_sp));
                        adress_stock_tv2.setText("");
                    } else {
                        setStock(stock_qty);
                        String string = getResources().getString(R.string.goods_info18);
                        adress_stock_tv.setText(string.replace("{0}", "" + stock_qty));
                        adress_stock_tv2.setText(getResources().getString(R.string.goods_info17));
                    }
                }
            } else {
                setStock(0);
                adress_stock_tv.setText(getResources().getString(R.string.not_sp));
                adress_stock_tv2.setText("");
            }

        } else {
            if (isActivityBuy) {

                if (addressSupport == 1) {
                    adress_stock_tv.setText(getResources().getString(R.string.goods_info16));
                    adress_stock_tv2.setText(getResources().getString(R.string.goods_info17));
                    setCanBuyAndToCart();
                } else {
                    adress_stock_tv.setText(getResources().getString(R.string.not_sp));
                    adress_stock_tv2.setText("");
                }

            } else {
                adress_stock_tv.setText(getResources().getString(R.string.not_sp));
                adress_stock_tv2.setText("");
            }
        }

    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams pp, TWException err) {
        // Handles each TWDataThread reply. It returns at once after the inherited isDestroy flag
        // is set, and on error it shows a non-empty message before returning, so the cases below
        // run only for calls without error, though pp.Obj may still be null.
        if (isDestroy) {
            return;
        }
        if (err != null) {
            String errString = err.getMessage();
            if (MyStringUtils.isNotEmpty(errString)) {
                MyToastUtils.showToast(errString);
            }
            return;
        }
        int flag = pp.Flag;

        switch (flag) {
            case SET_COUP: {
                TWDataInfo dataInfo = (TWDataInfo) pp.Obj;
                // Success code 2 marks the claimed coupon as used before the totals and hints are
                // redrawn.
                if (dataInfo != null && dataInfo.getInt("success") == 2) {
                    if (couponBeanList != null && couponBeanList.size() > 0) {
                        couponBeanList.get(newerCouponsListIndex).setIs_used(1);
                        newCouponRvAdapter.notifyDataSetChanged();

                        showAllDiscount();    //显示活动信息

                        // Member coupon hints win, except for isqunzhu, issalesman and
                        // is_neigou_member products, which get the newer-coupon hint instead.
                        if (couponAddBeanList.size() > 0) {
                            if (isqunzhu == 1 || issalesman == 1 || is_neigou_member == 1) {
                                chooseNewerCoupon();
                            } else {
                                chooseCoupon();
                            }
                        } else {
                            chooseNewerCoupon();
                        }

                    }
                    MyToastUtils.showToast(R.string.coup_hint1);
                } else {
                    MyToastUtils.showToast(R.string.coup_hint2);
                }
            }
            break;
            case GET_KUCUN: {
                TWDataInfo dataInfo = (TWDataInfo) pp.Obj;
                if (dataInfo != null) {
                    oinventory = dataInfo.getInt("oinventory");// 是否显示库存内容，1是；0否
                    stock_qty = dataInfo.getInt("stock_qty");//  		库存数量
                    oinventory_content = dataInfo.getString("oinventory_content");//  		库存内容
                }
                // The stock reply is one of two places that can measure section offsets; the
                // address request follows and ends in setCurStock, which shows the stock just
                // stored.
                if (!isAllData) {
                    isAllData = true;
                    if (!isDestroyed() && !isFinishing()) {
                        setWighetHeigh();
                    }

                }

                addressList();

            }
            break;
            case GET_CAR: {
                TWDataInfo dataInfo = (TWDataInfo) pp.Obj;
                if (dataInfo != null) {
                    // Counts items, not lines: quantities from every group's products and from
                    // oa_data are summed. 0 hides the badge and anything above 99 shows "99+", so
                    // 3 + 120 shows "99+".
                    cart_num = 0;
                    List<TWDataInfo> dataList = (List<TWDataInfo>) dataInfo.get("datas");
                    if (dataList != null && dataList.size() > 0) {
                        for (TWDataInfo info : dataList) {
                            List<TWDataInfo> pList = (List<TWDataInfo>) info.get("products");
                            if (pList != null && pList.size() > 0) {
                                for (TWDataInfo t : pList) {
                                    cart_num = cart_num + +t.getInt("quantity");
                                }
                            }
                        }
                    }

                    List<TWDataInfo> oaList = (List<TWDataInfo>) dataInfo.get("oa_data");
                    if (oaList != null && oaList.size() > 0) {
                        for (TWDataInfo t : oaList) {
                            cart_num = cart_num + +t.getInt("quantity");
                        }
                    }

                    if (cart_num == 0) {
                        show_goods_cart_num.setText("");
                        show_goods_cart_num.setVisibility(View.GONE);
                    } else {
                        if (cart_num > 99) {
                            show_goods_cart_num.setText("99+");
                        } else {
                            show_goods_cart_num.setText("" + cart_num);
                        }
                        show_goods_cart_num.setVisibility(View.VISIBLE);
                    }

                } else {
                    show_goods_cart_num.setVisibility(View.GONE);
                }
            }
            break;

            case GET_SHARE: {

                TWDataInfo twInfo = (TWDataInfo) pp.Obj;
                // The share counters are reset from the server here and raised by the share
                // buttons; onRestart reports a task once a counter reaches 2.
                sharePicInfo = twInfo;
                if (sharePicInfo != null) {
                    page = twInfo.getString("page");
                    share_url = sharePicInfo.getString("share_url");
                    scene = sharePicInfo.getString("scene");
                    recommendType = sharePicInfo.getString("recommend_type");
                    TWBiz.is_hy_share = sharePicInfo.getInt("is_hy_share");
                    TWBiz.is_wc_share = sharePicInfo.getInt("is_wc_share");

                    showSharePicture();
                }
            }
            break;
            case ADD_GOUWUCE: {
                TWDataInfo dataInfo = (TWDataInfo) pp.Obj;
                if (dataInfo != null && MyStringUtils.isNotEmpty(dataInfo.getString("success")) && dataInfo.getString(
                        "success").equals("2")) {
                    // Success is the string "2": an EventBean(2) is posted, the cart badge is
                    // refreshed when logged in, and the pop-up is closed.
                    EventBusUtils.postEvent(new EventBean(2));
                    String othermsg = dataInfo.getString("othermsg");
                    if (MyStringUtils.isNotEmpty(othermsg)) {
                        MyToastUtils.showToastView(othermsg);
                    } else {
                        MyToastUtils.showToast(R.string.toa_add_list);
                    }

                    if (UILApplication.getInstance().isLogin())
                        TWDataThread.defaultDataThread().runProcess(this, GET_CAR);

                    buyPW.dissmiss();

                }
            }
            break;

            case ADD_GUANZHU: {//关注

                TWDataInfo dataInfo = (TWDataInfo) pp.Obj;
                if (dataInfo != null) {
                    MyToastUtils.showToast(R.string.guanzhu_ok1);
                    is_follow = 1;

                    setFlollow(1);
                }
            }
            break;

            case FINISH_HY_TASH:
            case FINISH_WC_TASH: {

                TWDataInfo taskInfo = (TWDataInfo) pp.Obj;
                // A successful task reply that has a point value shows the reward dialog and
                // resets both counters, so the same task is not reported again.
                if (taskInfo != null && taskInfo.getInt("success") == 2 && taskInfo.containsKey("point")) {
                    showShareMissionDialog(TWTempUtil.nvlString(taskInfo.getString("point"), "0"));
                    TWBiz.is_wc_share = 0;
                    TWBiz.is_hy_share = 0;
                }
            }
            break;

            case DEL_GUANZHU: {//取消关注

                TWDataInfo dataInfo = (TWDataInfo) pp.Obj;
                if (dataInfo != null) {
                    MyToastUtils.showToast(R.string.guanzhu_ok2);
                    is_follow = 0;
                    setFlollow(0);
                }
            }
            break;
            case GET_WX_APPLET_ACCESS_TOKEN: {

                TWDataInfo dataInfo = (TWDataInfo) pp.Obj;
                if (dataInfo != null) {
                    int success = dataInfo.getInt("success");
                    if (success == 2) {
                        accessToken = dataInfo.getString("access_token");
                    }
                }
            }

            break;
        }
    }


    //样机购买按钮状态
    private void setPrototypeState() {
        // Shows only the prototype button, styled and enabled from is_prototype_buy, and hides the
        // normal cart and buy buttons.
        choose_goods_to_buy.setVisibility(View.GONE);
        choose_goods_to_car.setVisibility(View.GONE);
        product_buy_ll.setVisibility(View.VISIBLE);
        product_buy_tv.setVisibility(View.VISIBLE);
        product_buy_tv2.setVisibility(View.GONE);

        if (is_prototype_buy == 1) {
            product_buy_ll.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_buy));
            product_buy_tv.setEnabled(true);
        } else {
            product_buy_ll.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_nobuy));
            product_buy_tv.setEnabled(false);
        }
    }

    /**
     * Folds the parameter block, then stores each section's top minus the pinned bar height as its
     * scroll threshold. A section counts as reached when it meets the bar's lower edge: a top at
     * 1500 px with a 168 px bar gives 1332. Handler message 1 recomputes the detail and
     * recommendation thresholds once the fold animation ends.
     */
    private void setWighetHeigh() {
        setParamSize();

        show_goods_cmt_cl_y = show_goods_cmt_cl.getTop() - navHeight;
        show_goods_parameter_cl_y = show_goods_parameter_cl.getTop() - navHeight;
        show_goods_detail_cl_y = show_goods_detail_cl.getTop() - navHeight;

        show_goods_recommend_cl_y = show_goods_detail_rv.getBottom() - navHeight;

    }

    /**
     * Animates the parameter block's max height between its full measured height and 4 × 58 dp.
     * The full height is measured only once, on the first call. If the full height is 900 px and
     * 58 dp is 150 px, clFoldHeight is 300 and the folded height is 600. With no parameters it
     * does nothing.
     */
    private void setParamSize() {

        if (showGoodsParamAdapter.getItemCount() == 0)
            return;

        // The first call, from setWighetHeigh, turns isExpand to true, which selects the shrinking
        // animation.
        isExpand = !isExpand;
        show_goods_parameter_rv_cl.clearAnimation();
        int delta = 0;

        if (clOrigHeight == 0) {
            clOrigHeight = show_goods_parameter_rv_cl.getHeight();
            clFoldHeight = clOrigHeight - TWUtil.dpTopx(mContext, 58.0F) * 4;
        }

        if (isExpand) { //展开
            delta = -clFoldHeight;
            Glide.with(mContext).load(R.drawable.canshu_icon_zhankai).apply(requestOptions).into(show_goods_parameter_fold_iv);
        } else {//收起
            delta = clFoldHeight;
            Glide.with(mContext).load(R.drawable.canshu_icon_shouqi).apply(requestOptions).into(show_goods_parameter_fold_iv);
        }

        long duration = 500;

        final int deltaValue = delta;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // A negative delta shrinks the height from clOrigHeight down to clOrigHeight -
                // clFoldHeight; a positive delta grows it back over the same range.
                if (deltaValue < 0) {
                    show_goods_parameter_rv_cl.setMaxHeight((int) (clOrigHeight + (deltaValue * interpolatedTime)));
                } else {
                    show_goods_parameter_rv_cl.setMaxHeight((int) (clOrigHeight - deltaValue + (deltaValue * interpolatedTime)));
                }
            }
        };
        animation.setDuration(duration);
        show_goods_parameter_rv_cl.startAnimation(animation);
        // Message 1 recomputes the later sections' thresholds once the new height is in place.
        handler.sendEmptyMessageDelayed(1, duration);
    }

    /**
     * Fills the share card from sharePicInfo, the share prices and the brand code, and wires the
     * share-target buttons. The product bitmap and the QR code load asynchronously into fields and
     * views that the buttons read when tapped.
     */
    private void initPlayCard(View shareView) {
        FrameLayout frame_share_button = shareView.findViewById(R.id.frame_share_button);

        //分享图片
        Glide.with(ShowGoodsActivity.this).asBitmap()
                .load(imgSuorce)
                .apply(ImageLoaderConfig.requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        shareBitmap = resource;
                    }
                });

        TextView tvOldPrice = shareView.findViewById(R.id.tvOldPrice);
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // 商品图片
        ImageView share_pic_image = shareView.findViewById(R.id.share_pic_image);
        //品牌图片
        ImageView share_pic_brand = shareView.findViewById(R.id.share_pic_brand);
        //二维码
        ImageView vx_share_pic_qrcode = shareView.findViewById(R.id.iv_wx_share_pic_qrCode);
        //商品名称
        TextView share_pic_name = shareView.findViewById(R.id.share_pic_name);

        // 商品价格
        TextView share_pic_price = shareView.findViewById(R.id.share_pic_price);
        final LinearLayout share_pic_ll = (LinearLayout) shareView.findViewById(R.id.share_pic_ll);

        TextView tv_recommend_type = shareView.findViewById(R.id.tv_recommend_type);

        TextView tvPriceTxt = shareView.findViewById(R.id.tvPriceTxt);

        // 推荐类型
        tv_recommend_type.setText(recommendType);

        // 分享小程序码配置的页面和scene
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(page) && !TextUtils.isEmpty(scene)) {
            WXMiniProgramUtils.getInstance().getWXMiniProgramQRCode(accessToken, page, scene, new WXMiniProgramUtils.QRCodeCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    frame_share_button.setVisibility(View.VISIBLE);
                    vx_share_pic_qrcode.setImageBitmap(bitmap);
                }

                @Override
                public void onError(Response response) {

                }
            });
        }

        // The drawing cache lets the share buttons read the card as a bitmap for picture sharing
        // and saving.
        share_pic_ll.setDrawingCacheEnabled(true);

        //朋友
        shareView.findViewById(R.id.llShareWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picture share raises its TWBiz counter; onRestart reports the task once
                // that counter reaches 2.
                TWBiz.is_hy_share = TWBiz.is_hy_share + 1;
                ShareUtils.getInstance().sharePictureToWX(share_pic_ll.getDrawingCache());
                closeSharePopWindow();
            }
        });
        //朋友圈
        shareView.findViewById(R.id.llShareWxFriend).setOnClickListener(v -> {
            TWBiz.is_wc_share = TWBiz.is_wc_share + 1;
            ShareUtils.getInstance().sharePictureToWXPYQ(share_pic_ll.getDrawingCache());
            closeSharePopWindow();
        });
        //保存
        shareView.findViewById(R.id.llShareSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache bitmap is read from share_pic_ll before the window closes.
                Bitmap picture = share_pic_ll.getDrawingCache();
                closeSharePopWindow();
                if (picture != null && ImageUtils.save2Album(picture, "sampleshop", Bitmap.CompressFormat.JPEG) != null) {
                    MyToastUtils.showToastView("已保存至本地相册");
                }
            }
        });
        //小程序
        shareView.findViewById(R.id.llShareWxSmall).setOnClickListener(v -> {
            // The mini-program share needs the bitmap loaded above; until it arrives, the tap only
            // closes the window.
            if (shareBitmap != null) {
                ShareUtils.getInstance().shareWXMiniProgramToWX(ShowGoodsActivity.this,
                        shareBitmap, fullname, "", share_url, page, scene);
            }
            closeSharePopWindow();
        });
        //链接
        shareView.findViewById(R.id.llayout_share_picture_link).setOnClickListener(v -> {
            // The link share needs an H5 url from basic info; without one, the tap only closes the
            // window.
            if (curBasicGoodsInfoBean != null && MyStringUtils.isNotEmpty(curBasicGoodsInfoBean.getH5_url())) {
                ShareUtils.getInstance().shareLinkToWX(this,
                        imgSuorce, fullname, "示例品牌（sampleshop）家电产品百科，点击查询更多详情哦。",
                        curBasicGoodsInfoBean.getH5_url(), 0);
            }
            closeSharePopWindow();
        });
        //关闭分享
        frame_share_button.findViewById(R.id.share_layout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSharePopWindow();
            }
        });

        // 品牌logo
        switch (brand) {
            // Brand codes 1 to 4 each load a logo; any other code leaves the brand image
            // untouched.
            case 1:
                Glide.with(mContext).load(R.mipmap.brand_logo2).apply(requestOptions).into(share_pic_brand);
                break;
            case 2:
                Glide.with(mContext).load(R.drawable.brand_logo1).apply(requestOptions).into(share_pic_brand);
                break;
            case 3:
                Glide.with(mContext).load(R.drawable.brand_logo3).apply(requestOptions).into(share_pic_brand);
                break;
            case 4:
                Glide.with(mContext).load(R.drawable.brand_logo4).apply(requestOptions).into(share_pic_brand);
                break;
            default:
                break;
        }

        share_pic_name.setText(fullname);
        tvPriceTxt.setText("零售价：");
        // The retail price is shown first. If it is above the active price, compared at 2
        // decimals, the active price replaces it and the retail price is struck through: 2999
        // against 2599 shows 2599 with ¥2999 struck.
        if (MyMathUtils.isNotNullOrZero(shareOldPrice)) {
            share_pic_price.setText(shareOldPrice);
            tvOldPrice.setText("¥" + shareOldPrice);
        }
        if (MyMathUtils.bigCompareTo(shareOldPrice, shareActivePrice, 2) > 0) {
            if (TWBiz.Isdav == 1) {
                tvPriceTxt.setText("大V价：");
            } else {
                tvPriceTxt.setText("活动价：");
            }

            tvOldPrice.setVisibility(View.VISIBLE);
            share_pic_price.setText(shareActivePrice);
        } else {
            tvOldPrice.setVisibility(View.GONE);
        }


        TextView share_pic_reason_tv = shareView.findViewById(R.id.share_pic_reason_tv);
        RecyclerView share_pic_reason_rv = shareView.findViewById(R.id.share_pic_reason_rv);
        share_pic_reason_rv.setLayoutManager(new LinearLayoutManager(mContext));
        GoodsDetailSharePicRvAdapter sharePicRvAdapter = new GoodsDetailSharePicRvAdapter(mContext);
        share_pic_reason_rv.setAdapter(sharePicRvAdapter);
        ImageView share_pic_avatar = shareView.findViewById(R.id.share_pic_avatar);
        TextView tv_share_pic_member = shareView.findViewById(R.id.tv_share_pic_member);
        if (sharePicInfo != null) {
            share_pic_reason_tv.setText(sharePicInfo.getString("top_maidian"));

            String share_member = sharePicInfo.getString("share_member");
            // Accepts an optional sign and digits with an optional decimal part. With the length
            // check, an 11-character number has positions 3 to 7 masked, so 12345678901 becomes
            // 123*****901.
            String regex = "^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$";
            //判断手机号脱敏
            if (share_member.length() == 11 && share_member.matches(regex)) {
                StringBuffer phoneNumber = new StringBuffer(share_member);
                phoneNumber.replace(3, 8, "*****");
                share_member = phoneNumber.toString();
            }
            tv_share_pic_member.setText(share_member);

            Glide.with(mContext).load(sharePicInfo.getString("image_name")).apply(requestOptions).into(share_pic_avatar);

            List<TWDataInfo> infoList = (List<TWDataInfo>) sharePicInfo.get("maidian_list");
            if (infoList != null) {
                sharePicRvAdapter.setNewData(infoList);
            }
        }

        Glide.with(mContext).load(imgSuorce).apply(requestOptions).into(share_pic_image);
    }

    /**
     * Sets the window to null after dismissing it, so showSharePicture builds a new window around
     * a new card next time.
     */
    private void closeSharePopWindow() {
        if (sharePopWindow != null) {
            sharePopWindow.dissmiss();
            sharePopWindow = null;
        }
    }

    /**
     * Called after a GET_SHARE reply; the card is filled again on every show, so it uses the
     * newest sharePicInfo and share prices.
     */
    private void showSharePicture() {
        if (sharePopWindow == null) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            shareView = inflater.inflate(R.layout.diaog_product_details_share, null);
            initPlayCard(shareView);
            sharePopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//显示大小
                    .setView(shareView)
                    .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                    .enableBackgroundDark(true)
                    .create();
        }

        if (shareView != null) {
            initPlayCard(shareView);
        }

        sharePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    private void showDisCouponsPopWin() {
        initDisCouponsPopWin();
    }

    /**
     * Inflates the coupon pop-up once. The newer-coupon list appears only if couponBeanList
     * already has items, so getBasicInfo must fill that list first. Both close and confirm apply
     * the choice: chooseCoupon updates the hints and ids, then the price is requested again with
     * those ids.
     */
    private void initDisCouponsPopWinView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        disCouponsPWView = inflater.inflate(R.layout.show_goods_coup_list_view, null);
        tv_top_tips = disCouponsPWView.findViewById(R.id.tv_top_tips);
        tv_all_select = disCouponsPWView.findViewById(R.id.tv_all_select);

        pop_new_coupon_cl = disCouponsPWView.findViewById(R.id.pop_new_coupon_cl);
        if (couponBeanList != null && couponBeanList.size() > 0) {
            pop_new_coupon_cl.setVisibility(View.VISIBLE);
            pop_new_coupon_rl = disCouponsPWView.findViewById(R.id.pop_new_coupon_rl);
            pop_new_coupon_rl.setLayoutManager(new LinearLayoutManager(mContext));
            newCouponRvAdapter = new ShowGoodsNewCouponRvAdapter(mContext, handler);
            pop_new_coupon_rl.setAdapter(newCouponRvAdapter);
            newCouponRvAdapter.setNewData(couponBeanList);

        } else {
            pop_new_coupon_cl.setVisibility(View.GONE);
        }

        disCouponsPWView.findViewById(R.id.im_close).setOnClickListener(v -> {

            chooseCoupon();

            getPirceInfo(false);

            disCouponsPW.dissmiss();
        });

        disCouponsPWView.findViewById(R.id.tv_sumber_coups).setOnClickListener(v -> {
            chooseCoupon();

            getPirceInfo(false);

            disCouponsPW.dissmiss();
        });
    }

    private void initDisCouponsPopWin() {
        // The window is built on first show around the view inflated earlier, so disCouponsPWView
        // must already exist; getBasicInfo creates it whenever it shows the coupon row.
        if (disCouponsPW == null) {
            disCouponsPW = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//显示大小
                    .setView(disCouponsPWView)
                    .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                    .enableBackgroundDark(true)
                    .create();
        }

        disCouponsPW.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Collects every chosen member coupon across the groups into tempMemberCouponBeanList and
     * tempMemberCouponIds and sums their discounts exactly with BigDecimal, so chosen 30 and 50
     * give "80". Both lists are cleared first, so repeated calls never add the same coupon twice.
     */
    private void getSelectedCoupon() {
        // 清空之前数据
        tempMemberCouponBeanList.clear();
        tempMemberCouponIds.clear();
        discount_price = "0";

        // 初始状态下优惠券总价
        BigDecimal bigDecimal = new BigDecimal(0);

        for (int m = 0; m < couponAddBeanList.size(); m++) {
            // 优惠券
            CouponAddBean couponAddBean = couponAddBeanList.get(m);
            if (couponAddBean.getCouponBeanList() != null && couponAddBean.getCouponBeanList().size() > 0) {
                for (MemberCouponBean memberCouponBean : couponAddBean.getCouponBeanList()) {
                    if (memberCouponBean.getChoose() == 1) {
                        tempMemberCouponBeanList.add(memberCouponBean);
                        // 将选中的优惠券信息保存
                        TWDataInfo twDataInfo = new TWDataInfo();
                        twDataInfo.put("id", memberCouponBean.getId());
                        tempMemberCouponIds.add(twDataInfo);

                        bigDecimal = bigDecimal.add(new BigDecimal(memberCouponBean.getDiscount_price()));
                    }
                }
            }
        }

        discount_price = bigDecimal.toString();
    }

    // 优惠券总价(实时变化)
    private String allDiscount() {
        //初始默认值
        String discountPrice = "0";
        // 优惠券为空？
        if (TWTempUtil.isNullOrZero(discount_price)) {
            // Pop-up total: the member coupon sum plus the selected newer coupon's value, so 80
            // and 20 give 100; with a zero member sum, only the newer coupon value is returned.
            discountPrice = getSelectedNewerCouponsPrice();
        } else {
            discountPrice = TWTempUtil.plusStringNum(discount_price, getSelectedNewerCouponsPrice());
        }
        return MyMathUtils.subZero(discountPrice);
    }

    /**
     * Writes the chosen-coupon count and total in the pop-up header. The newer coupon adds at most
     * one to the count, since getNewerCoupons returns 0 or 1: two member coupons plus a claimed
     * newer coupon show 3.
     */
    private void showAllDiscount() {

        if (tempMemberCouponIds.size() > 0) {
            // 优惠券选中状态信息
            if (isSelectNewerCoupons()) {
                tv_top_tips.setText(getResources().getString(R.string.pop_coups_top_tips).replace("{0}", "" + (tempMemberCouponIds.size() + +getNewerCoupons())));
            } else {
                tv_top_tips.setText(getResources().getString(R.string.pop_coups_top_tips).replace("{0}", "" + tempMemberCouponIds.size()));
            }

            tv_all_select.setText(rmb + MyMathUtils.subZero(allDiscount()));
        } else {
            if (isSelectNewerCoupons()) {
                tv_top_tips.setText(getResources().getString(R.string.pop_coups_top_tips).replace("{0}", "1"));
                tv_all_select.setText(rmb + MyMathUtils.subZero(allDiscount()));
            } else {
                tv_top_tips.setText(getResources().getString(R.string.pop_coups_top_tips).replace("{0}", "0"));
                tv_all_select.setText(rmb + 0);
            }
        }
    }

    /**
     * Sets the coupon row for newer coupons only. A claimed coupon shows its value and the used
     * text; otherwise the hint carries the total of the unclaimed coupons. With an empty
     * couponBeanList neither branch runs and the row is left unchanged.
     */
    private void chooseNewerCoupon() {
        // 新人券选中？
        if (isSelectNewerCoupons()) {
            // 按钮显示
            tv_use_tips.setVisibility(View.VISIBLE);

            show_goods_coups_tv1.setText(getSelectedNewerCouponsPrice() + "元");
            show_goods_coups_tv3.setText(getResources().getString(R.string.goods_info34));


        } else if (noSelectNewerCoupons()) {
            String show_goods_no_use_coups_tips = getResources().getString(R.string.goods_info33);
            // 按钮隐藏
            tv_use_tips.setVisibility(View.GONE);
            show_goods_coups_tv2.setText(show_goods_no_use_coups_tips.replace("{0}", getNewerCouponsPrice()));
            show_goods_coups_tv3.setText(getResources().getString(R.string.goods_info32));
        }
    }

    /**
     * Recollects the chosen ids and sum, then writes the coupon row. When the chosen count equals
     * the group count, the total shows, with a hint for any unclaimed newer coupons. Otherwise the
     * hint shows what the remaining group would add, using the server-chosen coupons remembered in
     * memberCouponBeanTwo and memberCouponBeanThree. It ends by recomputing buy_price.
     */
    private void chooseCoupon() {
        // 获取优惠券下单信息
        getSelectedCoupon();
        String show_goods_no_use_coups_tips = getResources().getString(R.string.goods_info33);
        // With no groups it returns here, before buy_price is recomputed.
        if (couponAddBeanList.size() == 0) {
            return;
        } else if (couponAddBeanList.size() == tempMemberCouponBeanList.size()) {// 说明全部选中
            // 优惠券优先展示
            if (noSelectNewerCoupons()) {        // 选中活动劵未选中新人劵
                // The total line is filled only when the total is above zero.
                if (new BigDecimal(allDiscount()).compareTo(BigDecimal.ZERO) > 0) {
                    show_goods_coups_tv1.setText(allDiscount() + "元");
                }
                show_goods_coups_tv2.setText(show_goods_no_use_coups_tips.replace("{0}", getNewerCouponsPrice()));
                show_goods_coups_tv3.setText(getResources().getString(R.string.goods_info32));
            } else {        // 活动劵与新人劵都选中
                show_goods_coups_tv1.setText(allDiscount() + "元");
                show_goods_coups_tv2.setText("");
                show_goods_coups_tv3.setText(getResources().getString(R.string.goods_info34));
            }

        } else {        // 没有全部选中
            String couPrice = "0";
            // With a single group, the hint uses that group's pre-chosen coupon, the type 2 one
            // first.
            if (couponAddBeanList.size() == 1) {
                if (memberCouponBeanTwo != null) {
                    couPrice = memberCouponBeanTwo.getDiscount_price();
                } else if (memberCouponBeanThree != null) {
                    couPrice = memberCouponBeanThree.getDiscount_price();
                }

            } else if (couponAddBeanList.size() == 2) {

                // Two groups with nothing chosen: the hint adds both pre-chosen values, so 100 +
                // 50 gives 150. With one group chosen, the loop picks the other group's pre-chosen
                // value.
                if (tempMemberCouponBeanList.size() == 0
                        && memberCouponBeanTwo != null
                        && memberCouponBeanThree != null) {

                    couPrice = TWTempUtil.plusStringNum(memberCouponBeanTwo.getDiscount_price(),
                            memberCouponBeanThree.getDiscount_price());
                } else {
                    for (CouponAddBean couponAddBean : couponAddBeanList) {
                        // 优惠券为空？
                        if (couponAddBean.getCouponBeanList() != null && couponAddBean.getCouponBeanList().size() > 0) {
                            // 优惠券信息
                            for (MemberCouponBean memberCouponBean : couponAddBean.getCouponBeanList()) {
                                // 优惠券选中？
                                if (memberCouponBean.getChoose() == 1) {
                                    if (memberCouponBean.getCoupon_type() == 2) {
                                        if (memberCouponBeanThree != null) {
                                            couPrice = memberCouponBeanThree.getDiscount_price();
                                        }
                                    }
                                    if (memberCouponBean.getCoupon_type() == 3) {
                                        if (memberCouponBeanTwo != null) {
                                            couPrice = memberCouponBeanTwo.getDiscount_price();
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            show_goods_coups_tv1.setText(allDiscount() + "元");
            // When newer coupons remain unclaimed, the hint amount adds the selected newer coupon
            // value to couPrice before formatting.
            if (noSelectNewerCoupons()) {
                show_goods_coups_tv2.setText(show_goods_no_use_coups_tips.replace("{0}", MyMathUtils.subZero(TWTempUtil.plusStringNum(couPrice, getSelectedNewerCouponsPrice()))));

            } else {
                show_goods_coups_tv2.setText(show_goods_no_use_coups_tips.replace("{0}", MyMathUtils.subZero(couPrice)));
            }
            show_goods_coups_tv3.setText(getResources().getString(R.string.goods_info32));
        }

        //金额重新计算
        setAfterCounponPrice(discount_price);
    }

    private void setAfterCounponPrice(String discount_price) {
        // Computes buy_price = curPrice - member coupon sum - selected newer value, so 999 - 100 -
        // 20 = 879. For is_common, is_parters and isdav products this happens only while the
        // discount line is visible, and a zero result hides the line and sets buy_price to "0".
        // isafersale products only update buy_price. Other products leave buy_price unchanged.
        if (is_common == 1 || is_parters == 1 || isdav == 1) {
            // 是否已显示券前价格？
            if (show_goods_discount_price_ll.getVisibility() == View.VISIBLE) {
                // 优惠券后实付金额
                String actullyPay = TWTempUtil.minusStringNum(curPrice, discount_price);
                if (couponBeanList != null && couponBeanList.size() > 0) {
                    // 减去选中的新人券
                    actullyPay = TWTempUtil.minusStringNum(actullyPay, getSelectedNewerCouponsPrice());
                }
                if (!TWTempUtil.isNullOrZero(actullyPay)) {
                    show_goods_price_orig_tv.setText(actullyPay);
                    buy_price = actullyPay;
                } else {
                    show_goods_discount_price_ll.setVisibility(View.GONE);
                    buy_price = "0";
                }
            }
        } else if (isafersale == 1) {

            String actullyPayPrice = TWTempUtil.minusStringNum(curPrice, discount_price);
            if (couponBeanList != null && couponBeanList.size() > 0) {
                actullyPayPrice = TWTempUtil.minusStringNum(actullyPayPrice, getSelectedNewerCouponsPrice());
            }

            if (!TWTempUtil.isNullOrZero(actullyPayPrice)) {
                buy_price = actullyPayPrice;
            } else {
                buy_price = "0";
            }
        }
    }

    // 是否购买新人券
    private boolean isSelectNewerCoupons() {
        // True when any newer coupon is claimed (is_used 1); false for a null or empty list.
        boolean result = false;
        if (couponBeanList != null && couponBeanList.size() > 0) {
            for (int i = 0; i < couponBeanList.size(); i++) {
                if (couponBeanList.get(i).getIs_used() == 1) {
                    result = true;
                }
            }
        }
        return result;
    }

    // 是否不购买新人券
    private boolean noSelectNewerCoupons() {
        // True when any newer coupon is unclaimed (is_used 0); with a mixed list, both this and
        // isSelectNewerCoupons return true.
        boolean result = false;
        if (couponBeanList != null && couponBeanList.size() > 0) {
            for (int i = 0; i < couponBeanList.size(); i++) {
                if (couponBeanList.get(i).getIs_used() == 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    // 得到所有新人券钱
    private String getNewerCouponsPrice() {
        // Sums the values of the unclaimed newer coupons, so unclaimed 10 and 20 give 30.
        String result = "0";
        if (couponBeanList != null && couponBeanList.size() > 0) {
            for (int i = 0; i < couponBeanList.size(); i++) {
                if (couponBeanList.get(i).getIs_used() == 0) {
                    result = MyMathUtils.subZero(TWTempUtil.plusStringNum(result, couponBeanList.get(i).getCoupon_discount_price()));
                }
            }
        }
        return result;
    }

    // 所有已经选的新人券值 只能单选
    private String getSelectedNewerCouponsPrice() {
        // Returns one claimed coupon's value, not a sum: the running value is replaced whenever
        // TWTempUtil.compareStringNum returns false for it and the next claimed value.
        String result = "0";
        if (couponBeanList != null && couponBeanList.size() > 0) {
            for (int i = 0; i < couponBeanList.size(); i++) {
                if (couponBeanList.get(i).getIs_used() == 1) {
                    if (!TWTempUtil.compareStringNum(result, couponBeanList.get(i).getCoupon_discount_price())) {
                        result = MyMathUtils.subZero(couponBeanList.get(i).getCoupon_discount_price());
                    }
                }
            }
        }
        return result;
    }

    // 是否存在已选中新人券
    private int getNewerCoupons() {
        // 0 or 1; showAllDiscount adds it to the member coupon count.
        int result = 0;
        if (couponBeanList != null && couponBeanList.size() > 0) {
            for (int i = 0; i < couponBeanList.size(); i++) {
                if (couponBeanList.get(i).getIs_used() == 1) {
                    result = 1;
                    break;
                }
            }
        }
        return result;
    }

    // 设置购买数量
    private void SetCount() {
        // Recomputes the buy pop-up's total and income tip from the counter. The price is the
        // activity price, else buy_price if non-zero, else curPrice. With a claimed newer coupon
        // and a quantity above 1 the total is (price + coupon) × qty - coupon: price 100, coupon
        // 20 and qty 3 give 120 × 3 - 20 = 340.
        String share_counts2 = getResources().getString(R.string.send_counts2);// {0}件
        String str_price = "";
        if (active_type > 0) {
            str_price = active_price;
        } else if (!TWTempUtil.isNullOrZero(buy_price)) {
            str_price = buy_price;
        } else {
            str_price = curPrice;
        }
        // An empty counter is treated as 1.
        number = TWUtil.nvlString(input.getText().toString());
        if (number.equals("")) {
            number = "1";
        }
        String mulResult = MyMathUtils.bigMultiply(str_price, number); // 未使用任何券的总价格
        String newerCouponsPrice = this.getSelectedNewerCouponsPrice();
        if (MyMathUtils.isNotNullOrZero(newerCouponsPrice)) {
            if (MyMathUtils.bigCompareTo(number, "1", 0) > 0) { // 购买数量大于1才使用新人券
                mulResult = MyMathUtils.bigSubtract(MyMathUtils.bigMultiply(MyMathUtils.bigAdd(str_price, newerCouponsPrice), number), newerCouponsPrice); // 使用新人券再次计算总计
            }
        }
        money_info.setText(mulResult);  // 总价格
        name_sp_count.setText(share_counts2.replace("{0}", number));// 数量

        // The income tip shows only with a non-zero estimated_revenue, outside group_buy, and
        // without share_id. The amount is quantity × estimated_revenue, so 2 × 15.5 gives 31.0.
        if (!TWTempUtil.isNullOrZero(estimated_revenue) && group_buy != 1 && !MyStringUtils.isNotEmpty(share_id)) {
            show_goods_buy_pw_income_price_ll.setVisibility(View.VISIBLE);
            show_goods_buy_pw_income_tips_tv.setVisibility(View.VISIBLE);
            BigDecimal money = new BigDecimal(number).multiply(new BigDecimal(estimated_revenue));
            // Products with self_support 1 get one of two tip texts depending on the product
            // flags; all others get the return tip.
            if (self_support == 1) { // 自营产品
                if (is_add_value == 1 || is_old_for_new == 1 || is_sell_well == 1) {
                    String tipStr = getResources().getString(R.string.goods_info38);
                    show_goods_buy_pw_income_tips_tv.setText(tipStr.replace("{0}", money.toString()));
                } else {
                    String tipStr = getResources().getString(R.string.goods_info37);
                    show_goods_buy_pw_income_tips_tv.setText(tipStr.replace("{0}", money.toString()));
                }
            } else {
                String tipStr = getResources().getString(R.string.goods_back_tip);
                show_goods_buy_pw_income_tips_tv.setText(tipStr.replace("{0}", money.toString()));
            }
            show_goods_buy_pw_income_price_tv.setText(money.toString() + "元");
        } else {
            show_goods_buy_pw_income_price_ll.setVisibility(View.GONE);
            show_goods_buy_pw_income_tips_tv.setVisibility(View.GONE);
        }

    }


    // 配送区域判断库存，设置背景色
    private void setStock(int isStock) {
        // Sets the buttons from a stock value. An unsupported address or a value of exactly 0
        // disables both. Otherwise issalesman or is_peofession products become buy-only,
        // prototypes use the prototype button, and all others get both buttons.
        if (addressSupport == 1) {
            if (isStock == 0) { // 不供货
                setCannotBuyAndToCart();
            } else { // 是样品否
                if (is_prototype == 1) { // 是样品
                    if (issalesman == 1 || is_peofession == 1) {
                        setBugAndAddCar(3, true, null, 0);
                    } else {
                        setPrototypeState();
                    }
                } else {
                    if (issalesman == 1 || is_peofession == 1) {
                        setBugAndAddCar(3, true, null, 0);
                    } else {
                        setCanBuyAndToCart();
                    }
                }
            }
        } else {
            setCannotBuyAndToCart();
        }
    }

    // 设置可以购买,可以加入购物车
    private void setCanBuyAndToCart() {
        // Products whose basic info has is_peofession above 0 keep their buy-only state and are
        // left alone here.
        if (curBasicGoodsInfoBean != null && curBasicGoodsInfoBean.getIs_peofession() > 0) {
            return;
        }
        choose_goods_to_car.setBackground(getResources().getDrawable(R.drawable.fillet_show_goods_add_cart));
        choose_goods_to_car.setEnabled(true);
        if (hideCarButton()) {
            choose_goods_to_buy.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_buy));
        } else {
            choose_goods_to_buy.setBackground(getResources().getDrawable(R.drawable.fillet_show_goods_buy));
        }
        product_buy_ll.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_buy));
        choose_goods_to_buy.setEnabled(true);
    }


    //设置不可以购买,不可以加入购物车
    private void setCannotBuyAndToCart() {
        // Also the starting state set by initData before stock and prices are known.
        choose_goods_to_car.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_add_car_no));
        choose_goods_to_car.setEnabled(false);
        if (hideCarButton()) {
            choose_goods_to_buy.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_nobuy));
        } else {
            choose_goods_to_buy.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_tobuy_no));
        }
        product_buy_ll.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_nobuy));
        choose_goods_to_buy.setEnabled(false);
    }

    /**
     * The dialog is built once and shares addressBeanList. Its OK action opens address management
     * with request code 1008, whose result reloads the list. Choosing an address makes it the
     * receiver, assumes supply (addressSupport 1) and recomputes the stock display.
     */
    private void showAddressManagerDialog() {
        if (addressManagerDialog == null) {
            addressManagerDialog = new AddressManagerDialog(this, addressBeanList);
            addressManagerDialog.setClickListener(new AddressManagerDialog.ClickListenerInterface() {
                @Override
                public void doOK() {
                    Bundle bundle = new Bundle();
                    ActivityUtils.startActivityForResult(bundle, activity, MyDeliverListActivity.class, 1008);
                }

                @Override
                public void doSelect(int position) {
                    if (addressBeanList.size() > position) {
                        AddressBean addressBean = addressBeanList.get(position);
                        receiverid = addressBean.getId();
                        show_goods_send_to.setText(addressBean.getAreaname() + addressBean.getAddress());
                        addressSupport =1;
                        setCurStock();
                    }
                }
            });
        }
        addressManagerDialog.show();
    }


    //  设置是否可以购买
    private void setBugAndAddCar(int level, boolean issupply, String name, int isneigou) {
        // Button state by level: 3 is buy-only; 5 is for activities, where issupply picks either
        // the normal buttons or one disabled button showing name when given; 6 enables add-to-cart
        // only. An address without support disables both buttons at every level.
        if (addressSupport == 1) {
            if (level == 3) {// 可以购买
                if (hideCarButton()) {
                    choose_goods_to_buy.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_buy));
                } else {
                    choose_goods_to_buy.setBackground(getResources().getDrawable(R.drawable.fillet_show_goods_buy));
                }
                choose_goods_to_buy.setEnabled(true);
                choose_goods_to_car.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_add_car_no));
                choose_goods_to_car.setEnabled(false);
            } else if (level == 5) {// 状态显示不上柜
                if (issupply) {
                    adress_stock_tv.setText(getResources().getString(R.string.goods_info16));
                    adress_stock_tv2.setText(getResources().getString(R.string.goods_info17));
                    setCanBuyAndToCart();
                } else {
                    adress_stock_tv.setText(getResources().getString(R.string.not_sp));
                    adress_stock_tv2.setText("");
                    choose_goods_to_buy.setVisibility(View.GONE);
                    choose_goods_to_car.setVisibility(View.GONE);
                    product_buy_ll.setVisibility(View.VISIBLE);
                    if (name != null && !name.equals("")) {
                        product_buy_tv.setVisibility(View.GONE);
                        product_buy_tv2.setVisibility(View.VISIBLE);
                        product_buy_tv2.setText(name);
                        product_buy_tv2.setGravity(Gravity.CENTER);
                        product_buy_tv2.setOnClickListener(null);
                        product_buy_ll.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_nobuy));
                    } else {
                        product_buy_tv2.setVisibility(View.GONE);
                        product_buy_tv.setVisibility(View.VISIBLE);
                        product_buy_tv.setGravity(Gravity.CENTER);
                        product_buy_tv.setEnabled(false);
                        product_buy_ll.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_nobuy));
                    }
                }
            } else if (level == 6) {// 可以加入购物车
                choose_goods_to_car.setBackground(getResources().getDrawable(R.drawable.fillet_show_goods_add_cart));
                choose_goods_to_car.setEnabled(true);
            }
        } else {
            setCannotBuyAndToCart();
        }
    }

    /**
     * 设置显示是否收藏
     */
    private void setFlollow(int isFollow) {
        // 0 shows the outline follow icon and any other value the selected one; bounds are set
        // because setCompoundDrawables draws with the drawable's own bounds.
        if (isFollow == 0) {
            collect_drawable = getResources().getDrawable(R.mipmap.tab_icon_shoucang_normal2);
            collect_drawable.setBounds(0, 0, collect_drawable.getMinimumWidth(), collect_drawable.getMinimumHeight());
            show_goods_collect_ll.setCompoundDrawables(null, collect_drawable, null, null);
        }else{
            collect_drawable = getResources().getDrawable(R.mipmap.tab_icon_shoucang_selected2);
            collect_drawable.setBounds(0, 0, collect_drawable.getMinimumWidth(), collect_drawable.getMinimumHeight());
            show_goods_collect_ll.setCompoundDrawables(null, collect_drawable, null, null);
        }

    }

    /*
     * 设置运费
     */
    public void setFreight(String freight) {
        // The freight string is parsed as a float: "0" or "0.00" shows the free-shipping text, any
        // other value the currency symbol plus the given string.
        if (Float.parseFloat(freight) == 0) {
            String _freight = getResources().getString(R.string.car_send_money_no);
            show_goods_freight.setText(getResources().getString(R.string.sds_zt2) + _freight);
        } else {
            CharSequence _freight = rmb + freight;
            show_goods_freight.setText(getResources().getString(R.string.sds_zt2) + _freight);
        }
    }

    /**
     * Refreshes the pop-up's contents before showing it; the window is created once, around the
     * buyView that initBuyPopWinView inflated.
     */
    private void showBuyPopWin() {
        initBuyPopWinData();

        if (buyPW == null) {
            buyPW = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                    .setView(buyView)
                    .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                    .enableBackgroundDark(true)
                    .create();
        }
        buyPW.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);// 显示在底部
    }

    /**
     * Inflates the buy pop-up once, from initUI, and binds its views to the fields that SetCount,
     * onClick and doProcessing read. The counter starts at 1, and plus, minus, add-to-cart and buy
     * all go through this activity's onClick.
     */
    private void initBuyPopWinView() {
        buyView = LayoutInflater.from(this).inflate(R.layout.shoppinglist_pop, null);

        // 商品头像
        icon_image = (ImageView) buyView.findViewById(R.id.iview_head_icon2);
        // 关闭
        ImageView icon_close = buyView.findViewById(R.id.icon_close);
        RelativeLayout add_iview = (RelativeLayout) buyView.findViewById(R.id.add_iview);
        RelativeLayout minus_iview = (RelativeLayout) buyView.findViewById(R.id.minus_iview);
        show_goods_buy_pw_income_price_tv = (TextView) buyView.findViewById(R.id.show_goods_buy_pw_income_price_tv);
        show_goods_buy_pw_income_tips_tv = (TextView) buyView.findViewById(R.id.show_goods_buy_pw_income_tips_tv);

        show_goods_buy_pw_income_price_ll = (LinearLayout) buyView.findViewById(R.id.show_goods_buy_pw_income_price_ll);
        name_sp_count = buyView.findViewById(R.id.name_sp_count);
        // 商品名称
        name_info = buyView.findViewById(R.id.name_sp_deatil);
        // 商品名称
        name_info2 = buyView.findViewById(R.id.name_sp_deatil2);
        // 价格
        money_info = buyView.findViewById(R.id.pay_for_money);
        add_goods_to_car = (TextView) buyView.findViewById(R.id.add_goods_to_car);
        direct_buy_goods = (TextView) buyView.findViewById(R.id.direct_buy_goods);
        input = (TextView) buyView.findViewById(R.id.number_sl);
        input.setText("1");
        input.setOnClickListener(this);

        tv_namesp1 = buyView.findViewById(R.id.tv_namesp1);

        // 关闭弹窗
        icon_close.setOnClickListener(v -> {
            buyPW.dissmiss();
        });
        // 加
        add_iview.setOnClickListener(this);
        // 减
        minus_iview.setOnClickListener(this);
        // 加入购物车
        add_goods_to_car.setOnClickListener(this);
        // 直接购买
        direct_buy_goods.setOnClickListener(this);
    }


    /**
     * The first opening only defaults number to "1"; later openings put the last quantity back in
     * the counter. isnow_not chooses the action button: 0 shows add-to-cart, anything else shows
     * buy. SetCount then recomputes the total. Names longer than 10 characters are split, so 14
     * characters give 10 and 4.
     */
    private void initBuyPopWinData() {
        if (first_time == 0) {
            if (number.equals("")) {
                number = "1";
            }
            first_time = 1;

        } else {
            money_info.setText(curPrice);
            input.setText(number);
        }


        if (isnow_not == 0) {
            add_goods_to_car.setVisibility(View.VISIBLE);
            direct_buy_goods.setVisibility(View.GONE);

        } else {
            add_goods_to_car.setVisibility(View.GONE);
            direct_buy_goods.setVisibility(View.VISIBLE);
        }

        if (delivery_type.equals("0")) {
            tv_namesp1.setText(getResources().getString(R.string.buy_sls));
        }

        SetCount();
        if (MyStringUtils.isNotEmpty(imgSuorce)) {
            Glide.with(mContext).load(imgSuorce)
                    .apply(requestOptions)
                    .into(icon_image);
        }
        if (MyStringUtils.isNotEmpty(fullname)) {
            if (fullname.length() > 10) {
                name_info.setText(fullname.substring(0, 10)); //显示商品名称 超过10字时分两行显示
                name_info2.setText(fullname.substring(10));
            } else {
                name_info.setText(fullname); //显示商品名称
            }
        }

    }

    /**
     * Shows the share-task reward; the first three characters of the filled text are coloured red.
     */
    private void showShareMissionDialog(String strAdd) {
        partnerBuilder = new AlertDialog.Builder(this, R.style.cycleDialog); //先得到构造器
        View layout = LayoutInflater.from(this).inflate(R.layout.show_share_mission_dialog, null);
        layout.findViewById(R.id.show_partner_dialog_tv).setOnClickListener(v -> {
            partnerDialog.dismiss();
        });
        TextView tv = layout.findViewById(R.id.show_partner_dialog_num);
        String strVal = getResources().getString(R.string.check_in30).replace("{0}", strAdd);
        SpannableString spanner = new SpannableString(strVal);
        spanner.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spanner);
        partnerBuilder.setView(layout); //设置对话框布局
        partnerDialog = partnerBuilder.show();
    }

    //endregion ==========================================================
    //endregion ==========================================================

    private void showShare() {
        // Shows the share preview with its price breakdown; on confirm it rebuilds shareInfo and
        // runs GET_SHARE. It also sets the share card prices: shareOldPrice starts as curPrice,
        // and shareActivePrice comes from a chosen coupon, the activity price, or curPrice minus
        // both coupon values.
        share_builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.product_dialog, null);

        share_builder.setView(view);
        share_dialog = share_builder.show();


        LinearLayout product_discount_ll1 = (LinearLayout) view.findViewById(R.id.product_discount_ll1);
        LinearLayout product_discount_ll2 = (LinearLayout) view.findViewById(R.id.product_discount_ll2);
        LinearLayout product_discount_ll3 = (LinearLayout) view.findViewById(R.id.product_discount_ll3);

        TextView product_discount_tv1 = (TextView) view.findViewById(R.id.product_discount_tv1);
        TextView product_discount_tv2 = (TextView) view.findViewById(R.id.product_discount_tv2);
        TextView product_discount_tv2t = (TextView) view.findViewById(R.id.product_discount_tv2t);
        TextView product_discount_tv3 = (TextView) view.findViewById(R.id.product_discount_tv3);
        TextView product_discount_tv3t = (TextView) view.findViewById(R.id.product_discount_tv3t);
        ImageView product_content_iv = (ImageView) view.findViewById(R.id.product_content_iv);
        TextView product_content_tv1 = (TextView) view.findViewById(R.id.product_content_tv1);
        TextView product_content_tv2 = (TextView) view.findViewById(R.id.product_content_tv2);
        TextView show_goods_share_tip_tv1 = (TextView) view.findViewById(R.id.show_goods_share_tip_tv1);
        TextView show_goods_share_tip_tv2 = (TextView) view.findViewById(R.id.show_goods_share_tip_tv2);

        if (MyStringUtils.isNotEmpty(imgSuorce)) {
            Glide.with(mContext).load(imgSuorce).apply(requestOptions).into(product_content_iv);
        }
        product_content_tv1.setText(fullname);
        product_content_tv2.setText(rmb + curPrice);

        shareOldPrice = curPrice;

        float price1 = 0;
        float price2 = 0;

        // shareInfo is built here, but the confirm button replaces it with the fields that are
        // actually sent.
        shareInfo = null;
        shareInfo = new TWDataInfo();
        shareInfo.put("pro_id", productid);
        shareInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
        shareInfo.put("price", curPrice);

        // 好友返、分享赚提示
        if (!TWTempUtil.isNullOrZero(estimated_revenue) && isdav == 0 && TWBiz.iskol == 0 && is_old_for_new == 0) {
            if (self_support != 1) {
                show_goods_share_tip_tv1.setText("[好友返]确认收货七天后，将自动转为可提收益哟");
                show_goods_share_tip_tv2.setText("[分享赚]确认收货七天后，将自动转为可提收益哟");
            }

            show_goods_share_tip_tv1.setVisibility(View.VISIBLE);
            show_goods_share_tip_tv2.setVisibility(View.VISIBLE);
        }

        // Only the coupons collected by getSelectedCoupon are listed; types 2 and 3 each fill
        // their own line and each sets shareActivePrice to its own value.
        if (tempMemberCouponBeanList.size() > 0) {
            for (MemberCouponBean memberCouponBean : tempMemberCouponBeanList) {
                int type = memberCouponBean.getCoupon_type();

                // 优惠券类型 2
                if (type == 2) {
                    String discount_price = memberCouponBean.getDiscount_price();
                    price1 = Float.parseFloat(discount_price);
                    product_discount_ll1.setVisibility(View.VISIBLE);
                    product_discount_tv1.setText(rmb + discount_price);
                    shareActivePrice = discount_price;
                }

                // 优惠券类型 3
                if (type == 3) {
                    String discount_price = memberCouponBean.getDiscount_price();
                    price2 = Float.parseFloat(discount_price);
                    product_discount_ll2.setVisibility(View.VISIBLE);
                    product_discount_tv2.setText(rmb + discount_price);
                    product_discount_tv2t.setText(getResources().getString(R.string.text_s_13));
                    if (is_add_value == 1 || is_old_for_new == 1 || is_sell_well == 1) {
                        product_discount_tv2t.setText(mContext.getString(R.string.after_service28));
                    }
                    shareActivePrice = discount_price;
                }
            }
        }

        // 活动价
        if (active_type > 0) {
            product_discount_ll1.setVisibility(View.GONE);
            product_discount_ll2.setVisibility(View.GONE);
            product_discount_ll3.setVisibility(View.VISIBLE);
            product_discount_tv3t.setText(getResources().getString(R.string.text_s_16));
            product_discount_tv3.setText(rmb + TWTempUtil.getStringNumDelete0(active_price));
            shareActivePrice = active_price;
        }
        else {

            // Without an activity, the price after both coupon values is computed in float, so
            // 1999 - 100 - 50 = 1849 fills the third line and becomes shareActivePrice; a result
            // of 0 or less adds no line.
            float price = Float.parseFloat(curPrice);

            // 当前价格减去优惠券面额
            float discount = price - price1 - price2;
            if (discount > 0) {
                product_discount_ll3.setVisibility(View.VISIBLE);
                if (issalesman == 1) {
                    product_discount_tv3t.setText(getResources().getString(R.string.text_s_12));
                    product_discount_tv3.setText(rmb + TWTempUtil.getStringNumDelete0(discount + ""));
                } else {
                    product_discount_tv3t.setText(getResources().getString(R.string.text_s_11));
                    product_discount_tv3.setText(rmb + TWTempUtil.getStringNumDelete0(discount + ""));
                }

                shareActivePrice = TWTempUtil.getStringNumDelete0(discount + "");
            }

            // isqunzhu products show org_price as the old price and curPrice as the new one
            // instead of the coupon line.
            if (isqunzhu == 1) {
                LinearLayout product_content_ll = (LinearLayout) view.findViewById(R.id.product_content_ll);
                TextView product_content_tv3 = (TextView) view.findViewById(R.id.product_content_tv3);

                product_content_tv3.setText(rmb + curPrice);
                product_content_ll.setVisibility(View.VISIBLE);
                product_discount_ll3.setVisibility(View.GONE);
                product_content_tv2.setText(rmb + org_price);

                shareOldPrice = org_price;
                shareActivePrice = curPrice;
            }

            // 群主或合伙人 展示好友返金额
            if ((isqunzhu == 1 || is_parters == 1) && !TWTempUtil.isNullOrZero(haoyou_revenue_price)) {
                LinearLayout product_discount_ll4 = (LinearLayout) view.findViewById(R.id.product_discount_ll4);
                TextView product_discount_tv4 = (TextView) view.findViewById(R.id.product_discount_tv4);

                product_discount_ll4.setVisibility(View.VISIBLE);
                product_discount_tv4.setText(rmb + TWTempUtil.getStringNumDelete0(haoyou_revenue_price));
            }
        }

        ((TextView) view.findViewById(R.id.product_dialog_tv1))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share_dialog.dismiss();
                    }
                });

        ((TextView) view.findViewById(R.id.product_dialog_tv2))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm body carries the activity price while an activity is active,
                        // otherwise curPrice.
                        shareInfo = null;
                        shareInfo = new TWDataInfo();
                        shareInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                        shareInfo.put("pro_id", productid);

                        if (active_type > 0) {
                            shareInfo.put("price", active_price);
                        } else {
                            shareInfo.put("price", curPrice);
                        }

                        // type is 1 for a product with no activity, isqunzhu or issalesman,
                        // otherwise 3, 2 or 4 in that order; doProcessing may overwrite it.
                        if (active_type == 0 && isqunzhu == 0 && issalesman == 0) {
                            // 一般商品
                            shareInfo.put("type", 1);
                        } else if (active_type > 0) {
                            // 活动商品
                            shareInfo.put("type", 3);
                        } else if (isqunzhu == 1) {
                            // 群主
                            shareInfo.put("type", 2);
                        } else if (issalesman == 1) {
                            // 业务员
                            shareInfo.put("type", 4);
                        }

                        // Coupon ids are attached only without an activity and only when their
                        // count does not exceed the group count.
                        if (active_type == 0 && tempMemberCouponIds.size() <= couponAddBeanList.size()) {
                            shareInfo.put("member_coupon_ids", tempMemberCouponIds);
                        }
                        share_dialog.dismiss();

                        // GET_SHARE's reply opens the share-picture window through
                        // showSharePicture.
                        TWDataThread.defaultDataThread().runProcess(ShowGoodsActivity.this, GET_SHARE);
                    }
                });
    }

    //endregion ==========================================================


    private void sendNetData(GoodsPriceBean result) {
        //region ==========================       商品        ==========================
        //预计收益
        estimated_revenue = TWTempUtil.nvlString(result.getEstimated_revenue(), "0");
        // isdav income: estimated_revenue is stored with null read as "0". A non-zero value fills
        // pf_tv0, and pf_ll0 appears only when there is no share_id; neither happens in group_buy.
        if (!TWTempUtil.isNullOrZero(estimated_revenue) && group_buy != 1) {
            if (MyStringUtils.isEmpty(share_id)) {
                this.pf_ll0.setVisibility(View.VISIBLE);
            }
            this.pf_tv0.setText("" + rmb + " " + estimated_revenue);
        }
        //endregion ==========================================================
    }

    /**
     * Inflates the income ViewStub on first use; after inflation the stub has no parent, so later
     * calls reuse pf_vs_view. The root shows only without share_id and outside group_buy.
     * Estimated, share and friend income each get a row only when non-zero, and friend income is
     * also kept for the share dialog.
     */
    private void sendNetData2(GoodsPriceBean result) {
        //region ==========================       商品        ==========================
        if (pf_vs.getParent() != null) {
            pf_vs_view = pf_vs.inflate();
        }

        LinearLayout llPfRoot = pf_vs_view.findViewById(R.id.llPfRoot);

        if (MyStringUtils.isEmpty(share_id)) {
            if (group_buy == 1) {
                llPfRoot.setVisibility(View.GONE);
            } else {
                llPfRoot.setVisibility(View.VISIBLE);
            }
        } else {
            llPfRoot.setVisibility(View.GONE);
        }

        //预计收益
        pf_ll = (LinearLayout) pf_vs_view.findViewById(R.id.pf_ll);
        pf_ll2 = (LinearLayout) pf_vs_view.findViewById(R.id.pf_ll2);
        pf_ll3 = (LinearLayout) pf_vs_view.findViewById(R.id.pf_ll3);
        pf_tv = (TextView) pf_vs_view.findViewById(R.id.pf_tv);
        pf_tv2 = (TextView) pf_vs_view.findViewById(R.id.pf_tv2);
        pf_tv3 = (TextView) pf_vs_view.findViewById(R.id.pf_tv3);
        pf_view = pf_vs_view.findViewById(R.id.pf_view);

        estimated_revenue = TWTempUtil.nvlString(result.getEstimated_revenue(), "0");
        if (!TWTempUtil.isNullOrZero(estimated_revenue)) {
            pf_view.setVisibility(View.VISIBLE);
            this.pf_ll.setVisibility(View.VISIBLE);
            this.pf_tv.setText("" + rmb + " " + estimated_revenue);
        } else {
            pf_view.setVisibility(View.GONE);
            this.pf_ll.setVisibility(View.GONE);
        }

        // 分享赚
        String share_revenue = TWTempUtil.nvlString(result.getShare_revenue(), "0");
        if (!TWTempUtil.isNullOrZero(share_revenue)) {
            this.pf_ll2.setVisibility(View.VISIBLE);
            this.pf_tv2.setText("" + rmb + " " + share_revenue);
        } else {
            this.pf_ll2.setVisibility(View.GONE);
        }

        String haoyou_revenue = TWTempUtil.nvlString(result.getHaoyou_revenue(), "0");
        if (!TWTempUtil.isNullOrZero(haoyou_revenue)) {
            this.pf_ll3.setVisibility(View.VISIBLE);
            this.pf_tv3.setText(rmb + " " + haoyou_revenue);

            this.haoyou_revenue_price = haoyou_revenue;
        } else {
            this.pf_ll3.setVisibility(View.GONE);
        }
        //endregion ==========================================================
    }

    /**
     * Activity version of sendNetData2, fed with the item's self-buy and share values.
     * haoyou_revenue_price takes self, then share when share is non-zero, so share wins when both
     * are present.
     */
    private void sendNetData3(String self, String share) {
        //region ==========================       商品        ==========================
        if (pf_vs.getParent() != null) {
            pf_vs_view = pf_vs.inflate();
        }

        LinearLayout llPfRoot = pf_vs_view.findViewById(R.id.llPfRoot);
        if (MyStringUtils.isEmpty(share_id)) {
            if (group_buy == 1) {
                llPfRoot.setVisibility(View.GONE);
            } else {
                llPfRoot.setVisibility(View.VISIBLE);
            }
        } else {
            llPfRoot.setVisibility(View.GONE);
        }

        //预计收益
        estimated_revenue = self;
        pf_ll = (LinearLayout) pf_vs_view.findViewById(R.id.pf_ll);
        pf_ll2 = (LinearLayout) pf_vs_view.findViewById(R.id.pf_ll2);
        pf_tv = (TextView) pf_vs_view.findViewById(R.id.pf_tv);
        pf_tv2 = (TextView) pf_vs_view.findViewById(R.id.pf_tv2);
        pf_view = pf_vs_view.findViewById(R.id.pf_view);

        if (!TWTempUtil.isNullOrZero(self)) {
            this.pf_ll.setVisibility(View.VISIBLE);
            this.pf_tv.setText(rmb + " " + self);

            this.haoyou_revenue_price = self;
            this.pf_view.setVisibility(View.VISIBLE);
        } else {
            this.pf_ll.setVisibility(View.GONE);
        }

        if (!TWTempUtil.isNullOrZero(share)) {
            this.pf_ll2.setVisibility(View.VISIBLE);
            this.pf_tv2.setText(rmb + " " + share);

            this.haoyou_revenue_price = share;
        } else {
            this.pf_ll2.setVisibility(View.GONE);
        }
        //endregion ==========================================================
    }

    /**
     * @param result
     */
    private void sendNetData4(GoodsPriceBean result) {
        //region ==========================       商品        ==========================
        //预计收益
        estimated_revenue = TWTempUtil.nvlString(result.getEstimated_revenue(), "0");
        //endregion ==========================================================
    }

    /**
     * Sets up the Jzvd player and a VideoView on the same url; the VideoView supplies the duration
     * for the time label once it is prepared.
     */
    private void setVideoShow(String img, String url) {
        llVideoShow.setVisibility(View.VISIBLE);
        videoJzvdStdShow.setUp(url, "", 0);
        if (MyStringUtils.isNotEmpty(img)) {
            Glide.with(this).load(img).into(ivVideoThumb);
            Glide.with(this).load(img).into(videoJzvdStdShow.thumbImageView);
        }
        videoViewShow.setVideoPath(url);
        videoViewShow.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                tvVideoTimeShow.setText(MyDateUtils.getVideoFormatTime(videoViewShow.getDuration()));
            }
        });
    }

    /**
     * Shows the top video block and fills its time label once the VideoView is prepared; tapping
     * the time row opens VideoShowActivity with video_url.
     */
    private void setVideo(String url) {
        rlVideoTop.setVisibility(View.VISIBLE);

        videoViewTop.setVideoPath(url);
        videoViewTop.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                tvVideoTopTime.setText(MyDateUtils.getVideoFormatTime(videoViewTop.getDuration()));
            }
        });
    }

    /**
     * Notice shown before the buy pop-up for is_temai products; both of its buttons only close it.
     */
    void showSpecialOfferDialog() {
        special_offer_buider = new AlertDialog.Builder(mContext, R.style.cycleDialog);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.product_special_dialog, null);

        TextView yesTv = (TextView) dialogView.findViewById(R.id.pdd_yes);
        TextView noTv = (TextView) dialogView.findViewById(R.id.pdd_no);

        yesTv.setOnClickListener(v -> special_offer_dialog.dismiss());
        noTv.setOnClickListener(v -> special_offer_dialog.dismiss());

        special_offer_buider.setView(dialogView);
        special_offer_dialog = special_offer_buider.show();
    }

    /**
     * Notice shown before the buy pop-up for is_prototype products; its one button only closes it.
     */
    void showSamplePlateDialog() {
        special_offer_buider = new AlertDialog.Builder(mContext, R.style.cycleDialog);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.product_detail_dialog, null);

        ((TextView) dialogView.findViewById(R.id.pdd_yes)).setOnClickListener(v -> special_offer_dialog.dismiss());

        special_offer_buider.setView(dialogView);
        special_offer_dialog = special_offer_buider.show();
    }

    /**
     * Scroll-driven tab change: it switches only to a different tab and only when scrollY has
     * moved more than 20 px since the last switch. After a switch at 1000, a scroll to 1015 keeps
     * the current tab.
     */
    private void setNav(int index, int scrollY) {
        if (tab_index != index && Math.abs(beforeScrollY - scrollY) > 20) {
            beforeScrollY = scrollY;
            setNav(index);
        }
    }

    /**
     * Resets all five tabs, then highlights the given index, which must be 0 to 4.
     */
    private void setNav(int index) {
        for (int i = 0; i < goods_detail_nav_tv.length; i++) {
            goods_detail_nav_tv[i].setTextColor(getResources().getColor(R.color.c_2b2b2b));
            goods_detail_nav_iv[i].setVisibility(View.GONE);
        }
        goods_detail_nav_tv[index].setTextColor(getResources().getColor(R.color.c_ddb152));
        goods_detail_nav_iv[index].setVisibility(View.VISIBLE);

        tab_index = index;
    }

    /**
     * 点击nav 跳转到对应位置
     *
     * @param index
     */
    private void skipNav(int index) {
        // Index 0 expands the app bar and scrolls to a y above the top; every other index
        // collapses the bar and scrolls to a stored threshold, which is 0 until setWighetHeigh has
        // run.
        if (index == 0) {
            appBarLayout.setExpanded(true);
            show_goods_nsv.smoothScrollTo(0, -TWUtil.dpTopx(mContext, 375.0F));
        } else if (index == 1) {
            appBarLayout.setExpanded(false);
            show_goods_nsv.smoothScrollTo(0, show_goods_cmt_cl_y);
        } else if (index == 2) {
            appBarLayout.setExpanded(false);
            show_goods_nsv.smoothScrollTo(0, show_goods_parameter_cl_y);
        } else if (index == 3) {
            appBarLayout.setExpanded(false);
            show_goods_nsv.smoothScrollTo(0, show_goods_detail_cl_y);
        } else if (index == 4) {
            appBarLayout.setExpanded(false);
            show_goods_nsv.smoothScrollTo(0, show_goods_recommend_cl_y);
        }
    }

    //endregion ==========================================================

    private void goLogin(int pageFlag) {
        // Opens login marked as coming from this screen; request codes 11 and 111 land in
        // onActivityResult's last branch, which reloads the page on RESULT_OK.
        Bundle bundle = new Bundle();
        bundle.putInt("is_form_show_goods", 1);
        ActivityUtils.startActivityForResult(bundle, ShowGoodsActivity.this, LoginActivity.class, pageFlag);
    }

    @Override
    public void onClick(View v) {
        // Handles page buttons and buy pop-up buttons; actions that need an account send the user
        // to login instead.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.add_iview:
                // An empty or zero counter is read as 1 before the increment, so "3" becomes "4";
                // the total is then recomputed.
                int num = TWTempUtil.isNullOrZero(input.getText().toString()) ? 1 : Integer.parseInt(input.getText().toString());
                num++;
                input.setText(String.valueOf(num));
                SetCount();
                break;
            case R.id.minus_iview:
                int num1 = TWTempUtil.isNullOrZero(input.getText().toString()) ? 1 : Integer.parseInt(input.getText().toString());
                // Minus stops at 1 and shows a toast instead of lowering the counter.
                if (num1 == 1) {
                    MyToastUtils.showToast(R.string.toa_number);
                    return;
                }
                num1--;
                input.setText(String.valueOf(num1));
                SetCount();
                break;
            case R.id.show_goods_address_cl://地址列表
                if (UILApplication.getInstance().isLogin()) {
                    showAddressManagerDialog();
                } else {
                    goLogin(11);
                }
                break;
            case R.id.show_goods_to_top_iv:
                setNav(0);
                skipNav(0);
                break;
            case R.id.show_goods_cmt_percent_to_all_rl:
            case R.id.show_goods_goto_all_cmt:
                //进入商品的评论
                if (MyStringUtils.isNotEmpty(productid)) {
                    bundle.putString("productid", productid);
                    ActivityUtils.startActivity(bundle, EvaluateListActivity.class);
                }
                break;
            case R.id.llVideoTopTime://讲解视频
                if (MyStringUtils.isNotEmpty(video_url)) {
                    bundle.putString("path", video_url);
                    ActivityUtils.startActivity(bundle, VideoShowActivity.class);
                }
                break;
            case R.id.llVideoTimeShow://视频礼包
                videoJzvdStdShow.setVisibility(View.VISIBLE);
                videoJzvdStdShow.startVideo();
                break;
            case R.id.show_goods_collect_ll:
                if (UILApplication.getInstance().isLogin()) {
                    // is_follow picks follow or unfollow; the reply flips the flag and the icon.
                    if (is_follow == 0) { // 未关注
                        // 加入收藏
                        TWDataThread.defaultDataThread().runProcess(this, ADD_GUANZHU);
                    } else if (is_follow == 1) {  //    已关注
                        // 取消收藏
                        TWDataThread.defaultDataThread().runProcess(this, DEL_GUANZHU);
                    }
                } else {
                    goLogin(111);
                }
                break;
            case R.id.show_goods_goto_share_iv_up:  //分享
            case R.id.fenxiang_layout: //分享

                if (UILApplication.getInstance().isLogin()) {
                    // Several product flags block sharing with a toast before any permission is
                    // requested.
                    if (is_neigou_member == 1) { //  免单会员
                        MyToastUtils.showToast(R.string.home_fragment8);
                        return;
                    }
                    if (is_peofession == 1) { //  专业会员
                        MyToastUtils.showToast(R.string.home_fragment9);
                        return;
                    }
                    if (is_add_value == 1) { //  加值包
                        MyToastUtils.showToast(R.string.home_fragment10);
                        return;
                    }
                    if (is_sell_well == 1) { //  卖断货商品
                        MyToastUtils.showToast(R.string.home_fragment23);
                        return;
                    }

                    // The first time, an explanation dialog comes before the storage request, and
                    // a grant is remembered in preferences; after that the request is made
                    // directly.
                    if (!PreferencesUtils.getSharePreBoolean(this, "allowed_photo_permission")) {//没存过
                        new PermissonDialog(this, R.style.myDialogGroup, "请求访问存储权限进行本地图片保存分享", "知道了", cxt -> {
                            cxt.dismiss();
                            PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    PreferencesUtils.putSharePre(ShowGoodsActivity.this,
                                            "allowed_photo_permission", true);
                                    showShare();
                                }

                                @Override
                                public void onDenied() {
                                    RxToast.error(ShowGoodsActivity.this.getResources().getString(R.string.permission_err));
                                }
                            }).request();
                        }).show();
                    } else {
                        PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                showShare();
                            }

                            @Override
                            public void onDenied() {
                                RxToast.error(ShowGoodsActivity.this.getResources().getString(R.string.permission_err));
                            }
                        }).request();

                    }
                } else {
                    goLogin(11);
                }

                break;

            case R.id.tv_cancel22:
                closeSharePopWindow();
                break;

            case R.id.show_goods_goto_car_rl://去购购物车

                if (UILApplication.getInstance().isLogin()) {
                    ActivityUtils.startActivityForResult(this, CartNewActivity.class, 0);
                } else {
                    goLogin(11);
                }

                break;
            case R.id.show_goods_parameter_fold_cl://参数
                setParamSize();
                break;
            case R.id.call_kf:// 客服
                if (UILApplication.getInstance().isLogin()) {
                    if (curBasicGoodsInfoBean == null) {
                        return;
                    }

                    // -1 for products with self_support 1; all others use a fixed store id.
                    long storeId = -1;

                    if (self_support != 1) {
                        storeId = 3937152;
                    }

                    // The product link is the H5 url followed by "&" and productid.
                    UnicornManager.inToUnicorn(getApplicationContext(), fullname,
                            curBasicGoodsInfoBean.getModel(), "\u00a5" + curPrice, curBasicGoodsInfoBean.getImage(),
                            curBasicGoodsInfoBean.getH5_url() + "&" + productid, storeId, share_id);
                } else {
                    goLogin(11);
                }
                break;
            case R.id.show_goods_coupon_ll://优惠券
                if (UILApplication.getInstance().isLogin()) {
                    showDisCouponsPopWin();

                } else {
                    goLogin(111);
                }
                break;
            case R.id.show_goods_recommend_to_all: //查看全部
                intent = new Intent(this, WebApplyActivity.class);
                intent.putExtra("title", getResources().getString(R.string.goods_info24));
                intent.putExtra("cpc_data", tuijian_url);
                startActivityForResult(intent, 111);
                break;
            case R.id.add_goods_to_car://加入购物车
                // Reached only from the pop-up's add-to-cart button, after the quantity has been
                // set.
                TWDataThread.defaultDataThread().runProcess(this, ADD_GOUWUCE);
                break;
            case R.id.choose_goods_to_car://加入购物车
                if (UILApplication.getInstance().isLogin()) {
                    if (is_temai == 1) {//特卖商品显示提示框
                        showSpecialOfferDialog();
                    }
                    if (is_prototype == 1) {//样板
                        showSamplePlateDialog();
                    }
                    // Tells initBuyPopWinData to show the add-to-cart action rather than buy.
                    isnow_not = 0;
                    showBuyPopWin();
                } else {
                    goLogin(11);
                }
                break;

            case R.id.choose_goods_to_buy: //开始购买
            case R.id.product_buy_tv://开始购买
                if (UILApplication.getInstance().isLogin()) {
                    if (is_temai == 1) {//特卖商品显示提示框
                        showSpecialOfferDialog();
                    }
                    if (is_prototype == 1) {//样板
                        showSamplePlateDialog();
                    }
                    isnow_not = 1;
                    showBuyPopWin();

                } else {
                    goLogin(111);
                }
                break;
            case R.id.direct_buy_goods: {//立即购买
                // Order data for the checkout screen; receiverid is included only when a default
                // or chosen address exists. Checkout returns with request code 11, and RESULT_OK
                // reloads this page.
                TWDataInfo cpc_str = new TWDataInfo();
                cpc_str.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                cpc_str.put("productid", productid);
                cpc_str.put("pro_sto_id", pro_sto_id);
                cpc_str.put("quantity", input.getText().toString());
                cpc_str.put("delivery_type", delivery_type);
                if (MyStringUtils.isNotEmpty(receiverid)) {
                    cpc_str.put("receiverid", receiverid);
                }
                if (active_type == 0) {
                    if (tempMemberCouponIds.size() <= couponAddBeanList.size()) {
                        cpc_str.put("member_coupon_ids", tempMemberCouponIds);
                    }
                }
                intent = new Intent(mContext, CheckOrderActivity.class);
                intent.putExtra("cpc_str", cpc_str);
                intent.putExtra("right_now", 1);
                intent.putExtra("isqunzhu", isqunzhu);
                intent.putExtra("is_parters", is_parters);
                intent.putExtra("isdav", isdav);
                intent.putExtra("issalesman", issalesman);
                intent.putExtra("is_neigou_member", is_neigou_member);
                intent.putExtra("is_add_value", is_add_value);
                intent.putExtra("is_old_for_new", is_old_for_new);
                intent.putExtra("is_sell_well", is_sell_well);
                intent.putExtra("activity_type", activity_type);
                intent.putExtra("channel", channel);
                if (MyStringUtils.isNotEmpty(share_id)) {
                    intent.putExtra("share_id", share_id);
                }
                if (MyStringUtils.isNotEmpty(policy_id)) {
                    intent.putExtra("policy_id", policy_id);
                }
                startActivityForResult(intent, 11);
                buyPW.dissmiss();
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1007 and 1008 reload the addresses; 0 (the cart or another product page) refreshes the
        // cart badge; any other code reloads the whole page only on RESULT_OK, for example after
        // login (11 or 111) or checkout (11).
        if (requestCode == 1007 || requestCode == 1008) {
            addressList();
        } else if (requestCode == 0) { // 购物车
            if (UILApplication.getInstance().isLogin()) {
                TWDataThread.defaultDataThread().runProcess(ShowGoodsActivity.this, GET_CAR);
            }
        } else {
            if (resultCode == RESULT_OK) {
                isAllData = false;
                // 购买后要刷新页面
                initAllDataMsg();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from a share, a counter equal to 2 reports that share task; FINISH_WC_TASH is
        // checked first, so it wins if both counters are 2.
        if (TWBiz.is_wc_share == 2) {
            TWDataThread.defaultDataThread().runProcess(ShowGoodsActivity.this, FINISH_WC_TASH);
        } else if (TWBiz.is_hy_share == 2) {
            TWDataThread.defaultDataThread().runProcess(ShowGoodsActivity.this, FINISH_HY_TASH);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the Jzvd player in step with the activity's resume and pause.
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
    }

    //返回键
    @Override
    public void onBackPressed() {
        // Jzvd.backPress gets the press first; only when it does not take the press does the
        // activity handle it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration from onCreate, releases every player, and unregisters
        // the WX API held by ShareUtils.
        super.onDestroy();
        EventBusUtils.unRegister(this);
        JzvdStd.releaseAllVideos();
        ShareUtils.getInstance().getWxApi().unregisterApp();
    }

    private void initData() {
        // Reads the role flags from the intent, each defaulting to 0. check_note 1 opens the
        // review list at once. activity_type is kept at 0 or 1. A channel string sets one flag (0
        // is_common, 1 is_parters, 2 isqunzhu, 3 isdav, 4 activity_type, 5 group_buy); without
        // one, getChannelId derives the channel. Then buttons are disabled, all data loads, an
        // access token is fetched and location is requested.
        rmb = getResources().getString(R.string.rmb);
        reviewsizeText = getResources().getString(R.string.goods_info19);
        applause_rateText = getResources().getString(R.string.goods_info20);
        isafersale = getIntent().getIntExtra("isafersale", 0);
        issalesman = getIntent().getIntExtra("issalesman", 0);
        is_parters = getIntent().getIntExtra("is_parters", 0);
        isqunzhu = getIntent().getIntExtra("isqunzhu", 0);
        is_neigou_member = getIntent().getIntExtra("is_neigou_member", 0);
        is_peofession = getIntent().getIntExtra("is_peofession", 0);
        isdav = getIntent().getIntExtra("isdav", 0);
        productid = getIntent().getStringExtra("productid");


        is_add_value = getIntent().getIntExtra("is_add_value", 0);
        is_old_for_new = getIntent().getIntExtra("is_old_for_new", 0);
        is_sell_well = getIntent().getIntExtra("is_sell_well", 0);
        is_common = getIntent().getIntExtra("is_common", 0);
        is_prototype = getIntent().getIntExtra("is_prototype", 0);
        group_buy = getIntent().getIntExtra("group_buy", 0);
        //评论跳转过来
        if (getIntent().getIntExtra("check_note", 0) == 1) {
            if (MyStringUtils.isNotEmpty(productid)) {
                Bundle bundle = new Bundle();
                bundle.putString("productid", productid);
                ActivityUtils.startActivity(bundle, EvaluateListActivity.class);
            }
        }

        activity_type = getIntent().getIntExtra("activity_type", 0);
        //今日秒杀
        if (activity_type > 0) {
            activity_type = 1;
        }

        // A share_id marks a visit from a shared link, and the share and follow controls are
        // hidden for it.
        share_id = getIntent().getStringExtra("share_id");
        if (MyStringUtils.isNotEmpty(share_id)) {
            show_goods_goto_share_iv_up.setVisibility(View.GONE);
            show_goods_collect_ll.setVisibility(View.GONE);
            fenxiang_layout.setVisibility(View.GONE);
        } else {
            show_goods_goto_share_iv_up.setVisibility(View.VISIBLE);
            show_goods_collect_ll.setVisibility(View.VISIBLE);
            fenxiang_layout.setVisibility(View.VISIBLE);
        }
        String stringExtra_channel = getIntent().getStringExtra("channel");
        if (MyStringUtils.isNotEmpty(stringExtra_channel)) {
            // Integer.parseInt on the channel string, so "2" sets isqunzhu to 1; other numbers set
            // no flag.
            channel = Integer.parseInt(stringExtra_channel);
            if (channel == 0) {
                is_common = 1;
            } else if (channel == 1) {
                is_parters = 1;
            } else if (channel == 2) {
                isqunzhu = 1;
            } else if (channel == 3) {
                isdav = 1;
            } else if (channel == 4) {
                activity_type = 1;
            } else if (channel == 5) {
                group_buy = 1;
            }
        } else {
            channel = getChannelId();
        }
        //更新底部
        setCannotBuyAndToCart();
        // The buttons start disabled; the stock and price replies enable them later.
        initAllDataMsg();

        TWConfig config = TWService.getInstance().getConfig();
        // Fetches the access token used for the share QR code; didProcessFinish's
        // GET_WX_APPLET_ACCESS_TOKEN case also sets accessToken.
        if (config != null && MyStringUtils.isNotEmpty(config.getServerUrl())) {
            OkGo.<String>get(config.getServerUrl() + "/m/appletsMember/getAccessToken.jhtml")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body();
                            accessToken = JsonUtils.getString(data, "access_token");
                        }
                    });
        }


        // The location permission is asked once behind an explanation dialog and then remembered;
        // after that MyLocation starts directly. Each fix loads nearby stores and saves the city.
        if (!PreferencesUtils.getSharePreBoolean(this, "allowed_location_permission")) {
            new PermissonDialog(this, R.style.myDialogGroup, "请求访问定位权限用于显示附近门店信息", "知道了", cxt -> {
                cxt.dismiss();
                XXPermissions.with(this)
                        .constantRequest()
                        .permission(Permission.Group.LOCATION)
                        .request(new IPermissionCallBack() {
                            @Override
                            public void onAllGranted(List<String> permissions, boolean handAll) {
                                PreferencesUtils.putSharePre(ShowGoodsActivity.this, "allowed_location_permission", true);
                                myLocation = new MyLocation(getLifecycle()).setMyLocationListener(aMapLocation -> {
                                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                                    getOfflineStores(new LocationBean("", aMapLocation.getCity(), aMapLocation.getProvince(), latLng, false, ""));
                                    if (MyStringUtils.isNotEmpty(aMapLocation.getCity())) {
                                        MMKVUtil.getInstance().setSpCity(aMapLocation.getCity());
                                    }
                                }).setMyPermissionListener(new MyLocation.MyPermissionListener() {
                                    @Override
                                    public void onGranted() {
                                        viewBinding.llNoLocation.setVisibility(View.GONE);
                                        viewBinding.llLocation.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onDenied() {
                                        viewBinding.llNoLocation.setVisibility(View.VISIBLE);
                                        viewBinding.llLocation.setVisibility(View.GONE);
                                    }
                                });

                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {

                            }
                        });
            }).show();
        } else {
            myLocation = new MyLocation(getLifecycle()).setMyLocationListener(aMapLocation -> {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                getOfflineStores(new LocationBean("", aMapLocation.getCity(), aMapLocation.getProvince(), latLng, false, ""));
                if (MyStringUtils.isNotEmpty(aMapLocation.getCity())) {
                    MMKVUtil.getInstance().setSpCity(aMapLocation.getCity());
                }
            }).setMyPermissionListener(new MyLocation.MyPermissionListener() {
                @Override
                public void onGranted() {
                    viewBinding.llNoLocation.setVisibility(View.GONE);
                    viewBinding.llLocation.setVisibility(View.VISIBLE);
                }

                @Override
                public void onDenied() {
                    viewBinding.llNoLocation.setVisibility(View.VISIBLE);
                    viewBinding.llLocation.setVisibility(View.GONE);
                }
            });
        }


    }

    //附近门店
    public void getOfflineStores(LocationBean locationBean) {
        // Sends province, city and coordinates. A store with a name fills the location row;
        // otherwise both location rows are hidden. A null bean sends nothing.
        if (locationBean != null) {
            JSONObject params = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                params.put("province", locationBean.getProvince());
                params.put("city", locationBean.getCityName());
                params.put("longitude", locationBean.getLatLng().longitude);
                params.put("latitude", locationBean.getLatLng().latitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EasyHttpWrapper.getInstance()
                    .getOfflineStores(params, new OnRequestListener<ShopMsgBean>() {
                        @Override
                        public void onSuccess(ShopMsgBean shopMsgBean) {
                            if (shopMsgBean != null) {
                                curShopMsgBean = shopMsgBean;
                                StoreBean shopBean = curShopMsgBean.getOne_store();
                                if (shopBean != null && MyStringUtils.isNotEmpty(shopBean.getName())) {
                                    viewBinding.tvLocName.setText(shopBean.getName());
                                    viewBinding.tvLocDistance.setText("距离" + shopBean.getDistance_zh());
                                    viewBinding.tvLocTime.setText(shopBean.getTime());
                                    viewBinding.llNoLocation.setVisibility(View.GONE);
                                    viewBinding.llLocation.setVisibility(View.VISIBLE);
                                } else {
                                    viewBinding.llNoLocation.setVisibility(View.GONE);
                                    viewBinding.llLocation.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {

                        }
                    });
        }
    }

    private void initAllDataMsg() {
        // Without an activity, stock is fetched first and its reply loads the addresses; with one,
        // addresses load directly. Basic info, which chains the price request, follows, plus the
        // cart count when logged in. onActivityResult calls this again to refresh the page.
        if (activity_type == 0) {
            TWDataThread.defaultDataThread().runProcess(ShowGoodsActivity.this, GET_KUCUN);
        } else {
            addressList();
        }
        getBasicInfo(true);
        if (UILApplication.getInstance().isLogin()) {
            TWDataThread.defaultDataThread().runProcess(ShowGoodsActivity.this, GET_CAR);
        }
    }

    private boolean hideCarButton() {
        // issalesman products hide the cart button, and the buy and disabled-state styling changes
        // with it.
        if (issalesman == 1) {//代表是代理，隐藏掉购物车
            return true;
        }
        return false;
    }

    private void initListeners() {
        // Wires clicks, location and store rows, nav tabs, app bar fading and scroll tracking; it
        // needs the views that initUI has bound.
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
            // With GPS on, the no-location row opens this app's settings page; with GPS off,
            // MyLocation asks the user to turn it on.
            if(null!=myLocation){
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

        // Opens the store list only when the last nearby-store reply has limited stores.
        viewBinding.llShop.setOnClickListener(view -> {
            if(null!=curShopMsgBean){
                List<StoreBean> limit_stores = curShopMsgBean.getLimit_stores();
                if(null!=limit_stores&&limit_stores.size()>0){
                    showGoodsShopDialog(limit_stores);
                }
            }
        });
        viewBinding.llGo.setOnClickListener(view -> {
            if(null!=curShopMsgBean){
                StoreBean storeBean=curShopMsgBean.getOne_store();
                if(null!=storeBean&& MyStringUtils.isNotEmpty(storeBean.getName())){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("storeBean", storeBean);
                    ActivityUtils.startActivity(bundle, GoLocationActivity.class);
                }
            }
        });



        for (int i = 0; i < goods_detail_nav_tv.length; i++) {//导航栏标签监听
            // A tab tap highlights and scrolls at once, then blocks scroll-driven updates and
            // further taps until message 0 arrives 500 ms later.
            final int finalI = i;
            goods_detail_nav_tv[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

                // Over the first 380 px of collapse the title bar fades in with alpha = 255 ×
                // offset / 380, so 190 px gives 127. Beyond that it is opaque, and the nav tabs
                // and alternate icons appear.
                if (-verticalOffset <= 380) {

                    scale = (float) (-verticalOffset) / 380f;
                    alpha = (int) (255 * scale);
                    goods_detail_title_ll.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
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
                    if (alpha < 255) {
                        alpha = 255;
                        goods_detail_title_ll.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    }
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
                if (!isClickNav) {

                    // Checks run from the lowest section upward, so the deepest section already
                    // passed wins. When scrollY equals show_goods_cmt_cl_y exactly, no branch
                    // matches and the tab is left unchanged.
                    if (scrollY > show_goods_recommend_cl_y) {
                        setNav(4, scrollY);
                    } else if (scrollY > show_goods_detail_cl_y) {
                        setNav(3, scrollY);
                    } else if (scrollY > show_goods_parameter_cl_y) {
                        setNav(2, scrollY);
                    } else if (scrollY > show_goods_cmt_cl_y) {
                        setNav(1, scrollY);
                    } else if (scrollY < show_goods_cmt_cl_y) {
                        setNav(0, scrollY);
                    }

                }

            }
        });

        show_goods_detail_rv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once the detail HTML has loaded, the web view's bottom is used for the
                // recommendation threshold and the detail tab is checked, as in handler message 2.
                show_goods_recommend_cl_y = show_goods_detail_rv.getBottom() - navHeight;
                if (show_goods_nsv.getScrollY() > show_goods_detail_rv.getTop()
                        && show_goods_nsv.getScrollY() < show_goods_detail_rv.getBottom()) {
                    setNav(3);
                }
            }
        });
    }

    private void showGoodsShopDialog(List<StoreBean>stores){
        // The dialog keeps the store list it was first built with; later calls only show it again.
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
        // Fills the flow layout with one chip per policy memo. With isShowBtn 1 the row opens the
        // list for the first policy's activity id; otherwise its click listener is removed.
        MaxLineFlowLayout maxLineFlowLayout = viewBinding.fullReductionList.findViewById(R.id.flow_full_reduction_content);
        TextView tvToUseCoupon = viewBinding.fullReductionList.findViewById(R.id.tv_to_use_coupon);// 去使用
        if(1==isShowBtn){
            tvToUseCoupon.setVisibility(View.VISIBLE);
            viewBinding.fullReductionList.setOnClickListener(view -> {
                // to活动列表
                Intent intent = new Intent(getApplicationContext(), FullReductionListActivity.class);
                intent.putExtra("full_reduction_activity_id",fullReductionPolicyList.get(0).getFull_reduction_activity_id());
                startActivity(intent);
            });
        } else{
            tvToUseCoupon.setVisibility(View.GONE);
            viewBinding.fullReductionList.setOnClickListener(null);
        }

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
        // Rebuilds the preheat chips: a fixed all-products label followed by one chip per policy
        // memo.
        View viewDescribe = View.inflate(this, R.layout.item_all_full_reduction, null);
        TextView tvContentTitle = viewDescribe.findViewById(R.id.tvContent);
        tvContentTitle.setText("全场商品 |");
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

    private void initUI() {
        // Binds views and sets up adapters; it runs before initListeners and initData. The buy
        // pop-up is inflated last, so its fields exist before any price code runs.
        MyImmersionBarUtil.initBar(ShowGoodsActivity.this, true);
        llGetWCoin = findViewById(R.id.llGetWCoin);
        tvGetWCoin = findViewById(R.id.tvGetWCoin);
        giftTxt = findViewById(R.id.tv_gift);
        requestOptions = new RequestOptions().placeholder(R.drawable.my_center_icon);

        // Height of the pinned bar, subtracted from every section threshold.
        navHeight = (int) getResources().getDimension(R.dimen.dp_64);
        // 轮播图的初始化
        show_goods_banner_rv = findViewById(R.id.show_goods_banner_rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        show_goods_banner_rv.setLayoutManager(mLayoutManager);
        // Pager snapping makes the horizontal banner stop on one image at a time.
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
        // Tag chips sit in three columns; a tap opens the reviews filtered by that tag's id.
        rvLabel.setLayoutManager(new GridLayoutManager(mContext, 3));
        labelAdapter = new EvaluateLabelAdapter(mContext, labelListDTOList, false);
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
        recommendGoodsAdapter = new HomeRecommendAdapter(this, this, recommendList);
        recommendGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Debounced; opens the tapped product as an ordinary item in a new instance, with
                // request code 0.
                if (ClickDebounceUtil.isOKClick() && recommendList.size() > position) {
                    intent = new Intent(mContext, ShowGoodsActivity.class);
                    intent.putExtra("productid", recommendList.get(position).getId());
                    intent.putExtra("status", 1);
                    intent.putExtra("is_common", 1);
                    startActivityForResult(intent, 0);
                }
            }
        });
        show_goods_recommend_rv.setAdapter(recommendGoodsAdapter);
        /*================详细信息的相关初始化=====================*/
        show_goods_detail_rv = findViewById(R.id.show_goods_detail_rv);
        WebSettings webSettings = show_goods_detail_rv.getSettings();
        // A wide viewport with overview mode scales the HTML detail to the screen width.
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
        // The nav views are looked up through the parallel id arrays, index by index.
        for (int i = 0; i < goods_detail_nav_tv.length; i++) {
            goods_detail_nav_tv[i] = findViewById(goods_detail_nav_tv_id[i]);
        }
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


    private void toTaoGou(BasicGoodsInfoBean bean) {
        // Opens the taogou page in WebApplyActivity, passing the share and title fields plus page
        // and scene for mini-program sharing.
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
        intent.putExtra("web_title_type", "group_type");
        intent.putExtra("cpc_data", bean.getTaogou_url());

        intent.putExtra(WXMiniProgramUtils.WX_MINI_PROGRAM_PAGE, bean.getPage());
        intent.putExtra(WXMiniProgramUtils.WX_MINI_PROGRAM_SCENE, bean.getScene());

        this.startActivity(intent);
    }


    /**
     * Nothing needs to happen when a TWDataThread job starts.
     */
    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {

    }
}
