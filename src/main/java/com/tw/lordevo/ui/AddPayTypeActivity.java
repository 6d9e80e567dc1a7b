/*
 * Screen that saves a bank card as a payment method and returns the result to its caller. Back and
 * both save buttons share one click listener; a save validates the four card fields, builds a
 * TWDataInfo with type 0 and submits it to the shared TWDataThread under SAVE_DATA. doProcessing
 * adds the signed-in person's id and posts to the bank-card save endpoint, and didProcessFinish
 * sends the reply back through callBack. onActivityResult also forwards a "cpc_str" map from a
 * finished ADD_CARD request through callBack, so both paths end with RESULT_OK and an intent
 * carrying "cpc_str".
 */
package com.tw.lordevo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWException;

import java.util.HashMap;

/**
 * <pre>
 *     desc   : 添加支付方式
 * </pre>
 */

public class AddPayTypeActivity extends BaseActivity implements TWDataThread.IDataProcess {
    /**
     * SAVE_DATA tags the save request passed through TWDataThread; ADD_CARD is the only request
     * code onActivityResult acts on.
     */
    final int SAVE_DATA = 1000;
    final int ADD_CARD = 1001;


    private EditText phone, name, card, create_bank;

    /**
     * Decides whether onClick validates the card fields; this class only reads it and never
     * assigns it, so it keeps its default of 0 and the checks always run.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_paytype_view);

        initView();
        initListener();
        initData();
    }

    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.app_pay_type_back:
                    finish();
                    break;
                // Both save buttons fall through to the same case, so either one submits the form.
                case R.id.app_pay_type_save2:
                case R.id.app_pay_type_save:
                    TWDataInfo inf = new TWDataInfo();
                    String mobile;
                    String create_by;
                    String bank_cardno;
                    String bank_account;
                    if (type == 0) {
                        mobile = phone.getText().toString();
                        create_by = name.getText().toString();
                        bank_cardno = card.getText().toString();
                        bank_account = create_bank.getText().toString();
                        if (mobile.length() == 0) {
                            MyToastUtils.showToast(R.string.phone3);
                            return;
                        } else {
                            inf.put("mobile", mobile);
                        }

                        if (create_by.length() == 0) {
                            MyToastUtils.showToast(R.string.create_pep3);
                            return;
                        } else {
                            inf.put("create_by", create_by);
                        }

                        if (bank_cardno.length() == 0) {
                            MyToastUtils.showToast(R.string.bank_card3);
                            return;
                        } else {
                            // Same rule as the card screen: a number with fewer than 16
                            // characters, such as 15 digits, is refused with toa_1.
                            if (bank_cardno.length() < 16) {
                                MyToastUtils.showToast(R.string.toa_1);
                                return;
                            }
                            inf.put("bank_cardno", bank_cardno);

                        }

                        if (bank_account.length() == 0) {
                            MyToastUtils.showToast(R.string.create_bank1);
                            return;
                        } else {
                            inf.put("bank_account", bank_account);

                        }
                    }
                    // type 0 is written outside the validation block, whatever value the type
                    // field holds.
                    inf.put("type", 0);
                    TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(SAVE_DATA);
                    params.Obj = inf;
                    TWDataThread.defaultDataThread().runProcess(AddPayTypeActivity.this, params);
                    break;
            }
        }
    };

    private void initListener() {
        findViewById(R.id.app_pay_type_back).setOnClickListener(onclick);
        findViewById(R.id.app_pay_type_save).setOnClickListener(onclick);
        findViewById(R.id.app_pay_type_save2).setOnClickListener(onclick);

    }

    private void initData() {
    }

    private void initView() {
        setStatusBar(findViewById(R.id.add_pay_type_status_bar_view));

        phone = (EditText) findViewById(R.id.reg_nikename);
        name = (EditText) findViewById(R.id.reg_username);
        card = (EditText) findViewById(R.id.reg_pass);
        create_bank = (EditText) findViewById(R.id.create_bank);

    }


    @Override
    public void didProcessBegin(TWDataThread.ProcessParams params) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams param, TWException error) {
        dismissNewProjAlertDialog();
        // On error the toast is shown and the method returns, so callBack is never reached for a
        // failed request.
        if (error != null) {
            showErrorToast(getApplicationContext(), error);
            return;
        }
        if (param.Flag == SAVE_DATA) {
            TWDataInfo info = (TWDataInfo) param.Obj;
            // Any non-null reply counts as success; no "success" value is inspected before the
            // toast and callBack.
            if (info != null) {
                MyToastUtils.showToast(R.string.deliv_scuess);
                callBack(info);
            }
        }
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams parms) {
        try {
            /**
             * 保存数据
             */
            if (parms.Flag == SAVE_DATA) {
                TWDataInfo dInfo = new TWDataInfo();
                dInfo = (TWDataInfo) parms.Obj;
                // app_sid comes from the current config's PersonId and is added to the submitted
                // map in place before posting.
                String person_sid = TWService.getInstance().getConfig().PersonId;
                dInfo.put("app_sid", person_sid);
                dInfo = (TWDataInfo) getService().getData("/m/member/bankCard/save.jhtml", dInfo);
                parms.Obj = dInfo;
            }

        } catch (TWException err) {
            return err;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and the ADD_CARD code must match; any other result is ignored and the
        // screen stays open.
        if (resultCode == RESULT_OK && requestCode == ADD_CARD) {
            if (data != null) {
                Bundle b = data.getExtras();
                HashMap<String, String> cpc_str = (HashMap<String, String>) b.getSerializable("cpc_str");
                // If the "cpc_str" extra is absent the screen stays open and nothing is returned.
                if (cpc_str != null) {
                    TWDataInfo info = new TWDataInfo();
                    info.putAll(cpc_str);
                    callBack(info);
                }
            }
        }

    }

    /**
     * Shared exit path: puts the given data under "cpc_str", sets RESULT_OK and finishes, so the
     * caller receives either the server reply or the forwarded card map.
     */
    public void callBack(TWDataInfo info) {
        Intent i_callback = new Intent();
        i_callback.putExtra("cpc_str", info);
        setResult(RESULT_OK, i_callback);
        finish();
    }

}
