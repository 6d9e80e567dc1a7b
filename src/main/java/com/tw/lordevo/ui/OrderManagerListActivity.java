/*
 * Lists orders page by page under a row of filter tabs and turns each tap in an order row into the
 * matching action: pay, cancel, delete, confirm receipt, track shipping, invoice, review, buy
 * again or an after-sale request. Order-list, cancel, delete, receipt, rebuy and invoice calls run
 * through TWDataThread, whose callbacks share the ProcessParams object: doProcessing swaps the
 * request payload in Obj for the server response and didProcessFinish reads it. Confirming receipt
 * goes through EasyHttpWrapper instead, via a dialog for picking items and quantities. Adapters
 * report taps to mHandler, and the row index they pass is looked up in the datas field.
 */
package com.tw.lordevo.ui;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.evaluate.DoEvaluateActivity;
import com.tw.lordevo.anew.activity.evaluate.EvaluateAgainListActivity;
import com.tw.lordevo.anew.activity.evaluate.EvaluateCenterActivity;
import com.tw.lordevo.anew.activity.invoice.InvoiceActivity;
import com.tw.lordevo.anew.activity.shipping.ShippingActivity;
import com.tw.lordevo.anew.dialog.ConfirmOrderDialog;
import com.tw.lordevo.anew.entity.ConfirmOrderBean;
import com.tw.lordevo.anew.entity.EventBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.EventBusUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWDict;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.event.MainMoveEvent;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.OrderMgrListGoodsAdapter;
import com.tw.lordevo.ui.adapter.OrderMgrListTypeAdapter;
import com.tw.lordevo.util.TWException;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderManagerListActivity extends BaseActivity implements TWDataThread.IDataProcess {
    private Intent intent;
    private Context mContext;
    private OrderMgrListTypeAdapter typeAdapter;
    private OrderMgrListGoodsAdapter goodsAdapter;
    private SmartRefreshLayout order_mgr_list_smart;
    private RecyclerView order_mgr_list_type_rv;
    private RecyclerView order_mgr_list_goods_rv;
    private RelativeLayout order_not_order_ll;
    private TextView order_not_order_btn;
    private Dialog incomeDialog;
    private AlertDialog.Builder incomeBuilder;
    private AlertDialog.Builder checknoteBuilder;
    private Dialog checknoteDialog;
    /**
     * Order serial number and id of the row being acted on; the tap handlers write them before
     * runProcess so that doProcessing can read them when it builds the request.
     */
    private String SN, orderid;
    /**
     * Popups are built lazily on first use and then reused; their button listeners are bound again
     * on each show so they capture the row that was just tapped.
     */
    private CustomPopWindow takeOverPop, DelPop, cancelPop;
    private View takeOverPopView, cancelPopView, menuView, delOrderView;
    private CustomPopWindow menuPopWin;
    private TextView order_mgr_list_menu_refund, order_mgr_list_menu_re_goods,
            order_mgr_list_menu_ex_goods;
    private LinearLayout order_mgr_list_menu_ll, order_mgr_list_menu_line_ll;
    /**
     * Selected tab position; it drives the flag sent with every list request and is forced to 4
     * after a successful receipt confirmation.
     */
    private int tabIndex;
    /**
     * Rows from the last INIT_DATA response; every handler case indexes it by the adapter position
     * passed in msg.arg1.
     */
    private ArrayList<TWDataInfo> datas;
    /**
     * The 1000-range values are TWDataThread process flags, dispatched in doProcessing and
     * didProcessFinish; COMMENT_FINISH and PAY_MONEY are also used as activity request codes.
     */
    private final int INIT_DATA = 1000, LOAD_DATA = 1001, INVOICE_DATA = 1002, CANCEL_DD = 2001,
            CENFION_SH = 2002, DELETE_ORDER = 2003, AGAIM_PLAY = 2004, PAY_MONEY = 2005, COMMENT_FINISH = 2006;
    private String productid;
    private String order_id;
    private String profit;
    /**
     * Receives taps from both adapters: msg.what holds the view id tapped, arg1 the row position
     * and, for the more-button and invoice cases, arg2 carries a variant code. Returning false
     * leaves the message unconsumed by this callback.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // One fresh Bundle per message, filled only by the cases that open another screen with
            // it.
            Bundle bundle = new Bundle();
            switch (msg.what) {
                // A tab was tapped: remember its position and reload from the first page with the
                // new filter.
                case R.id.fillet_order_mgr_list_type_adapter_rl: {
                    tabIndex = msg.arg1;
                    TWDataThread.defaultDataThread().runProcess(OrderManagerListActivity.this, INIT_DATA);
                    break;
                }
                // Buy again. A bundle order (istaogou 1) can only open its web page, and only when
                // is_jump is 1 and jump_url is not empty; any other bundle gets a toast. A plain
                // order opens the product screen for its first item, and nothing happens if it has
                // no items.
                case R.id.omlg_adapter_again_tv: {
                    TWDataInfo data = datas.get(msg.arg1);
                    int istaogou = data.getInt("istaogou");
                    if (istaogou == 1) {
                        int jumpNum = data.getInt("is_jump");//是否跳转 0:否  1:是
                        if (jumpNum == 1) {
                            String relayUrl = data.getString("jump_url");
                            if (MyStringUtils.isNotEmpty(relayUrl)) {
                                Intent relayIntent = new Intent(activity, WebApplyActivity.class);
                                // The same URL goes out under both "url" and "cpc_data".
                                relayIntent.putExtra("main_title", "优家商城");
                                relayIntent.putExtra("url", relayUrl);
                                relayIntent.putExtra("web_title_type", "group_type");
                                relayIntent.putExtra("cpc_data", relayUrl);
                                startActivity(relayIntent);
                            }
                        } else {
                            MyToastUtils.showToast("当前套购已下架，快去查看其他商品吧~");
                        }
                    } else {
                        List<TWDataInfo> items = (List<TWDataInfo>) data.get("items");
                        if (items != null && items.size() > 0) {
                            TWDataInfo cpc_data = items.get(0);
                            bundle.putString("productid", cpc_data.getString("productid"));
                            bundle.putInt("status", 1);
                            bundle.putInt("is_common", 1);
                            ShowGoodsActivity.open(mContext, bundle);
                        }
                    }
                    break;
                }
                case R.id.omlg_adapter_cancel_tv: {//取消
                    TWDataInfo data = datas.get(msg.arg1);
                    showCancelPop(data);
                    break;
                }
                case R.id.omlg_adapter_check_note_tv: {//查看评价笔记
                    bundle.putInt("defaultPos", 2);
                    ActivityUtils.startActivity(bundle, EvaluateCenterActivity.class);
                    break;
                }
                // The review screen gets the order id, and its result comes back as
                // COMMENT_FINISH, which makes onActivityResult offer the notes dialog after
                // reloading.
                case R.id.omlg_adapter_comment_tv: {//去评价
                    TWDataInfo data = datas.get(msg.arg1);
                    bundle.putString("id", data.getString("id"));
                    // Only stores the first item's product id in the productid field; the bundle
                    // carries just "id".
                    getProductId(data);
                    ActivityUtils.startActivityForResult(bundle, activity, DoEvaluateActivity.class, COMMENT_FINISH);
                    break;
                }
                case R.id.omlg_adapter_del_tv: {//删除
                    TWDataInfo data = datas.get(msg.arg1);
                    showDelPop(data);
                    break;
                }
                // arg1 is the row position and arg2 the menu variant that showMenu switches on.
                case R.id.omlg_adapter_more_iv: {
                    showMenu(msg.arg1, msg.arg2);
                    break;
                }
                // Follow-up review. is_jump_list 1 with an order id opens the list of follow-up
                // reviews; 0 with a review id opens the review screen for that one review; any
                // other value, or a missing id, does nothing.
                case R.id.tvAgainBtn: {//追评
                    TWDataInfo data = datas.get(msg.arg1);
                    String id = data.getString("review_id");//追评ID
                    String orderId = data.getString("id");//订单ID
                    int is_jump_list = data.getInt("is_jump_list");//是否跳转追评列表页  0否 1是
                    if (is_jump_list == 1 && MyStringUtils.isNotEmpty(orderId)) {
                        bundle.putString("orderid", orderId);
                        ActivityUtils.startActivityForResult(bundle, activity, EvaluateAgainListActivity.class, 0);
                    } else if (is_jump_list == 0 && MyStringUtils.isNotEmpty(id)) {
                        bundle.putString("reviewid", id);
                        ActivityUtils.startActivityForResult(bundle, activity, DoEvaluateActivity.class, 0);
                    }
                    break;
                }
                // Invoice. The handler asks for storage permission first; once it is granted, arg2
                // 1 asks the server whether the order has invoices, and arg2 2 opens the js_url
                // page directly when it is not empty.
                case R.id.omlg_adapter_note_tv: {//发票
                    TWDataInfo data = datas.get(msg.arg1);
                    final int invoiceType = msg.arg2;
                    PermissionUtils.permission("STORAGE")
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    if (invoiceType == 1) {
                                        // Kept in a field as well, because didProcessFinish passes
                                        // orderid on to the invoice list screen.
                                        orderid = data.getString("id");
                                        // The payload is built here and handed over in
                                        // processParams.Obj; the INVOICE_DATA branch of
                                        // doProcessing adds app_sid to the same object before
                                        // sending it.
                                        TWDataThread.ProcessParams processParams = new TWDataThread.ProcessParams(INVOICE_DATA);
                                        TWDataInfo send = new TWDataInfo();
                                        send.put("orderid", orderid);
                                        processParams.Obj = send;
                                        TWDataThread.defaultDataThread().runProcess(OrderManagerListActivity.this, processParams);
                                    } else if (invoiceType == 2) {
                                        String fapiao = data.getString("js_url");
                                        if (MyStringUtils.isNotEmpty(fapiao)) {
                                            Bundle input = new Bundle();
                                            input.putString("cpc_data", fapiao);
                                            ActivityUtils.startActivity(input, InvoiceActivity.class);
                                        }
                                    }
                                }

                                @Override
                                public void onDenied() {
                                    // A denied permission only shows an error toast; the invoice
                                    // request is not made.
                                    RxToast.error(getResources().getString(R.string.permission_err));
                                }
                            }).request();
                    break;
                }
                // Confirm receipt. SN is set first because getConfirmOrderList and doConfirmOrder
                // both read it from the field.
                case R.id.omlg_adapter_sure: {//确认收货
                    TWDataInfo data = datas.get(msg.arg1);
                    SN = data.getString("sn");
                    getConfirmOrderList();
                    break;
                }
                // The order's serial number, id, amount and expiry go to the payment screen inside
                // one TWDataInfo; is_order 1 is sent with them as well. Returning with RESULT_OK
                // reloads the list.
                case R.id.omlg_adapter_pay: {//付款
                    TWDataInfo data = datas.get(msg.arg1);
                    intent = new Intent(OrderManagerListActivity.this, PayMoneyActivity.class);
                    TWDataInfo cpc_data = new TWDataInfo();
                    cpc_data.put("sn", data.getString("sn"));
                    cpc_data.put("orderid", data.getString("id"));
                    cpc_data.put("price", data.getString("amount"));
                    cpc_data.put("is_order", 1);
                    cpc_data.put("expire_time", data.getString("expire_time"));
                    intent.putExtra("cpc_str", cpc_data);
                    startActivityForResult(intent, PAY_MONEY);
                    break;
                }
                // With more than one item, the order opens ShippingActivity for a result; with one
                // item or none it opens ChecklogisticsActivity. Nothing opens when sn is empty.
                case R.id.omlg_adapter_wl_tv: {//查看物流信息
                    TWDataInfo data = datas.get(msg.arg1);
                    List<TWDataInfo> items = (List<TWDataInfo>) data.get("items");
                    boolean isSHGD = items != null && items.size() > 1;
                    String sn = data.getString("sn");
                    if (MyStringUtils.isNotEmpty(sn)) {
                        bundle.putString("sn", sn);
                        if (isSHGD) {
                            ActivityUtils.startActivityForResult(bundle, OrderManagerListActivity.this, ShippingActivity.class, 111);
                        } else {
                            ActivityUtils.startActivity(bundle, ChecklogisticsActivity.class);
                        }
                    }
                    break;
                }
                // The whole order row goes to the detail screen, and request code 111 makes a
                // RESULT_OK return reload the list.
                case R.id.omlgi_adapter_cl: {//查看详情
                    TWDataInfo data = datas.get(msg.arg1);
                    intent = new Intent(mContext, OrderInfoActivity.class);
                    intent.putExtra("cpc_str", data);
                    startActivityForResult(intent, 111);
                    break;
                }
            }
            return false;
        }
    });

    /**
     * 取订单第一个商品的 productid
     *
     * @param itemInfo
     */
    private void getProductId(TWDataInfo itemInfo) {
        // Leaves productid unchanged when the order has no items.
        List<TWDataInfo> items = (List<TWDataInfo>) itemInfo.get("items");
        if (items != null && items.size() > 0) {
            productid = items.get(0).getString("productid");
        }
    }

    /**
     * initView must run before initListener and initData, since both use the views and adapters
     * that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager_list);
        mContext = this;
        initView();
        initListener();
        initData();
    }

    /**
     * Any screen that returns RESULT_OK triggers a reload of the current tab from its first page.
     * Only a finished first review also shows the notes dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            TWDataThread.defaultDataThread().runProcess(OrderManagerListActivity.this, INIT_DATA);//刷新接口
            if (requestCode == COMMENT_FINISH) {
                showCheckNoteDialog();
            }
        }
    }

    /**
     * Confirmation popup for receipt. Its sure button sends SN through the CENFION_SH process,
     * which posts the payload that was built here.
     */
    private void showTakeOverPop() {
        if (takeOverPopView == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            takeOverPopView = inflater.inflate(R.layout.order_mgr_take_over_pop, null);
        }
        // Bound again on every show so the button acts on the popup that exists at tap time.
        takeOverPopView.findViewById(R.id.order_list_take_over_cancel).setOnClickListener(v ->
                takeOverPop.dissmiss());
        TextView order_list_take_over_sure = takeOverPopView.findViewById(R.id.order_list_take_over_sure);
        order_list_take_over_sure.setOnClickListener(v -> {
            TWDataThread.ProcessParams processParams = new TWDataThread.ProcessParams(CENFION_SH);
            TWDataInfo params = new TWDataInfo();
            params.put("sn", SN);
            processParams.Obj = params;
            TWDataThread.defaultDataThread().runProcess(OrderManagerListActivity.this, processParams);
            takeOverPop.dissmiss();
        });
        // Created once; later calls reuse it with the same inflated view.
        if (takeOverPop == null) {
            takeOverPop = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setView(takeOverPopView)
                    .create();
        }
        // A full-screen popup anchored to the decor view, so it covers the whole activity.
        takeOverPop.showAsDropDown(getWindow().getDecorView(), 0, 0);
    }

    /**
     * Delete confirmation. SN and order_id are set only when the user confirms, so an earlier tap
     * on another row cannot leave stale ids behind.
     */
    private void showDelPop(TWDataInfo data) {
        if (delOrderView == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            delOrderView = inflater.inflate(R.layout.order_list_del_dialog, null);
        }
        delOrderView.findViewById(R.id.after_market_cancel_dialog_cancel).setOnClickListener(v ->
                DelPop.dissmiss());
        // Captures this call's row; because the listener is replaced on each show, the popup
        // always deletes the row most recently tapped.
        delOrderView.findViewById(R.id.after_market_cancel_dialog_sure).setOnClickListener(v -> {
            SN = data.getString("sn");
            order_id = data.getString("id");
            TWDataThread.defaultDataThread().runProcess(OrderManagerListActivity.this, DELETE_ORDER);
            DelPop.dissmiss();
        });
        if (DelPop == null) {
            DelPop = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setView(delOrderView)
                    .create();
        }
        DelPop.showAsDropDown(getWindow().getDecorView(), 0, 0);
    }

    /**
     * Cancel confirmation. It mirrors showDelPop, including the reused layout ids, but runs
     * CANCEL_DD, which sends type 0 where delete sends type 1.
     */
    private void showCancelPop(TWDataInfo data) {
        if (cancelPopView == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cancelPopView = inflater.inflate(R.layout.order_list_cancel_dialog, null);
        }
        cancelPopView.findViewById(R.id.after_market_cancel_dialog_cancel).setOnClickListener(v ->
                cancelPop.dissmiss());
        // The ids are copied from this call's row only on confirm, then the cancel request is
        // queued.
        cancelPopView.findViewById(R.id.after_market_cancel_dialog_sure).setOnClickListener(v -> {
            SN = data.getString("sn");
            order_id = data.getString("id");
            TWDataThread.defaultDataThread().runProcess(OrderManagerListActivity.this, CANCEL_DD);
            cancelPop.dissmiss();
        });
        if (cancelPop == null) {
            cancelPop = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setView(cancelPopView)
                    .create();
        }
        cancelPop.showAsDropDown(getWindow().getDecorView(), 0, 0);
    }

    /**
     * Shows the after-sale menu next to the row's "more" button. The menu holds only the options
     * allowed by the variant code in menuType.
     */
    private void showMenu(int pos, int menuType) {
        // The menu view and popup are inflated once; showMenuView also fills the menu's TextView
        // and layout fields used below.
        if (menuPopWin == null) {
            showMenuView();
        }
        // RecyclerView returns null when the row at pos is not currently laid out, and in that
        // case no menu is shown.
        RecyclerView.ViewHolder viewHolder = order_mgr_list_goods_rv.findViewHolderForAdapterPosition(pos);
        int[] location = new int[2];
        if (viewHolder != null) {
            TWDataInfo itemInfo = datas.get(pos);
            // All options are hidden first, so options from a previous variant do not stay
            // visible.
            order_mgr_list_menu_refund.setVisibility(View.GONE);
            order_mgr_list_menu_re_goods.setVisibility(View.GONE);
            order_mgr_list_menu_ex_goods.setVisibility(View.GONE);
            order_mgr_list_menu_line_ll.setVisibility(View.GONE);
            // Variant 3: refund only, opening the refund form with the order id and amount.
            if (menuType == 3) {//退款
                order_mgr_list_menu_refund.setVisibility(View.VISIBLE);
                order_mgr_list_menu_refund.setOnClickListener(v -> {
                    intent = new Intent(OrderManagerListActivity.this, TMoneyApplyActivity.class);
                    intent.putExtra("order_id", itemInfo.getString("id"));
                    intent.putExtra("price", itemInfo.getString("amount"));
                    startActivityForResult(intent, 111);
                    menuPopWin.dissmiss();
                });
            } else if (menuType == 4) {//退换货
                order_mgr_list_menu_re_goods.setVisibility(View.VISIBLE);
                order_mgr_list_menu_line_ll.setVisibility(View.VISIBLE);
                order_mgr_list_menu_ex_goods.setVisibility(View.VISIBLE);
                order_mgr_list_menu_ex_goods.setOnClickListener(v -> {
                    intent = new Intent(OrderManagerListActivity.this, ExchangeGoodsApplyActivity.class);
                    List<TWDataInfo> items = (List<TWDataInfo>) itemInfo.get("items");
                    // The items list is cast to ArrayList; the extra needs a serializable list
                    // type.
                    intent.putExtra("quantityInfo", (ArrayList<TWDataInfo>) items);
                    intent.putExtra("order_id", itemInfo.getString("id"));
                    intent.putExtra("is_exchange", 1);
                    startActivityForResult(intent, 111);
                    menuPopWin.dissmiss();
                });
                order_mgr_list_menu_re_goods.setOnClickListener(v -> {
                    intent = new Intent(OrderManagerListActivity.this, ReturnOfGoodsActivity.class);
                    List<TWDataInfo> items = (List<TWDataInfo>) itemInfo.get("items");
                    intent.putExtra("quantityInfo", (ArrayList<TWDataInfo>) items);
                    intent.putExtra("order_id", itemInfo.getString("id"));
                    startActivityForResult(intent, 111);
                    menuPopWin.dissmiss();
                });
            } else if (menuType == 5) {//换货
                order_mgr_list_menu_ex_goods.setVisibility(View.VISIBLE);
                order_mgr_list_menu_ex_goods.setOnClickListener(v -> {
                    intent = new Intent(OrderManagerListActivity.this, ExchangeGoodsApplyActivity.class);
                    List<TWDataInfo> items = (List<TWDataInfo>) itemInfo.get("items");
                    intent.putExtra("quantityInfo", (ArrayList<TWDataInfo>) items);
                    intent.putExtra("order_id", itemInfo.getString("id"));
                    intent.putExtra("is_exchange", 1);
                    startActivityForResult(intent, 111);
                    menuPopWin.dissmiss();
                });
            } else if (menuType == 6) {//退换货
                order_mgr_list_menu_line_ll.setVisibility(View.VISIBLE);
                order_mgr_list_menu_re_goods.setVisibility(View.VISIBLE);
                order_mgr_list_menu_re_goods.setOnClickListener(v -> {
                    intent = new Intent(OrderManagerListActivity.this, ReturnOfGoodsActivity.class);
                    List<TWDataInfo> items = (List<TWDataInfo>) itemInfo.get("items");
                    intent.putExtra("quantityInfo", (ArrayList<TWDataInfo>) items);
                    intent.putExtra("order_id", itemInfo.getString("id"));
                    startActivityForResult(intent, 111);
                    menuPopWin.dissmiss();
                });
                order_mgr_list_menu_ex_goods.setVisibility(View.VISIBLE);
                order_mgr_list_menu_ex_goods.setOnClickListener(v -> {
                    intent = new Intent(OrderManagerListActivity.this, ExchangeGoodsApplyActivity.class);
                    List<TWDataInfo> items = (List<TWDataInfo>) itemInfo.get("items");
                    intent.putExtra("quantityInfo", (ArrayList<TWDataInfo>) items);
                    intent.putExtra("order_id", itemInfo.getString("id"));
                    intent.putExtra("is_exchange", 1);
                    startActivityForResult(intent, 111);
                    menuPopWin.dissmiss();
                });
            }
            // Dims the activity window behind the menu; the dismiss listener set in showMenuView
            // restores alpha to 1.0.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.6f;
            getWindow().setAttributes(lp);
            LinearLayout order_list_menu_iv = viewHolder.itemView.findViewById(R.id.omlg_adapter_more_iv);
            // Screen coordinates of the row's more button, used as the anchor for the menu.
            order_list_menu_iv.getLocationOnScreen(location);
            LinearLayout.LayoutParams bg_fl_ll = (LinearLayout.LayoutParams) order_list_menu_iv.getLayoutParams();
            LinearLayout.LayoutParams order_list_menu_ll = (LinearLayout.LayoutParams) this.order_mgr_list_menu_ll.getLayoutParams();
            // Measuring with 0, 0 (UNSPECIFIED in both directions) gives the menu's natural height
            // before it is ever shown. The placement below needs that height to lift the menu
            // above the button.
            this.order_mgr_list_menu_ll.measure(0, 0);
            // Example: a button at screen (900, 1200) whose layout params give 60 by 60, with a
            // menu 300 high, yields margins left 840 and top 840.
            int menu_ll_height = this.order_mgr_list_menu_ll.getMeasuredHeight();
            // place the menu just above the "more" button of the tapped item
            order_list_menu_ll.setMargins(location[0] - bg_fl_ll.width, location[1] - bg_fl_ll.height - menu_ll_height, 0, 0);
            this.order_mgr_list_menu_ll.setLayoutParams(order_list_menu_ll);
            // The popup fills the screen, and the margins inside it are what place the visible
            // menu.
            menuPopWin.showAsDropDown(getWindow().getDecorView(), 0, 0);
        }
    }

    /**
     * Inflates the after-sale menu once and stores its option views in fields for showMenu to
     * toggle. Tapping the background layer dismisses the menu.
     */
    private void showMenuView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        menuView = inflater.inflate(R.layout.order_mgr_list_menu, null);
        menuView.findViewById(R.id.order_mgr_list_menu_bg).setOnClickListener(v -> menuPopWin.dissmiss());
        order_mgr_list_menu_refund = menuView.findViewById(R.id.order_mgr_list_menu_refund);
        order_mgr_list_menu_re_goods = menuView.findViewById(R.id.order_mgr_list_menu_re_goods);
        order_mgr_list_menu_ex_goods = menuView.findViewById(R.id.order_mgr_list_menu_ex_goods);
        order_mgr_list_menu_ll = menuView.findViewById(R.id.order_mgr_list_menu_ll);
        order_mgr_list_menu_line_ll = menuView.findViewById(R.id.order_mgr_list_menu_line_ll);
        menuPopWin = new CustomPopWindow.PopupWindowBuilder(mContext)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setView(menuView)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getWindow().setAttributes(lp);
                    }
                })
                .create();
    }


    /**
     * Called by TWDataThread before each process; it shows a progress dialog that didProcessFinish
     * later dismisses.
     */
    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    /**
     * Builds each request from the flag and stores the server response back into
     * processParams.Obj. A TWException from getData is returned rather than thrown, and
     * didProcessFinish receives it. Flags with no case fall through and return null with Obj
     * untouched.
     */
    @Override
    public TWException doProcessing(TWDataThread.ProcessParams processParams) {
        int flag = processParams.Flag;
        switch (flag) {
            case INIT_DATA: {
                try {
                    TWDataInfo send = new TWDataInfo();
                    // A refresh asks the adapter for the first page number; the adapter keeps
                    // track of paging.
                    int fristPageNo = goodsAdapter.getFristPageNo();
                    send.put("pagenumber", fristPageNo);
                    send.put("pagesize", 10);
                    // Tab 4 sends flag 5 and every other tab sends its position plus one, so for
                    // example tab 0 sends 1; in effect every tab sends its index plus one.
                    int flag_final = this.tabIndex;
                    if (flag_final == 4) {
                        send.put("flag", 5);
                    } else {
                        send.put("flag", flag_final + 1);
                    }
                    send.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // Response holds the rows under "datas", which didProcessFinish reads.
                    processParams.Obj = getService().getData("/m/member/order/getAll.jhtml", send);
                } catch (TWException e) {
                    return e;
                }
                break;
            }
            case LOAD_DATA: {
                try {
                    TWDataInfo send = new TWDataInfo();
                    // Load-more asks for the adapter's next page with the same page size and tab
                    // flag as a refresh.
                    int nextPageNo = goodsAdapter.getNextPageNo();
                    send.put("pagenumber", nextPageNo);
                    send.put("pagesize", 10);
                    int flag_final = this.tabIndex;
                    if (flag_final == 4) {
                        send.put("flag", 5);
                    } else {
                        send.put("flag", flag_final + 1);
                    }
                    send.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("/m/member/order/getAll.jhtml", send);
                } catch (TWException e) {
                    return e;
                }
                break;
            }
            // Cancel and delete go to the same endpoint with the same sn and order_id fields; type
            // 0 here means cancel.
            case CANCEL_DD://取消
                try {
                    TWDataInfo send = new TWDataInfo();
                    send.put("sn", SN);
                    send.put("order_id", order_id);
                    send.put("type", 0);
                    send.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("/m/member/order/cancelOrder.jhtml", send);
                } catch (TWException e) {
                    return e;
                }
                break;
            // The payload arrives prebuilt in Obj with sn already set; only app_sid is added here.
            case CENFION_SH://确认收货
                try {
                    TWDataInfo send = (TWDataInfo) processParams.Obj;
                    send.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("/m/member/order/confirmOrder.jhtml", send);
                } catch (TWException e) {
                    return e;
                }
                break;
            case DELETE_ORDER://删除
                try {
                    TWDataInfo send = new TWDataInfo();
                    send.put("sn", SN);
                    send.put("order_id", order_id);
                    // type 1 selects delete on the shared cancelOrder endpoint.
                    send.put("type", 1);
                    send.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("/m/member/order/cancelOrder.jhtml", send);
                } catch (TWException e) {
                    return e;
                }
                break;
            // Rebuy reads order_id from the field and also sends the company id constant from
            // TWBiz.
            case AGAIM_PLAY:
                try {
                    TWDataInfo send = new TWDataInfo();
                    send.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    send.put("order_id", order_id);
                    send.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    processParams.Obj = getService().getData("/m/member/order/repurchase.jhtml", send);
                } catch (TWException e) {
                    return e;
                }
                break;
            // Like CENFION_SH, it reuses the payload from Obj, here the orderid set in the
            // permission callback.
            case INVOICE_DATA:
                try {
                    TWDataInfo send = (TWDataInfo) processParams.Obj;
                    send.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("m/member/order/invoice.jhtml", send);
                } catch (TWException e) {
                    return e;
                }
                break;
        }
        return null;
    }

    /**
     * Runs after doProcessing with its result. It first closes the progress dialog, then routes on
     * the same flag to update the list or report the outcome.
     */
    @Override
    public void didProcessFinish(TWDataThread.ProcessParams processParams, TWException e) {
        dismissNewProjAlertDialog();
        if (e != null) {
            // A failed invoice lookup shows the invoice hint instead of the error, the same as an
            // empty result does.
            if (INVOICE_DATA == processParams.Flag) {
                showInvoiceToast();
            } else {
                showErrorToast(this.getApplicationContext(), e);
            }
            return;
        }
        TWDataInfo res;
        switch (processParams.Flag) {
            // A refresh replaces the whole list and the datas field. With no rows it shows the
            // empty-state layout and hands the adapter an empty list, so old rows are cleared. A
            // null response changes nothing.
            case INIT_DATA:
                res = (TWDataInfo) processParams.Obj;
                if (res != null) {
                    datas = (ArrayList<TWDataInfo>) res.get("datas");
                    if (datas == null || datas.size() <= 0) {
                        order_not_order_ll.setVisibility(View.VISIBLE);
                        goodsAdapter.setNewData(new ArrayList<>(), mHandler);
                    } else {
                        order_not_order_ll.setVisibility(View.GONE);
                        goodsAdapter.setNewData(datas, mHandler);
                    }
                }
                break;
            case LOAD_DATA:
                res = (TWDataInfo) processParams.Obj;
                if (res != null) {
                    // This local list shadows the datas field, which is left unchanged here; the
                    // new rows go only to the adapter, and an empty page adds nothing.
                    ArrayList<TWDataInfo> datas = (ArrayList<TWDataInfo>) res.get("datas");
                    if (datas != null && datas.size() > 0) {
                        goodsAdapter.addData(datas);
                    }
                }
                break;
            // After a successful cancel, return_oa_buy "1" sends the user to OaOrderActivity and
            // closes this screen. Any other value reloads the current tab.
            case CANCEL_DD:
                res = (TWDataInfo) processParams.Obj;
                if (res != null) {
                    showCenterToast(mContext.getResources().getString(R.string.order_mgr7));
                    String isOaJump = res.getString("return_oa_buy");
                    if ("1".equals(isOaJump)) {
                        Intent intent = new Intent(OrderManagerListActivity.this, OaOrderActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        TWDataThread.defaultDataThread().runProcess(OrderManagerListActivity.this, INIT_DATA);
                    }
                }
                break;
            case CENFION_SH:
                res = (TWDataInfo) processParams.Obj;
                if (res != null) {
                    int success = res.getInt("success");
                    // Only success 2 counts as confirmed. The list then switches to tab 4, whose
                    // request sends flag 5, and reloads. Any other value is ignored without a
                    // message.
                    if (success == 2) {
                        showCenterToast(mContext.getResources().getString(R.string.order_get1));
                        tabIndex = 4;
                        typeAdapter.setChoose(tabIndex);
                        TWDataThread.defaultDataThread().runProcess(OrderManagerListActivity.this, INIT_DATA);//刷新接口
                    }
                }
                break;
            case DELETE_ORDER:
                res = (TWDataInfo) processParams.Obj;
                if (res != null) {
                    showCenterToast(mContext.getResources().getString(R.string.order_mgr8));
                    TWDataThread.defaultDataThread().runProcess(OrderManagerListActivity.this, INIT_DATA);//刷新接口
                }
                break;
            case AGAIM_PLAY:
                res = (TWDataInfo) processParams.Obj;
                if (res != null) {
                    showCenterToast(mContext.getResources().getString(R.string.order_mgr5));
                    // Posts an EventBean with code 2 over the app's event bus so other screens can
                    // react to the rebuy.
                    EventBusUtils.postEvent(new EventBean(2));
                }
                break;
            // A non-empty rullist opens the invoice list for the stored orderid. An empty list or
            // a null response shows the hint about invoices being viewable the day after receipt.
            case INVOICE_DATA:
                res = (TWDataInfo) processParams.Obj;
                if (res != null) {
                    List<TWDataInfo> rullist = (ArrayList<TWDataInfo>) res.get("rullist");
                    if (rullist != null && rullist.size() > 0) {
                        intent = new Intent(this, WebInvoiceListActivity.class);
                        intent.putExtra("orderid", orderid);
                        startActivity(intent);
                    } else {
                        showInvoiceToast();
                    }
                } else {
                    showInvoiceToast();
                }
                break;
        }
    }

    /**
     * 获取确认收货订单
     */
    private void getConfirmOrderList() {
        // Starts from the wrapper's common JSON fields, then adds the order serial number SN.
        JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            jsonObject.put("sn", SN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shows loading, which both callbacks hide again. An empty or null list opens no dialog,
        // and errors are dropped silently.
        showLoading();
        EasyHttpWrapper.getInstance().confirmOrderList(jsonObject, new OnRequestListener<List<ConfirmOrderBean>>() {
            @Override
            public void onSuccess(List<ConfirmOrderBean> confirmOrderBeans) {
                hideLoading();
                if (confirmOrderBeans != null && confirmOrderBeans.size() > 0) {
                    showConfirmOrderDialog(confirmOrderBeans);
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
            }
        });
    }

    /**
     * Only one confirmation dialog exists at a time; showConfirmOrderDialog dismisses the previous
     * one before creating a new one.
     */
    private ConfirmOrderDialog confirmOrderDialog;

    /**
     * 显示确认订单对话框
     *
     * @param confirmOrderBeanList
     */
    private void showConfirmOrderDialog(List<ConfirmOrderBean> confirmOrderBeanList) {
        if (confirmOrderDialog != null) {
            confirmOrderDialog.dismiss();
            confirmOrderDialog = null;
        }
        confirmOrderDialog = new ConfirmOrderDialog(this, confirmOrderBeanList);
        // The dialog returns the items the user picked, which go straight to doConfirmOrder.
        confirmOrderDialog.setClickListener(new ConfirmOrderDialog.ClickListenerInterface() {
            @Override
            public void doOK(List<ConfirmOrderBean> orderBeanList) {
                doConfirmOrder(orderBeanList);
            }
        });
        confirmOrderDialog.show();
    }

    /**
     * 确认订单
     *
     * @param confirmOrderBeanList
     */
    private void doConfirmOrder(List<ConfirmOrderBean> confirmOrderBeanList) {
        // An empty or null selection sends nothing. Otherwise each bean becomes an entry with id
        // and quantity in item_ids. For example, two beans (item 11, qty 1) and (item 12, qty 3)
        // give item_ids [{id:11,quantity:1},{id:12,quantity:3}].
        if (confirmOrderBeanList != null && confirmOrderBeanList.size() > 0) {
            JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                jsonObject.put("sn", SN);
                JSONArray jsonArray = new JSONArray();
                for (ConfirmOrderBean confirmOrderBean : confirmOrderBeanList) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("id", confirmOrderBean.getItem_id());
                    jsonObject1.put("quantity", confirmOrderBean.getQuantity());
                    jsonArray.put(jsonObject1);
                }
                jsonObject.put("item_ids", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showLoading();
            EasyHttpWrapper.getInstance().doConfirmOrder(jsonObject, new OnRequestListener<Integer>() {
                @Override
                public void onSuccess(Integer success) {
                    hideLoading();
                    // On success 2 the result matches the CENFION_SH branch: the dialog closes, a
                    // toast shows, the list switches to tab 4 and reloads. Other values only hide
                    // the loading view.
                    if (success == 2) {
                        if (confirmOrderDialog != null) {
                            confirmOrderDialog.dismiss();
                        }
                        showCenterToast(mContext.getResources().getString(R.string.order_get1));
                        tabIndex = 4;
                        typeAdapter.setChoose(tabIndex);
                        TWDataThread.defaultDataThread().runProcess(OrderManagerListActivity.this, INIT_DATA);//刷新接口
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    hideLoading();
                }
            });
        }

    }

    /**
     * 收益提示
     */
    private void showIncomeDialog() {
        // Builds a new dialog on every call and keeps it in incomeDialog so the buttons can close
        // it. The go button also opens the wallet screen with deposit_type 1.
        incomeBuilder = new AlertDialog.Builder(this, R.style.cycleDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.mycenter_income_dialog, null);
        view.findViewById(R.id.mycenter_phone_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                incomeDialog.dismiss();
            }
        });
        view.findViewById(R.id.mycenter_phone_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                incomeDialog.dismiss();
                intent = new Intent(OrderManagerListActivity.this, WalletInfoActivity.class);
                intent.putExtra("company_info_name", getResources().getString(R.string.balance_info8));
                intent.putExtra("deposit_type", 1);
                startActivity(intent);
            }
        });
        incomeBuilder.setView(view);
        incomeDialog = incomeBuilder.show();
    }

    /**
     * 查看笔记
     */
    private void showCheckNoteDialog() {
        // Shown after a first review finishes. Its sure button opens the evaluation center at
        // position 2, the same target as the handler's check-note case.
        checknoteBuilder = new AlertDialog.Builder(this, R.style.cycleDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.check_note_dialog, null);
        view.findViewById(R.id.check_note_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checknoteDialog.dismiss();
            }
        });
        view.findViewById(R.id.acheck_note_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checknoteDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("defaultPos", 2);
                ActivityUtils.startActivity(bundle, EvaluateCenterActivity.class);
            }
        });
        checknoteBuilder.setView(view);
        checknoteDialog = checknoteBuilder.show();
    }

    /**
     * The profit extra defaults to "0" when absent; any value TWTempUtil does not treat as null or
     * zero shows the income dialog first.
     */
    private void initData() {
        String profit = getIntent().getStringExtra("profit");//收益提示
        this.profit = TWTempUtil.nvlString(profit, "0");
        if (!TWTempUtil.isNullOrZero(this.profit)) {
            showIncomeDialog();
        }
        // The flag extra chooses the starting tab and defaults to 0. Tab data must be set before
        // setChoose, and the first INIT_DATA uses this tabIndex.
        tabIndex = getIntent().getIntExtra("flag", 0);
        typeAdapter.setNewData(TWDict.getOrderType(), mHandler);
        typeAdapter.setChoose(tabIndex);
        TWDataThread.defaultDataThread().runProcess(OrderManagerListActivity.this, INIT_DATA);//刷新接口
    }

    /**
     * Handles only search and after-sale; both screens open with request code 111, so returning
     * RESULT_OK reloads the list.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.order_mgr_list_search_ll:
                    intent = new Intent(OrderManagerListActivity.this, OrderSearchActivity.class);
                    startActivityForResult(intent, 111);
                    break;
                case R.id.order_mgr_list_title_right:
                    intent = new Intent(OrderManagerListActivity.this, AftermarketActivity.class);
                    startActivityForResult(intent, 111);
                    break;
            }
        }
    };

    private void initListener() {
        findViewById(R.id.order_mgr_list_back).setOnClickListener(v -> finish());
        findViewById(R.id.order_mgr_list_title_right).setOnClickListener(onClick);
        findViewById(R.id.order_mgr_list_search_ll).setOnClickListener(onClick);
        // Both listeners queue a process and end the spinner right away, so the spinner stops
        // before the data arrives; the list updates later in didProcessFinish.
        order_mgr_list_smart.setOnRefreshListener(refreshlayout -> {
            TWDataThread.defaultDataThread().runProcess(OrderManagerListActivity.this, INIT_DATA);//刷新接口
            order_mgr_list_smart.finishRefresh();
        });
        order_mgr_list_smart.setOnLoadMoreListener(refreshlayout -> {
            TWDataThread.defaultDataThread().runProcess(OrderManagerListActivity.this, LOAD_DATA);//加载更多
            order_mgr_list_smart.finishLoadMore();
        });
        // The empty-state button posts MainMoveEvent with move 0, then brings MainViewPageActivity
        // forward.
        order_not_order_btn.setOnClickListener(v -> {
            MainMoveEvent mainMoveEvent = new MainMoveEvent();
            mainMoveEvent.setMove(0);
            EventBus.getDefault().post(mainMoveEvent);
            intent = new Intent(mContext, MainViewPageActivity.class);
            // CLEAR_TOP with SINGLE_TOP closes the activities above an existing
            // MainViewPageActivity and reuses that instance instead of creating a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
    }

    /**
     * Tabs scroll horizontally and orders vertically. Each list gets its own LinearLayoutManager,
     * because a layout manager can belong to only one RecyclerView.
     */
    private void initView() {
        setStatusBar(findViewById(R.id.order_mgr_list_status_bar_view));
        order_not_order_ll = findViewById(R.id.order_not_order_ll);
        order_not_order_btn = findViewById(R.id.order_not_order_btn);
        order_mgr_list_type_rv = findViewById(R.id.order_mgr_list_type_rv);
        typeAdapter = new OrderMgrListTypeAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        order_mgr_list_type_rv.setLayoutManager(linearLayoutManager);
        order_mgr_list_type_rv.setAdapter(typeAdapter);

        order_mgr_list_smart = findViewById(R.id.order_mgr_list_smart);
        order_mgr_list_goods_rv = findViewById(R.id.order_mgr_list_goods_rv);
        linearLayoutManager = new LinearLayoutManager(mContext);
        order_mgr_list_goods_rv.setLayoutManager(linearLayoutManager);
        goodsAdapter = new OrderMgrListGoodsAdapter(mContext);
        order_mgr_list_goods_rv.setAdapter(goodsAdapter);
    }

    /**
     * Custom-view toast placed near the top of the screen, pushed down by 248 dp converted to
     * pixels through TWUtil.dpTopx.
     */
    private void showCenterToast(String msg) {
        Toast toast = new Toast(getApplicationContext());
        View inflate = LayoutInflater.from(this).inflate(R.layout.center_toast, null);
        TextView content = inflate.findViewById(R.id.center_toast_content);
        content.setText(msg);
        toast.setView(inflate);
        toast.setGravity(Gravity.TOP, 0, TWUtil.dpTopx(mContext, 248.0f));
        toast.show();
    }

    /**
     * Used both when the invoice lookup fails and when it returns no invoices.
     */
    private void showInvoiceToast() {
        MyToastUtils.showLongView("确认收货后，可以在次日查看订单发票哟");
    }
}
