/*
 * Hosts a web page, given by the "cpc_data" extra, in a WebView and links it to native features
 * through four JavaScript interfaces: image upload, product and group-buy ordering, customer
 * service and share requests. A page call to uploadpic goes through a permission prompt and a
 * photo picker to onActivityResult. That handler compresses the image and hands it to
 * TWDataThread, and the upload result is pushed back into the page through its getpic function.
 * Sharing needs a QR code bitmap, fetched with a token after share parameters arrive, either from
 * the page through twShareApp.share or, in group mode, from shareTaogouProduct. Fields such as
 * page, scene, TYPE, filename and the bitmaps are shared state: async callbacks write them and
 * later clicks read them.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.login.LoginActivity;
import com.tw.lordevo.anew.dialog.SelectPhotoDialog;
import com.tw.lordevo.anew.dialog.ShareBottomDialog;
import com.tw.lordevo.anew.dialog.ShareWithProductDialog;
import com.tw.lordevo.anew.entity.SeckillShareBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyImageUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.net.response.TaogouShareResponse;
import com.tw.lordevo.permission.OnPermission;
import com.tw.lordevo.permission.Permission;
import com.tw.lordevo.permission.PermissonDialog;
import com.tw.lordevo.permission.XXPermissions;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWJsonParser;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.PreferencesUtils;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.ShareUtils;
import com.tw.lordevo.utils.UriUtil;
import com.tw.lordevo.utils.WXMiniProgramUtils;
import com.tw.lordevo.view.UnicornManager;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxtool.view.RxToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the pull-to-refresh listener and as the TWDataThread job handler; the three
 * IDataProcess callbacks below carry out the photo upload.
 */
public class WebApplyActivity extends BaseActivity implements  SwipeRefreshLayout.OnRefreshListener, TWDataThread.IDataProcess {
	/**
	 * Loads the "cpc_data" URL in initData and is destroyed in onDestroy, so it must not be used
	 * after that.
	 */
	protected WebView mWebView = null;
	private Context mContext;
	private SelectPhotoDialog selectPhotoDialog;
	/**
	 * CAPTURE and PHOTO are activity request codes handled in onActivityResult. UPLOAD_PHOTO is
	 * only a TWDataThread job flag, compared against param.Flag.
	 */
	final int CAPTURE = 1000;// 定义跳转到拍照界面Result_ID
	final int PHOTO = 1001;// 定义跳转到图库界面Result_ID
	final int UPLOAD_PHOTO = 1002;// 上传图片

	/**
	 * Stays 0 in group mode and is set to 1 otherwise in initUI. A value of 1 makes
	 * showShareWithProductDialog take a screenshot of the scroll view.
	 */
	public int SHARE_TYPE;
	/**
	 * Set before the camera launches, or taken from the picked file's path. It names the
	 * compressed copy under zipImagePath and is sent back to the page as the third getpic
	 * argument.
	 */
	private String filename;
	/**
	 * Stays null if the config lookup in onCreate throws.
	 */
	private String zipImagePath;
	/**
	 * Written by uploadpic from the page's JSON "type" and echoed back as the first getpic
	 * argument, so it must be set before an upload finishes.
	 */
	private String TYPE;

	/**
	 * Start as intent extras and are overwritten by either share response. page and scene feed the
	 * QR code request, and all three go to the share dialog and the group purchase screen.
	 */
	private String page,scene,web_scene;//小程序相关
	private String operatorName,operatorImage,recommendType,shareADImage;//分享的图片周边的信息
	/**
	 * The intent extra read in onCreate is always replaced in initUI, which sets this from
	 * web_title_type alone.
	 */
	private boolean isTAOGOU;//是否是淘购活动

	/**
	 * A non-null, non-recycled bitmap here is the readiness check for sharing in the share click
	 * handler, showShareWithProductDialog and the QR callback.
	 */
	private Bitmap wxMiniProgramQRCode;//小程序码
	/**
	 * Either a screenshot of the scroll view (product dialog) or a snapshot of the WebView (image
	 * dialog). Once set, it is reused until onDestroy recycles it.
	 */
	private Bitmap shareBitmap;//分享分享朋友圈的图片    +  两个图片合成的Bitmap

	private String share_main_title,share_subtitle,share_url,share_thumbnail;
	/**
	 * Intent extra keys read in onCreate. The same values are later overwritten by a share
	 * response.
	 */
	public static final String RECOMMEND_TYPE = "recommend_type";
	public static final String OPERATOR_NAME = "share_member";
	public static final String OPERATOR_IMAGE = "image_name";
	public static final String SHARE_AD_IMAGE = "ad_image";

	public static final String IS_TAO_GOU = "is_tao_gou";
	/**
	 * Intent extra key: true makes a granted share click open the image-share bottom dialog
	 * instead of the product dialog.
	 */
	public static final String IsImgShare = "isImgShare";
	private ImageView web_info_share_iv;

	private RelativeLayout web_apply_title_rl;
	private TextView web_info_title;


	private View web_apply_status_bar_view;//自定义状态栏
	private String web_title_type;
	private ImageView web_apply_title_iv;

	private NestedScrollView nestedScrollView;

	private ShareWithProductDialog shareWithProductDialog;
	private ShareBottomDialog shareBottomDialog;

	/**
	 * requestWindowFeature must run before setContentView, since window features cannot change
	 * once content is added. The JavaScript interfaces are registered before initData loads the
	 * URL, so the first page already sees them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//设置无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		///加载主程序视图
		setContentView(R.layout.web_info_ivew);

		// These extras are only defaults: initUI and the share responses can overwrite them later.
		isImgShare = getIntent().getBooleanExtra(IsImgShare,false);
		isTAOGOU = getIntent().getBooleanExtra(IS_TAO_GOU,false);
		scene = getIntent().getStringExtra(WXMiniProgramUtils.WX_MINI_PROGRAM_SCENE);
		page = getIntent().getStringExtra(WXMiniProgramUtils.WX_MINI_PROGRAM_PAGE);
		operatorName = getIntent().getStringExtra(OPERATOR_NAME);
		operatorImage = getIntent().getStringExtra(OPERATOR_IMAGE);
		shareADImage = getIntent().getStringExtra(SHARE_AD_IMAGE);
		recommendType = getIntent().getStringExtra(RECOMMEND_TYPE);

		// If the config lookup throws, zipImagePath keeps its null value.
		try
		{
			zipImagePath = TWUtil.nvlString(TWService.getInstance().getConfig().getZipImagePath());
		}
		catch(Exception e)
		{
			
		}
		mContext = this;
		nestedScrollView = this.findViewById(R.id.nestedScrollView);
		mWebView = (WebView) this.findViewById(R.id.web_page);
		// JavaScript must be on for the bridge objects to work. LOAD_NO_CACHE makes every load and
		// pull-to-refresh fetch from the network, and mixed content is never allowed.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setGeolocationEnabled(true);
		mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedIcon(WebView view, Bitmap icon) {
				super.onReceivedIcon(view, icon);
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				// Grants location to every origin that asks; the third argument, false, means the
				// grant is not kept for later requests.
				callback.invoke(origin, true, false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		});
		
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// 证书无效时不继续加载
				handler.cancel();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Once any page finishes, this stays true for the activity's life; it gates
				// showShareBottomDialog.
				isComplete = true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
										String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});

		// 注入JS方法
		mWebView.addJavascriptInterface(new JSInterface(), "twapp");
		// Each object is reachable from page script under the given name, for example
		// window.twapp.uploadpic(json). Bridge methods run off the UI thread, which is why UI work
		// inside them goes through runOnUiThread.
		mWebView.addJavascriptInterface(new JSInterface2(), "illegally_buy_up");
		mWebView.addJavascriptInterface(new JSInterface3(), "group_buy_up");
		mWebView.addJavascriptInterface(new JSInterface4(), "twShareApp");


		// initUI must run first: it sets isdav, isTAOGOU and SHARE_TYPE, and it binds
		// web_info_share_iv, which initListener uses.
		initUI();
		initListener();
		initData();
	}

	/**
	 * Reads title, theme and share extras into fields and views, choosing the group-mode theme and
	 * the share mode.
	 */
	private void initUI(){
		String title= getIntent().getStringExtra("title");

		web_apply_title_iv = findViewById(R.id.web_apply_title_iv);
		web_info_title = findViewById(R.id.web_info_title);
		web_info_title.setText(title);

		web_info_share_iv = findViewById(R.id.web_info_share_iv);


		web_apply_title_rl = findViewById(R.id.web_apply_title_rl);

		// A "type" of 0 hides the title bar; any other value, including the missing-extra default
		// of -1, shows it.
		int type=getIntent().getIntExtra("type",-1);
		if(type==0){
			web_apply_title_rl.setVisibility(View.GONE);
		}else{
			web_apply_title_rl.setVisibility(View.VISIBLE);
		}


		web_title_type = getIntent().getStringExtra("web_title_type");
		share_main_title = getIntent().getStringExtra("main_title");
		share_subtitle = getIntent().getStringExtra("subtitle");
		share_thumbnail = getIntent().getStringExtra("thumbnail");
		share_url = getIntent().getStringExtra("url");


		// The share icon appears only when a "main_title" extra is present, so pages without it
		// have no share entry point.
		if(MyStringUtils.isNotEmpty(share_main_title)) web_info_share_iv.setVisibility(View.VISIBLE);
		else web_info_share_iv.setVisibility(View.GONE);


		// A missing or empty thumbnail falls back to TWBiz.logoImageUrl for the share dialog.
		if(share_thumbnail == null || share_thumbnail.equals("")){
			share_thumbnail = TWBiz.logoImageUrl;
		}


		web_apply_status_bar_view = findViewById(R.id.web_apply_status_bar_view);

		// "group_type" switches the bar to the light colors and dark icons and turns on group
		// mode, leaving SHARE_TYPE at 0. Any other value selects screenshot sharing with
		// SHARE_TYPE 1.
		if(MyStringUtils.isNotEmpty(web_title_type) && "group_type".equals(web_title_type)){

			web_apply_title_rl.setBackgroundColor(getResources().getColor(R.color.c_fff1c4));
			web_apply_status_bar_view.setBackgroundColor(getResources().getColor(R.color.c_fff1c4));

			web_info_title.setTextColor(getResources().getColor(R.color.c_4b4b4b));

			web_apply_title_iv.setBackground(getResources().getDrawable(R.mipmap.nav_icon_black_arrow));
			web_info_share_iv.setImageResource(R.mipmap.icon_share_black);

			isTAOGOU = true;
		}else {
			isTAOGOU = false;
			SHARE_TYPE = 1;
		}

		setStatusBar(web_apply_status_bar_view);

		String url = getIntent().getStringExtra("cpc_data");

		if(MyStringUtils.isNotEmpty(url)){
			// Any URL containing the substring "isdav=1", such as "...?id=5&isdav=1", sets isdav
			// to 1; otherwise it keeps 0.
			if(url.contains("isdav=1")) isdav = 1;
		}

	}

	/**
	 * Does nothing when logged out. It shows the loading indicator, requests group share data with
	 * type "0" and the given isdav, and copies the response into the share fields. It then chains
	 * into getWxMinQRCode, which hides the loader and, in group mode, opens the share flow once
	 * the bitmap arrives.
	 */
	private void getParameterShareTaogou(int isdav){
		if(UILApplication.getInstance().isLogin()) {
			showLoading();
			JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
			try {
				jsonObject.put("type","0");
				jsonObject.put("isdav",isdav);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			EasyHttpWrapper.getInstance().shareTaogouProduct(jsonObject, new OnRequestListener<TaogouShareResponse>() {
				@Override
				public void onSuccess(TaogouShareResponse response) {
					if(response != null){
						scene = response.getData().getScene();
						web_scene = response.getData().getWeb_scene();
						page = response.getData().getPage();
						recommendType = response.getData().getRecommend_type();
						operatorName = response.getData().getShare_member();
						operatorImage = response.getData().getImage_name();
						shareADImage = response.getData().getAd_image();
						getWxMinQRCode();
					}else {
						hideLoading();
					}
				}

				@Override
				public void onError(int code, String msg) {
					hideLoading();
				}
			});
		}
	}

	/**
	 * Asks for the STORAGE permission group first, because both dialogs may save or share images.
	 * If granted, isImgShare picks the dialog; if denied, an error toast is shown.
	 */
	private void doShareClick(){
		PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
			@Override
			public void onGranted() {
				if(isImgShare) showShareBottomDialog();
				else showShareWithProductDialog();
			}
			@Override
			public void onDenied() {
				RxToast.error(getResources().getString(R.string.permission_err));
			}
		}).request();
	}

	/**
	 * Wires the back arrow, the share button and WebView back-key handling.
	 */
	private void initListener(){


		findViewById(R.id.web_info_back).setOnClickListener(v -> finish());

		 // Logged-out users go to login and this screen closes. In group mode, a missing QR code
		 // triggers getParameterShareTaogou, which shares once the code arrives. Outside group
		 // mode, the product dialog shows only after the page has called twShareApp.share and the
		 // QR fetch has succeeded.
		 web_info_share_iv.setOnClickListener(v -> {
             if(UILApplication.getInstance().isLogin()) {
                 if(isTAOGOU){
					 if(wxMiniProgramQRCode != null && !wxMiniProgramQRCode.isRecycled()) doShareClick();
					 else getParameterShareTaogou(isdav);
				 }else doShareClick();
             }else {
                 ActivityUtils.startActivity(LoginActivity.class);
                 finish();
             }
         });

		mWebView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-down is handled, so the matching key-up does not trigger a second
				// goBack. Returning false when there is no history lets the activity handle back.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
						mWebView.goBack();
						return true;
					}
				}
				return false;
			}
		});
	}

	private boolean isImgShare;

	/**
	 * Shows nothing until the QR code bitmap is ready. The dialog is built once with the field
	 * values at that moment; later calls only pass the fresh screenshot through hideViewTwo.
	 */
	private void showShareWithProductDialog(){
		if(wxMiniProgramQRCode != null && !wxMiniProgramQRCode.isRecycled()){

			if (SHARE_TYPE==1){
				nestedScrollView.setDrawingCacheEnabled(true);//开启绘图缓存用于截图
				Bitmap cache = nestedScrollView.getDrawingCache();
				// The cache is copied because disabling the drawing cache right after frees it.
				// The crop keeps the full width and at most 600dp of height: at density 3, a
				// 2400px cache is cut to 1800px.
				if (cache != null) shareBitmap = Bitmap.createBitmap(cache.copy(Bitmap.Config.ARGB_8888,true)
						,0,0,nestedScrollView.getWidth(), Math.min(cache.getHeight(), SizeUtils.dp2px(600)));

				nestedScrollView.setDrawingCacheEnabled(false);
			}


			if (shareWithProductDialog==null){
				String cpc_data = getIntent().getStringExtra("cpc_data");
				shareWithProductDialog = new ShareWithProductDialog(activity,operatorName,
						operatorImage,shareADImage,recommendType,share_url,cpc_data,wxMiniProgramQRCode,SHARE_TYPE,
						share_main_title,share_subtitle,scene,page,web_scene,share_thumbnail,isTAOGOU,shareBitmap);
			}else {
				shareWithProductDialog.hideViewTwo(shareBitmap);
			}

			shareWithProductDialog.show();
		}


	}


	private boolean isComplete;//页面是否加载完成

	/**
	 * Refuses with a toast until a page has finished loading. The WebView snapshot is taken once
	 * and cached. If the snapshot comes back null, no dialog is created and the next tap tries
	 * again.
	 */
	private void showShareBottomDialog(){

		if(isComplete){
			if(shareBottomDialog == null){
				if(shareBitmap == null) shareBitmap = MyImageUtil.viewZipBitmap(mWebView);

				if(shareBitmap != null){
					shareBottomDialog = new ShareBottomDialog(activity);
					shareBottomDialog.setClickListener(share_type -> doShare(share_type));
				}

			}
			if(shareBottomDialog != null) shareBottomDialog.show();
		}else {
			MyToastUtils.showToast("请等待页面加载完成");
		}

	}

	/**
	 * Closes the dialog, then acts on the chosen type: 1 calls sharePictureToWX, 2 calls
	 * sharePictureToWXPYQ, and 3 saves to the album after a STORAGE permission check. Any other
	 * value does nothing.
	 */
	private void doShare(int share_type){

		if(shareBottomDialog != null) shareBottomDialog.dismiss();

		if(shareBitmap != null){
			if(share_type == 1) {
				ShareUtils.getInstance().sharePictureToWX(shareBitmap);
			} else if (share_type == 2) {
				ShareUtils.getInstance().sharePictureToWXPYQ(shareBitmap);
			} else if (share_type == 3) {
				PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
					@Override
					public void onGranted() {
						if(shareBitmap != null){
							// save2Album returns null on failure, which selects the failure toast
							// instead of the saved-to-album one.
							MyToastUtils.showToastView(ImageUtils.save2Album(shareBitmap,"whirlpool",Bitmap.CompressFormat.JPEG) != null ? "已保存至本地相册" : "保存失败");
						}

					}
					@Override
					public void onDenied() {
						MyToastUtils.showToast(R.string.permission_err);
					}
				}).request();
			}
		}
	}

		
	/**
	 * Overrides the BaseActivity back action so that web history is walked first and the activity
	 * closes only when none is left.
	 */
	@Override
	public void back(){
		if(mWebView.canGoBack() == false)
		{
			super.back();
		}
		else
		{
			mWebView.goBack();
		}
	}

	/**
	 * The null and isRecycled checks let each bitmap be recycled only once. Nulling the fields
	 * makes the readiness checks treat the codes as absent.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		mWebView.removeAllViews();
		mWebView.destroy();

		if(shareBitmap != null && !shareBitmap.isRecycled()){
			shareBitmap.recycle();
			shareBitmap = null;
		}

		if(wxMiniProgramQRCode != null && !wxMiniProgramQRCode.isRecycled()){
			wxMiniProgramQRCode.recycle();
			wxMiniProgramQRCode = null;
		}
	}
	
	/**
	 * Loads the same "cpc_data" URL that initUI scanned for isdav.
	 */
	private void initData(){
		String url = getIntent().getStringExtra("cpc_data");
		LogUtils.dTag(getClass().getCanonicalName(),"url = " + url);
		mWebView.loadUrl(url);
	}

	/**
	 * Two-step fetch: a token, then the QR code bitmap for the current page and scene. Every
	 * failure path and an empty token hide the loader. On success the bitmap is stored, and only
	 * group mode goes straight on to doShareClick.
	 */
	private void getWxMinQRCode(){

		WXMiniProgramUtils.getInstance().getWXMiniProgramToken(new WXMiniProgramUtils.TokenCallback() {
			@Override
			public void onSuccess(String token) {
				if(!TextUtils.isEmpty(token))
					WXMiniProgramUtils.getInstance().getWXMiniProgramQRCode(token, page, scene, new WXMiniProgramUtils.QRCodeCallback<Bitmap>() {
						@Override
						public void onSuccess(Bitmap bitmap) {
							hideLoading();
							wxMiniProgramQRCode = bitmap;
							if(isTAOGOU) {
								if(wxMiniProgramQRCode != null && !wxMiniProgramQRCode.isRecycled()) doShareClick();
							}
						}
						@Override
						public void onError(Response<Bitmap> response) {
							hideLoading();
						}
					});
				else hideLoading();

			}
			@Override
			public void onError(com.lzy.okgo.model.Response response) {
				hideLoading();
			}
		});

	}

	/**
	 * Called from twShareApp.share, and only while logged in. It stores the returned page, scene
	 * and web_scene, then fetches the QR code outside group mode. Request errors are ignored, so
	 * the page gets no feedback.
	 */
	private void getShareData(int type,String seckill_id){
		if(UILApplication.getInstance().isLogin()) {
			JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
			try {
				jsonObject.put("type",type);
				jsonObject.put("seckill_id",seckill_id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			EasyHttpWrapper.getInstance().shareSpecialArea(jsonObject, new OnRequestListener<SeckillShareBean>() {
				@Override
				public void onSuccess(SeckillShareBean response) {
					if(response != null){
						web_scene = response.getWeb_scene();
						page = response.getPage();
						scene = response.getScene();
						if(!isTAOGOU) getWxMinQRCode();
					}
				}
				@Override
				public void onError(int code, String msg) {
				}
			});
		}
	}

	@Override
	public void onRefresh() {

		// Reloads the current URL; with LOAD_NO_CACHE this is a fresh network fetch.
		mWebView.loadUrl(mWebView.getUrl());

	}

	/**
	 * The "allowed_photo_permission" preference skips the explanation dialog and goes straight to
	 * the picker. The flag is saved only when every requested permission is granted, but the
	 * picker opens even on a partial grant. A denial sends the user to the app's permission
	 * settings.
	 */
	private void permissionPhotoShowDialog() {
		if(!PreferencesUtils.getSharePreBoolean(this,"allowed_photo_permission")) {

			PermissonDialog permissonDialog = new PermissonDialog(this, R.style.myDialogGroup,
					"请求访问相册、拍照等权限等\n用于上传图片到后台系统进行审核以便处理相关流程",
					"知道了", dialog -> {
						dialog.dismiss();
						XXPermissions.with(this)
								.constantRequest() //可设置被拒绝后继续申请，直到用户授权或者永久拒绝
								.permission(Permission.Group.CAMERA_STORAGE)
								.request(new OnPermission() {
									@Override
									public void hasPermission(List<String> granted, boolean isAll) {
										if (isAll)
											PreferencesUtils.putSharePre(WebApplyActivity.this,"allowed_photo_permission",true);
										showSelectPhotoDialog();
									}

									@Override
									public void noPermission(List<String> denied, boolean quick) {
										XXPermissions.gotoPermissionSettings(WebApplyActivity.this);
										ToastUtils.showLong("请求访问相册、拍照等权限，以便提供反馈信息");
									}
								});
					});
			permissonDialog.show();

		}else
			showSelectPhotoDialog();
	}

	/**
	 * The dialog is created once and reused. doCamera picks filename before launching the camera
	 * because onActivityResult needs it to name the compressed copy.
	 */
	final void showSelectPhotoDialog() {
		if (selectPhotoDialog == null) {
			selectPhotoDialog = new SelectPhotoDialog(this);
			selectPhotoDialog.setClickListener(new SelectPhotoDialog.ClickListenerInterface() {
				public void doCamera() {
					filename = TWUtil.gainGlobalFileName("jpg");

					RxPhotoTool.openCameraImage(WebApplyActivity.this);

				}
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
	 * Ignores cancelled results. Each handled branch resolves a file path, compresses it into
	 * zipImagePath + filename and queues an UPLOAD_PHOTO job; any exception ends the branch
	 * without an upload.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String filePath = "";
		HashMap<String, Object> head = new HashMap<String, Object>();
		TWDataInfo obj = new TWDataInfo();

		if (resultCode == RESULT_CANCELED){
			return;
		}

		switch (requestCode) {
			// The camera image is first compressed in place, then compressed again into the upload
			// folder. Only the second result decides whether the upload runs.
			case CAPTURE:
				try {
					filePath = UriUtil.getFileAbsolutePath(WebApplyActivity.this,RxPhotoTool.imageUriFromCamera);
					File fileC = new File(filePath);
					if (fileC.exists()) {
						TWUtil.zipImage(filePath, filePath);
						if(TWUtil.zipImage(filePath, zipImagePath + filename)){
							filePath = zipImagePath + filename;
							TWDataThread.ProcessParams pp = new TWDataThread.ProcessParams(UPLOAD_PHOTO);
							pp.Data = filePath;
							// Queues the job. The IDataProcess callbacks below show progress,
							// perform the upload and report the result to the page.
							TWDataThread.defaultDataThread().runProcess(WebApplyActivity.this, pp);
						}
					}
				} catch (Exception e) {

				}
				break;

			case PHOTO:
				try {
					// Picked images keep their own file name, so filename here replaces any name
					// set by an earlier camera launch.
					if (null != data.getData()) {
						filePath = UriUtil.getFileAbsolutePath(WebApplyActivity.this,data.getData());

						if(null != filePath) {
							filename = TWUtil.getFileName(filePath, File.separator);
							if(TWUtil.zipImage(filePath, zipImagePath + filename)){
								filePath = zipImagePath + filename;
								TWDataThread.ProcessParams pp = new TWDataThread.ProcessParams(UPLOAD_PHOTO);
								pp.Data = filePath;
								TWDataThread.defaultDataThread().runProcess(WebApplyActivity.this, pp);
							}

						}
						return;
					}
				} catch (Exception e) {}
				break;
			// Handled the same way as CAPTURE, using the camera URI kept by RxPhotoTool.
			case 5001:
				try {

					 filePath = UriUtil.getFileAbsolutePath(WebApplyActivity.this,RxPhotoTool.imageUriFromCamera);

					 File fileP=new File(filePath);
					 if (fileP.exists()) {
						TWUtil.zipImage(filePath, filePath);
						if(TWUtil.zipImage(filePath, zipImagePath + filename)){
							filePath = zipImagePath + filename;
							TWDataThread.ProcessParams pp = new TWDataThread.ProcessParams(UPLOAD_PHOTO);
							pp.Data = filePath;
							TWDataThread.defaultDataThread().runProcess(WebApplyActivity.this, pp);
						}
					}

				} catch (Exception e) {

				}
				break;
		}

	}

	//------------------------upload Photo
	@Override
	public void didProcessBegin(TWDataThread.ProcessParams param){
		// Shows the progress dialog that didProcessFinish dismisses.
		showNewProjAlertDialog();
	}

	/**
	 * On failure, shows an error toast and leaves the page untouched. On success, an UPLOAD_PHOTO
	 * job with a non-empty result calls the page's getpic; an empty result sends nothing.
	 */
	@Override
	public void didProcessFinish(TWDataThread.ProcessParams param, TWException e) {
		dismissNewProjAlertDialog();
		if(e != null){
			showErrorToast(getApplicationContext(), e);
		}else{
			if (param.Flag == UPLOAD_PHOTO){
				String data = "";
				data = TWUtil.nvlString((String) param.Obj);
				if(data.length()!=0){
					// With TYPE "2", data "a/b.jpg" and filename "x.jpg", the result is
					// javascript:getpic('2','a/b.jpg','x.jpg').
					String url = "javascript:getpic('"+escapeJs(TYPE)+"','"+escapeJs(data)+"','"+escapeJs(filename)+"')";
					mWebView.loadUrl(url);
				}
			}

		}
	}

	// 转义单引号字符串中的特殊字符，避免拼接的脚本被破坏
	private static String escapeJs(String value) {
		// Backslashes are replaced first so the backslashes added for quotes and newlines are not
		// doubled. For example, it's becomes it\'s. String.valueOf turns a null value into the
		// text "null".
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * Returns the TWException instead of throwing it, so didProcessFinish receives it. A null
	 * return means success, with the upload result stored in param.Obj.
	 */
	@Override
	public TWException doProcessing(TWDataThread.ProcessParams param) {
		try{
			if (param.Flag == UPLOAD_PHOTO){
				param.Obj = getService().upLoadImageToMVC((String)param.Data);
			}
		}catch(TWException e){
			return e;
		}
		return null;
	}

	/**
	 * Sent with the group share request. initUI sets it to 1 when the URL contains "isdav=1".
	 */
	private int isdav = 0;

	//为Js提供用于调用Java的接口
	public final class JSInterface {
		//js上传图片
		@JavascriptInterface
		public void uploadpic(String info) {

			// Exposed as "twapp". A "type" of "0" or "3" closes the activity. Any other value is
			// kept in TYPE for the later getpic call and opens the permission and picker flow on
			// the UI thread. A parse failure is logged and ignored.
			if (info != null) {
				TWJsonParser parser = new TWJsonParser();
				TWDataInfo obj;

				try {
					obj = parser.parseObj(info);
					TYPE = obj.getString("type");
					if (TYPE.equals("0")) {
						finish();
						return;
					} else if (TYPE.equals("3")) {
						// 关闭webview
						finish();
						return;
					}else {
						runOnUiThread(() -> permissionPhotoShowDialog());
					}

				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
		}
		//产品订购
		@JavascriptInterface
		public void buy(String info) {

			// Opens the goods screen with the product id, status 1, is_common 1, activity_type,
			// is_prototype and, when present, the channel. Any parse or lookup exception is logged
			// and nothing opens.
			if (info != null) {
				TWJsonParser parser = new TWJsonParser();
				TWDataInfo obj;

				try {
					obj = parser.parseObj(info);

					Bundle mBundle = new Bundle();
					mBundle.putString("productid", obj.getString("product_id"));
					mBundle.putInt("status", 1);
					mBundle.putInt("is_common", 1);
					mBundle.putInt("activity_type", obj.getInt("activity_type"));
					mBundle.putInt("is_prototype", obj.getInt("is_prototype"));

					String channel = obj.getString("product_channel");
					if(MyStringUtils.isNotEmpty(channel)) mBundle.putString("channel",channel);

					ShowGoodsActivity.open(WebApplyActivity.this, mBundle);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		//打开客服
		@JavascriptInterface
		public void customer_service() {
			// Uses the activity context saved in onCreate.
			UnicornManager.inToUnicorn(mContext);
		}
		//产品订购
		@JavascriptInterface
		public void buypeofession(String info) {
			// Opens the goods screen with the is_peofession flag only when the JSON has no
			// "peofession_type" key.
			if (info != null) {
				TWJsonParser parser = new TWJsonParser();
				TWDataInfo obj;
				try {
					obj = parser.parseObj(info);
					if (!obj.containsKey("peofession_type")) {
						Bundle mBundle = new Bundle();
						mBundle.putString("productid", obj.getString("product_id"));
						mBundle.putInt("status", 1);
						mBundle.putInt("is_peofession", 1);
						String channel = obj.getString("product_channel");
						if(MyStringUtils.isNotEmpty(channel)) mBundle.putString("channel",channel);
						ShowGoodsActivity.open(WebApplyActivity.this, mBundle);
					}
					if (obj.getInt("peofession_type") != 0) {
						obj.getInt("peofession_type");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}



	/**
	 * Exposed as "illegally_buy_up". Only the first entry of "datas" is used: its "products" list
	 * and "seckill_id" are packed into a TWDataInfo passed as "cpc_str" to CarCheckOrderActivity.
	 * An empty list throws and is caught, so nothing opens.
	 */
	public final class JSInterface2 {
		@JavascriptInterface
		public void buy(String info) {

			if (UILApplication.getInstance().isLogin()) {

				if (MyStringUtils.isNotEmpty(info)) {
					TWJsonParser parser = new TWJsonParser();
					TWDataInfo obj;

					try {
						obj = parser.parseObj(info);
						TWDataInfo twDataInfo = new TWDataInfo();

						Intent intent = new Intent(WebApplyActivity.this, CarCheckOrderActivity.class);

						ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) obj.get("datas");
						if (list != null) {
							ArrayList<TWDataInfo> products = (ArrayList<TWDataInfo>) list.get(0).get("products");
							int seckill_id = list.get(0).getInt("seckill_id");
							if (products != null) {
								twDataInfo.put("seckill_id", seckill_id);
								twDataInfo.put("orders", products);
								intent.putExtra("cpc_str", twDataInfo);
								startActivityForResult(intent, 11);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				// The toast is posted to the UI thread because bridge calls arrive on a background
				// thread.
				runOnUiThread(() -> MyToastUtils.showToast(R.string.please_login1));
			}
		}
	}



	/**
	 * Exposed as "group_buy_up". It forwards the current page, scene and group-mode flag, so a
	 * share response that arrives earlier changes what the purchase screen receives.
	 */
	public final class JSInterface3 {
		@JavascriptInterface
		public void buy(String info) {

			if (UILApplication.getInstance().isLogin()) {

				if (MyStringUtils.isNotEmpty(info)) {
					TWJsonParser parser = new TWJsonParser();
					TWDataInfo obj;

					try {
						obj = parser.parseObj(info);
						Intent intent = new Intent(WebApplyActivity.this, GroupPurchaseActivity.class);
						intent.putExtra(WXMiniProgramUtils.WX_MINI_PROGRAM_PAGE, page);
						intent.putExtra(WXMiniProgramUtils.WX_MINI_PROGRAM_SCENE, scene);
						intent.putExtra("is_common", 1);
						intent.putExtra(IS_TAO_GOU,isTAOGOU);
						intent.putExtra("seckill_id",obj.getString("seckill_id"));
						startActivityForResult(intent, 11);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} else {
				runOnUiThread(() -> MyToastUtils.showToast(R.string.please_login1));
			}
		}

		/**
		 * Closes this screen after starting login, so the user does not return to the page as it
		 * stood when logged out.
		 */
		@JavascriptInterface
		public void toLogin() {

			ActivityUtils.startActivity(LoginActivity.class);
			finish();

		}

	}


	/**
	 * Exposed as "twShareApp" for the page to supply share parameters.
	 */
	public final class JSInterface4 {
		//js请求分享数据
		@JavascriptInterface
		public String share(String info) {

			// Always returns "ok" at once, before the share request finishes and even when parsing
			// fails. For example, share('{"type":1,"obj_id":"42"}') calls getShareData(1, "42"),
			// while an empty obj_id sends no request.
			if (MyStringUtils.isNotEmpty(info)) {

				try {
					JSONObject object = new JSONObject(info);
					int type = object.getInt("type");
					String obj_id = object.getString("obj_id");

					if(MyStringUtils.isNotEmpty(obj_id)) getShareData(type,obj_id);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			return "ok";
		}

	}

}
