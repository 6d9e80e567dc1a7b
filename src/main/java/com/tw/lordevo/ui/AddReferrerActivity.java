/*
 * Screen that submits a phone number plus a password entered twice to the invite endpoint,
 * returning RESULT_OK to its caller when the server reports success. The OK button runs doSave
 * behind the is_save flag; doSave validates the fields, compares the two passwords and hands the
 * data to the shared TWDataThread under SAVE. doProcessing adds the person id and posts the
 * request; didProcessFinish clears is_save, shows any error and calls callBack when success equals
 * "2".
 */
package com.tw.lordevo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWDict;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWDataThread.IDataProcess;
import com.tw.lordevo.service.TWDataThread.ProcessParams;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWException;

public class AddReferrerActivity extends BaseActivity implements IDataProcess{
	TWBiz biz;
	private EditText phone;
	private EditText reg_pwd;
	private EditText reg_pwd2;
	
	private Button bt_ok;

	
	/**
	 * Guards against double taps: set on click, and cleared on every validation failure, on a
	 * request error and when a save reply arrives, so one save runs at a time.
	 */
	boolean is_save;
	/**
	 * Request flag linking the save started by the click with its processing and reply handlers.
	 */
	private final int SAVE = 1001;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_referrer_view);
		initView();
		initListener();
		initData();
	}
	void initView(){
		setTitle(R.string.addreferrer);
		showTitleBar(true);
		((TextView)findViewById(R.id.tv_other)).setVisibility(View.INVISIBLE);
		phone = (EditText) findViewById(R.id.reg_phone);
		reg_pwd = (EditText) findViewById(R.id.reg_pwd);
		reg_pwd2 = (EditText) findViewById(R.id.reg_pwd2);
		bt_ok = (Button) findViewById(R.id.bt_ok);
	}
	void initListener(){
		bt_ok.setOnClickListener(onClick);
	}
	void initData(){
		is_save = false;
		biz = TWDict.updatePWD();
	}
	View.OnClickListener onClick = new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			switch(view.getId()){
				case R.id.bt_ok:
					// A second tap while a save is pending is ignored, because is_save stays true
					// until validation fails or the reply arrives.
					if (is_save) return;
					is_save = true;
					doSave();
					break;
				}
		}
		void doSave(){
			TWDataInfo info = new TWDataInfo();
			// Inputs are trimmed, so a value of only spaces counts as empty: "  " fails the mobile
			// check.
			String mobile = phone.getText().toString().trim();
			if (mobile.length() == 0) {
				is_save = false;
				MyToastUtils.showToast(R.string.phone2);
				return;
			}else {
				info.put("mobile", mobile);
			}
			String password = reg_pwd.getText().toString().trim();
			if (password.length() == 0) {
				is_save = false;
				MyToastUtils.showToast(R.string.login_pwds);
				return;
			}else {
				info.put("password", password);
			}
			String spassword = reg_pwd2.getText().toString().trim();
			if (spassword.length() == 0) {
				is_save = false;
				MyToastUtils.showToast(R.string.hint_sure_pwd);
				return;
			}
			// The confirmation is compared with the trimmed password already stored in info; a
			// mismatch such as "abc1" against "abc2" shows hint_cmp_pwd and resets is_save.
			if(!spassword.equals(info.getString("password"))){
				is_save = false;
				MyToastUtils.showToast(R.string.hint_cmp_pwd);
				return;
			}
			ProcessParams params = new ProcessParams(SAVE);
			params.Obj = info;
			TWDataThread.defaultDataThread().runProcess(AddReferrerActivity.this, params);
		}
	};
	@Override
	public void didProcessBegin(ProcessParams params) {
		showNewProjAlertDialog();
	}
	@Override
	public void didProcessFinish(ProcessParams params, TWException err) {
		dismissNewProjAlertDialog();
		if (err != null) {
			is_save = false;
			showErrorToast(AddReferrerActivity.this, err);
			return;
		}		
		if (params.Flag == SAVE) {
			// is_save is cleared before the reply is checked, so the button works again even when
			// success is not "2".
			is_save = false;
			TWDataInfo info = (TWDataInfo) params.Obj;
			if (info != null) {
				String str = info.getString("success");
				// Only "2" closes the screen; any other value leaves the form open with no
				// message.
				if (str.equals("2")) {
					MyToastUtils.showToast(R.string.addreferrer1);
					callBack();
				}
			}
		}
	}
	@Override
	public TWException doProcessing(ProcessParams params) {
		try {
			if (params.Flag == SAVE) {
				TWDataInfo info = null;
				info =  new TWDataInfo();
				info = (TWDataInfo) params.Obj;
				String person_sid = TWService.getInstance().getConfig().PersonId;
				info.put("app_sid", person_sid);
				// The reply replaces params.Obj, so didProcessFinish reads the server result
				// instead of the submitted fields.
				info = (TWDataInfo) getService().getData("/m/register/invite_submit.jhtml", info);
				params.Obj = info;
				}
			} catch (TWException err) {
				return err;
			}	
		 return null;
		}
	/**
	 * Returns RESULT_OK with an empty TWDataInfo under "cpc_str"; the caller learns only that the
	 * save succeeded, not what the server replied.
	 */
	public void callBack(){
		Intent i_callback = new Intent();
		i_callback.putExtra("cpc_str", new TWDataInfo());
		setResult(RESULT_OK, i_callback);
		finish();
	}
}
