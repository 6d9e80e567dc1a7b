/*
 * Shows a flash-sale product page. It fetches the product for the productid and secKillId passed
 * in the Intent, then fills the banner, price, stock, reviews, parameters, the HTML detail and
 * recommendations, and runs a bottom popup where a quantity is picked before the seckill order
 * screen opens. Start-up runs onCreate, then initUI (views, adapters, popup), then initListeners,
 * then initData, which reads the extras, disables buying and calls initAllDataMsg. Replies come
 * back through EasyHttpWrapper listeners, while the cart count and share-task reports go through
 * TWDataThread using the Flag constants that doProcessing and didProcessFinish switch on. The
 * shared fields curSecKillGoodsBean, addressSupport and receiverid link the address, stock and
 * buy-button logic, and the five-tab header follows scroll position through measured section
 * offsets and a Handler.
 */
package com.tw.lordevo.anew.activity.goods;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.barnettwong.autofitcolortextview_library.AutoFitColorTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.cart.CartNewActivity;
import com.tw.lordevo.anew.activity.evaluate.EvaluateListActivity;
import com.tw.lordevo.anew.activity.location.GoLocationActivity;
import com.tw.lordevo.anew.activity.login.LoginActivity;
import com.tw.lordevo.anew.activity.seckill.SecKillOrderActivity;
import com.tw.lordevo.anew.activity.video.VideoShowActivity;
import com.tw.lordevo.anew.adapter.EvaluateLabelAdapter;
import com.tw.lordevo.anew.adapter.HomeRecommendAdapter;
import com.tw.lordevo.anew.adapter.SecKillEvaluateAdapter;
import com.tw.lordevo.anew.dialog.AddressManagerDialog;
import com.tw.lordevo.anew.dialog.GoodsShopDialog;
import com.tw.lordevo.anew.dialog.ProductDetailShareDialog;
import com.tw.lordevo.anew.dialog.ShareAllProductDialog;
import com.tw.lordevo.anew.entity.AddressBean;
import com.tw.lordevo.anew.entity.GoodsImageBean;
import com.tw.lordevo.anew.entity.GoodsTuijianBean;
import com.tw.lordevo.anew.entity.LocationBean;
import com.tw.lordevo.anew.entity.ReviewTagsBean;
import com.tw.lordevo.anew.entity.ReviewsProductBean;
import com.tw.lordevo.anew.entity.SecKillGoodsBean;
import com.tw.lordevo.anew.entity.ShareProductBean;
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
import com.tw.lordevo.anew.widget.MyLocation;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.databinding.ActivityShowGoodsBinding;
import com.tw.lordevo.event.MainMoveEvent;
import com.tw.lordevo.permission.OnPermissionCallback;
import com.tw.lordevo.permission.Permission;
import com.tw.lordevo.permission.PermissonDialog;
import com.tw.lordevo.permission.XXPermissions;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.BaseActivity;
import com.tw.lordevo.ui.MyDeliverListActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;
import com.tw.lordevo.ui.UILApplication;
import com.tw.lordevo.ui.WebApplyActivity;
import com.tw.lordevo.ui.adapter.ShowGoodsBannerRvAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsParamAdapter;
import com.tw.lordevo.util.PreferencesUtils;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.CountNumUtilKt;
import com.tw.lordevo.utils.ShareUtils;
import com.tw.lordevo.view.UnicornManager;
import com.vondear.rxtool.view.RxToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SecKillGoodsActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {
    /**
     * Root of the quantity popup, inflated once in initBuyPopWinView and reused by every
     * CustomPopWindow show; the popup's TextViews (input, money_info, name_info…) are looked up
     * inside it.
     */
    private View buyView;
    private ImageView show_goods_back_iv_up, show_goods_back_iv_down;
    private EvaluateLabelAdapter labelAdapter;
    /**
     * Backing list owned by labelAdapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing the same instance and notifyDataSetChanged is enough.
     */
    private List<ReviewTagsBean> labelListDTOList = new ArrayList<>();
    private RecyclerView rvLabel;
    MyLocation myLocation;
    private TextView show_goods_price_orig_tv, show_goods_price_active_tv, show_goods_collect_ll;
    private ImageView show_goods_goto_car_iv_up, show_goods_goto_car_iv_down, show_goods_to_top_iv;
    private RelativeLayout show_goods_back_rl, show_goods_goto_car_rl;
    private ConstraintLayout goods_detail_title_ll;
    private TextView input, money_info, name_sp_count, name_info, name_info2, direct_buy_goods, choose_goods_to_car, choose_goods_to_buy, product_buy_tv, product_buy_tv2, show_goods_send_to, show_goods_freight, show_goods_cmt_num_tv, show_goods_cmt_percent_tv, show_goods_model, show_goods_goto_all_cmt, show_goods_buy_pw_income_price_tv, show_goods_buy_pw_income_tips_tv, tv_namesp1, tvVideoTimeShow;
    private TextView show_goods_cart_num, show_goods_sales_num, show_goods_sales_price, show_goods_trait, show_goods_discount_type_tv, pf_tv, pf_tv2;
    private TextView show_goods_name, adress_stock_tv, adress_stock_tv2, tv_self, show_goods_name2;
    /**
     * Recomputed from zero on every GET_CAR reply by summing item quantities, so a stale total
     * never carries over between refreshes.
     */
    private int cart_num;
    private ImageView icon_image, activity_bz;
    private Drawable collect_drawable;
    private LinearLayout product_buy_ll, pf_ll, pf_ll2, show_goods_discount_price_ll2, show_goods_buy_pw_income_price_ll;
    private AlertDialog.Builder partnerBuilder;
    private Dialog partnerDialog;
    private CustomPopWindow buyPW;
    /**
     * number holds the popup quantity as text; it starts empty and is forced to "1" by
     * initBuyPopWinData or SetCount before any arithmetic uses it.
     */
    private String productid, fullname = "", number = "", share_id;
    /**
     * secKillPrice and oldPrice are stored after MyMathUtils.subZero, and they feed the price
     * labels, the popup total, the share request and the customer-service card.
     */
    private String secKillId, secKillPrice, oldPrice;
    private String video_url, rmb, reviewsizeText, applause_rateText, tuijian_url;
    /**
     * Source of the first banner image, reused as the popup thumbnail, the customer-service card
     * image and the share dialogs' picture; it stays empty if the first image has no source.
     */
    private String imgSuorce = "";
    private TextView fenxiang_layout, call_kf;
    private NestedScrollView show_goods_nsv;
    private ViewStub pf_vs;
    private View pf_view, pf_vs_view;
    /**
     * Last product reply; null until the first successful getBasicInfo, which is why setBtn and
     * call_kf check it before reading any field.
     */
    private SecKillGoodsBean curSecKillGoodsBean;
    /**
     * isnow_not is -1 until a buy button is pressed, 0 after the add-to-cart button (direct buy
     * hidden) and 1 after buy-now; first_time becomes 1 after the popup's first fill so later
     * opens restore the previous quantity.
     */
    private int isnow_not = -1, first_time = 0;
    private LinearLayout llGetWCoin;
    private AutoFitColorTextView tvGetWCoin;

    //视频相关
    private LinearLayout llVideoTopTime;
    private TextView tvVideoTopTime;
    private VideoView videoViewTop;
    private VideoView videoViewShow;
    private RelativeLayout rlVideoTop;

    private LinearLayout llVideoShow;
    private JzvdStd videoJzvdStdShow;
    private LinearLayout llVideoTimeShow;
    private ImageView ivVideoThumb;
    private ShareAllProductDialog shareAllProductDialog;
    private ProductDetailShareDialog productDetailShareDialog;
    private AddressManagerDialog addressManagerDialog;
    private GoodsShopDialog goodsShopDialog;
    /**
     * receiverid is the chosen delivery address id, empty when none applies; direct buy only
     * forwards it when non-empty.
     */
    private String activityCommission, receiverid = "";
    private List<AddressBean> addressBeanList = new ArrayList<>();

    // 配送 1为可 0为不可
    private int addressSupport = 1;
    /**
     * Set while a tab tap's smooth scroll runs so the scroll listener does not re-select tabs
     * mid-scroll; handler message 0 clears it 500 ms later.
     */
    private boolean isClickNav;
    private Intent intent;
    private RequestOptions requestOptions;

    private AppBarLayout appBarLayout;
    /**
     * Scroll position at the last automatic tab switch; setNav(index, scrollY) needs more than 20
     * px of movement from here before it switches again.
     */
    private int beforeScrollY;
    private ConstraintLayout show_goods_cmt_cl, show_goods_parameter_fold_cl, show_goods_parameter_rv_cl, show_goods_detail_cl, show_goods_parameter_cl, goods_detail_nav_cl, show_goods_address_cl;
    private ImageView show_goods_parameter_fold_iv;
    /**
     * Scroll targets for tabs 1 to 4, each a section edge minus navHeight so the section lands
     * just below the pinned nav bar; they are read in setWighetHeigh and corrected by handler
     * messages and onPageFinished.
     */
    private int show_goods_cmt_cl_y, show_goods_parameter_cl_y, show_goods_detail_cl_y, show_goods_recommend_cl_y;

    private Context mContext;

    /**
     * Handler for delayed UI work: what 0 ends the tab-tap lock, what 1 re-reads anchors after the
     * fold animation, what 2 re-reads the recommend anchor, and R.id.sf_mga_cl opens another
     * product from a TWDataInfo in msg.obj. Returning false lets the Handler's own handleMessage
     * run as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    isClickNav = false;
                    break;
                case 1:
                    // Runs 500 ms after setParamSize starts its 500 ms animation, so the parameter
                    // block has its final height and the sections below it have moved; the comment
                    // and parameter anchors above it do not need re-reading.
                    show_goods_detail_cl_y = show_goods_parameter_cl.getBottom() - navHeight;
                    show_goods_recommend_cl_y = show_goods_detail_rv.getBottom() - navHeight;
                    break;
                case 2:
                    show_goods_recommend_cl_y = show_goods_detail_rv.getBottom() - navHeight;
                    // Highlights the detail tab only when the current scroll lies strictly inside
                    // the WebView's top and bottom.
                    if (show_goods_nsv.getScrollY() > show_goods_detail_rv.getTop() && show_goods_nsv.getScrollY() < show_goods_detail_rv.getBottom()) {
                        setNav(3);
                    }
                    break;
                case R.id.sf_mga_cl:
                    TWDataInfo dataInfo = (TWDataInfo) msg.obj;
                    // Same launch as a recommendation tap, with request code 0, so returning from
                    // it refreshes the cart count in onActivityResult.
                    intent = new Intent(mContext, ShowGoodsActivity.class);
                    intent.putExtra("productid", dataInfo.getString("id"));
                    intent.putExtra("status", 1);
                    intent.putExtra("is_common", 1);
                    startActivityForResult(intent, 0);
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Request codes and TWDataThread flags: the first two reload addresses in onActivityResult,
     * GET_CAR fetches the cart, and the two task flags report share-task completion.
     */
    private final int GET_ADDRESS = 1007;
    private final int GET_NEW_ADDRESS = 1008;
    private final int GET_CAR = 1014;
    private final int FINISH_HY_TASH = 2004;//完成会员分享任务
    private final int FINISH_WC_TASH = 2005;//完成好物分享任务

    /**
     * Title bar opacity (0–255) derived from the app bar offset; scale is the 0–1 fraction it
     * comes from.
     */
    private int alpha = 0;
    private float scale = 0;

    /**
     * Height of the pinned nav bar in pixels, from R.dimen.dp_64, subtracted from every section
     * anchor.
     */
    private int navHeight;
    private ImageView show_goods_goto_share_iv_up, show_goods_goto_share_iv_down;
    private RelativeLayout show_goods_goto_share_rl;
    /**
     * Index of the highlighted tab, 0 to 4: top, comments, parameters, detail, recommendations.
     */
    private int tab_index;

    private ShowGoodsBannerRvAdapter showGoodsBannerRvAdapter;
    private ShowGoodsParamAdapter showGoodsParamAdapter;
    public List<TuijianProductBean> recommendList = new ArrayList<>();
    private HomeRecommendAdapter recommendGoodsAdapter;

    /**
     * Parallel arrays: slot i of each id array fills slot i of the view arrays in initUI, and
     * setNav styles tab i from both.
     */
    private final int[] goods_detail_nav_tv_id = new int[]{R.id.goods_detail_nav_tv1, R.id.goods_detail_nav_tv2, R.id.goods_detail_nav_tv3, R.id.goods_detail_nav_tv4, R.id.goods_detail_nav_tv5};
    private final int[] goods_detail_nav_iv_id = new int[]{R.id.goods_detail_nav_iv1, R.id.goods_detail_nav_iv2, R.id.goods_detail_nav_iv3, R.id.goods_detail_nav_iv4, R.id.goods_detail_nav_iv5};
    private final TextView[] goods_detail_nav_tv = new TextView[5];
    private final ImageView[] goods_detail_nav_iv = new ImageView[5];
    private RecyclerView show_goods_parameter_rv, show_goods_banner_rv, show_goods_recommend_rv, show_goods_cmt_char_rv;
    private SecKillEvaluateAdapter goodsEvaluateAdapter;
    private WebView show_goods_detail_rv;
    /**
     * clOrigHeight is the unfolded height of the parameter block, measured once on the first fold;
     * clFoldHeight is that height minus four 58 dp rows, the amount the animation removes.
     */
    private int clOrigHeight, clFoldHeight;
    /**
     * True while the parameter block is in its shortened state; setParamSize flips it on each run
     * that has items.
     */
    private boolean isExpand;
    ActivityShowGoodsBinding viewBinding;

    /**
     * Latest offline-store reply; the store-list and directions clicks do nothing while it is
     * null.
     */
    private ShopMsgBean curShopMsgBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainMoveEvent loginEvent) {
        // A MainMoveEvent with move 0 closes this page; other move values are ignored.
        if (loginEvent.getMove() == 0) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, whose findViewById calls and viewBinding access
        // rely on it; initListeners then wires views that initUI found, and initData last starts
        // the requests.
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_show_goods);
        mContext = this;
        EventBusUtils.register(this);
        initUI();
        initListeners();
        initData();
    }

    /**
     * Builds the common request JSON plus the productid field; a JSONException is only printed, so
     * the object is returned without that field.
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

    /**
     * Refreshes the address list for logged-in users and applies the default address; a logged-out
     * call sends nothing and leaves the buttons as they are.
     */
    private void addressList() {
        if (UILApplication.getInstance().isLogin()) {
            JSONObject jsonObject = EasyHttpWrapper.getInstance().getAppSidJSON();
            EasyHttpWrapper.getInstance().addressList(jsonObject, new OnRequestListener<List<AddressBean>>() {
                @Override
                public void onSuccess(List<AddressBean> addressListBeans) {
                    // The list is emptied before refilling, so a null or empty reply leaves it
                    // empty instead of keeping old addresses.
                    addressBeanList.clear();
                    if (addressListBeans != null && addressListBeans.size() > 0) {
                        addressBeanList.addAll(addressListBeans);
                    }
                    // Each reply resets the receiver, the deliverable flag and the placeholder
                    // text, so an address is shown only if this reply marks one as default.
                    receiverid = "";
                    addressSupport = 1;
                    show_goods_send_to.setText(getString(R.string.goods_info50));
                    if (addressBeanList.size() > 0) {
                        for (AddressBean addressBean : addressBeanList) {
                            // Only the default address is applied. If it cannot be delivered to,
                            // addressSupport drops to 0 and stock shows as unavailable. Each
                            // reload starts addressSupport from 1 before the default is checked.
                            if (addressBean.isIsdefault()) {
                                if (addressBean.getSupport() == 1) {
                                    receiverid = addressBean.getId();
                                    show_goods_send_to.setText(addressBean.getAreaname() + addressBean.getAddress());
                                    setCurStock();

                                } else {
                                    addressSupport = 0;
                                    show_goods_send_to.setText("当前地址无货，可以切换其他地址尝试购买");
                                    setCurStock();
                                }
                            }
                        }
                        // An existing dialog shares addressBeanList, so setData just refreshes it;
                        // with no addresses the dialog is dropped and showAddressManagerDialog
                        // builds a new one next time.
                        if (addressManagerDialog != null) {
                            addressManagerDialog.setData(addressBeanList);
                        }
                    } else {
                        addressManagerDialog = null;
                    }
                    // The button state is recomputed after every reply and also on error, because
                    // addressSupport may have changed and the product may have loaded meanwhile.
                    setBtn();
                }

                @Override
                public void onError(int code, String message) {
                    setBtn();
                }
            });
        }
    }

    //当前库存显示
    private void setCurStock() {
        // Stock text depends on addressSupport first; only a deliverable address shows stock.
        // Example: stock 7 with inventory flag not 1 gives goods_info18 with {0} replaced by 7;
        // stock 11 gives goods_info16.
        if (addressSupport == 1) {
            int num = curSecKillGoodsBean.getStock();
            // Inventory flag 1 overrides the numeric checks and shows the server's inventory text
            // in the second label.
            if (curSecKillGoodsBean.getInventory() == 1) {
                adress_stock_tv.setText("");
                adress_stock_tv2.setText(curSecKillGoodsBean.getInventoryContent());
            } else if (num > 10) {
                adress_stock_tv.setText(getResources().getString(R.string.goods_info16));
                adress_stock_tv2.setText(getResources().getString(R.string.goods_info17));
            } else if (num < 1) {
                adress_stock_tv.setText(getResources().getString(R.string.not_sp));
                adress_stock_tv2.setText("");
            } else {
                String s = getResources().getString(R.string.goods_info18);
                adress_stock_tv.setText(s.replace("{0}", "" + num));
                adress_stock_tv2.setText(getResources().getString(R.string.goods_info17));
            }
        } else {
            adress_stock_tv.setText(getResources().getString(R.string.not_sp));
            adress_stock_tv2.setText("");
        }
    }

    /* 获取商品基本信息 isFirst-是否 首次进入页面*/
    private void getBasicInfo(boolean isFirst) {
        // Sends the user-id JSON with productId and secKillId; a JSONException is only printed and
        // the request is still sent.
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getUserIdJSON();
        try {
            jsonObject.put("productId", productid);
            jsonObject.put("secKillId", secKillId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EasyHttpWrapper.getInstance().getSecKillProduct(jsonObject, new OnRequestListener<MyResponse<SecKillGoodsBean>>() {
            @Override
            public void onSuccess(MyResponse<SecKillGoodsBean> myResponse) {
                // Only success code 2 counts as a valid product; any other code, or a network
                // error, closes the page 500 ms later through doFinish.
                if (myResponse.getSuccess() == 2) {
                    // The isFirst-only blocks (recommendations, detail HTML, reviews, parameters,
                    // tags, stock) fill lists and the WebView that would otherwise be loaded again
                    // on every refresh.
                    if (isFirst) {
                        getInfoRecommend();
                    }
                    SecKillGoodsBean data = myResponse.getData();
                    if (data != null) {
                        curSecKillGoodsBean = data;
                        // The bean is stored before any UI update so setCurStock, setBtn and the
                        // click handlers read the new reply.
                        if (isFirst) {
                            //商品详情
                            if (MyStringUtils.isNotEmpty(data.getProductDetail())) {
                                // The HTML passes through TWTempUtil.replaceImageInfo and loads
                                // with no base URL; the page's final height only exists after
                                // onPageFinished, which re-reads the recommend anchor.
                                show_goods_detail_rv.loadDataWithBaseURL(null, TWTempUtil.replaceImageInfo(data.getProductDetail()), "text/html", "UTF-8", null);
                            }

                            //评价
                            if (data.getReviewSize() > 0) {
                                // Review count and praise rate fill the {0} slot of string
                                // templates read in initData; with zero reviews both labels keep
                                // their layout text.
                                show_goods_cmt_num_tv.setText(reviewsizeText.replace("{0}", data.getReviewSize() + ""));
                                show_goods_cmt_percent_tv.setText(applause_rateText.replace("{0}", data.getApplauseRate()));
                            }

                            //参数
                            if (data.getParamValue() != null && data.getParamValue().size() > 0) {
                                showGoodsParamAdapter.setNewData(data.getParamValue());
                                // More than eight parameters (four rows of the two-column grid)
                                // show the fold toggle; eight or fewer hide it.
                                if (data.getParamValue().size() > 8) {
                                    show_goods_parameter_fold_cl.setVisibility(View.VISIBLE);
                                } else {
                                    show_goods_parameter_fold_cl.setVisibility(View.GONE);
                                }
                            }

                            //评价标签
                            List<ReviewTagsBean> data1 = data.getReviewTagsModels();
                            if (data1 != null && data1.size() > 0) {
                                labelListDTOList.clear();
                                labelListDTOList.addAll(data1);
                                labelAdapter.notifyDataSetChanged();
                                rvLabel.setVisibility(View.VISIBLE);
                            } else {
                                rvLabel.setVisibility(View.GONE);
                            }
                            List<ReviewsProductBean> data2 = data.getReviewProductModels();
                            if (data2 != null && data2.size() > 0) {
                                // A new adapter is built for each reply with reviews; with none
                                // the list and the "see all" link are hidden together.
                                goodsEvaluateAdapter = new SecKillEvaluateAdapter(mContext, data2);
                                show_goods_cmt_char_rv.setAdapter(goodsEvaluateAdapter);
                                show_goods_cmt_char_rv.setVisibility(View.VISIBLE);
                                show_goods_goto_all_cmt.setVisibility(View.VISIBLE);
                            } else {
                                show_goods_cmt_char_rv.setVisibility(View.GONE);
                                show_goods_goto_all_cmt.setVisibility(View.GONE);
                            }
                            // Stock is shown here with addressSupport still at its current value;
                            // addressList may replace it once the default address is known.
                            setCurStock();
                        }
                        // Freight is always shown as free here ("0"), through setFreight's zero
                        // branch.
                        setFreight("0");

                        video_url = data.getVideoUrl();
                        // subZero is applied to both prices before they are displayed or
                        // multiplied; secKillPrice is the price actually charged in the popup
                        // total.
                        secKillPrice = MyMathUtils.subZero(data.getSecKillPrice());//现价
                        oldPrice = MyMathUtils.subZero(data.getPrice());//原价

                        viewBinding.clTaoGouTag.setVisibility(View.GONE);

                        // The top video is set up only when a URL exists; likewise the detail
                        // video needs both its URL and cover.
                        if (MyStringUtils.isNotEmpty(video_url)) {
                            setVideo(video_url);
                        }

                        if (MyStringUtils.isNotEmpty(data.getVideoDetail(), data.getVideoDetailCover())) {
                            setVideoShow(data.getVideoDetailCover(), data.getVideoDetail());
                        }
                        tv_self.setVisibility(View.VISIBLE);

                        if (MyStringUtils.isNotEmpty(data.getModel())) {
                            show_goods_model.setText(data.getModel());

                        }
                        // Sales count is formatted with CountNumUtilKt.countLikeNum and put into
                        // the {0} slot of sales_goods_num.
                        String sp_num = getResources().getString(R.string.sales_goods_num);
                        show_goods_sales_num.setText(sp_num.replace("{0}", CountNumUtilKt.countLikeNum(data.getSaleNum())));

                        List<String> data3 = data.getMaiDian();
                        // Selling points are joined with " | ", e.g. ["A","B","C"] gives "A | B |
                        // C"; while the running text is still empty the next item starts it, so an
                        // empty first item adds no leading separator.
                        if (data3 != null && data3.size() > 0) {
                            String sellingPoints = "";
                            for (int i = 0; i < data3.size(); i++) {
                                if (sellingPoints.equals("")) {
                                    sellingPoints = data3.get(i);
                                } else {
                                    sellingPoints = sellingPoints + " | " + data3.get(i);
                                }
                            }
                            show_goods_trait.setText(sellingPoints);
                        } else {
                            show_goods_trait.setVisibility(View.GONE);
                        }

                        if (MyStringUtils.isNotEmpty(data.getProductName())) {
                            fullname = data.getProductName();
                            // Names longer than 20 characters split across two lines: a
                            // 25-character name puts characters 0–19 on the first line and the
                            // last 5 on the second.
                            if (fullname.length() > 20) {
                                show_goods_name2.setVisibility(View.VISIBLE);
                                show_goods_name.setText(fullname.substring(0, 20));
                                show_goods_name2.setText(fullname.substring(20));
                            } else {
                                show_goods_name.setText(fullname);
                                show_goods_name2.setVisibility(View.GONE);
                            }
                        }

                        //轮播图
                        List<GoodsImageBean> productImages = data.getProductImages();
                        if (productImages != null && productImages.size() > 0) {
                            // The first image's source is kept for the popup, sharing and customer
                            // service even though the banner shows every image.
                            if (MyStringUtils.isNotEmpty(productImages.get(0).getSource())) {
                                imgSuorce = productImages.get(0).getSource();
                            }
                            showGoodsBannerRvAdapter.setNewData(productImages);
                        }
                        String beansCount = data.getBeansCount();
                        // The coin line appears only for a non-null, non-zero beansCount, and the
                        // count inside the sentence is coloured font_red through setTextArrColor.
                        if (MyMathUtils.isNotNullOrZero(beansCount)) {
                            llGetWCoin.setVisibility(View.VISIBLE);
                            tvGetWCoin.setText("本单预计最高可获得"+beansCount+"W币");
                            tvGetWCoin.setTextArrColor(beansCount,getResources().getColor(R.color.font_red));
                        }
                        activity_bz.setVisibility(View.VISIBLE);
                        activity_bz.setImageResource(R.drawable.icon_miaosha);

                        show_goods_sales_price.setText(secKillPrice);//设置销售价格

                        String oldPriceString = getResources().getString(R.string.text_s_21);
                        show_goods_discount_price_ll2.setVisibility(View.VISIBLE);//原价
                        // The strike-through flag is combined with anti-aliasing so the old price
                        // still renders smoothly; when oldPrice is null or zero the seckill price
                        // fills the {1} slot instead.
                        show_goods_price_active_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        if (MyMathUtils.isNotNullOrZero(oldPrice)) {
                            show_goods_price_active_tv.setText(oldPriceString.replace("{1}", oldPrice));
                        } else {
                            show_goods_price_active_tv.setText(oldPriceString.replace("{1}", secKillPrice));
                        }

                        //展示赚钱
                        //如果是第一次inflate 此方法会返回inflate 的布局
                        if (pf_vs.getParent() != null) {
                            pf_vs_view = pf_vs.inflate();
                        }
                        LinearLayout llPfRoot = pf_vs_view.findViewById(R.id.llPfRoot);
                        // 是否有活动佣金
                        activityCommission = MyMathUtils.subZero(data.getActivityCommission());
                        if (MyMathUtils.isNotNullOrZero(activityCommission)) {
                            llPfRoot.setVisibility(View.VISIBLE);
                            pf_ll = pf_vs_view.findViewById(R.id.pf_ll);
                            pf_ll2 = pf_vs_view.findViewById(R.id.pf_ll2);
                            pf_tv = pf_vs_view.findViewById(R.id.pf_tv);
                            pf_tv2 = pf_vs_view.findViewById(R.id.pf_tv2);
                            pf_view = pf_vs_view.findViewById(R.id.pf_view);
                            pf_view.setVisibility(View.VISIBLE);
                            pf_ll.setVisibility(View.VISIBLE);
                            pf_tv.setText(rmb + " " + activityCommission);
                            pf_ll2.setVisibility(View.VISIBLE);
                            pf_tv2.setText(rmb + " " + activityCommission);

                        } else {
                            llPfRoot.setVisibility(View.GONE);
                        }

                        // Logged-in users go through addressList, which ends in setBtn; logged-out
                        // users get setBtn directly, which shows buying disabled because
                        // addressSupport alone is not enough without a bean check passing.
                        if (UILApplication.getInstance().isLogin()) {
                            addressList();
                        } else {
                            setBtn();

                        }

                        // Section positions are read 500 ms later, after layout has taken in the
                        // new content; the guard skips this if the activity is finishing or
                        // destroyed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDestroyed() && !isFinishing()) {
                                    setWighetHeigh();
                                }
                            }
                        }, 500);
                    }
                } else {
                    doFinish();
                }
            }

            @Override
            public void onError(int code, String message) {
                doFinish();
            }
        });
    }

    /**
     * Closes the page after 500 ms on the main thread, used when the product cannot be loaded.
     */
    private void doFinish() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    //推荐商品列表
    private void getInfoRecommend() {
        // Fills recommendList in place for recommendGoodsAdapter and keeps tuijian_url for the
        // "see more" page; empty replies and errors leave the previous list untouched.
        EasyHttpWrapper.getInstance().getInfoRecommend(EasyHttpWrapper.getInstance().getCommonJSON(), new OnRequestListener<GoodsTuijianBean>() {
            @Override
            public void onSuccess(GoodsTuijianBean goodsTuijianBean) {
                if (goodsTuijianBean != null && goodsTuijianBean.getResult_list() != null && goodsTuijianBean.getResult_list().size() > 0) {
                    tuijian_url = goodsTuijianBean.getTuijian_url();
                    recommendList.clear();
                    recommendList.addAll(goodsTuijianBean.getResult_list());
                    recommendGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams processParams) {
        TWDataInfo dataInfo;
        // Runs one request per Flag, each with the current PersonId as app_sid; the reply goes
        // into processParams.Obj, which didProcessFinish reads back under the same Flag.
        switch (processParams.Flag) {
            case GET_CAR:
                try {
                    dataInfo = new TWDataInfo();
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("/m/cart/list.jhtml", dataInfo);
                } catch (TWException e) {
                    // The TWException is returned rather than rethrown, and it arrives as err in
                    // didProcessFinish, which only toasts its message.
                    return e;
                }
                break;
            case FINISH_HY_TASH:
                try {
                    dataInfo = new TWDataInfo();
                    // The two share-task flags call the same endpoint with state 1 and differ only
                    // in type: 3 for FINISH_HY_TASH, 2 for FINISH_WC_TASH.
                    dataInfo.put("type", 3);
                    dataInfo.put("state", 1);
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("m/member/sign_in/task_change.jhtml", dataInfo);
                } catch (TWException e) {
                    return e;
                }
                break;
            case FINISH_WC_TASH:
                try {
                    dataInfo = new TWDataInfo();
                    dataInfo.put("type", 2);
                    dataInfo.put("state", 1);
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("m/member/sign_in/task_change.jhtml", dataInfo);
                } catch (TWException e) {
                    return e;
                }
                break;
        }
        // A null return means no error; unknown flags do nothing and also return null.
        return null;
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {

    }


    @Override
    public void didProcessFinish(TWDataThread.ProcessParams processParams, TWException err) {
        // Nothing is touched once the activity is marked destroyed, since the views may no longer
        // be usable.
        if (isDestroy) {
            return;
        }
        String msg;
        // An error with a message shows a toast; an error without one is dropped silently, and
        // either way no flag-specific handling runs.
        if (err != null) {
            msg = err.getMessage();
            if (MyStringUtils.isNotEmpty(msg)) {
                MyToastUtils.showToast(msg);
            }
            return;
        }
        TWDataInfo dataInfo;
        switch (processParams.Flag) {
            case GET_CAR:
                dataInfo = (TWDataInfo) processParams.Obj;
                if (dataInfo != null) {
                    // The cart badge is the sum of every product quantity in each "datas" group
                    // plus each "oa_data" quantity. Example: groups with 3 and 5 items plus one oa
                    // entry of 1 give 9; more than 99 shows "99+".
                    cart_num = 0;
                    ArrayList<TWDataInfo> datas = (ArrayList<TWDataInfo>) dataInfo.get("datas");
                    if (datas != null && datas.size() > 0) {
                        for (TWDataInfo info : datas) {
                            ArrayList<TWDataInfo> products = (ArrayList<TWDataInfo>) info.get("products");
                            if (products != null && products.size() > 0) {
                                for (TWDataInfo item : products) {
                                    cart_num = cart_num + item.getInt("quantity");
                                }
                            }
                        }
                    }
                    ArrayList<TWDataInfo> oaDatas = (ArrayList<TWDataInfo>) dataInfo.get("oa_data");
                    if (oaDatas != null && oaDatas.size() > 0) {
                        for (TWDataInfo info : oaDatas) {
                            cart_num = cart_num + info.getInt("quantity");
                        }
                    }
                    if (cart_num == 0) {
                        show_goods_cart_num.setText("");
                        show_goods_cart_num.setVisibility(View.GONE);
                    } else {
                        if (cart_num > 99) {
                            show_goods_cart_num.setText("99+");
                        } else {
                            show_goods_cart_num.setText(cart_num + "");
                        }
                        show_goods_cart_num.setVisibility(View.VISIBLE);
                    }
                } else {
                    show_goods_cart_num.setVisibility(View.GONE);
                }
                break;
            case FINISH_HY_TASH:
            case FINISH_WC_TASH:
                dataInfo = (TWDataInfo) processParams.Obj;
                if (dataInfo != null) {
                    // Reward dialog shows only for success 2 with a "point" key; a missing point
                    // value shows as "0". Both share flags are then reset so onRestart does not
                    // report again.
                    if (dataInfo.getInt("success") == 2) {
                        if (dataInfo.containsKey("point")) {
                            showShareMissionDialog(TWTempUtil.nvlString(dataInfo.getString("point"), "0"));
                            TWBiz.is_wc_share = 0;
                            TWBiz.is_hy_share = 0;
                        }
                    }
                }
                break;
        }
    }

    /**
     * 得到平移的高度
     */
    private void setWighetHeigh() {
        // Folding runs, unless the list is already folded, before the tops are read. The comment and parameter anchors sit above the
        // folding list and keep their place; the detail and recommend anchors are read before the
        // animation, so handler message 1 corrects them 500 ms later.
        if (!isExpand) {
            setParamSize();
        }
        // Anchors are section tops minus navHeight, except recommendations, which start at the
        // detail WebView's bottom.
        show_goods_cmt_cl_y = show_goods_cmt_cl.getTop() - navHeight;
        show_goods_parameter_cl_y = show_goods_parameter_cl.getTop() - navHeight;
        show_goods_detail_cl_y = show_goods_detail_cl.getTop() - navHeight;
        show_goods_recommend_cl_y = show_goods_detail_rv.getBottom() - navHeight;
    }

    /**
     * Animates the parameter block between full height and four 58 dp rows, toggling isExpand;
     * with no parameter items it returns without toggling.
     */
    private void setParamSize() {
        if (showGoodsParamAdapter.getItemCount() == 0) {
            return;
        }
        // The flag is flipped first, so the branch below picks the direction to move to, not the
        // current one.
        isExpand = !isExpand;
        show_goods_parameter_rv_cl.clearAnimation();
        // Full height is measured only once, on the first run, while the block is still unfolded;
        // later runs reuse it so the folded height is never taken as the original.
        if (clOrigHeight == 0) {
            clOrigHeight = show_goods_parameter_rv_cl.getHeight();
            // Example: full height 1000 px at 3 px per dp gives four rows of 174 px, 696 px in
            // all, so clFoldHeight is 304 px.
            clFoldHeight = clOrigHeight - TWUtil.dpTopx(mContext, 58) * 4;
        }
        int deltaValue;
        // When isExpand becomes true the max height shrinks from clOrigHeight to clOrigHeight −
        // clFoldHeight; when it becomes false it grows back the other way.
        if (isExpand) { //0 -> 3  展开
            deltaValue = -clFoldHeight;
            Glide.with(mContext).load(R.drawable.canshu_icon_zhankai).apply(requestOptions).into(show_goods_parameter_fold_iv);
        } else {
            deltaValue = clFoldHeight;
            Glide.with(mContext).load(R.drawable.canshu_icon_shouqi).apply(requestOptions).into(show_goods_parameter_fold_iv);
        }
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (deltaValue < 0) {
                    // Shrinking: 1000 + (−304 × t) goes from 1000 px at t = 0 to 696 px at t = 1.
                    show_goods_parameter_rv_cl.setMaxHeight((int) (clOrigHeight + deltaValue * interpolatedTime));
                } else {
                    // Growing: 1000 − 304 + 304 × t goes from 696 px back to 1000 px.
                    show_goods_parameter_rv_cl.setMaxHeight((int) (clOrigHeight - deltaValue + deltaValue * interpolatedTime));
                }
            }
        };
        animation.setDuration(500);
        show_goods_parameter_rv_cl.startAnimation(animation);
        // Sent at the animation's 500 ms length so handler message 1 re-reads the detail and
        // recommend anchors at the final height.
        handler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * Recomputes the popup totals from the quantity field: an empty field counts as 1, the total
     * is secKillPrice × quantity via MyMathUtils.bigMultiply, and the count label fills the {0}
     * slot of send_counts2.
     */
    private void SetCount() {
        String countFormat = getResources().getString(R.string.send_counts2);
        number = TWUtil.nvlString(input.getText().toString());
        if (number.equals("")) {
            number = "1";
        }
        money_info.setText(MyMathUtils.bigMultiply(secKillPrice, number));
        name_sp_count.setText(countFormat.replace("{0}", number));
        // 是否显示赚钱
        if (MyMathUtils.isNotNullOrZero(activityCommission)) {
            show_goods_buy_pw_income_price_ll.setVisibility(View.VISIBLE);
            show_goods_buy_pw_income_tips_tv.setVisibility(View.VISIBLE);
            // The commission is computed in BigDecimal so decimals stay exact: quantity "3" with
            // commission "2.5" gives "7.5", shown in the tip template and as "7.5元".
            BigDecimal bigDecimal = new BigDecimal(number).multiply(new BigDecimal(activityCommission));
            String mult = bigDecimal.toString();
            String goodTips = getResources().getString(R.string.goods_info37);
            show_goods_buy_pw_income_tips_tv.setText(goodTips.replace("{0}", mult));
            show_goods_buy_pw_income_price_tv.setText(mult + "元");
        } else {
            show_goods_buy_pw_income_price_ll.setVisibility(View.GONE);
            show_goods_buy_pw_income_tips_tv.setVisibility(View.GONE);
        }


    }

    /**
     * Buying is enabled only when a product is loaded, the address can be delivered to, and
     * buyFlag is 1; with another buyFlag only the memo text changes, so the button keeps its
     * earlier state.
     */
    private void setBtn() {
        if (curSecKillGoodsBean != null && addressSupport == 1) {
            if (curSecKillGoodsBean.getBuyFlag() == 1) {
                choose_goods_to_car.setVisibility(View.GONE);
                choose_goods_to_buy.setVisibility(View.GONE);
                product_buy_ll.setVisibility(View.VISIBLE);
                product_buy_ll.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_buy));
                product_buy_tv.setEnabled(true);

            } else {
                if (MyStringUtils.isNotEmpty(curSecKillGoodsBean.getMemo())) {
                    product_buy_tv.setText(curSecKillGoodsBean.getMemo());
                }
            }
        } else {
            setCannotBuyAndToCart();
        }
    }

    /**
     * Hides the separate cart and buy buttons and shows the single buy bar greyed out and
     * disabled; initData calls this first so nothing can be bought before the product loads.
     */
    private void setCannotBuyAndToCart() {
        choose_goods_to_car.setVisibility(View.GONE);
        choose_goods_to_buy.setVisibility(View.GONE);
        product_buy_ll.setVisibility(View.VISIBLE);
        product_buy_ll.setBackground(getResources().getDrawable(R.drawable.fillet_goods_detail_nobuy));
        product_buy_tv.setEnabled(false);
    }

    /**
     * Built once with the shared addressBeanList; addressList refreshes it with setData, or drops
     * it when the list becomes empty so a new one is built here.
     */
    private void showAddressManagerDialog() {
        if (addressManagerDialog == null) {
            addressManagerDialog = new AddressManagerDialog(this, addressBeanList);
            addressManagerDialog.setClickListener(new AddressManagerDialog.ClickListenerInterface() {

                @Override
                public void doOK() {
                    ActivityUtils.startActivityForResult(new Bundle(), activity, MyDeliverListActivity.class, GET_NEW_ADDRESS);
                }

                @Override
                public void doSelect(int pos) {
                    // The index check skips stale positions when the list has shrunk since the
                    // dialog was drawn.
                    if (addressBeanList.size() > pos) {
                        AddressBean addressBean = addressBeanList.get(pos);
                        receiverid = addressBean.getId();
                        show_goods_send_to.setText(addressBean.getAreaname() + addressBean.getAddress());
                        // A picked address is treated as deliverable without checking its support
                        // value, and stock and buttons are refreshed to match.
                        addressSupport = 1;

                        setCurStock();
                        setBtn();
                    }
                }
            });
        }
        addressManagerDialog.show();
    }

    public void setFreight(String data) {
        // Any value that parses to zero, such as "0" or "0.00", shows the free-delivery text;
        // other values show rmb plus the raw string. A non-numeric string makes parseFloat throw.
        if (Float.parseFloat(data) == 0) {
            show_goods_freight.setText(getResources().getString(R.string.sds_zt2) + getResources().getString(R.string.car_send_money_no));
        } else {
            show_goods_freight.setText(getResources().getString(R.string.sds_zt2) + rmb + data);
        }
    }

    private void showBuyPopWin() {
        // The data is filled before the window exists, because the popup view is built in initUI
        // and only the window is created lazily.
        initBuyPopWinData();
        if (buyPW == null) {
            buyPW = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                    .setView(buyView)
                    .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                    .enableBackgroundDark(true)
                    .create();
        }
        // The window is anchored to the decor view at the bottom; at MATCH_PARENT size it covers
        // the whole screen, dimmed behind.
        buyPW.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 创建PopupWindow
     */
    private void initBuyPopWinView() {
        // Inflates the popup once and stores its views in fields; it must run before
        // initBuyPopWinData and SetCount, which write to them, and the quantity starts as "1".
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        buyView = inflater.inflate(R.layout.shoppinglist_pop, null);
        icon_image = (ImageView) buyView.findViewById(R.id.iview_head_icon2);
        ImageView ivClose = (ImageView) buyView.findViewById(R.id.icon_close);
        RelativeLayout addbtn = (RelativeLayout) buyView.findViewById(R.id.add_iview);
        RelativeLayout minbtn = (RelativeLayout) buyView.findViewById(R.id.minus_iview);
        show_goods_buy_pw_income_price_tv = buyView.findViewById(R.id.show_goods_buy_pw_income_price_tv);
        show_goods_buy_pw_income_tips_tv = buyView.findViewById(R.id.show_goods_buy_pw_income_tips_tv);
        show_goods_buy_pw_income_price_ll = buyView.findViewById(R.id.show_goods_buy_pw_income_price_ll);
        name_sp_count = buyView.findViewById(R.id.name_sp_count);
        name_info = buyView.findViewById(R.id.name_sp_deatil);
        name_info2 = buyView.findViewById(R.id.name_sp_deatil2);
        money_info = buyView.findViewById(R.id.pay_for_money);
        direct_buy_goods = buyView.findViewById(R.id.direct_buy_goods);
        input = buyView.findViewById(R.id.number_sl);
        input.setText("1");
        input.setOnClickListener(this);
        tv_namesp1 = buyView.findViewById(R.id.tv_namesp1);

        // Closing only dismisses the window; the quantity stays in input and number for the next
        // open.
        ivClose.setOnClickListener((v) -> buyPW.dissmiss());
        addbtn.setOnClickListener(this);
        minbtn.setOnClickListener(this);
        direct_buy_goods.setOnClickListener(this);
    }

    private void initBuyPopWinData() {
        // The first open keeps the "1" set at inflate time; later opens restore the unit price and
        // the stored quantity before SetCount recomputes the total.
        if (first_time == 0) {
            if (number.equals("")) {
                number = "1";
            }
            first_time = 1;
        } else {
            money_info.setText(secKillPrice);
            input.setText(number);
        }
        // isnow_not 0 (cart entry) hides the direct-buy button; −1 or 1 shows it.
        if (isnow_not == 0) {
            direct_buy_goods.setVisibility(View.GONE);
        } else {
            direct_buy_goods.setVisibility(View.VISIBLE);
        }

        SetCount();

        if (MyStringUtils.isNotEmpty(imgSuorce)) {
            Glide.with(mContext).load(imgSuorce).apply(requestOptions).into(icon_image);
        }
        if (MyStringUtils.isNotEmpty(fullname)) {
            // The popup splits the name at 10 characters, e.g. 14 characters give 10 on the first
            // line and 4 on the second; shorter names use only the first line.
            if (fullname.length() > 10) {
                name_info.setText(fullname.substring(0, 10));
                name_info2.setText(fullname.substring(10));
            } else {
                name_info.setText(fullname);
            }
        }
    }

    /**
     * Builds a new dialog each time and keeps it in partnerDialog so the button lambda can dismiss
     * it; the first three characters of check_in30, after the point count fills {0}, are coloured
     * red.
     */
    private void showShareMissionDialog(String count) {
        partnerBuilder = new AlertDialog.Builder(this, R.style.cycleDialog);
        View v = LayoutInflater.from(this).inflate(R.layout.show_share_mission_dialog, null);
        v.findViewById(R.id.show_partner_dialog_tv).setOnClickListener((view) -> {
            partnerDialog.dismiss();
        });
        TextView mTextView = v.findViewById(R.id.show_partner_dialog_num);
        String text = getResources().getString(R.string.check_in30).replace("{0}", count);
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannable);
        partnerBuilder.setView(v);
        partnerDialog = partnerBuilder.show();
    }

    /**
     * Built once with the image and bean known at first use; its confirm action reuses the cached
     * full share dialog or fetches share data first.
     */
    private void showProductDetailShareDialog() {
        if (productDetailShareDialog == null) {
            productDetailShareDialog = new ProductDetailShareDialog(context, imgSuorce, curSecKillGoodsBean);
            productDetailShareDialog.setClickListener(new ProductDetailShareDialog.ClickListenerInterface() {
                @Override
                public void doOK() {
                    productDetailShareDialog.dismiss();
                    if (shareAllProductDialog != null) {
                        shareAllProductDialog.show();
                    } else {
                        getShareProductMsg();
                    }
                }
            });
        }
        productDetailShareDialog.show();
    }

    private void getShareProductMsg() {
        // Loading is shown before the request and hidden in both callbacks; a null reply closes
        // the loading state without showing any dialog.
        showLoading();
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getAppSidJSON();
        try {
            jsonObject.put("pro_id", productid);
            jsonObject.put("price", secKillPrice);
            // The share request carries the product id, the seckill price and the fixed type 3 and
            // registretype 5.
            jsonObject.put("type", 3);
            jsonObject.put("registretype", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EasyHttpWrapper.getInstance().shareProduct(jsonObject, new OnRequestListener<ShareProductBean>() {
            @Override
            public void onSuccess(ShareProductBean shareProductBean) {
                hideLoading();
                if (shareProductBean != null) {
                    showShareAllProductDialog(shareProductBean);
                }
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
            }
        });
    }

    private void showShareAllProductDialog(ShareProductBean shareProductBean) {
        // Built only for the first reply; later calls show the cached dialog with its original
        // share data.
        if (shareAllProductDialog == null) {
            shareAllProductDialog = new ShareAllProductDialog(context, curSecKillGoodsBean, imgSuorce, shareProductBean);
        }
        shareAllProductDialog.show();
    }

    /**
     * Sets up the detail video twice: JzvdStd plays it, and a hidden VideoView loads the same URL
     * only so its duration can fill the time label once prepared.
     */
    private void setVideoShow(String video_pic, String videoDetail) {
        llVideoShow.setVisibility(View.VISIBLE);
        // The cover is loaded into both the layout thumbnail and the player's own thumbnail view.
        videoJzvdStdShow.setUp(videoDetail, "", Jzvd.SCREEN_NORMAL);
        if (MyStringUtils.isNotEmpty(video_pic)) {
            Glide.with(this).load(video_pic).into(ivVideoThumb);
            Glide.with(this).load(video_pic).into(videoJzvdStdShow.thumbImageView);
        }

        videoViewShow.setVideoPath(videoDetail);
        videoViewShow.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                tvVideoTimeShow.setText(MyDateUtils.getVideoFormatTime(videoViewShow.getDuration()));
            }
        });
    }

    /**
     * Shows the top video block and loads the URL so the duration label fills once the player is
     * prepared; a tap on the time opens VideoShowActivity instead of playing here.
     */
    private void setVideo(String url) {
        rlVideoTop.setVisibility(View.VISIBLE);
        videoViewTop.setVideoPath(url);
        videoViewTop.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                tvVideoTopTime.setText(MyDateUtils.getVideoFormatTime(videoViewTop.getDuration()));
            }
        });
    }

    /**
     * Scroll-driven tab switch: it needs a different tab and more than 20 px of movement since the
     * last switch. Example: last switch at 500, scroll now 515, so the gap is 15 and nothing
     * changes.
     */
    private void setNav(int index, int scrollY) {
        if (tab_index != index && Math.abs(beforeScrollY - scrollY) > 20) {
            beforeScrollY = scrollY;
            setNav(index);
        }
    }

    /**
     * Greys every tab and hides its marker, then highlights only index; index must be 0–4 to stay
     * inside the arrays.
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
     * Tab 0 expands the app bar and scrolls to a negative target so the page returns to the top;
     * the other tabs collapse the app bar and scroll to their measured anchors.
     */
    private void skipNav(int index) {
        if (index == 0) {
            appBarLayout.setExpanded(true);
            show_goods_nsv.smoothScrollTo(0, -TWUtil.dpTopx(mContext, 375));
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

    // 跳转到登录
    private void goLogin(int request_id) {
        // The login screen gets is_form_show_goods = 1; request codes 11 and 111 both come back
        // through the RESULT_OK branch of onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putInt("is_form_show_goods", 1);
        ActivityUtils.startActivityForResult(bundle, this, LoginActivity.class, request_id);
    }

    @Override
    public void onClick(View view) {
        // A fresh bundle is made per click and used only by the branches that start activities
        // with ActivityUtils.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.call_kf:
                if (UILApplication.getInstance().isLogin()) {
                    // The customer-service card needs a loaded product and an image; it sends the
                    // name, model, "¥" plus the original price, the image, the H5 URL joined to
                    // productid by "&", −1L and share_id.
                    if (curSecKillGoodsBean != null && MyStringUtils.isNotEmpty(imgSuorce))
                        UnicornManager.inToUnicorn(getApplicationContext(), fullname, curSecKillGoodsBean.getModel(), "¥" + oldPrice, imgSuorce, curSecKillGoodsBean.getH5Url() + "&" + productid, -1L, share_id);
                } else {
                    goLogin(11);
                }
                break;
            case R.id.choose_goods_to_car:
                if (UILApplication.getInstance().isLogin()) {
                    //加入购物车
                    isnow_not = 0;
                    showBuyPopWin();
                } else {
                    goLogin(11);
                }

                break;
            case R.id.choose_goods_to_buy:
            case R.id.product_buy_tv:
                if (UILApplication.getInstance().isLogin()) {
                    isnow_not = 1;
                    showBuyPopWin();
                } else {
                    goLogin(111);
                }
                break;
            case R.id.fenxiang_layout:
            case R.id.show_goods_goto_share_iv_up:
                if (UILApplication.getInstance().isLogin()) {
                    // Sharing asks for the STORAGE permission group first; denial shows an error
                    // toast and no dialog.
                    PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            showProductDetailShareDialog();
                        }

                        @Override
                        public void onDenied() {
                            RxToast.error(getResources().getString(R.string.permission_err));
                        }
                    }).request();
                } else {
                    goLogin(11);
                }
                break;
            // Hidden in initData, and its click does nothing.
            case R.id.show_goods_collect_ll:
                break;
            case R.id.show_goods_recommend_to_all://推荐查看更多
                intent = new Intent(this, WebApplyActivity.class);
                intent.putExtra("title", getResources().getString(R.string.goods_info24));
                intent.putExtra("cpc_data", tuijian_url);
                // Request code 111 falls into onActivityResult's RESULT_OK branch, so a returning
                // page with that result reloads the product.
                startActivityForResult(intent, 111);
                break;
            case R.id.llVideoTopTime:
                if (MyStringUtils.isNotEmpty(video_url)) {
                    bundle.putString("path", video_url);
                    ActivityUtils.startActivity(bundle, VideoShowActivity.class);
                }
                break;
            case R.id.llVideoTimeShow:
                // The JzvdStd player stays hidden until this tap, which reveals it and starts
                // playback.
                videoJzvdStdShow.setVisibility(View.VISIBLE);
                videoJzvdStdShow.startVideo();
                break;
            case R.id.show_goods_cmt_percent_to_all_rl://查看更多评论
            case R.id.show_goods_goto_all_cmt:
                if (MyStringUtils.isNotEmpty(productid)) {
                    bundle.putString("productid", productid);
                    ActivityUtils.startActivity(bundle, EvaluateListActivity.class);
                }
                break;
            case R.id.show_goods_goto_car_rl:
                if (UILApplication.getInstance().isLogin()) {
                    ActivityUtils.startActivityForResult(this, CartNewActivity.class, 0);
                } else {
                    goLogin(11);
                }
                break;
            case R.id.add_iview: {
                int quantity;
                // An empty or zero field counts as 1 before stepping, so "+" on an empty field
                // gives 2 and "−" there gives the minimum-quantity toast.
                if (TWTempUtil.isNullOrZero(input.getText().toString())) {
                    quantity = 1;
                } else {
                    quantity = Integer.parseInt(input.getText().toString());
                }
                quantity++;
                input.setText(String.valueOf(quantity));
                SetCount();
            }
            break;
            case R.id.minus_iview: {
                int quantity;
                if (TWTempUtil.isNullOrZero(input.getText().toString())) {
                    quantity = 1;
                } else {
                    quantity = Integer.parseInt(input.getText().toString());
                }
                // Quantity never goes below 1; at 1 a toast appears and the field and totals stay
                // as they are.
                if (quantity == 1) {
                    MyToastUtils.showToast(R.string.toa_number);
                } else {
                    quantity--;
                    input.setText(String.valueOf(quantity));
                    SetCount();
                }
            }
            break;

            case R.id.direct_buy_goods: {
                // Order parameters: company id, product, seckill id and the raw quantity text;
                // receiverid is added only when an address has been applied.
                TWDataInfo cpc_str = new TWDataInfo();
                cpc_str.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                cpc_str.put("productid", productid);
                cpc_str.put("secKillId", secKillId);
                cpc_str.put("quantity", input.getText().toString());
                if (MyStringUtils.isNotEmpty(receiverid)) {
                    cpc_str.put("receiverid", receiverid);
                }
                intent = new Intent(mContext, SecKillOrderActivity.class);
                intent.putExtra("cpc_str", cpc_str);
                intent.putExtra("right_now", 1);//立即购买传值
                if (MyStringUtils.isNotEmpty(share_id)) {
                    intent.putExtra("share_id", share_id);
                }
                // Request code 11 falls into the RESULT_OK branch of onActivityResult, so a
                // successful order return reloads the product.
                startActivityForResult(intent, 11);

                // buyPW is non-null here because this button lives inside the popup, which only
                // exists after showBuyPopWin.
                buyPW.dissmiss();
            }
            break;
            case R.id.show_goods_address_cl:
                if (UILApplication.getInstance().isLogin()) {
                    showAddressManagerDialog();
                } else {
                    goLogin(11);
                }
                break;
            case R.id.show_goods_parameter_fold_cl:
                setParamSize();
                break;
            case R.id.show_goods_to_top_iv:
                // The tab is highlighted before scrolling so the header shows the top tab at once,
                // without waiting for the scroll listener.
                setNav(0);
                skipNav(0);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Order matters: address requests reload addresses, request 0 (cart, other products) only
        // refreshes the cart badge whatever the result, and any other request reloads everything
        // only on RESULT_OK.
        if (requestCode == GET_ADDRESS || requestCode == GET_NEW_ADDRESS) {
            addressList();
        } else if (requestCode == 0) {
            if (UILApplication.getInstance().isLogin()) {
                TWDataThread.defaultDataThread().runProcess(this, GET_CAR);
            }
        } else if (resultCode == RESULT_OK) {
            initAllDataMsg();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the page reports one pending share task, favouring the WC task when both
        // flags are 2; didProcessFinish resets both flags after a rewarded reply.
        if (TWBiz.is_wc_share == 2) {
            TWDataThread.defaultDataThread().runProcess(this, FINISH_WC_TASH);
        } else if (TWBiz.is_hy_share == 2) {
            TWDataThread.defaultDataThread().runProcess(this, FINISH_HY_TASH);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause hand playback state to JzvdStd so the detail video pauses and continues
        // with the page.
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // Back is consumed first by the video player when backPress returns true; only otherwise
        // does the page close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The EventBus registration from onCreate is undone here, after which players are released
        // and the WeChat API is unregistered.
        EventBusUtils.unRegister(this);
        JzvdStd.releaseAllVideos();
        //注销
        ShareUtils.getInstance().getWxApi().unregisterApp();
    }

    private void initData() {

        // Currency and review templates are cached before any request so getBasicInfo can fill
        // them.
        rmb = getResources().getString(R.string.rmb);
        reviewsizeText = getResources().getString(R.string.goods_info19);
        applause_rateText = getResources().getString(R.string.goods_info20);

        productid = getIntent().getStringExtra("productid");
        secKillId = getIntent().getStringExtra("secKillId");

        show_goods_collect_ll.setVisibility(View.GONE);
        // share_id is read from the extras inside the condition; when present both share entry
        // points are hidden, and the app bar listener keeps the top share icon hidden too.
        if (MyStringUtils.isNotEmpty(share_id = getIntent().getStringExtra("share_id"))) {
            show_goods_goto_share_iv_up.setVisibility(View.GONE);
            fenxiang_layout.setVisibility(View.GONE);
        } else {
            show_goods_goto_share_iv_up.setVisibility(View.VISIBLE);
            fenxiang_layout.setVisibility(View.VISIBLE);
        }
        // The buy bar starts disabled, and only setBtn after a valid product reply enables it.
        setCannotBuyAndToCart();
        initAllDataMsg();

        // Without the stored "allowed_location_permission" flag an explanation dialog comes first
        // and the location group is requested after it is dismissed; with the flag MyLocation
        // starts straight away.
        if (!PreferencesUtils.getSharePreBoolean(this, "allowed_location_permission")) {
            PermissonDialog permissonDialog = new PermissonDialog(this, R.style.myDialogGroup, "请求访问定位权限\n用于显示附近门店信息", "知道了", (cxt) -> {
                cxt.dismiss();
                // constantRequest re-requests after a refusal; location starts only when all
                // requested permissions are granted, and a permanent denial opens the system
                // permission page.
                XXPermissions.with(this).constantRequest().permission(Permission.Group.LOCATION).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        //所有权限都授权了才开始定位
                        if (all) {
                            // MyLocation is tied to the activity lifecycle; each fix queries
                            // nearby stores and stores a non-empty city in MMKV.
                            myLocation = new MyLocation(getLifecycle()).setMyLocationListener(new MyLocation.MyLocationListener() {
                                @Override
                                public void doOK(AMapLocation aMapLocation) {
                                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                                    LocationBean locationBean = new LocationBean("", aMapLocation.getCity(), aMapLocation.getProvince(), latLng, false, "");
                                    getOfflineStores(locationBean);
                                    if (MyStringUtils.isNotEmpty(aMapLocation.getCity())) {
                                        MMKVUtil.getInstance().setSpCity(aMapLocation.getCity());
                                    }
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

                    /**
                     * 权限被永久拒绝时跳转到应用权限系统设置页面
                     */
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (never) {
                            XXPermissions.startPermissionActivity(SecKillGoodsActivity.this, permissions);
                        }
                    }
                });
            });
            permissonDialog.show();
        } else {
            // Same listener setup as the dialog path, but myLocation is created at once, so the
            // no-location row can use it.
            myLocation = new MyLocation(getLifecycle()).setMyLocationListener(new MyLocation.MyLocationListener() {
                @Override
                public void doOK(AMapLocation aMapLocation) {
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    LocationBean locationBean = new LocationBean("", aMapLocation.getCity(), aMapLocation.getProvince(), latLng, false, "");
                    getOfflineStores(locationBean);
                    if (MyStringUtils.isNotEmpty(aMapLocation.getCity())) {
                        MMKVUtil.getInstance().setSpCity(aMapLocation.getCity());
                    }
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

    /**
     * Sends province, city and coordinates; a null bean sends nothing and errors are ignored,
     * leaving the store rows unchanged.
     */
    public void getOfflineStores(LocationBean locationBean) {
        if (locationBean != null) {
            JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                jsonObject.put("province", locationBean.getProvince());
                jsonObject.put("city", locationBean.getCityName());
                jsonObject.put("longitude", locationBean.getLatLng().longitude);
                jsonObject.put("latitude", locationBean.getLatLng().latitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EasyHttpWrapper.getInstance().getOfflineStores(jsonObject, new OnRequestListener<ShopMsgBean>() {
                @Override
                public void onSuccess(ShopMsgBean shopMsgBean) {
                    if (shopMsgBean != null) {
                        // The whole reply is kept so the store-list and directions clicks can read
                        // it later.
                        curShopMsgBean = shopMsgBean;
                        StoreBean one_store = curShopMsgBean.getOne_store();
                        // The nearest store is shown only when it has a name; otherwise both the
                        // store and no-location rows are hidden.
                        if (one_store != null && MyStringUtils.isNotEmpty(one_store.getName())) {
                            viewBinding.tvLocName.setText(one_store.getName());
                            viewBinding.tvLocDistance.setText("距离" + one_store.getDistance_zh());
                            viewBinding.tvLocTime.setText(one_store.getTime());
                            viewBinding.llNoLocation.setVisibility(View.GONE);
                            viewBinding.llLocation.setVisibility(View.VISIBLE);
                        } else {
                            viewBinding.llNoLocation.setVisibility(View.GONE);
                            viewBinding.llLocation.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {

                }
            });
        }

    }

    /**
     * Reloads the product (including the first-load sections) and, for logged-in users, the cart
     * badge; used at start-up and after any RESULT_OK return.
     */
    private void initAllDataMsg() {
        getBasicInfo(true);
        if (UILApplication.getInstance().isLogin()) {
            TWDataThread.defaultDataThread().runProcess(this, GET_CAR);
        }
    }

    private void initListeners() {
        show_goods_collect_ll.setOnClickListener(this);
        fenxiang_layout.setOnClickListener(this);
        // Back closes the page directly instead of going through onClick.
        show_goods_back_rl.setOnClickListener(v -> finish());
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
        product_buy_tv.setOnClickListener(this);
        // With myLocation present, GPS on leads to the app's system settings so permission can be
        // granted, and GPS off leads to the GPS switch; before location is set up the tap does
        // nothing.
        viewBinding.llNoLocation.setOnClickListener(view -> {
            if (myLocation != null) {
                if (myLocation.isGpsEnabled()) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    myLocation.goToOpenGps(this);
                }
            }
        });
        viewBinding.llShop.setOnClickListener(view -> {
            if (curShopMsgBean != null) {
                // The store dialog needs a non-empty limit_stores list and is built only once,
                // with the first list it receives.
                List<StoreBean> limit_stores = curShopMsgBean.getLimit_stores();
                if (limit_stores != null && limit_stores.size() > 0) {
                    showGoodsShopDialog(limit_stores);
                }
            }
        });
        // Directions open GoLocationActivity with the nearest store passed as a Serializable
        // "storeBean".
        viewBinding.llGo.setOnClickListener(view -> {
            if (curShopMsgBean != null) {
                StoreBean one_store = curShopMsgBean.getOne_store();
                if (one_store != null && MyStringUtils.isNotEmpty(one_store.getName())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("storeBean", one_store);
                    ActivityUtils.startActivity(bundle, GoLocationActivity.class);
                }
            }
        });

        //导航tab点击
        for (int i = 0; i < goods_detail_nav_tv.length; i++) {
            // The loop index is copied to a final local so each listener keeps its own tab number.
            final int finalI = i;
            goods_detail_nav_tv[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Further taps are ignored until handler message 0 ends the lock 500 ms later,
                    // so the smooth scroll is not cut short.
                    if (!isClickNav) {
                        isClickNav = true;
                        setNav(finalI);
                        skipNav(finalI);
                        handler.sendEmptyMessageDelayed(0, 500);
                    }
                }
            });
        }
        // App bar offset drives the title bar: its opacity grows over the first 380 px, and past
        // that the nav tabs, back-to-top and the "down" icon set replace the "up" icons.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int offsetPx = -verticalOffset;
                if (offsetPx <= 380) {
                    // Example: an offset of 190 px gives scale 0.5 and alpha 127, since 127.5 is
                    // truncated.
                    scale = (float) (offsetPx) / 380;
                    alpha = (int) (scale * 255);
                    goods_detail_title_ll.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    // Icons are swapped only when the nav row's visibility actually changes, so
                    // repeated offset callbacks do no extra work.
                    if (goods_detail_nav_cl.getVisibility() == View.VISIBLE) {

                        show_goods_to_top_iv.setVisibility(View.GONE);

                        goods_detail_nav_cl.setVisibility(View.GONE);

                        show_goods_back_iv_up.setVisibility(View.VISIBLE);
                        show_goods_back_iv_down.setVisibility(View.GONE);

                        show_goods_goto_car_iv_up.setVisibility(View.VISIBLE);
                        show_goods_goto_car_iv_down.setVisibility(View.GONE);

                        if (MyStringUtils.isNotEmpty(share_id)) {
                            show_goods_goto_share_iv_up.setVisibility(View.GONE);
                        } else {
                            show_goods_goto_share_iv_up.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Past 380 px alpha is clamped to 255 once, and later callbacks skip the
                    // redundant background update.
                    if (alpha < 255) {
                        alpha = 255;
                        goods_detail_title_ll.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    }
                    if (goods_detail_nav_cl.getVisibility() == View.GONE) {

                        show_goods_to_top_iv.setVisibility(View.VISIBLE);

                        goods_detail_nav_cl.setVisibility(View.VISIBLE);

                        show_goods_back_iv_up.setVisibility(View.GONE);
                        show_goods_back_iv_down.setVisibility(View.VISIBLE);

                        show_goods_goto_car_iv_up.setVisibility(View.GONE);
                        show_goods_goto_car_iv_down.setVisibility(View.VISIBLE);


                        show_goods_goto_share_iv_up.setVisibility(View.GONE);

                    }
                }

            }
        });

        show_goods_nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Thresholds are checked from the bottom section up, so the deepest anchor passed
                // wins; a scroll exactly equal to the comment anchor matches no branch and keeps
                // the current tab.
                if (!isClickNav) {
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

        // The detail HTML's height is known only once it finishes loading, so the recommend anchor
        // is re-read here and the detail tab is chosen if the view is inside the WebView.
        show_goods_detail_rv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                show_goods_recommend_cl_y = show_goods_detail_rv.getBottom() - navHeight;
                if (show_goods_nsv.getScrollY() > show_goods_detail_rv.getTop() && show_goods_nsv.getScrollY() < show_goods_detail_rv.getBottom()) {
                    setNav(3);
                }
            }
        });

    }

    /**
     * The dialog is cached with its first store list; later calls show it again without the new
     * list.
     */
    private void showGoodsShopDialog(List<StoreBean> shopBeans) {
        if (goodsShopDialog == null) {
            goodsShopDialog = new GoodsShopDialog(this, shopBeans);
        }
        goodsShopDialog.show();
    }

    private void initUI() {
        MyImmersionBarUtil.initBar(this, true);
        llGetWCoin = findViewById(R.id.llGetWCoin);
        tvGetWCoin = findViewById(R.id.tvGetWCoin);
        requestOptions = new RequestOptions().placeholder(R.drawable.my_center_icon);
        // navHeight is read here so that every anchor computation after this point subtracts the
        // same nav bar height.
        navHeight = (int) getResources().getDimension(R.dimen.dp_64);

        show_goods_banner_rv = findViewById(R.id.show_goods_banner_rv);
        LinearLayoutManager bannerLayoutManager = new LinearLayoutManager(mContext);
        bannerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        show_goods_banner_rv.setLayoutManager(bannerLayoutManager);
        // PagerSnapHelper makes the horizontal banner settle on one image per swipe.
        PagerSnapHelper bannerSnapHelper = new PagerSnapHelper();
        bannerSnapHelper.attachToRecyclerView(show_goods_banner_rv);
        showGoodsBannerRvAdapter = new ShowGoodsBannerRvAdapter(mContext);
        show_goods_banner_rv.setAdapter(showGoodsBannerRvAdapter);

        choose_goods_to_car = findViewById(R.id.choose_goods_to_car);
        choose_goods_to_buy = findViewById(R.id.choose_goods_to_buy);
        show_goods_collect_ll = findViewById(R.id.show_goods_collect_ll);
        fenxiang_layout = findViewById(R.id.fenxiang_layout);
        call_kf = findViewById(R.id.call_kf);

        product_buy_ll = findViewById(R.id.product_buy_ll);
        product_buy_tv = findViewById(R.id.product_buy_tv);
        product_buy_tv2 = findViewById(R.id.product_buy_tv2);

        show_goods_name = findViewById(R.id.show_goods_name);
        tv_self = findViewById(R.id.tv_self);
        show_goods_name2 = findViewById(R.id.show_goods_name2);

        show_goods_model = findViewById(R.id.show_goods_model);
        show_goods_trait = findViewById(R.id.show_goods_trait);//销售主张
        activity_bz = findViewById(R.id.activity_bz);//活动标志
        show_goods_to_top_iv = findViewById(R.id.show_goods_to_top_iv);//回到顶部

        show_goods_freight = findViewById(R.id.show_goods_freight);//运费
        show_goods_sales_price = findViewById(R.id.show_goods_sales_price);//销售价格
        show_goods_sales_num = findViewById(R.id.show_goods_sales_num);//销售数量
        show_goods_price_orig_tv = findViewById(R.id.show_goods_price_orig_tv);//原价文本：原价
        show_goods_price_active_tv = findViewById(R.id.show_goods_price_active_tv);//活动|品牌原价
        show_goods_discount_price_ll2 = findViewById(R.id.show_goods_discount_price_ll2);//活动|品牌原价布局
        show_goods_discount_type_tv = findViewById(R.id.show_goods_discount_type_tv);//折扣价：

        show_goods_send_to = findViewById(R.id.show_goods_send_to);
        adress_stock_tv = findViewById(R.id.adress_stock_tv);
        adress_stock_tv2 = findViewById(R.id.adress_stock_tv2);
        show_goods_address_cl = findViewById(R.id.show_goods_address_cl);//配送地址点击

        llVideoTopTime = findViewById(R.id.llVideoTopTime);
        tvVideoTopTime = findViewById(R.id.tvVideoTopTime);
        videoViewTop = findViewById(R.id.videoViewTop);
        rlVideoTop = findViewById(R.id.rlVideoTop);
        llVideoShow = findViewById(R.id.llVideoShow);
        videoViewShow = findViewById(R.id.videoViewShow);

        videoJzvdStdShow = findViewById(R.id.videoJzvdStdShow);
        ivVideoThumb = findViewById(R.id.ivVideoThumb);
        llVideoTimeShow = findViewById(R.id.llVideoTimeShow);
        tvVideoTimeShow = findViewById(R.id.tvVideoTimeShow);

        pf_vs = findViewById(R.id.pf_vs);//代理开关
        show_goods_cmt_cl = findViewById(R.id.show_goods_cmt_cl);
        show_goods_detail_cl = findViewById(R.id.show_goods_detail_cl);

        show_goods_cmt_percent_tv = findViewById(R.id.show_goods_cmt_percent_tv);//满意度
        show_goods_goto_all_cmt = findViewById(R.id.show_goods_goto_all_cmt);//查看更多
        show_goods_cmt_num_tv = findViewById(R.id.show_goods_cmt_num_tv);//评论数
        show_goods_parameter_cl = findViewById(R.id.show_goods_parameter_cl);//参数规格
        show_goods_parameter_rv_cl = findViewById(R.id.show_goods_parameter_rv_cl);//参数规格布局
        show_goods_parameter_fold_cl = findViewById(R.id.show_goods_parameter_fold_cl);//参数规格展开收起
        show_goods_parameter_fold_iv = findViewById(R.id.show_goods_parameter_fold_iv);//参数规格图标
        show_goods_parameter_rv = findViewById(R.id.show_goods_parameter_rv);//参数规格列表
        // Parameters use a two-column grid, which is why more than eight items (over four rows)
        // show the fold toggle.
        show_goods_parameter_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        showGoodsParamAdapter = new ShowGoodsParamAdapter(mContext);
        show_goods_parameter_rv.setAdapter(showGoodsParamAdapter);

        show_goods_cmt_char_rv = findViewById(R.id.show_goods_cmt_char_rv);//评论列表
        show_goods_cmt_char_rv.setLayoutManager(new LinearLayoutManager(mContext));

        rvLabel = findViewById(R.id.rvLabel);
        // Review tags show three per row; a tag tap opens the review list filtered by that tag's
        // id.
        rvLabel.setLayoutManager(new GridLayoutManager(mContext, 3));
        labelAdapter = new EvaluateLabelAdapter(mContext, labelListDTOList, false);
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (MyStringUtils.isNotEmpty(productid) && labelListDTOList.size() > position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("productid", productid);
                    bundle.putString("tagid", labelListDTOList.get(position).getId());
                    ActivityUtils.startActivity(bundle, EvaluateListActivity.class);

                }
            }
        });
        rvLabel.setAdapter(labelAdapter);
        show_goods_recommend_rv = findViewById(R.id.show_goods_recommend_rv);//推荐的商品列表
        show_goods_recommend_rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recommendGoodsAdapter = new HomeRecommendAdapter(this, this, recommendList);
        recommendGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Taps are debounced and range-checked; the product opens with request code 0, so
                // coming back refreshes the cart badge.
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

        show_goods_detail_rv = findViewById(R.id.show_goods_detail_rv);//详情图文
        // Wide viewport with overview mode fits the HTML detail to the screen width.
        show_goods_detail_rv.getSettings().setUseWideViewPort(true);
        show_goods_detail_rv.getSettings().setLoadWithOverviewMode(true);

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
        show_goods_cart_num = findViewById(R.id.show_goods_cart_num);//购物车数量
        show_goods_goto_car_iv_down = findViewById(R.id.show_goods_goto_car_iv_down);

        show_goods_goto_share_iv_up = findViewById(R.id.show_goods_goto_share_iv_up);
        show_goods_goto_share_iv_down = findViewById(R.id.show_goods_goto_share_iv_down);

        goods_detail_nav_cl = findViewById(R.id.goods_detail_nav_cl);
        // Tab views are filled from the parallel id arrays; setNav and the tab listeners rely on
        // all five slots being set here.
        for (int i = 0; i < goods_detail_nav_tv.length; i++) {
            goods_detail_nav_tv[i] = findViewById(goods_detail_nav_tv_id[i]);
        }
        for (int i = 0; i < goods_detail_nav_iv.length; i++) {
            goods_detail_nav_iv[i] = findViewById(goods_detail_nav_iv_id[i]);
        }

        // The popup is built last, after the page views, so initData, which runs later, can call
        // SetCount-dependent code.
        initBuyPopWinView();

    }
}
