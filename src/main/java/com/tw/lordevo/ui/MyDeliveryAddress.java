/*
 * Edits or adds one delivery address and sends it to the server. Starting values arrive as a
 * HashMap in the "cpc_str" extra and are merged into the TWDataInfo held in biz.objData, which
 * collects every field sent on save. The area picker's result, the save button's checks and the
 * address recognition reply all write into the same view fields and the areaid/areaname state.
 * Each request goes through TWDataThread: runProcess passes a flag, doProcessing makes the call
 * and leaves the reply in params.Obj, and didProcessFinish updates the screen. Pasted text can be
 * sent for recognition, and a reply with success 2 fills in the area, detail, contact and phone
 * fields.
 */
package com.tw.lordevo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWDict;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWException;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * Implements TWDataThread.IDataProcess, so each runProcess(this, flag) call comes back through
 * didProcessBegin, doProcessing and didProcessFinish, and params.Flag picks the branch in each.
 */
public class MyDeliveryAddress extends BaseActivity implements TWDataThread.IDataProcess {
	private EditText et1, et2, et5;
	private TextView tv1;
	TextView mda_tv;
	private TextView my_delivery_title;
	private TWBiz biz;
	/**
	 * Read from the "add_address" key; a value of 1 changes the title, and 0 or 1 picks which
	 * success toast is shown after saving.
	 */
	private int add_address = 0;
	/**
	 * areaid is the value sent as "areaid" on save; it is set from the start data, the area picker
	 * or the recognition reply's "area_id".
	 */
	private String areaid = "", community = "";
	private CheckBox mda_btn;
	private final String building = "";
	private final String house_number = "";
	/**
	 * Area text shown in tv1; GET_VILLAGE also puts it at the front of the detail address.
	 */
	private String areaname = "";
	private String areaname2 = "";
	private TextView clearCompleteAddress;
	private TextView assembleAddress;
	private EditText copyCompleteAddress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_delivery_address);
		initView();
		initData();
	}

	void initView() {
		setStatusBar(findViewById(R.id.edit_delivery_status_bar_view));
		my_delivery_title = findViewById(R.id.my_delivery_title);
		clearCompleteAddress = findViewById(R.id.tv_clear);
		assembleAddress = findViewById(R.id.tv_commit_address);
		copyCompleteAddress = findViewById(R.id.et_complete_address);
		tv1 = findViewById(R.id.TextView01);
		et1 = findViewById(R.id.EditText01);
		et2 = findViewById(R.id.EditText02);
		et5 = findViewById(R.id.EditText05);
		mda_btn = findViewById(R.id.mda_btn);
		mda_tv = findViewById(R.id.mda_tv);
		// RxTextView.textChanges also emits the current text when subscribed, so the button label
		// is right from the start: "clear" while the box has text, "paste" while it is empty.
		RxTextView.textChanges(copyCompleteAddress)
				.subscribe(new Consumer<CharSequence>() {
					@Override
					public void accept(CharSequence charSequence) throws Exception {
						if (MyStringUtils.isNotEmpty(charSequence.toString())) {
							clearCompleteAddress.setText("清除");
						} else {
							clearCompleteAddress.setText("粘贴");
						}
					}
				});
		//清除或粘贴地址信息
		clearCompleteAddress.setOnClickListener(v -> {
			if (MyStringUtils.isNotEmpty(copyCompleteAddress.getText().toString().trim())) {
				copyCompleteAddress.setText("");
			} else {
				String text = ClipboardUtils.getText().toString();
				if (MyStringUtils.isNotEmpty(text)) {
					copyCompleteAddress.setText(text);
				} else {
					MyToastUtils.showToast("请先复制地址信息");
				}
			}
		});
		//一键提交识别地址信息
		assembleAddress.setOnClickListener(v -> {
			// The text is read again and trimmed inside doProcessing when the request is built.
			if (MyStringUtils.isNotEmpty(copyCompleteAddress.getText().toString())) {
				TWDataThread.defaultDataThread().runProcess(this, IDENTIFICATION_ADDRESS);
			} else {
				MyToastUtils.showToast("请先填写或粘贴地址");
			}
		});
	}

	void initData() {
		// biz supplies the two endpoints used on save (Obj and Method); objData is replaced with
		// an empty TWDataInfo before the start data is merged in.
		biz = TWDict.saveArea();
		biz.objData = new TWDataInfo();
		// Without this extra, setView never runs, and neither does initListener, so the save, area
		// and back controls get no click handlers.
		HashMap hm = (HashMap) getIntent().getSerializableExtra("cpc_str");
		if (hm != null) {
			TWDataInfo map = (TWDataInfo) biz.objData;
			map.putAll(hm);
			setView();
			if (map.getInt("type") == 2) {
				et1.setHint("请输入联系人姓名");
				et2.setHint("请输入手机号码");
			}
		}
	}

	void setView() {
		TWDataInfo map = (TWDataInfo) biz.objData;
		add_address = map.getInt("add_address");
		if (add_address == 1) {
			my_delivery_title.setText(getResources().getString(R.string.devliv_tx5));
		}
		areaname = map.getString("areaname");
		tv1.setText(areaname);
		et1.setText(map.getString("consignee"));
		et2.setText(map.getString("phone"));
		et5.setText(map.getString("address"));
		// is_towns 0 means areaid comes from "areaid"; any other value takes "parent_id" instead
		// and keeps the village name in areaname2.
		is_towns = map.getInt("is_towns");
		if (is_towns == 0) {
			areaid = map.getString("areaid");
		} else {
			areaid = map.getString("parent_id");
			areaname2 = map.getString("villages");
		}
		// click_state 0 makes the form view-only: the fields can't take focus and no listeners are
		// attached, so nothing can be saved.
		if (map.getInt("click_state") == 0) {
			et1.setFocusable(false);
			et2.setFocusable(false);
			et5.setFocusable(false);
			mda_tv.setText("是否为默认地址");
		} else {
			initListener();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning early on a cancel also avoids reading data, which a cancelled picker may leave
		// null.
		if (resultCode == RESULT_CANCELED)
			return;
		HashMap hm = null;
		switch (requestCode) {
		// The picker's whole reply is merged into objData, so any extra keys it returns are sent
		// on save. putAll has already copied the entries, so clearing hm afterwards leaves twi
		// unchanged.
		case SEARCH_AREA://获取收货地址
			hm = (HashMap) data.getSerializableExtra("cpc_str");
			if (hm == null)
				return;
			TWDataInfo twi = (TWDataInfo) biz.objData;
			twi.putAll(hm);
			hm.clear();
			areaid = twi.getString("areaid");
			areaname = twi.getString("areaname");
			tv1.setText(areaname);
			is_towns = twi.getInt("is_towns");
			break;
		// Builds the area text from its parts and leaves areaid unchanged. For example, province
		// "A", city "B", district "C" and community "D" show "ABC" in tv1 and "ABCD" in the detail
		// field.
		case SEARCH_XIAO:
			hm = (HashMap) data.getSerializableExtra("cpc_str");
			if (hm == null)
				return;
			TWDataInfo twi2 = (TWDataInfo) biz.objData;
			twi2.putAll(hm);
			hm.clear();
			String province = twi2.getString("province");
			String city = twi2.getString("city");
			String district = twi2.getString("district");
			areaname = province + city + district;
			community = twi2.getString("community");
			tv1.setText(province + city + district);
			et5.setText(areaname + community);
			break;
		// The reply goes into a separate TWDataInfo, so objData is untouched. For example,
		// areaname "X" and village "Y" set the detail field to "XY".
		case GET_VILLAGE:
			hm = (HashMap) data.getSerializableExtra("cpc_str");
			if (hm != null) {
				TWDataInfo twi3 = new TWDataInfo();
				twi3.putAll(hm);
				hm.clear();
				areaname2 = twi3.getString("areaname");
				et5.setText(areaname + areaname2);
			}
			break;
		}
	}

	/**
	 * Only called for editable records; see setView.
	 */
	void initListener() {
		tv1.setOnClickListener(onClick);
		et5.addTextChangedListener(texWatch2);
		findViewById(R.id.edit_delivery_save).setOnClickListener(onClick);
		findViewById(R.id.my_delivery_edit_back).setOnClickListener(v -> finish());
	}

	View.OnClickListener onClick = new View.OnClickListener() {
		public void onClick(View v) {
			int id = v.getId();
			HashMap hm = new HashMap();
			Intent intent;
			switch (id) {
			// The checks run in this order: name, phone, area text, address. The first empty one
			// shows its toast and stops, but values that already passed have been written into
			// twi. The area check reads tv1's text, yet only areaid is stored.
			case R.id.edit_delivery_save:
				TWDataInfo twi = (TWDataInfo) biz.objData;
				String consignee = TWUtil.nvlString(et1.getText().toString().trim());
				if (consignee.length() == 0) {
					MyToastUtils.showToast(R.string.devliv_name);
					return;
				}
				twi.put("consignee", consignee);
				String phone = TWUtil.nvlString(et2.getText().toString().trim());
				if (phone.length() == 0) {
					MyToastUtils.showToast(R.string.devliv_tel);
					return;
				}
				twi.put("phone", phone);
				phone = TWUtil.nvlString(tv1.getText().toString().trim());
				if (phone.length() == 0) {
					MyToastUtils.showToast(R.string.devliv_area);
					return;
				}
				twi.put("areaid", areaid);
				// The address is neither trimmed nor stored trimmed, so only a completely empty
				// box fails this check.
				String address = TWUtil.nvlString(et5.getText().toString());
				if (address.length() == 0) {
					MyToastUtils.showToast(R.string.devliv_info);
					return;
				}
				twi.put("address", address);
				// The default flag is stored as a string built from the checkbox state.
				if (mda_btn.isChecked()) {
					twi.put("isdefault", "true");
				} else {
					twi.put("isdefault", "flase");
				}
				TWDataThread.defaultDataThread().runProcess(MyDeliveryAddress.this, SAVE_DATA);
				break;
			case R.id.TextView01://地址跳转
				// is_addr=1 goes to the picker in "cpc_str", and the reply returns under
				// SEARCH_AREA in onActivityResult.
				intent = new Intent(MyDeliveryAddress.this, ChooseAddressActivity.class);
				hm.put("is_addr", 1);
				intent.putExtra("cpc_str", hm);
				startActivityForResult(intent, SEARCH_AREA);
				break;
			}
		}
	};

	@Override
	public void didProcessBegin(TWDataThread.ProcessParams params) {
		showNewProjAlertDialog();
	}

	@Override
	public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
		// Closed before the error branch, so the progress dialog also goes away when a request
		// fails.
		dismissNewProjAlertDialog();
		if (err != null) {
			showErrorToast(this, err);
		} else {
			switch (params.Flag) {
			case SAVE_DATA:
				TWDataInfo info = (TWDataInfo) params.Obj;
				// A null reply leaves the screen open. An add_address value other than 0 or 1
				// closes the screen without a toast.
				if (info != null) {
					if (add_address == 0) {
						MyToastUtils.showToastView(R.string.devliv_tx6, Gravity.CENTER);
					} else if (add_address == 1) {
						MyToastUtils.showToastView(R.string.devliv_tx7, Gravity.CENTER);
					}
					finish();
				}
				break;
			case IDENTIFICATION_ADDRESS:
				TWDataInfo info2 = (TWDataInfo) params.Obj;
				if (info2 != null) {
					int success = info2.getInt("success");
					// Only success 2 counts as recognised; any other value shows the failure
					// toast. The area text joins province, city, county and town in that order,
					// e.g. "A"+"B"+"C"+"D" gives "ABCD".
					if (success == 2) {
						//省市区
						StringBuffer areaName = new StringBuffer();
						areaName.append(info2.getString("province"));
						areaName.append(info2.getString("city"));
						areaName.append(info2.getString("county"));
						areaName.append(info2.getString("town"));
						//详细地址
						StringBuffer detail = new StringBuffer();
						detail.append(info2.getString("detail"));
						String person = info2.getString("person");//联系人
						String phonenum = info2.getString("phonenum");//联系人手机号
						// Replacing areaid means a later save sends the recognised area, not the
						// one picked before.
						areaid = info2.getString("area_id");
						tv1.setText(areaName.toString());
						et5.setText(detail.toString());
						et1.setText(person);
						et2.setText(phonenum);
						MyToastUtils.showToast(R.string.tips_identification_address_succeed);
					} else {
						MyToastUtils.showToast(R.string.tips_identification_address_fail);
					}
				}
				break;
			}
		}
	}

	@Override
	public TWException doProcessing(TWDataThread.ProcessParams params) {
		switch (params.Flag) {
		case SAVE_DATA:
			try {
				TWDataInfo twi = (TWDataInfo) biz.objData;
				// The user id is added right before sending. The presence of an "id" key in the
				// record decides whether biz.Obj or biz.Method is the endpoint.
				twi.put("app_sid", TWService.getInstance().getConfig().PersonId);
				if (twi.containsKey("id")) {
					params.Obj = getService().getData(biz.Obj, twi);
				} else {
					params.Obj = getService().getData(biz.Method, twi);
				}
			} catch (TWException err) {
				return err;
			}
			break;
		case IDENTIFICATION_ADDRESS:
			try {
				TWDataInfo twi = new TWDataInfo();
				// Only the pasted text is sent; the reply's fields are applied in
				// didProcessFinish.
				twi.put("area_name", copyCompleteAddress.getText().toString().trim());
				params.Obj = getService().getData(
						"m/addressAi/addressAiDistinguish.jhtml",
						twi);
			} catch (TWException err) {
				return err;
			}
			break;
		}
		return null;
	}

	/**
	 * SEARCH_AREA, SEARCH_XIAO and GET_VILLAGE are activity request codes, and SAVE_DATA and
	 * IDENTIFICATION_ADDRESS are runProcess flags. Each must stay distinct within the switch that
	 * reads it.
	 */
	final int SEARCH_AREA = 3001, SAVE_DATA = 3002, SEARCH_XIAO = 3004,
			GET_VILLAGE = 3331, IDENTIFICATION_ADDRESS = 3005;
	private int is_towns = 0;

	TextWatcher texWatch2 = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void afterTextChanged(Editable e) {
		}
	};
}
