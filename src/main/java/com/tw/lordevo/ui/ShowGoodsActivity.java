package com.tw.lordevo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import cn.jzvd.JzvdStd;
import com.barnettwong.autofitcolortextview_library.AutoFitColorTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.gift.GiftShowActivity;
import com.tw.lordevo.anew.adapter.EvaluateLabelAdapter;
import com.tw.lordevo.anew.adapter.GoodsEvaluateAdapter;
import com.tw.lordevo.anew.adapter.HomeRecommendAdapter;
import com.tw.lordevo.anew.dialog.AddressManagerDialog;
import com.tw.lordevo.anew.dialog.GoodsShopDialog;
import com.tw.lordevo.anew.entity.AddressBean;
import com.tw.lordevo.anew.entity.BasicGoodsInfoBean;
import com.tw.lordevo.anew.entity.CouponAddBean;
import com.tw.lordevo.anew.entity.CouponBean;
import com.tw.lordevo.anew.entity.GoodsGiftBean;
import com.tw.lordevo.anew.entity.GoodsPriceBean;
import com.tw.lordevo.anew.entity.MemberCouponBean;
import com.tw.lordevo.anew.entity.ReviewTagsBean;
import com.tw.lordevo.anew.entity.ShopMsgBean;
import com.tw.lordevo.anew.entity.TuijianProductBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.utils.EventBusUtils;
import com.tw.lordevo.anew.widget.MyCountDownTimer;
import com.tw.lordevo.anew.widget.MyLocation;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.databinding.ActivityShowGoodsBinding;
import com.tw.lordevo.event.MainMoveEvent;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.ui.adapter.ShowGoodsBannerRvAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsDiscountRvAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsGiftRvAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsNewCouponRvAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsParamAdapter;
import com.tw.lordevo.utils.DensityUtil;
import com.vondear.rxtool.RxActivityTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowGoodsActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {

    private Context mContext;

    private static long lastTime; // 本地使用  记录上次点击 open时间
    private static final long CLICK_THRESHOLD = 300; // open 的最短间隔（毫秒）
    MyLocation myLocation;
    private MyCountDownTimer myCountDownTimer;

    private View shareView;
    private AlertDialog.Builder share_builder;// 分享弹框
    private Dialog share_dialog;// 分享弹框
    private CustomPopWindow sharePopWindow;
    private Bitmap shareBitmap;
    private TWDataInfo shareInfo;
    private TWDataInfo sharePicInfo;
    private View disCouponsPWView;//优惠券全部控件
    private CustomPopWindow disCouponsPW;//优惠券全部窗口
    private AlertDialog.Builder special_offer_buider;
    private Dialog special_offer_dialog;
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
    private ViewStub pf_vs;
    private AppBarLayout appBarLayout;
    /**
     * Both arrays have 5 slots to match the 5 ids in goods_detail_nav_tv_id and
     * goods_detail_nav_iv_id; the three must stay the same length.
     */
    private final TextView[] goods_detail_nav_tv = new TextView[5];
    private final ImageView[] goods_detail_nav_iv = new ImageView[5];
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
    private List<ReviewTagsBean> labelListDTOList = new ArrayList<>();

    /**
     * These what-codes share one number space with the request codes declared below, so each value
     * must stay distinct.
     */
    private final int FINISH_HY_TASH = 0x7d4;
    private final int FINISH_WC_TASH = 0x7d5;
    private boolean isExpand;
    private boolean isAllData;

    private boolean isNotExist = false;
    private String productid, fullname = "", imgSuorce = "", rmb;
    private String   pro_sto_id = "", applause_rateText, reviewsizeText, share_url, tuijian_url, share_id, policy_id, video_url, page;
    private String recommendType, scene;
    private String accessToken;
    private String receiverid = "";
    /**
     * Prices are held as strings, and each one starts as "0" rather than null.
     */
    private String estimated_revenue, curPrice = "0", org_price = "0", honor_price = "0";
    private String shareOldPrice, shareActivePrice;
    private String number = "", oinventory_content = "";
    private int show_goods_recommend_cl_y, issalesman, isqunzhu, is_parters, neigou_share_type,
            self_support, group_buy = 0, isafersale, navHeight, brand, is_prototype_buy, isdav, is_peofession,
            is_common, show_goods_cmt_cl_y, show_goods_detail_cl_y, show_goods_parameter_cl_y, first_time = 0,
            beforeScrollY, is_old_for_new, is_add_value, is_sell_well, stock_qty = 0, is_follow, cart_num,
            tab_index, is_neigou_member, is_prototype, is_temai, clFoldHeight, clOrigHeight, oinventory = 0,
            isnow_not = -1, addressSupport = 1, channel = 0, alpha = 0;
    private float scale = 0f;

    /**
     * Request codes passed to TWDataThread.ProcessParams. Each must differ from every other code
     * in this class so replies are not confused.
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
     * Only valid after a coupon tap in the handler; it indexes couponBeanList.
     */
    private int newerCouponsListIndex;//领取优惠券时点击的位置
    private int active_type, activity_type;
    private GoodsPriceBean curGoodsPriceBean;
    private BasicGoodsInfoBean curBasicGoodsInfoBean;
    private ShopMsgBean curShopMsgBean;
    // 赠品
    private List<GoodsGiftBean> goodsGiftBeanList;
    private List<CouponBean> couponBeanList = new ArrayList<>();
    private List<MemberCouponBean> memberCouponBeans = new ArrayList<>();

    private String delivery_type = "0";// 配送类型
    private List<CouponAddBean> couponAddBeanList = new ArrayList<>();
    private MemberCouponBean memberCouponBeanTwo, memberCouponBeanThree;
    private String discount_price = "0";
    private List<MemberCouponBean> tempMemberCouponBeanList = new ArrayList<>();
    private List<TWDataInfo> tempMemberCouponIds = new ArrayList<>();
    private List<AddressBean> addressBeanList = new ArrayList<>();
    private Intent intent;
    private CustomPopWindow buyPW;
    private View buyView;
    private String active_price = "0";
    private String buy_price = "0";
    private boolean isActivityBuy = false;// 是否 活动购买
    private String haoyou_revenue_price = "0";
    private AlertDialog.Builder partnerBuilder;
    private Dialog partnerDialog;

    // 导航栏 标签控件 id
    private final int[] goods_detail_nav_tv_id = new int[]{R.id.goods_detail_nav_tv1, R.id.goods_detail_nav_tv2, R.id.goods_detail_nav_tv3, R.id.goods_detail_nav_tv4, R.id.goods_detail_nav_tv5};
    private final int[] goods_detail_nav_iv_id = new int[]{R.id.goods_detail_nav_iv1, R.id.goods_detail_nav_iv2, R.id.goods_detail_nav_iv3, R.id.goods_detail_nav_iv4, R.id.goods_detail_nav_iv5};

    ActivityShowGoodsBinding viewBinding;

    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.what carries both small codes (0, 1, 2) and view resource ids. Generated
            // resource ids are large values, so they do not collide with the small codes.
            switch (msg.what) {
                case 0:
                    isClickNav = false;
                    break;
                case 1:
                    // 重新计算各区块的滚动位置
                    show_goods_detail_cl_y = show_goods_parameter_cl.getBottom() - navHeight;
                    show_goods_recommend_cl_y = show_goods_detail_rv.getBottom() - navHeight;
                    break;
                case 2:
                    // Only the recommend offset is recomputed here; the detail offset keeps the
                    // value set by case 1.
                    show_goods_recommend_cl_y = show_goods_detail_rv.getBottom() - navHeight;
                    // Strict comparisons mean a scroll position exactly at the top or bottom of
                    // the detail view does not switch the navigation tab.
                    if (show_goods_nsv.getScrollY() > show_goods_detail_rv.getTop()
                            && show_goods_nsv.getScrollY() < show_goods_detail_rv.getBottom()) {
                        setNav(3);
                    }
                    break;
                case R.id.cart_item_gift_rva_name_tv:
                    // An index outside the list, or a null list, makes the tap a no-op instead of
                    // an IndexOutOfBoundsException.
                    if (goodsGiftBeanList != null && goodsGiftBeanList.size() > msg.arg1) {
                        Bundle bundle = new Bundle();
                        // The cast requires GoodsGiftBean to be Serializable; otherwise it throws
                        // ClassCastException at runtime.
                        bundle.putSerializable("goodsGiftBean", (Serializable) goodsGiftBeanList.get(msg.arg1));
                        ActivityUtils.startActivity(bundle, GiftShowActivity.class);
                    }
                    break;
                case R.id.ly_item:
                    // Order matters: the selection is gathered first, then shown.
                    getSelectedCoupon();
                    showAllDiscount();
                    break;
                case R.id.sf_mga_cl: {
                    TWDataInfo info = (TWDataInfo) msg.obj;
                    // Opens another instance of this activity for the tapped product, always with
                    // status 1 and is_common 1. This overwrites the shared intent field.
                    intent = new Intent(mContext, ShowGoodsActivity.class);
                    intent.putExtra("productid", info.getString("id"));
                    intent.putExtra("status", 1);
                    intent.putExtra("is_common", 1);
                    startActivityForResult(intent, 0);
                    break;
                }
                case R.id.show_goods_newer_coupon_get: {
                    TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(SET_COUP);
                    // The index is stored before the request so the reply can be matched to the
                    // coupon that was tapped.
                    newerCouponsListIndex = msg.arg1;
                    params.Data = couponBeanList.get(msg.arg1).getCoupon_id();
                    // The request is sent only when noSelectNewerCoupons() returns true; otherwise
                    // the tap does nothing beyond recording the index.
                    if (noSelectNewerCoupons()) {
                        TWDataThread.defaultDataThread().runProcess(ShowGoodsActivity.this, params);
                    }
                    break;
                }
                default:
                    break;
            }
            // Returning false lets the Handler fall through to its own handleMessage. That method
            // is not overridden on this Handler, so the fall-through does nothing.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initUI so the views exist when they are looked up.
        // initData follows the listener setup.
        super.onCreate(savedInstanceState);
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_show_goods);
        mContext = this;
        // Registration lets a MainMoveEvent with move 0 close this screen.
        EventBusUtils.register(this);
        // The timer receives this activity's Lifecycle so it can follow the screen's lifecycle.
        myCountDownTimer = new MyCountDownTimer(getLifecycle());
        initUI();
        initListeners();
        initData();

        // This runs after initData, which means whatever hideCarButton() reads is already loaded.
        if (hideCarButton()) {
            choose_goods_to_car.setVisibility(View.GONE);
            // The cast requires choose_goods_to_buy to sit inside a LinearLayout; any other parent
            // type throws ClassCastException. The 194 x 38 dp size is converted to pixels for the
            // current screen density.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) choose_goods_to_buy.getLayoutParams();
            linearParams.width = DensityUtil.dp2px(ShowGoodsActivity.this, 194f);
            linearParams.height = DensityUtil.dp2px(ShowGoodsActivity.this, 38f);
            choose_goods_to_buy.setLayoutParams(linearParams);
        }
    }

    public static void open(Context context, Bundle bundle) {
        // lastTime is static, so this 300 ms debounce covers every caller in the process. A second
        // open inside the window is dropped without notice. Since lastTime starts at 0, the first
        // call always passes.
        if (System.currentTimeMillis() - lastTime > CLICK_THRESHOLD) {
            lastTime = System.currentTimeMillis();
            // Only the keys copied below reach the new screen; any other extra in the caller's
            // bundle is discarded. Missing int keys arrive as 0 and missing string keys as null,
            // following Bundle defaults.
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
        if (moveEvent.getMove() == 0) {
            finish();
        }
    }

    /**
     * Builds the shared request body and adds productid to it. A JSONException is only logged, so
     * the body is still returned without the id. With org.json, a null productid removes the key
     * instead of storing null.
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
}
