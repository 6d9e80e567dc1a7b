/*
 * Screen that collects a phone number, holder name, card number and bank name, validates them, and
 * saves a bank card on the server. The OK listener checks each field in turn, stops at the first
 * failure with a toast, and hands the filled TWDataInfo to the shared TWDataThread under flag
 * INIT_DATA. The thread calls didProcessBegin to show a progress dialog, doProcessing to add the
 * company id and post the data, and didProcessFinish to hide the dialog and close the screen when
 * the reply's success value is "2".
 */
package com.tw.lordevo.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWDataThread.IDataProcess;
import com.tw.lordevo.service.TWDataThread.ProcessParams;
import com.tw.lordevo.util.TWException;

public class AddCardActivity extends BaseActivity implements IDataProcess {

	private Button ok;
	private EditText phone,name,card,create_bank;
	/**
	 * Request flag carried in ProcessParams so doProcessing and didProcessFinish recognise the
	 * card-save request; it is the only flag this screen sends.
	 */
	final int INIT_DATA = 1000;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_card_activity);
		initView();
		initListener();
	}
	private void initListener() {
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String mobile = phone.getText().toString();
				String create_by = name.getText().toString();
				String bank_cardno = card.getText().toString();
				String bank_account = create_bank.getText().toString();
				TWDataInfo inf = new TWDataInfo();
				// Fields are checked in display order and the first empty or short one aborts the
				// save, so no request is ever sent with partial data.
				if (mobile.length() == 0) {
					MyToastUtils.showToast(R.string.phone3);
					return;
				}else{
					inf.put("mobile", mobile);
				}
				
				if (create_by.length() == 0) {
					MyToastUtils.showToast(R.string.create_pep3);
					return;
				}else{
					inf.put("create_by", create_by);
				}
				
				if (bank_cardno.length() == 0) {
					MyToastUtils.showToast(R.string.bank_card3);
					return;
				}else{
					// Card numbers shorter than 16 characters are rejected: a 15-digit entry shows
					// toa_1 and returns, while 16 or more passes. Only the length is checked, not
					// whether the characters are digits.
					if (bank_cardno.length()<16) {
						MyToastUtils.showToast(R.string.toa_1);
						return;
					}
					inf.put("bank_cardno", bank_cardno);
				}
				
				if (bank_account.length() == 0) {
					MyToastUtils.showToast(R.string.create_bank1);
					return;
				}else{
					inf.put("bank_account", bank_account);
				}
				// The same TWDataInfo reaches doProcessing through params.Obj, which is replaced
				// there by the server reply.
				ProcessParams params = new ProcessParams(INIT_DATA);
				params.Obj = inf;
				TWDataThread.defaultDataThread().runProcess(AddCardActivity.this, params);
			}
		});
	}
	private void initView() {
		setTitle(R.string.add_card);
		showTitleBar(true);
		findViewById(R.id.tv_other).setVisibility(View.INVISIBLE);
		// Layout ids do not match the field names: phone reads reg_nikename, name reads
		// reg_username and card reads reg_pass.
		phone = (EditText) findViewById(R.id.reg_nikename);
		name = (EditText) findViewById(R.id.reg_username);
		card = (EditText) findViewById(R.id.reg_pass);
		create_bank = (EditText) findViewById(R.id.create_bank);
		ok = (Button) findViewById(R.id.bt_ok);
	}
	@Override
	public void didProcessBegin(ProcessParams params) {
		showNewProjAlertDialog();
	}
	
	
	@Override
	public void didProcessFinish(ProcessParams params, TWException err) {
		int i = params.Flag;
		// The dialog is dismissed before any branch, so it closes on success, error and
		// unrecognised replies alike.
		dismissNewProjAlertDialog();
		// An error only shows a toast; the method does not return, so the flag check below still
		// runs, with params.Obj still holding the request data because doProcessing exited before
		// replacing it.
		if (err != null) {
			showErrorToast(AddCardActivity.this, err);
		} 
		if (i == INIT_DATA) {
			TWDataInfo info = (TWDataInfo) params.Obj;
			if (info != null) {
				String str = info.getString("success");
				// Only a success value of "2" counts as saved: it shows ok_bd and finishes the
				// activity; any other value leaves the form open without a message.
				if (str.equals("2")) {
					MyToastUtils.showToast(R.string.ok_bd);
					finish();
				}
			}
		}
	}
	
	@Override
	public TWException doProcessing(ProcessParams parms) {
		if (parms.Flag == INIT_DATA ) {
			try {
				TWDataInfo info = new TWDataInfo();
				info = (TWDataInfo) parms.Obj;
				// The company id is added to the request map itself, so the TWDataInfo built in
				// the click listener is modified in place before it is posted to the save
				// endpoint.
				info.put("company_info_id", TWBiz.COMPANY_INFO_ID);
				
				TWDataInfo dInfo = (TWDataInfo) getService().getData("/m/member/bankCard/save.jhtml", info);
				
				parms.Obj = dInfo;
			} catch (TWException err) {
				return err;
			}
		}
		// null tells the data thread the work succeeded; other flags reach here without doing
		// anything.
		return null;
	}

}
