/*
 * Lets a user reset either the login password or the payment password using a phone number and an
 * SMS verification code. All clicks go through one shared listener, and network work goes through
 * TWDataThread: doProcessing posts to a server path chosen by the request's Flag, and
 * didProcessFinish handles the reply. Saving takes two steps. The confirm button first requests an
 * RSA key pair (GET_KEY), and only when both keys come back does updata encrypt the phone and new
 * password and submit them (SAVE). The statue field picks the mode and is read by validation, by
 * the request's opt_type and by the success message.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWDataThread.IDataProcess;
import com.tw.lordevo.service.TWDataThread.ProcessParams;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.RSAUtil;

import java.util.Calendar;

public class ModifyPWDActivity extends BaseActivity implements
		IDataProcess {
	private Context mContext;
	private EditText phone, reg_pwd, sure_pwd, et_yzm, pay_money_pwd, pay_money_sure_pwd;
	private TextView send_code, bt_ok, reg_pwd_head, update_pwd_tips, tv_01, tv_02;
	private ImageView tv1_line_iv, tv2_line_iv;
	/**
	 * Sixty-second countdown that locks the send-code button; created in initView and cancelled in
	 * onDestroy.
	 */
	private TimeCount time;
	/**
	 * Read from the "pay_pwd" intent extra; the value 1 forces payment mode and also changes the
	 * header text in setStatue.
	 */
	private int pay_pwd;
	private int statue;// 0:修改密码1：修改支付密码
	/**
	 * Remembers that the login password failed the format rule, so switching back to mode 0 shows
	 * the tip again.
	 */
	private boolean isShowTips;
	/**
	 * Flag values carried in ProcessParams; doProcessing and didProcessFinish both switch on them.
	 */
	private final int SEND_MSG = 1000;
	private final int SAVE = 1001;
	private final int GET_KEY = 999;
	/**
	 * Intent extra key; any non-empty value opens the screen in payment mode.
	 */
	public static final String PAY_PASSWORD_BUNDLE_PARAM = "pay";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_pwd_view);
		mContext = ModifyPWDActivity.this;
		initView();
		initListener();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so its ticks no longer update views after the activity is destroyed.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	void initView() {
		setStatusBar(findViewById(R.id.modify_status_bar_view));
		phone = (EditText) findViewById(R.id.reg_phone);
		reg_pwd = (EditText) findViewById(R.id.reg_pwd);
		sure_pwd = (EditText) findViewById(R.id.sure_pwd);
		et_yzm = (EditText) findViewById(R.id.et_yzm);
		pay_money_pwd = (EditText) findViewById(R.id.pay_money_pwd);
		pay_money_sure_pwd = (EditText) findViewById(R.id.pay_money_sure_pwd);
		send_code = (TextView) findViewById(R.id.send_code);
		bt_ok = (TextView) findViewById(R.id.bt_ok);
		reg_pwd_head = (TextView) findViewById(R.id.reg_pwd_head);
		update_pwd_tips = (TextView) findViewById(R.id.update_pwd_tips);
		tv_01 = (TextView) findViewById(R.id.tv_01);
		tv_02 = (TextView) findViewById(R.id.tv_02);
		tv1_line_iv = (ImageView) findViewById(R.id.tv1_line_iv);
		tv2_line_iv = (ImageView) findViewById(R.id.tv2_line_iv);
		// 60000 ms in total, ticking every 1000 ms.
		time = new TimeCount(60000, 1000);
	}

	void initListener() {
		findViewById(R.id.modify_pwd_back).setOnClickListener(onClick);
		send_code.setOnClickListener(onClick);
		bt_ok.setOnClickListener(onClick);
		tv_01.setOnClickListener(onClick);
		tv_02.setOnClickListener(onClick);
		// Enables the confirm button only while the login password passes the rule; an empty field
		// disables the button without showing the tip.
		reg_pwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String reg_pwdStr = s.toString().trim();
				if (reg_pwdStr.length() == 0) {
					setRegNo();

				} else {
					// 8-20 characters with at least one digit, one lowercase and one uppercase letter
					if (reg_pwdStr.matches("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20}$")) {
						// For example "Abcdefg1" passes, while "abcdefg1" has no uppercase letter,
						// so the tip appears and the button is disabled.
						isShowTips = false;
						update_pwd_tips.setVisibility(View.GONE);
						setRegOk();
					} else {
						isShowTips = true;
						update_pwd_tips.setVisibility(View.VISIBLE);
						setRegNo();
					}
				}
			}
		});

		// Enables the button only when the trimmed payment password is exactly six characters;
		// both watchers drive the same bt_ok, so the field edited last decides its state.
		pay_money_pwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String payPwd = s.toString().trim();
				if (payPwd.length() == 6) {
					setRegOk();
				} else {
					setRegNo();
				}
			}
		});
	}

	void initData() {
		// 判断从哪个入口进入的ModifyPWDActivity页面
		String tempStr = getIntent().getStringExtra(PAY_PASSWORD_BUNDLE_PARAM);
		// Defaults to 0 when the extra is absent.
		pay_pwd = getIntent()
				.getIntExtra("pay_pwd", 0);
		// Either signal switches to payment mode; otherwise statue stays 0 and the layout keeps
		// its login-password views.
		if (pay_pwd == 1 || !TextUtils.isEmpty(tempStr)) {
			statue = 1;
			setStatue();
		}
	}

	private void setRegOk() {
		bt_ok.setEnabled(true);
		bt_ok.setBackground(getResources().getDrawable(
				R.drawable.fillet_radius_4_95734b));
	}

	private void setRegNo() {
		bt_ok.setEnabled(false);
		bt_ok.setBackground(getResources().getDrawable(
				R.drawable.fillet_radius_4_d5d5d5));
	}

	OnClickListener onClick = new OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.bt_ok:
				// Local checks run before any request; only the password pair of the current mode
				// is compared.
				if (phone.getText().toString().length() == 0) {
					MyToastUtils.showToast(R.string.phone2);
					return;
				}
				if (et_yzm.getText().toString().length() == 0) {
					MyToastUtils.showToast(R.string.yzm_01_toa);
					return;
				}
				if (statue == 0) {
					if (!sure_pwd.getText().toString()
							.equals(reg_pwd.getText().toString())) {
						MyToastUtils.showToast( R.string.modify_pwd5);
						return;
					}
				} else if (statue == 1) {
					if (!pay_money_pwd.getText().toString()
							.equals(pay_money_sure_pwd.getText().toString())) {
						MyToastUtils.showToast(R.string.modify_pwd5);
						return;
					}
				}
				// Nothing is saved here; the key-pair request finishes in didProcessFinish's
				// GET_KEY branch, which calls updata.
				TWDataThread.defaultDataThread().runProcess(
						ModifyPWDActivity.this, GET_KEY);
				break;
			case R.id.send_code:
				// 验证手机号
				String phoneS = phone.getText().toString();
				if (phoneS.length() == 0) {
					showToast(R.string.phone2);
					return;
				}
				// send_sms_time holds the earliest moment a new code may be requested; the default
				// 0 lets the first request through.
				final long saveTime = getSharedPreferences("cloudsitem_data",
						MODE_PRIVATE).getLong("send_sms_time", 0);
				if (System.currentTimeMillis() < saveTime) {
					showToast(R.string.sms_null_lx);
					return;
				} else {
					// For example, a request at 10:00:00 stores 10:01:00, so a tap at 10:00:30
					// only shows the wait toast. The limit is stored before the request is sent,
					// so it applies even if sending fails.
					Calendar calendar = Calendar.getInstance();
					calendar.add(Calendar.MINUTE, 1);
					saveTime(calendar.getTimeInMillis());
				}
				TWDataInfo info = new TWDataInfo();
				info.put("mobile", phoneS);
				// The SMS request uses opt_type 0 in both modes.
				info.put("opt_type", 0);
				ProcessParams params = new ProcessParams(SEND_MSG);
				params.Obj = info;
				TWDataThread.defaultDataThread().runProcess(
						ModifyPWDActivity.this, params);
				// The countdown starts at once, without waiting for the server reply.
				time.start();
				break;

			case R.id.modify_pwd_back:
				finish();
				break;
			case R.id.tv_01:
				statue = 0;
				setStatue();
				break;
			case R.id.tv_02:
				statue = 1;
				setStatue();
				break;
			}
		}
	};

	void saveTime(long time) {
		SharedPreferences mPlayPreferences = getSharedPreferences(
				"cloudsitem_data", MODE_PRIVATE);
		Editor mPlayEditor = mPlayPreferences.edit();
		mPlayEditor.putLong("send_sms_time", time);
		// commit writes synchronously, so the stored limit is in place before the request is
		// queued.
		mPlayEditor.commit();
	}

	// 选择切换
	private void setStatue() {
		// Switches the login-password fields, tab colours and underline; the payment-password
		// fields are not shown or hidden here. In mode 1 the tip is always hidden; in mode 0 it
		// returns only if isShowTips is set.
		if (statue == 0) {
			reg_pwd.setVisibility(View.VISIBLE);
			sure_pwd.setVisibility(View.VISIBLE);
			tv_01.setTextColor(getResources().getColor(R.color.c_ddb152));
			tv_02.setTextColor(getResources().getColor(R.color.c_2b2b2b));
			tv1_line_iv.setVisibility(View.VISIBLE);
			tv2_line_iv.setVisibility(View.GONE);
			if (isShowTips) {
				update_pwd_tips.setVisibility(View.VISIBLE);
			}

		} else if (statue == 1) {
			reg_pwd.setVisibility(View.GONE);
			sure_pwd.setVisibility(View.GONE);
			tv_02.setTextColor(getResources().getColor(R.color.c_ddb152));
			tv_01.setTextColor(getResources().getColor(R.color.c_2b2b2b));
			tv1_line_iv.setVisibility(View.GONE);
			tv2_line_iv.setVisibility(View.VISIBLE);
			// The header changes only when the screen was opened with pay_pwd 1; picking the
			// second tab by hand leaves it unchanged.
			if (pay_pwd == 1) {
				reg_pwd_head.setText(getResources().getString(
						R.string.modify_pwd2));
			}

			update_pwd_tips.setVisibility(View.GONE);
		}
	}

	/**
	 * Repeats the phone and code checks because it runs after the key request returns, and also
	 * requires a non-empty password for the current mode. In mode 1 it sends the confirm field,
	 * which the confirm click already checked against the first field.
	 */
	private void updata(String publicKey, String privateKey) {
		TWDataInfo info = new TWDataInfo();
		String phoneStr = phone.getText().toString();
		if (phoneStr.length() == 0) {
			showToast(R.string.phone2);
			return;
		} else
		{
			String codeStr = et_yzm.getText().toString();
			if (codeStr.length() == 0) {
				showToast(R.string.yzm_01_toa);
				return;
			} else {
				String pwdStr = "";
				if (statue == 0) {
					pwdStr = reg_pwd.getText().toString();
					if (pwdStr.length() == 0) {
						showToast(R.string.login_pwd2);
						return;
					}
				} else if (statue == 1) {
					pwdStr = pay_money_sure_pwd.getText().toString();
					if (pwdStr.length() == 0) {
						showToast(R.string.pay_pwd2);
						return;
					}
				}
				// The phone number and password are encrypted with the returned public key. The
				// auth code goes as plain text, and the private key is sent back alongside them.
				info.put("mobile",
						RSAUtil.publicEncrypt(phoneStr, RSAUtil.getPublicKey(publicKey)));
				info.put("newpwd",
						RSAUtil.publicEncrypt(pwdStr, RSAUtil.getPublicKey(publicKey)));
				if (statue == 0) {
					info.put("opt_type", 0);
				} else {
					info.put("opt_type", 1);
				}

				info.put("auth_code", codeStr);
				info.put("private_key", privateKey);
				ProcessParams params = new ProcessParams(SAVE);
				params.Obj = info;
				TWDataThread.defaultDataThread().runProcess(
						ModifyPWDActivity.this, params);
			}
		}
	}

	@Override
	public void didProcessBegin(ProcessParams arg0) {
		// A progress dialog opens for each of the three requests and closes in didProcessFinish.
		showNewProjAlertDialog();
	}

	@Override
	public void didProcessFinish(ProcessParams params, TWException error) {
		dismissNewProjAlertDialog();
		// On error, handling stops here; a failed GET_KEY therefore never leads to a save.
		if (error != null) {
			showErrorToast(this, error);
			return;
		}
		switch (params.Flag) {
		case SEND_MSG:
			TWDataInfo data1 = (TWDataInfo) params.Obj;
			if (data1 != null) {
				// Only a "success" value of "2" counts; any other reply is ignored without a
				// message.
				if (data1.getString("success").equals("2")) {
					showToast(R.string.note_yzm_tv);
				}
			}
			break;

		case SAVE:
			TWDataInfo data2 = (TWDataInfo) params.Obj;
			if (data2 != null) {
				if (data2.getString("success").equals("2")) {
					if (statue == 0) {
						showToast(R.string.login_pwd3);
					} else {
						showToast(R.string.pay_pwd3);
					}
					// RESULT_OK tells the calling screen the change was saved.
					setResult(RESULT_OK);
					finish();
				}
			}
			break;
		case GET_KEY:
			TWDataInfo data3 = (TWDataInfo) params.Obj;
			if (data3 != null) {
				String publicKey = data3.getString("public_key");
				String privateKey = data3.getString("private_key");
				// Both keys must be non-empty; otherwise nothing further happens once the dialog
				// closes.
				if (MyStringUtils.isNotEmpty(publicKey, privateKey)) {
					updata(publicKey, privateKey);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public TWException doProcessing(ProcessParams params) {
		try {
			switch (params.Flag) {
			case SEND_MSG:
				TWDataInfo info = (TWDataInfo) params.Obj;
				// Each request carries app_sid taken from the service config's PersonId.
				info.put("app_sid", TWService.getInstance().getConfig().PersonId);
				params.Obj = getService().getData(
						"/m/password/send_auth_code.jhtml", info);

				break;
			case SAVE:
				TWDataInfo info1 = (TWDataInfo) params.Obj;
				info1.put("app_sid",
						TWService.getInstance().getConfig().PersonId);
				params.Obj = getService().getData(
						"/m/password/update_pwd_or_paypwd.jhtml", info1);
				break;
			case GET_KEY:
				// The key request builds a fresh TWDataInfo that holds only app_sid.
				TWDataInfo info2 = new TWDataInfo();
				info2.put("app_sid", TWService.getInstance().getConfig().PersonId);
				params.Obj = getService().getData("/m/login/get_rsa_code.jhtml",
						info2);
				break;
			}
		} catch (TWException e) {
			return e;
		}
		return null;
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() { // 计时完毕时触发
			// Turns the send-code button back on after sixty seconds, in step with the one-minute
			// limit stored in SharedPreferences.
			send_code.setClickable(true);
			send_code.setBackground(getResources().getDrawable(
					R.drawable.fillet_gradient_f3d281_to_deb252));
			send_code.setText(R.string.my_sec_checkcode);
		}

		@Override
		public void onTick(long millisUntilFinished) { // 计时过程显示
			String note1 = getResources().getString(R.string.update_phone1);
			send_code.setClickable(false);
			send_code.setBackground(getResources().getDrawable(
					R.drawable.fillet_radius_14_c5c5c5));
			// The {1} placeholder in update_phone1 is replaced by the whole seconds left; for
			// example, 42500 ms shows 42.
			send_code.setText(note1.replace("{1}",
					(millisUntilFinished / 1000) + ""));
		}
	}
}
