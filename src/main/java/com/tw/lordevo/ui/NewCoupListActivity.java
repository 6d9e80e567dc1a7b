/*
 * Lists the user's coupons in a ListViewPlus, with an empty-state view, and lets the user claim
 * one. INIT_DATA loads the list on start, on pull-to-refresh and after a claim succeeds. The
 * adapter posts a GET_COUP message carrying a row position. The handler stores that row's id in
 * coupon_id and runs the GET_COUP request, which reads the field. All requests go through
 * TWDataThread's three IDataProcess callbacks, keyed by flag.
 */
package com.tw.lordevo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.controls.ListViewPlus;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.NewCoupListAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;

public class NewCoupListActivity extends BaseActivity implements
		TWDataThread.IDataProcess, ListViewPlus.ListViewPlusListener {
	ListViewPlus list_coup;
	LinearLayout ly_no_data;
	NewCoupListAdapter Nadpter;
	/**
	 * Used both as the adapter message's what and as the runProcess flag, so the adapter must send
	 * this same value.
	 */
	public static final int GET_COUP = 1103;
	/**
	 * Set by the handler just before GET_COUP is run, and read in doProcessing to build the
	 * request.
	 */
	String coupon_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_coup_list_view);
		initView();
		initData();
		initListener();
	}

	void initListener() {
		list_coup.setListViewPlusListener(this);
	}

	void initView() {
		// The title comes from the "title" extra.
		setTitle(TWUtil.nvlString(getIntent().getStringExtra("title")));
		showTitleBar(true, 1);
		ly_no_data = (LinearLayout) findViewById(R.id.ly_no_data);
		list_coup = (ListViewPlus) findViewById(R.id.list_coup);
		// The adapter gets the handler so that row actions come back as messages.
		Nadpter = new NewCoupListAdapter(this, handler);
		list_coup.setAdapter(Nadpter);
	}

	void initData() {
		TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
	}

	private final int INIT_DATA = 1101;
	private final int LOAD_DATA = 1102;

	@Override
	public void didProcessBegin(TWDataThread.ProcessParams params) {
		showNewProjAlertDialog();
	}

	@Override
	public TWException doProcessing(TWDataThread.ProcessParams params) {
		switch (params.Flag) {
		case INIT_DATA:
			try {
				TWDataInfo twi = new TWDataInfo();
				twi.put("app_sid", TWService.getInstance().getConfig().PersonId);
				params.Obj = getService().getData("m/member/coupon/list.jhtml",
						twi);
			} catch (TWException err) {
				return err;
			}
			break;
		// Sends the same request as INIT_DATA with no page parameter; its results are appended in
		// didProcessFinish.
		case LOAD_DATA:
			try {
				TWDataInfo twi = new TWDataInfo();
				twi.put("app_sid", TWService.getInstance().getConfig().PersonId);
				params.Obj = getService().getData("m/member/coupon/list.jhtml",
						twi);
			} catch (TWException err) {
				return err;
			}
			break;
		case GET_COUP:
			try {
				TWDataInfo twi = new TWDataInfo();
				twi.put("coupon_id", coupon_id);
				twi.put("app_sid", TWService.getInstance().getConfig().PersonId);
				params.Obj = getService().getData(
						"m/member/coupon_code/get.jhtml", twi);
			} catch (TWException err) {
				return err;
			}
			break;
		}
		return null;
	}

	@Override
	public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
		dismissNewProjAlertDialog();
		// Both list indicators are finished before the error check, so they stop whatever the
		// outcome.
		list_coup.onComplete();
		list_coup.onLoadComplete();
		if (err != null) {
			showErrorToast(this, err);
		} else {
			switch (params.Flag) {
			case INIT_DATA:
				TWDataInfo twi = (TWDataInfo) params.Obj;
				if (twi != null) {
					ArrayList<TWDataInfo> al = (ArrayList<TWDataInfo>) twi
							.get("coupons");
					// A reply without "coupons" shows the empty view but leaves the adapter's
					// earlier data in place.
					if (al != null) {
						ly_no_data.setVisibility(View.GONE);
						Nadpter.setDatas(al);
					} else {
						ly_no_data.setVisibility(View.VISIBLE);
					}
					Nadpter.notifyDataSetChanged();
				} else
					ly_no_data.setVisibility(View.VISIBLE);
				break;
			case LOAD_DATA:
				twi = (TWDataInfo) params.Obj;
				if (twi != null) {
					ArrayList<TWDataInfo> al = (ArrayList<TWDataInfo>) twi
							.get("coupons");
					if (al != null) {
						Nadpter.addDatas(al);
					}
					Nadpter.notifyDataSetChanged();
					// al was taken out of the reply first, so clearing the reply map does not
					// remove the list the adapter was given.
					twi.clear();
				}
				break;
			case GET_COUP:
				twi = (TWDataInfo) params.Obj;
				if (twi != null) {
					MyToastUtils.showToast(R.string.now_lingqu2);
					// After a successful claim the whole list is loaded again to show the new
					// state.
					TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
				}
				break;
			}
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == GET_COUP) {
				// The row position arrives as msg.obj's text, e.g. "3" selects item 3; text that
				// is not a number makes Integer.valueOf throw.
				int num = Integer.valueOf(msg.obj.toString());
				TWDataInfo twi = (TWDataInfo) Nadpter.getItem(num);
				coupon_id = twi.getString("id");
				TWDataThread.defaultDataThread().runProcess(
						NewCoupListActivity.this, GET_COUP);
			}
		}
	};

	@Override
	public void onRefresh() {
		TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
	}

	@Override
	public void onLoadMore() {
		list_coup.onLoadComplete();
	}

}
