/*
 * Runs the order confirmation screen for the first product in the order preview. It loads the
 * priced preview from the server and lets the user pick an address, coupon, invoice, delivery day
 * and W-coin deduction, then submits the order and hands off to PayMoneyActivity. Every server
 * call goes through TWDataThread: the flag in ProcessParams (INIT_DATA, CREATE_ORDER or RIGHT_NOW)
 * selects the request that doProcessing builds, and didProcessFinish applies the reply.
 * souceBiz.objData is the shared state: it starts as the intent's cpc_str map, serves as the
 * INIT_DATA request body, and is then replaced by each reply, so coupon and address changes simply
 * rerun INIT_DATA. Prices flow from the reply's amountpayable through setCurMoney into totalprice,
 * which is the amount handed to payment.
 */
package com.tw.lordevo.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.dialog.WCoinDialog;
import com.tw.lordevo.anew.entity.WCoinBean;
import com.tw.lordevo.anew.utils.ClickDebounceUtil;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWDict;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.control.wheelview.MyListView;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.event.HomeSFragmentEvent;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWDataThread.ProcessParams;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.CheckOrderDelayTimeDayAdapter;
import com.tw.lordevo.ui.adapter.CheckOrderDelayTimeMonthAdapter;
import com.tw.lordevo.ui.adapter.PopChangeCoupAdapter;
import com.tw.lordevo.ui.adapter.StoreAdapter;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.DateUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements TWDataThread.IDataProcess, so the same instance builds each request in doProcessing
 * and consumes its reply in didProcessFinish; the flag carried in ProcessParams ties the two
 * halves together.
 */
public class CheckOrderActivity extends BaseActivity implements TWDataThread.IDataProcess {
    /**
     * INIT_DATA, CREATE_ORDER and RIGHT_NOW are data-thread flags, switched on in doProcessing and
     * didProcessFinish. PAY_FINISH, GET_ADDRESS and NOTE_FP are request codes for
     * onActivityResult. Each group is matched in its own switch, so values only need to differ
     * within a group.
     */
    private final int INIT_DATA = 4001;//初始化数据
    private final int CREATE_ORDER = 4002;
    private final int PAY_FINISH = 4006;
    private final int GET_ADDRESS = 3000;// 收货地址
    private final int RIGHT_NOW = 1201;// 立即购买
    final int NOTE_FP = 1202;//发票信息
    EditText check_memo;
    TextView btn_jiesuan, tv_shop_freight;
    TWBiz souceBiz;
    LinearLayout number_time_layout, neigou_ll;

    ArrayList<TWDataInfo> productInfo, paymentMethodInfo, timemethods,
            shippingMethodInfo;
    /**
     * Sent with every request when non-empty. initData first rebuilds it from the intent's list of
     * plain maps, and each INIT_DATA reply then replaces it with the server's own list.
     */
    ArrayList<TWDataInfo> member_coupon_ids;//优惠券id集合
    TextView text_totalprice, textOrderConsignee, textOrderPhone;
    TextView linearlayout_address;

    /**
     * pre is the coupon hint template with a {0} placeholder and preRmb is the currency prefix;
     * both are read from resources in initData. paymentmethodid falls back to "1" when the reply
     * lists no payment methods.
     */
    String preRmb, pre, paymentmethodid;  //支付方式ID
    /**
     * An empty receiverid means there is no delivery address yet, and settlement is blocked. An
     * empty shippingmethodid or company_info_id is still a valid value; the empty checks in
     * doProcessing leave shippingmethodid out of the request.
     */
    String receiverid = "", shippingmethodid = "", itemids = "", company_info_id = "";
    PopChangeCoupAdapter cAdapter;
    /**
     * Set by showCoupUi: empty when no coupon is selected, otherwise the selected coupon's code.
     * RIGHT_NOW sends "" in place of null.
     */
    private String code_1;//选中优惠券的code
    private TWDataInfo twinfo;
    /**
     * totalprice starts as the reply's amountpayable and is recomputed by setCurMoney minus any
     * W-coin deduction; it is the price handed to PayMoneyActivity. productid_id comes from the
     * intent map and is resent on every INIT_DATA and RIGHT_NOW request.
     */
    private String totalprice, productid_id;//真正应付款总价格
    private StoreAdapter stroeadapter;
    /**
     * Becomes true only when a day is tapped in the delivery picker and is reset by the ship-now
     * button. RIGHT_NOW sends delay_shipping_date only when this flag is set and send_goods_day is
     * non-null.
     */
    private boolean isDelaySendGoods;
    private String send_goods_day, share_id, policy_id;
    private PopupWindow popSendtime;
    private LinearLayout f_note_layout;
    private TextView tv_fp_note;
    TextView check_order_amonut_tv;
    /**
     * Starts at "1" and may be overridden by the intent map. After each INIT_DATA reply it takes
     * the first product's quantity, so the next request repeats what the server confirmed.
     */
    private String curQuantity = "1";//默认选择商品数量为1
    int now_car = -1;
    /**
     * Sent unchanged as install_type with every request; nothing in this class assigns it.
     */
    int install_type = 1;
    String max = "";
    private String number;

    private int self_support;//是否是自营品
    private int isqunzhu;//1是群主，其他不是群主
    private int issalesman;//1是业务员，其他不是业务员
    private int is_neigou_member;//0非，1内购
    int is_neigou;//0非，1内购
    private MyListView stroe_listview;

    private int activity_type;//活动类型
    private int isdav;//0 非达，1：达除外
    private int is_parters;//是否是经销商专属商品 0不是 1是
    private int is_oa_buy;//是否是工作站购买 0不是 1是
    private DateUtils dataUtil;
    /**
     * Indexes into monthList and dayList for the delivery picker. -1 means nothing is chosen, and
     * initdate resets both to -1.
     */
    private int yearMonthPosition = -1;
    private int dayPosition = -1;
    private List<TWDataInfo> dayList;
    private LinearLayout ll_full_reduction, ll_sale_amonut1, ll_sale_amonut2, ll_sale_amonut3;
    private LinearLayout staff_price_ll;
    private TextView staff_price_tv;
    private TextView tv_sendtime, tv_sale_amonut2_w1;
    TextView tv_hyyh;
    private List<TWDataInfo> monthList;
    private CheckOrderDelayTimeDayAdapter checkOrderDelayTimeDayAdapter;
    private CheckOrderDelayTimeMonthAdapter checkOrderDelayTimeMonthAdapter;
    private RecyclerView check_order_send_time_delay_time_day_rv;
    private TextView check_order_send_time_right_now_tv;

    private PopupWindow coupPop;

    private Dialog mDialog;

    /**
     * Taken from the reply's delay_shipping_day and passed to DateUtils.getDelayDay, which builds
     * the months the picker offers.
     */
    private int delayDayNum = 0;

    private AlertDialog.Builder mBuider;
    private Context mContext;
    TextView tv_sale_amonut, tv_sale_amonut2, tv_sale_amonut3;
    private TextView tv_coup_amonut;
    String offset_amount = "";
    EditText neigou_et;
    private TextView check_order_discount_amonut_tv, check_order_discount_amonut_tvt;

    private String staff_price, oa_price, oa_id, cart_id = "", invoice_id = "";// 员工内购价格，购物车ID

    private View home_title_s;
    /**
     * Undiscounted line total: the first product's orig_price times its quantity. The shown
     * discount is the gap between this and totalprice.
     */
    private float sum_price;
    private LinearLayout llWCoin, llAllTxt, llSendTime;
    private TextView tvWUseTxt, tvAllWCoin, tvUseWCoin;
    private WCoinDialog wCoinDialog;
    private WCoinBean curWCoinBean;
    /**
     * amountpayable keeps the server's payable amount untouched, so setCurMoney can rebuild
     * totalprice from it on each W-coin change instead of subtracting twice. profit is forwarded
     * to payment only on the RIGHT_NOW path.
     */
    private String profit, amountpayable;

    /**
     * The chosen W-coin deduction in currency units, as a decimal string. "0" means no deduction.
     */
    private String wCoinMoney = "0";
    /**
     * Read from the intent, with -1 when the extra is absent, and sent with both INIT_DATA and
     * RIGHT_NOW.
     */
    private int channel = -1;
    /**
     * Index into shippingMethodInfo whose id becomes shippingmethodid. initData sets it to 0 and
     * nothing here changes it, so the first listed shipping method is always used.
     */
    int pop_position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_order_view);
        mContext = this;
        // initView must come first: initData sets the store adapter on stroe_listview and writes
        // into views that initView binds. initListener then wires clicks on those same views.
        initView();
        initData();
        initListener();
    }

    void initIntputWindow() {
    }

    @Override
    public void didProcessBegin(ProcessParams params) {
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        // Returns null on success, with the server reply left in params.Obj. A TWException thrown
        // by getService().getData is returned instead, and didProcessFinish shows it. A flag not
        // listed here leaves params untouched and returns null.
        TWException rc = null;
        int flag = params.Flag;
        switch (flag) {
            case CREATE_ORDER:
                try {
                    // The base map comes from the settle button (address, memo, payment and
                    // shipping ids, cart_id and maybe neigou_number). Order-wide values are added
                    // to it here.
                    TWBiz createOrder = TWDict.createOrder();
                    TWDataInfo comboInfo = new TWDataInfo();
                    comboInfo = (TWDataInfo) params.Obj;
                    comboInfo.put("itemids", itemids);
                    comboInfo.put("code", code_1);
                    comboInfo.put("company_info_id", company_info_id);
                    comboInfo.put("order_build_mode", 1);
                    if (member_coupon_ids != null && member_coupon_ids.size() != 0) {
                        comboInfo.put("member_coupon_ids", member_coupon_ids);
                    }
                    // invoice_id is set through the NOTE_FP result; an empty value means no
                    // invoice, so both invoice keys are left out.
                    if (!invoice_id.equals("")) {
                        comboInfo.put("invoice_id", invoice_id);
                        comboInfo.put("isinvoice", true);
                    }
                    comboInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);// web渠道标识
                    params.Obj = getService().getData(createOrder.Method, comboInfo);
                } catch (TWException e) {
                    rc = e;
                }
                break;
            case INIT_DATA:
                try {
                    TWBiz toCar = TWDict.To_Car();
                    TWDataInfo comboInfo = new TWDataInfo();
                    // The request is souceBiz.objData itself, so whatever that map already holds
                    // is sent along. On first load that is the intent map; afterwards it is the
                    // previous reply plus any code written by changCoup.
                    comboInfo = (TWDataInfo) souceBiz.objData;
                    comboInfo.put("quantity", curQuantity);
                    comboInfo.put("install_type", install_type);
                    comboInfo.put("productid", productid_id);
                    comboInfo.put("order_build_mode", 1);
                    comboInfo.put("is_parters", is_parters);
                    comboInfo.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    if (member_coupon_ids != null && member_coupon_ids.size() != 0) {
                        comboInfo.put("member_coupon_ids", member_coupon_ids);
                    }
                    // Empty means not chosen, so the key is left out instead of being sent as "".
                    if (!shippingmethodid.equals("")) {
                        comboInfo.put("shippingmethodid", shippingmethodid);
                    }
                    if (!offset_amount.equals("")) {
                        comboInfo.put("offset_amount", offset_amount);
                    }
                    now_car = 2;
                    comboInfo.put("receiverid", receiverid);
                    comboInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);// web渠道标识
                    comboInfo.put("isqunzhu", isqunzhu);
                    comboInfo.put("issalesman", issalesman);// 业务员
                    comboInfo.put("is_neigou_member", is_neigou_member);// 内购会员
                    comboInfo.put("isactivity", activity_type);// 是否是活动商品
                    comboInfo.put("isdav", isdav);// 0 非达，1：达除外
                    comboInfo.put("version", "1.0");
                    comboInfo.put("channel", channel);
                    // share_id and policy_id come from the intent and are added only when
                    // non-empty.
                    if (MyStringUtils.isNotEmpty(share_id))
                        comboInfo.put("share_id", share_id != null ? share_id : "");
                    if (MyStringUtils.isNotEmpty(policy_id))
                        comboInfo.put("policy_id", policy_id != null ? policy_id : "");
                    params.Obj = getService().getData(toCar.Method, comboInfo);
                } catch (TWException e) {
                    rc = e;
                }
                break;
            case RIGHT_NOW: // 立即购买
                try {
                    // The base map comes from the settle button and carries the address, payment,
                    // shipping and memo choices, plus neigou_number and delay_shipping_date when
                    // present.
                    TWBiz nowbuy = TWDict.nowbuy();
                    TWDataInfo comboInfo = new TWDataInfo();
                    comboInfo = (TWDataInfo) params.Obj;
                    comboInfo.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    comboInfo.put("quantity", curQuantity);
                    comboInfo.put("saleorg_id", TWService.getInstance().getConfig().SaleOrg_Id);
                    comboInfo.put("install_type", install_type);
                    comboInfo.put("productid", productid_id);
                    if (member_coupon_ids != null && member_coupon_ids.size() != 0) {
                        comboInfo.put("member_coupon_ids", member_coupon_ids);
                    }
                    if (null == code_1) {
                        comboInfo.put("code", "");
                    } else {
                        comboInfo.put("code", code_1);
                    }
                    comboInfo.put("ismobile", true);
                    if (!offset_amount.equals("")) {
                        comboInfo.put("offset_amount", offset_amount);
                    }
                    if (!shippingmethodid.equals("")) {
                        comboInfo.put("shippingmethodid", shippingmethodid);
                    }
                    if (!invoice_id.equals("")) {
                        comboInfo.put("invoice_id", invoice_id);
                        comboInfo.put("isinvoice", true);
                    }
                    comboInfo.put("isqunzhu", isqunzhu);
                    comboInfo.put("issalesman", issalesman);// 业务员
                    comboInfo.put("is_neigou_member", is_neigou_member);// 内购会员
                    comboInfo.put("isactivity", activity_type);// 是否是活动商品
                    comboInfo.put("is_parters", is_parters);// 是否是经销商
                    comboInfo.put("isdav", isdav);
                    // Workstation fields from the intent are added only when is_oa_buy is 1;
                    // otherwise oa_price and oa_id are not sent.
                    if (is_oa_buy == 1) {
                        comboInfo.put("is_oa_buy", is_oa_buy);//是否是工作站购买
                        comboInfo.put("oa_price", oa_price);//oa档口价
                        comboInfo.put("oa_id", oa_id);//oa档口ID
                    }
                    comboInfo.put("version", "1.0");
                    comboInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);// web渠道标识
                    // w_count is the deduction multiplied by 100 with bigMultiply, so a selection
                    // of 2.5 gives a product of 250. The key is omitted when wCoinMoney is null or
                    // zero.
                    if (MyMathUtils.isNotNullOrZero(wCoinMoney)) {
                        comboInfo.put("w_count", MyMathUtils.bigMultiply(wCoinMoney, "100"));
                    }
                    comboInfo.put("channel", channel);
                    if (MyStringUtils.isNotEmpty(share_id))
                        comboInfo.put("share_id", share_id != null ? share_id : "");
                    if (MyStringUtils.isNotEmpty(policy_id))
                        comboInfo.put("policy_id", policy_id != null ? policy_id : "");
                    params.Obj = getService().getData(nowbuy.Method, comboInfo);
                } catch (TWException e) {
                    rc = e;
                }
                break;
        }
        return rc;
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        // A failed request only shows the error toast; no field or view changes.
        if (err != null) {
            showErrorToast(this, err);
            return;
        }
        int flag = params.Flag;
        TWDataInfo comboInfo = new TWDataInfo();
        switch (flag) {
            case CREATE_ORDER://创建订单之后 --------   进行支付
                // Passes sn, orderid and totalprice to PayMoneyActivity under cpc_str, then closes
                // this screen. Unlike the RIGHT_NOW path, profit is not passed.
                TWDataInfo comInfo = (TWDataInfo) params.Obj;
                HashMap<String, String> hs = new HashMap<String, String>();
                hs.put("sn", comInfo.getString("sn"));//这里的sn是订单号
                hs.put("orderid", comInfo.getString("orderid"));//这里的ID是订单ID
                hs.put("price", totalprice);//应付款 总价
                Intent intent = new Intent(mContext, PayMoneyActivity.class);
                intent.putExtra("cpc_str", hs);
                startActivityForResult(intent, PAY_FINISH);
                finish();
                break;
            case INIT_DATA:
                comboInfo = (TWDataInfo) params.Obj;
                // A null reply leaves the screen and all fields as they were.
                if (comboInfo != null) {
                    // Empties the map that served as the request before souceBiz.objData is
                    // swapped for the reply, so the next INIT_DATA starts from the reply's keys.
                    clearData();
                    souceBiz.objData = comboInfo;
                    member_coupon_ids = (ArrayList<TWDataInfo>) comboInfo.get("member_coupon_ids");
                    delayDayNum = comboInfo.getInt("delay_shipping_day");
                    // nondeferred equal to 1 hides the delivery-date row; any other value shows
                    // it.
                    if (comboInfo.getInt("nondeferred") == 1) {
                        llSendTime.setVisibility(View.GONE);
                    } else {
                        llSendTime.setVisibility(View.VISIBLE);
                    }
                    // wdata is a JSON string that Gson turns into a WCoinBean. The W-coin row is
                    // made visible only when the member's count compares at least 100;
                    // curWCoinBean is kept either way.
                    String wData = comboInfo.getString("wdata");
                    if (MyStringUtils.isNotEmpty(wData)) {
                        curWCoinBean = new Gson().fromJson(wData, WCoinBean.class);
                        if (curWCoinBean != null && MyMathUtils.bigCompareTo(curWCoinBean.getMemberBeansCount(), "100", 2) >= 0) {
                            llWCoin.setVisibility(View.VISIBLE);
                            llAllTxt.setVisibility(View.VISIBLE);
                            tvWUseTxt.setVisibility(View.GONE);
                            tvAllWCoin.setText("共" + curWCoinBean.getMemberBeansCount() + "个");
                        }
                    }
                    String honor_discount, amount, fullreduction_discount, coup_amonut, partner_discount;
                    TWDataInfo receiverinfo = new TWDataInfo();
                    // Only the first receiver is used. With no receivers, receiverinfo stays empty
                    // and the address line shows the dzg_1 text further down.
                    if (null != comboInfo.get("receivers") && !((ArrayList<TWDataInfo>) comboInfo.get("receivers")).isEmpty()) {
                        receiverinfo = ((ArrayList<TWDataInfo>) comboInfo.get("receivers")).get(0);
                    }
                    productInfo = (ArrayList<TWDataInfo>) comboInfo.get("products");
                    if (null != productInfo) {
                        // Only the first product feeds prices and quantity, so a non-null products
                        // list must hold at least one entry.
                        twinfo = productInfo.get(0);// 默认商品只有一个
                    }
                    self_support = comboInfo.getInt("self_support");// 是否是自营品
                    honor_discount = comboInfo.getString("honor_discount");
                    partner_discount = comboInfo.getString("partner_discount");
                    coup_amonut = comboInfo.getString("coupondiscount");
                    fullreduction_discount = comboInfo.getString("fullreductiondiscount");// 满减优惠

                    // Each discount string becomes a float, with an empty string counting as 0;
                    // non-empty values must be numeric or parseFloat throws. A row shows only from
                    // 0.01 up, so "0.005" hides its row and "3.50" shows it.
                    float cur1 = honor_discount.equals("") ? 0
                            : Float.parseFloat(honor_discount);
                    float cur2 = partner_discount.equals("") ? 0
                            : Float.parseFloat(partner_discount);
                    float cur3 = coup_amonut.equals("") ? 0
                            : Float.parseFloat(coup_amonut);
                    float cur = fullreduction_discount.equals("") ? 0
                            : Float.parseFloat(fullreduction_discount);
                    if (cur < 0.01F) {
                        ll_full_reduction.setVisibility(View.GONE);
                    } else {
                        ll_full_reduction.setVisibility(View.VISIBLE);
                        TextView ll_full_reduction_tv = (TextView) ll_full_reduction.findViewById(R.id.ll_full_reduction_tv);
                        ll_full_reduction_tv.setText("- " + preRmb + TWTempUtil
                                .getStringNumDelete0(fullreduction_discount));
                    }
                    if (cur1 < 0.01F) {
                        ll_sale_amonut1.setVisibility(View.GONE);
                    } else {
                        ll_sale_amonut1.setVisibility(View.VISIBLE);
                        tv_sale_amonut.setText("- " + preRmb + TWTempUtil.getStringNumDelete0(honor_discount));
                    }
                    if (cur2 < 0.01F) {
                        ll_sale_amonut2.setVisibility(View.GONE);
                    } else {
                        ll_sale_amonut2.setVisibility(View.VISIBLE);
                        tv_sale_amonut2.setText("- " + preRmb + TWTempUtil.getStringNumDelete0(partner_discount));
                        // When is_afersale is 1, the note under the partner discount shows the
                        // after_service27 text instead of the highlighted message.
                        if (comboInfo.getInt("is_afersale") == 1) {
                            tv_sale_amonut2_w1.setText(getResources().getString(R.string.after_service27));
                        } else {
                            SpannableString span = new SpannableString(getResources().getString(R.string.check_order_count7));
                            // Paints characters 6 to 11 of check_order_count7 red (the end index
                            // 12 is exclusive). The text must be at least 12 characters long, or
                            // setSpan throws IndexOutOfBoundsException.
                            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_sale_amonut2_w1.setText(span);
                        }
                    }
                    if (cur3 < 0.01F) {
                        ll_sale_amonut3.setVisibility(View.GONE);
                    } else {
                        ll_sale_amonut3.setVisibility(View.VISIBLE);
                        tv_sale_amonut3.setText("- " + preRmb + TWTempUtil.getStringNumDelete0(coup_amonut));
                    }

                    // Both fields start from the server's payable amount; setCurMoney at the end
                    // of this case may lower totalprice by the W-coin deduction.
                    amountpayable = comboInfo.getString("amountpayable");
                    totalprice = comboInfo.getString("amountpayable");
                    text_totalprice.setText(preRmb + totalprice);
                    if (twinfo != null) {//商品实际总价
                        amount = twinfo.getString("orig_price");
                        // For example, orig_price "49.9" and quantity "2" give a sum_price of
                        // 99.8. The quantity must be an integer string, or parseInt throws.
                        sum_price = Float.parseFloat(amount) * Integer.parseInt(productInfo.get(0).getString("quantity"));
                        // Shows the server total for now; setCurMoney rewrites it after any
                        // deduction.
                        check_order_amonut_tv.setText(preRmb + TWTempUtil.getStringNum(totalprice + ""));
                        stroeadapter.setSelf_support(self_support);
                        stroeadapter.setCarorNow(1);

                        stroeadapter.setDatas(productInfo);
                        stroeadapter.notifyDataSetChanged();

                        // Keeps the quantity the server confirmed, so the next INIT_DATA or
                        // RIGHT_NOW request sends the same amount.
                        curQuantity = twinfo.getString("quantity");
                        // The member saving is orig_price minus orig_member_price, with missing
                        // values read as "0"; 100 and 88 display as the prefix plus 12. Without an
                        // orig_member_price key it shows 0.
                        if (twinfo.containsKey("orig_member_price")) {
                            tv_hyyh.setText(preRmb + new BigDecimal(TWTempUtil.nvlString(twinfo.getString("orig_price"), "0"))
                                    .subtract(new BigDecimal(TWTempUtil.nvlString(twinfo.getString("orig_member_price"), "0"))));
                        } else {
                            tv_hyyh.setText(preRmb + "0");
                        }
                    }
                    // 获取支付方式、配送方式集合

                    paymentMethodInfo = (ArrayList<TWDataInfo>) comboInfo.get("paymentmethods");
                    shippingMethodInfo = (ArrayList<TWDataInfo>) comboInfo.get("shippingmethods");

                    if (receiverinfo.size() != 0) {
                        textOrderConsignee.setText(receiverinfo
                                .getString("consignee"));
                        textOrderPhone.setText(receiverinfo.getString("phone"));
                        linearlayout_address.setText(receiverinfo.getString("area_name") + receiverinfo.getString("address"));
                        // The first receiver's id replaces any receiverid chosen before, so the
                        // reply decides which address is used.
                        receiverid = receiverinfo.getString("id");// 获取默认地址的id
                    } else {
                        linearlayout_address.setText(R.string.dzg_1);
                    }
                    // Takes the first payment method's id; with none listed, the id falls back to
                    // "1".
                    if (null != paymentMethodInfo && paymentMethodInfo.size() > 0) {
                        paymentmethodid = paymentMethodInfo.get(0).getString("id");
                    } else {
                        paymentmethodid = "1";
                    }

                    if (null != shippingMethodInfo && shippingMethodInfo.size() > 0) {
                        // Shows the reply's freight and copies it into the shipping method at
                        // pop_position, whose id becomes shippingmethodid. With no shipping
                        // methods the id falls back to "1".
                        String shippingString = comboInfo.getString("freight");//运费
                        tv_shop_freight.setText(getResources().getString(R.string.rmb1) + TWTempUtil.getStringNum(shippingString));

                        shippingmethodid = shippingMethodInfo.get(pop_position).getString("id");
                        shippingMethodInfo.get(pop_position).put("freight", comboInfo.getString("freight"));
                    } else {
                        shippingmethodid = "1";
                    }

                    is_neigou = comboInfo.getInt("is_neigou");
                    // The staff-purchase row is only ever shown here, never hidden again. Once
                    // is_neigou is 1, settling requires a number in neigou_et.
                    if (is_neigou == 1) {
                        neigou_ll.setVisibility(View.VISIBLE);
                    }
                    staff_price = comboInfo.getString("staff_price");
                    if (null != staff_price && !staff_price.equals("")) {
                        staff_price_ll.setVisibility(View.VISIBLE);
                        // Uses a literal yen sign instead of preRmb.
                        staff_price_tv.setText("- \u00A5" + staff_price);

                    }
                    // showCoupUi reads coupons from souceBiz.objData, which now holds this reply.
                    showCoupUi();
                    // The discount is sum_price minus totalprice; for example 99.8 and 89.8 give
                    // about 10. It is only made visible here, and the setCurMoney call just below
                    // recomputes it and hides both views when it is zero.
                    String discountAmount = new BigDecimal(sum_price).subtract(new BigDecimal(totalprice + "")).toString();

                    if (!TWTempUtil.isNullOrZero(discountAmount)) {
                        check_order_discount_amonut_tv.setVisibility(View.VISIBLE);
                        check_order_discount_amonut_tvt.setVisibility(View.VISIBLE);
                        check_order_discount_amonut_tv.setText(getResources().getString(R.string.rmb) + TWTempUtil.getStringNumDelete0(discountAmount));
                    }
                    // profit defaults to "0" when missing and is later passed to payment only on
                    // the RIGHT_NOW path.
                    profit = TWTempUtil.nvlString(comboInfo.getString("profit"), "0");
                    setCurMoney();
                }
                break;

            case RIGHT_NOW:
                comboInfo = (TWDataInfo) params.Obj;
                // Only a success value of "2" moves on to payment. Any other value leaves the user
                // on this screen with no message.
                if (comboInfo.getString("success").equals("2")) {
                    if (is_oa_buy == 1) {
                        // 刷新首页数据
                        HomeSFragmentEvent homeSFragmentEvent = new HomeSFragmentEvent();
                        homeSFragmentEvent.setFreshOa(1);
                        EventBus.getDefault().post(homeSFragmentEvent);
                    }
                    // Besides sn, orderid and price, this path also passes profit to
                    // PayMoneyActivity, then closes this screen.
                    Intent intent1 = new Intent(mContext, PayMoneyActivity.class);
                    HashMap<String, String> hs1 = new HashMap<String, String>();
                    hs1.put("sn", comboInfo.getString("sn"));//返回的是订单号
                    hs1.put("orderid", comboInfo.getString("orderid"));//返回的ID是 订单ID
                    hs1.put("price", totalprice);//是应付款
                    hs1.put("profit", profit);//是利润
                    intent1.putExtra("cpc_str", hs1);
                    startActivityForResult(intent1, PAY_FINISH);
                    finish();
                }
        }
    }

    /**
     * 功能：设置优惠码的界面内容
     */
    void showCoupUi() {
        int cur_idx;
        // Coupons come from the latest reply stored in souceBiz.objData. With no coupons the
        // method returns before touching code_1 or tv_coup_amonut, so their earlier values remain.
        TWDataInfo top = (TWDataInfo) souceBiz.objData;
        if (top != null) {
            ArrayList<TWDataInfo> coupons = (ArrayList<TWDataInfo>) top
                    .get("coupons");
            int s = coupons != null ? coupons.size() : 0;
            if (s == 0) {
                return;
            }
            cAdapter.setInfo(coupons);
            // getSourceIdx returns -1 when no coupon is selected; the hint then shows 0 in place
            // of {0} and code_1 becomes empty. Otherwise the selected coupon supplies both the
            // code and the amount shown.
            cur_idx = cAdapter.getSourceIdx();
            TWDataInfo info;
            if (-1 == cur_idx) {
                tv_coup_amonut.setText(pre.replace("{0}", "0"));
                code_1 = "";
            } else {
                info = (TWDataInfo) cAdapter.getItem(cur_idx);
                code_1 = info.getString("code");
                tv_coup_amonut.setText(pre.replace("{0}",
                        info.getString("coupon_discount_price")));
            }
        }
    }

    /*
     * 功能：弹出优惠码列表框
     */

    private void showPopCoup() {
        // With no coupons there is nothing to pick, and changCoup would read past the list.
        if (cAdapter.getCount() == 0) return;
        // The first call builds the popup in initPopCoup, which also shows it. Later calls show
        // the same popup, so the adapter keeps its selection.
        if (null == coupPop) {
            // 初始化窗口
            initPopCoup();
        } else {
            // 显示窗口
            coupPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
                    0, 0);
        }
    }

    /**
     * Builds a full-screen focusable popup over cAdapter. Its only button, btn_colse, is routed to
     * changCoup, so closing the list always reloads prices.
     */
    private void initPopCoup() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow = layoutInflater.inflate(
                R.layout.shopping_coup_list_view, null);
        Button btn_colse = (Button) popupWindow.findViewById(R.id.btn_colse);
        btn_colse.setText(R.string.ok);
        btn_colse.setOnClickListener(onClick);
        ListView list = (ListView) popupWindow.findViewById(R.id.ListView01);

        list.setAdapter(cAdapter);
        coupPop = new PopupWindow(popupWindow);
        coupPop.setFocusable(true);
        coupPop.setOutsideTouchable(false);
        coupPop.setWidth(LayoutParams.MATCH_PARENT);
        coupPop.setHeight(LayoutParams.MATCH_PARENT);
        coupPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Writes the tapped coupon's code into souceBiz.objData, or "-1" when that entry is no longer
     * selected, then reruns INIT_DATA so the server prices the order again. showCoupUi then shows
     * the selection carried in the new reply.
     */
    void changCoup() {
        int idx;
        idx = cAdapter.getNewIdx();
        TWDataInfo cur_data = (TWDataInfo) souceBiz.objData;
        TWDataInfo old_info = (TWDataInfo) cAdapter.getItem(idx);
        if (old_info.getString("selected").equals("1")) {
            cur_data.put("code", old_info.getString("code"));
        } else {
            cur_data.put("code", "-1");
        }

        // INIT_DATA sends souceBiz.objData itself, so the code written just above travels with the
        // request.
        TWDataThread dt = TWDataThread.defaultDataThread();
        dt.runProcess(this, INIT_DATA);
        coupPop.dismiss();
    }

    /**
     * Returns pay_finish 1 under cpc_str, the same shape this screen reads back from
     * PayMoneyActivity, then closes so the caller sees RESULT_OK.
     */
    public void callBack() {
        HashMap<String, Integer> hs = new HashMap<>();
        hs.put("pay_finish", 1);
        Intent it = new Intent();
        it.putExtra("cpc_str", hs);
        setResult(RESULT_OK, it);
        finish();
    }

    /**
     * Clears the map in place, so every holder of the same map reference sees it empty afterwards.
     */
    void clearData() {
        if (souceBiz.objData != null) {
            ((TWDataInfo) souceBiz.objData).clear();
        }
    }

    /**
     * 配送时间选择器
     */
    private void initpopSendtime() {
        // Builds the delivery picker: a horizontal month list above a vertical day list. Both
        // adapters receive handler so taps come back as messages, and initdate fills them before
        // the popup shows.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow = layoutInflater.inflate(R.layout.pop_pstime, null);
        popupWindow.findViewById(R.id.iv_delv2).setOnClickListener(v -> {
            popSendtime.dismiss();
        });

        popupWindow.findViewById(R.id.check_order_send_time_delay_time_sure_tv).setOnClickListener(onClick);
        check_order_send_time_right_now_tv = popupWindow.findViewById(R.id.check_order_send_time_right_now_tv);
        check_order_send_time_right_now_tv.setOnClickListener(onClick);
        RecyclerView check_order_send_time_delay_time_month_rv = popupWindow.findViewById(R.id.check_order_send_time_delay_time_month_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        check_order_send_time_delay_time_month_rv.setLayoutManager(linearLayoutManager);
        checkOrderDelayTimeMonthAdapter = new CheckOrderDelayTimeMonthAdapter(mContext);
        check_order_send_time_delay_time_month_rv.setAdapter(checkOrderDelayTimeMonthAdapter);

        check_order_send_time_delay_time_day_rv = popupWindow.findViewById(R.id.check_order_send_time_delay_time_day_rv);
        check_order_send_time_delay_time_day_rv.setLayoutManager(new LinearLayoutManager(mContext));
        checkOrderDelayTimeDayAdapter = new CheckOrderDelayTimeDayAdapter(mContext);
        check_order_send_time_delay_time_day_rv.setAdapter(checkOrderDelayTimeDayAdapter);

        initdate();
        popSendtime = new PopupWindow(popupWindow);
        popSendtime.setFocusable(false);
        popSendtime.setOutsideTouchable(false);
        // A ColorDrawable of 0 is fully transparent, so the popup has no visible background of its
        // own.
        ColorDrawable dw = new ColorDrawable(0);
        popSendtime.setBackgroundDrawable(dw);
        popSendtime.setWidth(LayoutParams.MATCH_PARENT);
        popSendtime.setHeight(LayoutParams.MATCH_PARENT);
        popSendtime.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * The popup is built on first use and reused afterwards. Each opening also shows the tips
     * dialog on top of it.
     */
    void showSendtime() {
        if (popSendtime == null) {
            initpopSendtime();
        }
        popSendtime.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //发货时间说明弹框
        showSendTime();
    }

    /**
     * 发货时间说明提示
     */
    private void showSendTime() {
        // A new builder and dialog are made on every call. mDialog keeps only the latest one, and
        // that is the dialog the close text dismisses.
        mBuider = new AlertDialog.Builder(mContext, R.style.cycleDialog);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.check_order_delay_time_tips, null);
        TextView tips_close_tv = dialogView.findViewById(R.id.check_order_delay_time_tips_close);
        tips_close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mBuider.setView(dialogView);
        mDialog = mBuider.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled child screen leaves every choice as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GET_ADDRESS:
                    if (data != null) {
                        // The address screen returns the chosen receiver id as the cpc_str string.
                        receiverid = data.getExtras().getString("cpc_str");
                        // For workstation purchases the whole intent-driven load in initData runs
                        // again, with a new souceBiz and a new store adapter. Otherwise INIT_DATA
                        // reruns on the current map with the new receiverid.
                        if (is_oa_buy == 1) {
                            initData();
                        } else {
                            TWDataThread dt = TWDataThread.defaultDataThread();
                            dt.runProcess(this, INIT_DATA);
                        }
                    }
                    break;
                case PAY_FINISH:
                    if (data != null) {
                        HashMap<String, Serializable> map = (HashMap<String, Serializable>) data
                                .getExtras().getSerializable("cpc_str");
                        if (map != null) {

                            TWDataInfo set = new TWDataInfo();
                            // Copies the returned map into a TWDataInfo to read pay_finish as an
                            // int. Only a value of 1 forwards success through callBack; any other
                            // value keeps this screen open.
                            set.putAll(map);
                            map.clear();
                            int payFinish = set.getInt("pay_finish");
                            if (payFinish == 1) {
                                callBack();
                            }
                        }
                    }
                    break;
                case NOTE_FP:
                    if (data != null) {
                        Map<String, Object> map = (Map<String, Object>) data.getExtras().getSerializable("cpc_str");
                        // A missing or empty map changes nothing. A statue key means the user
                        // declined an invoice, which restores the note_fp text and clears
                        // invoice_id.
                        if (null == map || map.size() == 0) {
                            break;
                        }
                        if (map.containsKey("statue")) {//不要发票
                            tv_fp_note.setText(R.string.note_fp);
                            invoice_id = "";
                        } else {
                            String noteType4 = getResources().getString(R.string.note_type4);
                            String noteType3 = getResources().getString(R.string.note_type3);
                            String noteStr = getResources().getString(R.string.note_ge01);
                            // invoice_info_type "2" uses the note_type4 label and any other value
                            // uses note_type3. The note_ge01 template gets {1} replaced with that
                            // label and {2} with the dangweimingchen value.
                            if (String.valueOf(map.get("invoice_info_type")).equals("2")) {//增值发票
                                tv_fp_note.setText(noteStr.replace("{1}", noteType4)
                                        .replace("{2}",
                                                String.valueOf(map.get("dangweimingchen"))));
                            } else {//普通发票
                                tv_fp_note.setText(noteStr.replace("{1}", noteType3)
                                        .replace("{2}",
                                                String.valueOf(map.get("dangweimingchen"))));
                            }
                            invoice_id = String.valueOf(map.get("id"));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Called after yearMonthPosition changes. It highlights that month, resets the ship-now
     * button's look, loads the days in that month's start to end range, and scrolls the day list
     * to the top. If the day list comes back null, dayList becomes null while the day adapter
     * keeps its old rows.
     */
    private void setDate() {
        checkOrderDelayTimeMonthAdapter.setClickBtnColor(yearMonthPosition);
        check_order_send_time_right_now_tv.setTextColor(getResources().getColor(R.color.black));
        check_order_send_time_right_now_tv.setBackground(getResources().getDrawable(R.drawable.fillet_check_order_send_time_no_right_now));
        TWDataInfo twDataInfo = monthList.get(yearMonthPosition);
        List<TWDataInfo> datas = dataUtil.getDayOfMonthFormat(twDataInfo.getInt("year"), twDataInfo.getInt("month")
                , twDataInfo.getInt("start"), twDataInfo.getInt("end"));
        dayList = datas;
        if (datas == null) {
            return;
        }
        checkOrderDelayTimeDayAdapter.setNewData(datas, twDataInfo.getInt("month"), handler);
        check_order_send_time_delay_time_day_rv.scrollToPosition(0);
    }

    /**
     * Builds the month list from delayDayNum. A null or empty list returns early, leaving the
     * adapters and both positions unchanged. Otherwise the first month's days are preloaded and
     * both positions are reset to -1, so nothing is highlighted.
     */
    private void initdate() {
        List<TWDataInfo> months = dataUtil.getDelayDay(delayDayNum);
        monthList = months;
        if (months == null || months.size() <= 0) {
            return;
        }
        checkOrderDelayTimeMonthAdapter.setNewData(months, handler);
        TWDataInfo twDataInfo = months.get(0);
        List<TWDataInfo> days = dataUtil.getDayOfMonthFormat(twDataInfo.getInt("year"), twDataInfo.getInt("month")
                , twDataInfo.getInt("start"), twDataInfo.getInt("end"));
        dayList = days;
        if (days != null) {
            checkOrderDelayTimeDayAdapter.setNewData(days, twDataInfo.getInt("month"), handler);
        }
        dayPosition = -1;
        yearMonthPosition = -1;
    }

    /**
     * The picker adapters get this handler: what carries the tapped view's id and arg1 its
     * position. Returning false lets the Handler's own handleMessage run too, and that adds
     * nothing here.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case R.id.check_order_delay_time_adapter_tv://切换月
                    // A repeat tap on the same month is ignored. dayPosition is cleared after
                    // setDate because the old index belonged to the previous month's days.
                    if (yearMonthPosition != message.arg1) {
                        yearMonthPosition = message.arg1;
                        setDate();
                        dayPosition = -1;
                    }
                    break;
                case R.id.check_order_delay_time_day_adapter_tv://选择日期
                    if (dayPosition != message.arg1) {
                        // The days shown before any month tap come from the first month, so a day
                        // tap first adopts month 0; this keeps yearMonthPosition and dayList
                        // consistent for the confirm button.
                        if (yearMonthPosition == -1) {
                            yearMonthPosition = 0;
                            setDate();
                        }
                        dayPosition = message.arg1;
                        checkOrderDelayTimeDayAdapter.setClickBtnColor(dayPosition);
                        isDelaySendGoods = true;
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Without a cpc_str map in the intent nothing loads, and stroeadapter stays null. Otherwise it
     * reads the role and purchase flags from the extras, sets up the store list, and starts
     * INIT_DATA with the intent map as the request base.
     */
    private void initData() {

        souceBiz = new TWBiz();

        pop_position = 0;
        pre = getString(R.string.coup_hint3);//  优惠
        preRmb = getString(R.string.rmb1);  //  ￥
        Intent it = getIntent();
        HashMap<String, Serializable> it_map = (HashMap<String, Serializable>) it.getSerializableExtra("cpc_str");
        TWDataInfo comboInfo = new TWDataInfo();
        if (null != it_map) {
            comboInfo.putAll(it_map);
            channel = it.getIntExtra("channel", -1);
            share_id = it.getStringExtra("share_id");
            policy_id = it.getStringExtra("policy_id");
            is_parters = it.getIntExtra("is_parters", 0);

            isqunzhu = it.getIntExtra("isqunzhu", 0);// 是否是群主
            issalesman = it.getIntExtra("issalesman", 0);// 是否是业务员
            is_neigou_member = it.getIntExtra("is_neigou_member", 0);// 是否是内购
            activity_type = it.getIntExtra("activity_type", 0);
            isdav = it.getIntExtra("isdav", 0);// 是否是达除外
            is_oa_buy = it.getIntExtra("is_oa_buy", 0);//工作站购买
            oa_price = it.getStringExtra("oa_price");
            oa_id = it.getStringExtra("oa_id");

            stroeadapter = new StoreAdapter(CheckOrderActivity.this, is_neigou_member);
            stroe_listview.setAdapter(stroeadapter);


            // The intent carries coupon entries as plain maps; each one is wrapped in a TWDataInfo
            // so it matches the type the server replies use.
            ArrayList<HashMap<String, Serializable>> member_coupon_ids_map =
                    (ArrayList<HashMap<String, Serializable>>) comboInfo.get("member_coupon_ids");
            if (null != member_coupon_ids_map) {
                member_coupon_ids = new ArrayList<TWDataInfo>();
                for (HashMap<String, Serializable> item : member_coupon_ids_map) {
                    TWDataInfo inf = new TWDataInfo();
                    inf.putAll(item);
                    member_coupon_ids.add(inf);
                }
            }
            offset_amount = comboInfo.getString("offset_amount");
            if (comboInfo.containsKey("quantity")) {
                curQuantity = comboInfo.getString("quantity");
            }
            // An address already picked before this screen opened is kept until the first reply
            // brings its own default receiver.
            if (comboInfo.containsKey("receiverid")) {
                receiverid = comboInfo.getString("receiverid");//从地址列表选择的地址ID
            }
            ProcessParams params;
            params = new ProcessParams(INIT_DATA);
            productid_id = comboInfo.getString("productid");
            number_time_layout.setVisibility(View.VISIBLE);
            // The intent map becomes souceBiz.objData, which doProcessing extends and sends as the
            // INIT_DATA request.
            souceBiz.objData = comboInfo;
            TWDataThread dt = TWDataThread.defaultDataThread();
            dt.runProcess(this, params);
        }
    }

    /**
     * 显示对话框
     */
    private void showWCoinDialog() {
        // Does nothing until a reply has carried wdata. The dialog is created once and keeps the
        // bean it was built with.
        if (curWCoinBean == null) {
            return;
        }
        if (wCoinDialog == null) {
            wCoinDialog = new WCoinDialog(this, curWCoinBean);
            wCoinDialog.setClickListener(new WCoinDialog.ClickListenerInterface() {
                @Override
                public void doOK(int isSelected, String selectCount) {
                    wCoinDialog.dismiss();
                    // isSelected 1 restores the no-deduction state and sets wCoinMoney to "0". Any
                    // other value shows selectCount as the deduction and stores it. Both paths end
                    // in setCurMoney.
                    if (isSelected == 1) {
                        llAllTxt.setVisibility(View.VISIBLE);
                        tvWUseTxt.setVisibility(View.GONE);
                        tvUseWCoin.setText("去使用");
                        tvUseWCoin.setTextColor(getResources().getColor(R.color.font_black));
                        wCoinMoney = "0";
                    } else {
                        llAllTxt.setVisibility(View.GONE);
                        tvWUseTxt.setVisibility(View.VISIBLE);
                        tvUseWCoin.setText("-\u00A5" + selectCount);
                        tvUseWCoin.setTextColor(getResources().getColor(R.color.font_red));
                        wCoinMoney = selectCount;
                    }
                    setCurMoney();
                }
            });
        }
        wCoinDialog.show();
    }


    /**
     * 设置应付款
     */
    private void setCurMoney() {
        // Skipped while totalprice is empty, which is the case before the first INIT_DATA reply.
        // For example, amountpayable 120 with wCoinMoney 5 gives 115, and a sum_price of 130 then
        // shows a discount of 15. A zero discount hides both discount views.
        if (MyStringUtils.isNotEmpty(totalprice)) {
            if (MyMathUtils.isNotNullOrZero(wCoinMoney)) {
                totalprice = MyMathUtils.bigSubtract(amountpayable, wCoinMoney);
            } else {
                totalprice = amountpayable;
            }
            text_totalprice.setText(preRmb + totalprice);
            check_order_amonut_tv.setText(preRmb + TWTempUtil.getStringNum(totalprice + ""));
            // sum_price is a float, so it is turned into its string form (99.8 becomes "99.8")
            // before the decimal subtraction.
            String discountAmount = MyMathUtils.bigSubtract(sum_price + "", totalprice);
            if (MyMathUtils.isNotNullOrZero(discountAmount)) {
                check_order_discount_amonut_tv.setVisibility(View.VISIBLE);
                check_order_discount_amonut_tvt.setVisibility(View.VISIBLE);

                check_order_discount_amonut_tv.setText(preRmb + discountAmount);
            } else {
                check_order_discount_amonut_tv.setVisibility(View.GONE);
                check_order_discount_amonut_tvt.setVisibility(View.GONE);
                check_order_discount_amonut_tv.setText(preRmb + "0");
            }
        }

    }

    //---------------------------------------下面写监听----------------------------------------------------------------------------------------------------
    private void initListener() {
        tvUseWCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWCoinDialog();
            }
        });
        f_note_layout.setOnClickListener(onClick);
        findViewById(R.id.layout_coup).setOnClickListener(onClick);
        tv_sendtime.setOnClickListener(onClick);
        findViewById(R.id.check_order_back).setOnClickListener(onClick);
        linearlayout_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent it = new Intent(mContext, MyDeliverListActivity.class);
                it.putExtra("cpc_str", "2");
                it.putExtra("checkorder", 1);
                startActivityForResult(it, GET_ADDRESS);
            }
        });
        // Taps rejected by ClickDebounceUtil are ignored. Checks run in order: an address must
        // exist, the invoice line must no longer read the choose_please text, and a staff-purchase
        // order needs a number. Only then is a request sent.
        btn_jiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (ClickDebounceUtil.isOKClick()) {
                    if (receiverid.equals("")) {
                        Toast.makeText(mContext, R.string.titel_my_consignee_address1, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (tv_fp_note.getText().toString().equals(getResources().getString(R.string.choose_please))) {
                        Toast.makeText(mContext, getResources().getString(R.string.check_order11), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    TWDataInfo comboInfo = new TWDataInfo();
                    if (is_neigou == 1) {
                        String neigou_ = neigou_et.getText().toString().trim();
                        if (neigou_.equals("")) {
                            Toast.makeText(mContext, R.string.tui_h36, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        comboInfo.put("neigou_number", neigou_);
                    }

                    // right_now comes from the intent extras and defaults to 0. A value of 1 sends
                    // RIGHT_NOW with any chosen delivery day; any other value sends CREATE_ORDER
                    // with cart_id.
                    int right_now = getIntent().getExtras().getInt("right_now", 0);// 获取传送过来的right_now
                    comboInfo.put("install_type", install_type);
                    comboInfo.put("receiverid", receiverid);
                    comboInfo.put("memo", TWUtil.nvlString(check_memo
                            .getText().toString().trim()));
                    comboInfo.put("paymentmethodid", paymentmethodid);
                    comboInfo.put("shippingmethodid", shippingmethodid);

                    ProcessParams params;
                    if (right_now == 1) {
                        comboInfo.put("ismobile", true);
                        if (isDelaySendGoods && send_goods_day != null) {
                            comboInfo.put("delay_shipping_date", send_goods_day);
                        }
                        params = new ProcessParams(RIGHT_NOW);
                        params.Obj = comboInfo;
                        TWDataThread.defaultDataThread().runProcess(CheckOrderActivity.this,
                                params);
                    } else {
                        comboInfo.put("ismobile", true);
                        comboInfo.put("cart_id", cart_id);
                        params = new ProcessParams(CREATE_ORDER);
                        params.Obj = comboInfo;
                        TWDataThread.defaultDataThread().runProcess(CheckOrderActivity.this,
                                params);
                    }
                }
            }
        });
    }

    //---------------------------------------下面写控件----------------------------------------------------------------------------------------------------
    private void initView() {
        // initView binds every view and also creates cAdapter and dataUtil, which showCoupUi and
        // initdate need later.
        MyImmersionBarUtil.initStatusBarViewKeyboard(this, home_title_s = findViewById(R.id.home_title_s), true);

        dataUtil = new DateUtils();
        llWCoin = (LinearLayout) findViewById(R.id.llWCoin);
        llAllTxt = (LinearLayout) findViewById(R.id.llAllTxt);
        tvAllWCoin = (TextView) findViewById(R.id.tvAllWCoin);
        tvWUseTxt = (TextView) findViewById(R.id.tvWUseTxt);
        tvUseWCoin = (TextView) findViewById(R.id.tvUseWCoin);
        f_note_layout = findViewById(R.id.layout_f_note);
        tv_fp_note = (TextView) findViewById(R.id.tv_fp_note);
        tv_hyyh = (TextView) findViewById(R.id.tv_hyyh);
        linearlayout_address = (TextView) findViewById(R.id.linearlayout_address);
        check_memo = (EditText) findViewById(R.id.check_memo);
        text_totalprice = (TextView) findViewById(R.id.text_totalprice);
        tv_shop_freight = (TextView) findViewById(R.id.tv_shop_freight);

        btn_jiesuan = (TextView) findViewById(R.id.btn_jiesuan);
        textOrderConsignee = (TextView) findViewById(R.id.textOrderConsignee);
        textOrderPhone = (TextView) findViewById(R.id.textOrderPhone);
        tv_coup_amonut = (TextView) findViewById(R.id.tv_coup_amonut);

        number_time_layout = (LinearLayout) findViewById(R.id.number_time_layout);
        llSendTime = (LinearLayout) findViewById(R.id.llSendTime);
        check_order_amonut_tv = (TextView) findViewById(R.id.check_order_amonut_tv);
        tv_sale_amonut = (TextView) findViewById(R.id.tv_sale_amonut1);
        tv_sale_amonut2 = (TextView) findViewById(R.id.tv_sale_amonut2);
        tv_sale_amonut3 = (TextView) findViewById(R.id.tv_sale_amonut3);
        cAdapter = new PopChangeCoupAdapter(R.layout.item_coup_list_view, this);
        stroe_listview = (MyListView) findViewById(R.id.stroe_listview);
        tv_sendtime = findViewById(R.id.tv_sendtime);
        staff_price_ll = (LinearLayout) findViewById(R.id.staff_price_ll);
        staff_price_tv = (TextView) findViewById(R.id.staff_price_tv);
        ll_full_reduction = (LinearLayout) findViewById(R.id.ll_full_reduction);
        ll_sale_amonut1 = (LinearLayout) findViewById(R.id.ll_sale_amonut1);
        ll_sale_amonut2 = (LinearLayout) findViewById(R.id.ll_sale_amonut2);
        ll_sale_amonut3 = (LinearLayout) findViewById(R.id.ll_sale_amonut3);
        tv_sale_amonut2_w1 = (TextView) findViewById(R.id.tv_sale_amonut2_w1);
        neigou_ll = (LinearLayout) findViewById(R.id.neigou_ll);
        neigou_et = (EditText) findViewById(R.id.neigou_et);
        check_order_discount_amonut_tv = (TextView) findViewById(R.id.check_order_discount_amonut_tv);
        check_order_discount_amonut_tvt = (TextView) findViewById(R.id.check_order_discount_amonut_tvt);
    }


    /**
     * One listener serves back, the coupon popup's OK button, the coupon row, the delivery-time
     * row, the picker's ship-now and confirm buttons, and the invoice row, dispatching on the
     * clicked view's id.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.check_order_back:
                    back();
                    break;
                case R.id.btn_colse:
                    changCoup();
                    break;
                case R.id.layout_coup:
                    showPopCoup();
                    break;
                case R.id.tv_sendtime:
                    showSendtime();
                    break;
                case R.id.check_order_send_time_right_now_tv://立即发送
                    // Ship-now clears both adapters' highlights and reloads the picker through
                    // initdate. That resets both positions to -1, so a following confirm accepts
                    // without asking for a day.
                    isDelaySendGoods = false;
                    check_order_send_time_right_now_tv.setTextColor(getResources().getColor(R.color.fda300_color));
                    check_order_send_time_right_now_tv.setBackground(getResources().getDrawable(R.drawable.fillet_check_order_send_time_right_now));
                    if (monthList != null) {
                        checkOrderDelayTimeMonthAdapter.setClickBtnColor();
                    }
                    if (dayList != null) {
                        checkOrderDelayTimeDayAdapter.setClickBtnColor();
                    }
                    initdate();
                    break;
                case R.id.check_order_send_time_delay_time_sure_tv://确定
                    // Cleared first, so a confirm that fails also drops any day chosen earlier.
                    send_goods_day = null;
                    if (isDelaySendGoods) {
                        if (dayPosition != -1) {
                            // Numbers are joined without padding: a year, month 3 and day 7 become
                            // "<year>-3-7". The label shows the same values with the 年, 月 and 日
                            // characters.
                            send_goods_day = monthList.get(yearMonthPosition).getInt("year") + "-" + monthList.get(yearMonthPosition).getInt("month") + "-" + dayList.get(dayPosition).getInt("days");
                            tv_sendtime.setText(monthList.get(yearMonthPosition).getInt("year") + "年" + monthList.get(yearMonthPosition).getInt("month") + "月" + dayList.get(dayPosition).getInt("days") + "日");
                            if (popSendtime != null && popSendtime.isShowing()) {
                                popSendtime.dismiss();
                            }
                        } else {
                            Toast.makeText(mContext, R.string.check_order12, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        // A month was tapped but no day was (isDelaySendGoods is still false), so
                        // the user is asked to pick a day. Otherwise the ship-now label is set and
                        // the popup closes.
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
                case R.id.layout_f_note:
                    // Opens the invoice list with isOrder 1; the chosen invoice comes back through
                    // NOTE_FP in onActivityResult.
                    Intent it = new Intent(mContext, NoteListActivity2.class);
                    it.putExtra("isOrder", 1);
                    startActivityForResult(it, NOTE_FP);
                    break;
            }
        }
    };

}
