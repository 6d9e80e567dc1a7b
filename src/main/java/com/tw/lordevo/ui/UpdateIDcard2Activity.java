/*
 * Lets the user edit the name and number on an ID card, attach a front and a back photo, and
 * submit all four to the server. A tap on either photo sets index and goes through a one-time
 * permission prompt to a camera/gallery picker. The picked image returns in onActivityResult,
 * which starts an UPLOAD_IMG job on TWDataThread. The job runs through the three IDataProcess
 * callbacks: didProcessBegin shows a progress dialog, doProcessing makes the request and leaves
 * its result in params.Obj, and didProcessFinish reads that result. The returned URL goes into
 * id_url1 or id_url2, and Save checks both before running UPLOAD_INFO.
 */
package com.tw.lordevo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.dialog.SelectPhotoDialog;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.permission.IPermissionDialog;
import com.tw.lordevo.permission.OnPermission;
import com.tw.lordevo.permission.Permission;
import com.tw.lordevo.permission.PermissonDialog;
import com.tw.lordevo.permission.XXPermissions;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.PreferencesUtils;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.UriUtil;
import com.vondear.rxtool.RxPhotoTool;

import java.util.List;

public class UpdateIDcard2Activity extends BaseActivity implements View.OnClickListener, TWDataThread.IDataProcess {
    private EditText update_idcard2_et;
    private EditText update_idcard2_et2;
    private SelectPhotoDialog selectPhotoDialog;
    private ImageView update_idcard2_iv1;
    private ImageView update_idcard2_iv2;
    private TextView update_idcard_save;
    private Context mContext;

    private final int PHOTO = 1000;
    private final int CAPTURE = 1001;
    /**
     * These flags are passed to runProcess and read back from params.Flag to choose the branch in
     * doProcessing and didProcessFinish.
     */
    private final int UPLOAD_IMG = 1002;
    private final int UPLOAD_INFO = 1003;
    /**
     * Set in onActivityResult just before UPLOAD_IMG starts, and read by doProcessing as the file
     * to upload.
     */
    private String imagePath = "";
    private Intent intent;
    /**
     * Holds 1 or 2, set by whichever photo view was tapped, and decides which URL field and view
     * receive the next upload result.
     */
    private int index;
    private String id_card = "";
    private String id_name = "";
    private String id_code = "";
    /**
     * Both URLs are replaced by the intent extras in initdata and later by upload results, and
     * Save refuses to submit unless both are non-empty.
     */
    private String id_url1 = "";
    private String id_url2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_idcard2);
        mContext = this;
        initview();
        initlisent();
        // initview must run first because initlisent attaches listeners to the views it finds and
        // initdata writes into them.
        initdata();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        int Flag = params.Flag;

        // Each branch catches TWException and returns it rather than throwing, so it reaches
        // didProcessFinish as err; returning null means success.
        switch (Flag) {
            case UPLOAD_IMG:
                try {
                    // Whatever the upload returns is stored here; didProcessFinish calls toString
                    // on it and uses the result as the image URL.
                    params.Obj = getService().upLoadImageToMVC(imagePath);

                } catch (TWException e) {
                    return e;
                }
                break;
            case UPLOAD_INFO:

                try {
                    TWDataInfo p = new TWDataInfo();
                    p.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    p.put("id_name", id_name);
                    // The number sent is id_card, the value read from the number field when Save
                    // passed validation, not the id_code extra.
                    p.put("id_code", id_card);
                    p.put("id_url1", id_url1);
                    p.put("id_url2", id_url2);
                    params.Obj = getService().getData("m/member/profile/edit_id_card.jhtml", p);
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
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
        int Flag = params.Flag;

        // The dialog is dismissed before the error check so it closes on both the failure and the
        // success path.
        dismissNewProjAlertDialog();
        if (err != null) {
            showErrorToast(this, err);
            return;
        }
        TWDataInfo outputData;
        switch (Flag) {
            case UPLOAD_IMG:
                if (params.Obj != null) {
                    String imageUrl = params.Obj.toString();
                    // For example, after the second view is tapped index is 2, so the returned URL
                    // is stored in id_url2 and loaded into update_idcard2_iv2.
                    if (index == 1) {
                        id_url1 = imageUrl;
                        Glide.with(getApplicationContext()).load(imageUrl).into(update_idcard2_iv1);
                    } else if (index == 2) {
                        id_url2 = imageUrl;
                        Glide.with(getApplicationContext()).load(imageUrl).into(update_idcard2_iv2);
                    }
                } else {
                    MyToastUtils.showToast(R.string.up_load_img_error2);
                }
                break;

            case UPLOAD_INFO:
                outputData = (TWDataInfo) params.Obj;
                // Only a "success" value of 2 counts; any other value leaves the screen open with
                // no message.
                boolean success = outputData.getInt("success") == 2;
                if (success) {
                    MyToastUtils.showToastView(R.string.update_success, Gravity.CENTER);
                    finish();

                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_apply_back:
                finish();
                break;
            case R.id.update_idcard2_iv1:
                index = 1;
                permissionPhotoShowDialog();
                break;
            case R.id.update_idcard2_iv2:
                index = 2;
                permissionPhotoShowDialog();
                break;
            case R.id.update_idcard_save:
                // The checks run in order (non-empty name, then a trimmed number of exactly 18
                // characters, then both photo URLs), and only the first failure shows its toast; a
                // 17-character number shows pep_id_toa2 even when the photos are missing.
                id_name = update_idcard2_et2.getText().toString().trim();
                if (id_name.length() != 0) {
                    id_card = update_idcard2_et.getText().toString().trim();
                    if (id_card.length() == 18) {
                        if (id_url1 != null && id_url1.length() != 0) {
                            if (id_url2 != null && id_url2.length() != 0) {
                                TWDataThread.defaultDataThread().runProcess(this, UPLOAD_INFO);
                            } else {
                                MyToastUtils.showToast(R.string.up_id_err1);
                            }
                        } else {
                            MyToastUtils.showToast(R.string.up_id_err1);
                        }
                    } else {
                        MyToastUtils.showToast(R.string.pep_id_toa2);
                    }
                } else {
                    MyToastUtils.showToast(R.string.pep_id_toa6);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED is handled; the gallery branch takes the URI from
        // the result intent, while the camera branch reads the URI RxPhotoTool kept when it opened
        // the camera.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                // picked from the gallery
                case 5002:
                    imagePath = UriUtil.getFileAbsolutePath(context, data.getData());
                    TWDataThread.defaultDataThread().runProcess(this, UPLOAD_IMG);
                    break;

                // taken with the camera
                case 5001:
                    imagePath = UriUtil.getFileAbsolutePath(context, RxPhotoTool.imageUriFromCamera);
                    // Both sources take the same upload path.
                    TWDataThread.defaultDataThread().runProcess(this, UPLOAD_IMG);
                    break;
            }
        }
    }

    private void permissionPhotoShowDialog() {
        // Once the stored flag is true, the rationale dialog and permission request are skipped
        // and the picker opens directly.
        if (!PreferencesUtils.getSharePreBoolean(this, "allowed_cardphoto_permission")) {
            PermissonDialog dialog = new PermissonDialog(this, R.style.myDialogGroup, "\u8bf7\u6c42\u8bbf\u95ee\u76f8\u518c\u3001\u62cd\u7167\u7b49\u6743\u9650\u7b49\n\u7528\u4e8e\u4e0a\u4f20\u56fe\u7247\u5230\u540e\u53f0\u7cfb\u7edf\u8fdb\u884c\u5ba1\u6838\u4ee5\u4fbf\u5904\u7406\u76f8\u5173\u6d41\u7a0b", "\u77e5\u9053\u4e86", new IPermissionDialog() {
                @Override
                public void callBack(PermissonDialog cxt) {
                    cxt.dismiss();
                    XXPermissions.with(UpdateIDcard2Activity.this).constantRequest()
                            .permission(Permission.Group.CAMERA_STORAGE)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    // The flag is stored only when isAll says every permission
                                    // was granted.
                                    if (isAll) {
                                        PreferencesUtils.putSharePre(UpdateIDcard2Activity.this, "allowed_cardphoto_permission", true);
                                    }
                                    // The picker is shown even when only some permissions were
                                    // granted; only the stored flag depends on isAll.
                                    showSelectPhotoDialog();
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // On denial the system settings screen is opened and a toast
                                    // is shown, and the picker is not shown.
                                    XXPermissions.gotoPermissionSettings(UpdateIDcard2Activity.this);
                                    ToastUtils.showLong("\u8bf7\u6c42\u8bbf\u95ee\u76f8\u518c\u3001\u62cd\u7167\u7b49\u6743\u9650\uff0c\u4ee5\u4fbf\u63d0\u4f9b\u53cd\u9988\u4fe1\u606f");
                                }
                            });
                }
            });
            dialog.show();
        } else {
            showSelectPhotoDialog();
        }
    }

    final void showSelectPhotoDialog() {
        // The dialog is built once and reused; its buttons open the camera or the gallery, and the
        // results come back to onActivityResult as 5001 or 5002.
        if (selectPhotoDialog == null) {
            selectPhotoDialog = new SelectPhotoDialog(this);
            selectPhotoDialog.setClickListener(new SelectPhotoDialog.ClickListenerInterface() {
                @Override
                public void doCamera() {
                    RxPhotoTool.openCameraImage(UpdateIDcard2Activity.this);
                }

                @Override
                public void doPhoto() {
                    RxPhotoTool.openLocalImage(UpdateIDcard2Activity.this);

                }
            });
        }
        selectPhotoDialog.show();

    }

    private void initdata() {
        // These extras are the ones UpdateIDcardActivity puts in its bundle; id_code prefills the
        // number field and name prefills the name field.
        id_code = getIntent().getStringExtra("id_code");
        id_url1 = getIntent().getStringExtra("id_url1");
        id_url2 = getIntent().getStringExtra("id_url2");
        id_name = getIntent().getStringExtra("name");
        update_idcard2_et.setText(id_code);
        update_idcard2_et2.setText(id_name);
        // An existing photo is loaded only when its URL is non-empty, so an empty extra leaves the
        // view as the layout draws it.
        if (!id_url1.equals("")) {
            Glide.with(getApplicationContext()).load(id_url1).into(update_idcard2_iv1);
        }
        if (!id_url2.equals("")) {
            Glide.with(getApplicationContext()).load(id_url2).into(update_idcard2_iv2);
        }
    }

    private void initlisent() {
        findViewById(R.id.tx_apply_back).setOnClickListener(this);
        update_idcard2_iv1.setOnClickListener(this);
        update_idcard2_iv2.setOnClickListener(this);
        update_idcard_save.setOnClickListener(this);

    }

    private void initview() {
        // The status bar placeholder view is handed to the BaseActivity helper before the content
        // views are looked up.
        setStatusBar(findViewById(R.id.update_idcard2_status_bar_view));
        update_idcard2_et = (EditText) findViewById(R.id.update_idcard2_et);
        update_idcard2_et2 = (EditText) findViewById(R.id.update_idcard2_et2);
        update_idcard2_iv1 = (ImageView) findViewById(R.id.update_idcard2_iv1);
        update_idcard2_iv2 = (ImageView) findViewById(R.id.update_idcard2_iv2);
        update_idcard_save = (TextView) findViewById(R.id.update_idcard_save);
    }
}
