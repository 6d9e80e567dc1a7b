/*
 * Shows the detail screen of one order and runs the actions the order's status allows. The caller
 * passes a serialized map under "cpc_str". initData reads the status and expiry from it, wires the
 * status header and bottom buttons for that status code, and posts an INIT_DATA request through
 * TWDataThread. doProcessing turns each flag into a server call, and didProcessFinish either fills
 * the views from the response or finishes the screen. Cancelling an order or an after-sale
 * application uses the same flag-based round trip after a full-screen confirmation popup, while
 * confirming receipt goes through EasyHttpWrapper callbacks and a ConfirmOrderDialog. The fields
 * orderid, data and datas are filled only when the load response arrives, so the pay, comment and
 * buy-again handlers use whatever has arrived by the time they are tapped.
 */
package com.tw.lordevo.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.evaluate.DoEvaluateActivity;
import com.tw.lordevo.anew.activity.evaluate.EvaluateCenterActivity;
import com.tw.lordevo.anew.activity.shipping.ShippingActivity;
import com.tw.lordevo.anew.dialog.ConfirmOrderDialog;
import com.tw.lordevo.anew.entity.ConfirmOrderBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWDict;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.CartCheckOrderGiftAdapter;
import com.tw.lordevo.ui.adapter.OrderInfoGoodsRvAdapter;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.view.UnicornManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TWDataThread.IDataProcess, so this activity is handed to runProcess as the callback.
 * The request goes into params.Obj, doProcessing replaces params.Obj with the server response, and
 * didProcessFinish reads it back, branching on params.Flag.
 */
public class OrderInfoActivity extends BaseActivity implements TWDataThread.IDataProcess {
    /**
     * Holds the activity itself. It is set in onCreate before initView, because the adapters,
     * layout managers and popups built later take it as their context.
     */
    private Context mContext;
    private ImageView order_info_state_iv;
    private TextView order_info_state_tv;
    private TextView order_info_state_fun_tv;
    private TextView order_info_note;
    private TextView order_info_copy_tv;
    private TextView order_info_state_4_tips;
    private TextView order_info_cs;
    private TextView order_info_take_goods;
    private TextView order_info_returned_logistics;
    private TextView tvSeeBtn;
    private TextView order_info_again_buy;
    private TextView order_info_returned_cancel;
    private TextView textOrderConsignee;
    private TextView textOrderPhone;
    private TextView textOrderAddress;
    private TextView textOrderItemAmount;
    private TextView textOrderSn;
    private TextView textOrderModifyDate;
    private TextView order_info_pay_money;
    private TextView order_info_pay_money_time_tv;
    private TextView orderinfo_cancle;
    private TextView orderinfo_pingjia;
    private TextView tv_freight;
    /**
     * Bound to the view with id textOrderItemAmount03 in initView and filled from order_price in
     * the load result.
     */
    private TextView shop_zongjiage;//商品总金额
    private TextView shop_youhui;
    private LinearLayout ll_full_reduction;
    private LinearLayout ll_order_amonut1;

    private LinearLayout ll_order_amonut2;
    private LinearLayout ll_order_group_coupon;
    private LinearLayout ll_order_amonut3;
    private TextView tv_order_amonut1;
    private TextView tv_order_amonut2;
    private TextView tv_order_amonut2_tv;
    private TextView tv_order_amonut3;
    private TextView tv_order_group_coupon;
    private TextView order_item_freight;
    private RecyclerView order_info_rv;
    private OrderInfoGoodsRvAdapter adapter;

    private ConstraintLayout order_info_gift_cl;
    private RecyclerView order_info_gift_rv;
    private CartCheckOrderGiftAdapter giftAdapter;
    private TextView tvInstallTxt;
    private TextView tvInstallWay;
    private LinearLayout llWCoin;
    private TextView tvWCoin;
    /**
     * Currency prefix read from R.string.rmb1 at the start of initData. Every amount written by
     * didProcessFinish is prefixed with it, so it has to be set before the first response is
     * handled.
     */
    private String preRmb;

    /**
     * Flag for the order-detail load. This flag, QUXIAOG, QUXIAO, CANCEL_ORDER and CENFION_SH
     * select the branch in both doProcessing and didProcessFinish, so their values must stay
     * distinct.
     */
    private final int INIT_DATA = 1000;
    private String id;

    /**
     * Taken from the caller's map when it has the key "return_id". It is the only field the
     * QUXIAOG and QUXIAO requests send besides app_sid.
     */
    private String return_id;

    /**
     * The after-sale cancellation popup and its view are created on first use by showCancelPop and
     * reused afterwards.
     */
    private CustomPopWindow cancelPop;
    private View cancelPopView;
    private final int QUXIAOG = 2000;
    private final int QUXIAO = 2001;
    /**
     * The popup and view used by showTakeOverPop, created lazily in the same way as cancelPop.
     */
    private CustomPopWindow takeOverPop;
    private View takeOverPopView;
    private final int CANCEL_ORDER = 2002;
    private final int CENFION_SH = 2003;
    /**
     * The INIT_DATA response. didProcessFinish replaces it with an empty TWDataInfo on every
     * successful finish before switching on the flag, so after any other flag completes this field
     * is non-null but empty.
     */
    private TWDataInfo data;
    private CustomPopWindow cancelOrderPop;
    private View cancelOrderPopView;
    private ConstraintLayout order_info_cl5;
    private TextView order_info_delay_time;
    /**
     * The "products" list from the load response. Its first element supplies the product id for
     * againBuy and the Obj passed by the two after-sale cancel calls.
     */
    private ArrayList<TWDataInfo> datas;
    /**
     * Reused holder for the last intent this screen started for the pay screen or the order list.
     */
    private Intent intent;
    /**
     * Copied from the response's is_group_buy. A value of 1 makes the load step gather gift
     * products and is also passed to the goods adapter.
     */
    private int is_group_buy;

    /**
     * Kept so a newer confirm-receipt dialog can dismiss the previous one, and so a successful
     * confirmation can close it.
     */
    private ConfirmOrderDialog confirmOrderDialog;

    /**
     * The order of steps matters: initView finds the views, initListener attaches click handlers
     * to some of them, and initData then sets status-specific text and listeners on those same
     * views and starts the load.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_info_view);
        mContext = this;
        initView();
        initListener();
        initData();
    }

    /**
     * Looks up every view once and keeps it in a field. It sets up both lists with vertical
     * LinearLayoutManagers and empty adapters that the load response fills later.
     */
    private void initView() {
        setStatusBar(findViewById(R.id.order_info_status_bar_view));
        tvInstallTxt = findViewById(R.id.tvInstallTxt);
        tvInstallWay = findViewById(R.id.tvInstallWay);
        llWCoin = findViewById(R.id.llWCoin);
        tvWCoin = findViewById(R.id.tvWCoin);
        order_info_state_iv = findViewById(R.id.order_info_state_iv);
        order_info_state_tv = findViewById(R.id.order_info_state_tv);
        order_info_state_fun_tv = findViewById(R.id.order_info_state_fun_tv);
        order_info_pay_money_time_tv = findViewById(R.id.order_info_pay_money_time_tv);
        order_info_cl5 = findViewById(R.id.order_info_cl5);
        order_info_delay_time = findViewById(R.id.order_info_delay_time);
        order_info_note = findViewById(R.id.order_info_note);
        order_info_copy_tv = findViewById(R.id.order_info_copy_tv);
        order_info_state_4_tips = findViewById(R.id.order_info_state_4_tips);
        order_info_cs = findViewById(R.id.order_info_cs);
        order_info_take_goods = findViewById(R.id.order_info_take_goods);
        order_info_returned_logistics = findViewById(R.id.order_info_returned_logistics);
        tvSeeBtn = findViewById(R.id.tvSeeBtn);
        // The see button's visibility is decided later in didProcessFinish: it is shown only when
        // orderstatus is 1.
        tvSeeBtn.setOnClickListener(onClick);
        order_info_again_buy = findViewById(R.id.order_info_again_buy);
        order_info_returned_cancel = findViewById(R.id.order_info_returned_cancel);

        textOrderConsignee = findViewById(R.id.textOrderConsignee);
        textOrderPhone = findViewById(R.id.textOrderPhone);
        textOrderAddress = findViewById(R.id.textOrderAddress);
        textOrderItemAmount = findViewById(R.id.textOrderItemAmount);
        textOrderSn = findViewById(R.id.textOrderSn);
        textOrderModifyDate = findViewById(R.id.textOrderModifyDate);
        order_info_pay_money = findViewById(R.id.order_info_pay_money);
        orderinfo_cancle = findViewById(R.id.orderinfo_cancle);
        orderinfo_pingjia = findViewById(R.id.orderinfo_pingjia);
        tv_freight = findViewById(R.id.tv_freight);
        shop_zongjiage = findViewById(R.id.textOrderItemAmount03);
        shop_youhui = findViewById(R.id.textOrderItemAmount02);
        ll_full_reduction = findViewById(R.id.ll_full_reduction);
        ll_order_amonut1 = findViewById(R.id.ll_order_amonut1);
        ll_order_amonut2 = findViewById(R.id.ll_order_amonut2);
        ll_order_group_coupon = findViewById(R.id.ll_order_group_coupon);
        tv_order_amonut2_tv = findViewById(R.id.tv_order_amonut2_tv);
        ll_order_amonut3 = findViewById(R.id.ll_order_amonut3);
        tv_order_amonut1 = findViewById(R.id.tv_order_amonut1);
        tv_order_amonut2 = findViewById(R.id.tv_order_amonut2);
        tv_order_amonut3 = findViewById(R.id.tv_order_amonut3);
        tv_order_group_coupon = findViewById(R.id.tv_order_group_coupon);
        order_item_freight = findViewById(R.id.order_item_freight);
        order_info_rv = findViewById(R.id.order_info_rv);

        order_info_rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Created with null data. didProcessFinish supplies the products through setNewData once
        // INIT_DATA returns.
        adapter = new OrderInfoGoodsRvAdapter(mContext, null);
        order_info_rv.setAdapter(adapter);

        order_info_gift_cl = findViewById(R.id.order_info_gift_cl);
        order_info_gift_rv = findViewById(R.id.order_info_gift_rv);
        order_info_gift_rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Gift rows are only pushed into this adapter by setGift, which runs only for orders whose
        // is_group_buy is 1.
        giftAdapter = new CartCheckOrderGiftAdapter(this);
        order_info_gift_rv.setAdapter(giftAdapter);
    }

    /**
     * Only the copy and back buttons are wired here. Status-dependent buttons get their listeners
     * in initData's status switch.
     */
    private void initListener() {
        order_info_copy_tv.setOnClickListener(onClick);
        /*返回按钮*/
        findViewById(R.id.tx_apply_back).setOnClickListener(v -> finish());
    }

    /**
     * Shared click handler that dispatches on view id. The customer-service, logistics and cancel
     * views only reach it if initData's status switch attached it to them.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        public void onClick(View v) {
            // A fresh bundle is built per click. Only the logistics and evaluate branches put
            // anything in it.
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.order_info_copy_tv:
                    // Copies whatever textOrderSn currently shows, which is the sn from the load
                    // response once INIT_DATA has finished. The success toast is shown only when
                    // the clipboard service is available.
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText("Label", textOrderSn.getText().toString());
                    if (myClipboard != null) {
                        myClipboard.setPrimaryClip(myClip);
                        MyToastUtils.showToast(R.string.order_mgr27);
                    } else {
                        MyToastUtils.showToast(R.string.order_mgr28);
                    }
                    break;
                case R.id.order_info_cs:
                    UnicornManager.inToUnicorn(mContext);
                    break;
                // Does nothing while sn is empty. When the order has more than one product
                // (isList), ShippingActivity opens; otherwise ChecklogisticsActivity opens. Both
                // receive sn in the bundle.
                case R.id.order_info_returned_logistics:
                    if (MyStringUtils.isNotEmpty(sn)) {
                        bundle.putString("sn", sn);
                        if (isList) {
                            ActivityUtils.startActivity(bundle, ShippingActivity.class);
                        } else {
                            ActivityUtils.startActivity(bundle, ChecklogisticsActivity.class);
                        }
                    }
                    break;
                // Opens the cancel-order confirmation. Only status 5 attaches this listener to
                // orderinfo_cancle.
                case R.id.orderinfo_cancle:
                    CancleDialog();
                    break;
                // Opens the evaluate centre with defaultPos set to 2.
                case R.id.tvSeeBtn:
                    bundle.putInt("defaultPos", 2);
                    ActivityUtils.startActivity(bundle, EvaluateCenterActivity.class);
                    break;
            }
        }
    };
    /**
     * Amount handed to the pay screen as "price". It stays an empty string until INIT_DATA fills
     * it from amountpayable, or from amountpaid when amountpayable is not above zero.
     */
    private String textOrderItemAmountTemp = "";
    /**
     * Stays -1 when the caller sends no orderstatus. No case in initData's switch matches -1, so
     * the header and buttons keep their layout defaults.
     */
    private int orderstatus = -1;
    /**
     * Order serial number. initData takes it from "order_sn", or from "sn" when "order_sn" is
     * missing. Logistics, receipt confirmation and order cancellation all read it.
     */
    private String sn = "";
    /**
     * Set from the response's order_id. toPayMoney and toComment use it, and cancelOrder falls
     * back to it when data is null.
     */
    private String orderid = "";

    /**
     * Reads the caller's map and sets up the status header and buttons from it before any server
     * data exists. It then sends the same map, with sn and company_info_id added, as the INIT_DATA
     * request.
     */
    private void initData() {
        preRmb = getString(R.string.rmb1);

        TWDataInfo dic = new TWDataInfo();
        // The map passed under "cpc_str" is copied into dic. An empty map makes the method return
        // here, so no status is drawn and no load is requested.
        HashMap cpcMap = (HashMap) getIntent().getSerializableExtra("cpc_str");
        if (cpcMap.size() != 0) {
            dic.putAll(cpcMap);
            if (dic.containsKey("return_id")) {
                return_id = dic.getString("return_id");
            }
        } else {
            return;
        }

        // orderstatus arrives as a string and is parsed to an int. An absent or empty value keeps
        // -1.
        if (!TextUtils.isEmpty(dic.getString("orderstatus"))) {
            orderstatus = Integer.parseInt(dic.getString("orderstatus"));
        }
        // Stored for toPayMoney. The value is read as milliseconds and split into hours and
        // minutes; leftover seconds are dropped.
        if (!TextUtils.isEmpty(dic.getString("expire_time"))) {
            expire_time = dic.getString("expire_time");
            order_info_pay_money_time_tv.setVisibility(View.VISIBLE);
            // Worked example: "9000000" gives 9000 s, hour = 2, remainder 1800, minute = 30, so
            // the text shows hours and minutes. "1500000" gives 1500 s, hour = 0, minute = 25, so
            // the minutes-only text is used.
            long l = Long.parseLong(dic.getString("expire_time")) / 1000;
            long hour = l / 3600;
            l %= 3600;
            long minute = l / 60;
            if (hour > 0) {
                order_info_pay_money_time_tv.setText(hour + "小时" + minute + "分后订单将关闭");
            } else {
                order_info_pay_money_time_tv.setText(minute + "分后订单将关闭");
            }
        }
        // Each case sets the header icon and title and decides what the header function button and
        // the bottom buttons do. Many cases wire the same againBuy pair. Codes not listed leave
        // every button as the layout defines it.
        switch (orderstatus) {
            case 0:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state02))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr45));
                order_info_state_fun_tv.setText(getResources().getString(R.string.order_payagain));
                order_info_state_fun_tv.setOnClickListener(v -> againBuy());
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                order_info_again_buy.setVisibility(View.VISIBLE);
                order_info_again_buy.setOnClickListener(v -> againBuy());
                break;
            case 1:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state01))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr35));
                order_info_state_fun_tv.setText(getResources().getString(R.string.order_payagain));
                order_info_state_fun_tv.setOnClickListener(v -> againBuy());
                order_info_returned_logistics.setVisibility(View.VISIBLE);
                order_info_returned_logistics.setOnClickListener(onClick);
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                order_info_again_buy.setVisibility(View.VISIBLE);
                order_info_again_buy.setOnClickListener(v -> againBuy());
                break;
            case 2:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state02))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr37));
                order_info_state_fun_tv.setText(getResources().getString(R.string.order_payagain));
                order_info_state_fun_tv.setOnClickListener(v -> againBuy());
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                order_info_again_buy.setVisibility(View.VISIBLE);
                order_info_again_buy.setOnClickListener(v -> againBuy());
                break;
            case 3:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state03))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr42));
                order_info_state_fun_tv.setText(getResources().getString(R.string.order_payagain));
                order_info_state_fun_tv.setOnClickListener(v -> againBuy());
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                order_info_again_buy.setVisibility(View.VISIBLE);
                order_info_again_buy.setOnClickListener(v -> againBuy());

                break;
            case 4:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state04))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr40));
                order_info_state_fun_tv.setText(getResources().getString(R.string.order_get));
                // Both buttons for this status start the EasyHttpWrapper receipt flow through
                // getConfirmOrderList, not the CENFION_SH popup path.
                order_info_state_fun_tv.setOnClickListener(v -> getConfirmOrderList());
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                order_info_take_goods.setVisibility(View.VISIBLE);
                order_info_take_goods.setOnClickListener(v -> getConfirmOrderList());
                order_info_state_4_tips.setVisibility(View.VISIBLE);

                break;
            case 5:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state5))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr33));
                order_info_state_fun_tv.setText(getResources().getString(R.string.order_mgr1));
                // This case exposes the payment buttons and the cancel button. It forces the
                // countdown line visible even when no expire_time was passed.
                order_info_state_fun_tv.setOnClickListener(v -> toPayMoney());
                order_info_pay_money_time_tv.setVisibility(View.VISIBLE);
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                orderinfo_cancle.setVisibility(View.VISIBLE);
                orderinfo_cancle.setOnClickListener(onClick);
                order_info_pay_money.setVisibility(View.VISIBLE);
                order_info_pay_money.setOnClickListener(v -> toPayMoney());
                break;
            case 8:
            case 53:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state01))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr44));
                order_info_state_fun_tv.setText(getResources().getString(R.string.order_payagain));
                order_info_state_fun_tv.setOnClickListener(v -> againBuy());
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                order_info_again_buy.setVisibility(View.VISIBLE);
                order_info_again_buy.setOnClickListener(v -> againBuy());
                break;
            case 11:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state11))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr31));
                order_info_state_fun_tv.setText(getResources().getString(R.string.order_mgr30));
                // The comment buttons set here can be hidden again by didProcessFinish, depending
                // on the response's close_review_btn.
                order_info_state_fun_tv.setOnClickListener(v -> toComment());
                order_info_returned_logistics.setVisibility(View.VISIBLE);
                order_info_returned_logistics.setOnClickListener(onClick);
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                orderinfo_pingjia.setVisibility(View.VISIBLE);
                orderinfo_pingjia.setOnClickListener(v -> toComment());
                break;
            case 50:
            case 51:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state98))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr39));
                order_info_state_fun_tv.setText(getResources().getString(R.string.tishi_02));
                // showCancelPop(0) shows the order_mgr11 text, and its confirm button posts the
                // QUXIAO request.
                order_info_state_fun_tv.setOnClickListener(v -> showCancelPop(0));
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                order_info_returned_cancel.setVisibility(View.VISIBLE);
                order_info_returned_cancel.setOnClickListener(v -> showCancelPop(0));
                break;
            case 54:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state02))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr46));
                order_info_state_fun_tv.setText(getResources().getString(R.string.order_payagain));
                order_info_state_fun_tv.setOnClickListener(v -> againBuy());
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                order_info_again_buy.setVisibility(View.VISIBLE);
                order_info_again_buy.setOnClickListener(v -> againBuy());
                break;
            case 55:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state02))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr47));
                order_info_state_fun_tv.setText(getResources().getString(R.string.order_payagain));
                order_info_state_fun_tv.setOnClickListener(v -> againBuy());
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                order_info_again_buy.setVisibility(View.VISIBLE);
                order_info_again_buy.setOnClickListener(v -> againBuy());
                break;
            case 60:
            case 61:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state97))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr36));
                // For these codes the header function button is removed entirely, and only
                // customer service stays available.
                order_info_state_fun_tv.setVisibility(View.GONE);
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                break;
            case 63:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state01))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr38));
                order_info_state_fun_tv.setText(getResources().getString(R.string.order_payagain));
                order_info_state_fun_tv.setOnClickListener(v -> againBuy());
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                order_info_again_buy.setVisibility(View.VISIBLE);
                order_info_again_buy.setOnClickListener(v -> againBuy());
                break;
            case 64:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state02))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr43));
                order_info_state_fun_tv.setText(getResources().getString(R.string.order_payagain));
                order_info_state_fun_tv.setOnClickListener(v -> againBuy());
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                order_info_again_buy.setVisibility(View.VISIBLE);
                order_info_again_buy.setOnClickListener(v -> againBuy());
                break;
            case 65:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state02))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr41));
                order_info_state_fun_tv.setText(getResources().getString(R.string.order_payagain));
                order_info_state_fun_tv.setOnClickListener(v -> againBuy());
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                order_info_again_buy.setVisibility(View.VISIBLE);
                order_info_again_buy.setOnClickListener(v -> againBuy());
                break;
            case 70:
            case 71:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state97))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr49));
                order_info_state_fun_tv.setVisibility(View.GONE);
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                break;
            case 73:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state01))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr50));
                order_info_state_fun_tv.setText(getResources().getString(R.string.order_payagain));
                order_info_state_fun_tv.setOnClickListener(v -> againBuy());
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                order_info_again_buy.setVisibility(View.VISIBLE);
                order_info_again_buy.setOnClickListener(v -> againBuy());
                break;
            case 74:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state02))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr51));
                order_info_state_fun_tv.setText(getResources().getString(R.string.order_payagain));
                order_info_state_fun_tv.setOnClickListener(v -> againBuy());
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                order_info_again_buy.setVisibility(View.VISIBLE);
                order_info_again_buy.setOnClickListener(v -> againBuy());
                break;
            case 75:
                Glide.with(mContext)
                        .load(getResources().getDrawable(R.mipmap.order_info_state02))
                        .into(order_info_state_iv);
                order_info_state_tv.setText(getResources().getString(R.string.order_mgr52));
                order_info_state_fun_tv.setText(getResources().getString(R.string.order_payagain));
                order_info_state_fun_tv.setOnClickListener(v -> againBuy());
                order_info_cs.setVisibility(View.VISIBLE);
                order_info_cs.setOnClickListener(onClick);
                order_info_again_buy.setVisibility(View.VISIBLE);
                order_info_again_buy.setOnClickListener(v -> againBuy());
                break;
        }

        // Request keys checked in priority order: "order_sn" wins over "sn" for the serial number,
        // and "order_id" wins over "id" for the id.
        String ORDER_INFO_LIST_DATA = "order_sn";
        String MEMBER_ORDER_DATA = "sn";
        String INFO_ID = "order_id";
        String CAR_ID = "id";
        TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(INIT_DATA);
        if (dic.containsKey(ORDER_INFO_LIST_DATA)) {
            sn = dic.getString(ORDER_INFO_LIST_DATA);
        } else if (dic.containsKey(MEMBER_ORDER_DATA)) {
            sn = dic.getString(MEMBER_ORDER_DATA);
        }

        if (dic.containsKey(INFO_ID)) {
            id = dic.getString(INFO_ID);
        } else if (dic.containsKey(CAR_ID)) {
            id = dic.getString(CAR_ID);
        }
        // Written back under "sn", so the request carries that key even when the caller only sent
        // "order_sn".
        dic.put("sn", sn);
        dic.put("company_info_id", TWBiz.COMPANY_INFO_ID);
        params.Obj = dic;
        // Starts the load. didProcessBegin shows the progress dialog, and didProcessFinish later
        // receives the response in params.Obj under the INIT_DATA flag.
        TWDataThread.defaultDataThread().runProcess(this, params);
    }

    /**
     * Posts QUXIAOG. doProcessing builds that request from return_id; the first product, or null
     * when the list is empty or missing, only occupies params.Obj until the response replaces it.
     */
    private void cancelRetrunGoodsApply() {
        TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(QUXIAOG);
        params.Obj = datas != null && !datas.isEmpty() ? datas.get(0) : null;
        TWDataThread.defaultDataThread().runProcess(this, params);
    }

    /**
     * Same as the QUXIAOG call but with the QUXIAO flag, which doProcessing sends to
     * returnGoodsApply/cancel instead of returnPartGoodsApply/cancel.
     */
    private void cancelReturnMoneyApply() {
        TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(QUXIAO);
        params.Obj = datas != null && !datas.isEmpty() ? datas.get(0) : null;
        TWDataThread.defaultDataThread().runProcess(this, params);
    }

    /**
     * Does nothing until INIT_DATA has set data. For a bundle purchase (istaogou 1) it opens
     * jump_url in WebApplyActivity when is_jump is 1, and shows a toast otherwise. For other
     * orders it opens the first product's page, and does nothing when there are no products.
     */
    private void againBuy() {
        if (data != null) {
            if (data.getInt("istaogou") == 1) {
                if (data.getInt("is_jump") == 1) {
                    String jump_url = data.getString("jump_url");
                    if (MyStringUtils.isNotEmpty(jump_url)) {
                        // The same jump_url is passed as both "url" and "cpc_data".
                        Intent intent = new Intent(activity, WebApplyActivity.class);
                        intent.putExtra("main_title", "示例商城");
                        intent.putExtra("url", jump_url);
                        intent.putExtra("web_title_type", "group_type");
                        intent.putExtra("cpc_data", jump_url);
                        startActivity(intent);
                    }
                } else {
                    MyToastUtils.showToast("当前套购已下架，快去查看其他商品吧~");
                }
            } else {

                if (this.datas != null && this.datas.size() > 0) {
                    Bundle mBundle = new Bundle();
                    // The product page is opened with the first product's id, status 1 and
                    // is_common 1, through ShowGoodsActivity.open.
                    mBundle.putString("productid", this.datas.get(0).getString("id"));
                    mBundle.putInt("status", 1);
                    mBundle.putInt("is_common", 1);
                    ShowGoodsActivity.open(mContext, mBundle);
                }
            }
        }

    }

    /**
     * Builds the pay screen's input map from sn, orderid and the amount shown on this screen, with
     * is_order fixed at 1. The result returns under request code PAY_FINISH.
     */
    private void toPayMoney() {
        TWDataInfo data = new TWDataInfo();
        intent = new Intent(this, PayMoneyActivity.class);
        data.put("sn", sn);
        data.put("orderid", orderid);
        data.put("price", textOrderItemAmountTemp);
        data.put("is_order", 1);
        // expire_time is forwarded only if initData received one, so the pay screen does not get
        // an empty countdown value.
        if (!TextUtils.isEmpty(expire_time)) {
            data.put("expire_time", expire_time);
        }
        intent.putExtra("cpc_str", data);
        startActivityForResult(intent, PAY_FINISH);
    }

    /**
     * Request code 0 is what onActivityResult uses to finish this screen with RESULT_OK once the
     * evaluation screen reports success.
     */
    private void toComment() {
        Bundle bundle = new Bundle();
        bundle.putString("id", orderid);
        ActivityUtils.startActivityForResult(bundle, activity, DoEvaluateActivity.class, 0);
    }

    /**
     * i chooses both the message and the confirm action: 0 shows order_mgr11 and posts QUXIAO. 1
     * shows order_mgr12, 2 and 3 show order_mgr13, and all three post QUXIAOG.
     */
    private void showCancelPop(int i) {
        // The view is inflated once and reused. The listeners below are re-set on every call so
        // that the confirm button uses the current i.
        if (this.cancelPopView == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.cancelPopView = inflater.inflate(R.layout.after_market_cancel_dialog, null);
        }
        this.cancelPopView.findViewById(R.id.after_market_cancel_dialog_cancel).setOnClickListener(v -> {
            this.cancelPop.dissmiss();
        });
        TextView tv = this.cancelPopView.findViewById(R.id.after_market_cancel_dialog_content);
        if (i == 0) {
            tv.setText(getResources().getString(R.string.order_mgr11));
        } else if (i == 1) {
            tv.setText(getResources().getString(R.string.order_mgr12));
        } else if (i == 2) {
            tv.setText(getResources().getString(R.string.order_mgr13));
        } else if (i == 3) {
            tv.setText(getResources().getString(R.string.order_mgr13));
        }
        this.cancelPopView.findViewById(R.id.after_market_cancel_dialog_sure).setOnClickListener(v -> {
            if (i == 0) {
                cancelReturnMoneyApply();
            } else {
                cancelRetrunGoodsApply();
            }
            this.cancelPop.dissmiss();
        });

        // The popup is built after the listeners so the first call also gets them. The sizes of -1
        // are MATCH_PARENT, so it covers the whole screen.
        if (this.cancelPop == null) {
            this.cancelPop = new CustomPopWindow.PopupWindowBuilder(this.mContext)
                    .size(-1, -1)
                    .setView(this.cancelPopView)
                    .create();
        }
        // Anchored to the window's decor view at offset 0,0, so the full-screen popup appears over
        // the entire activity.
        this.cancelPop.showAsDropDown(getWindow().getDecorView(), 0, 0);

    }

    /**
     * Asks for confirmation and then posts CENFION_SH with just sn. didProcessFinish handles the
     * reply by checking for a success value of 2.
     */
    private void showTakeOverPop() {
        if (this.takeOverPopView == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.takeOverPopView = inflater.inflate(R.layout.order_mgr_take_over_pop, null);
        }
        this.takeOverPopView.findViewById(R.id.order_list_take_over_cancel).setOnClickListener(v -> {
            this.takeOverPop.dissmiss();
        });
        // The request is posted before the popup is dismissed. The progress dialog from
        // didProcessBegin takes over while it runs.
        this.takeOverPopView.findViewById(R.id.order_list_take_over_sure).setOnClickListener(v -> {
            TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(CENFION_SH);
            TWDataInfo dataInfo = new TWDataInfo();
            dataInfo.put("sn", sn);
            params.Obj = dataInfo;
            TWDataThread.defaultDataThread().runProcess(this, params);
            this.takeOverPop.dissmiss();
        });

        if (this.takeOverPop == null) {
            this.takeOverPop = new CustomPopWindow.PopupWindowBuilder(this.mContext)
                    .size(-1, -1)
                    .setView(this.takeOverPopView)
                    .create();
        }
        this.takeOverPop.showAsDropDown(getWindow().getDecorView(), 0, 0);
    }

    /**
     * Copied from the caller's map in initData and forwarded to the pay screen by toPayMoney.
     */
    private String expire_time;

    /**
     * Called when a request starts. The matching dismiss is the first step of didProcessFinish, so
     * the dialog closes on both the error and the success path.
     */
    public void didProcessBegin(TWDataThread.ProcessParams params) {
        showNewProjAlertDialog();
    }

    public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        // On error, a toast is shown and the method returns before data is reset, so the previous
        // response and views stay as they were.
        if (err != null) {
            showErrorToast(this, err);
            return;
        }

        // Reset for every successful flag. Only INIT_DATA puts a real response back, so after a
        // cancel or confirm reply data is an empty map.
        data = new TWDataInfo();
        switch (params.Flag) {
            case INIT_DATA:
                TWDataInfo wData = (TWDataInfo) params.Obj;
                // A null response returns early, leaving data as the empty map set just above and
                // the views unchanged.
                if (wData == null) {
                    return;
                }
                data = wData;

                if (data != null) {

                    /*安装方式*/
                    String installMethod = data.getString("install_method");
                    // The install-method label and value are shown only when install_method is
                    // non-empty; otherwise they keep their layout visibility.
                    if (MyStringUtils.isNotEmpty(installMethod)) {
                        tvInstallTxt.setVisibility(View.VISIBLE);
                        tvInstallWay.setVisibility(View.VISIBLE);
                        tvInstallWay.setText(installMethod);
                    }
                    /*orderstatus 为 1 时显示查看按钮*/
                    if (orderstatus == 1) {
                        tvSeeBtn.setVisibility(View.VISIBLE);
                    } else {
                        tvSeeBtn.setVisibility(View.GONE);
                    }

                    // The discount row appears only when MyMathUtils.isNotNullOrZero accepts
                    // w_discount. The amount is written with a minus sign, the yen symbol and
                    // MyMathUtils.subZero applied.
                    String discount = data.getString("w_discount");
                    if (MyMathUtils.isNotNullOrZero(discount)) {
                        llWCoin.setVisibility(View.VISIBLE);
                        tvWCoin.setText("- ¥" + MyMathUtils.subZero(discount));
                    }

                    // For status 11, a close_review_btn of exactly "0" keeps both comment buttons
                    // visible, and any other value hides both.
                    if (orderstatus == 11) {
                        if (data.getString("close_review_btn").equals("0")) {
                            order_info_state_fun_tv.setVisibility(View.VISIBLE);
                            orderinfo_pingjia.setVisibility(View.VISIBLE);
                        } else {
                            order_info_state_fun_tv.setVisibility(View.GONE);
                            orderinfo_pingjia.setVisibility(View.GONE);
                        }
                    }

                    orderid = data.getString("order_id");
                    // More than one product switches the logistics button to ShippingActivity.
                    // Nothing in this file sets isList back to false.
                    datas = (ArrayList<TWDataInfo>) data.get("products");
                    if (datas != null && datas.size() > 1) {
                        isList = true;
                    }


                    // All price, discount, address and date fields are filled only when the
                    // response contains a products list. Without one, those views keep their
                    // layout text.
                    if (datas != null) {
                        is_group_buy = data.getInt("is_group_buy");
                        if (is_group_buy == 1) {//显示赠品
                            setGift(datas);
                        }
                        // The self_support flag is set on the adapter before setNewData, so rows
                        // bind with it from the first pass.
                        adapter.setSelf_support(data.getInt("self_support"));
                        adapter.setNewData(datas, is_group_buy);
                        shop_zongjiage.setText(preRmb + TWTempUtil.getStringNumDelete0(data.getString("order_price")));//订单总金额
                        String freight = data.getString("freight");
                        order_item_freight.setText(preRmb + TWTempUtil.getStringNum(data.getString("freight")));//订单总运费

                        String honor_discount = data.getString("honor_discount");//尊享折扣
                        String partner_discount = data.getString("partner_discount");//商城特权优惠
                        String coupondiscount = data.getString("coupondiscount");//优惠券
                        String zuhecoupondiscount = data.getString("zuhecoupondiscount");//组合优惠券
                        String fullreductiondiscount = data.getString("fullreductiondiscount");//满减优惠


                        // Each discount string becomes a float, and an empty string counts as 0.
                        // For example, "12.50" gives 12.5 and its row is shown.
                        float amonut1 = honor_discount.equals("") ? 0 : Float.parseFloat(honor_discount);
                        float amonut2 = partner_discount.equals("") ? 0 : Float.parseFloat(partner_discount);
                        float amonut3 = coupondiscount.equals("") ? 0 : Float.parseFloat(coupondiscount);
                        float amonutZuhe = zuhecoupondiscount.equals("") ? 0 : Float.parseFloat(zuhecoupondiscount);
                        float fullReductionAmonut = fullreductiondiscount.equals("") ? 0 : Float.parseFloat(fullreductiondiscount);
                        // A row is hidden when its amount is below 0.01. For example, "0.005" or
                        // "" hides the row, while "0.01" shows it with the formatted original
                        // string.
                        if (amonut1 < 0.01f) {
                            ll_order_amonut1.setVisibility(View.GONE);
                        } else {
                            ll_order_amonut1.setVisibility(View.VISIBLE);
                            tv_order_amonut1.setText("- " + preRmb + TWTempUtil.getStringNumDelete0(honor_discount));
                        }

                        if (fullReductionAmonut < 0.01f) {
                            ll_full_reduction.setVisibility(View.GONE);
                        } else {
                            ll_full_reduction.setVisibility(View.VISIBLE);
                            TextView tv_full_reduction_discount = ll_full_reduction.findViewById(R.id.tv_full_reduction_discount);
                            tv_full_reduction_discount.setText("- " + preRmb + TWTempUtil.getStringNumDelete0(fullreductiondiscount));
                        }

                        if (amonut2 < 0.01f) {
                            ll_order_amonut2.setVisibility(View.GONE);
                        } else {
                            ll_order_amonut2.setVisibility(View.VISIBLE);
                            tv_order_amonut2.setText("- " + preRmb + TWTempUtil.getStringNumDelete0(partner_discount));
                            // is_afersale 1 swaps the label for after_service27. Otherwise the
                            // check_order_count7 text is shown with characters 6 to 11 in red,
                            // because the span end of 12 is exclusive.
                            int is_afersale = data.getInt("is_afersale");
                            if (is_afersale == 1) {
                                tv_order_amonut2_tv.setText(getResources().getString(R.string.after_service27));
                            } else {
                                SpannableString span = new SpannableString(getResources().getString(R.string.check_order_count7));
                                span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_order_amonut2_tv.setText(span);
                            }
                        }

                        if (amonut3 < 0.01f) {
                            ll_order_amonut3.setVisibility(View.GONE);
                        } else {
                            ll_order_amonut3.setVisibility(View.VISIBLE);
                            tv_order_amonut3.setText("- " + preRmb + TWTempUtil.getStringNumDelete0(coupondiscount));
                        }

                        if (amonutZuhe < 0.01f) {
                            ll_order_group_coupon.setVisibility(View.GONE);
                        } else {
                            ll_order_group_coupon.setVisibility(View.VISIBLE);
                            tv_order_group_coupon.setText("- " + preRmb + TWTempUtil.getStringNumDelete0(zuhecoupondiscount));
                        }


                        String deliveryType = "";
                        // A freight of exactly "0.00" shows the car_send_money_no text. Any other
                        // non-empty value shows the currency prefix and the raw freight. An empty
                        // value leaves only the shipping method name and a trailing space.
                        if (freight.equals("0.00")) {
                            deliveryType = getResources().getString(R.string.car_send_money_no);
                        } else if (!freight.equals("")) {
                            deliveryType = getResources().getString(R.string.rmb1) + data.getString("freight");
                        }

                        tv_freight.setText(data.getString("shippingmethodname") + " " + deliveryType);
                        order_info_note.setText(getResources().getString(R.string.note_type5) + data
                                .getString("invoice_title"));
                        shop_youhui.setText("-" + getResources().getString(R.string.rmb1) + data
                                .getString("promotiondiscount"));

                        // Prefers amountpayable. When it does not compare greater than "0" (the
                        // helper is given scale 2), amountpaid is used instead; for example,
                        // amountpayable "0.00" with amountpaid "199.00" shows 199.00. This same
                        // value is what toPayMoney sends as price.
                        textOrderItemAmountTemp = data.getString("amountpayable");
                        if (MyMathUtils.bigCompareTo(textOrderItemAmountTemp, "0", 2) <= 0) {
                            textOrderItemAmountTemp = data.getString("amountpaid");
                        }
                        textOrderItemAmount.setText(textOrderItemAmountTemp);
                        // append keeps any text the layout already placed in this view and adds
                        // the consignee after it, unlike the setText calls around it.
                        textOrderConsignee.append(data.getString("consignee"));
                        textOrderPhone.setText(data.getString("phone"));
                        textOrderAddress.setText(data.getString("area_name") + data.getString("address"));
                        textOrderSn.setText(data.getString("sn"));
                        textOrderModifyDate.setText(data.getString("modifydate"));
                        // The adapter also receives modifydate, the same value shown in
                        // textOrderModifyDate.
                        adapter.setOrderDate(data.getString("modifydate"));
                        // The delayed-shipping row is shown only when delay_shipping_date is
                        // non-empty, and is explicitly hidden otherwise.
                        if (!TextUtils.isEmpty(data.getString("delay_shipping_date"))) {//延期发货字段不为空
                            order_info_cl5.setVisibility(View.VISIBLE);
                            order_info_delay_time.setText("发货日期 : " + data.getString("delay_shipping_date"));
                        } else {
                            order_info_cl5.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // Both after-sale cancellations share this handling. A null reply returns silently;
            // otherwise a toast is shown and the screen finishes with RESULT_OK for its caller.
            case QUXIAOG:
            case QUXIAO: {
                TWDataInfo data = (TWDataInfo) params.Obj;
                if (data == null) {
                    return;
                }
                MyToastUtils.showToast(R.string.tishi_03);
                setResult(RESULT_OK);
                finish();
            }
            break;
            // Same handling for order cancellation, with the cancle_order toast.
            case CANCEL_ORDER: {
                TWDataInfo data = (TWDataInfo) params.Obj;
                if (data == null) {
                    return;
                }
                MyToastUtils.showToast(R.string.cancle_order);
                setResult(RESULT_OK);
                finish();
            }
            break;
            case CENFION_SH: {
                TWDataInfo data = (TWDataInfo) params.Obj;
                if (data != null) {
                    // Only a success value of 2 counts as confirmed. This screen then opens
                    // OrderManagerListActivity with flag 4 and finishes itself. Any other value
                    // leaves the screen open with no message.
                    if (data.getInt("success") == 2) {
                        MyToastUtils.showToastView(R.string.order_get1, Gravity.CENTER);
                        intent = new Intent(mContext, OrderManagerListActivity.class);
                        intent.putExtra("flag", 4);
                        startActivityForResult(intent, 1);
                        finish();
                    }
                }
            }
            break;
        }
    }


    /**
     * Flattens the gift_products lists of all products into one list, in product order. The gift
     * section is made visible only when at least one gift was found.
     */
    private void setGift(ArrayList<TWDataInfo> datas) {
        List<TWDataInfo> giftList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            TWDataInfo data = datas.get(i);
            // Products without the key, or whose value is null, add nothing.
            if (data.containsKey("gift_products")) {
                ArrayList<TWDataInfo> gifts = (ArrayList<TWDataInfo>) data.get("gift_products");
                if (gifts != null) {
                    giftList.addAll(gifts);
                }
            }
        }
        if (giftList.size() > 0) {
            order_info_gift_cl.setVisibility(View.VISIBLE);
            giftAdapter.setNewDatas(giftList);
        }
    }

    /**
     * Request codes checked in onActivityResult, together with 0 from toComment, so they must not
     * collide with it.
     */
    private final int LOCATION_N = 4002;
    private final int PAY_FINISH = 4003;
    /**
     * Chooses between the two logistics screens in onClick. It becomes true when the loaded order
     * has more than one product.
     */
    private boolean isList = false;

    /**
     * Runs the server call for each flag and stores the reply in params.Obj. A TWException is
     * caught and returned rather than thrown, and didProcessFinish turns a non-null return into an
     * error toast.
     */
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        TWException exception = null;
        switch (params.Flag) {
            case INIT_DATA:
                try {
                    // The order-detail path comes from TWDict.getOrderInfo().Method. The other
                    // flags use fixed paths below.
                    TWBiz biz = TWDict.getOrderInfo();
                    TWDataInfo data = (TWDataInfo) params.Obj;
                    // Every request adds app_sid from the current configuration's PersonId.
                    // INIT_DATA adds it to the caller-derived map that initData built.
                    data.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData(biz.Method, data);
                    exception = null;
                } catch (TWException e) {
                    exception = e;
                }

                break;
            case QUXIAOG:
                try {
                    // Builds a new map from return_id and app_sid alone.
                    TWDataInfo data = new TWDataInfo();
                    data.put("return_id", return_id);
                    data.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("/m/member/returnPartGoodsApply/cancel.jhtml", data);
                    exception = null;
                } catch (TWException e) {
                    exception = e;
                }
                break;
            case QUXIAO:
                try {
                    TWDataInfo data = new TWDataInfo();
                    data.put("return_id", return_id);
                    data.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("/m/member/returnGoodsApply/cancel.jhtml",
                            data);
                    exception = null;
                } catch (TWException e) {
                    exception = e;
                }
                break;
            case CANCEL_ORDER:
                try {
                    // Expects the map that cancelOrder built, holding sn and order_id.
                    TWDataInfo data = (TWDataInfo) params.Obj;
                    data.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("/m/member/order/cancelOrder.jhtml", data);
                    exception = null;
                } catch (TWException e) {
                    exception = e;
                }
                break;
            case CENFION_SH:
                try {
                    // Expects the map that showTakeOverPop built, holding sn.
                    TWDataInfo data = (TWDataInfo) params.Obj;
                    data.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("/m/member/order/confirmOrder.jhtml", data);
                    exception = null;
                } catch (TWException e) {
                    exception = e;
                }
                break;
        }
        return exception;
    }

    /**
     * Uses the same layout as showCancelPop, but keeps its own view and popup so the two dialogs'
     * texts and listeners stay separate. The listeners are set again on each call.
     */
    private void CancleDialog() {
        if (this.cancelOrderPopView == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.cancelOrderPopView = inflater.inflate(R.layout.after_market_cancel_dialog, null);
        }
        TextView tv = this.cancelOrderPopView.findViewById(R.id.after_market_cancel_dialog_content);
        tv.setText(R.string.order_cancle1);
        this.cancelOrderPopView.findViewById(R.id.after_market_cancel_dialog_cancel).setOnClickListener(v -> {
            this.cancelOrderPop.dissmiss();
        });
        // The confirm button does not close the popup directly; cancelOrder dismisses it before
        // posting the request.
        this.cancelOrderPopView.findViewById(R.id.after_market_cancel_dialog_sure).setOnClickListener(v -> {
            cancelOrder();
        });

        // Built once, on first display, full screen like the other popups.
        if (this.cancelOrderPop == null) {
            this.cancelOrderPop = new CustomPopWindow.PopupWindowBuilder(this.mContext)
                    .size(-1, -1)
                    .setView(this.cancelOrderPopView)
                    .create();
        }
        this.cancelOrderPop.showAsDropDown(getWindow().getDecorView(), 0, 0);
    }


    /**
     * Sends CANCEL_ORDER with sn and order_id. On success, didProcessFinish shows a toast and
     * finishes with RESULT_OK.
     */
    private void cancelOrder() {
        this.cancelOrderPop.dissmiss();
        TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(CANCEL_ORDER);
        TWDataInfo dataInfo = new TWDataInfo();
        dataInfo.put("sn", sn);
        // Reads order_id from data when it is non-null. After an earlier successful non-load
        // request, data is an empty map, so this branch reads from that empty map rather than from
        // orderid.
        dataInfo.put("order_id", data != null ? data.getString("order_id") : orderid);
        params.Obj = dataInfo;
        TWDataThread.defaultDataThread().runProcess(this, params);
    }


    /**
     * Only RESULT_OK results are handled. Request code 0 from the evaluation screen closes this
     * screen with RESULT_OK, and PAY_FINISH goes through callBack1 when the pay screen reports
     * pay_finish 1.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    setResult(RESULT_OK);
                    OrderInfoActivity.this.finish();
                    break;
                case LOCATION_N: {
                    // Reads the returned "cpc_str" map and copies it into a TWDataInfo before
                    // checking its fla value.
                    HashMap cpcMap = (HashMap) data.getExtras().getSerializable("cpc_str");
                    TWDataInfo _data = new TWDataInfo();
                    if (cpcMap != null) {
                        _data.putAll(cpcMap);
                        if (_data.getString("fla").equals("1")) {

                        }
                    }
                }
                break;
                case PAY_FINISH:
                    // Unlike the outer check, this branch also requires a non-null result intent
                    // before reading its extras.
                    if (resultCode == RESULT_OK && data != null) {
                        HashMap cpcMap = (HashMap) data.getExtras().getSerializable("cpc_str");
                        if (cpcMap != null) {
                            TWDataInfo _data = new TWDataInfo();
                            _data.putAll(cpcMap);
                            // The returned map is cleared after being copied, and the decision is
                            // made on the copy.
                            cpcMap.clear();
                            if (_data.getInt("pay_finish") == 1) {
                                callBack1();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Finishes with RESULT_OK and a map under "cpc_str" holding pay_finish 1, the same shape this
     * screen reads from the pay screen, so its own caller can check it the same way.
     */
    private void callBack1() {
        HashMap cpc_map = new HashMap();
        cpc_map.put("pay_finish", 1);
        Intent intent = new Intent();
        intent.putExtra("cpc_str", cpc_map);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 确认订单相关
     */
    private void getConfirmOrderList() {
        // Starts from the wrapper's common JSON body and adds sn. If adding it throws, the trace
        // is printed and the request is still sent.
        JSONObject commonJSON = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            commonJSON.put("sn", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every showLoading here is matched by hideLoading in both the success and the error
        // callback.
        showLoading();
        EasyHttpWrapper.getInstance().confirmOrderList(commonJSON, new OnRequestListener<List<ConfirmOrderBean>>() {
            @Override
            public void onSuccess(List<ConfirmOrderBean> list) {
                hideLoading();
                // The confirmation dialog opens only for a non-empty item list. An empty list or
                // an error just removes the loading indicator, with no message.
                if (list != null && list.size() > 0) {
                    showConfirmOrderDialog(list);
                }
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
            }
        });
    }

    private void showConfirmOrderDialog(List<ConfirmOrderBean> confirmOrderBeanList) {
        // Any earlier dialog is dismissed and dropped first, so only one confirmation dialog is on
        // screen.
        if (confirmOrderDialog != null) {
            confirmOrderDialog.dismiss();
            confirmOrderDialog = null;
        }
        confirmOrderDialog = new ConfirmOrderDialog(this, confirmOrderBeanList);
        // The dialog hands back the items the user selected, and doConfirmOrder posts them.
        confirmOrderDialog.setClickListener(new ConfirmOrderDialog.ClickListenerInterface() {
            @Override
            public void doOK(List<ConfirmOrderBean> list) {
                doConfirmOrder(list);
            }
        });
        confirmOrderDialog.show();
    }

    /**
     * 确认收货
     *
     * @param b 选中的确认项
     */
    private void doConfirmOrder(List<ConfirmOrderBean> b) {
        // With a null or empty selection, nothing is sent and the dialog stays open.
        if (b != null && b.size() > 0) {
            JSONObject commonJSON = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                commonJSON.put("sn", sn);
                JSONArray array = new JSONArray();
                // Each selected item becomes an {id, quantity} object from its item id and
                // quantity. For example, two selected items produce an item_ids array of two
                // objects.
                for (ConfirmOrderBean bean : b) {
                    JSONObject itemJSONObject = new JSONObject();
                    itemJSONObject.put("id", bean.getItem_id());
                    itemJSONObject.put("quantity", bean.getQuantity());
                    array.put(itemJSONObject);
                }
                commonJSON.put("item_ids", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showLoading();
            EasyHttpWrapper.getInstance().doConfirmOrder(commonJSON, new OnRequestListener<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    hideLoading();
                    /*确认收货成功后跳转订单列表页面*/
                    if (integer == 2) {
                        // On a result of 2, the dialog closes, a toast is shown, the order list
                        // opens with flag 4 and this screen finishes. Any other result leaves the
                        // dialog open.
                        if (confirmOrderDialog != null) {
                            confirmOrderDialog.dismiss();
                        }
                        MyToastUtils.showToastView(R.string.order_get1, Gravity.CENTER);
                        intent = new Intent(mContext, OrderManagerListActivity.class);
                        intent.putExtra("flag", 4);
                        startActivityForResult(intent, 1);
                        finish();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    hideLoading();
                }
            });
        }
    }

}
