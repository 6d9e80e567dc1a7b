/*
 * Shows the member's bank cards in a list. The user can switch an edit mode, disable a card after
 * confirming in a dialog, or open the add-card screen. When the activity is opened with the extra
 * get_bank set to "1", a tapped card is handed back to the caller. Loading and disabling both go
 * through TWDataThread: runProcess with a flag leads to doProcessing, which stores the server
 * reply in ProcessParams.Obj, and didProcessFinish then applies that reply by the same flag. The
 * handler given to the adapter receives DELECT messages carrying a row position; it stores that
 * card's id in ID and opens the dialog whose confirm starts the DELECT process.
 */
package com.tw.lordevo.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.ui.adapter.BankAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的银行卡
 *
 */
public class MyBankActivity extends BaseActivity implements TWDataThread.IDataProcess {

	private TextView tv_other;
	private ListView listview;
	private BankAdapter adapter;

	/**
	 * The value 1001 is used both as a handler message code and as a process flag, so one constant
	 * ties the adapter's request to the server call.
	 */
	public static final int DELECT = 1001;

	
	final int INIT_DATA = 1000;
	/**
	 * A value of 0 means normal mode with the bj_11 label, and 1 means edit mode with bj_12;
	 * onclick flips it and mirrors it into adapter.setisBJ.
	 */
	int statue = 0;
	
	/**
	 * This is set by handler before the dialog opens and read by doProcessing for DELECT, so a
	 * confirm acts on the card from the most recent handler message.
	 */
	private String ID;//  id
	private GeneralDialog3 dialog;

	private LinearLayout layout_add_card;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_bank_activity);

		initView();
		initListener();

		initData();
	}

	private void initData() {
		tv_other.setVisibility(View.VISIBLE);
		tv_other.setText(R.string.bj_11);
		// Each load starts in normal mode, so a reload never leaves the label and the adapter out
		// of step.
		statue =  0;
		TWDataThread.defaultDataThread().runProcess(this,INIT_DATA);
	}

	private void initListener() {
		layout_add_card.setOnClickListener(onclick);
		tv_other.setOnClickListener(onclick);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Selection mode is read from the launching intent on every tap; with no extra or
				// any other value, tapping a row does nothing here.
				String getBank = getIntent().getStringExtra("get_bank");
				if (getBank != null && getBank.equals("1")){
					TWDataInfo info = (TWDataInfo) adapter.getItem(position);
					callBack(info);
				}
			}
		});
	}

	public void callBack(TWDataInfo info){
		// Copies every entry of the card into a plain HashMap, which is Serializable, so it can
		// travel in the result intent under cpc_str.
		HashMap cpc_str = new HashMap();
		cpc_str.putAll(info);
		Intent intent=new Intent();
		intent.putExtra("cpc_str",cpc_str);
		setResult(RESULT_OK,intent);
		finish();
	}
	
	private void initView() {
		setTitle(R.string.my_bank_care);
		showTitleBar(true, 1);
		
		String forbitCard1 = this.getResources().getString(R.string.forbit_card1);
		String forbitCard2 = this.getResources().getString(R.string.forbit_card2);
		String cancel = this.getResources().getString(R.string.cancel);
		// The dialog is built once and reused for every disable request, with confirmClickListener
		// as its confirm action.
		dialog = new GeneralDialog3(this,R.style.myDialogGroup,confirmClickListener,forbitCard1,cancel,forbitCard2);

		
		tv_other = (TextView)findViewById(R.id.tv_other);
		listview = (ListView)findViewById(R.id.listview1);
		
		adapter = new BankAdapter(this, handler);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.bank_foot_layout, null);
		layout_add_card = (LinearLayout)view.findViewById(R.id.layout_add_card);
		// The footer holding layout_add_card is added before setAdapter, which older ListView
		// versions require.
		listview.addFooterView(view);

		listview.setAdapter(adapter);
	}

	/**
	 * 禁用
     */
	View.OnClickListener confirmClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dialog.cancel();
			TWDataThread.defaultDataThread().runProcess(MyBankActivity.this, DELECT);
		}
	};


	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == DELECT){
				// msg.obj is turned into text and then parsed, so it may arrive as an Integer or a
				// numeric String; for example, obj 2 selects the third card.
				int position = Integer.parseInt(String.valueOf(msg.obj));
				TWDataInfo info = (TWDataInfo) adapter.getItem(position);
				ID = info.getString("id");
				dialog.show();
			}
		}
	};

	@Override
	public void didProcessBegin(TWDataThread.ProcessParams processParams) {
		showNewProjAlertDialog();		
	}
	
	@Override
	public void didProcessFinish(TWDataThread.ProcessParams param, TWException err) {
		int flag = param.Flag;

		dismissNewProjAlertDialog();
		
		// After the error toast the switch still runs, and its null checks on param.Obj decide
		// whether anything changes.
		if(err != null){
			showErrorToast(this,err);
		}
		
		switch (flag) {
			case INIT_DATA:{
				TWDataInfo data = (TWDataInfo) param.Obj;
				
				if(data != null){
					@SuppressWarnings("unchecked")
					ArrayList<TWDataInfo> datas =  (ArrayList<TWDataInfo>) data.get("datas");
					adapter.setDatas(datas);
					adapter.notifyDataSetChanged();				
				}
				
			}break;
			case DELECT: {
				TWDataInfo data = (TWDataInfo) param.Obj;
				
				if(data != null){
					MyToastUtils.showToast(R.string.forbit_card3);
					// After a disable succeeds, the list is fetched again so the server's new card
					// state is shown.
					TWDataThread.defaultDataThread().runProcess(MyBankActivity.this,INIT_DATA);
				}
				
			}break;
		default:
			break;
		}
		
		
	}
	
	@Override
	public TWException doProcessing(TWDataThread.ProcessParams parms) {
		int flag = parms.Flag;
		try {
			switch (flag) {
			case INIT_DATA:{
				TWDataInfo data = new TWDataInfo();
				// Sends an empty request; a thrown TWException is returned below and becomes err
				// in didProcessFinish.
				parms.Obj = getService().getData("/m/member/bankCard/list.jhtml",data);
				
			}break;
			case DELECT:{
				TWDataInfo data = new TWDataInfo();
				data.put("id",ID);
				parms.Obj = getService().getData("/m/member/bankCard/disabled.jhtml",data);
				
			}
			default:
				break;
			}
		} catch (TWException err) {
			return err;
		}
		return null;
	}


	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int i = v.getId();
			if (i == R.id.layout_add_card){
				Intent intent = new Intent(MyBankActivity.this,AddCardActivity.class);
				startActivityForResult(intent, 111);
			} else if (i == R.id.tv_other){
				if (statue == 0){	//可编辑状态
					tv_other.setText(R.string.bj_12);
					adapter.setisBJ(1);
					statue = 1;
				} else {
					(tv_other).setText(R.string.bj_11);
					adapter.setisBJ(0);
					statue = 0;
				}
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the screen, so a card added in AddCardActivity shows up
		// without any result handling.
		TWDataThread.defaultDataThread().runProcess(this,INIT_DATA);
	}
}
