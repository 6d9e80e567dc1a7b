/*
 * Runs the checkout screen that previews an order, lets the user adjust it and then submits it. It
 * reads the orders passed in the launch intent, asks the server for a split order preview, and
 * shows the products, gifts, freight, discounts and payable total. Before submitting, the user can
 * choose an address, invoice, coupon, delivery date, install way and WCoin deduction. Requests go
 * through TWDataThread.runProcess with a flag: doProcessing builds and sends the request for that
 * flag, and didProcessFinish handles the result by the same flag. souceBiz.objData holds the
 * latest preview response, which coupon changes and order submission both read. The address,
 * invoice and payment screens report back through onActivityResult, keyed by request code.
 */
package com.tw.lordevo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.dialog.SelectInstallwayDialog;
import com.tw.lordevo.anew.dialog.WCoinDialog;
import com.tw.lordevo.anew.entity.EventBean;
import com.tw.lordevo.anew.entity.WCoinBean;
import com.tw.lordevo.anew.utils.ClickDebounceUtil;
import com.tw.lordevo.anew.utils.EventBusUtils;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWDict;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.control.wheelview.MyListView;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.CartCheckOrderAdapter;
import com.tw.lordevo.ui.adapter.CartCheckOrderGiftAdapter;
import com.tw.lordevo.ui.adapter.CheckOrderDelayTimeDayAdapter;
import com.tw.lordevo.ui.adapter.CheckOrderDelayTimeMonthAdapter;
import com.tw.lordevo.ui.adapter.OrderInfoGiftAdapter;
import com.tw.lordevo.ui.adapter.PopChangeCoupAdapter;
import com.tw.lordevo.ui.adapter.SendTimeAdapter;
import com.tw.lordevo.ui.adapter.SendTypeAdapter;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarCheckOrderActivity extends BaseActivity implements TWDataThread.IDataProcess {
    /**
     * INIT_DATA to TO_CAR, RIGHT_NOW and CHOOSE_YHQ are flags that doProcessing and
     * didProcessFinish switch on. PAY_FINISH, GET_ADDRESS and NOTE_FP are request codes for
     * startActivityForResult, matched in onActivityResult. PAY_FINISH is used only as a request
     * code.
     */
    private final int INIT_DATA = 4001;
    private final int CREATE_ORDER = 4002;
    private final int DELETE_CART = 4003;
    private final int INIT_CART = 4004;
    private final int TO_CAR = 4005;
    private final int PAY_FINISH = 4006;
    private final int GET_ADDRESS = 3000;
    private final int RIGHT_NOW = 1201;
    static final int CHOOSE_YHQ = 1206;
    final int NOTE_FP = 1202;
    String orderid = "";
    /**
     * Empty means no address is chosen. The submit button stops while it is empty, and INIT_DATA
     * and CREATE_ORDER send it only when set. It is filled from the first receiver of each preview
     * or from the address screen's result.
     */
    String receiverid = "";
    /**
     * Sent with INIT_DATA only when non-empty, and refreshed from the first order of every preview
     * in processData.
     */
    String shippingmethodid = "";
    /**
     * Ends up holding the summed freight of all orders as a plain number string, which is also
     * written into the selected shipping method.
     */
    String freight = "";
    String company_info_id = "";
    private final String max = "";
    /**
     * Payable amount from the latest preview, before any WCoin deduction. setCurMoney derives
     * totalprice from it, so it must stay the untouched server value.
     */
    private String amountpayable;
    String totalprice;
    private String offset_amount = "";
    private String profit;
    private String code_1;
    private int isqunzhu;
    /**
     * Number of days the delivery can be delayed, taken from delay_shipping_day. initdate passes
     * it to DateUtils.getDelayDay to build the selectable months.
     */
    private int delayDayNum;
    /**
     * Index into shippingMethodInfo for the method whose name and freight are used. initData sets
     * it to 0, and nothing shown changes it.
     */
    private int pop_position;
    /**
     * Undiscounted goods total, the sum of orig_price times quantity. Subtracting the payable
     * total from it gives the discount figure.
     */
    private float sum_price;

    TWDataInfo info_check;
    /**
     * Only objData is used. It first holds the launch info, then each preview response, and it is
     * the map that CHOOSE_YHQ resends and submit reads orders and coupons from.
     */
    TWBiz souceBiz;
    private DateUtils dataUtil;
    String pre;
    String preRmb;
    String paymentmethodid;
    TextView textOrderConsignee, textOrderPhone, linearlayout_address, tv_hyyh, text_totalprice, tv_sale_amonut2_w1;
    private TextView check_order_amonut_tv, check_order_discount_amonut_tv, check_order_discount_amonut_tvt, tv_shop_freight, tv_fp_note, tv_sendtime;
    private TextView tvUseWCoin;
    private TextView tvWUseTxt;
    EditText check_memo;
    private RecyclerView stroe_listview;
    private RecyclerView cart_check_order_gift_rv;
    TextView btn_jiesuan;
    private LinearLayout llInstall;
    private TextView tvInstallWay;
    private LinearLayout llWCoin;
    private LinearLayout llAllTxt;
    private TextView tvAllWCoin;
    private LinearLayout llSendTime;
    private LinearLayout ll_tougou_tips;
    private TextView tv_coup_amonut;
    private View home_title_s;
    LinearLayout ll_sale_amonut1;
    LinearLayout ll_sale_amonut2;
    LinearLayout ll_sale_amonut3;
    LinearLayout groupCouponLlayout;
    private LinearLayout ll_full_reduction;
    TextView tv_sale_amonut;
    TextView tv_sale_amonut2;
    TextView tv_sale_amonut3;
    private LinearLayout f_note_layout;
    MyListView gitfListView;
    PopChangeCoupAdapter cAdapter;
    OrderInfoGiftAdapter gAdapter;
    private ConstraintLayout cart_check_order_gift_cl;
    private CartCheckOrderAdapter adapter;
    private CartCheckOrderGiftAdapter giftAdapter;
    LinearLayout layout_coup;

    ArrayList<TWDataInfo> orders;
    ArrayList<TWDataInfo> timemethods;
    ArrayList<TWDataInfo> paymentMethodInfo;
    ArrayList<TWDataInfo> shippingMethodInfo;
    ArrayList<TWDataInfo> productInfo;
    ArrayList<TWDataInfo> member_coupon_ids;

    private List<TWDataInfo> monthList;
    private List<TWDataInfo> dayList;

    private PopupWindow popSendtime;
    private SendTimeAdapter st_adapter;
    private SendTypeAdapter stype_adapter;

    private String invoice_id = "";
    private String cart_id = "";
    int seckill_id;
    private int is_group_buy;

    private Context mContext;

    private CheckOrderDelayTimeMonthAdapter checkOrderDelayTimeMonthAdapter;
    private CheckOrderDelayTimeDayAdapter checkOrderDelayTimeDayAdapter;
    /**
     * -1 means no month or no day is selected. Both are reset by initdate and set by the adapters'
     * messages in handler.
     */
    private int yearMonthPosition = -1;
    private int dayPosition = -1;
    private TextView check_order_send_time_right_now_tv;
    private String send_goods_day, productid_id;

    private RecyclerView check_order_send_time_delay_time_day_rv;

    /**
     * True once a delivery day has been tapped, false after "right now" is tapped. On submit,
     * delay_shipping_date is sent only when this is true and send_goods_day is set.
     */
    private boolean isDelaySendGoods;

    private Dialog mDialog;
    private AlertDialog.Builder mBuider;

    /**
     * Amount in currency units chosen in the WCoin dialog, with "0" meaning no deduction. It is
     * multiplied by 100 into w_count on CREATE_ORDER and subtracted from amountpayable in
     * setCurMoney.
     */
    private String wCoinMoney = "0";

    /**
     * mContext must be assigned before initView, which uses it for the RecyclerView layout
     * managers. initView must run before initListener and initData, which use the views it finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.car_check_order_view);
        mContext = this;
        initView();
        initListener();
        initData();
    }

    /**
     * Builds the coupon popup on first use. Later calls re-show the same window, whose list is
     * bound to cAdapter, so it shows whatever coupons cAdapter holds at that moment.
     */
    private void showPopCoup() {
        if (coupPop == null) {
            initPopCoup();
        } else {
            coupPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }


    }

    private PopupWindow coupPop;

    /**
     * The popup's confirm button shares the screen's onClick listener, whose btn_colse case
     * applies the choice through changCoup. The window fills the screen and is focusable, and
     * outside touches do not dismiss it.
     */
    private void initPopCoup() {
        LayoutInflater inflaterDl = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflaterDl.inflate(R.layout.shopping_coup_list_view, null);
        Button button = layout.findViewById(R.id.btn_colse);
        button.setText(R.string.ok);
        button.setOnClickListener(onClick);

        ListView mList = (ListView) layout.findViewById(R.id.ListView01);
        mList.setAdapter(cAdapter);
        coupPop = new PopupWindow(layout);
        coupPop.setFocusable(true);
        coupPop.setOutsideTouchable(false);
        coupPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        coupPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        coupPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Writes the chosen coupon code into the current preview map, or "-1" when
     * cAdapter.getSelected() is not exactly 1. It then re-requests the preview with CHOOSE_YHQ,
     * which resends that same map and so recomputes the totals.
     */
    void changCoup() {
        TWDataInfo info2 = (TWDataInfo) souceBiz.objData;
        int selectNum = cAdapter.getSelected();
        if (selectNum == 1) {
            info2.put("code", cAdapter.getCode());
        } else {
            info2.put("code", "-1");
        }
        TWDataThread.defaultDataThread().runProcess(this, CHOOSE_YHQ);
        coupPop.dismiss();
    }


    /**
     * Reloads the cart with an empty request. doProcessing adds company_info_id and app_sid, and
     * didProcessFinish closes the screen if the returned cart has no products.
     */
    private void initCart() {
        TWDataInfo info = new TWDataInfo();
        TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(INIT_CART);
        params.Obj = info;
        TWDataThread.defaultDataThread().runProcess(this, params);
    }

    /**
     * Returns pay_finish = 1 inside a HashMap under "cpc_str", the same shape the PAY_FINISH case
     * reads, then closes with RESULT_OK.
     */
    public void callBack() {
        HashMap map = new HashMap();
        map.put("pay_finish", 1);
        Intent intent = new Intent();
        intent.putExtra("cpc_str", map);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            // A new address changes the shipping data, so the whole preview is re-requested with
            // INIT_DATA to refresh freight and totals.
            case GET_ADDRESS:
                if (RESULT_OK == resultCode && intent != null) {
                    //更换完地址
                    receiverid = intent.getExtras().getString("cpc_str");
                    TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                }
                break;
            case PAY_FINISH:
                if (RESULT_OK == resultCode && intent != null) {
                    //支付完毕
                    HashMap statue = (HashMap) intent.getExtras().getSerializable("cpc_str");
                    if (statue != null) {
                        TWDataInfo info = new TWDataInfo();
                        info.putAll(statue);
                        statue.clear();
                        int pay_finish = info.getInt("pay_finish");
                        if (pay_finish == 1) {
                            callBack();
                        }
                    }
                }
                break;
            case NOTE_FP:
                if (RESULT_OK == resultCode && intent != null) {
                    // 发票
                    HashMap statue = (HashMap) intent.getExtras().getSerializable("cpc_str");
                    if (statue != null && statue.size() != 0) {
                        if (statue.containsKey("statue")) {
                            tv_fp_note.setText(R.string.note_fp);
                            invoice_id = "";
                        } else {
                            String noteType4 = this.getResources().getString(R.string.note_type4);
                            String noteType3 = this.getResources().getString(R.string.note_type3);
                            String noteGe01 = this.getResources().getString(R.string.note_ge01);
                            if (String.valueOf(statue.get("invoice_info_type")).equals("2")) {
                                tv_fp_note.setText(noteGe01.replace("{1}",
                                        noteType4).replace("{2}", String.valueOf(statue.get("dangweimingchen"))));
                            } else {
                                tv_fp_note.setText(noteGe01.replace("{1}",
                                        noteType3).replace("{2}", String.valueOf(statue.get("dangweimingchen"))));
                            }
                            // Kept until submit, where a non-empty invoice_id is attached to the
                            // first order together with isinvoice.
                            invoice_id = String.valueOf(statue.get("id"));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams params) {
        if (params.Flag != INIT_CART) {
            showNewProjAlertDialog();
        }
    }


    /**
     * One listener serves the main screen, the coupon popup and the send-time popup, and it
     * dispatches on the clicked view's id.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_colse:
                    changCoup();
                    break;
                case R.id.layout_coup:
                    showPopCoup();
                    break;
                case R.id.layout_f_note:
                    Intent intent = new Intent(mContext, NoteListActivity2.class);
                    intent.putExtra("isOrder", 1);
                    startActivityForResult(intent, NOTE_FP);
                    break;

                case R.id.tv_sendtime:
                    //送货时间
                    showSendtime();
                    break;
                case R.id.check_order_send_time_right_now_tv:
                    //立即发货
                    isDelaySendGoods = false;
                    check_order_send_time_right_now_tv.setTextColor(getResources().getColor(R.color.fda300_color));
                    check_order_send_time_right_now_tv.setBackground(getResources().getDrawable(R.drawable.fillet_check_order_send_time_right_now));
                    if (monthList != null) {
                        //恢复月份颜色
                        checkOrderDelayTimeMonthAdapter.setClickBtnColor();
                    }
                    if (dayList != null) {
                        //恢复日期颜色
                        checkOrderDelayTimeDayAdapter.setClickBtnColor();
                    }
                    initdate();
                    break;
                case R.id.check_order_send_time_delay_time_sure_tv:
                    // Cleared first so that confirming "right now" after an earlier delay choice
                    // leaves no date to send.
                    send_goods_day = null;
                    if (isDelaySendGoods) {
                        if (dayPosition == -1) {
                            //还未选择日期，请先选择发货日期
                            MyToastUtils.showToast(R.string.check_order12);
                            return;
                        }
                        // The date is built without zero padding: month 3, day 7 gives "year-3-7".
                        // The label shows the same numbers joined by the year, month and day
                        // characters.
                        send_goods_day = monthList.get(yearMonthPosition).getInt("year") +
                                "-" + monthList.get(yearMonthPosition).getInt("month")
                                + "-" + dayList.get(dayPosition).getInt("days");
                        tv_sendtime.setText(monthList.get(yearMonthPosition).getInt("year") +
                                "年" + monthList.get(yearMonthPosition).getInt("month") + "月"
                                + dayList.get(dayPosition).getInt("days") + "日");
                        if (popSendtime != null && popSendtime.isShowing()) {
                            popSendtime.dismiss();
                        }
                    } else {
                        // A month is picked but no day yet, so the choice is incomplete even
                        // though "right now" is the current mode.
                        if (yearMonthPosition != -1 && dayPosition == -1) {
                            //还未选择日期，请先选择发货日期
                            MyToastUtils.showToast(R.string.check_order12);
                            return;
                        }
                        //立即发货
                        tv_sendtime.setText(getResources().getString(R.string.check_order5));
                        if (popSendtime != null && popSendtime.isShowing()) {
                            popSendtime.dismiss();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
        // Every flag except DELETE_CART closes the loading dialog. If there is an error, the toast
        // is the only handling and the flag's result is skipped.
        if (params.Flag != DELETE_CART) {
            dismissNewProjAlertDialog();
        }

        if (err != null) {

            showErrorToast(this, err);
            return;
        }

        TWDataInfo info = new TWDataInfo();
        switch (params.Flag) {
            case INIT_DATA:
                info = (TWDataInfo) params.Obj;
                processData(info);
                break;
            case CREATE_ORDER:
                info = (TWDataInfo) params.Obj;
                // After the order is created, the pay screen receives the server's joined order
                // sns, ids and amountpayable together with this screen's profit. This screen
                // finishes right after launching it.
                EventBusUtils.postEvent(new EventBean(2));

                Intent myIntent = new Intent(mContext, PayMoneyActivity.class);

                HashMap cpc_str = new HashMap();
                cpc_str.put("sn", info.getString("order_sns"));
                cpc_str.put("orderid", info.getString("order_ids"));
                cpc_str.put("price", info.getString("amountpayable"));
                cpc_str.put("profit", profit);

                myIntent.putExtra("cpc_str", cpc_str);
                startActivityForResult(myIntent, PAY_FINISH);

                CarCheckOrderActivity.this.finish();
                break;
            case DELETE_CART:
                initCart();
                break;
            case RIGHT_NOW:
                info = (TWDataInfo) params.Obj;
                String is_success = info.getString("success");
                // Only success "2" moves on to payment. Here the price comes from the local
                // totalprice, because this response carries sn and orderid.
                if (is_success.equals("2")) {
                    Intent myIntent1 = new Intent(mContext, PayMoneyActivity.class);
                    HashMap cpc_str1 = new HashMap();
                    cpc_str1.put("sn", info.getString("sn"));
                    cpc_str1.put("orderid", info.getString("orderid"));
                    cpc_str1.put("price", totalprice);
                    cpc_str1.put("profit", profit);

                    myIntent1.putExtra("cpc_str", cpc_str1);
                    startActivityForResult(myIntent1, PAY_FINISH);
                    CarCheckOrderActivity.this.finish();
                }
                break;
            case INIT_CART:
                info = (TWDataInfo) params.Obj;
                // An empty or missing "datas" list closes the screen, since there is nothing left
                // to check out.
                productInfo = (ArrayList) info.get("datas");
                if (productInfo == null || productInfo.size() <= 0) {
                    CarCheckOrderActivity.this.finish();
                } else {
                    adapter.setNewDatas(productInfo, is_group_buy);
                }
                break;
            case CHOOSE_YHQ:
                info = (TWDataInfo) params.Obj;
                processData(info);
                break;
        }
    }

    /**
     * Gathers the gift_products of every product into one list for the gift panel. The panel is
     * made visible only when at least one gift exists, and it is never hidden here.
     */
    private void setGift(ArrayList<TWDataInfo> products) {
        List<TWDataInfo> giftList = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            TWDataInfo product = products.get(i);
            boolean isHave;
            isHave = product.containsKey("gift_products");
            if (isHave) {
                ArrayList gift_products = (ArrayList) product.get("gift_products");
                if (gift_products != null) {
                    giftList.addAll(gift_products);
                }
            }
        }
        if (giftList.size() > 0) {
            cart_check_order_gift_cl.setVisibility(View.VISIBLE);
            giftAdapter.setNewDatas(giftList);
        }
    }

    private void processData(TWDataInfo info) {
        if (info != null) {
            // This local shadows the orders field, so the launch orders that INIT_DATA resends
            // stay as they came in the intent.
            ArrayList<TWDataInfo> orders;
            // A value of 1 shows the install-way row, and it also makes submit refuse to proceed
            // until an install way is picked.
            int detailNum = info.getInt("install_method_need");
            install_method_need = detailNum;
            if (detailNum == 1) {
                llInstall.setVisibility(View.VISIBLE);
            } else {
                llInstall.setVisibility(View.GONE);
            }
            // A nondeferred value of 0 means the order may be delayed, so the delivery-time row is
            // shown. Any other value hides it.
            if (info.getInt("nondeferred") == 0) {
                llSendTime.setVisibility(View.VISIBLE);
            } else {
                llSendTime.setVisibility(View.GONE);
            }
            String wdata = info.getString("wdata");
            // The WCoin row appears only when wdata parses and the member's count is at least 100
            // by MyMathUtils.bigCompareTo. Otherwise curWCoinBean may still be set while the row
            // stays hidden.
            if (MyStringUtils.isNotEmpty(wdata)) {
                Gson gson = new Gson();
                WCoinBean wCoinBean = gson.fromJson(wdata, WCoinBean.class);
                curWCoinBean = wCoinBean;
                if (curWCoinBean != null) {
                    if (MyMathUtils.bigCompareTo(curWCoinBean.getMemberBeansCount(), "100", 2) >= 0) {
                        llWCoin.setVisibility(View.VISIBLE);
                        llAllTxt.setVisibility(View.VISIBLE);
                        tvWUseTxt.setVisibility(View.GONE);
                        tvAllWCoin.setText("共" + curWCoinBean.getMemberBeansCount() + "个");
                    }
                }
            }

            orderid = info.getString("orderid");
            //送货时间
            delayDayNum = info.getInt("delay_shipping_day");
            // From here on, coupon changes and submit read this latest response, including its
            // orders and coupons.
            souceBiz.objData = info;
            amountpayable = info.getString("amountpayable");
            totalprice = info.getString("amountpayable");
            text_totalprice.setText(preRmb + totalprice);
            TWDataInfo consignee = new TWDataInfo();
            // The first receiver is the default address. If the list is empty, consignee stays
            // empty and the address fields and receiverid keep their earlier values.
            if (info.get("receivers") != null && !((ArrayList) info.get("receivers")).isEmpty()) {
                consignee = (TWDataInfo) ((ArrayList) info.get("receivers")).get(0);
            }
            ArrayList products;
            // The products of every order are flattened into productInfo for the product list and
            // the gift scan.
            orders = (ArrayList) info.get("orders");
            productInfo = new ArrayList<TWDataInfo>();
            if (orders != null) {
                for (int i = 0; i < orders.size(); i++) {
                    products = (ArrayList) orders.get(i).get("products");
                    if (products != null && products.size() > 0) {
                        productInfo.addAll(products);
                    }
                }
            }
            // The first order alone supplies the payment and shipping methods, the istaogou tip
            // flag, the payment method id and profit.
            TWDataInfo goods = (TWDataInfo) orders.get(0);
            if (productInfo != null) {
                adapter.setNewDatas(productInfo, is_group_buy);
                if (is_group_buy == 1) {
                    setGift(productInfo);
                }
            } else {
                adapter.setNewDatas(new ArrayList<>(), is_group_buy);
            }
            if (goods.getInt("istaogou") == 1) {
                ll_tougou_tips.setVisibility(View.VISIBLE);
            } else {
                ll_tougou_tips.setVisibility(View.GONE);
            }

            paymentMethodInfo = (ArrayList<TWDataInfo>) goods.get("paymentmethods");
            shippingMethodInfo = (ArrayList<TWDataInfo>) goods.get("shippingmethods");
            if (consignee.size() != 0) {
                textOrderConsignee.setText(consignee.getString("consignee"));
                textOrderPhone.setText(consignee.getString("phone"));
                linearlayout_address.setText(consignee.getString("area_name") + consignee.getString("address"));
                receiverid = consignee.getString("id");
            }

            paymentmethodid = goods.getString("paymentmethodid");

            if (shippingMethodInfo != null && shippingMethodInfo.size() > 0) {
                // Freight is summed over all orders, and blank values count as 0. For example,
                // "12.5", "" and "3" give 15.5.
                float availableNormalFreight = 0;
                if (orders != null) {
                    for (int i = 0; i < orders.size(); i++) {
                        TWDataInfo order = orders.get(i);
                        String tempFreight = order.getString("freight");
                        if (tempFreight == null || tempFreight.equals("")) {
                        } else {
                            availableNormalFreight += Float.parseFloat(tempFreight);
                        }
                    }
                }
                if (availableNormalFreight > 0) {
                    // The name-plus-amount label built here is replaced at the end of this block
                    // by the bare summed number.
                    freight = shippingMethodInfo.get(pop_position).getString("name") + " " + this.getResources().getString(R.string.txt_rmb) + availableNormalFreight;
                } else {
                    freight = shippingMethodInfo.get(pop_position).getString("name") + " " + this.getResources().getString(R.string.car_send_money_no);
                }
                float tempFreight = 0;
                if (orders != null) {
                    for (int i = 0; i < orders.size(); i++) {
                        TWDataInfo order = orders.get(i);
                        String getFreight = order.getString("freight");
                        if (getFreight != null && !getFreight.equals("")) {
                            tempFreight += Float.parseFloat(getFreight);
                        }
                    }
                }
                tv_shop_freight.setText(this.getResources().getString(R.string.rmb)
                        + TWTempUtil.getStringNum("" + tempFreight));
                freight = tempFreight + "";
                // The summed freight is stored on the shipping method at pop_position, which is
                // the entry inside this preview's first order.
                shippingMethodInfo.get(pop_position).put("freight", freight);
            }
            shippingmethodid = goods.getString("shippingmethodid");

            if (orders != null) {
                // Each discount type is summed across all orders, and blank fields add 0.
                float groupCouponPrice = 0;
                float HonorDiscountPrice = 0;
                float partnerDiscountPrice = 0;
                float couponDiscountPrice = 0;
                float fullReductionPrice = 0;
                for (int i = 0; i < orders.size(); i++) {
                    TWDataInfo goodsTwDataInfo = orders.get(i);

                    //总的荣誉折扣
                    String honor_discount = goodsTwDataInfo.getString("honor_discount");
                    //总的合伙人折扣
                    String partner_discount = goodsTwDataInfo.getString("partner_discount");
                    String couponDiscount = goodsTwDataInfo.getString("coupondiscount");

                    String groupCoupon = goodsTwDataInfo.getString("zuhe_coupon_discount_price");

                    String fullReduction = goodsTwDataInfo.getString("fullreductiondiscount");

                    fullReductionPrice = fullReductionPrice + (fullReduction.equals("") ? 0 : Float.parseFloat(fullReduction));

                    HonorDiscountPrice = HonorDiscountPrice + (honor_discount.equals("") ? 0 : Float.parseFloat(honor_discount));
                    partnerDiscountPrice = partnerDiscountPrice + (partner_discount.equals("") ? 0 : Float.parseFloat(partner_discount));
                    couponDiscountPrice = couponDiscountPrice + (couponDiscount.equals("") ? 0 : Float.parseFloat(couponDiscount));
                    groupCouponPrice = groupCouponPrice + (groupCoupon.equals("") ? 0 : Float.parseFloat(groupCoupon));
                }
                // Rows for amounts under 0.01 are hidden, so float leftovers such as 0.004 do not
                // show as a discount.
                if (groupCouponPrice < 0.01F) {
                    groupCouponLlayout.setVisibility(View.GONE);
                } else {
                    groupCouponLlayout.setVisibility(View.VISIBLE);
                    TextView textColor = groupCouponLlayout.findViewById(R.id.tv_group_coupon);
                    textColor.setText("- " + preRmb + TWTempUtil.getStringNumDelete0("" + groupCouponPrice));
                }

                // Unlike the other discounts, full reduction is shown for any amount above 0 and
                // is printed without getStringNumDelete0.
                if (fullReductionPrice > 0) {
                    ll_full_reduction.setVisibility(View.VISIBLE);
                    TextView textColor = ll_full_reduction.findViewById(R.id.tv_full_reduction);
                    textColor.setText("-" + preRmb + fullReductionPrice);
                } else {
                    ll_full_reduction.setVisibility(View.GONE);
                }

                if (HonorDiscountPrice < 0.01F) {
                    //不显示荣誉折扣
                    ll_sale_amonut1.setVisibility(View.GONE);
                } else {
                    ll_sale_amonut1.setVisibility(View.VISIBLE);
                    tv_sale_amonut.setText("- " + preRmb + TWTempUtil.getStringNumDelete0("" + HonorDiscountPrice));
                }

                if (partnerDiscountPrice < 0.01F) {
                    //不显示合伙人折扣
                    ll_sale_amonut2.setVisibility(View.GONE);
                } else {
                    ll_sale_amonut2.setVisibility(View.VISIBLE);
                    tv_sale_amonut2.setText("- " + preRmb + TWTempUtil.getStringNumDelete0("" + partnerDiscountPrice));
                    // The note under the partner discount depends on the first order's
                    // is_afersale. When it is not 1, characters 6 through 11 of check_order_count7
                    // are colored red, so that string must be at least 12 characters long.
                    int is_afersale = ((TWDataInfo) orders.get(0)).getInt("is_afersale");
                    if (is_afersale == 1) {
                        tv_sale_amonut2_w1.setText(getResources().getString(R.string.after_service27));
                    } else {
                        String str = getResources().getString(R.string.check_order_count7);
                        SpannableString sp = new SpannableString(str);
                        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_sale_amonut2_w1.setText(sp);
                    }
                }

                if (couponDiscountPrice < 0.01F) {
                    //不显示优惠券抵扣
                    ll_sale_amonut3.setVisibility(View.GONE);
                } else {
                    ll_sale_amonut3.setVisibility(View.VISIBLE);
                    tv_sale_amonut3.setText("- " + preRmb + TWTempUtil.getStringNumDelete0("" + couponDiscountPrice));
                }
            }

            totalprice = info.getString("amountpayable");
            text_totalprice.setText(preRmb + totalprice);
            sum_price = 0;
            // Undiscounted total, for example 49.9 × 2 plus 10 × 1 = 109.8. Every product must
            // carry numeric orig_price and quantity strings, or parsing throws.
            for (int i = 0; i < productInfo.size(); i++) {
                float price12 = Float.parseFloat(productInfo.get(i).getString("orig_price"));
                int quantity1 = Integer.parseInt(productInfo.get(i).getString("quantity"));
                sum_price = sum_price + (price12 * quantity1);
            }
            check_order_amonut_tv.setText(preRmb + TWTempUtil.getStringNum("" + totalprice));
            // The discount is the undiscounted total minus the payable amount. The float sum goes
            // through BigDecimal, so it can carry float rounding digits until setCurMoney
            // recomputes it just below.
            String DiscountAmount=new BigDecimal(sum_price).subtract(new BigDecimal(totalprice+"")).toString();
            if (!TWTempUtil.isNullOrZero(DiscountAmount)) {
                check_order_discount_amonut_tv.setVisibility(View.VISIBLE);
                check_order_discount_amonut_tvt.setVisibility(View.VISIBLE);
                check_order_discount_amonut_tv.setText(this.getResources().getString(R.string.rmb) + TWTempUtil.getStringNumDelete0(DiscountAmount));
            }

            // profit falls back to "0" through nvlString and is later handed to the pay screen.
            profit = TWTempUtil.nvlString(goods.getString("profit") , "0");
            // Reapplies any WCoin deduction already chosen to the freshly loaded amountpayable.
            setCurMoney();
        }
    }

    private WCoinBean curWCoinBean;

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        TWException err = null;
        TWDataInfo info;
        switch (params.Flag) {
            case INIT_DATA:
                try {
                    info = new TWDataInfo();
                    ArrayList<TWDataInfo> orderList = new ArrayList<TWDataInfo>();
                    TWDataInfo sub = new TWDataInfo();
                    // Builds a single sub-order whose products are all the launch orders. Only the
                    // first order is given install_type 0, and an empty code is sent.
                    if (!shippingmethodid.equals("")) {
                        sub.put("shippingmethodid", shippingmethodid);
                    }
                    orders.get(0).put("install_type", 0);
                    sub.put("products", orders);
                    orderList.add(sub);

                    info.put("orders", orderList);
                    if (!receiverid.equals("")) {
                        info.put("receiverid", receiverid);
                    }

                    info.put("cart_id", cart_id);
                    info.put("order_build_mode", 1);
                    info.put("code", "");
                    // seckill_id is sent only when non-zero. It is also added on submit under the
                    // same rule.
                    if (seckill_id != 0) {
                        info.put("seckill_id", seckill_id);
                    }
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("/m/member/order/split_info.jhtml", info);
                } catch (TWException e) {
                    err = e;
                }
                break;
            case CREATE_ORDER:
                try {
                    info = (TWDataInfo) params.Obj;
                    if (!receiverid.equals("")) {
                        info.put("receiverid", receiverid);
                    }
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // w_count is the deduction times 100, so "1.5" is sent as 150.
                    if (MyMathUtils.isNotNullOrZero(wCoinMoney)) {
                        info.put("w_count",MyMathUtils.bigMultiply(wCoinMoney,"100"));
                    }
                    // installway -1 sends no install_method. A value of 1 sends one fixed label,
                    // and any other chosen value sends the other.
                    if(installway >= 0){
                        if(installway == 1){
                            info.put("install_method","叠放安装");
                        }else{
                            info.put("install_method","非叠放");
                        }
                    }
                    params.Obj = getService().getData("/m/member/order/split_create.jhtml", info);
                } catch (TWException e) {
                    err = e;
                }
                break;
            case DELETE_CART:
                try {
                    // The endpoint comes from TWDict.deleteCart. The request map is the caller's
                    // params.Obj, with company_info_id and app_sid added.
                    TWBiz biz = TWDict.deleteCart();
                    info = new TWDataInfo();
                    info = (TWDataInfo) params.Obj;
                    info.put("company_info_id", company_info_id);
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData(biz.Method, info);
                } catch (TWException e) {
                    err = e;
                }
                break;
            case INIT_CART:
                try {
                    TWBiz biz = TWDict.getInfoCart();
                    info = new TWDataInfo();
                    info = (TWDataInfo) params.Obj;
                    info.put("company_info_id", company_info_id);
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData(biz.Method, info);

                } catch (TWException e) {
                    err = e;
                }
                break;
            case CHOOSE_YHQ:
                try {
                    // The resent map is the current preview. Its code is first set to "-1" and
                    // then replaced by cAdapter.getCode().
                    TWDataInfo mInfo = (TWDataInfo) souceBiz.objData;
                    mInfo.put("order_build_mode", 1);
                    mInfo.put("code", "-1");
                    int position = cAdapter.getNewIdx();
                    TWDataInfo itemInfo = (TWDataInfo) cAdapter.getItem(position);
                    mInfo.put("code", cAdapter.getCode());
                    mInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("/m/member/order/split_info.jhtml", mInfo);
                } catch (TWException e) {
                    err = e;
                }
                break;
        }
        return err;
    }

    /**
     * Builds the delivery-date popup with a horizontal month list and a vertical day list. Both
     * adapters report taps through handler. initdate fills the lists before the window is shown.
     */
    private void initpopSendtime() {
        LayoutInflater inflaterDl = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflaterDl.inflate(R.layout.pop_pstime, null);
        layout.findViewById(R.id.iv_delv2).setOnClickListener(v -> popSendtime.dismiss());
        layout.findViewById(R.id.check_order_send_time_delay_time_sure_tv).setOnClickListener(onClick);
        check_order_send_time_right_now_tv = (TextView) layout.findViewById(R.id.check_order_send_time_right_now_tv);
        check_order_send_time_right_now_tv.setOnClickListener(onClick);
        RecyclerView check_order_send_time_delay_time_month_rv = (RecyclerView) layout.findViewById(R.id.check_order_send_time_delay_time_month_rv);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        check_order_send_time_delay_time_month_rv.setLayoutManager(manager);
        checkOrderDelayTimeMonthAdapter = new CheckOrderDelayTimeMonthAdapter(mContext);
        check_order_send_time_delay_time_month_rv.setAdapter(checkOrderDelayTimeMonthAdapter);
        check_order_send_time_delay_time_day_rv = (RecyclerView) layout.findViewById(R.id.check_order_send_time_delay_time_day_rv);
        check_order_send_time_delay_time_day_rv.setLayoutManager(new LinearLayoutManager(mContext));
        checkOrderDelayTimeDayAdapter = new CheckOrderDelayTimeDayAdapter(mContext);
        check_order_send_time_delay_time_day_rv.setAdapter(checkOrderDelayTimeDayAdapter);
        initdate();
        popSendtime = new PopupWindow(layout);
        // The window is not focusable, has a transparent background and fills the screen. Only the
        // close icon or the confirm button dismisses it.
        popSendtime.setFocusable(false);
        popSendtime.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popSendtime.setBackgroundDrawable(dw);
        popSendtime.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popSendtime.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popSendtime.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    //展示提示的dialog
    private void showSendTime() {
        mBuider = new AlertDialog.Builder(mContext, R.style.cycleDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.check_order_delay_time_tips, null);
        TextView check_order_delay_time_tips_close = view.findViewById(R.id.check_order_delay_time_tips_close);
        check_order_delay_time_tips_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mBuider.setView(view);
        mDialog = mBuider.show();
    }

    /**
     * Creates the popup on first use and shows the tips dialog on every call, so the tips appear
     * each time delivery time is opened.
     */
    void showSendtime() {
        if (popSendtime == null) {
            initpopSendtime();
        }
        popSendtime.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //展示提示
        showSendTime();
    }


    /**
     * Index 0, used both as the month shown by default and as the day-list scroll position.
     */
    final static int where_say = 0;

    // Marks the selected month and shows its selectable days
    private void setDate() {
        // Selecting a month removes the "right now" highlight. The month's days come from
        // DateUtils, bounded by that month entry's start and end, and the day list scrolls back to
        // the top.
        TWDataInfo Month = monthList.get(yearMonthPosition);
        checkOrderDelayTimeMonthAdapter.setClickBtnColor(yearMonthPosition);
        check_order_send_time_right_now_tv.setTextColor(getResources().getColor(R.color.black));
        check_order_send_time_right_now_tv.setBackground(getResources().getDrawable(R.drawable.fillet_check_order_send_time_no_right_now));
        List<TWDataInfo> Day = dataUtil.getDayOfMonthFormat(Month.getInt("year"),
                Month.getInt("month"),
                Month.getInt("start"),
                Month.getInt("end"));
        dayList = Day;
        if (dayList != null) {
            checkOrderDelayTimeDayAdapter.setNewData(Day, Month.getInt("month"), handler);
            check_order_send_time_delay_time_day_rv.scrollToPosition(where_say);
        }
    }


    private void initdate() {
        // Shows the days of the first month but leaves both positions at -1, so nothing is
        // selected yet. If DateUtils returns no months, the lists and positions are left as they
        // were.
        List<TWDataInfo> Month = dataUtil.getDelayDay(delayDayNum);
        monthList = Month;
        if (monthList != null && monthList.size() > 0) {
            checkOrderDelayTimeMonthAdapter.setNewData(Month, handler);
            //根据月份，展示对应的天数
            TWDataInfo Month1 = monthList.get(where_say);
            List<TWDataInfo> Day = dataUtil.getDayOfMonthFormat(Month1.getInt("year"),
                    Month1.getInt("month"),
                    Month1.getInt("start"),
                    Month1.getInt("end"));
            dayList = Day;
            if (dayList != null) {
                checkOrderDelayTimeDayAdapter.setNewData(Day, Month1.getInt("month"), handler);
            }
            dayPosition = -1;
            yearMonthPosition = -1;
        }
    }

    private void initData() {
        preRmb = getString(R.string.rmb1);
        pop_position = 0;
        pre = getString(R.string.coup_hint3);
        souceBiz = new TWBiz();
        // Without a cpc_str extra, no request is made and the screen stays empty.
        HashMap cpc_str = (HashMap) getIntent().getSerializableExtra("cpc_str");
        pop_position = 0;
        if (cpc_str != null) {
            info_check = new TWDataInfo();
            info_check.putAll(cpc_str);
            isqunzhu = info_check.getInt("isqunzhu");
            offset_amount = info_check.getString("offset_amount");
            seckill_id = info_check.getInt("seckill_id");
            is_group_buy = info_check.getInt("is_group_buy");
            orders = new ArrayList<TWDataInfo>();
            TWDataThread.ProcessParams params;
            // When orders are present, each order map is copied into a TWDataInfo. cart_id ends up
            // as the last order's value, and INIT_DATA then requests the preview.
            if (info_check.containsKey("orders")) {
                ArrayList<HashMap<String, String>> order_map = (ArrayList<HashMap<String, String>>) info_check.get("orders");
                for (int i = 0; i < order_map.size(); i++) {
                    TWDataInfo orderTemp = new TWDataInfo();
                    orderTemp.putAll(order_map.get(i));
                    orders.add(orderTemp);
                    cart_id = orderTemp.getString("cart_id");
                }
                params = new TWDataThread.ProcessParams(INIT_DATA);
            } else {
                params = new TWDataThread.ProcessParams(TO_CAR);
                productid_id = info_check.getString("productid");
            }
            // The launch info is stored as objData before the first request, so objData is never
            // null once loading starts.
            souceBiz.objData = info_check;
            TWDataThread.defaultDataThread().runProcess(this, params);
        }
    }

    /**
     * msg.what is the tapped view id and msg.arg1 its position. Returning false leaves the message
     * unconsumed.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.check_order_delay_time_adapter_tv:
                    //选择月份，展示该月的天
                    if (yearMonthPosition != msg.arg1) {
                        // Tapping a new month redraws its days, then clears the day choice,
                        // because the old index belongs to another month.
                        yearMonthPosition = msg.arg1;
                        setDate();
                        dayPosition = -1;
                    }
                    break;
                case R.id.check_order_delay_time_day_adapter_tv:
                    if (dayPosition != msg.arg1) {
                        // A day tapped before any month is chosen belongs to the first month that
                        // initdate displayed, so position 0 is selected to match it.
                        if (yearMonthPosition == -1) {
                            yearMonthPosition = 0;
                            setDate();
                        }
                        dayPosition = msg.arg1;
                        checkOrderDelayTimeDayAdapter.setClickBtnColor(dayPosition);
                        // A selected day switches the mode to delayed delivery, which the confirm
                        // button checks.
                        isDelaySendGoods = true;
                    }
                    break;
            }
            return false;
        }
    });

    private void initListener() {
        llInstall.setOnClickListener(view -> showSelectInstallwayDialog());
        tvUseWCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWCoinDialog();
            }
        });

        findViewById(R.id.cart_check_order_back).setOnClickListener(view -> finish());
        f_note_layout.setOnClickListener(onClick);
        tv_sendtime.setOnClickListener(onClick);

        linearlayout_address.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The address list opened with checkorder 1 returns the chosen receiver id under
                // "cpc_str" to the GET_ADDRESS case.
                Intent myIntent = new Intent(mContext, MyDeliverListActivity.class);
                myIntent.putExtra("cpc_str", "2");
                myIntent.putExtra("checkorder", 1);
                startActivityForResult(myIntent, GET_ADDRESS);
            }
        });

        btn_jiesuan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in order: debounce, address chosen, invoice label not still the
                // "please choose" text, then install way when the preview requires one.
                if(!ClickDebounceUtil.isOKClick()){
                    return;
                }
                if (receiverid.equals("")) {
                    MyToastUtils.showToast(R.string.titel_my_consignee_address1);
                    return;
                }
                if (tv_fp_note.getText().toString().equals(CarCheckOrderActivity.this.getResources().getString(R.string.choose_please))) {
                    MyToastUtils.showToast(R.string.check_order11);
                    return;
                }

                if(install_method_need == 1 && installway < 0){
                    MyToastUtils.showToastView("请选择机器的安装方式哦~");
                    return;
                }

                EventBusUtils.postEvent(new EventBean(2));
                Bundle bundle = getIntent().getExtras();
                // The right_now extra from the launch intent, 0 by default, selects the path. Only
                // 1 takes the immediate RIGHT_NOW request, and every other value builds a full
                // CREATE_ORDER.
                int right_now = bundle.getInt("right_now", 0);
                TWDataInfo info = new TWDataInfo();
                info.put("receiverid", receiverid);
                info.put("ismobile", true);
                if (member_coupon_ids != null && member_coupon_ids.size() != 0) {
                    info.put("member_coupon_ids", member_coupon_ids);
                }
                if (right_now != 1) {
                    info.put("cart_id", cart_id);
                    //下单并支付
                    ArrayList<TWDataInfo> jsonArray = new ArrayList<TWDataInfo>();
                    // Orders, coupons and the first order all come from the latest preview map, so
                    // edits made to goods here go out with the request.
                    TWDataInfo m = (TWDataInfo) souceBiz.objData;
                    info.put("order_build_mode", 1);
                    ArrayList<TWDataInfo> order = (ArrayList<TWDataInfo>) ((TWDataInfo) souceBiz.objData).get("orders");
                    TWDataInfo goods = order.get(0);
                    ArrayList<TWDataInfo> coupon = (ArrayList<TWDataInfo>) goods.get("coupons");
                    String tempCode = "";
                    String tempZuheCode = "";
                    for (TWDataInfo gitem : order){
                        // The first non-empty zuhe_code among the orders is sent, and later
                        // orders' codes are ignored.
                        if (!TextUtils.isEmpty(gitem.getString("zuhe_code"))) {
                            tempZuheCode = gitem.getString("zuhe_code");
                            break;
                        }
                    }
                    // The coupon code is copied onto every order holding a coupon marked selected
                    // "1", and only when the adapter has a selection. Otherwise the orders and
                    // tempCode get "-1", no coupon.
                    if (coupon != null && coupon.size() > 0) {
                        // cAdapter is refilled with the first order's coupons, so getNewIdx,
                        // getItem and getSelected below read this list.
                        cAdapter.setInfo(coupon);
                        int position = cAdapter.getNewIdx();
                        TWDataInfo itemInfo = (TWDataInfo) cAdapter.getItem(position);
                        ArrayList<TWDataInfo> orders = (ArrayList<TWDataInfo>) m.get("orders");
                        for (int i = 0; i < orders.size(); i++) {
                            TWDataInfo objtemp = (TWDataInfo) orders.get(i);
                            ArrayList<TWDataInfo> coupon1 = (ArrayList<TWDataInfo>) objtemp.get("coupons");
                            // Every order's coupons list is iterated, so each order in the preview
                            // is expected to carry one.
                            for (int j = 0; j < coupon1.size(); j++) {
                                TWDataInfo coupons = coupon1.get(j);
                                if (cAdapter.getSelected() > 0) {
                                    String selected = coupons.getString("selected");
                                    if (selected.equals("1")) {
                                        tempCode = itemInfo.getString("code");
                                        objtemp.setString("code", tempCode);
                                    }
                                } else {
                                    objtemp.setString("code", "-1");
                                    tempCode = "-1";
                                }
                            }
                        }
                    }
                    if(isDelaySendGoods && send_goods_day != null){
                        //说明选择了某一天发货
                        info.put("delay_shipping_date",send_goods_day);
                    }
                    if (!invoice_id.equals("")) {
                        // The invoice is attached to the first order only.
                        goods.put("invoice_id", invoice_id);
                        goods.put("isinvoice",true);
                    }
                    if (seckill_id!=0){
                        info.put("seckill_id",seckill_id);
                    }

                    info.put("orders", order);

                    // install_type is read from the first order. INIT_DATA set it to 0 on the
                    // launch order it sent.
                    info.put("install_type",goods.getString("install_type"));
                    info.put("code", tempCode);
                    info.put("zuhe_code",tempZuheCode);

                    TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(CREATE_ORDER);
                    params.Obj = info;
                    TWDataThread.defaultDataThread().runProcess(CarCheckOrderActivity.this, params);
                } else {
                    // The immediate path sends only the receiver, the ismobile flag, any coupon
                    // ids and the preview's payment method id.
                    info.put("paymentmethodid", paymentmethodid);
                    TWDataThread.ProcessParams params;
                    params = new TWDataThread.ProcessParams(RIGHT_NOW);
                    params.Obj = info;
                    TWDataThread.defaultDataThread().runProcess(CarCheckOrderActivity.this, params);
                }
            }
        });
    }

    private void initView() {
        home_title_s = this.findViewById(R.id.home_title_s);
        // Status bar padding is applied to the title view before anything else is set up.
        MyImmersionBarUtil.initStatusBarViewKeyboard(this, home_title_s, true);
        dataUtil = new DateUtils();
        llInstall = (LinearLayout) findViewById(R.id.llInstall);
        tvInstallWay = (TextView) findViewById(R.id.tvInstallWay);
        llWCoin = (LinearLayout) findViewById(R.id.llWCoin);
        llAllTxt = (LinearLayout) findViewById(R.id.llAllTxt);
        tvAllWCoin = (TextView) findViewById(R.id.tvAllWCoin);
        tvWUseTxt = (TextView) findViewById(R.id.tvWUseTxt);
        tvUseWCoin = (TextView) findViewById(R.id.tvUseWCoin);
        llSendTime = (LinearLayout) findViewById(R.id.llSendTime);
        ll_tougou_tips = (LinearLayout) findViewById(R.id.ll_tougou_tips);
        f_note_layout = (LinearLayout) findViewById(R.id.layout_f_note);
        tv_fp_note = (TextView) findViewById(R.id.tv_fp_note);
        tv_hyyh = (TextView) findViewById(R.id.tv_hyyh);
        linearlayout_address = (TextView) findViewById(R.id.linearlayout_address);
        layout_coup = (LinearLayout) findViewById(R.id.layout_coup);
        check_memo = (EditText) findViewById(R.id.check_memo);
        text_totalprice = (TextView) findViewById(R.id.text_totalprice);
        btn_jiesuan = (TextView) findViewById(R.id.btn_jiesuan);
        textOrderConsignee = (TextView) findViewById(R.id.textOrderConsignee);
        textOrderPhone = (TextView) findViewById(R.id.textOrderPhone);
        tv_coup_amonut = (TextView) findViewById(R.id.tv_coup_amonut);
        tv_sale_amonut = (TextView) findViewById(R.id.tv_sale_amonut1);
        tv_sale_amonut2 = (TextView) findViewById(R.id.tv_sale_amonut2);
        tv_sale_amonut3 = (TextView) findViewById(R.id.tv_sale_amonut3);
        gitfListView = (MyListView) findViewById(R.id.ListView01);
        // The coupon and gift adapters are created here once. The coupon popup and submit later
        // reuse cAdapter, so it must exist before either runs.
        cAdapter = new PopChangeCoupAdapter(R.layout.item_coup_list_view, this);
        gAdapter = new OrderInfoGiftAdapter(R.layout.item_order_info_gift, this);
        stroe_listview = (RecyclerView) findViewById(R.id.stroe_listview);
        stroe_listview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CartCheckOrderAdapter(this);
        stroe_listview.setAdapter(adapter);
        cart_check_order_gift_cl = (ConstraintLayout) findViewById(R.id.cart_check_order_gift_cl);
        cart_check_order_gift_rv = (RecyclerView) findViewById(R.id.cart_check_order_gift_rv);
        cart_check_order_gift_rv.setLayoutManager(new LinearLayoutManager(mContext));
        giftAdapter = new CartCheckOrderGiftAdapter(this);
        cart_check_order_gift_rv.setAdapter(giftAdapter);
        tv_shop_freight = (TextView) findViewById(R.id.tv_shop_freight);
        tv_sendtime = (TextView) findViewById(R.id.tv_sendtime);
        tv_sale_amonut2_w1 = (TextView) findViewById(R.id.tv_sale_amonut2_w1);
        ll_sale_amonut1 = (LinearLayout) findViewById(R.id.ll_sale_amonut1);
        ll_sale_amonut2 = (LinearLayout) findViewById(R.id.ll_sale_amonut2);
        ll_sale_amonut3 = (LinearLayout) findViewById(R.id.ll_sale_amonut3);
        groupCouponLlayout = (LinearLayout) findViewById(R.id.llayout_group_coupon);
        check_order_amonut_tv = (TextView) findViewById(R.id.check_order_amonut_tv);
        check_order_discount_amonut_tv = (TextView) findViewById(R.id.check_order_discount_amonut_tv);
        check_order_discount_amonut_tvt = (TextView) findViewById(R.id.check_order_discount_amonut_tvt);
        ll_full_reduction = (LinearLayout) findViewById(R.id.ll_full_reduction);
    }

    private void showWCoinDialog() {
        // Nothing happens until a preview has supplied WCoin data. The dialog is built once and
        // reused, so it keeps the first WCoinBean it was given.
        if(curWCoinBean == null){
            return;
        }
        if(wCoinDialog == null){
            wCoinDialog = new WCoinDialog(this,curWCoinBean);
            wCoinDialog.setClickListener(new WCoinDialog.ClickListenerInterface() {
                @Override
                public void doOK(int whichDo,String curMoney) {
                    wCoinDialog.dismiss();
                    // whichDo 1 cancels the deduction and restores the totals row. Any other value
                    // applies curMoney, shows it in red, and hides the totals row.
                    if(whichDo == 1){
                        llAllTxt.setVisibility(View.VISIBLE);
                        tvWUseTxt.setVisibility(View.GONE);
                        tvUseWCoin.setText("去使用");
                        tvUseWCoin.setTextColor(getResources().getColor(R.color.font_black));
                        wCoinMoney = "0";
                    }else{
                        llAllTxt.setVisibility(View.GONE);
                        tvWUseTxt.setVisibility(View.VISIBLE);
                        tvUseWCoin.setText("-¥"+curMoney);
                        tvUseWCoin.setTextColor(getResources().getColor(R.color.font_red));
                        wCoinMoney = curMoney;
                    }
                    setCurMoney();
                }
            });
        }
        wCoinDialog.show();

    }

    private WCoinDialog wCoinDialog;

    /**
     * Runs only after totalprice has been set by a preview. The payable total is amountpayable
     * minus the deduction: 100.00 with 1.50 in coins gives 98.50. The discount is then sum_price
     * minus that total, and its row is hidden when the result is zero.
     */
    private void setCurMoney(){
        if(MyStringUtils.isNotEmpty(totalprice)){
            if(MyMathUtils.isNotNullOrZero(wCoinMoney)){
                totalprice = MyMathUtils.bigSubtract(amountpayable,wCoinMoney);
            }else{
                totalprice = amountpayable;
            }
            text_totalprice.setText(preRmb + totalprice);
            check_order_amonut_tv.setText(preRmb + TWTempUtil.getStringNum("" + totalprice));
            String DiscountAmount = MyMathUtils.bigSubtract(sum_price+"",totalprice);
            if (MyMathUtils.isNotNullOrZero(DiscountAmount)) {
                check_order_discount_amonut_tv.setVisibility(View.VISIBLE);
                check_order_discount_amonut_tvt.setVisibility(View.VISIBLE);
                check_order_discount_amonut_tv.setText(preRmb  + DiscountAmount);
            }else{
                check_order_discount_amonut_tv.setVisibility(View.GONE);
                check_order_discount_amonut_tvt.setVisibility(View.GONE);
                check_order_discount_amonut_tv.setText(preRmb  + "0");
            }
        }
    }

    private SelectInstallwayDialog selectInstallwayDialog;
    /**
     * -1 means no install way has been chosen yet. CREATE_ORDER and the submit check both rely on
     * that value.
     */
    private int installway = -1;
    /**
     * Copied from install_method_need in each preview. Only 1 makes an install way mandatory.
     */
    private int install_method_need = 0;


    /**
     * The dialog is created once. Its choice is stored in installway and shown with one label for
     * 1 and the other label for any other value.
     */
    private void showSelectInstallwayDialog() {
        if(selectInstallwayDialog == null){
            selectInstallwayDialog = new SelectInstallwayDialog(this);
            selectInstallwayDialog.setClickListener(new SelectInstallwayDialog.ClickListenerInterface() {
                @Override
                public void doOK(int whichOne) {
                    installway = whichOne;
                    if(whichOne == 1){
                        tvInstallWay.setText("叠放安装");
                    }else{
                        tvInstallWay.setText("非叠放");
                    }
                }
            });
        }
        selectInstallwayDialog.show();
    }
}
