/*
 * Runs a withdrawal-request screen. On creation it fetches the member's bound cards and company
 * balances on the data thread, shows the first company's balance and preselects the first card.
 * The amount field is limited by CashierInputFilter, and a text watcher enables the submit button
 * only when the amount is nonzero and compareStringNum accepts it against the stored balance.
 * Submitting sends the card id, card number and amount through the same
 * doProcessing/didProcessFinish pair, keyed by the request flag; on success it opens the
 * withdrawal list and finishes. Another card can be picked through a result from
 * TxTypeListActivity.
 */
package com.tw.lordevo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.controls.CashierInputFilter;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 提现
 */
public class ApplyMoneyActivity2 extends BaseActivity implements TWDataThread.IDataProcess {

    private EditText apply_money_et;
    private TextView apply_money_choose_tv;
    private TextView apply_money_all_money_tv;
    private TextView apply_money_all_money_choose;
    private TextView apply_money_sure;
    private ConstraintLayout no_select_bank_card_cl, selected_bank_card_cl;
    private Intent intent;
    private Dialog mDialog;
    private AlertDialog.Builder mBuider;
    private Context mContext;
    private LinearLayout apply_money_partner_ll;
    private TextView apply_money_partner_tvt;
    /**
     * SAVE_DATA, GET_BALANCE and INIT_COM are ProcessParams flags that both doProcessing and
     * didProcessFinish switch on, so each must keep a distinct value. GET_BANK_ID is the request
     * code for the card picker in onActivityResult.
     */
    final int SAVE_DATA = 1000;
    final int GET_BANK_ID = 2000;
    final int GET_BALANCE = 2004;
    private final int INIT_COM = 3002;
    private String bank_cardno;
    private String bank_name;
    /**
     * Stays empty until a card comes from the server list or from the picker; the submit click
     * refuses to send while it is still empty.
     */
    private String bank_card_id = "";
    /**
     * company_info_id of the first company in the INIT_COM reply; stays 0 when the reply has no
     * companies.
     */
    int company = 0;
    /**
     * Balance text used by the text watcher and the use-all button. It is null until INIT_COM
     * finishes, which leaves both inactive, and it becomes "0" when no company comes back.
     */
    private String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_for_activity2);
        mContext = this;
        // initView must come before initListener, because the listener wiring uses
        // apply_money_sure and apply_money_et, which initView assigns. initData runs last so the
        // fetch starts only after the views exist.
        initView();
        initListener();
        initData();
    }

    /**
     * Only a RESULT_OK reply to the GET_BANK_ID request is handled. The picker returns the chosen
     * card as a serialized map under "cpc_str", which is copied into a TWDataInfo so bank_cardno,
     * bank_name and id can be read from it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GET_BANK_ID:
                    if (data != null) {
                        HashMap<String, Object> cpcMap = (HashMap<String, Object>) data.getExtras()
                                .getSerializable("cpc_str");
                        if (cpcMap != null) {
                            TWDataInfo cpc = new TWDataInfo();
                            cpc.putAll(cpcMap);
                            cpcMap.clear();
                            // Swaps the no-card placeholder for the selected-card row before its
                            // label is filled.
                            no_select_bank_card_cl.setVisibility(View.GONE);
                            selected_bank_card_cl.setVisibility(View.VISIBLE);
                            bank_cardno = cpc.getString("bank_cardno");
                            bank_name = cpc.getString("bank_name");
                            bank_card_id = cpc.getString("id");
                            setSelectedCard();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the card label from the part of the bank name before the first "·" plus the last four
     * characters of the card number in parentheses. For example, bank_name "X·Y" and bank_cardno
     * "6222001234" give "X(1234)". A number of three or fewer characters gives "X()".
     */
    private void setSelectedCard() {
        String bankNumber = "";
        if (bank_cardno.length() > 3) {
            bankNumber = bank_cardno.substring(bank_cardno.length() - 4);
        }
        String bankName = bank_name;
        if (bankName.contains("·")) {
            String[] split = bankName.split("·");
            bankName = split[0];
        }
        apply_money_choose_tv.setText(bankName + "(" + bankNumber + ")");
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams params) {
        // Shows the loading dialog; didProcessFinish dismisses it first on every path.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams param, TWException error) {
        dismissNewProjAlertDialog();
        if (error != null) {
            // Errors whose text contains this keyword open the dialog that leads to
            // MyInfoActivity2. Every other error is shown as a toast, and in both cases no
            // flag-specific branch runs.
            if (error.toString().contains("完善")) {
                showDialog();
            } else {
                showErrorToast(this, error);
            }
            return;
        }
        TWDataInfo cpc;
        switch (param.Flag) {
            case INIT_COM:
                cpc = (TWDataInfo) param.Obj;
                if (cpc != null) {
                    // The reply carries the cards list under "cards" and the companies under
                    // "datas". A missing key gives null and skips the matching branch.
                    ArrayList<TWDataInfo> bank_cards = (ArrayList<TWDataInfo>) cpc.get("cards");
                    ArrayList<TWDataInfo> companies = (ArrayList<TWDataInfo>) cpc.get("datas");
                    // Only the first company is used. Its balance fills both the label, through
                    // the {0} placeholder in apply_money1, and the balance field that the text
                    // watcher compares against.
                    if (companies != null && companies.size() > 0) {
                        TWDataInfo info = companies.get(0);
                        balance = info.getString("balance");
                        apply_money_all_money_tv.setText(getResources()
                                .getString(R.string.apply_money1)
                                .replace("{0}", info.getString("balance")));
                        company = info.getInt("company_info_id");
                    } else {
                        // With no company, the label shows a bare "0.00" while balance becomes
                        // "0", so any nonzero amount is compared against zero.
                        apply_money_all_money_tv.setText("0.00");
                        balance = "0";
                    }
                    // The first bound card is preselected. An empty list leaves the placeholder
                    // row and bank_card_id as they are, so submit is still blocked by the empty-id
                    // check.
                    if (bank_cards != null && bank_cards.size() > 0) {
                        no_select_bank_card_cl.setVisibility(View.GONE);
                        selected_bank_card_cl.setVisibility(View.VISIBLE);
                        TWDataInfo cpc1 = bank_cards.get(0);//默认选中第一个
                        bank_cardno = cpc1.getString("bank_cardno");
                        bank_name = cpc1.getString("bank_name");
                        bank_card_id = cpc1.getString("id");
                        setSelectedCard();
                    }
                }
                break;
            case SAVE_DATA:
                cpc = (TWDataInfo) param.Obj;
                // A non-null reply counts as success. A null reply leaves the screen as it is and
                // shows no message.
                if (cpc != null) {
                    MyToastUtils.showToast(R.string.success_txsq);
                    startActivityForResult(new Intent(mContext, TxListActivity.class), 11);
                    finish();
                }
                break;
            case GET_BALANCE:
                cpc = (TWDataInfo) param.Obj;
                // This branch updates only the label, not the balance field. It then chains an
                // INIT_COM request, which sets balance from the company list. A null reply sets
                // both the label and balance to "0".
                if (cpc != null) {
                    apply_money_all_money_tv.setText(getResources()
                            .getString(R.string.apply_money1)
                            .replace("{0}", cpc.getString("balance")));
                    TWDataThread.defaultDataThread().runProcess(this, INIT_COM);
                } else {
                    apply_money_all_money_tv.setText("0");
                    balance = "0";
                }
                break;
        }
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams parms) {
        TWDataInfo cpc;
        switch (parms.Flag) {
            case INIT_COM:
                try {
                    cpc = new TWDataInfo();
                    cpc.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData("/m/bind/list2.jhtml", cpc);
                } catch (TWException e) {
                    return e;
                }
                break;
            case GET_BALANCE:
                try {
                    cpc = new TWDataInfo();
                    // The balance lookup is scoped to TWBiz.COMPANY_INFO_ID, not to the company
                    // read from the INIT_COM reply.
                    cpc.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    cpc.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData("/m/login/index.jhtml", cpc);
                } catch (TWException e) {
                    return e;
                }
                break;
            case SAVE_DATA:
                try {
                    // SAVE_DATA expects parms.Obj to be the TWDataInfo built by the submit click,
                    // already holding bank_cardno and amount. The card id and app_sid are added
                    // here, and Obj is then replaced by the reply.
                    cpc = (TWDataInfo) parms.Obj;
                    cpc.put("bank_card_id", bank_card_id);
                    cpc.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData("/m/member/cash_apply/save.jhtml", cpc);
                } catch (TWException te) {
                    return te;
                }
                break;
        }
        return null;
    }


    /**
     * Builds a new transparent-themed dialog on each call and keeps it in mDialog so both buttons
     * can dismiss it. Confirming starts MyInfoActivity2 before dismissing.
     */
    void showDialog() {
        mBuider = new AlertDialog.Builder(mContext, R.style.Theme_Transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.apply_money_dialog, null);
        TextView cancel = view.findViewById(R.id.apply_money_dialog_cancel);
        TextView sure = view.findViewById(R.id.apply_money_dialog_sure);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, MyInfoActivity2.class);
                startActivity(intent);
                mDialog.dismiss();
            }
        });
        mBuider.setView(view);
        mDialog = mBuider.show();
    }

    private void initData() {
        // Starts the INIT_COM fetch; balance stays null until its reply is handled.
        TWDataThread.defaultDataThread().runProcess(this, INIT_COM);
    }

    // 监听绑定
    private void initListener() {
        findViewById(R.id.tx_apply_back).setOnClickListener(onclick);
        findViewById(R.id.tx_apply_for_list).setOnClickListener(onclick);
        findViewById(R.id.apply_money_all_money_choose).setOnClickListener(onclick);
        findViewById(R.id.apply_money_choose_cl).setOnClickListener(onclick);
        apply_money_sure.setOnClickListener(onclick);
        apply_money_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // Until INIT_COM sets balance, edits leave the button and label unchanged.
                if (balance == null) {
                    return;
                }
                // An empty or zero amount disables and greys the button, resets the label to the
                // balance text and shows the use-all link.
                if (TWTempUtil.isNullOrZero(temp)) {
                    apply_money_sure.setBackground(getResources().getDrawable(R.drawable.fillet_apply_money_no));
                    apply_money_sure.setTextColor(getResources().getColor(R.color.c_ababab));
                    apply_money_all_money_tv.setTextColor(getResources().getColor(R.color.c_6b6b6b));
                    apply_money_all_money_tv.setText(getResources().getString(R.string.apply_money1).replace("{0}", balance));
                    apply_money_all_money_choose.setVisibility(View.VISIBLE);
                    apply_money_sure.setEnabled(false);
                } else {
                    // compareStringNum(balance, amount) decides the state. When it is true the
                    // button is enabled; otherwise the label turns red with the apply_money34 text
                    // and the use-all link is hidden.
                    boolean b = TWTempUtil.compareStringNum(balance, temp);
                    if (b) {
                        apply_money_sure.setBackground(getResources().getDrawable(R.drawable.fillet_apply_money_sure));
                        apply_money_sure.setTextColor(getResources().getColor(R.color.white));
                        apply_money_all_money_tv.setTextColor(getResources().getColor(R.color.c_6b6b6b));
                        apply_money_all_money_tv.setText(getResources().getString(R.string.apply_money1).replace("{0}", balance));
                        apply_money_all_money_choose.setVisibility(View.VISIBLE);
                        apply_money_sure.setEnabled(true);
                    } else {
                        apply_money_sure.setBackground(getResources().getDrawable(R.drawable.fillet_apply_money_no));
                        apply_money_sure.setTextColor(getResources().getColor(R.color.c_ababab));
                        apply_money_all_money_tv.setTextColor(getResources().getColor(R.color.red));
                        apply_money_all_money_tv.setText(getResources().getString(R.string.apply_money34));
                        apply_money_all_money_choose.setVisibility(View.GONE);
                        apply_money_sure.setEnabled(false);
                    }
                }
            }
        });
    }

    private void initView() {
        setStatusBar(findViewById(R.id.apply_money_status_bar_view));
        apply_money_choose_tv = findViewById(R.id.apply_money_choose_tv);
        apply_money_et = findViewById(R.id.apply_money_et);
        apply_money_all_money_tv = findViewById(R.id.apply_money_all_money_tv);
        apply_money_sure = findViewById(R.id.apply_money_sure);
        // setFilters replaces the whole filter array, so any filters declared in the layout are
        // dropped in favour of CashierInputFilter.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new CashierInputFilter();
        apply_money_et.setFilters(filters);
        // The partner row is looked up and wired only when TWBiz.IsPartner is 1. Otherwise its two
        // fields stay null and the row keeps its layout visibility.
        if (TWBiz.IsPartner == 1) {//显示合伙人申请
            apply_money_partner_tvt = findViewById(R.id.apply_money_partner_tvt);
            apply_money_partner_ll = findViewById(R.id.apply_money_partner_ll);
            apply_money_partner_tvt.setVisibility(View.VISIBLE);
            apply_money_partner_ll.setVisibility(View.VISIBLE);
            apply_money_partner_ll.setOnClickListener(onclick);
        }
        no_select_bank_card_cl = findViewById(R.id.no_select_bank_card_cl);
        selected_bank_card_cl = findViewById(R.id.selected_bank_card_cl);
        apply_money_all_money_choose = findViewById(R.id.apply_money_all_money_choose);
    }

    /**
     * One listener serves every clickable view and dispatches on the view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tx_apply_back:
                    back();
                    break;
                case R.id.tx_apply_for_list:
                    // The Intent is built with BaseActivity.context rather than this activity.
                    intent = new Intent(BaseActivity.context, TxListActivity.class);
                    startActivityForResult(intent, 11);
                    break;
                case R.id.apply_money_all_money_choose:
                    // Copies the balance string into the field and moves the cursor to its end;
                    // the text watcher then re-evaluates the new text.
                    if (balance == null) {
                        break;
                    }
                    apply_money_et.setText(balance);
                    apply_money_et.setSelection(balance.length());
                    break;
                case R.id.apply_money_choose_cl:
                    intent = new Intent(BaseActivity.context, TxTypeListActivity.class);
                    startActivityForResult(intent, GET_BANK_ID);
                    break;
                case R.id.apply_money_partner_ll:
                    // Copies the apply_money32 string to the clipboard, then tries to open a fixed
                    // external app's launcher activity by component name in a new task. If that
                    // start throws, a toast is shown instead.
                    String payNo = getResources().getString(R.string.apply_money32);
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", payNo);
                    clipboardManager.setPrimaryClip(clipData);

                    MyToastUtils.showToast(R.string.qr_code6);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        MyToastUtils.showToast(R.string.apply_money33);
                    }
                    break;
                case R.id.apply_money_sure:
                    TWDataInfo info = new TWDataInfo();
                    // A card id is required. The amount is sent as the raw field text; it was
                    // checked only by the text watcher that enables this button.
                    if (bank_card_id.equals("")) {
                        MyToastUtils.showToast(R.string.tx_type1);
                        return;
                    }
                    info.put("bank_cardno", bank_cardno);
                    info.put("amount", apply_money_et.getText().toString());
                    // The request object travels in params.Obj to doProcessing, which adds
                    // bank_card_id and app_sid before sending.
                    TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(SAVE_DATA);
                    params.Obj = info;
                    TWDataThread.defaultDataThread().runProcess(ApplyMoneyActivity2.this, params);
                    break;
            }
        }
    };
}
