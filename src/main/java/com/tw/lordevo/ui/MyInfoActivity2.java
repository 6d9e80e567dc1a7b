/*
 * Shows and edits the signed-in member's profile: nickname, gender, birth date, phone, avatar,
 * identity details, agreement links and a QR code of the app download address. The profile loads
 * through TWDataThread with the INIT_DATA flag, and each network step goes through the same
 * doProcessing and didProcessFinish pair, keyed by the process flag. Saving gathers the field text
 * into the shared datas map. When a new avatar file is pending, the file is uploaded first
 * (UPLOAD_IMG) and a SAVE follows only on a non-empty returned name; otherwise SAVE is sent
 * directly. The isFinish flag decides whether a successful save closes the screen, so a save
 * triggered by picking an avatar keeps the screen open.
 */
package com.tw.lordevo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.closeaccount.CloseAccountActivity;
import com.tw.lordevo.anew.activity.web.MyWebActivity;
import com.tw.lordevo.anew.dialog.SelectPhotoDialog;
import com.tw.lordevo.anew.entity.EventBean;
import com.tw.lordevo.anew.utils.EventBusUtils;
import com.tw.lordevo.anew.utils.MyFileUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.controls.DateUI5;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.permission.OnPermission;
import com.tw.lordevo.permission.Permission;
import com.tw.lordevo.permission.PermissonDialog;
import com.tw.lordevo.permission.XXPermissions;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.PreferencesUtils;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.QRCodeUtil;
import com.tw.lordevo.utils.UriUtil;
import com.tw.lordevo.view.CircleImageView;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxPhotoTool;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MyInfoActivity2 extends BaseActivity implements TWDataThread.IDataProcess {

    /**
     * Request codes for onActivityResult: PHOTO is the gallery pick, CAPTURE the camera result,
     * and UPDATE_PHONE the phone editing screen, whose return reloads the profile.
     */
    private static final int PHOTO = 2000,CAPTURE = 2001,UPDATE_PHONE = 2002;
    /**
     * Set in didProcessFinish after INIT_DATA from the member's roles (1 to 4) and read when the
     * agreement row is clicked, to pick the web page title. It stays 0 when no role branch
     * matches, and the page then opens with no title.
     */
    int agreementType;
    private String filename;
    /**
     * 性别对话框
     */
    private View sexPwView;
    /**
     * Built on first use in showSexPw and reused for later openings.
     */
    private CustomPopWindow sexPW;
    Context mContext;
    private TextView et_name,tv_gender, tv_brith, tv_pep_id;
    private LinearLayout layout_tu;
    private CircleImageView image_iv2;
    private TextView et_phone,version_number_tv,update_idcard_save;
    private LinearLayout tx_apply_back,my_info_privacy_policy;
    /********************* 初始化参数******************************************/
    private final TWDataInfo datas = new TWDataInfo();

    /**
     * 网络请求
     */
    private final int INIT_DATA = 1000;
    /**
     * Flags passed to TWDataThread. doProcessing and didProcessFinish switch on them to pick the
     * request and the result handling.
     */
    private final int UPLOAD_IMG = 1001;
    private final int SAVE = 1002;
    /**
     * Absolute path of the compressed avatar waiting for upload. A non-empty value makes doSave
     * upload before saving. It is cleared once the upload returns a name and again after a
     * successful save.
     */
    private String imageDZ_1 = "";
    /**
     * Image name the server returned with the profile. doSave resends it as imagename when no new
     * avatar is pending, and it is cleared once a new upload replaces it.
     */
    private String y_image = "";
    private String mSavePath;
    private String zipImagePath;
    /**
     * Identity fields from the profile load, passed on to the identity editing screen; they stay
     * empty until INIT_DATA finishes.
     */
    String id_code = "";
    String id_url1 = "";
    String id_url2 = "";
    String name = "";
    DateUI5 timedailog;
    /**
     * Shared by the name dialog and the QR enlarge dialog. The name dialog's buttons dismiss
     * whatever mDialog holds at click time, which is the dialog shown last.
     */
    private AlertDialog.Builder mBuilder;
    private Dialog mDialog;
    private TextView my_info_agreement_tv;
    /**
     * Stays -1 when the profile carries no is_qunzhu_parent key, so neither the 0 branch nor the 1
     * agreement branch matches.
     */
    private int is_qunzhu_parent=-1;
    /**
     * 判断是否关闭activity.
     *
     */
    private boolean isFinish = true;
    /**
     * Receives the date picker's messages through setmHandler. A message with what 8 carries the
     * picked date as its object; that text goes into the birth field and then the picker is
     * dismissed. Returning false leaves the message unconsumed.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 8) {
                tv_brith.setText(msg.obj.toString());
                timedailog.dismiss();
            }
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView finds the views that initListener wires, and initdata fills them
        // and starts the profile load.
        setContentView(R.layout.info_gr_activity);
        mContext=this;
        initView();
        initListener();
        initdata();
    }

    private void initView(){
        setStatusBar(findViewById(R.id.my_info_status_bar_view));
        image_iv2 = findViewById(R.id.image_iv2);
        layout_tu = findViewById(R.id.layout_tu);
        update_idcard_save = findViewById(R.id.update_idcard_save);
        tx_apply_back = findViewById(R.id.tx_apply_back);
        et_name = findViewById(R.id.et_name);
        tv_gender = findViewById(R.id.tv_gender);
        tv_brith = findViewById(R.id.tv_brith);
        tv_pep_id = findViewById(R.id.tv_pep_id);
        et_phone = findViewById(R.id.et_phone);
        version_number_tv= findViewById(R.id.version_number_tv);
        // The birth picker offers years from 1940 up to the current year and reports picks through
        // handler.
        timedailog = new DateUI5();
        timedailog.setmHandler(handler);
        timedailog.setBegYear(1940);
        timedailog.setEndYear(Calendar.getInstance().get(Calendar.YEAR));
        version_number_tv.setText(getVersionName());

        my_info_privacy_policy = findViewById(R.id.my_info_privacy_policy);
        my_info_agreement_tv = findViewById(R.id.my_info_agreement_tv);

        my_info_qr_code_iv = findViewById(R.id.my_info_qr_code_iv);

        // The QR code is generated and shown only when a download address is set; otherwise the
        // image view keeps its layout content.
        if (!TextUtils.isEmpty(TWBiz.app_download_url)){
            Glide.with(mContext).load(getBitmap()).into(my_info_qr_code_iv);
        }



    }

    private void initListener(){
        findViewById(R.id.ll_account_and_password).setOnClickListener(onclick);
        findViewById(R.id.llBankCard).setOnClickListener(onclick);
        findViewById(R.id.llCloseAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(CloseAccountActivity.class);
            }
        });
        layout_tu.setOnClickListener(onclick);
        tv_gender.setOnClickListener(onclick);
        tv_brith.setOnClickListener(onclick);
        update_idcard_save.setOnClickListener(onclick);
        tv_pep_id.setOnClickListener(onclick);
        tx_apply_back.setOnClickListener(onclick);
        my_info_privacy_policy.setOnClickListener(onclick);
        et_phone.setOnClickListener(onclick);
        et_name.setOnClickListener(onclick);
        findViewById(R.id.my_info_agreement_ll).setOnClickListener(onclick);

        // The drawing cache must be on, so that saveImagePermissioin can read the rendered QR
        // bitmap with getDrawingCache.
        my_info_qr_code_iv.setDrawingCacheEnabled(true);
        my_info_qr_code_iv.setOnLongClickListener(v->{
            //长按保存二维码
            permissionAppImageShowDialog();
            // Returning false does not mark the long press as handled.
            return false;
        });

        my_info_qr_code_iv.setOnClickListener(v->{
            //点击放大
            showAppImageDialog();
        });

    }

    /**
     * Shows the locally stored nickname, falling back to the user name when it is null or empty,
     * then reads the media and compressed-image paths from config. A failure while reading config
     * is ignored, so the profile request still starts. It also runs again after the phone editing
     * screen returns, reloading every field from the server.
     */
    private void initdata(){
        try {
            //先显示nickname
            String nickName =  TWService.getInstance().getConfig().NickName;
            if(nickName == null || nickName.equals("")){
                et_name.setText(TWService.getInstance().getConfig().UserName);
            }
            else {
                et_name.setText(nickName);
            }
            mSavePath = TWService.getInstance().getConfig().getMediaPath();
            zipImagePath = TWUtil.nvlString(TWService.getInstance().getConfig().getZipImagePath());
        } catch (Exception e) {
            //go on
        }
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private Bitmap appImagebitmap;
    private ImageView my_info_qr_code_iv;
    /**
     * Builds the QR bitmap from TWBiz.app_download_url on the first call and returns the same
     * bitmap afterwards, so the thumbnail and the enlarged dialog share one image. A later change
     * to the address is not picked up.
     */
    private Bitmap getBitmap(){
        if (appImagebitmap == null){
            appImagebitmap = QRCodeUtil.createQRcodeImage(TWBiz.app_download_url);
        }
        return appImagebitmap;
    }


    /**
     * Inflates the gender sheet and builds the popup only once. Each choice writes the localized
     * man or woman text into tv_gender, and doSave later sends that text as the gender value.
     */
    final void showSexPw(){
        if (sexPwView == null) {
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sexPwView = inflater.inflate(R.layout.my_info_sex_pw_view,null);
            View view = sexPwView.findViewById(R.id.my_info_pw_man);
            view.setOnClickListener((p)->{
                tv_gender.setText(R.string.reg_man);
                sexPW.dissmiss();
            });
            view = sexPwView.findViewById(R.id.my_info_pw_women);
            view.setOnClickListener((p)->{
                tv_gender.setText(R.string.reg_women);
                sexPW.dissmiss();
            });

            /** 取消 **/
            view = sexPwView.findViewById(R.id.my_info_pw_cancle);
            view.setOnClickListener((p)->{
                sexPW.dissmiss();
            });
        }
        if (sexPW == null) {
            // size(-1, -2) uses the Android layout values for match-parent width and wrap-content
            // height, so the sheet spans the bottom of the screen.
            sexPW = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(-1, -2)
                    .setView(sexPwView)
                    .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                    .enableBackgroundDark(true)
                    .create();
        }
        sexPW.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Requires a non-empty trimmed nickname; otherwise it shows a toast and sends nothing. Name,
     * gender text and birth text are written into the shared datas map, which both the direct SAVE
     * and the SAVE chained after UPLOAD_IMG send.
     */
    final void doSave(){
        boolean hasSave = false;
        String name = et_name.getText().toString().trim();

        if(MyStringUtils.isEmpty(name)){
            MyToastUtils.showToast(R.string.nickname);
            return;
        }
        datas.put("name", name);

        String gender = tv_gender.getText().toString().trim();
        datas.put("gender", gender);

        String birth = tv_brith.getText().toString().trim();
        datas.put("birth", birth);

       // With a pending avatar, only the upload starts here. didProcessFinish adds the returned
       // name to datas and issues the SAVE itself.
       if(MyStringUtils.isNotEmpty(imageDZ_1)){
           hasSave = true;
           TWDataThread.defaultDataThread().runProcess(this, UPLOAD_IMG);
       }

        if (!hasSave){
           TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(SAVE);
           // Without a new avatar, the existing server image name goes into the request. When
           // y_image is empty, any imagename already in datas from an earlier save stays as it is.
           if(!y_image.equals("")){
               datas.put("imagename", y_image);
           }
           // The same datas instance is sent, and doProcessing adds app_sid to it.
           params.Obj = datas;
           TWDataThread.defaultDataThread().runProcess(this, params);
       }

    }
    /**
     * On first use, a rationale dialog asks for the storage group. The preference flag is set only
     * when every permission is granted, so after a partial grant the dialog shows again next time,
     * though the save is still attempted now. Denial opens the system settings page.
     */
    private void permissionAppImageShowDialog(){
        if(!PreferencesUtils.getSharePreBoolean(this, "allowed_code_permission")){
            new PermissonDialog(this, R.style.myDialogGroup, "请求访问相册、拍照等权限等\n用于上传图片到后台系统进行审核以便处理相关流程","知道了",(arg)->{
                arg.dismiss();
                XXPermissions.with(this).
                        constantRequest().
                        permission(Permission.Group.STORAGE).
                        request(new OnPermission() {

                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                if (all)
                                    PreferencesUtils.putSharePre(MyInfoActivity2.this, "allowed_code_permission",true);
                                saveImagePermissioin();
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                XXPermissions.gotoPermissionSettings(MyInfoActivity2.this);
                                ToastUtils.showLong("请求访问相册、拍照等权限，以便提供反馈信息");
                            }
                        });
            }).show();
            return;
        }
        saveImagePermissioin();
    }
    /**
     * Scales the view's drawing cache to the view's current width and height and writes it to the
     * gallery folder through TWTempUtil. Only success is reported; a failed save stays silent.
     */
    final void saveImagePermissioin(){
        Bitmap bitmap = Bitmap.createScaledBitmap(my_info_qr_code_iv.getDrawingCache(), my_info_qr_code_iv.getWidth(), my_info_qr_code_iv.getHeight(), true);
        boolean saved= TWTempUtil.saveBitmapToDCIM( bitmap, mContext);
        if(saved){
            MyToastUtils.showToast("保存成功");
        }
    }

    /**
     * Builds a new dialog on each click, showing the enlarged QR image from the bitmap cached by
     * getBitmap.
     */
    private void showAppImageDialog(){
        mBuilder = new AlertDialog.Builder(this,R.style.cycleDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.my_info2_app_image_dialog, null);
        ImageView app_image_dialog_iv = view.findViewById(R.id.app_image_dialog_iv);

        if (!TextUtils.isEmpty(TWBiz.app_download_url)){
            Glide.with(mContext).load(getBitmap()).into(app_image_dialog_iv);
        }
        mBuilder.setView(view);
        mDialog = mBuilder.show();

    }

    /**
     * Prefills the edit box with the current nickname. Confirming only copies the text into
     * et_name and hides the keyboard, so nothing reaches the server until doSave runs.
     */
    final void showSetNameDialog(){
            mBuilder = new AlertDialog.Builder(this,R.style.cycleDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.my_info_setting_name_dialog, null);

            EditText name_ev  = view.findViewById(R.id.my_info_setting_name_dialog_et);
            TextView cancel = view.findViewById(R.id.my_info_setting_name_dialog_cancel);
            TextView ensure_iv = view.findViewById(R.id.my_info_setting_name_dialog_sure);
            name_ev.setText(et_name.getText().toString());
            cancel.setOnClickListener((v)->{
                mDialog.dismiss();
            });
            ensure_iv.setOnClickListener((v)->{
                et_name.setText(name_ev.getText().toString());
                HideKeyboard(view);
                mDialog.dismiss();
            });
            mBuilder.setView(view);
            mDialog = mBuilder.show();
    }
    private SelectPhotoDialog selectPhotoDialog;
    
    private Intent intent;
    
    /**
     * The chooser dialog is created once. Camera pictures come back through RxPhotoTool and the
     * gallery pick returns with PHOTO; onActivityResult handles both.
     */
    final void showSelectPhotoDialog() {
        if (selectPhotoDialog == null) {
            selectPhotoDialog = new SelectPhotoDialog(this);
            selectPhotoDialog.setClickListener(new SelectPhotoDialog.ClickListenerInterface() {

                public void doCamera() {
                    filename = TWUtil.gainGlobalFileName("jpg");
                    RxPhotoTool.openCameraImage(MyInfoActivity2.this);
                }

                public void doPhoto() {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, PHOTO);

                }

            });

        }
        selectPhotoDialog.show();
    }

    /**
     * 获取版本号名称
     * @return
     */
    public String getVersionName() {
        // Reads this package's versionName. On any failure it prints the stack trace and returns
        // an empty string, which then shows as the version label.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * One listener serves most rows. A fresh Bundle per click carries the extras for the web and
     * identity screens.
     */
    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.ll_account_and_password:
                    startActivity(new Intent(mContext, ModifyPWDActivity.class));
                    break;
                case R.id.llBankCard:
                    Intent intent = new Intent(activity, TxTypeListActivity.class);
                    intent.putExtra("flag","1");
                    startActivity(intent);
                    break;
                case R.id.layout_tu:
                    // Same permission pattern as the QR save, but for camera and storage and under
                    // its own preference key. A partial grant still opens the photo chooser.
                    if(!PreferencesUtils.getSharePreBoolean(MyInfoActivity2.this, "allowed_permission")){

                        new PermissonDialog(MyInfoActivity2.this, R.style.myDialogGroup, "请求访问相册、拍照等权限等\n用于上传图片到后台系统进行审核身份","知道了",(arg)->{
                            arg.dismiss();
                            XXPermissions.with(MyInfoActivity2.this)
                                .constantRequest()
                                .permission(Permission.Group.CAMERA_STORAGE)
                                .request(new OnPermission() {

                                    @Override
                                    public void hasPermission(List<String> granted, boolean all) {
                                        if (all)
                                            PreferencesUtils.putSharePre(MyInfoActivity2.this, "allowed_permission",true);
                                        showSelectPhotoDialog();
                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean quick) {
                                        XXPermissions.gotoPermissionSettings(MyInfoActivity2.this);
                                        ToastUtils.showLong("请开启拍摄照片，相册权限，以供正常使用");
                                    }
                                });
                        }).show();
                        return;
                    }
                    showSelectPhotoDialog();
                    break;
                case R.id.tv_gender:
                    showSexPw();
                    break;
                case R.id.tv_brith:
                    timedailog.show(MyInfoActivity2.this);
                    break;
                case R.id.my_info_agreement_ll:

                    // The title follows the agreementType set at load: 1 uses the user agreement
                    // text, 2 to 4 use string resources. The URL resource is the same for every
                    // type.
                    if(agreementType == 1){
                        bundle.putString("title", "用户协议");
                    } else if(agreementType == 2){
                        bundle.putString("title", getResources().getString(R.string.start_home9));
                    } else if(agreementType == 3){
                        bundle.putString("title", getResources().getString(R.string.start_home10));
                    } else if(agreementType == 4){
                        bundle.putString("title", getResources().getString(R.string.start_home11));
                    }

                    bundle.putString("url", StringUtils.getString(R.string.my_centerf29));
                    ActivityUtils.startActivity( bundle,MyWebActivity.class);
                    break;
                case R.id.tv_pep_id:
                    bundle.putString("id_code", id_code);
                    bundle.putString("id_url1", id_url1);
                    bundle.putString("id_url2", id_url2);
                    bundle.putString("name", name);
                    // Passes the identity values loaded by INIT_DATA; before the load finishes
                    // they are empty strings.
                    RxActivityTool.skipActivity(context,UpdateIDcardActivity.class ,bundle);
                    break;

                case R.id.tx_apply_back:
                    finish();
                    break;
                case R.id.update_idcard_save:
                    doSave();
                    break;
                case R.id.my_info_privacy_policy:
                    //隐私政策
                    bundle.putString("title", "隐私政策");
                    bundle.putString("url", StringUtils.getString(R.string.privacy_policy));
                    ActivityUtils.startActivity( bundle,MyWebActivity.class);
                    break;
                case  R.id.et_phone:
                    // On return, onActivityResult reloads the whole profile, which picks up the
                    // new phone number.
                    RxActivityTool.skipActivityForResult(MyInfoActivity2.this,UpdatePhoneActivity.class,UPDATE_PHONE);
                    break;
                case  R.id.et_name:
                    showSetNameDialog();
                    break;
            }
        }
    };

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams arg0) {
        // Each request shows the progress dialog. didProcessFinish dismisses it before anything
        // else, including on error.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException te) {
        int flag = params.Flag;

        dismissNewProjAlertDialog();
        // Any error ends handling here with a toast. A failed upload therefore never triggers the
        // save, and a failed save leaves the screen open with isFinish unchanged.
        if (te != null) {
            showErrorToast(MyInfoActivity2.this, te);
            return;
        }

        switch (flag) {
            case INIT_DATA:
                TWDataInfo dataInfo = (TWDataInfo) params.Obj;
                if (dataInfo != null) {
                    id_code = dataInfo.getString("id_code");
                    id_url1 = dataInfo.getString("id_url1");
                    id_url2 = dataInfo.getString("id_url2");
                    name = dataInfo.getString("name");
                    et_name.setText(dataInfo.getString("name"));
                    et_phone.setText(dataInfo.getString("mobile"));
                    // Only "male" and "female" change the gender label; any other value leaves the
                    // label as it was.
                    if (dataInfo.getString("gender").equals("male")) {
                        tv_gender.setText(R.string.reg_man);
                    }else if (dataInfo.getString("gender").equals("female")) {
                        tv_gender.setText(R.string.reg_women);
                    }
                    // The server image name is kept both globally in TWBiz and in y_image, so a
                    // later save without a new avatar resends it. An empty name shows the default
                    // icon.
                    TWBiz.imageName = dataInfo.getString("imagename");
                    y_image= TWBiz.imageName;
                    if(MyStringUtils.isNotEmpty(dataInfo.getString("imagename"))){
                        Glide.with(mContext).load(dataInfo.getString("imagename")).into(image_iv2);
                    }else {
                        Glide.with(mContext).load(R.drawable.my_center_icon).into(image_iv2);
                    }

                    tv_brith.setText(dataInfo.getString("birth"));
                    // An absent key resets is_qunzhu_parent to -1, so a reload does not keep an
                    // old value.
                    if(dataInfo.containsKey("is_qunzhu_parent")) {
                        is_qunzhu_parent = dataInfo.getInt("is_qunzhu_parent");
                    }else{
                        is_qunzhu_parent = -1;
                    }

                    // Branches are checked in order, so a partner gets type 2 even if other flags
                    // match. Example: IsPartner 0, is_qunzhu_parent -1 and issalesman 1 match no
                    // branch, leaving the label and agreementType unchanged.
                    if(TWBiz.IsPartner==1){
                        //合伙人
                        my_info_agreement_tv.setText(getResources().getString(R.string.start_home6));
                        agreementType = 2;
                    }else if(is_qunzhu_parent == 0){
                        //群主父商户
                        my_info_agreement_tv.setText(getResources().getString(R.string.start_home8));
                        agreementType = 4;
                    }else if(TWBiz.issalesman == 0 && TWBiz.isqunzhu == 0 && TWBiz.IsPartner == 0 ){
                        //消费者
                        my_info_agreement_tv.setText(getResources().getString(R.string.agreement));
                        agreementType = 1;
                    }else if(is_qunzhu_parent == 1){
                        my_info_agreement_tv.setText(getResources().getString(R.string.start_home7));
                        agreementType = 3;
                    }

                }

                break;
            case UPLOAD_IMG:
                // Only a non-empty returned name continues: it clears the pending path and
                // y_image, stores the name in datas and issues SAVE with the same map. Otherwise
                // nothing is saved and imageDZ_1 remains for the next attempt.
                String filename = TWUtil.nvlString((String) params.Obj);
                if (filename.length() != 0) {
                    imageDZ_1 = "";
                    datas.put("imagename", filename);
                    y_image = "";
                    TWDataThread.ProcessParams params2 = new TWDataThread.ProcessParams(SAVE);
                    params2.Obj = datas;
                    TWDataThread.defaultDataThread().runProcess(this, params2);
                }
                break;
            case SAVE:
                TWDataInfo rData = (TWDataInfo) params.Obj;
                // A null result skips all success handling. On success the global image name and
                // local nickname are updated, and EventBean(1) is posted for other listeners.
                if (rData != null) {
                    imageDZ_1 = "";
                    TWBiz.imageName = datas.getString("imagename");
                    EventBusUtils.postEvent(new EventBean(1));
                    TWService.getInstance().getConfig().NickName= et_name.getText().toString();
                    MyToastUtils.showToast(R.string.deliv_scuess);
                    // A save started by a new avatar set isFinish to false, so the screen stays
                    // open and the flag is reset. A save from the save button closes the screen.
                    if(isFinish){
                        finish();
                    }else {
                        isFinish=true;
                    }

                }
                break;
            default:
                break;
        }

    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        // Runs the request chosen by the flag and returns its TWException, or null. Results travel
        // back to didProcessFinish in params.Obj.
        TWException ret = null;
        switch (params.Flag) {
            case INIT_DATA:
                try {
                    TWDataInfo dataInfo = new TWDataInfo();
                    // The profile is requested with the current PersonId as app_sid.
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    TWDataInfo rData = getService().getData("/m/member/profile/getInfo.jhtml", dataInfo);

                    params.Obj = rData;

                } catch (TWException te) {
                    ret = te;
                }

                break;
            case UPLOAD_IMG:
                try {
                    // Uploads the file at imageDZ_1 and passes the response string back as the
                    // image name.
                    String responseInfo = getService().upLoadImageToMVC(imageDZ_1);
                    params.Obj = responseInfo;
                } catch (TWException te) {
                    ret = te;
                }

                break;
            case SAVE:
                try {
                    // params.Obj is the shared datas map, so the app_sid added here stays in it
                    // for later saves; the server reply then replaces params.Obj.
                    TWDataInfo rData = (TWDataInfo) params.Obj;
                    rData.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    rData = getService().getData("m/member/profile/edit.jhtml", rData);

                    params.Obj = rData;

                } catch (TWException te) {
                    ret = te;
                }

                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPDATE_PHONE) {
            initdata();
        }
        // A cancelled pick or capture does nothing. The UPDATE_PHONE reload above runs whatever
        // the result.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case PHOTO:

                    // The picked content URI is turned into a file path; an empty path leaves the
                    // avatar unchanged.
                    String filePath = UriUtil.getFileAbsolutePath(this, data.getData());
                    if (MyStringUtils.isNotEmpty(filePath)) {
                        setHeadImg(new File(filePath));
                    }

                    break;
                case CAPTURE:
                // Both camera codes read the URI that RxPhotoTool stored when it launched the
                // camera, not the returned intent.
                case 5001:
                    String cameraPath = UriUtil.getFileAbsolutePath(this, RxPhotoTool.imageUriFromCamera);
                    if (MyStringUtils.isNotEmpty(cameraPath)) {
                        setHeadImg(new File(cameraPath));
                    }

                    break;

            }
        }


    }

	/**
	 * Compresses an existing file with Luban into the long-lived cacheImage folder; a missing file
	 * does nothing. On success the compressed path becomes the pending avatar and the preview
	 * shows it. A save then starts at once with isFinish false, so the screen stays open. A
	 * compression error only shows its message.
	 */
	private void setHeadImg(File file) {
        if (file.exists()) {

            Luban.with(this).load(file).setTargetDir(MyFileUtils.getLongSaveDir(activity, "cacheImage").getAbsolutePath()).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // compress start
                        }

                        @Override
                        public void onSuccess(File file) {
                            if(file.exists()) {
                                imageDZ_1 = file.getAbsolutePath();
                                image_iv2.setImageBitmap(TWUtil.readBigMap(imageDZ_1, mContext));
                                if (MyStringUtils.isNotEmpty(imageDZ_1)) {
                                    isFinish = false;
                                    doSave();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            MyToastUtils.showToast( e.getMessage());
                        }
                    }).launch();



        }
    }

}
