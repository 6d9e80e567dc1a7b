/*
 * Shows the orders that match a search term as a paged, pull-to-refresh list and lets the user act
 * on each order from its row. Server calls go through TWDataThread: runProcess is given a flag,
 * doProcessing builds the request for that flag and stores the reply in ProcessParams.Obj, and
 * didProcessFinish reads that reply under the same flag to update the list, show a toast or open
 * another screen. Row buttons in the adapter send Messages to handler, whose what is the clicked
 * view id and whose arg1 is the row position in datas. Confirmation popups copy the chosen order's
 * sn and id into shared fields before starting a flag whose request reads them. Most successful
 * actions, and every screen that returns RESULT_OK, reload the first page.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.event.MainMoveEvent;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.OrderMgrListGoodsAdapter;
import com.tw.lordevo.util.TWException;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the IDataProcess callback for every request it starts, so the same instance receives
 * both doProcessing and didProcessFinish for each flag.
 */
public class OrderSearchListActivity extends BaseActivity implements TWDataThread.IDataProcess{
    private Context mContext;
    /**
     * Empty-result panel; made visible when a first-page load returns no reply or no datas list,
     * and hidden when a list arrives.
     */
    private LinearLayout order_search_list_notorder;
    private TextView order_search_list_et;
    private SmartRefreshLayout order_search_list_smart;
    private RecyclerView order_search_list_goods_rv;
    /**
     * Rows of the last first-page load; handler indexes into it with msg.arg1. It is assigned only
     * in the INIT_DATA branch of didProcessFinish and is null until the first reply that carries a
     * datas list.
     */
    private List<TWDataInfo> datas;
    private OrderMgrListGoodsAdapter goodsAdapter;
    /**
     * Search keyword from the launching intent, sent as keyword on every page request.
     */
    private String searchStr;
    /**
     * Each popup is built once on first use and then reused; the delete, cancel and take-over
     * popups rebind their button listeners on every show.
     */
    private CustomPopWindow takeOverPop,cancelPop,DelPop,menuPopWin;
    private View takeOverPopView,cancelPopView,delOrderView;
    private TextView order_mgr_list_menu_refund, order_mgr_list_menu_re_goods,order_mgr_list_menu_ex_goods;
    /**
     * SN and order_id hold the order picked in a popup or row and are read later by doProcessing
     * and the confirm-order calls; orderid keeps the invoice target so didProcessFinish can pass
     * it on once the invoice check returns.
     */
    private String SN,order_id,orderid;
    private LinearLayout order_mgr_list_menu_line_ll,order_mgr_list_menu_ll;
    /**
     * Written by getProductId from a row's first item.
     */
    private String productid;
    private ConfirmOrderDialog confirmOrderDialog;

    /**
     * Flags passed to runProcess and matched in both doProcessing and didProcessFinish; each value
     * must stay distinct from the others.
     */
    private final int INIT_DATA = 1000;
    private final int LOAD_DATA = 1001;
    private final int INVOICE_DATA = 1002;
    private final int CANCEL_DD = 2001;
    private final int CENFION_SH = 2002;
    private final int DELETE_ORDER = 2003;
    private final int AGAIM_PLAY = 2004;
    /**
     * Shared by several click paths; each path assigns a fresh Intent before starting a screen.
     */
    private Intent intent;

    /**
     * Request code for the payment screen; like every request code here, a RESULT_OK return
     * reloads the first page.
     */
    private final int PAY_MONEY = 2005;

    /**
     * Request code for the evaluation screen opened from a row's comment button.
     */
    private final int COMMENT_FINISH = 2006;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts: whichever screen returns RESULT_OK, the list is reloaded from
        // its first page so changed order states show up.
        if (resultCode == RESULT_OK) {
            TWDataThread.defaultDataThread().runProcess(this,INIT_DATA);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search_list);
        mContext = this;
        // Order matters: initview creates goodsAdapter, which the INIT_DATA request started by
        // initdata reads for its page number, and initlistent needs the refresh layout found by
        // initview.
        initview();
        initlistent();
        initdata();
    }


    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        dismissNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams processParams, TWException twException) {
        dismissNewProjAlertDialog();
        TWDataInfo info = null;
        ArrayList<TWDataInfo> list;
        // twException is not inspected; each case only checks Obj, so a failed request shows
        // whatever the null branch of its case does.
        switch (processParams.Flag) {
            case INIT_DATA:
                info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    // Replaces the whole list: a refresh resets the adapter with the first page
                    // rather than appending to it.
                    datas = (ArrayList<TWDataInfo>) info.get("datas");
                    if (datas != null) {
                        order_search_list_notorder.setVisibility(View.GONE);
                        goodsAdapter.setNewData(datas,handler);
                    } else {
                        // A missing datas list leaves the adapter holding its previous rows and
                        // only reveals the empty panel over them.
                        order_search_list_notorder.setVisibility(View.VISIBLE);
                    }
                } else {
                    order_search_list_notorder.setVisibility(View.VISIBLE);
                }
                break;
            case LOAD_DATA:
                info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    list = (ArrayList<TWDataInfo>)info.get("datas");
                    // An empty or missing page adds nothing, so reaching the end of the results
                    // leaves the list unchanged.
                    if (list != null&&list.size()>0) {
                        goodsAdapter.addData(list);
                    }
                }
                break;
            case INVOICE_DATA:
                info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    // A non-empty rullist means invoices exist for orderid, so the web invoice
                    // list opens with it; an empty list or a null reply shows the invoice hint
                    // toast instead.
                    List<TWDataInfo> rullist = (ArrayList<TWDataInfo>) info.get("rullist");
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
            case CANCEL_DD:
                info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    // Cancel reports success on any non-null reply and reloads the first page so
                    // the order's new state shows.
                    showCenterToast(mContext.getResources().getString(R.string.order_mgr7));
                    TWDataThread.defaultDataThread().runProcess(this,INIT_DATA);
                }
                break;
            case CENFION_SH:
                info = (TWDataInfo) processParams.Obj;
                // Unlike cancel and delete, receipt confirmation counts as done only when success
                // equals 2; any other value shows nothing and leaves the list untouched.
                if (info != null&&info.getInt("success")==2) {
                    showCenterToast(mContext.getResources().getString(R.string.order_get1));
                    TWDataThread.defaultDataThread().runProcess(this,INIT_DATA);
                }
                break;
            case DELETE_ORDER:
                info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    showCenterToast(mContext.getResources().getString(R.string.order_mgr8));
                    TWDataThread.defaultDataThread().runProcess(this,INIT_DATA);
                }
                break;
            case AGAIM_PLAY:
                info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    showCenterToast(mContext.getResources().getString(R.string.order_mgr5));
                    // Besides the toast, broadcasts EventBean(2) through EventBusUtils; this list
                    // is not reloaded in this branch.
                    EventBusUtils.postEvent(new EventBean(2));
                }
                break;
        }
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams processParams) {
        // Builds the request body for the flag, calls getService().getData and stores the reply in
        // processParams.Obj; a TWException is returned rather than thrown, and null means the call
        // went through.
        int i = processParams.Flag;
        TWDataInfo info = new TWDataInfo();
        TWDataInfo body;
        switch (i) {
            case INIT_DATA:
                try {
                    // First-page number comes from the adapter with ten rows per page; LOAD_DATA
                    // differs only in asking the adapter for the next page number.
                    info.put("pagenumber", this.goodsAdapter.getFristPageNo());
                    info.put("pagesize", 10);
                    info.put("keyword",searchStr );
                    // Every request adds the PersonId from TWService's config as app_sid.
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("m/member/order/search.jhtml", info);
                    return null;
                } catch (TWException ex) {
                    return ex;
                }
            case LOAD_DATA:
                try {
                    info.put("pagenumber", this.goodsAdapter.getNextPageNo());
                    info.put("pagesize", 10);
                    info.put("keyword",searchStr );
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("m/member/order/search.jhtml", info);
                    return null;
                } catch (TWException ex) {
                    return ex;
                }
            case INVOICE_DATA:
                try {
                    // INVOICE_DATA expects runProcess to be given a ProcessParams whose Obj is
                    // already a TWDataInfo holding orderid; it adds app_sid to that body and then
                    // replaces Obj with the reply.
                    body = (TWDataInfo) processParams.Obj;
                    body.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("m/member/order/invoice.jhtml", body);
                    return null;
                } catch (TWException ex) {
                    return ex;
                }
            case CANCEL_DD:
                try {
                    body = new TWDataInfo();
                    body.put("sn", SN);
                    body.put("order_id", order_id);
                    // Cancel and delete share one endpoint and differ only in type, 0 here and 1
                    // for DELETE_ORDER; both read SN and order_id set by their popup's confirm
                    // button.
                    body.put("type", 0);
                    body.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("/m/member/order/cancelOrder.jhtml", body);
                    return null;
                } catch (TWException ex) {
                    return ex;
                }
            case DELETE_ORDER:
                try {
                    body = new TWDataInfo();
                    body.put("sn", SN);
                    body.put("order_id", order_id);
                    body.put("type", 1);
                    body.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("/m/member/order/cancelOrder.jhtml", body);
                    return null;
                } catch (TWException ex) {
                    return ex;
                }
            case AGAIM_PLAY:
                try {
                    body = new TWDataInfo();
                    body.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    body.put("order_id", order_id);
                    // Repurchase sends order_id from the field plus the fixed
                    // TWBiz.COMPANY_INFO_ID.
                    body.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    processParams.Obj = getService().getData("/m/member/order/repurchase.jhtml", body);
                    return null;
                } catch (TWException ex) {
                    return ex;
                }
            case CENFION_SH:
                try {
                    new TWDataInfo();
                    // Like INVOICE_DATA, the body carrying sn arrives in Obj, prepared by
                    // showTakeOverPop.
                    body = (TWDataInfo) processParams.Obj;
                    body.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("/m/member/order/confirmOrder.jhtml", body);
                    return null;
                } catch (TWException ex) {
                    return ex;
                }
        }
        // Unknown flags build nothing and report success, leaving Obj as it was.
        return null;
    }

    /**
     * Fetches the items of order SN that can be confirmed and opens the dialog with them; a null
     * or empty list, or an error, only hides the loading indicator, so nothing else appears.
     */
    private void getConfirmOrderList(){
        JSONObject json = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            json.put("sn",SN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoading();
        EasyHttpWrapper.getInstance().confirmOrderList(json, new OnRequestListener<List<ConfirmOrderBean>>() {
            @Override
            public void onSuccess(List<ConfirmOrderBean> confirmOrderBeans) {
                hideLoading();
                if(confirmOrderBeans!=null&&confirmOrderBeans.size()>0){
                    showConfirmOrderDialog(confirmOrderBeans);
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
            }
        });
    }

    private void showConfirmOrderDialog(List<ConfirmOrderBean> confirmOrderBeanList){
        // Dismisses any earlier dialog first so only one stays open and its listener works on the
        // current list.
        if(confirmOrderDialog!=null){
            confirmOrderDialog.dismiss();
            confirmOrderDialog = null;
        }

        confirmOrderDialog = new ConfirmOrderDialog(OrderSearchListActivity.this,confirmOrderBeanList);
        confirmOrderDialog.setClickListener(new ConfirmOrderDialog.ClickListenerInterface() {
            @Override
            public void doOK(List<ConfirmOrderBean> returnList) {
                doConfirmOrder(returnList);
            }
        });
        confirmOrderDialog.show();
    }

    /**
     * Sends SN and an item_ids array of id and quantity pairs built from the returned beans; for
     * example two beans with item ids 7 and 9 and quantities 1 and 3 give item_ids
     * [{id:7,quantity:1},{id:9,quantity:3}]. A null or empty list sends nothing.
     */
    private void doConfirmOrder(List<ConfirmOrderBean> returnList) {
        if(returnList!=null&&returnList.size()>0){
            JSONObject json = EasyHttpWrapper.getInstance().getCommonJSON();
            try {
                json.put("sn",SN);
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject1;
                for (ConfirmOrderBean confirmOrderBean : returnList) {
                    jsonObject1 = new JSONObject();
                    jsonObject1.put("id",confirmOrderBean.getItem_id());
                    jsonObject1.put("quantity",confirmOrderBean.getQuantity());
                    jsonArray.put(jsonObject1);
                }
                json.put("item_ids",jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showLoading();
            EasyHttpWrapper.getInstance().doConfirmOrder(json, new OnRequestListener<Integer>() {
                @Override
                public void onSuccess(Integer status) {
                    hideLoading();
                    // Only status 2 is treated as confirmed: the dialog closes, a toast shows and
                    // the first page reloads; any other status leaves the dialog open with no
                    // message.
                    if (status==2) {
                        if(confirmOrderDialog!=null){
                            confirmOrderDialog.dismiss();
                        }
                        showCenterToast(mContext.getResources().getString(R.string.order_get1));
                        TWDataThread.defaultDataThread().runProcess(OrderSearchListActivity.this,INIT_DATA);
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
     * Asks the user to confirm receipt of order SN and, on confirm, starts CENFION_SH with a
     * ProcessParams whose body carries that sn; SN must be set before this is called.
     */
    private void showTakeOverPop(){
        if(takeOverPopView==null){
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            takeOverPopView = inflater.inflate(R.layout.order_mgr_take_over_pop, null);
        }

        // Listeners are set on every show, before the popup exists on the first call; this works
        // because the lambdas read takeOverPop only when clicked.
        takeOverPopView.findViewById(R.id.order_list_take_over_cancel).setOnClickListener(v -> {
            takeOverPop.dissmiss();
        });
        ((TextView) takeOverPopView.findViewById(R.id.order_list_take_over_sure)).setOnClickListener(v -> {
            TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(CENFION_SH);
            TWDataInfo body = new TWDataInfo();
            body.put("sn",SN);
            params.Obj = body;
            TWDataThread.defaultDataThread().runProcess(OrderSearchListActivity.this,params);
            takeOverPop.dissmiss();
        });
        if(takeOverPop==null){
            // Full-screen popup anchored at the decor view's origin so it covers the whole window.
            takeOverPop = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setView(takeOverPopView)
                    .create();
        }
        takeOverPop.showAsDropDown(getWindow().getDecorView(), 0, 0);
    }

    /**
     * The confirm listener is rebound on each call so it captures the info of the row that opened
     * the popup; a click copies that row's sn and id into SN and order_id before DELETE_ORDER
     * reads them.
     */
    private void showDelPop(TWDataInfo info) {
        if(delOrderView==null){
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            delOrderView = inflater.inflate(R.layout.order_list_del_dialog, null);
        }

        delOrderView.findViewById(R.id.after_market_cancel_dialog_cancel).setOnClickListener(v -> {
            DelPop.dissmiss();
        });
        delOrderView.findViewById(R.id.after_market_cancel_dialog_sure).setOnClickListener(v -> {
            SN = info.getString("sn");
            order_id = info.getString("id");
            TWDataThread.defaultDataThread().runProcess(OrderSearchListActivity.this,DELETE_ORDER);
            DelPop.dissmiss();
        });
        if(DelPop==null){
            DelPop = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setView(delOrderView)
                    .create();
        }
        DelPop.showAsDropDown(getWindow().getDecorView(), 0, 0);
    }

    /**
     * Same pattern as showDelPop with its own view and popup: the confirm listener captures this
     * row's info and copies its sn and id into SN and order_id before CANCEL_DD reads them.
     */
    private void showCancelPop(TWDataInfo info) {
        if(cancelPopView==null){
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            cancelPopView = inflater.inflate(R.layout.order_list_cancel_dialog, null);
        }

        cancelPopView.findViewById(R.id.after_market_cancel_dialog_cancel).setOnClickListener(v -> {
            cancelPop.dissmiss();
        });
        cancelPopView.findViewById(R.id.after_market_cancel_dialog_sure).setOnClickListener(v -> {
            SN = info.getString("sn");
            order_id = info.getString("id");
            TWDataThread.defaultDataThread().runProcess(OrderSearchListActivity.this,CANCEL_DD);
            cancelPop.dissmiss();
        });
        if(cancelPop==null){
            cancelPop = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setView(cancelPopView)
                    .create();
        }
        cancelPop.showAsDropDown(getWindow().getDecorView(), 0, 0);
    }

    /**
     * Receives row events from goodsAdapter, which gets this handler through setNewData: what is
     * the clicked view id, arg1 the row position in datas and arg2 an extra code for the menu and
     * invoice cases. A fresh bundle is made per message for the cases that need it.
     */
    public Handler handler = new Handler(msg -> {
        Bundle bundle = new Bundle();
        switch (msg.what){
            case R.id.omlg_adapter_del_tv:
                showDelPop(datas.get(msg.arg1));
                break;
            case R.id.omlg_adapter_cancel_tv:
                showCancelPop(datas.get(msg.arg1));
                break;
            case R.id.omlg_adapter_more_iv:
                showMenu(msg.arg1,msg.arg2);
                break;
            case R.id.omlg_adapter_check_note_tv:
                TWDataInfo itemInfo = datas.get(msg.arg1);
                bundle.putInt("defaultPos",2);
                // getProductId only updates the productid field; the evaluation centre is started
                // with just defaultPos 2 in its bundle.
                getProductId(itemInfo);
                ActivityUtils.startActivity(bundle,EvaluateCenterActivity.class);
                break;
            case R.id.omlg_adapter_comment_tv:
                TWDataInfo itemInfo2 = datas.get(msg.arg1);
                bundle.putString("id",itemInfo2.getString("id"));
                getProductId(itemInfo2);
                // Opened for a result with COMMENT_FINISH, so a RESULT_OK return reloads the list.
                ActivityUtils.startActivityForResult(bundle,OrderSearchListActivity.this, DoEvaluateActivity.class,COMMENT_FINISH);
                break;
            case R.id.omlg_adapter_again_tv:
                // Opens the goods page for the first item's productid only; an order with no items
                // does nothing.
                List<TWDataInfo> items1 = (List<TWDataInfo>) datas.get(msg.arg1).get("items");
                if(items1!=null&&items1.size()>0){
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("productid", items1.get(0).getString("productid"));
                    bundle1.putInt("status", 1);
                    bundle1.putInt("is_common", 1);
                    ShowGoodsActivity.open(mContext, bundle1);
                }
                break;
            case R.id.tvAgainBtn:
                TWDataInfo infoRete = datas.get(msg.arg1);
                String review_id = infoRete.getString("review_id");
                // This local order_id shadows the field, so the field keeps whatever value it
                // already had.
                String order_id = infoRete.getString("id");
                int is_jump_list = infoRete.getInt("is_jump_list");
                // is_jump_list chooses the target: 1 with an order id opens
                // EvaluateAgainListActivity with orderid, 0 with a review id opens
                // DoEvaluateActivity with reviewid; any other value, or an empty id, opens
                // nothing.
                if(is_jump_list ==1 && MyStringUtils.isNotEmpty(order_id)){
                    bundle.putString("orderid",order_id);
                    ActivityUtils.startActivityForResult(bundle,OrderSearchListActivity.this, EvaluateAgainListActivity.class,0);
                }else if(is_jump_list ==0 && MyStringUtils.isNotEmpty(review_id)){
                    bundle.putString("reviewid",review_id);
                    ActivityUtils.startActivityForResult(bundle,OrderSearchListActivity.this, DoEvaluateActivity.class,0);
                }
                break;
            case R.id.omlg_adapter_sure:
                TWDataInfo dataInfosure = datas.get(msg.arg1);
                SN = dataInfosure.getString("sn");
                // Only the sn is stored here; the confirm request itself runs after the user
                // accepts the dialog built by getConfirmOrderList.
                getConfirmOrderList();
                break;
            case R.id.omlg_adapter_wl_tv:
                TWDataInfo datainfowl = datas.get(msg.arg1);
                List items = (List) datainfowl.get("items");
                // More than one item opens ShippingActivity for a result; one item, none or a null
                // list opens ChecklogisticsActivity. An empty sn opens neither.
                boolean item_size = items != null && items.size() > 1;
                String sn = datainfowl.getString("sn");
                if(MyStringUtils.isNotEmpty(sn)){
                    bundle.putString("sn",sn);
                    if(item_size){
                        ActivityUtils.startActivityForResult(bundle,OrderSearchListActivity.this,ShippingActivity.class,111);
                    }else{
                        ActivityUtils.startActivity(bundle, ChecklogisticsActivity.class);
                    }
                }
                break;
            case R.id.omlg_adapter_note_tv:
                final TWDataInfo itemInfo3 = datas.get(msg.arg1);
                // arg2 carries the invoice type: 1 asks the server for this order's invoices, 2
                // opens the js_url link in InvoiceActivity, and other values do nothing. Both need
                // the storage permission first; a denial only shows an error toast.
                final int invoiceType = msg.arg2;
                PermissionUtils.permission("STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                if(invoiceType==1){
                                    // Stored in the field because didProcessFinish needs it to
                                    // open the invoice list once the INVOICE_DATA reply arrives.
                                    orderid=itemInfo3.getString("id");
                                    TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(INVOICE_DATA);
                                    TWDataInfo body = new TWDataInfo();
                                    body.put("orderid",orderid);
                                    params.Obj = body;
                                    TWDataThread.defaultDataThread().runProcess(OrderSearchListActivity.this,params);
                                }else if(invoiceType==2){
                                    String stringUrl = itemInfo3.getString("js_url");
                                    if(MyStringUtils.isNotEmpty(stringUrl)){
                                        Bundle iBundle = new Bundle();
                                        iBundle.putString("cpc_data",stringUrl);
                                        ActivityUtils.startActivity(iBundle,InvoiceActivity.class);
                                    }
                                }
                            }

                            @Override
                            public void onDenied() {
                                RxToast.error(getResources().getString(R.string.permission_err));
                            }
                        })
                        .request();
                break;
            case R.id.omlgi_adapter_cl:
                TWDataInfo itemIf = datas.get(msg.arg1);
                intent = new Intent(mContext, OrderInfoActivity.class);
                // Passes the whole row as cpc_str, so TWDataInfo has to be a type an Intent extra
                // accepts.
                intent.putExtra("cpc_str",itemIf);
                startActivityForResult(intent,111);
                break;
            case R.id.omlg_adapter_pay:
                TWDataInfo payInfo = datas.get(msg.arg1);
                intent = new Intent(this, PayMoneyActivity.class);
                // The payment screen gets a new TWDataInfo holding only sn, the order id, amount
                // as price, expire_time and is_order 1, not the whole row.
                TWDataInfo info = new TWDataInfo();
                info.put("sn",payInfo.getString("sn"));
                info.put("orderid",payInfo.getString("id"));
                info.put("price",payInfo.getString("amount"));
                info.put("is_order",1);
                info.put("expire_time",payInfo.getString("expire_time"));
                intent.putExtra("cpc_str",info);
                startActivityForResult(intent,PAY_MONEY);
                break;
        }
        return false;
    });

    /**
     * Shows the after-sale menu beside the row's more icon; flag picks the options: 3 refund only,
     * 4 return only, 5 exchange only, 6 return and exchange with the divider, and any other value
     * shows the menu with every option hidden. If the row is not laid out,
     * findViewHolderForAdapterPosition returns null and nothing is shown.
     */
    private void showMenu(int position, int flag) {
        if(menuPopWin==null){
            showMenuView();
        }
        RecyclerView.ViewHolder viewHolder =  order_search_list_goods_rv.findViewHolderForAdapterPosition(position);
        int[] location = new int[2];
        if(viewHolder!=null){
            TWDataInfo children = datas.get(position);
            // Everything is hidden first because the popup and its option views are reused across
            // rows.
            order_mgr_list_menu_refund.setVisibility(View.GONE);
            order_mgr_list_menu_re_goods.setVisibility(View.GONE);
            order_mgr_list_menu_ex_goods.setVisibility(View.GONE);
            order_mgr_list_menu_line_ll.setVisibility(View.GONE);
            if(flag==3){
                order_mgr_list_menu_refund.setVisibility(View.VISIBLE);
                // Each listener captures this row's children, replacing any listener left from an
                // earlier row.
                order_mgr_list_menu_refund.setOnClickListener(v -> {
                    //退款申请
                    intent = new Intent(this, TMoneyApplyActivity.class);
                    intent.putExtra("order_id",children.getString("id"));
                    intent.putExtra("price",children.getString("amount"));
                    startActivityForResult(intent,111);
                    menuPopWin.dissmiss();
                });
            }else if(flag==4){
                order_mgr_list_menu_re_goods.setVisibility(View.VISIBLE);
                order_mgr_list_menu_re_goods.setOnClickListener(v -> {
                    //退货申请
                    intent = new Intent(this, ReturnOfGoodsActivity.class);
                    ArrayList infos = (ArrayList<TWDataInfo>)children.get("items");
                    intent.putExtra("quantityInfo",infos);
                    intent.putExtra("order_id",children.getString("id"));
                    startActivityForResult(intent,111);
                    menuPopWin.dissmiss();
                });
            }else if(flag==5){
                order_mgr_list_menu_ex_goods.setVisibility(View.VISIBLE);
                order_mgr_list_menu_ex_goods.setOnClickListener(v -> {
                    //换货申请
                    intent = new Intent(this, ExchangeGoodsApplyActivity.class);
                    ArrayList infos = (ArrayList<TWDataInfo>)children.get("items");
                    intent.putExtra("quantityInfo",infos);
                    intent.putExtra("order_id",children.getString("id"));
                    intent.putExtra("is_exchange",1);
                    startActivityForResult(intent,111);
                    menuPopWin.dissmiss();
                });
            }else if(flag==6){
                order_mgr_list_menu_line_ll.setVisibility(View.VISIBLE);
                order_mgr_list_menu_re_goods.setVisibility(View.VISIBLE);
                order_mgr_list_menu_re_goods.setOnClickListener(v -> {
                    //退货申请
                    intent = new Intent(this, ReturnOfGoodsActivity.class);
                    ArrayList infos = (ArrayList<TWDataInfo>)children.get("items");
                    intent.putExtra("quantityInfo",infos);
                    intent.putExtra("order_id",children.getString("id"));
                    startActivityForResult(intent,111);
                    menuPopWin.dissmiss();
                });
                order_mgr_list_menu_ex_goods.setVisibility(View.VISIBLE);
                order_mgr_list_menu_ex_goods.setOnClickListener(v -> {
                    //换货申请
                    intent = new Intent(this, ExchangeGoodsApplyActivity.class);
                    ArrayList infos = (ArrayList<TWDataInfo>)children.get("items");
                    intent.putExtra("quantityInfo",infos);
                    intent.putExtra("order_id",children.getString("id"));
                    intent.putExtra("is_exchange",1);
                    startActivityForResult(intent,111);
                    menuPopWin.dissmiss();
                });
            }
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Dims the activity window to 60 percent opacity while the menu is open; the dismiss
            // listener set in showMenuView restores full opacity.
            lp.alpha = 0.6f;
            getWindow().setAttributes(lp);
            LinearLayout imageView = viewHolder.itemView.findViewById(R.id.omlg_adapter_more_iv);
            imageView.getLocationOnScreen(location);
            LinearLayout.LayoutParams layoutParams_icon = (LinearLayout.LayoutParams)imageView.getLayoutParams();
            LinearLayout.LayoutParams linearLayout2 = (LinearLayout.LayoutParams)order_mgr_list_menu_ll.getLayoutParams();
            // measure(0, 0) passes an unspecified spec on both axes, giving the menu's natural
            // height with only the options now visible.
            order_mgr_list_menu_ll.measure(0, 0);
            int popWind_height = order_mgr_list_menu_ll.getMeasuredHeight();
            // Places the menu one icon width left of the icon and fully above it: an icon at
            // screen position (900, 1200) with a 60 by 60 layout size and a menu 200 high gives
            // margins of 840 left and 940 top.
            linearLayout2.setMargins(location[0]-layoutParams_icon.width,location[1]-layoutParams_icon.height-popWind_height,0,0);
            order_mgr_list_menu_ll.setLayoutParams(linearLayout2);
            menuPopWin.showAsDropDown(getWindow().getDecorView(), 0, 0);
        }
    }

    /**
     * Inflates the menu once and keeps references to its option views; a tap on the background
     * dismisses it, and the dismiss listener undoes the dimming that showMenu applies.
     */
    private void showMenuView() {
        LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.order_mgr_list_menu, null);
        view.findViewById(R.id.order_mgr_list_menu_bg).setOnClickListener(v -> {
            menuPopWin.dissmiss();
        });
        order_mgr_list_menu_refund = view.findViewById(R.id.order_mgr_list_menu_refund);
        order_mgr_list_menu_re_goods = view.findViewById(R.id.order_mgr_list_menu_re_goods);
        order_mgr_list_menu_ex_goods = view.findViewById(R.id.order_mgr_list_menu_ex_goods);
        order_mgr_list_menu_ll = view.findViewById(R.id.order_mgr_list_menu_ll);
        order_mgr_list_menu_line_ll = view.findViewById(R.id.order_mgr_list_menu_line_ll);

        menuPopWin = new CustomPopWindow.PopupWindowBuilder(mContext)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setView(view)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {
                        final WindowManager.LayoutParams lp = OrderSearchListActivity.this.getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        OrderSearchListActivity.this.getWindow().setAttributes(lp);
                    }
                })
                .create();
    }

    private void showInvoiceToast() {
        MyToastUtils.showLongView("确认收货后，可以在次日查看订单发票哟");
    }

    private void showCenterToast(String str) {
        // Custom toast built from center_toast, placed at the top with a 248 dp offset converted
        // to pixels for the device.
        Toast toast = new Toast(getApplicationContext());
        View toastView = LayoutInflater.from(this).inflate(R.layout.center_toast, null);
        TextView centerText = toastView.findViewById(R.id.center_toast_content);
        centerText.setText(str);
        toast.setView(toastView);
        toast.setGravity(Gravity.TOP, 0, TWUtil.dpTopx(mContext,248));
        toast.show();
    }


    /**
     * Reads the first item's productid into the field. When items is null or empty, the previous
     * value stays.
     */
    private void getProductId(TWDataInfo itemInfo){
        List items = (List) itemInfo.get("items");
        if(items!=null&&items.size()>0){
            TWDataInfo item = (TWDataInfo) items.get(0);
            productid = item.getString("productid");
        }
    }

    private void initdata() {
        // A missing name extra leaves searchStr null, and that value is what every page request
        // then sends as keyword.
        searchStr = getIntent().getStringExtra("name");
        order_search_list_et.setText(searchStr);
        TWDataThread.defaultDataThread().runProcess(OrderSearchListActivity.this,INIT_DATA);
    }

    private void initlistent() {
        // Tapping the search bar closes this screen and returns to whatever launched it.
        findViewById(R.id.order_search_list_search_ll).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.order_search_list_back).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.no_data_tv).setOnClickListener(v -> {
            // Posts a MainMoveEvent with move 0, then brings MainViewPageActivity forward;
            // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task and finishes the
            // activities above it, this one included.
            MainMoveEvent event = new MainMoveEvent();
            event.setMove(0);
            EventBus.getDefault().post(event);
            intent = new Intent(mContext, MainViewPageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
        order_search_list_smart.setOnRefreshListener(refreshLayout->{
            TWDataThread.defaultDataThread().runProcess(OrderSearchListActivity.this,INIT_DATA);
            // The refresh indicator is closed at once, not when the reply reaches
            // didProcessFinish.
            order_search_list_smart.finishRefresh();
        });
        order_search_list_smart.setOnLoadMoreListener(refreshLayout->{
            // Asks the adapter for its next page; the reply is appended in the LOAD_DATA branch of
            // didProcessFinish, and the load-more indicator is likewise closed at once.
            TWDataThread.defaultDataThread().runProcess(OrderSearchListActivity.this,LOAD_DATA);
            order_search_list_smart.finishLoadMore();
        });
    }

    private void initview() {
        setStatusBar(findViewById(R.id.order_search_list_status_bar_view));
        order_search_list_notorder = findViewById(R.id.order_search_list_notorder);
        order_search_list_et = findViewById(R.id.order_search_list_et);
        order_search_list_smart = findViewById(R.id.order_search_list_smart);
        order_search_list_goods_rv = findViewById(R.id.order_search_list_goods_rv);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        order_search_list_goods_rv.setLayoutManager(manager);

        goodsAdapter = new OrderMgrListGoodsAdapter(mContext);
        order_search_list_goods_rv.setAdapter(goodsAdapter);
    }
}
