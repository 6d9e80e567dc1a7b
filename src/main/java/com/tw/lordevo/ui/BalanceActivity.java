/*
 * Shows the member's wallet summary. Each time the screen starts, it requests the wallet list on
 * the data thread and fills five labels with totals formatted by TWTempUtil.getStringNum. Four of
 * those totals are kept in fields so the tap handlers can pass them as show_price to
 * WalletInfoActivity, along with a deposit_type that selects the stream. Other taps open the
 * investment screen with an is_balance flag or the withdrawal screen.
 */
package com.tw.lordevo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWException;

public class BalanceActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {
    private TextView balance_account_money_tv,
            balance_surplus_money_tv,
            tv_sy,
            tv_dsy,
            balance_accrued_income_tv;
    /**
     * Formatted totals from the last INIT_DATA reply. They are null until it arrives, and a tap
     * made before then passes a null show_price.
     */
    private String total_incomed, total_income, total_cash, total_recharge;
    /**
     * Appended to the recharge total. It is empty, so the label shows the number alone.
     */
    private String jiFen = "";
    /**
     * Always empty; it is sent as sn with the investment request.
     */
    private final String sn = "";
    /**
     * didProcessFinish handles only INIT_DATA, so a GET_SY reply would only dismiss the loading
     * dialog.
     */
    private final int INIT_DATA = 2001,
            GET_SY = 2004;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance_view);
        initView();
        initListener();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams params) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        TWDataInfo info;
        switch (params.Flag) {
            case INIT_DATA:
                try {
                    info = new TWDataInfo();
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("/m/member/deposit/wallet_list.jhtml", info);
                } catch (TWException e) {
                    return e;
                }
                break;
            case GET_SY:
                try {
                    info = new TWDataInfo();
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("m/member/deposit/getProfit.jhtml", info);
                } catch (TWException e) {
                    return e;
                }
                break;
        }
        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        if (err != null) {
            showErrorToast(this, err);
            return;
        }
        switch (params.Flag) {
            case INIT_DATA:
                TWDataInfo info = (TWDataInfo) params.Obj;
                if (info == null)
                    return;
                String total_profit = info.getString("total_profit");
                // total_profit fills the headline label but is not stored, so no tap passes it on.
                balance_account_money_tv.setText(TWTempUtil.getStringNum(total_profit));
                total_incomed = TWTempUtil.getStringNum(info.getString("total_incomed"));
                tv_dsy.setText(total_incomed);
                total_income = TWTempUtil.getStringNum(info.getString("total_income"));
                tv_sy.setText(total_income);
                total_cash = TWTempUtil.getStringNum(info.getString("total_cash"));
                // The cash total gets a 元 suffix, while the recharge total below gets jiFen
                // instead.
                balance_accrued_income_tv.setText(total_cash + "元");
                total_recharge = TWTempUtil.getStringNum(info.getString("total_recharge"));
                balance_surplus_money_tv.setText(total_recharge + jiFen);
                break;
        }
    }

    void initView() {
        setStatusBar(findViewById(R.id.balance_status_bar_view));
        tv_sy = findViewById(R.id.tv_sy);
        tv_dsy = findViewById(R.id.tv_dsy);
        balance_account_money_tv = findViewById(R.id.balance_account_money_tv);
        balance_accrued_income_tv = findViewById(R.id.balance_accrued_income_tv);
        balance_surplus_money_tv = findViewById(R.id.balance_surplus_money_tv);
    }

    void initData() {
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    void initListener() {
        findViewById(R.id.balance_back).setOnClickListener(v -> finish());
        findViewById(R.id.balance_invest_tv).setOnClickListener(this);
        findViewById(R.id.balance_check_turnover).setOnClickListener(this);
        findViewById(R.id.my_center_account_wait_money_ll).setOnClickListener(this);
        findViewById(R.id.my_center_account_use_money_ll).setOnClickListener(this);
        findViewById(R.id.balance_accrued_income_ll).setOnClickListener(this);
        findViewById(R.id.balance_surplus_money_ll).setOnClickListener(this);
        findViewById(R.id.balance_apply_money_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.balance_invest_tv:
                intent = new Intent(BalanceActivity.this, InvestMoneyActivity.class);
                // The investment screen receives a TWDataInfo under cpc_str with is_balance set to
                // true and the empty sn.
                TWDataInfo data = new TWDataInfo();
                data.put("is_balance", true);
                data.put("sn", sn);
                intent.putExtra("cpc_str", data);
                startActivityForResult(intent, 111);
                break;
            case R.id.balance_check_turnover:
                intent = new Intent(BalanceActivity.this, WalletInfoActivity.class);
                intent.putExtra("company_info_name", "全部流水");
                intent.putExtra("deposit_type", 0);
                startActivity(intent);
                break;
            case R.id.my_center_account_wait_money_ll:
                intent = new Intent(BalanceActivity.this, WalletInfoActivity.class);
                intent.putExtra("company_info_name", getResources().getString(R.string.balance_info8));
                intent.putExtra("deposit_type", 1);
                intent.putExtra("show_price", total_incomed);
                startActivity(intent);
                break;
            case R.id.my_center_account_use_money_ll:
                intent = new Intent(BalanceActivity.this, WalletInfoActivity.class);
                intent.putExtra("company_info_name", getResources().getString(R.string.balance_info9));
                intent.putExtra("deposit_type", 2);
                intent.putExtra("show_price", total_income);
                startActivity(intent);
                break;
            case R.id.balance_accrued_income_ll:
                intent = new Intent(BalanceActivity.this, WalletInfoActivity.class);
                intent.putExtra("company_info_name", getResources().getString(R.string.balance_info4));
                intent.putExtra("deposit_type", 3);
                intent.putExtra("show_price", total_cash);
                startActivity(intent);
                break;
            case R.id.balance_surplus_money_ll:
                intent = new Intent(BalanceActivity.this, WalletInfoActivity.class);
                intent.putExtra("company_info_name", getResources().getString(R.string.balance_info11));
                intent.putExtra("deposit_type", 4);
                intent.putExtra("show_price", total_recharge);
                startActivity(intent);
                break;
            case R.id.balance_apply_money_tv:
                intent = new Intent(this, ApplyMoneyActivity2.class);
                startActivityForResult(intent, 111);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

}
