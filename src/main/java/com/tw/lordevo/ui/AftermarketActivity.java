/*
 * Shows the user's after-sale applications in three tabs: refund (tType 0), return (1) and
 * exchange (2). The user can page through them, open one, cancel it, apply again or buy again. The
 * tab comes first from the launching intent's "tType" extra and later from the type adapter. Each
 * fetch hands a flag to TWDataThread; doProcessing turns that flag into a paged request and stores
 * the reply in process.Obj, and didProcessFinish reads it back to replace or extend the goods
 * adapter. Row and tab clicks arrive on mHandler as Messages keyed by view id, and tType decides
 * the endpoints, dialog texts and target screens.
 */
package com.tw.lordevo.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWDict;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.event.MainMoveEvent;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.AfterMarketGoodsAdapter;
import com.tw.lordevo.ui.adapter.AfterMarketTypeAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IDataProcess so the same three callbacks serve every request flag defined below; the
 * flag passed to runProcess is what doProcessing and didProcessFinish switch on as process.Flag.
 */
public class AftermarketActivity extends BaseActivity implements TWDataThread.IDataProcess{
    private Context mContext;
    private RecyclerView after_market_list_type_rv;
    private AfterMarketTypeAdapter typeAdapter;//头部分类

    private SmartRefreshLayout tmoney_list_smart;//智能刷新布局
    private RecyclerView after_market_rv;
    private AfterMarketGoodsAdapter goodsAdapter;

    private Intent intent;
    /**
     * Request flags: the INIT ones fetch the first page and replace the list, the LOAD ones fetch
     * the next page and append, and the two cancel flags post a cancel for one application.
     */
    private final int INIT_MONEY_DATA = 1000;
    private final int LOAD_MONEY_DATA = 1001;
    private final int INIT_GOODS_DATA = 1002;
    private final int LOAD_TGOODS_DATA = 1003;
    private final int QUXIAO = 1004;//退款取消
    private final int QUXIAOG = 1005;//退货取消

    /**
     * Shared by every step: it picks the list endpoint and its "type" parameter, the cancel flag,
     * the dialog texts and the screen used for a new application.
     */
    private int tType;//0为退款    1为退货    2换货
    private CustomPopWindow cancelPop;
    private View cancelPopView;

    private RelativeLayout order_notorder;

    private Dialog mDialog;
    private TextView tx_list_dialog_cause;
    private TextView tx_list_dialog_sure;
    private AlertDialog.Builder mBuider;

    private CustomPopWindow tipsPop;
    private View tipsPopView;

    /**
     * Set on the first focus gain so the tips popup opens automatically only once per activity
     * instance.
     */
    private boolean dialogShow = false;//用来标记是否展示过弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_market);
        mContext = this;
        // Order matters: initView creates the refresh layout and adapters that initListener and
        // initData use, and reads tType before initData marks the chosen tab and loads it.
        initView();
        initListener();
        initData();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        setStatusBar(findViewById(R.id.after_market_status_bar_view));

        after_market_list_type_rv = findViewById(R.id.after_market_list_type_rv);
        typeAdapter = new AfterMarketTypeAdapter(mContext);
        LinearLayoutManager mLinearLayoutMaanager = new LinearLayoutManager(mContext);
        mLinearLayoutMaanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        after_market_list_type_rv.setLayoutManager(mLinearLayoutMaanager);
        after_market_list_type_rv.setAdapter(typeAdapter);
        // Any value other than 1 or 2 falls into the refund path in most checks, because the
        // callers test tType == 0 or else treat it as a goods list.
        tType = getIntent().getIntExtra("tType", 0);//默认退款

        order_notorder = findViewById(R.id.order_notorder);


        tmoney_list_smart = findViewById(R.id.tmoney_list_smart);
        after_market_rv = findViewById(R.id.after_market_rv);
        after_market_rv.setLayoutManager(new LinearLayoutManager(mContext));
        goodsAdapter = new AfterMarketGoodsAdapter(mContext);
        after_market_rv.setAdapter(goodsAdapter);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs after the window is really visible, so the popup has a decor view to anchor to; the
        // flag flips to true here and later focus changes skip the block.
        if(hasFocus && !dialogShow){
            dialogShow = !dialogShow;
            if(tType == 1 || tType == 2){
                showTipsDialog();
            }
        }
    }

    /**
     * 初始化事件监听
     */
    private void initListener() {

        findViewById(R.id.after_market_list_back).setOnClickListener(v -> finish());

        findViewById(R.id.order_not_order_btn).setOnClickListener(v -> {
            //去购物
            MainMoveEvent mainMoveEvent = new MainMoveEvent();
            mainMoveEvent.setMove(0);
            EventBus.getDefault().post(mainMoveEvent);
            intent = new Intent(mContext, MainViewPageActivity.class);
            // CLEAR_TOP together with SINGLE_TOP reuses an existing MainViewPageActivity on the
            // back stack and finishes the activities above it, including this one, instead of
            // creating a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });

        tmoney_list_smart.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh reloads the first page of the current tab; the refresh indicator is
            // closed right after the request is queued, not when the reply arrives.
            senddata();
            tmoney_list_smart.finishRefresh();
        });
        tmoney_list_smart.setOnLoadMoreListener(refreshLayout -> {
            // Load-more picks the refund or goods paging flag from tType; the loader is likewise
            // closed straight away.
            if (tType == 0) {
                TWDataThread.defaultDataThread().runProcess(this, LOAD_MONEY_DATA);
            } else {
                TWDataThread.defaultDataThread().runProcess(this, LOAD_TGOODS_DATA);
            }
            tmoney_list_smart.finishLoadMore();
        });

    }

    /**
     * Adapters post clicks here with msg.what set to the clicked view's id and msg.arg1 set to the
     * row or tab position. Returning false lets the Handler's own handleMessage run after this
     * callback.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.omlgi_adapter_cl://点击列表跳转详情
                    TWDataInfo cpc_str = goodsAdapter.getItem(msg.arg1);
                    intent = new Intent(mContext, OrderInfoActivity.class);
                    intent.putExtra("cpc_str", cpc_str);
                    // Request code 111 is shared by every screen opened for a result;
                    // onActivityResult only checks resultCode, so any of them returning RESULT_OK
                    // reloads the list.
                    startActivityForResult(intent, 111);
                    break;
                case R.id.amg_adapter_cause_tv://点击查看原因
                    // msg.obj carries the reason text directly rather than a row position.
                    String reason = msg.obj.toString();
                    showCause(reason);
                    break;
                case R.id.amg_adapter_wl_tv://查看物流
                    TWDataInfo goods = goodsAdapter.getItem(msg.arg1);
                    intent = new Intent(AftermarketActivity.this,ChecklogisticsActivity.class);
                    intent.putExtra("sn",goods.getString("order_sn"));
                    intent.putExtra("id", goods.getString("id"));
                    // Item count is sent as a String and only the first item's image is passed.
                    // Both extras are skipped when the application has no "items" entry.
                    ArrayList gs = (ArrayList<TWDataInfo>) goods.get("items");
                    if(gs != null){
                        intent.putExtra("item_size", gs.size() + "");
                        intent.putExtra("image", ((TWDataInfo) gs.get(0)).getString("image"));
                    }
                    startActivityForResult(intent, 111);
                    break;
                case R.id.amg_adapter_again_apply_for_tv://重新申请
                    TWDataInfo info = goodsAdapter.getItem(msg.arg1);
                    // The re-apply target depends on the tab: a refund passes the amount as
                    // "price", and a return or exchange passes the item list as "quantityInfo",
                    // with exchange also flagged by is_exchange 1. All three then get order_id and
                    // again_apply 1.
                    if (tType == 0) {
                        intent = new Intent(AftermarketActivity.this, TMoneyApplyActivity.class);
                        intent.putExtra("price", info.getString("amount"));
                    } else if (tType == 1) {
                        intent = new Intent(AftermarketActivity.this, ReturnOfGoodsActivity.class);
                        ArrayList items = (ArrayList<TWDataInfo>) info.get("items");
                        intent.putExtra("quantityInfo", items);
                    } else if (tType == 2) {
                        intent = new Intent(AftermarketActivity.this, ExchangeGoodsApplyActivity.class);
                        ArrayList items = (ArrayList<TWDataInfo>) info.get("items");
                        intent.putExtra("quantityInfo", items);
                        intent.putExtra("is_exchange", 1);//标记是换货
                    }
                    intent.putExtra("order_id", info.getString("order_id"));
                    intent.putExtra("again_apply", 1);//是否重新申请  1是  0不是
                    startActivityForResult(intent, 111);
                    break;
                case R.id.amg_adapter_cancel_tv://点击取消申请
                    TWDataInfo amg_mgr = goodsAdapter.getItem(msg.arg1);
                    showCancelPop(amg_mgr);
                    break;
                case R.id.fillet_order_mgr_list_type_adapter_rl://点击切换
                    // Switching tabs just replaces tType with the tapped position and reloads page
                    // one, so the tab order must match 0 refund, 1 return, 2 exchange.
                    tType = msg.arg1;
                    senddata();
                    break;
                case R.id.amg_adapter_again_bug_tv://重新购买或跳转特卖
                    TWDataInfo buy = goodsAdapter.getItem(msg.arg1);
                    // istaogou 1 marks a bundle order: if is_jump is 1 and jump_url is non-empty,
                    // it opens the web page, and otherwise a toast says the bundle is off sale.
                    // Any other value reorders the first item of a single-product order.
                    if (buy.getInt("istaogou") == 1) {
                        //套购跳特卖

                        if(buy.getInt("is_jump") == 1){
                            //已上架 去特卖
                            String specialUrl = buy.getString("jump_url");
                            if(MyStringUtils.isNotEmpty(specialUrl)){
                                //跳转webview
                                Activity context = activity;
                                Intent intent = new Intent(context, WebApplyActivity.class);
                                intent.putExtra("main_title", "惠而浦");
                                intent.putExtra("url", specialUrl);//跳转的href
                                intent.putExtra("web_title_type", "group_type");
                                // The same jump_url is sent both as the page address and as
                                // cpc_data.
                                intent.putExtra("cpc_data", specialUrl);//套购上特卖
                                startActivity(intent);
                            }

                        }else{
                            //下架
                            MyToastUtils.showToast("当前套购已下架，快去查看其他商品吧~");
                        }

                    } else {
                        //单品跳转购买
                        List<TWDataInfo> itemList = (List<TWDataInfo>) buy.get("items");
                        // Only the first item is reordered; an order with a null or empty item
                        // list does nothing on this click.
                        if (itemList != null && itemList.size() > 0) {
                            TWDataInfo item = itemList.get(0);
                            //普通商品
                            Bundle mBundle = new Bundle();
                            mBundle.putString("productid", item.getString("productid"));
                            mBundle.putInt("status", 1);
                            mBundle.putInt("is_common", 1);
                            ShowGoodsActivity.open(mContext, mBundle);
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 初始化数据
     */
    private void initData() {
        // The adapter receives mHandler so tab taps come back as
        // fillet_order_mgr_list_type_adapter_rl messages; setChoose marks the tab taken from the
        // intent before the first load.
        typeAdapter.setNewData(TWDict.getOrderType2(), mHandler);//0为退款    1为退货    2换货
        typeAdapter.setChoose(tType);
        senddata();

    }


    /**
     * 切换提示框
     */
    private void showTipsDialog() {
        // The popup view is inflated once and reused, and only its texts and close listener are
        // set again on each call.
        if (tipsPopView == null) {
            tipsPopView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.am_tips_dialog, null);
        }
        TextView am_tips_dialog_title = tipsPopView.findViewById(R.id.am_tips_dialog_title);
        TextView am_tips_dialog_content = tipsPopView.findViewById(R.id.am_tips_dialog_content);
        // Texts follow the current tab, so a later call from onActivityResult shows the message
        // for whichever tab is then active.
        if (tType == 1) {
            am_tips_dialog_content.setText(getResources().getString(R.string.after_market01));
        } else if (tType == 2) {
            am_tips_dialog_title.setText("温馨提示");
            am_tips_dialog_content.setText(getResources().getString(R.string.after_market02));
        }else if (tType == 0) {
            am_tips_dialog_content.setText(getResources().getString(R.string.after_market03));
        }
        tipsPopView.findViewById(R.id.am_tips_dialog_close).setOnClickListener(v -> {
            tipsPop.dissmiss();
        });
        // size(-1, -1) is MATCH_PARENT for width and height, so the popup covers the window. Taps
        // outside it do not close it; only the close button does.
        if (tipsPop == null) {
            tipsPop = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(-1, -1)
                    .setView(tipsPopView)
                    .setOutsideTouchable(false)
                    .create();
        }
        // Skips showing when the activity is finishing, so no popup is attached to a window that
        // is being torn down.
        if (!isFinishing()) {
            tipsPop.showAsDropDown(getWindow().getDecorView(), 0, 0);
        }
    }

    /**
     * 查看原因
     */
    public void showCause(String reason) {
        // A fresh view and builder are made on every call, and mDialog always points to the last
        // shown dialog, which is the one the OK button dismisses.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tx_list_dialog, null);
        tx_list_dialog_cause = view.findViewById(R.id.tx_list_dialog_cause);
        tx_list_dialog_sure = view.findViewById(R.id.tx_list_dialog_sure);
        tx_list_dialog_sure.setOnClickListener(v -> {
            mDialog.dismiss();
        });
        tx_list_dialog_cause.setText(reason);
        mBuider = new AlertDialog.Builder(mContext, R.style.cycleDialog);
        mBuider.setView(view);
        mDialog = mBuider.show();
    }

    /**
     * 发送获取数据的请求
     */
    private void senddata() {
        // Loads page one of the current tab: refund uses INIT_MONEY_DATA, and return and exchange
        // share INIT_GOODS_DATA, which doProcessing tells apart by tType.
        if (tType == 0) {
            //退款列表
            TWDataThread.defaultDataThread().runProcess(this, INIT_MONEY_DATA);
        } else if (tType == 1 || tType == 2) {
            //退货列表
            TWDataThread.defaultDataThread().runProcess(this, INIT_GOODS_DATA);
        }
    }


    @Override
    public void didProcessBegin(TWDataThread.ProcessParams process) {
        // The busy dialog opened here is closed at the start of didProcessFinish, before any error
        // check, so it is always dismissed.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams process, TWException err) {
        dismissNewProjAlertDialog();
        // On error a toast is shown and the switch is skipped, so the list and the empty view stay
        // as they were.
        if (err != null) {
            showErrorToast(this, err);
            return;
        }
        TWDataInfo cInfo;
        switch (process.Flag) {
            case INIT_MONEY_DATA://退款列表初始化
            case INIT_GOODS_DATA://退货列表初始化
                cInfo = (TWDataInfo) process.Obj;
                if (cInfo != null) {
                    List<TWDataInfo> amgList = (List<TWDataInfo>) cInfo.get("datas");
                    // The empty view depends only on whether "datas" is present: a reply that
                    // carries an empty list still hides it, and a reply without the key shows it
                    // while keeping the old rows. tType is passed along so the rows show the
                    // buttons for the current tab.
                    if (amgList != null) {
                        goodsAdapter.setNewData(amgList, mHandler, tType);
                        order_notorder.setVisibility(View.GONE);
                    } else {
                        order_notorder.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case LOAD_MONEY_DATA:
            case LOAD_TGOODS_DATA:
                cInfo = (TWDataInfo) process.Obj;
                if (cInfo != null) {
                    List<TWDataInfo> amgList = (List<TWDataInfo>) cInfo.get("datas");
                    // Paging replies only append; a reply without "datas" leaves the list
                    // unchanged.
                    if (amgList != null) {
                        goodsAdapter.addData(amgList);
                    }
                }

                break;
            case QUXIAO://金额取消
            case QUXIAOG://货物取消
                cInfo = (TWDataInfo) process.Obj;
                // Any non-null cancel reply counts as success: a toast confirms it and page one of
                // the current tab is reloaded.
                if (cInfo != null) {
                    showCenterToast(R.string.tishi_03);
                    senddata();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams process) {
        TWDataInfo cInfo;
        try {
            switch (process.Flag) {
                case INIT_MONEY_DATA://退款列表初始化
                    cInfo = new TWDataInfo();
                    // Page numbers come from the adapter, first page for INIT and next page for
                    // LOAD, with 10 rows a page; app_sid is the PersonId from the service config.
                    cInfo.put("pagenumber", goodsAdapter.getFristPageNo());
                    cInfo.put("pagesize", 10);
                    cInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    process.Obj = getService().getData("/m/member/returnGoodsApply/list.jhtml", cInfo);
                    break;
                case LOAD_MONEY_DATA://退款列表加载
                    cInfo = new TWDataInfo();
                    cInfo.put("pagenumber", goodsAdapter.getNextPageNo());
                    cInfo.put("pagesize", 10);
                    cInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    process.Obj = getService().getData("/m/member/returnGoodsApply/list.jhtml", cInfo);
                    break;
                case QUXIAO://退款取消申请
                    // For cancels, process.Obj arrives as the row's TWDataInfo set in
                    // showCancelPop; app_sid is added to that object and it is sent as the request
                    // body.
                    cInfo = (TWDataInfo) process.Obj;
                    cInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    process.Obj = getService().getData("/m/member/returnGoodsApply/cancel.jhtml", cInfo);
                    break;
                case INIT_GOODS_DATA://退货列表初始化
                    cInfo = new TWDataInfo();
                    cInfo.put("pagenumber", goodsAdapter.getFristPageNo());
                    cInfo.put("pagesize", 10);
                    // The goods list endpoint maps tabs to its own codes: tType 1 (return) becomes
                    // type 0, and tType 2 (exchange) becomes type 1.
                    if (tType == 1) {
                        //退货
                        cInfo.put("type", 0);
                    } else if (tType == 2) {
                        //换货
                        cInfo.put("type", 1);
                    }
                    cInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    process.Obj = getService().getData("/m/member/returnPartGoodsApply/list.jhtml", cInfo);
                    break;
                case LOAD_TGOODS_DATA://退货列表加载
                    cInfo = new TWDataInfo();
                    cInfo.put("pagenumber", goodsAdapter.getNextPageNo());
                    cInfo.put("pagesize", 10);
                    if (tType == 1) {
                        //退货
                        cInfo.put("type", 0);
                    } else if (tType == 2) {
                        //换货
                        cInfo.put("type", 1);
                    }
                    cInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    process.Obj = getService().getData("/m/member/returnPartGoodsApply/list.jhtml", cInfo);
                    break;
                case QUXIAOG://退货取消申请
                    cInfo = (TWDataInfo) process.Obj;
                    cInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    process.Obj = getService().getData("/m/member/returnPartGoodsApply/cancel.jhtml", cInfo);
                    break;
                default:
                    break;
            }
        } catch (TWException he) {
            return he;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a child screen reloads the current tab and then shows the tips popup
        // again, with the text for the current tab.
        if (resultCode == Activity.RESULT_OK) {
            senddata();
            if (tType == 1 || tType == 2 || tType == 0) {
                showTipsDialog();
            }
        }
    }

    /**
     * 代替toast
     *
     * @param content 内容
     */
    private void showCenterToast(int content) {
        // A custom-view Toast pinned to the top of the screen; its vertical offset is 248f passed
        // through TWUtil.dpTopx.
        Toast mtoast = new Toast(getApplicationContext());
        View mview = LayoutInflater.from(this).inflate(R.layout.center_toast, null);
        TextView toast_content = mview.findViewById(R.id.center_toast_content);
        toast_content.setText(getResources().getString(content));
        mtoast.setView(mview);
        mtoast.setGravity(Gravity.TOP, 0, TWUtil.dpTopx(mContext, 248f));
        mtoast.show();
    }

    /**
     * 取消退货申请弹框
     */
    private void showCancelPop(TWDataInfo amg_mgr) {
        if (cancelPopView == null) {
            cancelPopView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.after_market_cancel_dialog, null);
        }
        // Listeners are set again on each call so the confirm button captures this row and reads
        // tType when tapped, even though the view and popup are reused.
        cancelPopView.findViewById(R.id.after_market_cancel_dialog_cancel).setOnClickListener(v -> {
            cancelPop.dissmiss();
        });
        TextView after_market_cancel_dialog_content = cancelPopView.findViewById(R.id.after_market_cancel_dialog_content);
        if (tType == 0) {
            after_market_cancel_dialog_content.setText(getResources().getString(R.string.order_mgr11));
        } else if (tType == 1) {
            after_market_cancel_dialog_content.setText(getResources().getString(R.string.order_mgr12));
        } else if (tType == 2) {
            after_market_cancel_dialog_content.setText(getResources().getString(R.string.order_mgr13));
        }
        cancelPopView.findViewById(R.id.after_market_cancel_dialog_sure).setOnClickListener(v -> {
            TWDataThread.ProcessParams params;
            // Refund applications cancel through QUXIAO; return and exchange share QUXIAOG.
            if (tType == 0) {
                params = new TWDataThread.ProcessParams(QUXIAO);
            } else {
                params = new TWDataThread.ProcessParams(QUXIAOG);
            }
            params.Obj = amg_mgr;
            TWDataThread.defaultDataThread().runProcess(AftermarketActivity.this, params);
            cancelPop.dissmiss();
        });
        // Built on first use with the first inflated view; later calls reuse it with the updated
        // listeners and text.
        if (cancelPop == null) {
            cancelPop = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(-1, -1)
                    .setView(cancelPopView)
                    .create();
        }
        cancelPop.showAsDropDown(getWindow().getDecorView(), 0, 0);

    }
}
