/*
 * Shows a wallet ledger screen whose mode comes from the launching intent's deposit_type: 0, 3 and
 * 4 list entries from the deposit list endpoint, while 1 and 2 list income from one of two income
 * endpoints. initdata picks the mode and starts the first load through TWDataThread with a flag
 * constant. doProcessing turns that flag into a paged request and stores the response in
 * params.Obj, and didProcessFinish sends it to WalletInfoAdapter. The adapter reports order taps
 * through handler, which fetches that order and shows it in a dialog built by showCause. Tabs,
 * pull-to-refresh and load-more reuse the same flags.
 */
package com.tw.lordevo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.bean.IncomeType;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.event.MainMoveEvent;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.WalletInfoAdapter;
import com.tw.lordevo.ui.adapter.WalletInfoDialogAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Works as a TWDataThread.IDataProcess. runProcess takes a flag (or prepared ProcessParams),
 * doProcessing fills params.Obj with the server reply, and didProcessBegin and didProcessFinish
 * bracket it with the progress dialog.
 */
public class WalletInfoActivity extends BaseActivity implements TWDataThread.IDataProcess {
    private ImageView wallet_info_dialog_del;
    private Intent intent;
    private TextView wallet_info_title_name, wallet_info_title_fun, wallet_info_money, wallet_total_tv;
    private RecyclerView wallet_info_rv;
    private WalletInfoAdapter adapter;
    private SmartRefreshLayout wallet_info_smart;
    /**
     * deposit_type is the screen mode from the intent, and tab selection rewrites it to 1 or 2.
     * deposit_type_income is the value sent on the INIT_DATA_INCOME and LOAD_DATA_INCOME requests;
     * initdata sets it only for modes 0, 3 and 4.
     */
    private int deposit_type, deposit_type_income;
    private ConstraintLayout wallet_info_no_data_cl;
    private LinearLayout wallet_total_ll;
    /**
     * Set only in initdata: true in mode 2, false in mode 1. It picks which of the two income
     * endpoints INIT_DATA and LOAD_DATA call.
     */
    private boolean is_can_carry;
    private View viewLine;
    private XTabLayout tabLayout;
    private String company_info_id, show_price;
    private AlertDialog.Builder mBuider;
    private Dialog mDialog;
    private Context mContext;
    /**
     * Flags passed to runProcess and matched in both doProcessing and didProcessFinish, so each
     * value must stay distinct and appear in both switches.
     */
    final int INIT_DATA = 1000, INIT_DATA_INCOME = 1003, LOAD_DATA_INCOME = 1004, LOAD_DATA = 1001, DIALOG_DATA = 1002;

    /**
     * Tab labels, added in this order, so tab position 0 and 1 in onTabSelected refer to these two
     * entries.
     */
    private final List<String> incomes = Arrays.asList("待提收益", "已转收益");
    /**
     * Passed to the adapter at construction and on every setNewData, so rows are presented
     * according to the current mode or tab.
     */
    private IncomeType incomeType = IncomeType.TOMENTION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_info_activity);
        mContext = this;
        // The order matters: initdata and initlisent both use views that initview looks up, and
        // initdata can start a request that needs the adapter created in initview.
        initview();
        initdata();
        initlisent();
    }

    /**
     * Fills and shows the order-detail dialog from the DIALOG_DATA reply. Each entry of "datas"
     * becomes a row carrying only image, quantity, orig_price and product_name. Only the first
     * entry supplies the date and status, and the name, order number and prices come from the
     * reply's top level.
     */
    public void showCause(TWDataInfo data) {
        mBuider = new AlertDialog.Builder(context, R.style.cycleDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.wallet_info_dialog, null);
        wallet_info_dialog_del = view.findViewById(R.id.wallet_info_dialog_del);
        // The close button shares onClick, which dismisses mDialog, so mDialog must be assigned by
        // show() before the button can be tapped.
        wallet_info_dialog_del.setOnClickListener(onClick);
        TextView wallet_info_name = view.findViewById(R.id.wallet_info_name);
        TextView wallet_info_order = view.findViewById(R.id.wallet_info_order);
        TextView wallet_info_date = view.findViewById(R.id.wallet_info_date);
        TextView wallet_info_orderstate = view.findViewById(R.id.wallet_info_orderstate);
        TextView wallet_info_discount = view.findViewById(R.id.wallet_info_discount);
        TextView wallet_info_price = view.findViewById(R.id.wallet_info_price);
        RecyclerView wallet_info_rv = view.findViewById(R.id.wallet_info_rv);
        List<TWDataInfo> rows = new ArrayList<>();
        List<TWDataInfo> infos = (List<TWDataInfo>) data.get("datas");
        // With a null or empty "datas" the dialog still opens, but with an empty product list and
        // with the date and status left as the layout inflated them.
        if (infos != null && infos.size() > 0) {
            for (int i = 0; i < infos.size(); i++) {
                TWDataInfo info = infos.get(i);
                TWDataInfo row = new TWDataInfo();
                row.put("image", info.getString("image"));
                row.put("quantity", info.getString("quantity"));
                row.put("orig_price", info.getString("orig_price"));
                row.put("product_name", info.getString("product_name"));
                rows.add(row);
            }
            wallet_info_date.setText(infos.get(0).getString("create_date"));
            // Maps the first entry's numeric orderstatus to a string resource. Values without a
            // case, such as 10, leave the status text unchanged.
            switch (infos.get(0).getInt("orderstatus")) {
                case 0:
                    wallet_info_orderstate.setText(getResources().getString(R.string.coupon_over));
                    break;
                case 1:
                    wallet_info_orderstate.setText(getResources().getString(R.string.yi_finish));
                    break;
                case 2:
                    wallet_info_orderstate.setText(getResources().getString(R.string.sta5));
                    break;
                case 3:
                    wallet_info_orderstate.setText(getResources().getString(R.string.my_custom4));
                    break;
                case 4:
                    wallet_info_orderstate.setText(getResources().getString(R.string.my_custom5));
                    break;
                case 5:
                    wallet_info_orderstate.setText(getResources().getString(R.string.my_custom6));
                    break;
                case 6:
                    wallet_info_orderstate.setText(getResources().getString(R.string.my_custom7));
                    break;
                case 7:
                    wallet_info_orderstate.setText(getResources().getString(R.string.sales_return));
                    break;
                case 8:
                    wallet_info_orderstate.setText(getResources().getString(R.string.reimburse));
                    break;
                case 9:
                    wallet_info_orderstate.setText(getResources().getString(R.string.my_custom8));
                    break;
                case 11:
                    wallet_info_orderstate.setText(getResources().getString(R.string.my_custom18));
                    break;
            }
        }
        WalletInfoDialogAdapter walletInfoDialogAdapter = new WalletInfoDialogAdapter(mContext);
        wallet_info_rv.setLayoutManager(new LinearLayoutManager(mContext));
        wallet_info_rv.setAdapter(walletInfoDialogAdapter);
        walletInfoDialogAdapter.setNewData(rows);
        wallet_info_name.setText(data.getString("name"));
        wallet_info_order.setText(data.getString("order_no"));
        // The discount is shown with a leading minus. For example, discountprice "5" displays as
        // -￥5 and totalprice "30" as ￥30.
        wallet_info_discount.setText("-￥" + data.getString("discountprice"));
        wallet_info_price.setText("￥" + data.getString("totalprice"));
        mBuider.setView(view);
        mDialog = mBuider.show();
    }

    /**
     * Shared click handler for the dialog close button, the title action button and the back
     * button, dispatched by view id.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wallet_info_dialog_del:
                    mDialog.dismiss();
                    break;
                case R.id.wallet_info_title_fun:
                    // The title action is only made visible and wired in modes 0, 3 and 4. It
                    // opens InvestMoneyActivity with a TWDataInfo extra flagged is_balance, using
                    // request code 111.
                    intent = new Intent(WalletInfoActivity.this, InvestMoneyActivity.class);
                    TWDataInfo cpc_str = new TWDataInfo();
                    cpc_str.put("is_balance", true);
                    cpc_str.put("sn", "");
                    intent.putExtra("cpc_str", cpc_str);
                    startActivityForResult(intent, 111);
                    break;
                case R.id.walletinfo_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams params) {
        // Shown before each request and dismissed first thing in didProcessFinish, so the dialog
        // closes on both success and error.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException ex) {
        dismissNewProjAlertDialog();
        // A TWException returned from doProcessing ends here with a toast, and the list and totals
        // stay as they were.
        if (ex != null) {
            showErrorToast(this, ex);
            return;
        }
        switch (params.Flag) {
            // Load-more for modes 1 and 2. Each row gets the top-level company_info_name copied
            // in, because the adapter reads it per row. The rows are then appended, not replaced.
            case LOAD_DATA:
                //加载收益流水数据
                TWDataInfo info = (TWDataInfo) params.Obj;
                if (info != null) {
                    ArrayList<TWDataInfo> data = (ArrayList<TWDataInfo>) info.get("datas");
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).put("company_info_name", info.getString("company_info_name"));
                        }
                        adapter.addData(data);
                    }
                }
                break;
            // First page for modes 1 and 2. It replaces the adapter contents and toggles the
            // empty-state view.
            case INIT_DATA:
                //初始化数据－－------------流水
                TWDataInfo data = (TWDataInfo) params.Obj;
                if (data != null) {
                    // Only mode 1 takes the balance from the reply. It updates only when
                    // total_incomed is not null or zero, so a zero reply keeps the show_price text
                    // that initdata set.
                    if (deposit_type == 1) {
                        String total_incomed = data.getString("total_incomed");
                        if (!TWTempUtil.isNullOrZero(total_incomed)) {
                            wallet_info_money.setText(getResources().getString(R.string.rmb) + " " + total_incomed);
                        }
                    }
                    ArrayList<TWDataInfo> arrayList = (ArrayList<TWDataInfo>) data.get("datas");
                    if (null != arrayList && arrayList.size() > 0) {
                        wallet_info_no_data_cl.setVisibility(View.GONE);
                        for (int i = 0; i < arrayList.size(); i++) {
                            arrayList.get(i).put("company_info_name", data.getString("company_info_name"));
                        }
                        adapter.setNewData(arrayList, incomeType);
                        wallet_info_no_data_cl.setVisibility(View.GONE);
                    } else {
                        adapter.setNewData(new ArrayList<TWDataInfo>(), incomeType);
                        wallet_info_no_data_cl.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case DIALOG_DATA:
                //订单详情弹窗
                TWDataInfo orderInfo = (TWDataInfo) params.Obj;
                if (orderInfo != null) {
                    // The reply for a tapped order, requested from handler, opens a new detail
                    // dialog each time.
                    showCause(orderInfo);
                }
                break;
            // Load-more for modes 0, 3 and 4. It works like LOAD_DATA, appending rows after
            // copying company_info_name into each.
            case LOAD_DATA_INCOME:
                //加载更多收支流水数据
                TWDataInfo info1 = (TWDataInfo) params.Obj;
                if (info1 != null) {
                    ArrayList<TWDataInfo> data1 = (ArrayList<TWDataInfo>) info1.get("datas");
                    if (data1 != null) {
                        for (int i = 0; i < data1.size(); i++) {
                            data1.get(i).put("company_info_name", info1.getString("company_info_name"));
                        }
                        adapter.addData(data1);
                    }
                }
                break;
            // First page for modes 0, 3 and 4. The list and empty-state handling matches
            // INIT_DATA, but the money text is not touched here.
            case INIT_DATA_INCOME:
                //初始化收支流水数据
                TWDataInfo data2 = (TWDataInfo) params.Obj;
                if (data2 != null) {
                    String total_incomed = data2.getString("total_incomed");
                    IncomeType canCarray_income = IncomeType.HAVETI;
                    ArrayList<TWDataInfo> arrayList = (ArrayList<TWDataInfo>) data2.get("datas");
                    if (null != arrayList && arrayList.size() > 0) {
                        wallet_info_no_data_cl.setVisibility(View.GONE);
                        for (int i = 0; i < arrayList.size(); i++) {
                            arrayList.get(i).put("company_info_name", data2.getString("company_info_name"));
                        }
                        adapter.setNewData(arrayList, incomeType);
                        wallet_info_no_data_cl.setVisibility(View.GONE);
                    } else {
                        adapter.setNewData(new ArrayList<TWDataInfo>(), incomeType);
                        wallet_info_no_data_cl.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        try {
            switch (params.Flag) {
                // Every list request asks for 10 rows per page and sends the current person id as
                // app_sid. The INIT variants ask the adapter for its first page number and the
                // LOAD variants for its next one, so the adapter tracks paging.
                case INIT_DATA:
                    TWDataInfo data = new TWDataInfo();
                    data.put("pagesize", 10);
                    data.put("pagenumber", adapter.getFirstPage());
                    data.put("company_info_id", company_info_id);
                    data.put("deposit_type", deposit_type);
                    data.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // Chooses the income endpoint from is_can_carry, not from deposit_type.
                    // Switching tabs in mode 1 therefore still queries the mode-1 endpoint.
                    if (is_can_carry) {
                        params.Obj = getService().getData("/m/member/deposit/incomeToWithdrawable.jhtml", data);
                    } else {
                        params.Obj = getService().getData("/m/member/deposit/incomeToBeDrawn.jhtml", data);
                    }
                    break;
                case LOAD_DATA:
                    TWDataInfo data0 = new TWDataInfo();
                    data0.put("pagesize", 10);
                    data0.put("pagenumber", adapter.getNextPage());
                    data0.put("company_info_id", company_info_id);
                    data0.put("deposit_type", deposit_type);
                    data0.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    if (is_can_carry) {
                        params.Obj = getService().getData("/m/member/deposit/incomeToWithdrawable.jhtml", data0);
                    } else {
                        params.Obj = getService().getData("/m/member/deposit/incomeToBeDrawn.jhtml", data0);
                    }
                    break;
                case DIALOG_DATA:
                    // Here params.Obj arrives as the request built in handler (sn, page 1, size
                    // 10). app_sid is added and Obj is then overwritten with the reply.
                    TWDataInfo data11 = (TWDataInfo) params.Obj;
                    data11.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("m/member/deposit/order_list.jhtml", data11);
                    break;
                case INIT_DATA_INCOME:
                    TWDataInfo data2 = new TWDataInfo();
                    data2.put("pagesize", 10);
                    data2.put("pagenumber", adapter.getFirstPage());
                    data2.put("company_info_id", company_info_id);
                    // The list endpoint receives deposit_type_income (0, 3 or 4), never the raw
                    // deposit_type. For example, mode 3 sends deposit_type 3, and mode 0 sends 0.
                    data2.put("deposit_type", deposit_type_income);
                    data2.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("/m/member/deposit/list.jhtml", data2);
                    break;
                case LOAD_DATA_INCOME:
                    TWDataInfo data1 = new TWDataInfo();
                    data1.put("pagesize", 10);
                    data1.put("pagenumber", adapter.getNextPage());
                    data1.put("company_info_id", company_info_id);
                    data1.put("deposit_type", deposit_type_income);
                    data1.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("/m/member/deposit/list.jhtml", data1);
                    break;
                default:
                    break;
            }
            return null;
        } catch (TWException e) {
            return e;
        }
    }

    //    私有方法－－－－－－－－－－----
    private void initdata() {
        // Reads the mode from the intent, defaulting to -1. Any value other than 0 to 4 takes the
        // default branch, which hides the total row and starts no request.
        company_info_id = getIntent().getStringExtra("company_info_id");
        deposit_type = getIntent().getIntExtra("deposit_type", -1);
        show_price = getIntent().getStringExtra("show_price");
        switch (deposit_type) {
            // Mode 0 hides the tabs and the total row, shows the title action and loads all
            // deposit-list entries.
            case 0:
                tabLayout.setVisibility(View.GONE);
                incomeType = IncomeType.ALL;
                deposit_type_income = 0;
                wallet_info_title_name.setText("全部流水");
                wallet_total_ll.setVisibility(View.GONE);
                wallet_total_tv.setText(getResources().getString(R.string.balance_info5));
                wallet_info_title_fun.setVisibility(View.VISIBLE);
                wallet_info_title_fun.setOnClickListener(onClick);
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA_INCOME);
                break;
            // Mode 1 is the only mode that keeps the tabs visible. The tabs can later switch
            // deposit_type between 1 and 2 without changing is_can_carry.
            case 1:
                incomeType = IncomeType.TOMENTION;
                is_can_carry = false;
                wallet_info_title_name.setText("待提收益");
                viewLine.setVisibility(View.GONE);
                wallet_total_ll.setVisibility(View.VISIBLE);
                wallet_total_tv.setText(getResources().getString(R.string.money_dsy1));
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                break;
            // Mode 2 hides the tabs, shows the total row on a white background and loads from the
            // endpoint picked by is_can_carry = true.
            case 2:
                is_can_carry = true;
                incomeType = IncomeType.CANCARRAY;
                wallet_info_title_name.setText("可提收益");
                viewLine.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                wallet_total_ll.setVisibility(View.VISIBLE);
                wallet_total_ll.setBackgroundColor(getResources().getColor(R.color.white));
                wallet_total_tv.setText(getResources().getString(R.string.money_sy));
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                break;
            // Mode 3 shows the intent's show_price as the total. The local show_price reads the
            // same extra as the field, and the common check below may set the same text again.
            case 3:
                tabLayout.setVisibility(View.GONE);
                wallet_info_title_name.setText(getResources().getString(R.string.balance_info4));
                viewLine.setVisibility(View.VISIBLE);
                incomeType = IncomeType.HAVETI;
                wallet_info_title_fun.setVisibility(View.VISIBLE);
                wallet_info_title_fun.setOnClickListener(onClick);
                wallet_total_ll.setVisibility(View.VISIBLE);
                wallet_total_tv.setText(getResources().getString(R.string.balance_info4));
                deposit_type_income = 3;
                String show_price = getIntent().getStringExtra("show_price");
                wallet_info_money.setText(getResources().getString(R.string.rmb) + " " + show_price);
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA_INCOME);
                break;
            // Mode 4 hides both the tabs and the total row and loads the list with deposit_type 4.
            case 4:
                tabLayout.setVisibility(View.GONE);
                incomeType = IncomeType.RECHARGE;
                deposit_type_income = 4;
                wallet_info_title_name.setText(getResources().getString(R.string.balance_info11));
                wallet_total_ll.setVisibility(View.GONE);
                wallet_total_tv.setText(getResources().getString(R.string.balance_info7));
                wallet_info_title_fun.setVisibility(View.VISIBLE);
                wallet_info_title_fun.setOnClickListener(onClick);
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA_INCOME);
                break;
            default:
                wallet_total_ll.setVisibility(View.GONE);
                break;
        }
        // Runs for every mode, including the default one. When show_price is neither null nor
        // zero, the money text becomes the currency string plus the value, e.g. "12.50" gives the
        // rmb resource followed by " 12.50".
        if (!TWTempUtil.isNullOrZero(show_price)) {
            wallet_info_money.setText(getResources().getString(R.string.rmb) + " " + show_price);
        }
    }

    private void initlisent() {
        findViewById(R.id.walletinfo_back).setOnClickListener(onClick);
        setStatusBar(findViewById(R.id.my_delivery_status_bar_view));
        // Refresh completes the spinner at once, without waiting for the reply, then reloads the
        // first page. It uses the current deposit_type, so after a tab switch in mode 1 the
        // selected tab's list reloads.
        wallet_info_smart.setOnRefreshListener(refreshLayout -> {
            wallet_info_smart.finishRefresh();
            switch (deposit_type) {
                case 0:
                case 3:
                case 4:
                    TWDataThread.defaultDataThread().runProcess(this, INIT_DATA_INCOME);
                    break;
                case 1:
                case 2:
                    TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                    break;
            }
        });
        // Load-more likewise finishes right away and requests the adapter's next page for the
        // current mode. Modes outside 0 to 4 start nothing.
        wallet_info_smart.setOnLoadMoreListener(refreshLayout -> {
            wallet_info_smart.finishLoadMore();
            switch (deposit_type) {
                case 0:
                case 3:
                case 4:
                    TWDataThread.defaultDataThread().runProcess(this, LOAD_DATA_INCOME);
                    break;
                case 1:
                case 2:
                    TWDataThread.defaultDataThread().runProcess(this, LOAD_DATA);
                    break;
            }
        });
        // The empty-state button posts a MainMoveEvent with move 0 on the default EventBus. It
        // then returns to MainViewPageActivity with CLEAR_TOP and SINGLE_TOP, which reuses an
        // existing instance and closes activities above it instead of stacking a new copy.
        findViewById(R.id.wallet_info_no_data_tv3).setOnClickListener(v -> {
            MainMoveEvent mainMoveEvent = new MainMoveEvent();
            mainMoveEvent.setMove(0);
            EventBus.getDefault().post(mainMoveEvent);
            intent = new Intent(mContext, MainViewPageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
    }

    private void initview() {
        tabLayout = findViewById(R.id.tabLayout);
        // The tabs are added before the listener is attached, so adding them does not trigger
        // onTabSelected or a request.
        for (String s : incomes) {
            XTabLayout.Tab tab = tabLayout.newTab();
            tab.setText(s);
            tabLayout.addTab(tab);
        }

        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Tab selection only fires after onCreate has finished. By then the fields used
                // here, which initview assigns further down, are set.
                wallet_info_title_name.setText(tab.getText());
                // Position 0 maps to deposit_type 1 with the total row shown. Position 1 maps to
                // deposit_type 2 with it hidden. Both then reload the first page through
                // INIT_DATA.
                if (tab.getPosition() == 0) {
                    wallet_total_ll.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.GONE);
                    deposit_type = 1;
                    incomeType = IncomeType.TOMENTION;
                } else if (tab.getPosition() == 1) {
                    deposit_type = 2;
                    wallet_total_ll.setVisibility(View.GONE);
                    viewLine.setVisibility(View.VISIBLE);
                    incomeType = IncomeType.HASPASSED;
                }
                TWDataThread.defaultDataThread().runProcess(WalletInfoActivity.this, INIT_DATA);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        wallet_total_ll = findViewById(R.id.wallet_total_ll);
        viewLine = findViewById(R.id.viewLine);
        wallet_total_tv = findViewById(R.id.wallet_total_tv);
        wallet_info_title_name = findViewById(R.id.wallet_info_title_name);
        wallet_info_title_fun = findViewById(R.id.wallet_info_title_fun);
        wallet_info_money = findViewById(R.id.wallet_info_money);
        wallet_info_smart = findViewById(R.id.wallet_info_smart);
        wallet_info_rv = findViewById(R.id.wallet_info_rv);
        wallet_info_rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets handler so it can report order taps, and it gets the default
        // incomeType, which is set before initdata runs; later loads pass the mode's value through
        // setNewData.
        adapter = new WalletInfoAdapter(mContext, handler, incomeType);
        wallet_info_rv.setAdapter(adapter);
        wallet_info_no_data_cl = findViewById(R.id.wallet_info_no_data_cl);
    }

    /**
     * Receives order taps from the adapter, identified by what == R.id.wallet_adapter_check_order
     * with the order number in msg.obj. It builds the DIALOG_DATA request in params.Obj and runs
     * it, and the reply opens showCause. Returning false lets the Handler's own handleMessage run
     * as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == R.id.wallet_adapter_check_order) {
                TWDataInfo data = new TWDataInfo();
                data.put("pagenumber", 1);
                data.put("pagesize", 10);
                data.put("sn", msg.obj.toString());
                TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(DIALOG_DATA);
                params.Obj = data;
                TWDataThread.defaultDataThread().runProcess(WalletInfoActivity.this, params);
            }
            return false;
        }
    });

}
