/*
 * Runs checkout for one or more orders passed in the "cpc_str" map. Each step runs on TWDataThread
 * as a numbered Flag: doProcessing sends the request and stores the reply in parms.Obj, and
 * didProcessFinish acts on it under the same Flag. Loading chains INIT_DATA (pay plugins) into
 * GET_BALANCE, which puts a balance row first. Row taps arrive through mHandler and set
 * usebalance, plugin_id and config_id. The pay button then runs either GET_KEY → BALANCE_PAY, or
 * GET_DATAS, whose reply fields choose the Alipay, UnionPay or WeChat SDK. A successful SDK result
 * runs PAY_OK and then callBack. The static isclick flag blocks repeat submits while a step is in
 * flight.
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
import com.tw.lordevo.ui.adapter.PayMoneyAdapter;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.RSAUtil;
import com.unionpay.UPPayAssistEx;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 订单支付：cpc_str 带 sn、orderid（多个订单以逗号分隔）、price、expire_time（剩余毫秒）。
 * 第一行为余额支付（支付密码 + 短信验证码），其余为后台的支付插件（支付宝、微信、银联）。
 * 插件支付完成后以 cpc_str {pay_finish:1} 返回 RESULT_OK；余额支付成功后打开待发货订单列表。
 */
public class PayMoneyActivity extends BaseActivity implements TWDataThread.IDataProcess {
    /**
     * Holds the method descriptor that doProcessing last looked up for INIT_DATA or GET_DATAS.
     */
    TWBiz biz;

    /**
     * Static, so it is shared by every instance of the page. It is false from a pay submit until
     * an error, an SDK result or a new row selection sets it back to true.
     */
    static boolean isclick;
    TextView text_totalprice;
    TextView pay_tx;
    TextView pay_money_time_tv;
    /**
     * plugin_id and config_id come from the selected row. payment_sn, back_notify_url and
     * extra_param come from the GET_DATAS reply and feed PAY_OK and the Alipay order string.
     */
    String sn = "", plugin_id = "", config_id = "", back_notify_url = "", payment_sn = "", extra_param = "";
    String PARTNER = "", RSA_PRIVATE = "";
    String price = "";
    String tn = "";
    String orderid = "";
    /**
     * Records the last UnionPay result in onActivityResult: 0 for success or an unrecognised
     * value, 1 for fail, 2 for cancel.
     */
    int pay_stat;
    private Context mContext;
    private RecyclerView listview;
    private PayMoneyAdapter adapter;
    private ArrayList<TWDataInfo> datas;
    private LinearLayout pay_balance_layout;
    private EditText zhifu_password, et_yzm;
    private TextView tv_send_code;
    private final String mMode = "00";
    /**
     * Flags passed to TWDataThread. doProcessing and didProcessFinish switch on them, so each
     * value must stay distinct from the others.
     */
    private final int SEND_MSG = 3008;
    private final int INIT_DATA = 2001;
    private final int GET_BALANCE = 2002;
    private final int GET_DATAS = 2003;
    private final int BALANCE_PAY = 2006;
    private final int PAY_OK = 2007;
    final int GET_KEY = 999;
    /**
     * Counts down 60 seconds after an SMS code is sent, keeping the send button disabled for that
     * time.
     */
    private TimeCount times;
    private CountDownTimer expireTimer;
    /**
     * Filled by GET_KEY. BALANCE_PAY encrypts the password with public_key and sends private_key
     * back unchanged.
     */
    private String public_key, private_key;// 后台公钥
    private boolean usebalance = false;
    /**
     * Set to 1 only once WeChat pay starts, so onDestroy unregisters api only when it was actually
     * obtained.
     */
    int wx_isopen = 0;// 微信是否开启
    private String appid = "", prepayId = "", partnerId = "", sign = "", nonceStr;
    private long timeStamp;
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_money_view);
        // mContext must be set before initView, because the adapter and the layout manager are
        // built with it.
        mContext = this;
        initView();
        initData();
        initListener();
    }

    /**
     * Takes the shared API object from the application instead of creating one, then sends the
     * request built from the GET_DATAS reply.
     */
    void initWX() {
        wx_isopen = 1;
        api = ((UILApplication) getApplication()).wxApi;
        sendPayReq();
    }

    void initView() {
        setStatusBar(findViewById(R.id.pay_money_status_bar_view));

        text_totalprice = findViewById(R.id.text_totalprice);
        pay_tx = findViewById(R.id.pay_tx);
        pay_money_time_tv = findViewById(R.id.pay_money_time_tv);
        pay_balance_layout = findViewById(R.id.pay_balance_layout);
        zhifu_password = findViewById(R.id.zhifu_password);
        et_yzm = findViewById(R.id.et_yzm);
        tv_send_code = findViewById(R.id.tv_send_code);
        listview = findViewById(R.id.pay_list);
        listview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives mHandler and reports row taps to it; see the pay_money_adapter_cl
        // case.
        adapter = new PayMoneyAdapter(mContext, mHandler);
        listview.setAdapter(adapter);
        times = new TimeCount(60000, 1000);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });
    }

    void initData() {
        TWDataInfo cpc_info = new TWDataInfo();
        // A missing extra leaves cpc_info empty, so sn, orderid and price are read from an empty
        // map.
        HashMap<String, Object> cpc_map_tt = (HashMap<String, Object>) getIntent()
                .getSerializableExtra("cpc_str");
        if (cpc_map_tt != null) {
            cpc_info.putAll(cpc_map_tt);
        }
        sn = cpc_info.getString("sn");
        orderid = cpc_info.getString("orderid");
        price = cpc_info.getString("price");
        text_totalprice.setText(price);
        startExpireTimer(cpc_info.getString("expire_time"));
        // Starts the INIT_DATA → GET_BALANCE chain that fills the list.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        // Enables the pay button only after loading has been started.
        isclick = true;
    }

    /**
     * expire_time 为订单关闭前剩余的毫秒数，没有或不是数字时不显示倒计时
     */
    private void startExpireTimer(String expire_time) {
        long millis;
        try {
            // Long.parseLong also throws NumberFormatException for null, so a missing expire_time
            // takes the same hidden path.
            millis = Long.parseLong(expire_time);
        } catch (NumberFormatException e) {
            pay_money_time_tv.setVisibility(View.GONE);
            return;
        }
        pay_money_time_tv.setVisibility(View.VISIBLE);
        expireTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The value is split into hours, minutes and seconds. For example, 3725000 ms
                // gives 3725 s, shown as 1 h, 2 min and 5 s.
                long time = millisUntilFinished / 1000;
                pay_money_time_tv.setText(getResources().getString(R.string.pay_money_time,
                        time / 3600, time % 3600 / 60, time % 60));
            }

            @Override
            public void onFinish() {
                // Only the label changes when time runs out; the page stays open and paying is
                // still possible.
                pay_money_time_tv.setText(R.string.pay_money_time_over);
            }
        };
        expireTimer.start();
    }

    void initListener() {
        pay_tx.setOnClickListener(onClick);
        tv_send_code.setOnClickListener(onClick);
    }

    View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pay_tx:
                    // Ignores taps while a previous submit is still being processed.
                    if (!isclick) {
                        break;
                    }
                    // Null until a row has been chosen, so the user must pick a method first.
                    TWDataInfo select_info = adapter.getItem();
                    if (select_info == null) {
                        MyToastUtils.showToast(R.string.pay_money_choose);
                        break;
                    }
                    // Balance pay checks, in order, that the balance covers the price, that a
                    // password is entered and that an SMS code is entered, before fetching the RSA
                    // keys.
                    if (usebalance) {
                        if (!adapter.getOk()) {
                            MyToastUtils.showToast(R.string.pay_money_balance_less);
                            break;
                        }
                        if (zhifu_password.getText().toString().trim().equals("")) {
                            MyToastUtils.showToast(R.string.pay_pwd2);
                            break;
                        }
                        if (et_yzm.getText().toString().trim().equals("")) {
                            MyToastUtils.showToast(R.string.yzm_01_toa);
                            break;
                        }
                        isclick = false;
                        TWDataThread.defaultDataThread().runProcess(PayMoneyActivity.this, GET_KEY);
                    } else {
                        isclick = false;
                        // Plugin payment first asks the server which SDK to use and with what
                        // data.
                        TWDataThread.defaultDataThread().runProcess(PayMoneyActivity.this, GET_DATAS);
                    }
                    break;
                case R.id.tv_send_code:
                    send_sms();
                    break;
            }
        }
    };

    private void send_sms() {
        TWDataInfo tt = new TWDataInfo();
        // Without a bound mobile number no code can be requested.
        String mobile = TWUtil.nvlString(TWService.getInstance().getConfig().Mobile);
        if (mobile.length() == 0) {
            MyToastUtils.showToast(R.string.toamst_err_phone);
            return;
        }
        SharedPreferences pref = getSharedPreferences("cloudstars_data", MODE_PRIVATE);
        long time = pref.getLong("send_sms_time", 0);
        // send_sms_time stores the earliest time a new code may be sent; until then the request is
        // refused.
        if (System.currentTimeMillis() < time) {
            MyToastUtils.showToast(R.string.sms_null_lx);
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 1);
        // The next allowed time, now plus one minute, is saved before the request is sent, so a
        // failed send still starts the one-minute wait.
        saveTime(calendar.getTimeInMillis());

        // The request carries its own params object, and the SEND_MSG branch of doProcessing reads
        // it back.
        TWDataThread.ProcessParams parms = new TWDataThread.ProcessParams(SEND_MSG);
        tt.put("devid", TWService.getInstance().getConfig().DeviceId);
        tt.put("mobile", mobile);
        parms.Obj = tt;
        TWDataThread.defaultDataThread().runProcess(this, parms);
    }

    void saveTime(long time) {
        SharedPreferences mySharedPreferences = getSharedPreferences(
                "cloudstars_data", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putLong("send_sms_time", time);
        // commit writes synchronously, so the limit is already stored when send_sms returns.
        editor.commit();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams Parms) {
        // The progress dialog covers every Flag, including the chained GET_BALANCE.
        this.showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams Parms, TWException e) {
        int flag = Parms.Flag;
        dismissNewProjAlertDialog();
        // Any failure re-enables the pay button. For GET_BALANCE, the plugin list from INIT_DATA
        // is still shown, just without a balance row.
        if (e != null) {
            isclick = true;
            if (flag == GET_BALANCE) {
                adapter.setNewData(datas);
            }
            showErrorToast(this, e);
            return;
        }
        TWDataInfo info = (TWDataInfo) Parms.Obj;
        switch (flag) {
            case INIT_DATA:
                // A new list is built each time; GET_BALANCE then adds to it, and the adapter
                // receives it only after that step.
                datas = new ArrayList<>();
                if (info != null && info.get("data") != null) {
                    datas.addAll((ArrayList<TWDataInfo>) info.get("data"));
                }
                TWDataThread.defaultDataThread().runProcess(this, GET_BALANCE);
                break;
            case GET_BALANCE:
                // The logoIv key marks this row as the balance row for the row-tap handler.
                // Missing balance or price values are sent to the adapter as "0".
                if (info != null) {
                    // 余额支付放在第一行，PayMoneyAdapter 在该行显示余额并比较 price
                    TWDataInfo balance_info = new TWDataInfo();
                    balance_info.put("name", getResources().getString(R.string.pay_money_balance));
                    balance_info.put("logoIv", 1);
                    String balance = info.getString("balance");
                    balance_info.put("balance", MyStringUtils.isNotEmpty(balance) ? balance : "0");
                    balance_info.put("price", MyStringUtils.isNotEmpty(price) ? price : "0");
                    datas.add(0, balance_info);
                    // Passes 1 to the adapter's setBalance_pay.
                    adapter.setBalance_pay(1);
                }
                adapter.setNewData(datas);
                break;
            case GET_DATAS:
                if (info != null) {
                    // The reply's keys choose the SDK: partner leads to Alipay, tn to UnionPay and
                    // appid to WeChat. Any other reply does nothing and leaves isclick false.
                    if (info.containsKey("partner")) {
                        price = info.getString("amount");
                        RSA_PRIVATE = info.getString("key");
                        payment_sn = info.getString("payment_sn");
                        PARTNER = info.getString("partner");
                        back_notify_url = info.getString("back_notify_url");
                        String payment_status = info
                                .getString("payment_status");
                        // payment_status "1" skips the SDK: the page sends message 100, shows
                        // title_14 and returns success through callBack.
                        if (payment_status.equals("1")) {
                            TWService.getInstance().getMainHandler()
                                    .sendEmptyMessage(100);
                            MyToastUtils.showToast(R.string.title_14);
                            callBack();
                        } else {
                            extra_param = info.getString("extra_param");
                            // price is replaced by the server's amount before the Alipay order
                            // string is built.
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
            case BALANCE_PAY:
                if (info != null) {
                    MyToastUtils.showToast(R.string.pay_ok);
                    TWService.getInstance().getMainHandler()
                            .sendEmptyMessage(100);
                    // Balance pay success opens the order list with flag 2 and finishes, without
                    // setting a result for the caller.
                    Intent intent = new Intent(mContext,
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
            case GET_KEY:
                if (info != null) {
                    public_key = info.getString("public_key");
                    private_key = info.getString("private_key");
                    // Balance pay goes ahead only when both keys arrived. Otherwise the button is
                    // re-enabled without any message.
                    if (MyStringUtils.isNotEmpty(public_key, private_key)) {
                        TWDataThread.defaultDataThread().runProcess(this,
                                BALANCE_PAY);
                    } else {
                        isclick = true;
                    }
                }
                break;
            case SEND_MSG:
                if (info != null) {
                    // Only success "2" starts the countdown; other values leave the button usable,
                    // though the one-minute limit from send_sms still applies.
                    if (info.getString("success").equals("2")) {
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
                    biz = TWDict.GetPayList();
                    TWDataInfo info = new TWDataInfo();
                    // An orderid with a comma, such as "12,13", stands for several orders and is
                    // sent as order_ids instead of orderid.
                    if (orderid.contains(",")) {
                        info.put("order_ids", orderid);
                    } else {
                        info.put("orderid", orderid);
                    }
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData(biz.Method, info);
                    break;
                case GET_BALANCE:
                    TWDataInfo infoBalance = new TWDataInfo();
                    infoBalance.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    infoBalance.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData("/m/login/index.jhtml", infoBalance);
                    break;
                case GET_DATAS:
                    biz = TWDict.GetPayDatas();
                    TWDataInfo infoGetData = new TWDataInfo();
                    // The same comma test decides here whether sn goes out under order_sns or
                    // under sn.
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
                case BALANCE_PAY:
                    TWDataInfo infoPay = new TWDataInfo();
                    if (orderid.contains(",")) {
                        infoPay.put("order_ids", orderid + "");
                    } else {
                        infoPay.put("orderid", orderid + "");
                    }
                    // The trimmed password is RSA-encrypted with the public key from GET_KEY
                    // before it is sent.
                    infoPay.put("pay_password", RSAUtil.publicEncrypt(TWUtil.nvlString(zhifu_password.getText().toString().trim()), RSAUtil.getPublicKey(TWUtil.nvlString(public_key))));
                    infoPay.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    infoPay.put("auth_code", et_yzm.getText().toString().trim());
                    infoPay.put("private_key", private_key);
                    parms.Obj = getService().getData("/m/member/order/balance_payment.jhtml", infoPay);
                    break;
                case PAY_OK:
                    TWDataInfo infoPayFinish = new TWDataInfo();
                    infoPayFinish.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    infoPayFinish.put("payment_sn", payment_sn);
                    infoPayFinish.put("plugin_id", plugin_id);
                    infoPayFinish.put("config_id", config_id);
                    infoPayFinish.put("usebalance", usebalance);
                    // Reports an SDK-side success to the server; its reply leads to callBack in
                    // didProcessFinish.
                    parms.Obj = getService().getData("/m/member/order/notify.jhtml", infoPayFinish);
                    break;
                case GET_KEY:
                    TWDataInfo infokey = new TWDataInfo();
                    infokey.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData("/m/login/get_rsa_code.jhtml", infokey);
                    break;
                case SEND_MSG:
                    // Reuses the map that send_sms prepared and adds only app_sid to it.
                    TWDataInfo infoTT2 = (TWDataInfo) parms.Obj;
                    infoTT2.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData("/m/login/send_code.jhtml", infoTT2);
                    break;
                default:
                    break;
            }
        } catch (TWException e) {
            // Errors are returned rather than thrown, so that didProcessFinish receives them as
            // its exception argument.
            return e;
        }

        return null;
    }

    public void pay() {
        // sn is used as both subject and body. getOrderInfo replaces the body with extra_param
        // when one is given.
        String orderInfo = getOrderInfo(sn, sn, price);

        String sign = sign(orderInfo);

        // A null signature stops payment and re-enables the button.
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
        // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread. Its result
        // is posted to mHandler as SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayMoneyActivity.this);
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
        // Appended after the signature to form the final "…&sign=\"…\"&sign_type=\"RSA\"" string.
        return "sign_type=\"RSA\"";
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

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情，后台给了 extra_param 时用它
        orderInfo += "&body=" + "\"" + (extra_param.equals("") ? body : extra_param) + "\"";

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

        return orderInfo;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    public String sign(String content) {
        // Signs with the key taken from the GET_DATAS reply, so pay must run only after that reply
        // has been handled.
        return SignUtils.sign(content, RSA_PRIVATE, false);
    }

    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // Any SDK result re-enables the button; only "9000" goes on to PAY_OK.
                    isclick = true;
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        TWDataThread.defaultDataThread().runProcess(
                                PayMoneyActivity.this, PAY_OK);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // “8000”代表支付结果还在等待确认
                        MyToastUtils.showToast("支付结果确认中");
                    } else {
                        // 其他值判断为支付失败
                        MyToastUtils.showToast("支付失败");
                    }
                    break;
                }
                case R.id.pay_money_adapter_cl:
                    // arg1 is the tapped row's position in datas, so the balance row is index 0
                    // once GET_BALANCE has added it.
                    if (datas != null && msg.arg1 < datas.size()) {
                        TWDataInfo select_info = datas.get(msg.arg1);
                        // 只有余额那一行带 logoIv
                        usebalance = select_info.containsKey("logoIv");
                        plugin_id = select_info.getString("plugin_id");
                        config_id = select_info.getString("config_id");
                        // The password and SMS fields are shown only while the balance row is
                        // selected.
                        pay_balance_layout.setVisibility(usebalance ? View.VISIBLE : View.GONE);
                        isclick = true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Returns {pay_finish: 1} in cpc_str with RESULT_OK and closes the page.
     */
    public void callBack() {
        HashMap<String, Object> cpc_map_tt = new HashMap<String, Object>();
        cpc_map_tt.put("pay_finish", 1);
        Intent intent = new Intent();
        intent.putExtra("cpc_str", cpc_map_tt);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enabled for any result, including results without data.
        isclick = true;
        // 处理银联手机支付控件返回的支付结果
        if (data == null || data.getExtras() == null) {
            return;
        }
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = TWUtil.nvlString(data.getExtras().getString("pay_result"));

        pay_stat = 0;
        // Matching ignores case; any other string leaves pay_stat at 0 and shows nothing.
        if (str.equalsIgnoreCase("success")) {
            TWDataThread.defaultDataThread().runProcess(this, PAY_OK);
        } else if (str.equalsIgnoreCase("fail")) {
            pay_stat = 1;
            MyToastUtils.showToast("支付失败！");
        } else if (str.equalsIgnoreCase("cancel")) {
            pay_stat = 2;
            MyToastUtils.showToast("用户取消了支付");
        }
    }

    @Override
    public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
        // Overrides the empty hook in BaseActivity. It starts the UnionPay control with the tn
        // from GET_DATAS and mode "00"; the result comes back through onActivityResult.
        UPPayAssistEx.startPayByJAR(activity, PayMoneyActivity.class, null,
                null, tn, mode);
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tv_send_code.setText(R.string.my_sec_getcode_cx);
            tv_send_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Clickable is reset on every tick, so the button stays disabled for the whole 60
            // seconds. For example, 59000 ms left shows 59 followed by the suffix string.
            tv_send_code.setClickable(false);
            tv_send_code.setText(millisUntilFinished / 1000
                    + getResources().getString(R.string.my_sec_getcode_cx_m));
        }
    }

    private void sendPayReq() {
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = String.valueOf(timeStamp);
        // The WeChat SDK expects this fixed package value for app payments.
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        api.sendReq(req);
    }

    @Override
    protected void onResume() {
        // 微信支付的结果由 WXPayEntryActivity 写入 TWBiz.pay_stat
        switch (TWBiz.pay_stat) {
            case 0:// 成功
                // Status 0 is not reset here; PAY_OK leads to callBack, which finishes the page,
                // and onDestroy then sets the status to 1.
                TWDataThread.defaultDataThread().runProcess(this, PAY_OK);
                break;
            case -1:
                isclick = true;
                MyToastUtils.showToast(R.string.title_16);
                // The status is reset to 1 so the same failure toast is not shown again on the
                // next resume.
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
        times.cancel();
        if (expireTimer != null) {
            expireTimer.cancel();
        }
        if (wx_isopen == 1) {
            api.unregisterApp();
        }
        // Resets the shared status so that a new payment page does not act on this page's WeChat
        // result.
        TWBiz.pay_stat = 1;
        super.onDestroy();
    }
}
