/*
 * Lets the user finish a trade-in after-sales order: four photos are uploaded one at a time, then
 * their server paths are submitted against the order id. open() passes the order id, a status code
 * and a reason in the launch bundle, and initdata() turns that status into one of four panels
 * through setState(). Each picture tap records the slot in imageIndex and opens a photo picker.
 * onActivityResult() then runs the image upload on TWDataThread, and didProcessFinish() stores the
 * returned path in the matching slot. submit() posts the order only once all four slots hold a
 * path.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.dialog.SelectPhotoDialog;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.UriUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxPhotoTool;

/***
     * 以旧换新
     */
    public class OldForNewServiceActivity extends BaseActivity implements TWDataThread.IDataProcess {
        /**
         * The first three views form the step indicator; the four picture views are both the tap
         * targets for choosing photos and the previews that Glide fills once an upload returns.
         */
        private ImageView old_for_new_service_update_iv, old_for_new_service_notice_iv, old_for_new_service_notice_iv2
                , old_for_new_service_picture1, old_for_new_service_picture2, old_for_new_service_picture3, old_for_new_service_picture4;
        /**
         * The two ConstraintLayouts and the two RelativeLayouts below are the four status panels,
         * and every setState case makes exactly one of them visible.
         */
        private ConstraintLayout old_for_new_state1, old_for_new_state4;

        private RelativeLayout old_for_new_state2, old_for_new_state3;
        /**
         * id is sent to the server as order_id, and reason is appended to the rejection text shown
         * by setState(2).
         */
        private String id, reason;
        private TextView old_for_new_service_reason_tv;

        private Context mContext;
        /**
         * imageIndex is set when the picker opens and read only when an upload finishes, so with
         * two pickers open back to back the later slot receives the result; scrap_status defaults
         * to -1 when the extra is absent.
         */
        private int imageIndex,scrap_status;
        /**
         * These are server paths returned by the image upload, not local files; each stays null
         * until its slot uploads successfully, and submit() refuses to send while any of them is
         * null.
         */
        private String imagePath1, imagePath2, imagePath3, imagePath4;
        /**
         * Created on first use and then reused, so the click listener is attached only once.
         */
        private SelectPhotoDialog selectPhotoDialog;

        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.old_for_new_service_back:
                        finish();
                        break;
                    case R.id.old_for_new_service_submit:
                        submit();
                        break;
                    // Returns to the upload form with the same visuals as setState(-1), while
                    // keeping any paths already uploaded, so a resubmission can reuse earlier
                    // photos.
                    case R.id.old_for_new_service_resubmit:
                        old_for_new_service_update_iv.setBackground(getResources().getDrawable(R.drawable.icon_ziliao_selected));
                        old_for_new_service_notice_iv.setBackground(getResources().getDrawable(R.drawable.icon_shenhe_normal));
                        old_for_new_service_notice_iv2.setBackgroundColor(Color.parseColor("#CCCCCC"));
                        old_for_new_state1.setVisibility(View.VISIBLE);
                        old_for_new_state2.setVisibility(View.GONE);
                        old_for_new_state3.setVisibility(View.GONE);
                        old_for_new_state4.setVisibility(View.GONE);
                        break;
                    case R.id.old_for_new_service_picture1:
                        showSelectPhotoDialog(1);
                        break;
                    case R.id.old_for_new_service_picture2:
                        showSelectPhotoDialog(2);
                        break;
                    case R.id.old_for_new_service_picture3:
                        showSelectPhotoDialog(3);
                        break;
                    case R.id.old_for_new_service_picture4:
                        showSelectPhotoDialog(4);
                        break;
                }
            }
        };

        /**
         * Packs the extras under the keys "id", "scrap_status" and "reason", which initdata()
         * reads back under the same names.
         */
        public static void open(Context mContext,String id,int scrap_status,String reason){
            Bundle b=new Bundle();
            b.putString("id",id);
            b.putInt("scrap_status",scrap_status);
            b.putString("reason",reason);
            RxActivityTool.skipActivity(mContext, OldForNewServiceActivity.class,b);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_old_for_new_service);
            mContext = this;
            // The views must be looked up before listeners are attached and before initdata()
            // calls setState(), which dereferences them.
            initview();
            initlisent();
            initdata();
        }

        @Override
        public void didProcessBegin(TWDataThread.ProcessParams params) {
            showNewProjAlertDialog();
        }

        @Override
        public TWException doProcessing(TWDataThread.ProcessParams params) {
            int what=params.Flag;
            switch (what){
                case UPLOAD_DATA:
                    try {
                        TWDataInfo twDataInfo = new TWDataInfo();
                        twDataInfo.put("order_id", id);
                        twDataInfo.put("picture_url1", imagePath1);
                        twDataInfo.put("picture_url2", imagePath2);
                        twDataInfo.put("picture_url3", imagePath3);
                        twDataInfo.put("picture_url4", imagePath4);
                        twDataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);

                        // All four picture URLs are sent together; submit() has already checked
                        // that none of them is null.
                        params.Obj = getService().getData("m/member/aferSale/savescrap.jhtml", twDataInfo);
                    } catch (TWException ex) {
                        return ex;
                    }
                    break;
                case UPLOAD_IMG:
                    try {
                        // Uploads whatever local path onActivityResult() last stored in imagePath;
                        // the result is later converted with toString() into the server path for
                        // the slot.
                        params.Obj = getService().upLoadImageToMVC(imagePath);
                    } catch (TWException e) {
                        return e;
                    }
                    break;
            }
            return null;
        }

        @Override
        public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
            dismissNewProjAlertDialog();
            // An error skips the flag handling entirely, so a failed upload leaves the slot's
            // previous path and preview as they were.
            if(err!=null){
                showErrorToast(this,err);
                return;
            }
            int what=params.Flag;
            switch (what){
                case UPLOAD_DATA:
                    TWDataInfo resultjo = (TWDataInfo) params.Obj;
                    // Any non-null response counts as success; a null response without an error
                    // closes nothing and shows nothing.
                    if (resultjo != null) {
                        MyToastUtils.showToast("提交成功");
                        finish();
                    }
                    break;
                case UPLOAD_IMG:
                    Object obj=params.Obj;
                    if(params.Obj!=null) {
                                String path = obj.toString();
                                // The slot is decided by the imageIndex saved when the picker was
                                // opened, e.g. tapping picture 3 and then picking a photo loads
                                // the path into picture3 and imagePath3.
                                switch (imageIndex) {
                                    case 1:
                                        Glide.with(mContext).load(path).into(old_for_new_service_picture1);
                                        imagePath1 = path;
                                        break;
                                    case 2:
                                        Glide.with(mContext).load(path).into(old_for_new_service_picture2);
                                        imagePath2 = path;
                                        break;
                                    case 3:
                                        Glide.with(mContext).load(path).into(old_for_new_service_picture3);
                                        imagePath3 = path;
                                        break;
                                    case 4:
                                        Glide.with(mContext).load(path).into(old_for_new_service_picture4);
                                        imagePath4 = path;
                                        break;
                                }
                            // Leaves the outer switch after a successful slot update; the else
                            // branch reports a null upload result.
                            break;
                        }else {
                            MyToastUtils.showToast(R.string.up_load_img_error2);
                            return;
                        }
            }
        }

        /**
         * Maps the status code to a panel: -1 shows the upload form with the first step
         * highlighted, 0, 1 and 2 highlight the second step and show panels two, three and four,
         * and any other value changes nothing from the layout defaults.
         */
        private void setState(int state) {
            switch (state) {
                case -1:
                    old_for_new_service_update_iv.setBackground(getResources().getDrawable(R.drawable.icon_ziliao_selected));
                    old_for_new_service_notice_iv.setBackground(getResources().getDrawable(R.drawable.icon_shenhe_normal));
                    old_for_new_service_notice_iv2.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    old_for_new_state1.setVisibility(View.VISIBLE);
                    old_for_new_state2.setVisibility(View.GONE);
                    old_for_new_state3.setVisibility(View.GONE);
                    old_for_new_state4.setVisibility(View.GONE);

                    break;
                case 0:
                    old_for_new_service_update_iv.setBackground(getResources().getDrawable(R.drawable.icon_ziliao_normal));
                    old_for_new_service_notice_iv.setBackground(getResources().getDrawable(R.drawable.icon_shenhe_selected));
                    old_for_new_service_notice_iv2.setBackgroundColor(Color.parseColor("#F95D19"));
                    old_for_new_state1.setVisibility(View.GONE);
                    old_for_new_state2.setVisibility(View.VISIBLE);
                    old_for_new_state3.setVisibility(View.GONE);
                    old_for_new_state4.setVisibility(View.GONE);
                    break;
                case 1:
                    old_for_new_service_update_iv.setBackground(getResources().getDrawable(R.drawable.icon_ziliao_normal));
                    old_for_new_service_notice_iv.setBackground(getResources().getDrawable(R.drawable.icon_shenhe_selected));
                    old_for_new_service_notice_iv2.setBackgroundColor(Color.parseColor("#F95D19"));
                    old_for_new_state1.setVisibility(View.GONE);
                    old_for_new_state2.setVisibility(View.GONE);
                    old_for_new_state3.setVisibility(View.VISIBLE);
                    old_for_new_state4.setVisibility(View.GONE);
                    break;
                case 2:
                    old_for_new_service_update_iv.setBackground(getResources().getDrawable(R.drawable.icon_ziliao_normal));
                    old_for_new_service_notice_iv.setBackground(getResources().getDrawable(R.drawable.icon_shenhe_selected));
                    old_for_new_service_notice_iv2.setBackgroundColor(Color.parseColor("#F95D19"));
                    old_for_new_state1.setVisibility(View.GONE);
                    old_for_new_state2.setVisibility(View.GONE);
                    old_for_new_state3.setVisibility(View.GONE);
                    old_for_new_state4.setVisibility(View.VISIBLE);
                    // Only the status 2 panel shows text, built from a string resource followed by
                    // the reason passed in the launch intent.
                    old_for_new_service_reason_tv.setText(getResources().getString(R.string.sta7)+reason);
                    break;
            }
        }

        /**
         * The index must be stored before the picker opens, because the result arrives
         * asynchronously in onActivityResult() and is routed by that stored value.
         */
        private void showSelectPhotoDialog(int index){
            imageIndex = index;
            if (selectPhotoDialog == null) {
                selectPhotoDialog = new SelectPhotoDialog(this);
                selectPhotoDialog.setClickListener(new SelectPhotoDialog.ClickListenerInterface() {
                    @Override
                    public void doCamera() {
                        RxPhotoTool.openCameraImage(OldForNewServiceActivity.this);
                    }
                    @Override
                    public void doPhoto() {
                        RxPhotoTool.openLocalImage(OldForNewServiceActivity.this);
                    }
                });
            }
            selectPhotoDialog.show();
        }

        /**
         * Checks the four slots in order and stops at the first empty one, showing the same
         * message whichever slot is missing.
         */
        private void submit() {
            if(imagePath1==null){
                MyToastUtils.showToast(R.string.after_service30);
                return;
            }
            if(imagePath2==null){
                MyToastUtils.showToast(R.string.after_service30);
                return;
            }
            if(imagePath3==null){
                MyToastUtils.showToast(R.string.after_service30);
                return;
            }
            if(imagePath4==null){
                MyToastUtils.showToast(R.string.after_service30);
                return;
            }
            // Upload begins only when every photo is present; the response is handled in
            // didProcessFinish() under UPLOAD_DATA.
            TWDataThread.defaultDataThread().runProcess(this, UPLOAD_DATA);
        }

        /**
         * Holds the local file path of the photo being uploaded; every picker result overwrites it
         * before UPLOAD_IMG runs.
         */
        private String imagePath="";
        /**
         * These flags select the branch in doProcessing() and didProcessFinish().
         */
        private final int UPLOAD_DATA=1000, UPLOAD_IMG=1001;
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled picker leaves every slot as it was; any other result code goes on to the
            // request-code check.
            if (resultCode != RESULT_CANCELED){
                switch (requestCode) {
                    // image picked from the gallery
                    case 5002:
                        // The picked image's content URI is resolved to a file path, because the
                        // upload call takes a path.
                        Uri uri = data.getData();
                        imagePath = UriUtil.getFileAbsolutePath(context, uri);
                        TWDataThread.defaultDataThread().runProcess(OldForNewServiceActivity.this, UPLOAD_IMG);
                        break;
                    // image taken with the camera
                    case 5001:
                        // The camera result carries no URI in the intent, so the URI that
                        // RxPhotoTool kept when it launched the camera is used instead.
                        imagePath = UriUtil.getFileAbsolutePath(context,RxPhotoTool.imageUriFromCamera);
                        TWDataThread.defaultDataThread().runProcess(OldForNewServiceActivity.this, UPLOAD_IMG);
                        break;
                }
            }
        }

        /**
         * Each button and picture shares the single onClick listener, which dispatches by view id.
         */
        private void initlisent() {
            findViewById(R.id.old_for_new_service_back).setOnClickListener(onClick);
            findViewById(R.id.old_for_new_service_submit).setOnClickListener(onClick);
            findViewById(R.id.old_for_new_service_resubmit).setOnClickListener(onClick);
            old_for_new_service_picture1.setOnClickListener(onClick);
            old_for_new_service_picture2.setOnClickListener(onClick);
            old_for_new_service_picture3.setOnClickListener(onClick);
            old_for_new_service_picture4.setOnClickListener(onClick);
        }

        private void initdata() {
            id=getIntent().getStringExtra("id");
            reason=getIntent().getStringExtra("reason");
            // A missing status extra falls back to -1, which shows the upload form.
            scrap_status=getIntent().getIntExtra("scrap_status",-1);
            setState(scrap_status);
        }

        private void initview() {
            old_for_new_service_update_iv = findViewById(R.id.old_for_new_service_update_iv);
            old_for_new_service_notice_iv = findViewById(R.id.old_for_new_service_notice_iv);
            old_for_new_service_notice_iv2 = findViewById(R.id.old_for_new_service_notice_iv2);
            old_for_new_service_picture1 = findViewById(R.id.old_for_new_service_picture1);
            old_for_new_service_picture2 = findViewById(R.id.old_for_new_service_picture2);
            old_for_new_service_picture3 = findViewById(R.id.old_for_new_service_picture3);
            old_for_new_service_picture4 = findViewById(R.id.old_for_new_service_picture4);
            old_for_new_state1 = findViewById(R.id.old_for_new_state1);
            old_for_new_state2 = findViewById(R.id.old_for_new_state2);
            old_for_new_state3 = findViewById(R.id.old_for_new_state3);
            old_for_new_state4 = findViewById(R.id.old_for_new_state4);
            old_for_new_service_reason_tv=findViewById(R.id.old_for_new_service_reason_tv);
        }
    }
