/*
 * Runs one payment screen in two modes, chosen by the launching intent: paying existing orders,
 * where the pay-method list is loaded for the given order ids, or topping up a balance with a
 * typed amount and mobile number. Every network call goes through TWDataThread. A flag constant
 * names the request, doProcessing builds its parameters and calls the service off the UI thread,
 * and didProcessFinish reads the reply on the UI side and starts the next step. A
 * payment-parameters reply is routed by its keys to the Alipay PayTask, the UnionPay plugin or a
 * WeChat PayReq. Each result path (mHandler, onActivityResult, or TWBiz.pay_stat read in onResume)
 * then sends a PAY_OK or BALANCE_GET_PAY_OK notify, and that reply closes the screen through
 * callBack. The static isclick flag gates the submit button across these asynchronous steps.
 */
package com.tw.lordevo.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tw.alipay.PayResult;
import com.tw.alipay.SignUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWDict;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.InvestMoneyAdapter;
import com.tw.lordevo.ui.adapter.PopBankAdapter;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.RSAUtil;
import com.unionpay.UPPayAssistEx;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class InvestMoneyActivity extends BaseActivity implements TWDataThread.IDataProcess {
    TWBiz biz;

    /**
     * Static, so every instance of this activity shares it. It goes false when a top-up request is
     * sent and back to true on an error, a reply or a payment result. While it is false, taps on
     * pay_tx are ignored.
     */
    static boolean isclick;
    int check_stat;
    TextView text_totalprice;
    /**
     * 0 for order payment, 1 for balance top-up. It is set in initData and read after a successful
     * payment to choose BALANCE_GET_PAY_OK over PAY_OK.
     */
    int sta_yue;
    TWDataInfo bank_info;
    LinearLayout pay_zhifubao_amount;
    /**
     * Filled from the launch map, the adapter row that was tapped and server replies. payment_sn
     * is the server's id for the current payment and is sent back in the notify requests.
     */
    String sn = "", plugin_id = "", config_id = "", back_notify_url = "", payment_sn = "", extra_param = "";
    /**
     * Both come from the server's "partner" and "key" reply fields and feed getOrderInfo and sign.
     */
    String PARTNER = "", RSA_PRIVATE = "";
    TextView pay_tx;
    String price = "";
    EditText amount_et;
    /**
     * UnionPay transaction number taken from a "tn" reply and handed to doStartUnionPayPlugin.
     */
    String tn = "";
    public static final int ORDER_CHANGE = 1103;
    int pay_stat;
    private Context mContext;
    private RecyclerView listview;
    private InvestMoneyAdapter adapter;
    private ArrayList<TWDataInfo> datas;
    private LinearLayout pay_phone_layout;
    private PopBankAdapter bank_pop;
    private EditText et_popphone, et_yzm;
    private TextView tv_send_code;
    String orderid = "";
    /**
     * Passed unchanged as the mode argument of the UnionPay plugin.
     */
    private final String mMode = "00";
    /**
     * Each flag names one request to TWDataThread. doProcessing and didProcessFinish switch on the
     * same value, so a new request needs a case in both.
     */
    private final int SEND_MSG = 3008;
    private final int INIT_DATA = 2001;
    private final int INIT_DATA2 = 3001;
    private final int GET_DATAS = 2003;
    private final int BALANCE_GET_DATAS = 2004;
    private final int BALANCE_GET_PAY_OK = 2005;
    private final int BALANCE_PAY = 2006;
    private final int PAY_OK = 2007;
    /**
     * Request code checked in onActivityResult. Any other request code is treated as the UnionPay
     * plugin's result.
     */
    private final int PAY_FINISH = 4006;
    final int BANK_LIST = 3300;
    final int SEND_SMS = 3301;
    final int PA_PAY = 3302;
    final int SEND_SMS2 = 3303;
    final int OFFLINE_PAY = 3304;
    /**
     * Countdown created in initView with 60000 ms total and 1000 ms ticks, started when a
     * verification-code reply reports success.
     */
    private TimeCount times;
    private String public_key, private_key;// 后台公钥
    /**
     * Requests the RSA key pair. Its reply starts BALANCE_PAY only when both keys are non-empty.
     */
    final int GET_KEY = 999;
    /**
     * Sent with the payment and notify requests, and reset to false each time a pay method is
     * tapped.
     */
    private boolean usebalance = false;
    int wx_isopen = 0;// 微信是否开启
    /**
     * WeChat payment fields copied from an "appid" reply and packed into the PayReq by sendPayReq.
     */
    private String appid = "", prepayId = "", partnerId = "", sign = "", nonceStr;
    private long timeStamp;
    private IWXAPI api;
    /**
     * Sent as company_info_id with the top-up request. Only top-up mode sets it; otherwise it
     * stays 0.
     */
    int company = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData changes the visibility of the views
        // looked up there and starts a load whose reply fills the adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invest_money_view);
        mContext = this;
        initView();
        initData();
        initListener();
    }

    /**
     * The payment fields must already be filled from a server reply. Setting wx_isopen lets
     * onDestroy unregister the shared IWXAPI taken from the application.
     */
    void initWX() {
        wx_isopen = 1;
        api = ((UILApplication) getApplication()).wxApi;
        sendPayReq();
    }

    /**
     * Looks up the views, gives the list adapter mHandler so that row taps arrive as
     * invest_money_adapter_cl messages, and creates the 60-second timer.
     */
    void initView() {
        setStatusBar(findViewById(R.id.invest_money_status_bar_view));

        pay_zhifubao_amount = (LinearLayout) findViewById(R.id.pay_zhifubao_amount);
        text_totalprice = (TextView) findViewById(R.id.text_totalprice);
        pay_tx = (TextView) findViewById(R.id.pay_tx);
        amount_et = (EditText) findViewById(R.id.amount_et);
        pay_phone_layout = (LinearLayout) findViewById(R.id.pay_phone_layout);
        et_popphone = (EditText) findViewById(R.id.et_popphone);
        // Created empty here and filled later by the BANK_LIST reply.
        bank_pop = new PopBankAdapter(R.layout.pop_bank_item, this);
        listview = findViewById(R.id.pay_list);
        listview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new InvestMoneyAdapter(mContext, mHandler);
        listview.setAdapter(adapter);
        times = new TimeCount(60000, 1000);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Reads the serializable "cpc_str" map from the intent. The presence of an "is_balance" key,
     * whatever its value, selects top-up mode. For example, a map holding sn "A1", price "9.90"
     * and no is_balance selects order mode, shows 9.90 and starts INIT_DATA. With an empty map
     * neither load starts, but isclick is still set to true.
     */
    void initData() {
        TWDataInfo cpc_info = new TWDataInfo();
        Intent intent = getIntent();
        HashMap<String, Object> cpc_map_tt = (HashMap<String, Object>) intent
                .getSerializableExtra("cpc_str");
        if (cpc_map_tt.size() != 0) {
            cpc_info.putAll(cpc_map_tt);
            sn = cpc_info.getString("sn");
            // orderid may be a comma-separated list. Later requests check it for a comma to send
            // order_ids or order_sns instead of a single id.
            if (cpc_info.containsKey("orderid")) {
                orderid = cpc_info.getString("orderid");
            }
            // Keeps the whole launch map.
            is_balance = cpc_info;
            if (!cpc_info.containsKey("is_balance")) {
                sta_yue = 0;
                pay_phone_layout.setVisibility(View.GONE);
                pay_zhifubao_amount.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                pay_tx.setVisibility(View.GONE);
                price = cpc_info.getString("price");
                text_totalprice.setText(price);
                // Order mode: the worker reads orderid and sends it to the pay-list request.
                TWDataThread.defaultDataThread().runProcess(this,
                        INIT_DATA);
            } else {
                sta_yue = 1;
                pay_zhifubao_amount.setVisibility(View.VISIBLE);
                pay_phone_layout.setVisibility(View.VISIBLE);
                pay_tx.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                // Top-up mode pre-fills the phone field with the configured UserName.
                et_popphone.setText(TWService.getInstance().getConfig().UserName);
                company = TWBiz.COMPANY_INFO_ID;
                // INIT_DATA2 carries its parameters in parms.Obj, and doProcessing adds app_sid to
                // that same object before sending it.
                TWDataThread.ProcessParams parms = new TWDataThread.ProcessParams(INIT_DATA2);
                TWDataInfo info = new TWDataInfo();
                info.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                parms.Obj = info;
                TWDataThread.defaultDataThread().runProcess(this, parms);
            }
        }
        // Enables the pay button once the screen is set up, in either mode.
        isclick = true;
    }

    void initListener() {

        pay_tx.setOnClickListener(onClick);

    }

    /**
     * Handles the pay button, which validates and starts a top-up request, and the send-code view,
     * which requests a verification SMS.
     */
    View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            TWDataInfo tt = new TWDataInfo();
            switch (v.getId()) {
                case R.id.pay_tx:
                    if (!isclick) {
                        break;
                    }

                    // A blank phone number stops here with a toast, and the amount is not checked.
                    if (et_popphone.getText().toString().trim().equals("")) {
                        MyToastUtils.showToast(R.string.pay_pocount_toa);
                        break;
                    }
                    // The amount must parse as a double and be at least 1. For example, "abc" and
                    // "0.5" are rejected and "12.30" passes. The request later sends the typed
                    // text, not the parsed number.
                    String strAmount = amount_et.getText().toString().trim();
                    if (strAmount.equals("")) {
                        MyToastUtils.showToast(R.string.title_19);
                    } else {
                        double amountValue;
                        try {
                            amountValue = Double.parseDouble(strAmount);
                        } catch (NumberFormatException ex) {
                            MyToastUtils.showToast(R.string.toa_czmoney);
                            break;
                        }
                        if (amountValue < Double.parseDouble("1")) {
                            MyToastUtils.showToast(R.string.toa_czmoney);
                            break;
                        }
                        // Cleared before the request so repeated taps are ignored until a reply,
                        // an error or a payment result sets it again.
                        isclick = false;
                        // A null result leads to the toast asking the user to choose a top-up
                        // method.
                        TWDataInfo select_info = adapter.getItem();
                        if (select_info != null) {
                            // This plugin fetches a bank list for the chosen config instead of
                            // payment parameters, and the button is enabled again at once.
                            if (select_info.getString("plugin_id").equals("khPayPlugin")) {
                                isclick = true;
                                TWDataThread.ProcessParams parms = new TWDataThread.ProcessParams(
                                        BANK_LIST);
                                TWDataInfo info = new TWDataInfo();
                                info.put("config_id", select_info.getString("config_id"));
                                parms.Obj = info;
                                TWDataThread.defaultDataThread().runProcess(
                                        InvestMoneyActivity.this, parms);
                            } else {
                                // Every other method asks for payment parameters with the
                                // plugin_id and config_id saved when its row was tapped.
                                TWDataThread.defaultDataThread().runProcess(
                                        InvestMoneyActivity.this,
                                        BALANCE_GET_DATAS);
                            }
                        } else {
                            MyToastUtils.showToast("请选译充值方式");
                        }
                    }
                    break;
                case R.id.tv_send_code:
                    send_sms();
                    break;
            }
        }
    };
    /**
     * Limits code requests to one a minute using a timestamp stored in the "cloudstars_data"
     * preferences. For example, a send at 10:00:00 stores 10:01:00, and any tap before then only
     * shows a toast.
     */
    private void send_sms() {
        TWDataInfo tt = new TWDataInfo();
        String mobile = TWService.getInstance().getConfig().Mobile;
        // An empty configured mobile stops here, before any timestamp is saved.
        if (mobile.length() == 0) {
            MyToastUtils.showToast(R.string.toamst_err_phone);
            return;
        }
        SharedPreferences pref = getSharedPreferences("cloudstars_data",MODE_PRIVATE);
        long time = pref.getLong("send_sms_time", 0);
        if(System.currentTimeMillis() < time){
            MyToastUtils.showToast(R.string.sms_null_lx);
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE,1);
        // The stamp is saved before the request runs, so a failed send still blocks retries for a
        // minute.
        saveTime(calendar.getTimeInMillis());

        TWDataThread.ProcessParams parms = new TWDataThread.ProcessParams(SEND_MSG);
        tt.put("devid", TWService.getInstance().getConfig().DeviceId);
        tt.put("mobile", mobile);
        parms.Obj = tt;
        TWDataThread.defaultDataThread().runProcess(this, parms);
    }

    /**
     * commit writes synchronously, so the stamp is on disk before send_sms goes on.
     */
    void saveTime(long time) {
        SharedPreferences mySharedPreferences = getSharedPreferences(
                "cloudstars_data", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putLong("send_sms_time", time);
        editor.commit();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams Parms) {
        this.showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams Parms, TWException e) {
        int flag = Parms.Flag;
        dismissNewProjAlertDialog();
        if (e != null) {
            isclick = true;
            showErrorToast(this, e);
            return;
        }
        TWDataInfo info = (TWDataInfo) Parms.Obj;
        switch (flag) {
            // INIT_DATA and INIT_DATA2 are handled the same way: the reply's "data" list replaces
            // the adapter rows, and a missing list leaves them unchanged.
            case INIT_DATA:
                if (info != null) {
                    datas = (ArrayList<TWDataInfo>) info.get("data");
                    listview.setVisibility(View.VISIBLE);
                    if (datas != null) {
                        adapter.setNewData(datas);
                    }
                }
                break;
            case INIT_DATA2:
                if (info != null) {
                    datas = (ArrayList<TWDataInfo>) info.get("data");
                    listview.setVisibility(View.VISIBLE);
                    if (datas != null) {
                            adapter.setNewData(datas);
                    }
                }
                break;
            // The keys of the reply select the channel: "partner" means Alipay, "tn" means
            // UnionPay and "appid" means WeChat. They are checked in that order, so a reply with
            // several of these keys takes the first.
            case GET_DATAS:
                if (info != null) {
                    if (info.containsKey("partner")) {
                        price = info.getString("amount");
                        RSA_PRIVATE = info.getString("key");
                        payment_sn = info.getString("payment_sn");
                        PARTNER = info.getString("partner");
                        back_notify_url = info.getString("back_notify_url");
                        String payment_status = info
                                .getString("payment_status");
                        // A payment_status of "1" skips the SDK entirely: a message goes to the
                        // main handler, a toast is shown and callBack closes the screen.
                        if (payment_status.equals("1")) {
                            TWService.getInstance().getMainHandler()
                                    .sendEmptyMessage(100);
                            MyToastUtils.showToast(R.string.title_14);
                            callBack();
                        } else {
                            // extra_param is read only here. When non-empty, getOrderInfo uses it
                            // as the Alipay body.
                            extra_param = info.getString("extra_param");
                            pay();
                        }
                    } else if (info.containsKey("tn")) {
                        tn = info.getString("tn");
                        price = info.getString("amount");
                        payment_sn = info.getString("payment_sn");
                        String payment_status = info
                                .getString("payment_status");
                        if (payment_status.equals("1")) {
                            TWService.getInstance().getMainHandler()
                                    .sendEmptyMessage(100);
                            MyToastUtils.showToast(R.string.title_14);
                            callBack();
                        } else {
                            doStartUnionPayPlugin(this, tn, mMode);
                        }
                    } else if (info.containsKey("appid")) {
                        appid = info.getString("appid");
                        payment_sn = info.getString("payment_sn");
                        nonceStr = info.getString("nonce_str");
                        prepayId = info.getString("prepay_id");
                        partnerId = info.getString("mch_id");
                        sign = info.getString("sign");
                        timeStamp = Long
                                .valueOf(info.getString("timestamp"));
                        initWX();
                    }
                }
                break;
            // Same routing as GET_DATAS, without the payment_status check. The Alipay branch also
            // takes the server's sn, which pay uses as both subject and body.
            case BALANCE_GET_DATAS:
                if (info != null) {
                    if (info.containsKey("partner")) {
                        price = info.getString("amount");
                        RSA_PRIVATE = info.getString("key");
                        payment_sn = info.getString("payment_sn");
                        PARTNER = info.getString("partner");
                        back_notify_url = info.getString("back_notify_url");
                        sn = info.getString("sn");
                        pay();
                    } else if (info.containsKey("tn")) {
                        tn = info.getString("tn");
                        price = info.getString("amount");
                        payment_sn = info.getString("payment_sn");
                        doStartUnionPayPlugin(this, tn, mMode);
                    } else if (info.containsKey("appid")) {
                        appid = info.getString("appid");
                        payment_sn = info.getString("payment_sn");
                        nonceStr = info.getString("nonce_str");
                        prepayId = info.getString("prepay_id");
                        partnerId = info.getString("mch_id");
                        sign = info.getString("sign");
                        timeStamp = Long
                                .valueOf(info.getString("timestamp"));
                        initWX();
                    }
                }
                break;
            // Any non-null notify reply ends the screen through callBack. PAY_OK below does the
            // same.
            case BALANCE_GET_PAY_OK:
                if (info != null) {
                    callBack();
                }
                break;
            // After a balance payment, opens the order list with flag 2 and the given name, then
            // finishes this screen.
            case BALANCE_PAY:
                if (info != null) {
                    MyToastUtils.showToast(R.string.title_14);
                    TWService.getInstance().getMainHandler()
                            .sendEmptyMessage(100);
                    Intent intent = new Intent(context,
                            OrderManagerListActivity.class);
                    intent.putExtra("flag", 2);
                    intent.putExtra("name", "待发货");
                    startActivity(intent);
                    finish();
                }
                break;
            case PAY_OK:
                if (info != null) {
                    callBack();
                }
                break;
            // Stores the key pair. The BALANCE_PAY worker checks both keys again before encrypting
            // the password.
            case GET_KEY:
                TWDataInfo liandong_rsa_key = (TWDataInfo) Parms.Obj;
                if (liandong_rsa_key != null) {
                    public_key = liandong_rsa_key.getString("public_key");
                    private_key = liandong_rsa_key.getString("private_key");
                    if (MyStringUtils.isNotEmpty(public_key, private_key))
                        TWDataThread.defaultDataThread().runProcess(this,
                                BALANCE_PAY);
                }
                break;
            // Fills the bank adapter. The button is enabled again only when the reply actually
            // contains a list.
            case BANK_LIST://请求充值参数
                if (info != null) {
                    ArrayList<TWDataInfo> bankDatas = (ArrayList<TWDataInfo>) info.get("data");
                    if (bankDatas != null) {
                        bank_pop.setInfo(bankDatas);
                        bank_pop.notifyDataSetChanged();
                        isclick = true;
                    }
                }
                break;
            // Only a "success" value of "2" shows the server's msg and closes the screen. Any
            // other value does nothing.
            case PA_PAY:
                if (info != null) {
                    if (info.getString("success").equals("2")) {
                        MyToastUtils.showToast(info.getString("msg"));
                        callBack();
                    }
                }
                break;
            // A successful send keeps the returned payment_sn for the following submit and starts
            // the countdown. SEND_SMS2 below does the same.
            case SEND_SMS://发送短信验证码
                if (info != null) {
                    if (info.getString("success").equals("2")) {// 发送成功
                        MyToastUtils.showToast(R.string.note_yzm_tv);
                        payment_sn = info.getString("payment_sn");
                        times.start();
                    }
                }
                break;
            case SEND_SMS2:
                if (info != null) {
                    if (info.getString("success").equals("2")) {// 发送成功
                        MyToastUtils.showToast(R.string.note_yzm_tv);
                        payment_sn = info.getString("payment_sn");
                        times.start();
                    }
                }
                break;
            // Same countdown as the cases above, but this reply's payment_sn is not kept.
            case SEND_MSG:
                TWDataInfo infoTt = (TWDataInfo) Parms.Obj;
                if (infoTt != null) {
                    if (infoTt.getString("success").equals("2")) {
                        times.start();
                        MyToastUtils.showToast(R.string.note_yzm_tv);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams parms) {
        int flag = parms.Flag;
        try {
            switch (flag) {
                case INIT_DATA:
                    // biz is assigned here and by BALANCE_GET_DATAS. GET_DATAS reuses the
                    // biz.Method of whichever of the two ran last.
                    biz = TWDict.GetPayList();
                    TWDataInfo info = new TWDataInfo();
                    // Example: orderid "12,15" is sent as order_ids, and "12" is sent as orderid.
                    if (orderid.contains(",")) {
                        info.put("order_ids", orderid);
                    } else {
                        info.put("orderid", orderid);
                    }
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData(biz.Method, info);
                    break;
                case INIT_DATA2:
                    // This case and BANK_LIST, SEND_SMS, PA_PAY, SEND_SMS2 and SEND_MSG read the
                    // parameter object placed in parms.Obj by the caller.
                    TWDataInfo info2 = (TWDataInfo) parms.Obj;
                    info2.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData("/m/member/payment/payment_plugins.jhtml", info2);
                    break;
                case GET_DATAS:
                    TWDataInfo infoGetData = new TWDataInfo();
                    if (orderid.contains(",")) {
                        infoGetData.put("order_sns", sn);
                    } else {
                        infoGetData.put("sn", sn);
                    }
                    infoGetData.put("plugin_id", plugin_id);
                    infoGetData.put("config_id", config_id);
                    infoGetData.put("usebalance", usebalance);
                    infoGetData.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData(biz.Method, infoGetData);
                    break;
                case BALANCE_GET_DATAS:
                    // Sends the typed mobile and amount, each passed through nvlString, with the
                    // plugin and config saved from the tapped row.
                    biz = TWDict.BalanceGetPayList();
                    TWDataInfo infoBlanceDatas = new TWDataInfo();
                    infoBlanceDatas.put("mobile", TWUtil.nvlString(et_popphone
                            .getText().toString().trim()));
                    infoBlanceDatas.put("amount",
                            TWUtil.nvlString(amount_et.getText().toString().trim()));
                    infoBlanceDatas.put("plugin_id", plugin_id);
                    infoBlanceDatas.put("config_id", config_id);
                    infoBlanceDatas.put("company_info_id", company);
                    infoBlanceDatas.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData(biz.Method,
                            infoBlanceDatas);
                    break;
                // Differs from PAY_OK only in the notify endpoint: the payment path here versus
                // the order path there.
                case BALANCE_GET_PAY_OK:
                    TWDataInfo infoBalancePayFinish = new TWDataInfo();
                    infoBalancePayFinish.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    infoBalancePayFinish.put("payment_sn", payment_sn);
                    infoBalancePayFinish.put("plugin_id", plugin_id);
                    infoBalancePayFinish.put("config_id", config_id);
                    infoBalancePayFinish.put("usebalance", usebalance);
                    parms.Obj = getService().getData("/m/member/payment/notify.jhtml", infoBalancePayFinish);
                    break;
                case BALANCE_PAY:
                    // With a missing key this case sends nothing and parms.Obj stays as passed in.
                    // Otherwise the pay password is encrypted with the server's public key, and
                    // private_key travels with the request.
                    if (MyStringUtils.isNotEmpty(public_key, private_key)) {
                        TWDataInfo infoBalance = new TWDataInfo();
                        if (orderid.contains(",")) {
                            infoBalance.put("order_ids", orderid + "");
                        } else {
                            infoBalance.put("orderid", orderid + "");
                        }
                        infoBalance.put("pay_password", RSAUtil.publicEncrypt(TWUtil.nvlString(zhifu_password.getText().toString().trim()), RSAUtil.getPublicKey(TWUtil.nvlString(public_key))));
                        infoBalance.put("app_sid", TWService.getInstance().getConfig().PersonId);
                        infoBalance.put("auth_code", et_yzm.getText().toString().trim());
                        infoBalance.put("private_key", private_key);
                        parms.Obj = getService().getData("/m/member/order/balance_payment.jhtml", infoBalance);
                    }
                    break;
                case PAY_OK:
                    TWDataInfo infoPayFinish = new TWDataInfo();
                    infoPayFinish.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    infoPayFinish.put("payment_sn", payment_sn);
                    infoPayFinish.put("plugin_id", plugin_id);
                    infoPayFinish.put("config_id", config_id);
                    infoPayFinish.put("usebalance", usebalance);
                    parms.Obj = getService().getData("/m/member/order/notify.jhtml", infoPayFinish);
                    break;
                case GET_KEY:
                    TWDataInfo infokey = new TWDataInfo();
                    infokey.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData("/m/login/get_rsa_code.jhtml", infokey);

                    break;
                case BANK_LIST://请求充值参数
                    TWDataInfo infoBankValues = (TWDataInfo) parms.Obj;
                    infoBankValues.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData("/m/kh_pay/UnionAPI_Opened.jhtml", infoBankValues);
                    break;
                case SEND_SMS://发送验证码
                    TWDataInfo infokh = (TWDataInfo) parms.Obj;
                    infokh.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData("/m/kh_pay/UnionAPI_SSMS.jhtml", infokh);
                    break;
                case PA_PAY:
                    TWDataInfo infokh2 = (TWDataInfo) parms.Obj;
                    infokh2.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData("/m/kh_pay/UnionAPI_Submit.jhtml", infokh2);
                    break;
                case SEND_SMS2:
                    TWDataInfo infokh21 = (TWDataInfo) parms.Obj;
                    infokh21.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData("/m/kh_pay/recharge/UnionAPI_SSMS.jhtml", infokh21);
                    break;
                // Sends the order id or ids in the same comma-dependent form as INIT_DATA.
                case OFFLINE_PAY://线下支付，改变订单状态
                    TWDataInfo offlineinfo = new TWDataInfo();
                    if (orderid.contains(",")) {
                        offlineinfo.put("order_ids", orderid + "");
                    } else {
                        offlineinfo.put("orderid", orderid + "");
                    }
                    offlineinfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData("/m/member/order/saveOrderInf.jhtml", offlineinfo);
                    break;
                case SEND_MSG:
                    TWDataInfo infoTT2 = (TWDataInfo) parms.Obj;
                    infoTT2.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData("/m/login/send_code.jhtml", infoTT2);
                    break;
                default:
                    break;
            }
        } catch (TWException e) {
            return e;
        }

        return null;
    }

    /**
     * Builds the Alipay order string, signs it with RSA_PRIVATE, URL-encodes the signature and
     * appends it with the sign type. PayTask.pay blocks, so it runs on a new thread, and its
     * result string reaches mHandler as SDK_PAY_FLAG. sn is passed as both subject and body.
     */
    public void pay() {
        String orderInfo = getOrderInfo(sn, sn, price);

        String sign = sign(orderInfo);

        // On a signing failure the button is enabled again and no payment starts.
        if (sign == null) {
            isclick = true;
            MyToastUtils.showToast(R.string.pay_err);
            return;
        }

        try {
            sign = URLEncoder.encode(sign, "UTF-8");// 对签名进行urlcode编码
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + getSignType();
        // Result shape, for example:
        // partner="P"&seller_id="P"&...&return_url="m.alipay.com"&sign="<url-encoded>"&sign_type="RSA".
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(InvestMoneyActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        // Must name the same algorithm that sign applies to the order string.
        String getSignType = "sign_type=\"RSA\"";
        return getSignType;
    }

    /**
     * create the order info. 创建订单信息
     */
    public String getOrderInfo(String subject, String body, String price) {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + PARTNER + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + payment_sn + "\"";

        // The subject is the same in both branches; only the body changes, taking extra_param when
        // it is non-empty and the body argument otherwise.
        if (!extra_param.equals("")) {
            // 商品名称
            orderInfo += "&subject=" + "\"" + subject + "\"";

            // 商品详情
            orderInfo += "&body=" + "\"" + extra_param + "\"";
        } else {
            // 商品名称
            orderInfo += "&subject=" + "\"" + subject + "\"";

            // 商品详情
            orderInfo += "&body=" + "\"" + body + "\"";
        }

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + back_notify_url + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        // Each value is wrapped in double quotes and the pairs are joined by "&". This exact
        // string is what gets signed, and pay appends the signature after it unchanged.
        return orderInfo;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    public String sign(String content) {
        // Signs with the key from the server reply. pay treats a null return as a failure.
        return SignUtils.sign(content, RSA_PRIVATE, false);
    }

    /**
     * what codes for mHandler. The adapter posts R.id.invest_money_adapter_cl through the same
     * handler, so the switch relies on the three values being different.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_CHECK_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unused")
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // The button is enabled again for every Alipay outcome. Only the status in the
                // comment below starts a notify, chosen by mode.
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    isclick = true;
                    // 支付宝返回此次支付结果及加签
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (sta_yue == 1) {
                            TWDataThread.defaultDataThread().runProcess(
                                    InvestMoneyActivity.this,
                                    BALANCE_GET_PAY_OK);
                        } else
                            TWDataThread.defaultDataThread().runProcess(
                                    InvestMoneyActivity.this, PAY_OK);
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            MyToastUtils.showToast("支付结果确认中");

                        } else {
                            // 其他值判断为支付失败
                            MyToastUtils.showToast("支付失败");

                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    MyToastUtils.showToast("检查结果为：" + msg.obj);
                    break;
                }
                // msg.arg1 is the tapped row's index into datas. Its plugin and config ids are
                // what BALANCE_GET_DATAS later sends.
                case R.id.invest_money_adapter_cl:
                    if (datas != null) {
                        TWDataInfo select_info = datas.get(msg.arg1);
                        plugin_id = select_info.getString("plugin_id");
                        config_id = select_info.getString("config_id");
                        usebalance = false;
                        isclick = true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    EditText zhifu_password;
    /**
     * Holds the launch map copied in initData.
     */
    TWDataInfo is_balance = new TWDataInfo();


    @SuppressWarnings("unused")
    public void callBack() {
        HashMap<String, Object> cpc_map_tt = new HashMap<String, Object>();
        cpc_map_tt.put("pay_finish", 1);
        Intent intent = new Intent();
        intent.putExtra("cpc_str", cpc_map_tt);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child started with PAY_FINISH closes this screen only when its result carries
        // pay_finish 1. Other results are ignored.
        if (requestCode == PAY_FINISH) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                HashMap<String, Object> cpc_map_tt = (HashMap<String, Object>) data
                        .getExtras().getSerializable("cpc_str");

                if (cpc_map_tt != null) {
                    TWDataInfo cpc_info = new TWDataInfo();
                    cpc_info.putAll(cpc_map_tt);
                    // The map is cleared only after its entries are copied into cpc_info.
                    cpc_map_tt.clear();
                    if (cpc_info.getInt("pay_finish") == 1) {
                        callBack();
                    }
                }
            }
        } else {
            // Enabled again before the null check, so the button works whatever the plugin
            // returned.
            isclick = true;
            // 处理银联手机支付控件返回的支付结果
            if (data == null) {
                return;
            }
            String msg = "";
            /*
             * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
             */
            String str = data.getExtras().getString("pay_result");

            // 0, 1 and 2 record success, failure and cancel. Only success sends a notify. Any
            // other string leaves 0 with no toast.
            pay_stat = 0;
            if (str.equalsIgnoreCase("success")) {
                if (sta_yue == 1) {
                    TWDataThread.defaultDataThread().runProcess(this,
                            BALANCE_GET_PAY_OK);
                } else
                    TWDataThread.defaultDataThread().runProcess(this,
                            PAY_OK);

            } else if (str.equalsIgnoreCase("fail")) {
                pay_stat = 1;
                msg = "支付失败！";
                MyToastUtils.showToast(msg);

            } else if (str.equalsIgnoreCase("cancel")) {
                pay_stat = 2;
                msg = "用户取消了支付";
                MyToastUtils.showToast(msg);

            }
        }
    }

    @Override
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        UPPayAssistEx.startPayByJAR(activity, InvestMoneyActivity.class, null,
                null, tn, mode);
    }

    /**
     * Drives the send-code view during the 60-second wait: each tick disables it and shows the
     * whole seconds left, for example 45500 ms shows 45 followed by the suffix string, and
     * onFinish restores the prompt and enables it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);

        }

        @SuppressLint("NewApi")
        @Override
        public void onFinish() {// 计时完毕时触发
            tv_send_code.setText(R.string.my_sec_getcode_cx);
            tv_send_code.setClickable(true);
        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            tv_send_code.setClickable(false);
            tv_send_code.setText(millisUntilFinished / 1000
                    + getResources().getString(R.string.my_sec_getcode_cx_m));
        }
    }


    /**
     * Packs the fields saved from the "appid" reply. The package value is the constant the WeChat
     * SDK expects, and the timestamp is sent as a decimal string. No result comes back here;
     * onResume reads TWBiz.pay_stat afterwards.
     */
    private void sendPayReq() {
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = String.valueOf(timeStamp);
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        api.sendReq(req);
    }

    @Override
    protected void onResume() {
        switch (TWBiz.pay_stat) {
            case 0:// 成功
                if (sta_yue == 1) {
                    TWDataThread.defaultDataThread().runProcess(this,
                            BALANCE_GET_PAY_OK);
                } else
                    TWDataThread.defaultDataThread().runProcess(this,
                            PAY_OK);
                break;
            case -1:
                isclick = true;
                MyToastUtils.showToast(R.string.title_16);
                TWBiz.pay_stat = 1;
                break;
            case -2:
                isclick = true;
                MyToastUtils.showToast(R.string.title_024);
                TWBiz.pay_stat = 1;
                break;
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (wx_isopen == 1) {
            api.unregisterApp();
        }
        TWBiz.pay_stat = 1;
        if (times != null) {
            times.cancel();
        }
        super.onDestroy();
    }
}
