/*
 * Collects a refund request for an order and submits it to the server. The order id, price and
 * again_apply flag come from the launching Intent. The user picks a reason type from a dialog, may
 * add up to three photos from the gallery or camera, and taps OK. The OK handler checks the form
 * and builds data_shuju, then chains TWDataThread steps: each selected image is uploaded in slot
 * order and its result stored under image1 to image3, and finally UPLOAD_DATA posts data_shuju.
 * doProcessing does the network work and leaves its result in parms.Obj, and didProcessFinish
 * reads that result to start the next step.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.dialog.SelectPhotoDialog;
import com.tw.lordevo.anew.dialog.SelectRefundTypeDialog;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.UriUtil;
import com.vondear.rxtool.RxPhotoTool;

/**
 * Implements IDataProcess so that TWDataThread can drive didProcessBegin, doProcessing and
 * didProcessFinish for each flag passed to runProcess.
 */
public class TMoneyApplyActivity extends BaseActivity implements TWDataThread.IDataProcess {

    private Context mContext;
    private Intent intent;
    /**
     * Flag values double as TWDataThread process ids; didProcessFinish and doProcessing switch on
     * them.
     */
    private final int UPLOAD_DATA = 1000;
    /**
     * Order id taken from the Intent and added to the request body in doProcessing just before it
     * is posted.
     */
    private String order_id = "";
    /**
     * True while the slot holds a picked image. onActivityResult sets it, the slot's delete icon
     * clears it, and the OK handler and didProcessFinish read it to decide which uploads to chain.
     */
    private boolean imag1 = false;
    private boolean imag2 = false;
    private boolean imag3 = false;
    private TextView tmoney_apply_title;
    /**
     * Absolute file paths of the picked images, one per slot, passed to upLoadImageToMVC.
     */
    private String imageDZ_1,imageDZ_2,imageDZ_3;
    private SelectPhotoDialog selectPhotoDialog;
    private SelectRefundTypeDialog selectRefundTypeDialog;
    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
    private final int PHOTO = 2004;
    private final int UPLOAD_IMG1 = 2006;
    private final int UPLOAD_IMG2 = 2007;
    private final int UPLOAD_IMG3 = 2008;
    /**
     * Slot (0, 1 or 2) whose add-image view opened the photo dialog, so onActivityResult knows
     * where the picture goes; -1 matches no slot.
     */
    private int ngphoto = -1;
    private TextView tv_stly1;
    private TextView tvRedTip;
    /**
     * Request body shared by every step: the OK handler fills it, successful image uploads add
     * imageN keys, and UPLOAD_DATA adds order_id and app_sid before posting it.
     */
    private TWDataInfo data_shuju = new TWDataInfo();
    private EditText et_04,et_03;
    /**
     * Order price from the Intent; the OK handler strips a leading currency sign in place and uses
     * the value as the ceiling for the refund amount.
     */
    private String price_m = "";
    private ImageView image1,image2,image3,del_1,del_2,del_3;
    private Button bt_ok;
    /**
     * again_apply == 1 returns RESULT_OK to the caller instead of opening AftermarketActivity.
     * reasonType stays -1 until a reason is chosen, and the OK handler refuses to submit while it
     * is negative.
     */
    private int again_apply, reasonType = -1;

    /**
     * initView must run first because initListener and initdata both use the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_money_activity2);
        mContext = TMoneyApplyActivity.this;
        initView();
        initListener();
        initdata();

    }

    /**
     * The amount field is prefilled with the price and then disabled, so the amount sent is
     * normally the full price.
     */
    private void initdata() {
        order_id = getIntent().getStringExtra("order_id");
        price_m =  getIntent().getStringExtra("price");
        again_apply =  getIntent().getIntExtra("again_apply", 0);
        tmoney_apply_title.setText(getResources().getString(R.string.tk_apply));
        if(MyStringUtils.isNotEmpty(price_m)){

            et_04.setText(price_m);
        }
        et_04.setEnabled(false);
    }

    /**
     * Shared listener for the OK button, the three add-image views and the three delete icons,
     * dispatched by view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bt_ok:
                    TWDataInfo data = new TWDataInfo();
                    if (reasonType < 0) {
                        MyToastUtils.showToast(R.string.t_stly_toa);
                        return;
                    }
                    data.put("reson_type", reasonType);
                    // Only reason type 10 requires free text; for the other types just reson_type
                    // is sent.
                    if (reasonType == 10) {
                        String txtwhy = et_03.getText().toString();
                        if (MyStringUtils.isEmpty(txtwhy)) {
                            MyToastUtils.showToastView("请输入退款原因");
                            return;
                        }
                        data.put("reason", txtwhy);
                    }
                    String money = et_04.getText().toString();
                    // For example, an amount of "￥30" becomes "30", and a price of "￥50" becomes
                    // "50" below, so 30 > 50 is false and the request goes ahead.
                    if (money.startsWith("￥")) money = money.substring(1);
                    if (MyStringUtils.isEmpty(money)) {
                        MyToastUtils.showToast(R.string.reimburse_toa);
                        return;
                    }
                    double a = Double.parseDouble(money);
                    // price_m is trimmed in place, so on a second tap it no longer holds the sign
                    // and is parsed as it is.
                    if (price_m.contains("￥")) price_m = price_m.substring(1);
                    double b = Double.parseDouble(price_m);
                    if (a > b) {
                        MyToastUtils.showToast(R.string.t_stly_toa2);
                        return;
                    }
                    data.put("amount", money);
                    data.put("type", "refunds");
                    // Kept in the field so that the upload steps and UPLOAD_DATA all add to this
                    // same object.
                    data_shuju = data;
                    // Uploads start at the lowest filled slot; didProcessFinish continues with the
                    // next filled slot and ends with UPLOAD_DATA. With no images the form is
                    // submitted at once.
                    if (imag1 || imag2 || imag3) {
                        if (imag1) {
                            TWDataThread.defaultDataThread().runProcess(TMoneyApplyActivity.this, UPLOAD_IMG1);
                        } else if (imag2) {
                            TWDataThread.defaultDataThread().runProcess(TMoneyApplyActivity.this, UPLOAD_IMG2);
                        } else if (imag3) {
                            TWDataThread.defaultDataThread().runProcess(TMoneyApplyActivity.this, UPLOAD_IMG3);
                        }
                    } else {
                        TWDataThread.defaultDataThread().runProcess(TMoneyApplyActivity.this, UPLOAD_DATA);
                    }
                    break;
                case R.id.get_image1:
                    ngphoto = 0;
                    showSelectPhotoDialog();
                    break;
                case R.id.get_image2:
                    ngphoto = 1;
                    showSelectPhotoDialog();
                    break;
                case R.id.get_image3:
                    ngphoto = 2;
                    showSelectPhotoDialog();
                    break;
                // Delete icon for slot 1: it restores the placeholder and clears the flag and
                // path, so this slot is skipped on the next submit.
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
            }
        }
    };

    private void initListener() {
        bt_ok.setOnClickListener(onclick);
        image1.setOnClickListener(onclick);
        image2.setOnClickListener(onclick);
        image3.setOnClickListener(onclick);
        del_1.setOnClickListener(onclick);
        del_2.setOnClickListener(onclick);
        del_3.setOnClickListener(onclick);
        // The back arrow and the reason-type row get their own listeners rather than the shared
        // one.
        findViewById(R.id.tx_apply_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.llType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectRefundTypeDialog();
            }
        });
    }

    /**
     * The dialog is built once and reused. Its callback stores the chosen position as reasonType
     * and shows the red tip only for type 10, the type that needs a typed reason.
     */
    private void showSelectRefundTypeDialog() {
        if (selectRefundTypeDialog == null) {
            selectRefundTypeDialog = new SelectRefundTypeDialog(this);
            selectRefundTypeDialog.setClickListener(new SelectRefundTypeDialog.ClickListenerInterface() {
                @Override
                public void doOK(int pos, String type) {
                    reasonType = pos;
                    tv_stly1.setText(type);
                    if (reasonType == 10) {
                        tvRedTip.setVisibility(View.VISIBLE);
                    } else {
                        tvRedTip.setVisibility(View.GONE);
                    }
                }
            });
        }
        selectRefundTypeDialog.show();

    }

    private void initView() {
        setStatusBar(findViewById(R.id.order_mgr_list_status_bar_view));
        tmoney_apply_title = findViewById(R.id.tmoney_apply_title);
        tvRedTip = findViewById(R.id.tvRedTip);
        et_03 = findViewById(R.id.et_03);
        et_04 = findViewById(R.id.et_04);
        del_1 = findViewById(R.id.get_car_small_image1);
        del_2 = findViewById(R.id.get_car_small_image2);
        del_3 = findViewById(R.id.get_car_small_image3);
        image1 = findViewById(R.id.get_image1);
        image2 = findViewById(R.id.get_image2);
        image3 = findViewById(R.id.get_image3);
        tv_stly1 = findViewById(R.id.tv_stly1);
        bt_ok = findViewById(R.id.bt_ok);
    }

    /**
     * Built once and reused. The camera goes through RxPhotoTool, and the gallery goes through
     * ACTION_GET_CONTENT with request code PHOTO. Both results arrive in onActivityResult, which
     * uses ngphoto to choose the slot.
     */
    private void showSelectPhotoDialog() {
        if (selectPhotoDialog == null) {
            selectPhotoDialog = new SelectPhotoDialog(this);
            selectPhotoDialog.setClickListener(new SelectPhotoDialog.ClickListenerInterface() {
                @Override
                public void doCamera() {
                    RxPhotoTool.openCameraImage(TMoneyApplyActivity.this);
                }

                @Override
                public void doPhoto() {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");// 选择图片
                    startActivityForResult(intent, PHOTO);
                }
            });
        }
        selectPhotoDialog.show();
    }

    /**
     * Shows the progress dialog for each step, and didProcessFinish dismisses it, so a chain of
     * uploads shows and hides it once per step.
     */
    @Override
    public void didProcessBegin(TWDataThread.ProcessParams parms) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams parms, TWException ex) {
        int id = parms.Flag;
        dismissNewProjAlertDialog();
        // An error is toasted, but the switch below still runs on whatever parms.Obj holds.
        if (ex != null) {
            showErrorToast(this, ex);
        }
        String str;
        switch (id) {
            // Example: with slots 1 and 3 filled, UPLOAD_IMG1 stores image1, skips slot 2 because
            // imag2 is false, and starts UPLOAD_IMG3, which then starts UPLOAD_DATA. When an
            // upload result is empty the chain stops here and nothing is submitted.
            case UPLOAD_IMG1:
                str = TWUtil.nvlString((String) parms.Obj);
                if (str.length() == 0) {
                } else {
                    data_shuju.put("image1", str);
                    if (imag2) {
                        TWDataThread.defaultDataThread().runProcess(TMoneyApplyActivity.this, UPLOAD_IMG2);
                    } else if (imag3) {
                        TWDataThread.defaultDataThread().runProcess(TMoneyApplyActivity.this, UPLOAD_IMG3);
                    } else {
                        TWDataThread.defaultDataThread().runProcess(TMoneyApplyActivity.this, UPLOAD_DATA);
                    }
                }
                break;
            case UPLOAD_IMG2:
                str = TWUtil.nvlString((String) parms.Obj);
                if (str.length() == 0) {
                } else {
                    data_shuju.put("image2", str);
                    if (imag3) {
                        TWDataThread.defaultDataThread().runProcess(TMoneyApplyActivity.this, UPLOAD_IMG3);
                    } else {
                        TWDataThread.defaultDataThread().runProcess(TMoneyApplyActivity.this, UPLOAD_DATA);
                    }
                }
                break;
            case UPLOAD_IMG3:
                str = TWUtil.nvlString((String) parms.Obj);
                if (str.length() == 0) {
                } else {
                    data_shuju.put("image3", str);
                    TWDataThread.defaultDataThread().runProcess(TMoneyApplyActivity.this, UPLOAD_DATA);
                }
                break;
            // A non-null result counts as success. The screen shows a toast, then either returns
            // RESULT_OK to the caller or opens AftermarketActivity with tType 0, and closes; a
            // null result leaves the form open.
            case UPLOAD_DATA:
                TWDataInfo data = (TWDataInfo) parms.Obj;
                if (data != null) {
                    intent = new Intent(mContext, AftermarketActivity.class);
                    MyToastUtils.showToast(R.string.tui_h002);
                    intent.putExtra("tType", 0);
                    if(again_apply == 1){
                        setResult(RESULT_OK);
                    }else{
                        startActivity(intent);
                    }

                    finish();
                }
                break;
        }
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams parms) {
        int id = parms.Flag;
        switch (id) {
            case UPLOAD_IMG1:
                try {

                    parms.Obj = getService().upLoadImageToMVC(imageDZ_1);
                } catch (TWException ex) {
                    return ex;
                }
                break;
            case UPLOAD_IMG2:
                try {

                    parms.Obj = getService().upLoadImageToMVC(imageDZ_2);
                } catch (TWException ex) {
                    return ex;
                }
                break;
            case UPLOAD_IMG3:
                try {

                    parms.Obj = getService().upLoadImageToMVC(imageDZ_3);
                } catch (TWException ex) {
                    return ex;
                }
                break;
            case UPLOAD_DATA:
                // 提交退款申请
                try {
                    // data is the same object as data_shuju, so order_id and app_sid join any
                    // imageN keys added by earlier steps.
                    TWDataInfo data = data_shuju;
                    data.put("order_id", order_id);
                    data.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    parms.Obj = getService().getData("m/member/returnGoodsApply/save.jhtml", data);
                } catch (TWException ex) {
                    return ex;
                }
                break;
        }

        return null;
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled pick leaves the slot unchanged. Each
     * branch resolves the file path, shows the decoded bitmap, reveals the delete icon and sets
     * the flag that makes the OK handler upload this slot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case PHOTO:
                    // A gallery result without a data URI is ignored.
                    if (data.getData() != null) {
                        if (ngphoto == 0) {
                            imageDZ_1 = UriUtil.getFileAbsolutePath(TMoneyApplyActivity.this, data.getData());
                            image1.setImageBitmap(TWUtil.readBigMap(imageDZ_1, TMoneyApplyActivity.this));
                            del_1.setVisibility(View.VISIBLE);
                            imag1 = true;
                        } else if (ngphoto == 1) {
                            imageDZ_2 = UriUtil.getFileAbsolutePath(TMoneyApplyActivity.this, data.getData());
                            image2.setImageBitmap(TWUtil.readBigMap(imageDZ_2, TMoneyApplyActivity.this));
                            del_2.setVisibility(View.VISIBLE);
                            imag2 = true;
                        } else if (ngphoto == 2) {
                            imageDZ_3 = UriUtil.getFileAbsolutePath(TMoneyApplyActivity.this, data.getData());
                            image3.setImageBitmap(TWUtil.readBigMap(imageDZ_3, TMoneyApplyActivity.this));
                            del_3.setVisibility(View.VISIBLE);
                            imag3 = true;
                        }
                    }
                    break;
                // Camera result: the path comes from the URI RxPhotoTool kept when it opened the
                // camera, not from the returned Intent.
                case 5001:
                    if (ngphoto == 0) {
                        imageDZ_1 = UriUtil.getFileAbsolutePath(TMoneyApplyActivity.this, RxPhotoTool.imageUriFromCamera);
                        image1.setImageBitmap(TWUtil.readBigMap(imageDZ_1, TMoneyApplyActivity.this));
                        del_1.setVisibility(View.VISIBLE);
                        imag1 = true;
                    } else if (ngphoto == 1) {
                        imageDZ_2 = UriUtil.getFileAbsolutePath(TMoneyApplyActivity.this, RxPhotoTool.imageUriFromCamera);
                        image2.setImageBitmap(TWUtil.readBigMap(imageDZ_2, TMoneyApplyActivity.this));
                        del_2.setVisibility(View.VISIBLE);
                        imag2 = true;
                    } else if (ngphoto == 2) {
                        imageDZ_3 = UriUtil.getFileAbsolutePath(TMoneyApplyActivity.this, RxPhotoTool.imageUriFromCamera);
                        image3.setImageBitmap(TWUtil.readBigMap(imageDZ_3, TMoneyApplyActivity.this));
                        del_3.setVisibility(View.VISIBLE);
                        imag3 = true;
                    }
                    break;

                default:
                    break;
            }
        }
    }


}
