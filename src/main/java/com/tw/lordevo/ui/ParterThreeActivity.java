/*
 * Builds a two-pane product category browser: a left list of top categories and an expandable list
 * of subcategories whose children are shown three per row. Startup reads role flags from the
 * launching intent and may show a dialog. It then requests the category menu on the background
 * data thread. When the menu arrives, one category is marked checked and its subcategories are
 * requested, so GET_MENU always precedes the first GET_OTHER. Tapping a child cell reaches the
 * handler, which opens SearchForActivity for a result. A RESULT_OK return from that search closes
 * this screen too.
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tw.lordevo.R;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWDataThread.IDataProcess;
import com.tw.lordevo.service.TWDataThread.ProcessParams;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.FenLeiAdapter;
import com.tw.lordevo.ui.adapter.ThreeFAdapter;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.StatusBarUtil;

import java.util.ArrayList;

public class ParterThreeActivity extends BaseActivity implements IDataProcess {
	private ListView menu_listview;
	private LinearLayout order_notorder;
	private ExpandableListView elistview;
	private Context mContext;
	private EditText search_et;
	private ImageView im_search;
	private FenLeiAdapter adapter;
	private ThreeFAdapter threeAdapter;
	/**
	 * Id of the selected top category, sent by doProcessing for GET_OTHER, so it must be set
	 * before that request is queued.
	 */
	private String ID;
	final int GET_MENU = 1000;
	final int GET_OTHER = 1001;
	/**
	 * The handler reacts only to this code and treats the message object's string form as a
	 * category id.
	 */
	public static final int GET_F_DATA = 1002;
	final int LOOK_INFO = 1003;
	int isqunzhu;
	int issalesman;
	int is_parters;
	int is_neigou_member;
	int is_first = 0;
	private AlertDialog.Builder mBuider;
	private Dialog mDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call has to stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parter_three);
		mContext = this;
		order_notorder = findViewById(R.id.order_notorder);
		im_search = findViewById(R.id.im_search);
		search_et = findViewById(R.id.search_et);
		menu_listview = findViewById(R.id.menu_listview);
		// Starts with no rows; the menu list is filled only when GET_MENU succeeds.
		adapter = new FenLeiAdapter(this, null);
		menu_listview.setAdapter(adapter);
		elistview = findViewById(R.id.two_elistview);
		elistview.setGroupIndicator(null);
		// The handler field is initialised with the activity instance, so it is already non-null
		// when passed here.
		threeAdapter = new ThreeFAdapter(this, handler);
		elistview.setAdapter(threeAdapter);
		initdata();
		initlistener();

	}

	private void initdata() {
		// Missing extras default to 0, so the dialog below appears only when is_neigou_member is
		// exactly 1.
		isqunzhu = getIntent().getIntExtra("isqunzhu",0);
		issalesman = getIntent().getIntExtra("issalesman",0);
		is_parters = getIntent().getIntExtra("is_parters",0);
		is_neigou_member = getIntent().getIntExtra("is_neigou_member",0);
		if (is_neigou_member==1){
			showDialog();
		}

		// Starts the request chain; GET_OTHER is queued only from the GET_MENU result or a menu
		// click.
		TWDataThread.defaultDataThread().runProcess(this, GET_MENU);
	}

	private void initlistener() {
		menu_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicking the already checked category (is_check not 0) does nothing, so no
				// reload happens.
				TWDataInfo data = (TWDataInfo) adapter.getItem(position);
				ID = data.getString("id");
				if (data.getInt("is_check")==0){
					ArrayList<TWDataInfo> lastDate = adapter.getAllDate();
					if(lastDate!=null){
						// The clicked entry flips its flag and every other entry is cleared,
						// leaving only the clicked category checked.
						for (int i = 0; i < lastDate.size(); i++) {
							TWDataInfo twInfo = lastDate.get(i);
							if (twInfo.getString("id").equals(ID)){
								if (twInfo.getString("is_check").equals("0")){
									twInfo.put("is_check",1);
								}else {
									twInfo.put("is_check",0);
								}

							}else {
								twInfo.put("is_check",0);
							}
						}

					}
					adapter.notifyDataSetChanged();
					// Reloads the subcategories for the newly stored ID.
					TWDataThread.defaultDataThread().runProcess(ParterThreeActivity.this, GET_OTHER);

				}
			}
		});
		findViewById(R.id.nc_back).setOnClickListener(v ->{
			finish();
		});
		findViewById(R.id.search_et).setOnClickListener(v ->{
			// Opened without a request code, so returning from this search does not close the
			// screen.
			Intent intent = new Intent(mContext, SearchForActivity.class);
			intent.putExtra("is_parters",is_parters);
			intent.putExtra("isqunzhu",isqunzhu);
			intent.putExtra("issalesman",issalesman);
			intent.putExtra("is_neigou_member",is_neigou_member);
			intent.putExtra("need_show_search_dialog_first",true);
			startActivity(intent);
		});
	}

	@Override
	public void didProcessBegin(ProcessParams param) {

	}

	@Override
	public TWException doProcessing(ProcessParams params) {
		try {
			switch (params.Flag) {
				case GET_MENU:
					TWDataInfo data = new TWDataInfo();
					data.put("app_sid", TWService.getInstance().getConfig().PersonId);
					params.Obj = getService().getData("/m/product_category/findList.jhtml", data);
					break;
				case GET_OTHER:
					TWDataInfo data1 = new TWDataInfo();
					data1.put("id", ID);
					data1.put("is_three_level", 1);
					data1.put("app_sid", TWService.getInstance().getConfig().PersonId);
					params.Obj = getService().getData("/m/product_category/findList.jhtml", data1);
					break;

			}

			return null;
		} catch (TWException e) {
			return e;
		}
	}

	@Override
	public void didProcessFinish(ProcessParams params, TWException err) {
		if (err != null) {
			// On error only a toast is shown; both lists and the empty view keep their current
			// state.
			showErrorToast(this, err);
		} else {
			switch (params.Flag) {
				case GET_MENU:
					TWDataInfo mInfo = (TWDataInfo) params.Obj;
					if (mInfo != null) {
						ArrayList<TWDataInfo> mlist = (ArrayList<TWDataInfo>) mInfo.get("datas");
						if (mlist != null && !mlist.isEmpty()) {
							ArrayList<TWDataInfo> mdatas = (ArrayList<TWDataInfo>) mlist.get(0).get("pcs");
							// The menu is skipped when the list is null, or when it is empty and
							// no preselection exists. An empty list with a preselection still
							// queues GET_OTHER for that id.
							if (mdatas != null && !(mdatas.isEmpty() && TWBiz.FLL==-99)) {
								is_first = 1;
								// -99 means no preselected category, so the first entry is
								// checked. Otherwise the entry whose id matches TWBiz.FLL is
								// checked and all others are cleared.
								if (TWBiz.FLL==-99){
									mdatas.get(0).put("is_check",1);
									ID = mdatas.get(0).getString("id");
								}else {
									ID = String.valueOf(TWBiz.FLL);
									for (int k = 0; k < mdatas.size(); k++) {
										TWDataInfo data = mdatas.get(k);
										if (ID.equals(data.getString("id"))){
											data.put("is_check",1);
										}else {
											data.put("is_check",0);
										}
									}
								}

								adapter.setDatas(mdatas);
								adapter.notifyDataSetChanged();
								TWDataThread.defaultDataThread().runProcess(ParterThreeActivity.this, GET_OTHER);
							}
						}
					}
					break;
				case GET_OTHER:
					TWDataInfo info = (TWDataInfo) params.Obj;
					if (info != null) {
						ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) info.get("datas");
						if (list != null && !list.isEmpty()) {
							ArrayList<TWDataInfo> datas = (ArrayList<TWDataInfo>) list.get(0).get("pcs");
							if (datas != null) {
								// Clearing the preselection here means a later menu load falls
								// back to the first entry.
								TWBiz.FLL = -99;
								// Any non-null subcategory list hides the empty view, even an
								// empty one.
								order_notorder.setVisibility(View.GONE);
								for (int i = 0; i < datas.size(); i++) {
									TWDataInfo dataInfo = datas.get(i);
									if (dataInfo.containsKey("children")){
										ArrayList<TWDataInfo> children = (ArrayList<TWDataInfo>) dataInfo.get("children");
										if (children!=null){
											// 子分类按每行三个重新分组
											ArrayList<TWDataInfo> child = new ArrayList<>();
											// The real first row object is created when j is 0, so
											// this instance is replaced before use.
											TWDataInfo twData = new TWDataInfo();
											for (int j = 0; j < children.size(); j++) {
												TWDataInfo data = children.get(j);
												String name = data.getString("name");
												String id = data.getString("id");
												String image = data.getString("image");
												// With 5 children: j=0 starts row A, j=1 adds _2,
												// and j=2 adds _3 and appends A. Then j=3 starts row
												// B, and j=4 adds _2 and appends B because it is the
												// last child. The result is two rows, and the second
												// lacks the _3 keys.
												switch (j%3){
													case 0:
														twData = new TWDataInfo();
														twData.put("name_1",name);
														twData.put("id_1",id);
														twData.put("image_1",image);
														if (j+1==children.size()){
															child.add(twData);
														}
														break;
													case 1:
														twData.put("name_2",name);
														twData.put("id_2",id);
														twData.put("image_2",image);
														if (j+1==children.size()){
															child.add(twData);
														}
														break;
													case 2:
														twData.put("name_3",name);
														twData.put("id_3",id);
														twData.put("image_3",image);
														child.add(twData);
														break;
												}

											}
											// Replaces the raw children list with the
											// three-per-row rows that ThreeFAdapter receives.
											dataInfo.remove("children");
											dataInfo.put("children",child);
										}
									}
								}
								// The adapter takes an array, so the list is copied in order.
								TWDataInfo[] da = new TWDataInfo[datas.size()];
								for (int i = 0; i < datas.size(); i++) {
									da[i] = datas.get(i);
								}
								threeAdapter.setGroupData(da);
								threeAdapter.notifyDataSetChanged();
								expandGroup();
							} else {
								// The empty view appears when the response, its datas list or its
								// pcs list is missing.
								order_notorder.setVisibility(View.VISIBLE);
							}
						} else {
							order_notorder.setVisibility(View.VISIBLE);
						}
					} else {
						order_notorder.setVisibility(View.VISIBLE);
					}
					break;

			}

		}
	}

	/**
	 * 默认展开分组
	 */
	private void expandGroup() {
		// Every current group is opened, and the group click listener is set again on each call.
		for (int i = 0; i < threeAdapter.getGroupCount(); i++) {
			elistview.expandGroup(i);
		}
		//有子项的分组点击时不收起
		elistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
										int groupPosition, long id) {
				// Returning true consumes the click, so a group with children cannot be collapsed.
				// A group without children keeps the default behaviour.
				if (threeAdapter.getChildrenCount(groupPosition) != 0) {
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Bound to the thread that constructs the activity, so messages are handled on the main
	 * thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==GET_F_DATA){
				// msg.obj must be non-null, or toString throws.
				String categoryid = msg.obj.toString();
				Intent intent = new Intent(ParterThreeActivity.this, SearchForActivity.class);
				intent.putExtra("type","1");
				intent.putExtra("productcategoryid",categoryid);
				intent.putExtra("is_parters",is_parters);
				intent.putExtra("isqunzhu",isqunzhu);
				intent.putExtra("issalesman",issalesman);
				intent.putExtra("is_neigou_member",is_neigou_member);
				// Started with LOOK_INFO so onActivityResult can close this screen on success.
				startActivityForResult(intent,LOOK_INFO);

			}
		}
	};

	public void showDialog() {
		// mDialog keeps the shown dialog so the close view's listener can dismiss it.
		mBuider = new AlertDialog.Builder(mContext,R.style.cycleDialog);
		View mView = LayoutInflater.from(mContext).inflate(R.layout.neigou_channel_dialog,null);
		TextView iv_no = mView.findViewById(R.id.neigou_channel_dialog_iv);

		mBuider.setView(mView);
		mDialog = mBuider.show();

		iv_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});

	}

	@Override
	public void onResume() {
		// Applied on every resume, so the status bar colour returns after other screens change it.
		StatusBarUtil.setColor(this,getResources().getColor(R.color.title_colors4),0);
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful return from the search screen closes this screen as well.
		if (resultCode==RESULT_OK&&requestCode==LOOK_INFO){
			finish();
		}
	}
}
