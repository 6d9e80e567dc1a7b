/*
 * Lists the user's orders page by page from "m/oa_buy/search.jhtml". The user can tick orders; the
 * oa_price of the ticked ones is summed, and the pay button sends their oa_id values to
 * "m/member/order/oa_buy.jhtml". Every request runs through TWDataThread in three steps:
 * didProcessBegin shows a dialog, doProcessing makes the service call chosen by the flag, and
 * didProcessFinish updates the views or opens the next screen. The map checkedOaOrder and the
 * array checkOrders are shared between the click handlers, setItemCheckBox and the PAY_OA_ORDER
 * request. A finished SUBMIT_OA_ORDER result is sent on as a CREATE_ORDER request, and the
 * CREATE_ORDER result opens CheckOrderActivity.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWException;
import com.vondear.rxtool.RxActivityTool;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Implements IDataProcess so that TWDataThread.runProcess can call this activity's begin,
 * processing and finish hooks.
 */
public class OaOrderActivity extends BaseActivity implements TWDataThread.IDataProcess {
    private RecyclerView oa_order_rv;
    private OaOrdersAdapter adapter;
    private TextView tv_employee_name;
    private TextView tv_employee_number;
    private RelativeLayout rl_operate_button;
    private CheckBox cb_all_select;
    private TextView tv_total_price;
    private Button btn_order_pay;
    private SmartRefreshLayout oa_order_smart;
    /**
     * Holds the rows of the latest first-page load; the LOAD_DATA branch uses a local list of the
     * same name and leaves this field as it is.
     */
    private ArrayList<TWDataInfo> datas;
    /**
     * Set when a SUBMIT_OA_ORDER result arrives and read later when the CREATE_ORDER result builds
     * the map for CheckOrderActivity.
     */
    private String profit;
    /**
     * Rebuilt by setItemCheckBox and sent as a JSON string by the PAY_OA_ORDER request, for
     * example [{"oa_id":7},{"oa_id":9}].
     */
    private final JSONArray checkOrders = new JSONArray();

    /**
     * Opens this screen through RxActivityTool with an empty bundle, so the activity needs no
     * extras.
     */
    public static void open(Context context) {
        Bundle bundle = new Bundle();
        RxActivityTool.skipActivity(context, OaOrderActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_order);
        // initview must run before initlisent, because the listeners attach to views found there;
        // it also creates the adapter that doProcessing reads page numbers from.
        initview();
        initlisent();
        initdata();
    }

    /**
     * Ticked orders keyed by oa_id, so ticking the same order twice keeps a single entry; the
     * values keep the row data that the price total needs.
     */
    private final HashMap<Integer, TWDataInfo> checkedOaOrder = new HashMap<>();

    /**
     * Recomputes the total and the request array from scratch on every change. For example, two
     * ticked orders with oa_price 30 and 50 give 80, put two objects in checkOrders and enable
     * pay; an empty map gives 0 and disables pay.
     */
    private void setItemCheckBox() {
        checkOrders.clear();
        int price = 0;
        if (checkedOaOrder.size() > 0) {
            for (Integer integer : checkedOaOrder.keySet()) {
                TWDataInfo twDataInfo = checkedOaOrder.get(integer);
                price += twDataInfo.getInt("oa_price");
                JSONObject checkOrder = new JSONObject();
                checkOrder.put("oa_id", twDataInfo.getInt("oa_id"));
                checkOrders.add(checkOrder);
            }
            btn_order_pay.setEnabled(true);
        } else {
            btn_order_pay.setEnabled(false);
        }
        tv_total_price.setText(String.format(getResources().getString(R.string.RMB), price));
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams processParams) {
        // Each case stores the service response in processParams.Obj. A TWException is returned
        // instead of thrown, and TWDataThread hands it to didProcessFinish as twException. A flag
        // with no case returns null and leaves Obj unchanged.
        switch (processParams.Flag) {
            case INIT_DATA: {
                try {
                    TWDataInfo arg = new TWDataInfo();
                    arg.put("pagesize", 10);
                    // getFirstPage resets the adapter's page counter to 1, so the next load-more
                    // asks for page 2.
                    arg.put("pagenumber", adapter.getFirstPage());
                    arg.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("m/oa_buy/search.jhtml", arg);
                } catch (TWException e) {
                    return e;
                }
                break;
            }
            case LOAD_DATA: {
                try {
                    TWDataInfo arg = new TWDataInfo();
                    arg.put("pagesize", 10);
                    // getNextPage increments the counter before returning it, so after a first
                    // load on page 1 the first load-more asks for page 2, the next for 3.
                    arg.put("pagenumber", adapter.getNextPage());
                    arg.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("m/oa_buy/search.jhtml", arg);
                } catch (TWException e) {
                    return e;
                }
                break;
            }
            case PAY_OA_ORDER: {
                try {
                    TWDataInfo twDataInfo = new TWDataInfo();
                    twDataInfo.put("oa_buys", checkOrders.toJSONString());
                    processParams.Obj = getService().getData("m/member/order/oa_buy.jhtml", twDataInfo);
                } catch (TWException e) {
                    return e;
                }
                break;
            }
            case SUBMIT_OA_ORDER: {
                try {
                    // For this flag and CREATE_ORDER, the caller puts the request TWDataInfo in
                    // Obj, and the response then overwrites it.
                    processParams.Obj = getService().getData("/m/member/order/split_info.jhtml", (TWDataInfo) processParams.Obj);
                } catch (TWException e) {
                    return e;
                }
                break;
            }
            case CREATE_ORDER: {
                try {
                    processParams.Obj = getService().getData("/m/member/order/split_create.jhtml", (TWDataInfo) processParams.Obj);
                } catch (TWException e) {
                    return e;
                }
                break;
            }
        }
        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams processParams, TWException twException) {
        // Both the refresh and the load-more indicators are stopped whichever flag ran, including
        // when the request failed.
        oa_order_smart.finishLoadMore();
        oa_order_smart.finishRefresh();
        dismissNewProjAlertDialog();
        if (twException != null) {
            showErrorToast(OaOrderActivity.this, twException);
            return;
        }
        switch (processParams.Flag) {
            case INIT_DATA: {
                TWDataInfo twDataInfo = (TWDataInfo) processParams.Obj;
                if (twDataInfo != null) {
                    datas = (ArrayList<TWDataInfo>) twDataInfo.get("data");
                    if (datas != null && !datas.isEmpty()) {
                        adapter.setNewData(datas);
                        // Ticking the select-all box selects every loaded order, and unticking it
                        // clears all selections.
                        RxCompoundButton.checkedChanges(cb_all_select)
                                .subscribe(aBoolean -> {
                                    if (aBoolean) select();
                                    else deSelect();
                                });
                        // The employee name and code come from the first row and are only set when
                        // the first page has rows.
                        tv_employee_name.setText(datas.get(0).getString("employee_name"));
                        tv_employee_number.setText(String.format(getResources().getString(R.string.employee_number), datas.get(0).getString("employee_code")));
                        rl_operate_button.setVisibility(View.VISIBLE);
                    } else {
                        adapter.setNewData(new ArrayList<>());
                    }
                } else {
                    adapter.setNewData(new ArrayList<>());
                }
                break;
            }
            case LOAD_DATA: {
                TWDataInfo twDataInfo = (TWDataInfo) processParams.Obj;
                if (twDataInfo != null) {
                    ArrayList<TWDataInfo> datas = (ArrayList<TWDataInfo>) twDataInfo.get("data");
                    // New rows are appended to the adapter's list, so select() also covers orders
                    // loaded by load-more.
                    if (datas != null) adapter.addData(datas);
                }
                break;
            }
            case PAY_OA_ORDER: {
                TWDataInfo twDataInfo = (TWDataInfo) processParams.Obj;
                if (twDataInfo != null) {
                    Intent intent = new Intent(this, CarCheckOrderActivity.class);
                    TWDataInfo cpc = new TWDataInfo();
                    // Passes on the response's "datas" list, and the total as the displayed
                    // formatted text rather than a number.
                    cpc.put("orders", twDataInfo.get("datas"));
                    cpc.put("offset_amount", tv_total_price.getText().toString());
                    intent.putExtra("cpc_str", cpc);
                    startActivity(intent);
                }
                break;
            }
            case SUBMIT_OA_ORDER: {
                TWDataInfo twDataInfo = (TWDataInfo) processParams.Obj;
                if (twDataInfo != null) {
                    // A missing profit falls back to "0" through TWTempUtil.nvlString.
                    profit = TWTempUtil.nvlString(twDataInfo.getString("profit"), "0");
                    ArrayList<TWDataInfo> receivers = (ArrayList) twDataInfo.get("receivers");
                    twDataInfo.put("order_build_mode", 1);
                    // The create-order request is the split_info response itself with fields
                    // added; it stops here without a request if the first receiver is null.
                    if (receivers.get(0) == null) return;
                    twDataInfo.put("receiverid", receivers.get(0).getString("id"));
                    twDataInfo.put("ismobile", true);
                    twDataInfo.put("install_type", 0);
                    // Chains a second request from the finish hook, so the split_info result feeds
                    // split_create.
                    TWDataThread.ProcessParams submitParams = new TWDataThread.ProcessParams(CREATE_ORDER);
                    submitParams.Obj = twDataInfo;
                    TWDataThread.defaultDataThread().runProcess(this, submitParams);
                }
                break;
            }
            case CREATE_ORDER: {
                TWDataInfo twDataInfo = (TWDataInfo) processParams.Obj;
                // Copies the response's order numbers, ids and payable amount, together with the
                // saved profit, into a map passed as "cpc_str". It then finishes this activity, so
                // going back skips this screen.
                Intent intent_check_order = new Intent(this, CheckOrderActivity.class);
                HashMap<String, Object> map = new HashMap<>();
                map.put("is_oa_buy", 1);
                map.put("sn", twDataInfo.getString("order_sns"));
                map.put("oa_id", twDataInfo.getString("order_ids"));
                map.put("oa_price", twDataInfo.getString("amountpayable"));

                map.put("profit",profit);
                intent_check_order.putExtra("cpc_str", map);
                startActivity(intent_check_order);
                finish();
                break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the first page every time the activity becomes visible, for example when coming
        // back from CarCheckOrderActivity.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private void initlisent() {
        findViewById(R.id.oa_order_back).setOnClickListener(v -> finish());
        /**
         * 刷新
         */
        oa_order_smart.setOnRefreshListener(refreshLayout ->
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA));
        oa_order_smart.setEnableLoadMore(true);
        oa_order_smart.setOnLoadMoreListener(refreshLayout ->
                TWDataThread.defaultDataThread().runProcess(this, LOAD_DATA));

        // Each click shows the loading dialog at once, waits two seconds, then closes it and
        // starts PAY_OA_ORDER with the current checkOrders.
        RxView.clicks(btn_order_pay)
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        rxDialogLoading.show();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .delay(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    rxDialogLoading.cancel();
                    TWDataThread.defaultDataThread().runProcess(this, PAY_OA_ORDER);
                });
    }

    /**
     * Unticks the visible boxes and empties the map, so the total becomes 0 and pay is disabled.
     */
    private void deSelect() {
        setALlItemCheckBoxState(false);
        checkedOaOrder.clear();
        setItemCheckBox();
    }

    /**
     * Puts every row currently in the adapter into the map by oa_id; rows with the same oa_id
     * collapse into one entry.
     */
    private void select() {
        checkedOaOrder.clear();
        for (TWDataInfo data : adapter.getData()) {
            checkedOaOrder.put(data.getInt("oa_id"), data);
            data.getInt("oa_price");
        }
        setALlItemCheckBoxState(true);
        setItemCheckBox();
    }

    /**
     * Only changes the row views currently attached to the RecyclerView; rows off screen get their
     * state from checkedOaOrder when convert binds them again.
     */
    private void setALlItemCheckBoxState(boolean isChecked) {
        if (adapter.getData().size() > 0) {
            for (int k = 0; k < oa_order_rv.getChildCount(); k++) {
                BaseViewHolder holders = (BaseViewHolder) oa_order_rv.getChildViewHolder(oa_order_rv.getChildAt(k));
                holders.setChecked(R.id.cb_select, isChecked);
            }
        }
    }

    private void initview() {
        tv_employee_name = (TextView) findViewById(R.id.tv_employee_name);
        tv_employee_number = (TextView) findViewById(R.id.tv_employee_number);
        rl_operate_button = (RelativeLayout) findViewById(R.id.rl_operate_button);
        cb_all_select = (CheckBox) findViewById(R.id.cb_all_select);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        btn_order_pay = (Button) findViewById(R.id.btn_order_pay);
        oa_order_smart = (SmartRefreshLayout) findViewById(R.id.oa_order_smart);
        oa_order_rv = (RecyclerView) findViewById(R.id.oa_order_rv);
        oa_order_rv.setLayoutManager(new LinearLayoutManager(this));
        // Checkbox clicks reach this listener because convert registers cb_select with
        // addOnClickListener.
        adapter = new OaOrdersAdapter(R.layout.oa_orders_adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The checkbox has already toggled when this runs, so its new state decides
                // whether the row is added or removed by oa_id before the total is recomputed.
                if (view instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) view;
                    TWDataInfo data = (TWDataInfo) baseQuickAdapter.getData().get(position);
                    if (checkBox.isChecked()) {
                        checkedOaOrder.put(data.getInt("oa_id"), data);
                    } else {
                        checkedOaOrder.remove(data.getInt("oa_id"));
                    }
                    setItemCheckBox();
                }
            }
        });
        oa_order_rv.setAdapter(adapter);
    }

    private void initdata() {
    }

    /**
     * Binds one order row and also holds the page counter used by the list requests.
     */
    class OaOrdersAdapter extends BaseQuickAdapter<TWDataInfo, BaseViewHolder> {

        public OaOrdersAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Stays 0 until getFirstPage is called by the first INIT_DATA request.
         */
        private int page;

        public int getFirstPage() {
            page = 1;
            return page;
        }

        public int getNextPage() {
            page++;
            return page;
        }

        @Override
        protected void convert(BaseViewHolder helper, TWDataInfo item) {
            ImageView iv_product = helper.getView(R.id.iv_product);
            // Glide is given the application context, not the activity.
            Glide.with(mContext.getApplicationContext()).load(item.getString("image")).apply(ImageLoaderConfig.requestOptions).into(iv_product);
            //型号
            helper.setText(R.id.tv_product_model, item.getString("model"));
            //名称
            helper.setText(R.id.tv_product_name, item.getString("name"));
            //零售价
            helper.setText(R.id.tv_retail_price, String.format(mContext.getResources().getString(R.string.RMB), item.getString("price")));
            //激励票
            helper.setText(R.id.tv_employee_ticket, String.format(mContext.getResources().getString(R.string.RMB), item.getString("staff_price")));
            //单号
            helper.setText(R.id.tv_order_number, item.getString("process_number"));
            //订单状态
            helper.setText(R.id.tv_product_state, item.getString("order_product_type"));
            //完成天数
            helper.setText(R.id.tv_verify_oa_order, mContext.getResources()
                    .getString(R.string.oa_order8).replace("{1}", item.getString("day")));

            // The tick is read from checkedOaOrder, so recycled row views show the right state for
            // the order they now display.
            helper.setChecked(R.id.cb_select, checkedOaOrder.containsKey(item.getInt("oa_id")));
            helper.addOnClickListener(R.id.cb_select);
        }
    }

    /**
     * Flag values that doProcessing and didProcessFinish switch on; each flag picks one service
     * call and one way of handling its result.
     */
    private final int CREATE_ORDER = 1005;
    private final int SUBMIT_OA_ORDER = 1004;
    private final int INIT_DATA = 1000;
    private final int LOAD_DATA = 1001;
    private final int PAY_OA_ORDER = 1002;

}
