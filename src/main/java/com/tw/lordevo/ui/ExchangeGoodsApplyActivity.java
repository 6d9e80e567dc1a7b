/*
 * Screen for asking a refund, a goods return or an exchange on one order, driven by the Intent
 * extras order_id, price, is_exchange, again_apply and quantityInfo. An empty price selects the
 * goods path, where returnable items from quantityInfo fill the RecyclerView. A non-empty price
 * selects a money refund with the amount fixed. The user fills up to three photo slots from camera
 * or gallery. On submit the chosen photos upload one at a time through TWDataThread, each finish
 * starting the next, and the form in data_shuju is posted last; T_money_info picks the endpoint.
 */
package com.tw.lordevo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.dialog.SelectPhotoDialog;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.permission.OnPermission;
import com.tw.lordevo.permission.Permission;
import com.tw.lordevo.permission.PermissonDialog;
import com.tw.lordevo.permission.XXPermissions;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.TMoneyApplyAdapter;
import com.tw.lordevo.util.PreferencesUtils;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.UriUtil;
import com.vondear.rxtool.RxPhotoTool;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ExchangeGoodsApplyActivity extends BaseActivity implements TWDataThread.IDataProcess {
	private ImageView del_1, del_2,del_3;
	private ImageView image1, image2, image3;
	private EditText et_01, et_02, et_03, et_04;
	private RecyclerView tmoney_rv;
	/**
	 * Copies of the quantityInfo extra's maps, handed to the adapter; only filled on the goods
	 * path.
	 */
	private ArrayList<TWDataInfo> quantityInfo;
	/**
	 * Items read back from the adapter on submit and sent as "items" on the goods path.
	 */
	private ArrayList<TWDataInfo> items;
	/**
	 * Set by the tv_stly1 text watcher; true hides the appearance-issue reason in
	 * exchangeGoodsReasonDialog.
	 */
	private boolean is_sign;//是否签收。
	/**
	 * Flag for the final form post; UPLOAD_IMG1..3 below are the photo uploads that run before it.
	 */
	private final int UPLOAD_DATA = 1000;
	private Context mContext;
	/**
	 * Request body built on submit; each photo upload adds its server path under
	 * "image1".."image3" before UPLOAD_DATA sends it.
	 */
	private TWDataInfo data_shuju = new TWDataInfo();
	private String order_id = "";
	/**
	 * True when the matching photo slot holds a picked image; these decide which uploads run and
	 * in what order.
	 */
	private boolean imag1 = false, imag2 = false, imag3 = false;
	private final int PHOTO = 2004;// 本地相册
	private final int CAPTURE = 2005;// 拍照
	private final int UPLOAD_IMG1 = 2006;
	private final int UPLOAD_IMG2 = 2007;
	private final int UPLOAD_IMG3 = 2008;
	private int screenWidth;
	/**
	 * Photo slot (0, 1 or 2) the next picker result goes into; -1 until a slot is tapped, and then
	 * onActivityResult fills no slot.
	 */
	private int ngphoto = -1;
	private String imagePath;
	private String zipImagePath;
	/** IMG1的地址_1 */
	private String imageDZ_1;
	/** IMG1的地址_2 */
	private String imageDZ_2;
	/** IMG1的地址_3 */
	private String imageDZ_3;
	private TMoneyApplyAdapter tMoneyAdapter;
	/**
	 * 标题：退款还是退货退款
	 */
	private TextView tmoney_apply_title;
	private LinearLayout ll_bottom_view;
	private LinearLayout layout_money_1;
	private TextView  tv_stly1,tv_t01,tv_t02,tv_tips,tv_text,tv_identify_tips;
	private Button bt_ok;
	private GeneralDialog8 dialo;
	private Dialog mDialog;
	private Dialog exchangeDialog,exchangeTypeDialog;
	private AlertDialog.Builder mBuider;
	private AlertDialog.Builder exchangeBuider, exchangeTypeBuilder;
	private LinearLayout goods_status_ll, exchange_goods_typ_ll,ll_exchange_type,t_money2_tips;
	private TextView goods_status_tv,exchange_goods_typ_tv,t_monty2_type_title;
	/**
	 * 1 means money refund, sent to returnGoodsApply; 0 means goods return or exchange, sent to
	 * returnPartGoodsApply. T_money and T_sp also switch it.
	 */
	private int T_money_info = 0;
	private int is_exchange;//0代表退货   1代表换货
	private String biz_obj;
	private SelectPhotoDialog selectPhotoDialog;
	private int again_apply;
	private int initOpen;
	private Intent intent;
	
	private String price_m="";
	
	private int signForStatus = 0; //是否签收  0是  1否。
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_goods_apply);
		mContext = this;
		initView();
		initListener();
		initdata();
	}

	/**
	 * Sets the screen up for one of three cases from the extras: price given means refund; no
	 * price and is_exchange 1 means exchange; no price otherwise means return.
	 */
	private void initdata() {
		// Any failure reading the config or display is swallowed, leaving imagePath, zipImagePath
		// or screenWidth at their earlier values.
		try {
			imagePath = TWUtil.nvlString(TWService.getInstance()
					.getConfig().getImagePath());

			zipImagePath = TWUtil.nvlString(TWService
					.getInstance().getConfig().getZipImagePath());

			// 手机屏幕宽度
			Display display = getWindowManager().getDefaultDisplay();
			screenWidth = display.getWidth();
		} catch (Exception e) {
		}
		order_id = getIntent().getStringExtra("order_id");
		price_m = getIntent().getStringExtra("price");
		is_exchange = getIntent().getIntExtra("is_exchange",0);
		again_apply = getIntent().getIntExtra("again_apply",0);
		// No price means the goods path, so the refund amount row is hidden and the price becomes
		// "0".
		if (MyStringUtils.isEmpty(price_m)){
			t_money2_tips.setVisibility(View.VISIBLE);
			price_m ="0";
			T_money_info =0;
			layout_money_1.setVisibility(View.GONE);
			tv_stly1.setEnabled(false);
			if (is_exchange==1){
				tv_t01.setText(R.string.exchange4);
				et_01.setHint(R.string.exchange5);
				tv_t02.setText(R.string.exchange6);
				et_02.setHint(R.string.exchange7);
				tmoney_apply_title.setText(this.getResources().getString(R.string.exchange8));
				t_monty2_type_title.setText(this.getResources().getString(R.string.exchange16));
				exchange_goods_typ_ll.setVisibility(View.VISIBLE);
				// Only the exchange case leaves tv_stly1 enabled; the return case keeps it
				// disabled with the return type preset.
				tv_stly1.setEnabled(true);
			}else {
				tv_stly1.setText(R.string.sales_return);
				et_03.setHint(R.string.tui_h3_toa);
				tv_text.setText(R.string.tui_h3);

				tv_t01.setText(R.string.tui_h1);
				et_01.setHint(R.string.tui_h1_toa);
				tv_t02.setText(R.string.tui_h2);
				et_02.setHint(R.string.tui_h2_toa);
				tmoney_apply_title.setText(this.getResources().getString(R.string.tui_h));
				t_monty2_type_title.setText(this.getResources().getString(R.string.t_sp_sq03));

				goods_status_ll.setVisibility(View.VISIBLE);
			}
			tmoney_rv.setVisibility(View.VISIBLE);

			// The goods path needs this extra; each element is a HashMap whose "quantity" entry
			// must parse as an int.
			ArrayList goods_data = getIntent().getParcelableArrayListExtra("quantityInfo");

			quantityInfo = new ArrayList<>();
			int[] number = new int[goods_data.size()];
			for (int i = 0; i < goods_data.size(); i++) {
				TWDataInfo data = new TWDataInfo();
				HashMap h1 = (HashMap) goods_data.get(i);
				// 遍历Map集合
				for (String key : (Set<String>) h1.keySet()) {
					data.put(key, h1.get(key));
					// Runs once per key but writes the same value each time, e.g. quantity "3"
					// gives number[i] = 3; the counts go to the adapter with the list.
					number[i] = Integer.parseInt(h1.get("quantity").toString());
				}
				quantityInfo.add(data);
			}

			tMoneyAdapter.setData(quantityInfo, number);
		}else {
			tmoney_apply_title.setText(this.getResources().getString(R.string.tk_apply));
			T_money_info =1;
			layout_money_1.setVisibility(View.VISIBLE);
			tv_stly1.setText(R.string.reimburse);
			tv_stly1.setEnabled(false);
			et_03.setHint(R.string.tui_h4_toa);
			tv_text.setText(R.string.tui_h4);

			tv_t01.setText(R.string.tui_h01);
			et_01.setHint(R.string.tui_h01_toa);
			tv_t02.setText(R.string.tui_h02);
			et_02.setHint(R.string.tui_h02_toa);
			this.getResources().getString(R.string.best_much);
			et_04.setText(price_m);
			et_04.setEnabled(false);
		}
	}

	private void initListener() {
		bt_ok.setOnClickListener(onclick);
		image1.setOnClickListener(onclick);
		image2.setOnClickListener(onclick);
		image3.setOnClickListener(onclick);
		del_1.setOnClickListener(onclick);
		del_2.setOnClickListener(onclick);
		del_3.setOnClickListener(onclick);
		//货物状态
		goods_status_ll.setOnClickListener(onclick);
		//退换原因
		exchange_goods_typ_ll.setOnClickListener(onclick);

		findViewById(R.id.tx_apply_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ll_exchange_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exchangeGoodsTypeDialog();
			}
		});
	}
	/**
	 * The "allowed_photo_permission" preference skips the explanation dialog after a past full
	 * grant.
	 */
	private void permissionPhotoShowDialog(){
		if (!PreferencesUtils.getSharePreBoolean(this,"allowed_photo_permission")) {
			new PermissonDialog(this,
					R.style.myDialogGroup,
					"请求访问相册、拍照等权限等\n用于上传图片到后台系统进行审核以便处理相关流程",
					"知道了", cxt->{
				cxt.dismiss();
				XXPermissions.with(this)
						.constantRequest()
						.permission(Permission.Group.CAMERA_STORAGE)
						.request(new OnPermission() {
							@Override
							public void hasPermission(List<String> granted, boolean isAll) {
								// Only a full grant is remembered; a partial grant still opens the
								// picker but asks again next time.
								if (isAll)
									PreferencesUtils.putSharePre(ExchangeGoodsApplyActivity.this, "allowed_photo_permission", true);

								showSelectPhotoDialog();
							}

							@Override
							public void noPermission(List<String> denied, boolean quick) {
								// On denial the user is sent to the system permission settings,
								// and the picker is not shown.
								XXPermissions.gotoPermissionSettings(ExchangeGoodsApplyActivity.this);
								ToastUtils.showLong("请求访问相册、拍照等权限，以便提供反馈信息");
							}
						});
			}).show();
		}else {
			showSelectPhotoDialog();
		}
	}

	/**
	 * The dialog is built once and reused, so its listeners are set only on the first call.
	 */
	private void showSelectPhotoDialog(){
		if (selectPhotoDialog == null){
			selectPhotoDialog = new SelectPhotoDialog(this);

			selectPhotoDialog.setClickListener(new SelectPhotoDialog.ClickListenerInterface() {
				@Override
				public void doCamera() {
					// A new file name is made for each capture; the result arrives in
					// onActivityResult under the camera request code.
					biz_obj = TWUtil.gainGlobalFileName("jpg");
					RxPhotoTool.openCameraImage(ExchangeGoodsApplyActivity.this);
				}

				@Override
				public void doPhoto() {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					startActivityForResult(intent, PHOTO);
				}
			});
		}
		selectPhotoDialog.show();
	}

	/**
	 * Shared click handler for the submit button, photo slots, delete icons and the two selector
	 * rows.
	 */
	View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tv_stly1:
					if (!dialo.isShowing()){
						dialo.show();
					}
					break;
				case R.id.goods_status_ll:
					isSingForDialog();
					break;
				case R.id.exchange_goods_typ_ll:
					exchangeGoodsReasonDialog();
					break;
				case R.id.bt_ok:

					// An empty type blocks submit, since the text watcher only shows the bottom
					// section once a type is set.
					if (MyStringUtils.isEmpty(tv_stly1.getText().toString())){
						MyToastUtils.showToast(R.string.select_exchange_type);
						return;
					}

					// Fresh body each submit, so image paths from an earlier attempt don't carry
					// over; on the goods path doProcessing replaces "reason" and "type".
					TWDataInfo data =new TWDataInfo();
					data.put("reason", "");
					data.put("type", "returns");

					// The goods path needs at least one item from the adapter; the refund path
					// sends no items.
					if (T_money_info==0){
						items = tMoneyAdapter.getData();
						if (items.size()==0){
							MyToastUtils.showToast(R.string.guanzhu_shangping);
							return;
						}
					}

					data_shuju =data;

					// Only the first selected slot starts here; e.g. slots 2 and 3 filled runs
					// UPLOAD_IMG2, and its finish in didProcessFinish starts UPLOAD_IMG3.
					if (imag1 || imag2 || imag3) {
						if (imag1) {
							TWDataThread.defaultDataThread().runProcess(ExchangeGoodsApplyActivity.this, UPLOAD_IMG1);
						} else if (imag2) {
							TWDataThread.defaultDataThread().runProcess(ExchangeGoodsApplyActivity.this, UPLOAD_IMG2);
						} else if (imag3) {
							TWDataThread.defaultDataThread().runProcess(ExchangeGoodsApplyActivity.this, UPLOAD_IMG3);
						}
					} else {
						ToastUtils.showShort("请上传"+tv_identify_tips.getText().toString());
					}
					break;
				case R.id.get_image1:
					// Record the slot before opening the picker, because onActivityResult uses
					// ngphoto to decide which slot gets the image.
					ngphoto = 0;
					permissionPhotoShowDialog();
					break;
				case R.id.get_image2:

					ngphoto = 1;
					permissionPhotoShowDialog();
					break;
				case R.id.get_image3:

					ngphoto = 2;
					permissionPhotoShowDialog();
					break;
				// Delete icons put back the placeholder and clear the flag and path, so submit
				// skips that slot.
				case R.id.get_car_small_image1:
					image1.setImageResource(R.mipmap.jieche_photo_add);
					del_1.setVisibility(View.GONE);
					imag1 = false;
					imageDZ_1 = null;
					break;
				case R.id.get_car_small_image2:
					image2.setImageResource(R.mipmap.jieche_photo_add);
					del_2.setVisibility(View.GONE);
					imag2 = false;
					imageDZ_2 = null;
					break;
				case R.id.get_car_small_image3:
					image3.setImageResource(R.mipmap.jieche_photo_add);
					del_3.setVisibility(View.GONE);
					imag3 = false;
					imageDZ_3 = null;
					break;
				default:
					break;
			}
		}

		};

	/**
	 * Refund choice passed to GeneralDialog8 in initView: switches to the refund endpoint and
	 * shows the amount row.
	 */
	View.OnClickListener T_money = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			T_money_info =1;
			tv_stly1.setText(R.string.reimburse);
			dialo.dismiss();
			layout_money_1.setVisibility(View.VISIBLE);

		}
	};

	/**
	 * Goods choice passed to GeneralDialog8: labels the type from is_exchange and hides the amount
	 * row.
	 */
	View.OnClickListener T_sp = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			T_money_info =0;
			if (is_exchange==0){
				tv_stly1.setText(R.string.sales_return);
			}else if (is_exchange==1){
				tv_stly1.setText(R.string.exchange1);
			}
			dialo.dismiss();
			layout_money_1.setVisibility(View.GONE);

		}
	};

	/**
	 * 换货类型选择dialog
	 */

	public void exchangeGoodsTypeDialog(){
		exchangeTypeBuilder = new AlertDialog.Builder(context, R.style.myDialogBottom);
		View exTypeView = LayoutInflater.from(context).inflate(R.layout.exchange_goods_type_dialog, null);
		TextView tv_refuse   = exTypeView.findViewById(R.id.tv_refuse);
		TextView tv_signed   = exTypeView.findViewById(R.id.tv_signed);
		TextView tv_cance   = exTypeView.findViewById(R.id.tv_close);
		// The lambdas read exchangeTypeDialog when tapped, so it must be assigned by show() below
		// before any tap.
		tv_refuse.setOnClickListener(v -> {
			tv_stly1.setText(R.string.refuse);
			exchangeTypeDialog.dismiss();
			});

		tv_signed.setOnClickListener(v -> {
			tv_stly1.setText(R.string.signed);
			exchangeTypeDialog.dismiss();
		});

		tv_cance.setOnClickListener(v -> exchangeTypeDialog.dismiss());
		exchangeTypeBuilder.setView(exTypeView);
		exchangeTypeDialog = exchangeTypeBuilder.show();
	}

	/**
	 * 换货原因选择dialog
	 */

	public void exchangeGoodsReasonDialog(){
		exchangeBuider = new AlertDialog.Builder(context, R.style.myDialogBottom);
		View exView = LayoutInflater.from(context).inflate(R.layout.dialog_exchange_goods_reason_with_sign_state, null);
		TextView tv_performanceIssue   = exView.findViewById(R.id.tv_performance_issue);
		TextView tv_appearanceIssue   = exView.findViewById(R.id.tv_appearance_issue);
		// When is_sign is true the appearance-issue option is hidden, so only performance or other
		// can be picked.
		if (is_sign) {
			tv_appearanceIssue.setVisibility(View.GONE);
		}else {
			tv_appearanceIssue.setVisibility(View.VISIBLE);
		}
		TextView tv_other   = exView.findViewById(R.id.tv_other);
		TextView tv_cancel   = exView.findViewById(R.id.tmsd_cancel);
		tv_performanceIssue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signForStatus = 0;
				t_money2_tips.setVisibility(View.VISIBLE);
				exchange_goods_typ_tv.setText(getResources().getString(R.string.performance_issue));
				exchangeDialog.dismiss();
			}
		});
		tv_appearanceIssue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signForStatus = 0;
				t_money2_tips.setVisibility(View.VISIBLE);
				exchange_goods_typ_tv.setText(getResources().getString(R.string.appearance_issue));
				exchangeDialog.dismiss();
			}
		});

		tv_other.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signForStatus = 0;
				t_money2_tips.setVisibility(View.VISIBLE);
				exchange_goods_typ_tv.setText(getResources().getString(R.string.exchange20));
				exchangeDialog.dismiss();
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exchangeDialog.dismiss();
			}
		});
		exchangeBuider.setView(exView);
		exchangeDialog = exchangeBuider.show();
	}

	/**
	 * 是否签收dialog
	 */

	public void isSingForDialog(){
		mBuider = new AlertDialog.Builder(context, R.style.myDialogBottom);
		View view = LayoutInflater.from(context).inflate(R.layout.t_money_status_dialog, null);
		TextView tv_yes   = view.findViewById(R.id.tmsd_yes);
		TextView tv_no   = view.findViewById(R.id.tmsd_no);
		TextView tv_cancel   = view.findViewById(R.id.tmsd_cancel);
		tv_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signForStatus = 1;
				t_money2_tips.setVisibility(View.INVISIBLE);
				goods_status_tv.setText(getResources().getString(R.string.sign_for_no));
				mDialog.dismiss();
			}
		});
		tv_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signForStatus = 0;
				t_money2_tips.setVisibility(View.VISIBLE);
				goods_status_tv.setText(getResources().getString(R.string.sign_for_yes));
				mDialog.dismiss();
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mBuider.setView(view);
		mDialog = mBuider.show();
	}

	private void initView() {
		setStatusBar(findViewById(R.id.order_mgr_list_status_bar_view));
		tmoney_apply_title = (TextView) findViewById(R.id.tmoney_apply_title);
		ll_bottom_view= (LinearLayout) findViewById(R.id.ll_bottom_view);
		tv_t01 =(TextView) findViewById(R.id.tv_t01);
		tv_t02 =(TextView) findViewById(R.id.tv_t02);
		et_01 =(EditText) findViewById(R.id.et_01);
		et_02 =(EditText) findViewById(R.id.et_02);
		et_03 =(EditText) findViewById(R.id.et_03);
		et_04 =(EditText) findViewById(R.id.et_04);
		del_1 = (ImageView) findViewById(R.id.get_car_small_image1);
		del_2 = (ImageView) findViewById(R.id.get_car_small_image2);
		del_3 = (ImageView) findViewById(R.id.get_car_small_image3);
		image1 = (ImageView) findViewById(R.id.get_image1);
		image2 = (ImageView) findViewById(R.id.get_image2);
		image3 = (ImageView) findViewById(R.id.get_image3);
		tv_identify_tips = findViewById(R.id.tv_identify_tips);
		tv_text =(TextView) findViewById(R.id.tv_text);
		tv_tips =(TextView) findViewById(R.id.tv_tips);
		tv_stly1 =(TextView) findViewById(R.id.tv_stly1);
		layout_money_1 =(LinearLayout) findViewById(R.id.layout_money_1);
		bt_ok =(Button) findViewById(R.id.bt_ok);
		// The two listeners handed over here are the refund and goods choices above.
		dialo = new GeneralDialog8(this, R.style.myDialogGroup,T_money,T_sp);
		dialo.setCanceledOnTouchOutside(true);
		tmoney_rv = findViewById(R.id.tmoney_rv);
		tmoney_rv.setLayoutManager(new LinearLayoutManager(this));
		tMoneyAdapter = new TMoneyApplyAdapter(this);
		tmoney_rv.setAdapter(tMoneyAdapter);

		goods_status_ll = findViewById(R.id.goods_status_ll);
		goods_status_tv = findViewById(R.id.goods_status_tv);
		exchange_goods_typ_ll = findViewById(R.id.exchange_goods_typ_ll);
		exchange_goods_typ_tv = findViewById(R.id.exchange_goods_typ_tv);
		t_money2_tips = findViewById(R.id.t_money2_tips);
		t_monty2_type_title = findViewById(R.id.t_monty2_type_title);

		ll_exchange_type = findViewById(R.id.ll_exchange_type);

		// Runs on each tv_stly1 change; the text is matched against the sign_type array, index 1
		// giving is_sign false and index 0 giving true.
		RxTextView.textChanges(tv_stly1).subscribe(new Consumer<CharSequence>() {
			@Override
			public void accept(CharSequence charSequence) throws Exception {
				if (MyStringUtils.isNotEmpty(charSequence.toString())) {
					String[] sign_type = getResources().getStringArray(R.array.sign_type);
					if (tv_stly1.getText().toString().equals(sign_type[1])) {
						is_sign = false;
						tv_identify_tips.setText(R.string.refuse_identify_tips);
						tv_tips.setText(R.string.exchange_goods_refuse);
					}else if (tv_stly1.getText().toString().equals(sign_type[0])) {
						is_sign = true;
						tv_identify_tips.setText(R.string.t_money_3);
						tv_tips.setText(R.string.exchange_goods_performance);
					}
					// Any non-empty type shows the bottom form; empty text hides it.
					ll_bottom_view.setVisibility(View.VISIBLE);
				}else {
					ll_bottom_view.setVisibility(View.GONE);

				}
				// Clearing the reason on every type change makes the user choose a reason again
				// for the new type.
				exchange_goods_typ_tv.setText("");

			}
		});
	}

	@Override
	public void didProcessBegin(TWDataThread.ProcessParams arg0) {
		showNewProjAlertDialog();
	}

	@Override
	public void didProcessFinish(TWDataThread.ProcessParams aParms, TWException aError) {
		int what = aParms.Flag;
		dismissNewProjAlertDialog();
		// The switch still runs after an error toast; a failed step left Obj unset, so its case
		// does nothing.
		if (aError != null) {
			showErrorToast(ExchangeGoodsApplyActivity.this, aError);
		}
		String imagdaizhi = "";
		switch (what) {
			case UPLOAD_DATA:
				TWDataInfo value = (TWDataInfo) aParms.Obj;
				if (value != null) {
					intent = new Intent(mContext,AftermarketActivity.class);
					// The tType extra tells AftermarketActivity which list to show: 0 refund, 1
					// return, 2 exchange.
					if (T_money_info==1){
						MyToastUtils.showToast(R.string.tui_h002);
						intent.putExtra("tType",0);
					}else {
						if (is_exchange == 0){
							MyToastUtils.showToast(R.string.tui_h001);
							intent.putExtra("tType",1);
						}else if (is_exchange == 1){
							MyToastUtils.showToast(R.string.exchange10);
							intent.putExtra("tType",2);
						}
					}
					// A repeat application returns RESULT_OK to the caller instead of opening a
					// new AftermarketActivity.
					if (again_apply == 1){
						setResult(RESULT_OK);
					}else {
						startActivity(intent);
					}

					finish();

				}
				break;
			// Next step after slot 1: slot 2 if chosen, else slot 3, else the form post; e.g.
			// slots 1 and 3 run IMG1, IMG3, DATA.
			case UPLOAD_IMG1:
				imagdaizhi = TWUtil.nvlString((String) aParms.Obj);
				// An empty server path stops the chain here, so the form is not posted.
				if (imagdaizhi.length() != 0) {
					data_shuju.put("image1", imagdaizhi);
					if (imag3 || imag2) {
						if (imag2) {
							TWDataThread.defaultDataThread().runProcess(
									ExchangeGoodsApplyActivity.this, UPLOAD_IMG2);
						} else if (imag3) {
							TWDataThread.defaultDataThread().runProcess(
									ExchangeGoodsApplyActivity.this, UPLOAD_IMG3);
						}
					} else {
						TWDataThread.defaultDataThread().runProcess(
								ExchangeGoodsApplyActivity.this, UPLOAD_DATA);
					}
				}
				break;
			case UPLOAD_IMG2:
				imagdaizhi = TWUtil.nvlString((String) aParms.Obj);
				if (imagdaizhi.length() != 0) {
					data_shuju.put("image2", imagdaizhi);
					if (imag3) {
						TWDataThread.defaultDataThread().runProcess(
								ExchangeGoodsApplyActivity.this, UPLOAD_IMG3);
					} else {
						TWDataThread.defaultDataThread().runProcess(
								ExchangeGoodsApplyActivity.this, UPLOAD_DATA);
					}
				}
				break;
			case UPLOAD_IMG3:
				imagdaizhi = TWUtil.nvlString((String) aParms.Obj);
				if (imagdaizhi.length() != 0) {
					data_shuju.put("image3", imagdaizhi);
					TWDataThread.defaultDataThread().runProcess(
							ExchangeGoodsApplyActivity.this, UPLOAD_DATA);
				}
				break;
			default:
				break;
		}

	}

	@Override
	public TWException doProcessing(TWDataThread.ProcessParams parms) {
		int what = parms.Flag;
		switch (what) {
			case UPLOAD_DATA:
				try {
					// The refund post sends data_shuju as built on submit, "reason" "" and "type"
					// "returns", plus order id, user id and image paths.
					if (T_money_info == 1) {
						TWDataInfo data = data_shuju;
						data.put("order_id",order_id);
						data.put("app_sid",TWService.getInstance().getConfig().PersonId);
						TWDataInfo value = getService().getData(
								"m/member/returnGoodsApply/save.jhtml", data);
						parms.Obj = value;
					}else {
						TWDataInfo data = data_shuju;
						data.put("order_id",order_id);
						data.put("app_sid",TWService.getInstance().getConfig().PersonId);
						data.put("items",items);
						// Overwrites the submit-time "type" with is_exchange (0 return, 1
						// exchange) and "reason" with the chosen reason text.
						data.put("type",is_exchange);
						data.put("reason",exchange_goods_typ_tv.getText().toString());
						data.put("desc_reason",et_03.getText().toString().trim());
						data.put("is_receipt",signForStatus);
						TWDataInfo value = getService().getData(
								"m/member/returnPartGoodsApply/save.jhtml", data);
						parms.Obj = value;
					}
				} catch (TWException e) {
					return e;
				}
				break;
			case UPLOAD_IMG1:
				try {
					// Uploads the local file chosen for slot 1; the returned string is the server
					// path later stored as "image1".
					String imgdizhi = imageDZ_1;
					String imagdaizhi = getService().upLoadImageToMVC(
							imgdizhi);
					parms.Obj = imagdaizhi;
				} catch (TWException e) {
					return e;
				}
				break;
			case UPLOAD_IMG2:
				try {

					String imgdizhi = imageDZ_2;
					String imagdaizhi = getService().upLoadImageToMVC(
							imgdizhi);
					parms.Obj = imagdaizhi;
				} catch (TWException e) {
					return e;
				}
				break;
			case UPLOAD_IMG3:
				try {

					String imgdizhi = imageDZ_3;
					String imagdaizhi = getService().upLoadImageToMVC(
							imgdizhi);
					parms.Obj = imagdaizhi;
				} catch (TWException e) {
					return e;
				}
				break;
			default:
				break;
		}
		return null;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode) {
			String imgdizhi = "";
			switch (requestCode) {
				case CAPTURE:
				// request code of RxPhotoTool's camera capture
				case 5001:
					// Camera results read the URI RxPhotoTool kept for the capture, not the
					// returned Intent.
					if (ngphoto == 0) {
						imgdizhi = UriUtil.getFileAbsolutePath(ExchangeGoodsApplyActivity.this, RxPhotoTool.imageUriFromCamera);
						imageDZ_1 = imgdizhi;
						Bitmap bitmap = TWUtil.readBigMap(imageDZ_1, ExchangeGoodsApplyActivity.this);
						image1.setImageBitmap(bitmap);
						del_1.setVisibility(View.VISIBLE);
						imag1 = true;
					} else if (ngphoto == 1) {
						imgdizhi = UriUtil.getFileAbsolutePath(ExchangeGoodsApplyActivity.this, RxPhotoTool.imageUriFromCamera);
						imageDZ_2 = imgdizhi;
						Bitmap bitmap = TWUtil.readBigMap(imageDZ_2, ExchangeGoodsApplyActivity.this);
						image2.setImageBitmap(bitmap);

						del_2.setVisibility(View.VISIBLE);
						imag2 = true;
					} else if (ngphoto == 2) {
						imgdizhi = UriUtil.getFileAbsolutePath(ExchangeGoodsApplyActivity.this, RxPhotoTool.imageUriFromCamera);
						imageDZ_3 = imgdizhi;
						Bitmap bitmap = TWUtil.readBigMap(imageDZ_3, ExchangeGoodsApplyActivity.this);
						image3.setImageBitmap(bitmap);
						del_3.setVisibility(View.VISIBLE);
						imag3 = true;
					}
					break;
				case PHOTO:
					// Gallery results use the Intent's content URI, turned into a file path for
					// display and later upload.
					if (data.getData() != null) {
						if (ngphoto == 0) {
							imgdizhi = UriUtil.getFileAbsolutePath(ExchangeGoodsApplyActivity.this, data.getData());
							imageDZ_1 = imgdizhi;
							Bitmap bitmap = TWUtil.readBigMap(imageDZ_1, ExchangeGoodsApplyActivity.this);
							image1.setImageBitmap(bitmap);
							del_1.setVisibility(View.VISIBLE);
							imag1 = true;
						} else if (ngphoto == 1) {
							imgdizhi = UriUtil.getFileAbsolutePath(ExchangeGoodsApplyActivity.this, data.getData());
							imageDZ_2 = imgdizhi;
							Bitmap bitmap = TWUtil.readBigMap(imageDZ_2, ExchangeGoodsApplyActivity.this);
							image2.setImageBitmap(bitmap);
							del_2.setVisibility(View.VISIBLE);
							imag2 = true;
						} else if (ngphoto == 2) {
							imgdizhi = UriUtil.getFileAbsolutePath(ExchangeGoodsApplyActivity.this, data.getData());
							imageDZ_3 = imgdizhi;
							Bitmap bitmap = TWUtil.readBigMap(imageDZ_3, ExchangeGoodsApplyActivity.this);
							image3.setImageBitmap(bitmap);
							del_3.setVisibility(View.VISIBLE);
							imag3 = true;
						}
					}
					break;
			}
		}
	}

}
