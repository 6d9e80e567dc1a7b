/*
 * Shows a group-buy order page for the seckill_id passed in the intent. It loads the product, its
 * bundle items, gifts, coupons, pre-heat promotion and return-coin hint, then lets the user claim
 * coupons, share and go to checkout. Network work goes through TWDataThread: runProcess with a
 * flag (INIT_DATA, RE_DATA or SET_COUP) leads to doProcessing, which puts the server reply into
 * params.Obj, and didProcessFinish then fills the views and GroupPurchaseViewModel. The view model
 * holds the shared state: the item list, the gift list and both coupon lists. The coupon popup,
 * the adapters' Handler messages, checkout and the share dialog all read it. calculateCoupon must
 * run before chooseNewerCoupon and the popup header, because it sets the three counters they
 * display.
 */
package com.tw.lordevo.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.barnettwong.autofitcolortextview_library.AutoFitColorTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.gift.GiftShowActivity;
import com.tw.lordevo.anew.entity.GoodsGiftBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyDateUtils;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.anew.widget.MyCountDownTimer;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.net.response.TaogouShareResponse;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.GroupPurchaseAdapter;
import com.tw.lordevo.ui.adapter.GroupPurchaseCouponAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsGiftRvAdapter;
import com.tw.lordevo.ui.adapter.ShowGoodsWebImageAdapter;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.ShareUtils;
import com.tw.lordevo.view.MaxLineFlowLayout;
import com.tw.lordevo.view.UnicornManager;
import com.tw.lordevo.viewmodel.GroupPurchaseViewModel;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团下单页面
 */
public class GroupPurchaseActivity extends BaseActivity implements TWDataThread.IDataProcess {

    private Context mContext;
    /**
     * Read from the is_tao_gou intent extra; when true the share button stays hidden until the
     * share-parameter request succeeds.
     */
    private boolean isTaoGou;
    /**
     * Sum of the highest-priced coupon whose is_used is not 1 from each of the two lists, set by
     * calculateCoupon; e.g. best values 20 (general) and 10 (group) give 30.
     */
    private int unClaimedCouponPrice;
    /**
     * Number of lists (general, group) holding at least one coupon with is_used equal to 1, so it
     * is 0, 1 or 2; set by calculateCoupon and used to pick texts in chooseNewerCoupon and the
     * popup header.
     */
    private int claimedCouponNumber;
    /**
     * Holds the data shared across callbacks: seckill_id, product fields, item list, gift list and
     * both coupon lists; obtained through ViewModelProviders so it is scoped to this activity.
     */
    private GroupPurchaseViewModel viewModel;
    private RecyclerView group_purchase_rv;
    /**
     * Item list adapter; it receives handler, and a tap on a row posts a message whose arg1 is the
     * row index into viewModel.getDatas().
     */
    private GroupPurchaseAdapter adapter;
    private TextView tv_top_tips;
    private AlertDialog.Builder share_builder;
    /**
     * Assigned from share_builder.show() each time showShare runs; the cancel button and
     * showsharepop dismiss the dialog created last.
     */
    private Dialog share_dialog;
    private AlertDialog.Builder tipsBuilder;
    /**
     * Assigned by tipsBuilder.show() in showIncomeDialog before any click can reach its button, so
     * the button lambda can dismiss it.
     */
    private Dialog tipsDialog;

    private LinearLayout ll_foot_button;
    private TextView giftTxt;
    //赠品
    private DrawerLayout group_purchase_drawable;
    private RecyclerView group_purchase_drawable_gift_rv;
    private RecyclerView group_purchase_gift_rv;
    private ConstraintLayout group_purchase_gift_ll;
    private ImageView group_purchase_drawable_gift_iv;
    private TextView group_purchase_drawable_gift_price_tv, group_purchase_drawable_gift_name_tv;

    private LinearLayout pf_ll, pf_ll2;
    private LinearLayout group_purchase_coupon_ll;
    private ConstraintLayout show_goods_detail_cl;
    private WebView show_goods_detail_rv;

    //赠品处理
    private ShowGoodsWebImageAdapter showGoodsGiftImageAdapter;
    /**
     * Lists gift names; it receives handler, and a tap posts cart_item_gift_rva_name_tv with the
     * gift index in arg1.
     */
    private ShowGoodsGiftRvAdapter showGoodsGiftRvAdapter;

    private TextView tv_all_select;

    private ImageView group_purchase_iv;
    private TextView show_goods_price_orig_tv;
    private TextView group_purchase_price;
    private TextView pf_price_tv1, pf_price_tv2;
    private TextView group_purchase_buy;
    private TextView group_purchase_coups_tv1, group_purchase_coups_tv3;
    private TextView tvShare;

    private TextView show_goods_newer_coupon_get;
    private ConstraintLayout pop_new_coupon_left_bg;
    private TextView pop_new_coupon_title_tips;

    /**
     * Flags passed to TWDataThread.runProcess and switched on in doProcessing and
     * didProcessFinish; RE_DATA sends the same request as INIT_DATA but only refreshes coupon data
     * when it returns.
     */
    private final int INIT_DATA = 1000;
    private final int SET_COUP = 1001;
    private final int RE_DATA = 1002;
    private RequestOptions requestOptions;
    /**
     * Glide options shared by the page image and the share dialog image: RGB_565 decoding, no
     * memory cache, 18-pixel rounded corners.
     */
    private RequestOptions roundedCornersOptions;
    private Intent intent;
    /**
     * Coupon popup and its content view are built lazily by showDisCouponsPopWin and then reused;
     * code that changes the coupon lists sets both to null so the next open rebuilds them from
     * fresh data.
     */
    private CustomPopWindow disCouponsPW;
    private View disCouponsPWView;
    /**
     * Share popup and its view are created once in showsharepop and reused for later shares.
     */
    private CustomPopWindow popSharePW;
    private View popShareView;

    //视图
    private LinearLayout llGetWCoin, llAllFull, llNotStart;//返币、全场满减
    private TextView tvTimeRange, tvEndTime, tvNotStartTime;
    private MaxLineFlowLayout mflDescribe;
    private AutoFitColorTextView tvGetWCoin;
    /**
     * Single timer shared by the end and start countdowns; only one of the two branches in
     * INIT_DATA handling starts it per load.
     */
    private MyCountDownTimer myCountDownTimer;

    /**
     * Mini program share parameters filled only by a successful getParameterShareTaogou reply;
     * wechatShare(0) passes page and web_scene, which stay null while that request has not been
     * made or has not returned.
     */
    private String web_scene, scene, page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_purchase);
        mContext = this;
        // Built with the activity lifecycle before initView so setCountDownTimer can attach
        // listeners to it during any later load.
        myCountDownTimer = new MyCountDownTimer(getLifecycle());
        viewModel = ViewModelProviders.of(this).get(GroupPurchaseViewModel.class);

        roundedCornersOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true)
                .transform(new RoundedCorners(18));
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true);
        // Order matters: initView finds group_purchase_buy and creates the adapters, initListener
        // binds group_purchase_buy and finds tvShare, and initData changes tvShare visibility and
        // starts the first INIT_DATA load.
        initView();
        initListener();
        initData();
    }

    /**
     * Shows the loading dialog at the start of every process; didProcessFinish dismisses it before
     * handling the result or the error.
     */
    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    /**
     * Builds request arguments for the flag and stores the parsed reply in params.Obj for
     * didProcessFinish. A TWException from getData is returned rather than thrown, so
     * didProcessFinish receives it as err; unknown flags return null and leave params.Obj
     * untouched.
     */
    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        TWException twException = null;
        switch (params.Flag) {
            // RE_DATA falls through to INIT_DATA, so both send seckill_id, the current user id and
            // PersonId to the same endpoint.
            case RE_DATA:
            case INIT_DATA://获取拼团商品信息
                try {
                    TWDataInfo argInfo = new TWDataInfo();
                    argInfo.put("seckill_id", viewModel.getSeckill_id());
                    argInfo.put("member_id", TWService.getInstance().getConfig().getCurUserId());
                    argInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = this.getService().getData("/activity/taogou_buy2.jhtml", argInfo);
                } catch (TWException e) {
                    twException = e;
                }
                break;
            case SET_COUP://拼团商品领取优惠券
                try {
                    TWDataInfo argInfo = new TWDataInfo();
                    argInfo.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    // params.Data carries the coupon_id set by the claim handlers in
                    // initDisCouponsPopWinView.
                    argInfo.put("coupon_id", params.Data);
                    argInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = this.getService().getData("m/member/coupon_code/get.jhtml", argInfo);
                } catch (TWException e) {
                    twException = e;
                }
                break;
            default:
                break;
        }
        return twException;
    }

    /**
     * An error only shows a toast and leaves every view as it was; otherwise the flag decides the
     * scope. INIT_DATA fills the whole page, SET_COUP reports the claim and reloads, and RE_DATA
     * refreshes only the coupon parts.
     */
    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        if (err != null) {
            showErrorToast(mContext, err);
        } else {
            switch (params.Flag) {
                case INIT_DATA:
                    TWDataInfo datas = (TWDataInfo) params.Obj;
                    if (datas != null) {
                        //1、预热期展示
                        if (datas.getInt("is_preheat_reduction") == 1) {
                            llAllFull.setVisibility(View.VISIBLE);
                            int timeType = datas.getInt("full_reduction_time_title");//预热期结束1  开始2
                            String timeDist = datas.getString("time_distance");//剩余时间
                            // A missing or empty time_distance leaves 0, so the label still
                            // becomes visible but setCountDownTimer starts nothing; a non-numeric
                            // value makes Long.parseLong throw NumberFormatException.
                            long timeDistance = 0;
                            if (MyStringUtils.isNotEmpty(timeDist)) {
                                timeDistance = Long.parseLong(timeDist);
                            }
                            String tvTime = datas.getString("preheat_desc");//预热期时间
                            // Any full_reduction_time_title other than 1 is handled as the
                            // not-started case.
                            if (timeType == 1) {//距结束 隐藏未开始的ui 展示结束ui
                                llNotStart.setVisibility(View.GONE);
                                // A countdown is shown only when the remaining distance is at most
                                // 172800000; e.g. 3600000 makes tvEndTime visible and starts a
                                // countdown prefixed 距结束, while a larger value hides the label.
                                if (timeDistance <= 172800000) {
                                    String name = "距结束";
                                    tvEndTime.setVisibility(View.VISIBLE);
                                    setCountDownTimer(timeDistance, tvEndTime, name);
                                } else {
                                    tvEndTime.setVisibility(View.GONE);
                                }
                            } else {//显示未开始，距开始 隐藏ui
                                tvEndTime.setVisibility(View.GONE);
                                llNotStart.setVisibility(View.VISIBLE);
                                if (timeDistance <= 172800000) {
                                    String name = "距开始";
                                    tvNotStartTime.setVisibility(View.VISIBLE);
                                    setCountDownTimer(timeDistance, tvNotStartTime, name);
                                } else {
                                    tvNotStartTime.setVisibility(View.GONE);
                                }
                            }
                            if (MyStringUtils.isNotEmpty(tvTime)) {
                                tvTimeRange.setText(tvTime);
                            }

                            //预热的商品可享优惠
                            ArrayList<TWDataInfo> full_reductions = (ArrayList<TWDataInfo>) datas.get("full_reduction_policy_list");
                            // Policy chips are rebuilt only when the list has entries; a missing
                            // or empty list leaves mflDescribe with whatever it showed before.
                            if (null != full_reductions && full_reductions.size() > 0) {
                                initAllFullReduction(full_reductions);
                            }
                        } else {
                            llAllFull.setVisibility(View.GONE);
                        }
                        //2、购买返币
                        String price = datas.getString("beans_count");
                        // The return-coin row is made visible only here and is never hidden in
                        // this class; e.g. beans_count 50 sets the text 本单预计最高可获得50W币 and passes
                        // 50 and font_red to setTextArrColor.
                        if (MyMathUtils.isNotNullOrZero(price)) {
                            llGetWCoin.setVisibility(View.VISIBLE);
                            String ContentTxt = "本单预计最高可获得" + price + "W币";
                            tvGetWCoin.setText(ContentTxt);
                            tvGetWCoin.setTextArrColor(price, getResources().getColor(R.color.font_red));
                        }
                        //3、商品详情
                        if (TextUtils.isEmpty(datas.getString("introduction"))) {
                            // An empty or missing introduction hides the whole detail section.
                            show_goods_detail_cl.setVisibility(View.GONE);
                        } else {
                            show_goods_detail_cl.setVisibility(View.VISIBLE);
                            // The HTML first goes through TWTempUtil.replaceImageInfo and is
                            // loaded with a null base URL and UTF-8 encoding.
                            show_goods_detail_rv.loadDataWithBaseURL(null, TWTempUtil.replaceImageInfo(datas.getString("introduction")),
                                    "text/html", "UTF-8", null);
                        }

                        // View model coupon lists are replaced only when the reply carries a
                        // non-empty list; an empty reply list keeps the previous contents.
                        ArrayList<TWDataInfo> zuhe_coupon_list = (ArrayList<TWDataInfo>) datas.get("zuhe_coupon_list");//拼团产品优惠券列表
                        if (zuhe_coupon_list != null && zuhe_coupon_list.size() > 0) {
                            viewModel.setGroupCouponList(zuhe_coupon_list);
                        }
                        // gift_memo is stored before the gift block below reads it back for
                        // giftTxt.
                        viewModel.setGift_memo(datas.getString("gift_memo"));
                        //data
                        viewModel.setTaogou_image(datas.getString("taogou_image"));
                        viewModel.setTaogou_name(datas.getString("taogou_name"));
                        viewModel.setTaogou_share_url(datas.getString("taogou_share_url"));
                        // Both prices go through getStringNumDelete0 before being stored;
                        // showShare later reads these stored strings for its price lines.
                        viewModel.setOrig_price(TWTempUtil.getStringNumDelete0(datas.getString("price")));//商品价格
                        viewModel.setTaogou_price(TWTempUtil.getStringNumDelete0(datas.getString("taogou_price")));//拼团价格
                        // Glide is bound to the application context here, so the load follows the
                        // application lifecycle rather than this activity's.
                        Glide.with(getApplicationContext())
                                .load(viewModel.getTaogou_image())
                                .apply(roundedCornersOptions)
                                .into(group_purchase_iv);
                        show_goods_price_orig_tv.setText(TWTempUtil.getStringNumDelete0(datas.getString("taogou_price")));//商品拼团价
                        group_purchase_price.setText(TWTempUtil.getStringNumDelete0(datas.getString("price")));//商品原价

                        //佣金
                        if (!TWTempUtil.isNullOrZero(datas.getString("taogou_activitycommission"))) {
                            // Both commission rows show the same taogou_activitycommission value
                            // prefixed with the rmb string; when it is null or zero the rows keep
                            // their layout visibility.
                            pf_ll.setVisibility(View.VISIBLE);
                            pf_ll2.setVisibility(View.VISIBLE);
                            pf_price_tv1.setText(getResources().getString(R.string.rmb) + datas.getString("taogou_activitycommission"));
                            pf_price_tv2.setText(getResources().getString(R.string.rmb) + datas.getString("taogou_activitycommission"));
                        }

                        ArrayList<TWDataInfo> datas2 = (ArrayList<TWDataInfo>) datas.get("datas");
                        if (datas2 != null) {
                            // The adapter is fed the view model list, so the row index posted to
                            // handler indexes the same list the handler reads.
                            viewModel.setDatas(datas2);
                            adapter.setNewData(viewModel.getDatas());
                        }

                        ArrayList<TWDataInfo> couponlist = (ArrayList<TWDataInfo>) datas.get("couponlist");
                        if (couponlist != null && couponlist.size() > 0) {
                            // A non-empty couponlist shows the coupon row and binds it to onClick;
                            // if only group coupons exist, chooseNewerCoupon shows and binds the
                            // row instead.
                            group_purchase_coupon_ll.setVisibility(View.VISIBLE);
                            group_purchase_coupon_ll.setOnClickListener(onClick);
                            viewModel.setCouponlist(couponlist);

                        }

                        //gifts
                        ArrayList<TWDataInfo> gift_products = (ArrayList<TWDataInfo>) datas.get("gift_products");
                        // Each GoodsGiftBean carries only the name and is built in the same order
                        // as gift_products, so the index posted to handler maps back to the full
                        // entry used for GiftShowActivity.
                        if (gift_products != null && gift_products.size() > 0) {
                            // giftTxt keeps its layout text when gift_memo is empty.
                            if (!TextUtils.isEmpty(viewModel.getGift_memo())) {
                                giftTxt.setText(viewModel.getGift_memo());
                            }
                            viewModel.setGift_products(gift_products);
                            group_purchase_gift_ll.setVisibility(View.VISIBLE);
                            List<GoodsGiftBean> goodsGiftBeanList = new ArrayList<>();
                            for (TWDataInfo twDataInfo : gift_products) {
                                GoodsGiftBean gift = new GoodsGiftBean();
                                gift.setG_name(twDataInfo.getString("g_name"));
                                goodsGiftBeanList.add(gift);
                            }
                            showGoodsGiftRvAdapter.setNewData(goodsGiftBeanList, handler);
                        }
                        // calculateCoupon must precede chooseNewerCoupon because it sets the
                        // counters that chooseNewerCoupon formats.
                        if (viewModel.getCouponlist().size() <= 0 && viewModel.getGroupCouponList().size() <= 0) {
                            group_purchase_coupon_ll.setVisibility(View.GONE);
                        } else {
                            calculateCoupon();
                            chooseNewerCoupon();
                        }
                    }
                    break;
                case SET_COUP:
                    TWDataInfo datas3 = (TWDataInfo) params.Obj;
                    // Only success equal to 2 counts as a claimed coupon; any other value or a
                    // null reply shows coup_hint2 and keeps the popup open.
                    if (datas3 != null && datas3.getInt("success") == 2) {
                        disCouponsPW.dissmiss();
                        // Dropping both references makes the next showDisCouponsPopWin rebuild the
                        // popup from the lists delivered by the INIT_DATA reload started right
                        // after the toast.
                        disCouponsPWView = null;
                        disCouponsPW = null;
                        MyToastUtils.showToast(R.string.coup_hint1);
                        //更新产品信息
                        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                    } else {
                        MyToastUtils.showToast(R.string.coup_hint2);
                    }
                    break;
                case RE_DATA:
                    // A refresh after onRestart updates only the coupon lists, the coupon popup
                    // and the coupon row text; other page content stays as last loaded.
                    TWDataInfo reData = (TWDataInfo) params.Obj;
                    if (reData != null) {
                        ArrayList<TWDataInfo> zuhe_coupon_list = (ArrayList<TWDataInfo>) reData.get("zuhe_coupon_list");//拼团产品优惠券列表
                        if (zuhe_coupon_list != null && zuhe_coupon_list.size() > 0) {
                            viewModel.setGroupCouponList(zuhe_coupon_list);
                        }
                        ArrayList<TWDataInfo> couponlist = (ArrayList<TWDataInfo>) reData.get("couponlist");
                        if (couponlist != null && couponlist.size() > 0) {
                            viewModel.setCouponlist(couponlist);
                        }
                        // The popup is closed if present and both references are cleared, so the
                        // next open rebuilds it from the refreshed lists.
                        if (disCouponsPW != null) {
                            disCouponsPW.dissmiss();
                        }
                        disCouponsPWView = null;
                        disCouponsPW = null;
                        // When both lists are empty nothing is recalculated, so the coupon row
                        // keeps its previous text.
                        if (viewModel.getCouponlist().size() <= 0 && viewModel.getGroupCouponList().size() <= 0) {
                        } else {
                            calculateCoupon();
                            chooseNewerCoupon();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //全场优惠+商品优惠
    private void initAllFullReduction(List<TWDataInfo> list) {
        // Clears the flow layout, adds a fixed header chip, then adds one chip per policy with a
        // non-empty memo. E.g. three policies whose second memo is empty give three chips: the
        // header and two memos. Because the layout is cleared on every call, chips do not
        // accumulate across reloads.
        View contentFlView = View.inflate(this, R.layout.item_all_full_reduction, null);
        TextView tvContent = contentFlView.findViewById(R.id.tvContent);
        tvContent.setText("全场商品 |");
        mflDescribe.removeAllViews();
        mflDescribe.addView(contentFlView);
        String memo;
        for (int i = 0; i < list.size(); i++) {
            memo = list.get(i).getString("memo");
            if (MyStringUtils.isNotEmpty(memo)) {
                View goodsFlView = View.inflate(this, R.layout.item_all_full_reduction, null);
                TextView tvContent2 = goodsFlView.findViewById(R.id.tvContent);
                tvContent2.setText(memo);
                mflDescribe.addView(goodsFlView);
            }
        }
    }

    /**
     * Registers a listener on the shared timer and starts it for timeDistance. Each tick writes
     * the remaining time with the name prefix into textView through MyDateUtils.setHourTime, and
     * finishing leaves the last text shown. A distance of 0 or less starts nothing.
     */
    private void setCountDownTimer(long timeDistance, TextView textView, String name) {
        if (timeDistance > 0) {
            myCountDownTimer.setMyTimerListener(new MyCountDownTimer.MyTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    MyDateUtils.setHourTime(millisUntilFinished, textView, name);
                }

                @Override
                public void onFinish() {
                }
            }).createTimer(timeDistance);
        }
    }

    /**
     * Shows a tips dialog before checkout. Its group_purchase_tips_cancel button dismisses the
     * dialog and opens CarCheckOrderActivity with request code 11, passing a TWDataInfo under
     * cpc_str with the item list, seckill_id and is_group_buy 1.
     */
    private void showIncomeDialog() {
        tipsBuilder = new AlertDialog.Builder(GroupPurchaseActivity.this, R.style.cycleDialog);
        View bv = LayoutInflater.from(GroupPurchaseActivity.this).inflate(R.layout.group_purchase_tips_dialog, null);
        bv.findViewById(R.id.group_purchase_tips_cancel).setOnClickListener(v -> {
            tipsDialog.dismiss();
            intent = new Intent(mContext, CarCheckOrderActivity.class);
            TWDataInfo cpc_str = new TWDataInfo();
            // orders is the view model item list from the last INIT_DATA reply.
            cpc_str.put("orders", viewModel.getDatas());
            cpc_str.put("seckill_id", viewModel.getSeckill_id());
            cpc_str.put("is_group_buy", 1);
            intent.putExtra("cpc_str", cpc_str);
            startActivityForResult(intent, 11);
        });
        tipsBuilder.setView(bv);
        tipsDialog = tipsBuilder.show();
    }

    private void chooseNewerCoupon() {
        // Shows the coupon row and picks its text from the counters set by calculateCoupon: with
        // one claimed list it formats discountPrice and unClaimedCouponPrice, with two it formats
        // only discountPrice. E.g. claimed best 8 and unclaimed total 30 with claimedCouponNumber
        // 1 put 8 and 30 into group_goods_can_use_unclaimed_coupon.
        group_purchase_coupon_ll.setVisibility(View.VISIBLE);
        group_purchase_coupon_ll.setOnClickListener(onClick);
        if (claimedCouponNumber > 0) {

            // claimedCouponNumber is at most 2, so it is 1 in this branch and 2 in the else.
            if (claimedCouponNumber <= 1) {
                group_purchase_coups_tv1.setText(String.format(getResources().getString(R.string.group_goods_can_use_unclaimed_coupon), discountPrice, unClaimedCouponPrice));
                group_purchase_coups_tv3.setText(getResources().getString(R.string.goods_info32));
            } else {
                group_purchase_coups_tv1.setText(String.format(getResources().getString(R.string.group_goods_info31), discountPrice));
                group_purchase_coups_tv3.setText(getResources().getString(R.string.goods_info34));
            }
        } else {
            // With nothing claimed, this shows the best unclaimed group coupon plus the best
            // unclaimed general coupon, as computed by calculateCoupon.
            group_purchase_coups_tv1.setText(String.format(getResources().getString(R.string.goods_info33_group), unClaimedCouponPrice));
            group_purchase_coups_tv3.setText(getResources().getString(R.string.goods_info32));
        }
    }

    //领取优惠券弹框双份数据
    @SuppressLint("InflateParams")
    private void initDisCouponsPopWinView() {
        // Inflates the popup content with up to two sections, general coupons and group coupons,
        // each shown only when its list is non-empty. A tap on the claim button of an entry whose
        // is_used is not 1 starts SET_COUP with that coupon_id. The header reads
        // claimedCouponNumber and discountPrice, so calculateCoupon must have run first.
        disCouponsPWView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.group_purchase_coupon_list_view, null);
        //可用优惠券
        if (viewModel.getCouponlist() != null && viewModel.getCouponlist().size() > 0) {
            LinearLayout llayout_newbie_coupon = disCouponsPWView.findViewById(R.id.llayout_newbie_coupon);
            llayout_newbie_coupon.setVisibility(View.VISIBLE);
            RecyclerView rv_coupon = disCouponsPWView.findViewById(R.id.list_coupon);
            GroupPurchaseCouponAdapter groupPurchaseCouponAdapter = new GroupPurchaseCouponAdapter(this, R.layout.item_group_purchase_coupon_list);
            rv_coupon.setLayoutManager(new LinearLayoutManager(this));
            rv_coupon.setAdapter(groupPurchaseCouponAdapter);
            groupPurchaseCouponAdapter.setNewData(viewModel.getCouponlist());
            groupPurchaseCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes viewModel.getCouponlist(), the same list passed to
                    // setNewData above; entries with is_used 1 ignore taps.
                    TWDataInfo couponClickItem = viewModel.getCouponlist().get(position);
                    if (couponClickItem.getInt("is_used") != 1) {
                        if (view.getId() == R.id.show_goods_newer_coupon_get) {
                            TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(SET_COUP);
                            params.Data = viewModel.getCouponlist().get(position).getString("coupon_id");
                            TWDataThread.defaultDataThread().runProcess(GroupPurchaseActivity.this, params);
                        }
                    }
                }
            });
        }

        //拼团优惠券
        if (viewModel.getGroupCouponList() != null && viewModel.getGroupCouponList().size() > 0) {
            LinearLayout llayout_group_coupon = disCouponsPWView.findViewById(R.id.llayout_group_coupon);
            llayout_group_coupon.setVisibility(View.VISIBLE);
            RecyclerView rv_group_coupon = disCouponsPWView.findViewById(R.id.rv_group_coupon);
            GroupPurchaseCouponAdapter groupPurchaseCouponAdapter = new GroupPurchaseCouponAdapter(this, R.layout.item_group_purchase_coupon_list);
            rv_group_coupon.setLayoutManager(new LinearLayoutManager(this));
            rv_group_coupon.setAdapter(groupPurchaseCouponAdapter);
            groupPurchaseCouponAdapter.setNewData(viewModel.getGroupCouponList());
            groupPurchaseCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes viewModel.getGroupCouponList(), the list given to this
                    // second adapter.
                    TWDataInfo couponClickItem = viewModel.getGroupCouponList().get(position);
                    if (couponClickItem.getInt("is_used") != 1) {
                        if (view.getId() == R.id.show_goods_newer_coupon_get) {
                            TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(SET_COUP);
                            params.Data = viewModel.getGroupCouponList().get(position).getString("coupon_id");
                            TWDataThread.defaultDataThread().runProcess(GroupPurchaseActivity.this, params);
                        }
                    }
                }
            });
        }
        ImageView im_close = disCouponsPWView.findViewById(R.id.im_close);
        // Both the close icon and tv_sumber_coups only dismiss; the cached view and window are
        // kept for the next open.
        im_close.setOnClickListener(v -> disCouponsPW.dissmiss());
        TextView tv_sumber_coups = disCouponsPWView.findViewById(R.id.tv_sumber_coups);
        tv_sumber_coups.setOnClickListener(v -> disCouponsPW.dissmiss());
        tv_top_tips = disCouponsPWView.findViewById(R.id.tv_top_tips);
        // E.g. claimedCouponNumber 1 and discountPrice 8 are formatted into
        // pop_coups_top_tips_group_purchase; with nothing claimed, no_use_coupon is shown.
        if (claimedCouponNumber > 0) {
            tv_top_tips.setText(String.format(getResources().getString(R.string.pop_coups_top_tips_group_purchase), claimedCouponNumber, discountPrice));
        } else {
            tv_top_tips.setText(R.string.no_use_coupon);
        }
    }

    /**
     * Returns coupon_discount_price of the first general coupon with is_used 1 in list order,
     * which need not be the highest, or an empty string when none has is_used 1.
     */
    public String getMostPrimePrice() {
        String price = "";
        for (TWDataInfo couponItem : viewModel.getCouponlist()) {
            if (couponItem.getInt("is_used") == 1) {
                price = couponItem.getString("coupon_discount_price");
                return price;
            }
        }
        return price;
    }

    //可领取优惠券弹框
    private void showDisCouponsPopWin() {
        // Builds the content view and the full-screen window only when absent and shows the window
        // at the bottom of the decor view; reopening reuses both until a coupon change clears
        // them.
        if (disCouponsPWView == null) {
            initDisCouponsPopWinView();
        }
        if (disCouponsPW == null) {
            disCouponsPW = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setView(disCouponsPWView)
                    .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                    .enableBackgroundDark(true)
                    .create();
        }
        disCouponsPW.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * One listener shared by the share button, the share popup buttons, the coupon row and the buy
     * button, dispatched by view id; the share-popup cancel does nothing while the window is not
     * yet built.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        final Bundle params = new Bundle();

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //分享
                case R.id.fenxiang_layout:
                    showShare();
                    break;
                //分享
                case R.id.tv_wx_friedns:
                    wechatShare(0);
                    break;
                case R.id.tv_cancel22:
                    if (popSharePW != null)
                        popSharePW.dissmiss();
                    break;
                case R.id.group_purchase_coupon_ll:
                    showDisCouponsPopWin();
                    break;
                case R.id.group_purchase_buy:
                    showIncomeDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a new dialog each time with the product image, name, original price, the result of
     * TWTempUtil.minusStringNum on the stored original and group prices, and the group price, all
     * from view model fields set during INIT_DATA; confirming moves on to showsharepop.
     */
    private void showShare() {
        share_builder = new AlertDialog.Builder(GroupPurchaseActivity.this, R.style.cycleDialog);
        View bv = LayoutInflater.from(GroupPurchaseActivity.this).inflate(R.layout.group_purchase_dialog, null);
        String rmb = getResources().getString(R.string.rmb);

        ImageView iv = bv.findViewById(R.id.group_purchase_share_dialog_iv);
        Glide.with(mContext)
                .load(viewModel.getTaogou_image())
                .apply(roundedCornersOptions)
                .into(iv);
        TextView name = bv.findViewById(R.id.group_purchase_share_dialog_name);
        name.setText(viewModel.getTaogou_name());
        TextView orig_price = bv.findViewById(R.id.group_purchase_share_dialog_orig_price);
        orig_price.setText(rmb + viewModel.getOrig_price());
        TextView coupon_price = bv.findViewById(R.id.group_purchase_share_dialog_coupon_price);
        coupon_price.setText(rmb + TWTempUtil.minusStringNum(viewModel.getOrig_price(), viewModel.getTaogou_price()));
        TextView price = bv.findViewById(R.id.group_purchase_share_dialog_price);
        price.setText(rmb + viewModel.getTaogou_price());
        bv.findViewById(R.id.group_purchase_share_dialog_cancel).setOnClickListener(v -> share_dialog.dismiss());

        bv.findViewById(R.id.group_purchase_share_dialog_sure).setOnClickListener(v -> showsharepop());
        share_builder.setView(bv);
        share_dialog = share_builder.show();


    }

    private void showsharepop() {

        // Dismisses the share dialog, then shows the share popup at the top of the window; its
        // view and window are created on first use, and their buttons route back through onClick.
        share_dialog.dismiss();
        if (null == popShareView) {
            popShareView = ((LayoutInflater) GroupPurchaseActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.diaog_group_product_detail_share, null);
            popShareView.findViewById(R.id.tv_wx_friedns).setOnClickListener(onClick);
            popShareView.findViewById(R.id.tv_cancel22).setOnClickListener(onClick);
        }

        if (popSharePW == null) {
            popSharePW = new CustomPopWindow.PopupWindowBuilder(GroupPurchaseActivity.this).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setView(popShareView).setAnimationStyle(R.style.Animation_Design_BottomSheetDialog).enableBackgroundDark(true).create();

        }
        popSharePW.showAtLocation(GroupPurchaseActivity.this.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    private void wechatShare(int flag) {
        // Flag 0 shares a WeChat mini program card using page and web_scene from the
        // share-parameter reply; flag 1 shares a plain link. The share popup is dismissed
        // afterwards for any flag.
        if (flag == 0) {
            ShareUtils.getInstance().shareWXMiniProgramToWX(getApplicationContext(), viewModel.getTaogou_image(), viewModel.getTaogou_name(), getResources().getString(R.string.tui_h40), viewModel.getTaogou_share_url(), page, web_scene);
        } else if (flag == 1) {
            ShareUtils.getInstance().shareLinkToWX(getApplicationContext(), viewModel.getTaogou_image(), viewModel.getTaogou_name(), getResources().getString(R.string.tui_h40), viewModel.getTaogou_share_url(), 1);
        }
        if (popSharePW != null)
            popSharePW.dissmiss();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the end drawer and restores the footer when the drawer is open, otherwise
        // calls back(); the key is consumed either way, and other keys get the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (group_purchase_drawable.isDrawerOpen(Gravity.END)) {
                group_purchase_drawable.closeDrawers();
                ll_foot_button.setVisibility(View.VISIBLE);
            } else {
                back();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onRestart() {
        // Reloads coupon data with RE_DATA each time the activity returns after being stopped,
        // e.g. after the checkout or gift pages.
        super.onRestart();
        TWDataThread.defaultDataThread().runProcess(this, RE_DATA);
    }

    private void initData() {
        // seckill_id is stored first because doProcessing reads it for INIT_DATA; with is_tao_gou,
        // the share button stays hidden until the share parameters arrive.
        viewModel.setSeckill_id(getIntent().getStringExtra("seckill_id"));
        //分享
        isTaoGou = getIntent().getBooleanExtra("is_tao_gou", false);
        if (isTaoGou) {
            tvShare.setVisibility(View.GONE);
            getParameterShareTaogou();
        } else {
            tvShare.setVisibility(View.VISIBLE);
        }
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private void getParameterShareTaogou() {
        // Requests mini program share parameters with type 1, isdav 0 and the seckill_id added to
        // the common JSON parameters. A non-null success shows the share button and stores
        // web_scene, scene and page, and an error hides it. A JSONException while filling the
        // parameters is only printed, and the request still goes out.
        JSONObject paramers = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            paramers.put("type", "1");
            paramers.put("isdav", 0);
            paramers.put("seckill_id", getIntent().getStringExtra("seckill_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EasyHttpWrapper.getInstance().shareTaogouProduct(paramers, new OnRequestListener<TaogouShareResponse>() {
            @Override
            public void onSuccess(TaogouShareResponse taogouShareResponse) {
                if (null != taogouShareResponse) {
                    tvShare.setVisibility(View.VISIBLE);
                    web_scene = taogouShareResponse.getData().getWeb_scene();
                    scene = taogouShareResponse.getData().getScene();
                    page = taogouShareResponse.getData().getPage();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                tvShare.setVisibility(View.GONE);
            }
        });
    }


    private void initListener() {
        // group_purchase_buy was found in initView, so this must run after it; tvShare is found
        // here before initData changes its visibility.
        findViewById(R.id.group_purchase_back).setOnClickListener(v -> finish());
        // Closing the gift drawer also brings back the footer buttons.
        findViewById(R.id.group_purchase_drawable_gift_close).setOnClickListener(v -> {
            group_purchase_drawable.closeDrawers();
            ll_foot_button.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.call_kf).setOnClickListener(v -> UnicornManager.inToUnicorn(mContext));
        tvShare = findViewById(R.id.fenxiang_layout);
        tvShare.setOnClickListener(onClick);
        group_purchase_buy.setOnClickListener(onClick);
    }

    private void initView() {

        // Finds views and sets up the three lists; GroupPurchaseAdapter and the gift adapter both
        // get handler, whose messages are processed at the end of this class.
        setStatusBar(findViewById(R.id.group_purchase_status_bar_view));

        //返币
        llGetWCoin = findViewById(R.id.llGetWCoin);
        tvGetWCoin = findViewById(R.id.tvGetWCoin);
        //全场优惠+商品优惠折扣
        llAllFull = findViewById(R.id.llAllFull);
        llNotStart = findViewById(R.id.llNotStart);
        tvTimeRange = findViewById(R.id.tvTimeRange);
        tvEndTime = findViewById(R.id.tvEndTime);
        tvNotStartTime = findViewById(R.id.tvNotStartTime);
        mflDescribe = findViewById(R.id.mflDescribe);

        //商品详情
        show_goods_detail_cl = findViewById(R.id.show_goods_detail_cl);
        show_goods_detail_rv = findViewById(R.id.show_goods_detail_rv);
        // The two settings together let the WebView fit wide HTML content to the screen width.
        show_goods_detail_rv.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放
        show_goods_detail_rv.getSettings().setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题

        ll_foot_button = findViewById(R.id.ll_foot_button);
        giftTxt = findViewById(R.id.tv_gift);
        //赠品
        group_purchase_drawable = findViewById(R.id.group_purchase_drawable);
        // Locked closed: the drawer cannot be opened by swiping, and the close button and the back
        // key are the ways it is closed here.
        group_purchase_drawable.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        group_purchase_drawable_gift_iv = findViewById(R.id.group_purchase_drawable_gift_iv);
        group_purchase_drawable_gift_price_tv = findViewById(R.id.group_purchase_drawable_gift_price_tv);
        group_purchase_drawable_gift_name_tv = findViewById(R.id.group_purchase_drawable_gift_name_tv);

        group_purchase_rv = findViewById(R.id.group_purchase_rv);
        group_purchase_rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GroupPurchaseAdapter(mContext, handler);
        group_purchase_rv.setAdapter(adapter);
        group_purchase_drawable_gift_rv = findViewById(R.id.group_purchase_drawable_gift_rv);
        group_purchase_drawable_gift_rv.setLayoutManager(new LinearLayoutManager(mContext));
        showGoodsGiftImageAdapter = new ShowGoodsWebImageAdapter(mContext);
        group_purchase_drawable_gift_rv.setAdapter(showGoodsGiftImageAdapter);

        group_purchase_gift_ll = findViewById(R.id.group_purchase_gift_ll);
        group_purchase_gift_rv = findViewById(R.id.group_purchase_gift_rv);
        group_purchase_gift_rv.setLayoutManager(new LinearLayoutManager(mContext));
        showGoodsGiftRvAdapter = new ShowGoodsGiftRvAdapter(mContext);
        group_purchase_gift_rv.setAdapter(showGoodsGiftRvAdapter);

        pf_ll = findViewById(R.id.pf_ll);
        pf_ll2 = findViewById(R.id.pf_ll2);

        group_purchase_coupon_ll = findViewById(R.id.group_purchase_coupon_ll);

        group_purchase_iv = findViewById(R.id.group_purchase_iv);
        show_goods_price_orig_tv = findViewById(R.id.show_goods_price_orig_tv);
        group_purchase_price = findViewById(R.id.group_purchase_price);
        pf_price_tv1 = findViewById(R.id.pf_price_tv1);
        pf_price_tv2 = findViewById(R.id.pf_price_tv2);
        group_purchase_buy = findViewById(R.id.group_purchase_buy);
        group_purchase_coups_tv1 = findViewById(R.id.tv_group_purchase_tips);
        group_purchase_coups_tv3 = findViewById(R.id.group_purchase_coups_tv3);
    }

    /**
     * Sum of the highest coupon_discount_price among is_used 1 coupons from each list, set by
     * calculateCoupon; e.g. claimed general coupons 8 and 5 with no claimed group coupon give 8.
     */
    private int discountPrice;

    /**
     * Splits each coupon list into entries with is_used 1 and the rest, sorts every part by
     * coupon_discount_price from high to low, and takes the first of each. The tops of the other
     * parts add up to unClaimedCouponPrice, and the tops of the is_used 1 parts add up to
     * discountPrice. E.g. general 20 and 5 unclaimed, group 10 unclaimed and general 8 claimed
     * give 30, 8 and a claimedCouponNumber of 1.
     */
    private void calculateCoupon() {
        ArrayList<TWDataInfo> couponlist = viewModel.getCouponlist();
        ArrayList<TWDataInfo> groupCouponList = viewModel.getGroupCouponList();
        ArrayList<TWDataInfo> couponNotUse = new ArrayList<>();
        ArrayList<TWDataInfo> couponUse = new ArrayList<>();
        ArrayList<TWDataInfo> groupCouponNotUse = new ArrayList<>();
        ArrayList<TWDataInfo> groupCouponUse = new ArrayList<>();

        // Flowable.fromIterable without a scheduler runs inside subscribe, so both lists are
        // filled before the sorts below. The filter adds the other entries to couponNotUse as a
        // side effect and passes is_used 1 entries on to the consumer.
        Flowable.fromIterable(couponlist).filter(twDataInfo -> {
            boolean flag = false;
            if (twDataInfo.getInt("is_used") == 1) {
                flag = true;
            } else {
                couponNotUse.add(twDataInfo);
            }
            return flag;
        }).subscribe(new Consumer<TWDataInfo>() {
            @Override
            public void accept(TWDataInfo twDataInfo) throws Exception {
                couponUse.add(twDataInfo);
            }
        });
        //分类
        //未领取并且可用的优惠券中的最贵的优惠券
        Collections.sort(couponNotUse, (twDataInfo, t1) -> t1.getInt("coupon_discount_price") - twDataInfo.getInt("coupon_discount_price"));
        //已使用的优惠券中最贵的优惠券
        Collections.sort(couponUse, (o1, o2) -> o2.getInt("coupon_discount_price") - o1.getInt("coupon_discount_price"));

        //未领取并且可用的拼团优惠券中的最贵的优惠券
        Flowable.fromIterable(groupCouponList).filter(twDataInfo -> {
            boolean flag = false;
            if (twDataInfo.getInt("is_used") == 1) {
                flag = true;
            } else {
                groupCouponNotUse.add(twDataInfo);
            }
            return flag;
        }).subscribe(new Consumer<TWDataInfo>() {
            @Override
            public void accept(TWDataInfo twDataInfo) throws Exception {
                groupCouponUse.add(twDataInfo);
            }
        });
        Collections.sort(groupCouponNotUse, (twDataInfo, t1) -> t1.getInt("coupon_discount_price") - twDataInfo.getInt("coupon_discount_price"));
        Collections.sort(groupCouponUse, (o1, o2) -> o2.getInt("coupon_discount_price") - o1.getInt("coupon_discount_price"));
        //可优惠的价格
        //已领取+最贵的价格,未领取+最贵的=本产品可优惠的价格
        int most_isUse = 0;
        int most_ableUse = 0;
        int number = 0;
        // Only the top coupon of each list counts, so claimedCouponNumber ends as 0, 1 or 2.
        if (groupCouponNotUse.size() > 0) {
            most_ableUse += groupCouponNotUse.get(0).getInt("coupon_discount_price");
        }
        if (couponNotUse.size() > 0) {
            most_ableUse += couponNotUse.get(0).getInt("coupon_discount_price");
        }
        if (couponUse.size() > 0) {
            number += 1;
            most_isUse += couponUse.get(0).getInt("coupon_discount_price");
        }
        if (groupCouponUse.size() > 0) {
            number += 1;
            most_isUse += groupCouponUse.get(0).getInt("coupon_discount_price");
        }
        claimedCouponNumber = number;
        discountPrice = most_isUse;
        unClaimedCouponPrice = most_ableUse;
    }

    /**
     * Created in a field initializer on the main thread, so adapter messages are handled there;
     * msg.what is the tapped view id and msg.arg1 the row index.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle params = new Bundle();
            switch (msg.what) {
                case R.id.group_purchase_adapter_cl://跳转商品详情页
                    // Opens the product page for the tapped item with status 1, group_buy 1 and
                    // the is_common intent extra passed through, default 0.
                    params.putString("productid", viewModel.getDatas().get(msg.arg1).getString("productid"));
                    params.putInt("status", 1);
                    params.putInt("group_buy", 1);
                    params.putInt("is_common", getIntent().getIntExtra("is_common", 0));
                    ShowGoodsActivity.open(mContext, params);
                    break;
                case R.id.cart_item_gift_rva_name_tv://赠品
                    // arg1 indexes gift_products, which has the same order as the bean list shown
                    // by the gift adapter.
                    TWDataInfo datas = viewModel.getGift_products().get(msg.arg1);
                    List<TWDataInfo> g_xiangqin = (List<TWDataInfo>) datas.get("g_xiangqin");//赠品-产品信息
                    List<GoodsGiftBean.GXiangqinDTO> g_xiangqins = new ArrayList<>();
                    if (g_xiangqin != null && g_xiangqin.size() > 0) {
                        for (TWDataInfo twDataInfo : g_xiangqin) {
                            String image = twDataInfo.getString("image");
                            // Detail entries with an empty image are skipped, so g_xiangqins can
                            // be shorter than g_xiangqin or empty.
                            if (MyStringUtils.isNotEmpty(image)) {
                                GoodsGiftBean.GXiangqinDTO gXiangqinDTO = new GoodsGiftBean.GXiangqinDTO(image);
                                g_xiangqins.add(gXiangqinDTO);
                            }
                        }
                    }
                    GoodsGiftBean goodsGiftBean = new GoodsGiftBean();
                    goodsGiftBean.setG_image(datas.getString("g_image"));
                    goodsGiftBean.setG_price(datas.getString("g_price"));
                    goodsGiftBean.setG_name(datas.getString("g_name"));
                    goodsGiftBean.setG_xiangqin(g_xiangqins);
                    params.putSerializable("goodsGiftBean", goodsGiftBean);
                    ActivityUtils.startActivity(params, GiftShowActivity.class);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage after this callback.
            return false;
        }
    });
}
