/*
 * Shows a flash-sale order preview and submits it, and leads on to payment. onCreate looks up the
 * views, initData reads the launch map, and doInit asks the server for a temporary order. Its
 * answer fills in the address, the single product row, the total price and whether the
 * delivery-time picker is shown. Invoice and address pickers return through onActivityResult; a
 * new address re-runs doInit. An optional delivery date is chosen in a popup whose month and day
 * adapters report taps through the shared handler into yearMonthPosition, dayPosition,
 * isDelaySendGoods and send_goods_day. Checkout runs doCreateOrder, waits three seconds, then
 * calls getSecKillOrderId and opens PayMoneyActivity.
 */
package com.tw.lordevo.anew.activity.seckill;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.base.TxtLoadingDialog;
import com.tw.lordevo.anew.entity.OrderIdBean;
import com.tw.lordevo.anew.entity.SecKillTempOrderBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.MyResponse;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.ClickDebounceUtil;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.control.wheelview.MyListView;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.ui.BaseActivity;
import com.tw.lordevo.ui.MyDeliverListActivity;
import com.tw.lordevo.ui.NoteListActivity2;
import com.tw.lordevo.ui.PayMoneyActivity;
import com.tw.lordevo.ui.adapter.CheckOrderDelayTimeDayAdapter;
import com.tw.lordevo.ui.adapter.CheckOrderDelayTimeMonthAdapter;
import com.tw.lordevo.ui.adapter.PopChangeCoupAdapter;
import com.tw.lordevo.ui.adapter.StoreAdapter;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 秒杀订单提交界面
 */
public class SecKillOrderActivity extends BaseActivity implements TWDataThread.IDataProcess {
    /**
     * Request code for the address picker; in onActivityResult the returned id replaces receiverid
     * and the preview is requested again.
     */
    private final int GET_ADDRESS = 3000;
    /**
     * Request code for the invoice picker, whose result sets tv_fp_note and invoice_id.
     */
    final int NOTE_FP = 1202;
    private View home_title_s;
    /**
     * receiverid is sent as receiverId only when non-empty; it comes from the launch map, the
     * address picker or the address id in the preview response.
     */
    String receiverid = "", itemids = "", company_info_id = "", offset_amount = "";
    /**
     * curQuantity stays "1" unless the launch map has a quantity, and is sent as num in both
     * requests; an empty invoice_id means no invoice, yet it is still sent as invoiceId on
     * submission.
     */
    private String curQuantity = "1", invoice_id = "";
    private final String cart_id = "";
    /**
     * Comes from the launch map and is sent as productId in both the preview and the submit
     * request.
     */
    private String productid;
    /**
     * Comes from the launch map and is sent as secKillId in both requests.
     */
    private String secKillId;
    /**
     * Optional extra from the launching intent, sent as shareId only when non-empty.
     */
    private String share_id;
    /**
     * 地址选择
     */
    TextView linearlayout_address;
    PopChangeCoupAdapter cAdapter;
    TextView text_totalprice, tv_shop_freight, btn_jiesuan, textOrderConsignee, textOrderPhone, check_order_amonut_tv;
    /**
     * Currency prefix put in front of the total price in both price labels.
     */
    String preRmb;
    private MyListView stroe_listview;
    private Context mContext;
    private LinearLayout f_note_layout, number_time_layout, llSendTime;
    private TextView tv_fp_note;
    private StoreAdapter stroeadapter;
    /**
     * Keeps the last preview returned by doInit.
     */
    private SecKillTempOrderBean secKillTempOrderBean;
    /**
     * Covers order submission from doCreateOrder until the order-id lookup ends or any step fails.
     */
    private TxtLoadingDialog txtLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, which uses stroe_listview and number_time_layout, and
        // before initListener, which attaches handlers to the views found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_order_view);
        mContext = this;
        txtLoadingDialog = new TxtLoadingDialog(this);
        initView();
        initData();
        initListener();
    }

    /**
     * One click handler shared by the invoice row, the send-time row, the back button and the two
     * buttons inside the delivery-time popup.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_f_note:
                    Intent note = new Intent(mContext, NoteListActivity2.class);
                    note.putExtra("isOrder", 1);
                    startActivityForResult(note, NOTE_FP);
                    break;
                case R.id.tv_sendtime:
                    showSendtime();
                    break;
                case R.id.check_order_back:
                    back();  //回退界面
                    break;
                case R.id.check_order_send_time_right_now_tv:
                    // Choosing immediate delivery leaves delay mode, highlights this button and
                    // clears the adapters' highlighted items; initdate then rebuilds both lists
                    // and resets both positions to -1.
                    isDelaySendGoods = false;
                    check_order_send_time_right_now_tv.setTextColor(getResources().getColor(R.color.fda300_color));
                    check_order_send_time_right_now_tv.setBackground(getResources().getDrawable(R.drawable.fillet_check_order_send_time_right_now));
                    // The adapters exist once the popup is built, and this button lives inside
                    // that popup, so these lists were set by initdate.
                    if (monthList != null) {
                        checkOrderDelayTimeMonthAdapter.setClickBtnColor();
                    }
                    if (dayList != null) {
                        checkOrderDelayTimeDayAdapter.setClickBtnColor();
                    }
                    initdate();
                    break;
                case R.id.check_order_send_time_delay_time_sure_tv:
                    // The old date is cleared first, so send_goods_day holds a value only after a
                    // complete day is confirmed in delay mode; doCreateOrder reads it only when
                    // isDelaySendGoods is true.
                    send_goods_day = null;
                    if (isDelaySendGoods) {
                        //延迟配送
                        if (dayPosition == -1) {
                            Toast.makeText(mContext, R.string.check_order12, Toast.LENGTH_SHORT).show();
                        } else {
                            // Month and day are joined without zero padding, so single-digit
                            // values appear as one digit in the year-month-day string sent as
                            // delayShippingDate.
                            send_goods_day = monthList.get(yearMonthPosition).getInt("year") + "-" + monthList.get(yearMonthPosition).getInt("month") + "-" + dayList.get(dayPosition).getInt("days");
                            tv_sendtime.setText(monthList.get(yearMonthPosition).getInt("year") + "年" + monthList.get(yearMonthPosition).getInt("month") + "月" + dayList.get(dayPosition).getInt("days") + "日");
                            if (popSendtime != null && popSendtime.isShowing()) {
                                popSendtime.dismiss();
                            }
                        }
                    } else {
                        // In immediate mode, a month tapped without a day is still refused;
                        // otherwise the label shows the immediate-delivery text and the popup
                        // closes.
                        if (yearMonthPosition != -1 && dayPosition == -1) {
                            Toast.makeText(mContext, R.string.check_order12, Toast.LENGTH_SHORT).show();
                        } else {
                            tv_sendtime.setText(getResources().getString(R.string.check_order5));
                            if (popSendtime != null && popSendtime.isShowing()) {
                                popSendtime.dismiss();
                            }
                        }
                    }
                    break;
            }
        }
    };
    private AlertDialog.Builder mBuider;
    private Dialog mDialog;
    private PopupWindow popSendtime;
    private RecyclerView check_order_send_time_delay_time_day_rv;
    private TextView check_order_send_time_right_now_tv;

    /**
     * Builds the popup once: a horizontal month list above a vertical day list, each with its own
     * adapter. initdate fills both lists and passes the handler that reports taps. The popup is
     * neither focusable nor closed by outside touches, so it closes only through the close icon or
     * a valid confirm.
     */
    private void initpopSendtime() {
        View view = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_pstime, null);
        RecyclerView check_order_send_time_delay_time_month_rv;
        view.findViewById(R.id.iv_delv2).setOnClickListener(v -> {
            popSendtime.dismiss();
        });
        view.findViewById(R.id.check_order_send_time_delay_time_sure_tv).setOnClickListener(onClick);
        check_order_send_time_right_now_tv = view.findViewById(R.id.check_order_send_time_right_now_tv);
        check_order_send_time_right_now_tv.setOnClickListener(onClick);
        check_order_send_time_delay_time_month_rv = view.findViewById(R.id.check_order_send_time_delay_time_month_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        check_order_send_time_delay_time_month_rv.setLayoutManager(layoutManager);
        checkOrderDelayTimeMonthAdapter = new CheckOrderDelayTimeMonthAdapter(mContext);
        check_order_send_time_delay_time_month_rv.setAdapter(checkOrderDelayTimeMonthAdapter);

        check_order_send_time_delay_time_day_rv = view.findViewById(R.id.check_order_send_time_delay_time_day_rv);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        check_order_send_time_delay_time_day_rv.setLayoutManager(layoutManager2);
        checkOrderDelayTimeDayAdapter = new CheckOrderDelayTimeDayAdapter(mContext);
        check_order_send_time_delay_time_day_rv.setAdapter(checkOrderDelayTimeDayAdapter);
        initdate();
        popSendtime = new PopupWindow(view);
        popSendtime.setFocusable(false);
        popSendtime.setOutsideTouchable(false);
        // Fully transparent background, so the full-screen popup adds no tint of its own.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popSendtime.setBackgroundDrawable(dw);
        popSendtime.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popSendtime.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popSendtime.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the delivery-time tips dialog; mDialog is kept so the dialog's close text can dismiss
     * it.
     */
    private void showSendTime() {
        mBuider = new AlertDialog.Builder(mContext, R.style.cycleDialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.check_order_delay_time_tips, null);
        TextView check_order_delay_time_tips_close = inflate.findViewById(R.id.check_order_delay_time_tips_close);
        check_order_delay_time_tips_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mBuider.setView(inflate);
        mDialog = mBuider.show();
    }

    /**
     * Creates the popup on first use, shows it at the bottom, then puts the tips dialog over it
     * each time.
     */
    void showSendtime() {
        if (popSendtime == null) {
            initpopSendtime();
        }
        popSendtime.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        showSendTime();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled picker leaves the invoice and address as
        // they were.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case NOTE_FP:
                    if (data != null) {
                        Bundle bb = data.getExtras();
                        // The invoice picker returns its choice as a serialized map under
                        // "cpc_str"; a null or empty map changes nothing.
                        HashMap<String, Object> ret = (HashMap<String, Object>) bb.getSerializable("cpc_str");
                        if (ret != null && ret.size() != 0) {

                            // A "statue" key means no invoice was chosen: the label returns to its
                            // default text and invoice_id is cleared.
                            if (ret.containsKey("statue")) {
                                tv_fp_note.setText(R.string.note_fp);
                                invoice_id = "";
                            } else {
                                String npr = getResources().getString(R.string.note_type4);
                                String grfp = getResources().getString(R.string.note_type3);
                                String fp = getResources().getString(R.string.note_ge01);
                                String str = "";
                                // An invoice_info_type of "2" picks the note_type4 label, anything
                                // else picks note_type3; {1} in the template becomes that label
                                // and {2} becomes the "dangweimingchen" value.
                                if (String.valueOf(ret.get("invoice_info_type")).equals("2")) {
                                    str = fp.replace("{1}", npr).replace("{2}", String.valueOf(ret.get("dangweimingchen")));
                                } else {
                                    str = fp.replace("{1}", grfp).replace("{2}", String.valueOf(ret.get("dangweimingchen")));
                                }
                                tv_fp_note.setText(str);
                                //发票ID
                                invoice_id = String.valueOf(ret.get("id"));
                            }
                        }
                    }
                    break;
                case GET_ADDRESS:
                    if (data != null) {
                        // The chosen address id is stored and the preview is requested again, so
                        // the shown address and total follow the new receiver.
                        receiverid = data.getExtras().getString("cpc_str");
                        doInit();
                    }
                    break;
            }
        }
    }

    /**
     * 初始化页面信息
     */
    private void initData() {
        // If the intent has no "cpc_str" map, the adapter is not set and no preview is requested,
        // so the screen stays unfilled.
        preRmb = getString(R.string.rmb1);
        @SuppressWarnings("unchecked")
        HashMap<String, Object> datehashmap = (HashMap<String, Object>) getIntent().getSerializableExtra("cpc_str");
        TWDataInfo data = new TWDataInfo();
        if (datehashmap != null) {
            data.putAll(datehashmap);
            share_id = getIntent().getStringExtra("share_id");
            stroeadapter = new StoreAdapter(this, 0);
            stroe_listview.setAdapter(stroeadapter);
            offset_amount = data.getString("offset_amount");
            // quantity and receiverid are optional in the launch map; when absent, the defaults
            // "1" and "" are kept.
            if (data.containsKey("quantity")) {
                curQuantity = data.getString("quantity");
            }
            if (data.containsKey("receiverid")) {
                receiverid = data.getString("receiverid");
            }
            productid = data.getString("productid");
            secKillId = data.getString("secKillId");
            number_time_layout.setVisibility(View.VISIBLE);
            doInit();
        }
    }

    /**
     * Required by TWDataThread.IDataProcess; this screen does its work through EasyHttpWrapper, so
     * the begin callback does nothing.
     */
    @Override
    public void didProcessBegin(TWDataThread.ProcessParams pparams) {

    }

    /**
     * Finish callback of the same interface, left empty.
     */
    @Override
    public void didProcessFinish(TWDataThread.ProcessParams pparams, TWException err) {

    }

    /**
     * Does no work and returns null, which reports no error.
     */
    @Override
    public TWException doProcessing(TWDataThread.ProcessParams pparams) {

        return null;
    }

    /**
     * 请求接口
     */
    private void doInit() {
        // The request body starts from the user-id JSON; a failed put is only printed and the
        // request is still sent.
        showLoading();
        JSONObject userIdJSON = EasyHttpWrapper.getInstance().getUserIdJSON();
        try {
            userIdJSON.put("productId", productid);
            userIdJSON.put("secKillId", secKillId);
            if (MyStringUtils.isNotEmpty(receiverid)) {
                userIdJSON.put("receiverId", receiverid);
            }
            userIdJSON.put("num", curQuantity);
            if (MyStringUtils.isNotEmpty(share_id)) {
                userIdJSON.put("shareId", share_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EasyHttpWrapper.getInstance().secKillTempOrder(userIdJSON, new OnRequestListener<MyResponse<SecKillTempOrderBean>>() {
            @Override
            public void onSuccess(MyResponse<SecKillTempOrderBean> response) {
                hideLoading();
                // Only a success value of 2 fills the screen; other values and transport errors
                // just hide the loading view.
                if (response.getSuccess() == 2) {
                    SecKillTempOrderBean data = response.getData();
                    if (data != null) {
                        secKillTempOrderBean = data;
                        // The address block is filled only when name, phone and address are all
                        // non-empty; the server's address id then replaces receiverid, so checkout
                        // uses the address shown.
                        if (MyStringUtils.isNotEmpty(data.getReceiverName(), data.getReceiverPhone(), data.getAddress())) {
                            textOrderConsignee.setText(data.getReceiverName());
                            textOrderPhone.setText(data.getReceiverPhone());
                            linearlayout_address.setText(data.getAddress());
                            receiverid = data.getAddressId();
                        } else {
                            linearlayout_address.setText(R.string.dzg_1);
                        }
                        // A nonDeferred of 1 hides the delivery-time row; any other value shows
                        // it.
                        if (data.getNonDeferred() == 1) {//表示不延迟配送，隐藏配送时间选择
                            llSendTime.setVisibility(View.GONE);
                        } else {//表示延迟配送
                            llSendTime.setVisibility(View.VISIBLE);
                        }
                        // The server's number of delay days feeds initdate, which runs when the
                        // popup is first built and when immediate delivery is tapped.
                        delayDayNum = data.getDelayShippingDay();
                        // The converted total is shown in both price labels and later passed to
                        // the payment screen as "price".
                        allPrice = MyMathUtils.subTwo(data.getAllPrice());
                        text_totalprice.setText(preRmb + allPrice);
                        check_order_amonut_tv.setText(preRmb + allPrice);
                        // The single product is wrapped as a one-item list under the keys
                        // StoreAdapter reads: image, fullname, quantity and orig_price.
                        List<TWDataInfo> datelist = new ArrayList<>();
                        TWDataInfo mCartInfo = new TWDataInfo();
                        mCartInfo.put("image", data.getProductImg());
                        mCartInfo.put("fullname", data.getProductName());
                        mCartInfo.put("quantity", data.getNum());
                        mCartInfo.put("orig_price", data.getPrice());
                        datelist.add(mCartInfo);
                        stroeadapter.setSelf_support(1);
                        stroeadapter.setCarorNow(1);
                        stroeadapter.setDatas(datelist);
                        stroeadapter.notifyDataSetChanged();
                        // Freight is always shown as zero for this order.
                        tv_shop_freight.setText(getResources().getString(R.string.rmb1) + "0.00");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
            }
        });
    }

    private void doFinish() {
        // Finishes the screen after a 500 ms delay on a new Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    public void showTxtLoading() {
        // The dialog is not shown while the activity is finishing, so it is never attached to a
        // closing window.
        if (!isFinishing()) {
            if (txtLoadingDialog != null) {
                txtLoadingDialog.show();
            }
        }
    }

    public void hideTxtLoading() {
        // Dismisses only a showing dialog; safe to call again from error paths and from onDestroy.
        if (txtLoadingDialog != null) {
            if (txtLoadingDialog.isShowing()) {
                txtLoadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the submission dialog so it does not outlive the window.
        hideTxtLoading();
    }

    /**
     * 提交秒杀订单
     */
    private void doCreateOrder() {
        // Sends the same fields as doInit, plus invoiceId always and delayShippingDate only in
        // delay mode with a confirmed date.
        showTxtLoading();
        JSONObject userIdJSON = EasyHttpWrapper.getInstance().getUserIdJSON();
        try {
            userIdJSON.put("productId", productid);
            userIdJSON.put("secKillId", secKillId);
            if (MyStringUtils.isNotEmpty(receiverid)) {
                userIdJSON.put("receiverId", receiverid);
            }
            userIdJSON.put("num", curQuantity);
            if (MyStringUtils.isNotEmpty(share_id)) {
                userIdJSON.put("shareId", share_id);
            }
            userIdJSON.put("invoiceId", invoice_id);
            if (isDelaySendGoods && MyStringUtils.isNotEmpty(send_goods_day)) {
                userIdJSON.put("delayShippingDate", send_goods_day);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success the response data is a time id; after 3000 ms it is passed to
        // getSecKillOrderId, with the loading dialog kept up through the wait.
        EasyHttpWrapper.getInstance().secKillOrder(userIdJSON, new OnRequestListener<MyResponse<String>>() {
            @Override
            public void onSuccess(MyResponse<String> response) {
                if (response.getSuccess() == 2) {
                    String data = response.getData();
                    if (MyStringUtils.isNotEmpty(data)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getSecKillOrderId(data);
                            }
                        }, 3000);
                    } else {//请求失败，隐藏弹窗
                        // An empty time id means there is nothing to look up, so the dialog is
                        // hidden and the user stays on this screen.
                        hideTxtLoading();
                    }
                } else {//请求失败，隐藏弹窗
                    hideTxtLoading();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideTxtLoading();
            }
        });
    }

    /**
     * 获取秒杀订单id
     */
    private void getSecKillOrderId(String timeId) {
        // Looks up the order created under the time id and hides the loading dialog whatever the
        // outcome.
        JSONObject userIdJSON = EasyHttpWrapper.getInstance().getUserIdJSON();
        try {
            userIdJSON.put("timeId", timeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EasyHttpWrapper.getInstance().getSecKillOrderId(userIdJSON, new OnRequestListener<MyResponse<OrderIdBean>>() {
            @Override
            public void onSuccess(MyResponse<OrderIdBean> response) {
                hideTxtLoading();
                if (response.getSuccess() == 2) {
                    OrderIdBean data = response.getData();
                    // Payment opens only when both the order id and sn are non-empty; otherwise
                    // the user stays here with no message.
                    if (data != null && MyStringUtils.isNotEmpty(data.getOrderId(), data.getOrderSn())) {
                        // The payment screen gets sn, orderid, timeId, the displayed total and a
                        // fixed expire_time string in its "cpc_str" map; this screen then finishes
                        // so back does not return to it.
                        Intent intent = new Intent(mContext, PayMoneyActivity.class);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("sn", data.getOrderSn());
                        map.put("orderid", data.getOrderId());
                        map.put("timeId", timeId);
                        map.put("price", allPrice);
                        map.put("expire_time", "900000");
                        intent.putExtra("cpc_str", map);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideTxtLoading();
            }
        });
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        // Invoice row and send-time row share onClick; the address row opens the address list with
        // extras asking for selection for this order.
        f_note_layout.setOnClickListener(onClick);
        tv_sendtime.setOnClickListener(onClick);
        findViewById(R.id.check_order_back).setOnClickListener(onClick);
        linearlayout_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent address = new Intent(mContext, MyDeliverListActivity.class);
                address.putExtra("cpc_str", "2");
                address.putExtra("checkorder", 1);
                startActivityForResult(address, GET_ADDRESS);
            }
        });

        btn_jiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are debounced. The checks run in order: a receiver id is required, then the
                // invoice label must not still read the choose_please text, and only then is the
                // order submitted.
                if (ClickDebounceUtil.isOKClick()) {
                    if (MyStringUtils.isEmpty(receiverid)) {
                        Toast.makeText(mContext, R.string.titel_my_consignee_address1, Toast.LENGTH_SHORT).show();
                    } else if (tv_fp_note.getText().toString().equals(getResources().getString(R.string.choose_please))) {
                        Toast.makeText(mContext, getResources().getString(R.string.check_order11), Toast.LENGTH_SHORT).show();
                    } else {
                        doCreateOrder();
                    }
                }
            }
        });

    }

    private void initView() {
        // Sets up the status bar against the title view and creates the DateUtils used by initdate
        // and setDate.
        MyImmersionBarUtil.initStatusBarViewKeyboard(this, home_title_s = findViewById(R.id.home_title_s), true);
        dataUtil = new DateUtils();
        f_note_layout = (LinearLayout) findViewById(R.id.layout_f_note);
        tv_fp_note = (TextView) findViewById(R.id.tv_fp_note);
        linearlayout_address = (TextView) findViewById(R.id.linearlayout_address);
        text_totalprice = (TextView) findViewById(R.id.text_totalprice);
        tv_shop_freight = (TextView) findViewById(R.id.tv_shop_freight);
        btn_jiesuan = (TextView) findViewById(R.id.btn_jiesuan);
        textOrderConsignee = (TextView) findViewById(R.id.textOrderConsignee);
        textOrderPhone = (TextView) findViewById(R.id.textOrderPhone);
        number_time_layout = (LinearLayout) findViewById(R.id.number_time_layout);
        llSendTime = (LinearLayout) findViewById(R.id.llSendTime);
        check_order_amonut_tv = (TextView) findViewById(R.id.check_order_amonut_tv);
        // Creates a coupon adapter that no view in this class is given.
        cAdapter = new PopChangeCoupAdapter(R.layout.item_coup_list_view, this);
        stroe_listview = (MyListView) findViewById(R.id.stroe_listview);
        tv_sendtime = (TextView) findViewById(R.id.tv_sendtime);
    }

    private TextView tv_sendtime;
    /**
     * True only after a day is tapped in the popup; immediate delivery sets it back to false.
     */
    private boolean isDelaySendGoods;
    private DateUtils dataUtil;
    private CheckOrderDelayTimeDayAdapter checkOrderDelayTimeDayAdapter;
    private CheckOrderDelayTimeMonthAdapter checkOrderDelayTimeMonthAdapter;
    private List<TWDataInfo> monthList, dayList;
    /**
     * Comes from the preview response's delay days; it is passed to getDelayDay to build the month
     * list.
     */
    private int delayDayNum;
    private String send_goods_day;
    /**
     * -1 means no month has been chosen; it indexes monthList once a month is tapped.
     */
    private int yearMonthPosition = -1;
    /**
     * -1 means no day has been chosen; otherwise it indexes dayList for the chosen month.
     */
    private int dayPosition = -1;
    /**
     * 总价
     */
    private String allPrice = "0";
    /**
     * Needs yearMonthPosition to be a valid index into monthList. It highlights that month, takes
     * the highlight off immediate delivery, rebuilds dayList from the month's year, month, start
     * and end, and scrolls the day list back to the top.
     */
    private void setDate() {
        checkOrderDelayTimeMonthAdapter.setClickBtnColor(yearMonthPosition);

        check_order_send_time_right_now_tv.setTextColor(getResources().getColor(R.color.black));
        check_order_send_time_right_now_tv.setBackground(getResources().getDrawable(R.drawable.fillet_check_order_send_time_no_right_now));

        TWDataInfo itemDate = monthList.get(yearMonthPosition);
        List<TWDataInfo> dayOfMonthFormat = dataUtil.getDayOfMonthFormat(itemDate.getInt("year"),
                itemDate.getInt("month"), itemDate.getInt("start"), itemDate.getInt("end"));
        dayList = dayOfMonthFormat;
        if (dayList != null) {
            checkOrderDelayTimeDayAdapter.setNewData(dayOfMonthFormat, itemDate.getInt("month"), handler);
            check_order_send_time_delay_time_day_rv.scrollToPosition(0);
        }
    }

    /**
     * Rebuilds the month list from delayDayNum and shows the first month's days without selecting
     * anything, then resets both positions. An empty or null list leaves the adapters and
     * positions unchanged.
     */
    private void initdate() {
        monthList = dataUtil.getDelayDay(delayDayNum);
        if (monthList != null && monthList.size() > 0) {
            checkOrderDelayTimeMonthAdapter.setNewData(monthList, handler);
            TWDataInfo itemDate = monthList.get(0);
            List<TWDataInfo> dayOfMonthFormat = dataUtil.getDayOfMonthFormat(itemDate.getInt("year"),
                    itemDate.getInt("month"), itemDate.getInt("start"), itemDate.getInt("end"));
            dayList = dayOfMonthFormat;
            if (dayList != null) {
                checkOrderDelayTimeDayAdapter.setNewData(dayOfMonthFormat, itemDate.getInt("month"), handler);
            }

            dayPosition = -1;
            yearMonthPosition = -1;
        }
    }

    /**
     * The adapters post messages whose what is the tapped view id and whose arg1 is the position.
     * Returning false lets the Handler still run its own handleMessage.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case (R.id.check_order_delay_time_adapter_tv):
                    // A new month rebuilds the day list and clears the day choice; tapping the
                    // month already chosen does nothing.
                    if (yearMonthPosition != msg.arg1) {
                        yearMonthPosition = msg.arg1;
                        setDate();
                        dayPosition = -1;
                    }
                    break;
                case (R.id.check_order_delay_time_day_adapter_tv):
                    // Tapping the same day again does nothing. If no month was chosen, the first
                    // month is assumed, because initdate shows its days. For example, right after
                    // initdate a tap on day index 4 sets yearMonthPosition to 0, runs setDate,
                    // sets dayPosition to 4 and turns on delay mode.
                    if (dayPosition != msg.arg1) {
                        if (yearMonthPosition == -1) {
                            yearMonthPosition = 0;
                            setDate();
                        }
                        dayPosition = msg.arg1;
                        checkOrderDelayTimeDayAdapter.setClickBtnColor(dayPosition);
                        isDelaySendGoods = true;
                    }
                    break;
            }
            return false;
        }
    });
}
