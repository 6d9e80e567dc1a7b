/*
 * Collects a partial-return request for one order, uploads up to three photos and then posts the
 * request. The line items come from the launching intent and are shown in a list; the user picks a
 * return type, a receipt status, a reason and optional photos. On submit, the data worker runs a
 * chain keyed by integer flags: each selected photo is uploaded in slot order, its returned value
 * is added to the shared request map, and the final step posts the map. doProcessing performs the
 * request for each flag, and didProcessFinish reads its result and starts the next step. At
 * start-up, a separate flag fetches the image shown in the non-quality-return dialog.
 */
package com.tw.lordevo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.dialog.SelectPhotoDialog;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.config.ImageLoaderConfig;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Acts as its own data-worker client: runProcess(this, flag) triggers didProcessBegin,
 * doProcessing and didProcessFinish, and each switches on the flag to pick the step.
 */
public class ReturnOfGoodsActivity extends BaseActivity
        implements TWDataThread.IDataProcess {

    /**
     * Flags for the worker steps. They must all be distinct, because doProcessing and
     * didProcessFinish dispatch on them in the same switch.
     */
    private final int UPLOAD_DATA = 1000;
    private TextView tv_text, tv_stly1;
    private EditText et_03;
    private ImageView image1, image2, image3, del_1, del_2, del_3;
    private LinearLayout ll_tips, t_money2_tips, goods_status_ll;
    private Button bt_ok;

    private TextView goods_status_tv;
    private String order_id = "";
    private Intent intent;
    private Context mContext;
    private SelectPhotoDialog selectPhotoDialog;
    private RequestOptions options;
    /**
     * Per-slot "photo chosen" flags. They are set in onActivityResult, cleared by the matching
     * delete icon, and decide which upload steps the submit chain runs.
     */
    private boolean imag1 = false;
    private boolean imag2 = false;
    private boolean imag3 = false;
    private String imageDZ_1;// 拍照，选择本地1
    private String imageDZ_2;// 拍照，选择本地2
    private String imageDZ_3;// 拍照，选择本地3
    private String zipImagePath;
    private String imagePath;
    private String biz_obj;
    private ArrayList<TWDataInfo> items;
    /**
     * PHOTO is the request code for the gallery picker; onActivityResult also accepts CAPTURE (and
     * 5001) as a camera result.
     */
    private final int PHOTO = 2004;
    private final int CAPTURE = 2005;
    private final int UPLOAD_IMG1 = 2006;
    private final int UPLOAD_IMG2 = 2007;
    private final int UPLOAD_IMG3 = 2008;
    /**
     * Photo slot the next picker or camera result goes into: 0, 1 or 2. It stays -1 until an
     * add-photo tile is tapped, and onActivityResult ignores any other value.
     */
    private int ngphoto = -1;
    private int screenWidth;
    private int initOpen;
    /**
     * Request map shared across the upload chain. Submit replaces it with a fresh map, each image
     * step adds its key, and UPLOAD_DATA adds the remaining fields before posting.
     */
    private TWDataInfo data_shuju = new TWDataInfo();
    private Dialog mDialog, priceDialog;
    private AlertDialog.Builder mBuider, priceBuider;
    private int return_of_goods_type = -1;// 0不是质量问题 1质量问题
    private CustomPopWindow chooseTypePw;
    private View chooseTypePwView;
    private String saleReturnImg;

    private RecyclerView tmoney_rv;
    private TMoneyApplyAdapter tMoneyAdapter;
    private ArrayList<TWDataInfo> quantityInfo;
    private int again_apply;
    /**
     * Receipt status from the status dialog: 0 for the "yes" choice, 1 for "no". -1 blocks submit.
     */
    private int signForStatus = -1;

    /**
     * Flag for the start-up fetch of the image shown in the non-quality-return dialog.
     */
    private final int SALES_RETURN_IMG = 1009;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_of_goods);
        mContext = this;
        // Order matters: initView must bind the views and create the adapter before initListener
        // wires them and initdata fills the adapter.
        initView();
        initListener();
        initdata();
    }

    private void initdata() {
        // Config lookups and the screen width are best-effort; any exception is swallowed and the
        // fields keep their previous values.
        try {
            imagePath = TWUtil.nvlString(TWService.getInstance().getConfig().getImagePath());
            zipImagePath = TWUtil.nvlString(TWService.getInstance().getConfig().getZipImagePath());
            screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        } catch (Exception e) {
        }
        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");
        again_apply = getIntent().getIntExtra("again_apply", 0);
        et_03.setHint(R.string.tui_h3_toa);
        tv_text.setText(R.string.tui_h3);


        tmoney_rv.setVisibility(View.VISIBLE);
        // Requires the caller to pass "quantityInfo" as a parcelable list of maps. Each map is
        // copied key by key into a TWDataInfo for the adapter.
        ArrayList quantityList = getIntent().getParcelableArrayListExtra("quantityInfo");
        quantityInfo = new ArrayList<>();
        // Holds each item's starting quantity, parsed from its "quantity" entry; for example,
        // entries with quantity "3" and "1" give nums = [3, 1].
        int[] nums = new int[quantityList.size()];
        for (int i = 0; i < quantityList.size(); i++) {
            TWDataInfo infoTmp = new TWDataInfo();
            HashMap data = (HashMap) quantityList.get(i);
            for (String key : (Set<String>) data.keySet()) {
                infoTmp.put(key, data.get(key));
                // Runs once per key, but always writes the same value, so a map without a parsable
                // "quantity" entry fails here.
                nums[i] = Integer.parseInt(data.get("quantity").toString());
            }
            quantityInfo.add(infoTmp);
        }
        tMoneyAdapter.setData(quantityInfo, nums);


        // Starts the SALES_RETURN_IMG fetch. If the user picks the non-quality type before it
        // returns, the dialog opens without the image.
        TWDataThread.defaultDataThread().runProcess(this, SALES_RETURN_IMG);
    }

    private void initListener() {
        bt_ok.setOnClickListener(onclick);
        image1.setOnClickListener(onclick);
        image2.setOnClickListener(onclick);
        image3.setOnClickListener(onclick);
        del_1.setOnClickListener(onclick);
        del_2.setOnClickListener(onclick);
        del_3.setOnClickListener(onclick);
        findViewById(R.id.return_of_goods_choose_type_ll).setOnClickListener(onclick);
        goods_status_ll.setOnClickListener(onclick);
        findViewById(R.id.tx_apply_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Shared handler for submit, the three add-photo tiles, their delete icons, the return-type
     * row and the status row.
     */
    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_ok:
                    // A local map is built here and copied into the field only after every check
                    // passes, so a failed check leaves the previous request map untouched.
                    TWDataInfo data_shuju = new TWDataInfo();
                    //返回类型，必填
                    if (return_of_goods_type == -1) {
                        MyToastUtils.showToast(R.string.order_mgr21);
                        return;
                    }
                    //返回类型为质量问题，图片必填
                    if (return_of_goods_type == 1) {
                        // Only slot 1 is checked: a quality-issue return with photos only in slots
                        // 2 or 3 is still rejected.
                        if (!imag1) {
                            MyToastUtils.showToast(R.string.tgoods_upload_picture);
                            return;
                        }
                    }
                    //商品状态必填
                    if (signForStatus == -1) {
                        MyToastUtils.showToast(R.string.tgoods_choose_status);
                        return;
                    }
                    String reason = et_03.getText().toString();
                    //退货原因必填
                    if (reason.length() == 0) {
                        MyToastUtils.showToast(R.string.tui_h3_toa);
                        return;
                    }

                    data_shuju.put("reason", reason);
                    items = null;
                    items = tMoneyAdapter.getData();

                    if (items == null || items.size() == 0) {
                        MyToastUtils.showToast(R.string.guanzhu_shangping);
                        return;
                    }

                    // Publishes the validated map so the upload steps and UPLOAD_DATA add to the
                    // same instance.
                    ReturnOfGoodsActivity.this.data_shuju = data_shuju;

                    // Starts the chain at the first chosen slot; didProcessFinish continues it.
                    // With only slots 2 and 3 chosen, the order is UPLOAD_IMG2, UPLOAD_IMG3,
                    // UPLOAD_DATA. With no photos, the request is posted directly.
                    if (imag1 || imag2 || imag3) {
                        if (imag1) {
                            TWDataThread.defaultDataThread().runProcess(ReturnOfGoodsActivity.this,
                                    UPLOAD_IMG1);
                        } else if (imag2) {
                            TWDataThread.defaultDataThread().runProcess(ReturnOfGoodsActivity.this,
                                    UPLOAD_IMG2);
                        } else if (imag3) {
                            TWDataThread.defaultDataThread().runProcess(ReturnOfGoodsActivity.this,
                                    UPLOAD_IMG3);
                        }
                    } else {
                        TWDataThread.defaultDataThread().runProcess(ReturnOfGoodsActivity.this, UPLOAD_DATA);
                    }
                    break;
                // Records the target slot before the permission and picker flow, so the
                // asynchronous result lands in the right tile.
                case R.id.get_image1:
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
                // The small icons are the delete buttons. Each one resets its tile to the add
                // placeholder and clears the slot so it is skipped on submit.
                case R.id.get_car_small_image1:
                    image1.setImageResource(R.mipmap.jieche_photo_add2);
                    del_1.setVisibility(View.GONE);
                    imag1 = false;
                    imageDZ_1 = null;
                    break;
                case R.id.get_car_small_image2:
                    image2.setImageResource(R.mipmap.jieche_photo_add2);
                    del_2.setVisibility(View.GONE);
                    imag2 = false;
                    imageDZ_2 = null;
                    break;
                case R.id.get_car_small_image3:
                    image3.setImageResource(R.mipmap.jieche_photo_add2);
                    del_3.setVisibility(View.GONE);
                    imag3 = false;
                    imageDZ_3 = null;
                    break;
                case R.id.goods_status_ll:
                    isSingForDialog();
                    break;
                case R.id.return_of_goods_choose_type_ll:
                    showChooseTypePw();
                    break;
                default:
                    break;
            }
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // 选择是否质量问题弹框
    ///////////////////////////////////////////////////////////////////////////


    private void showChooseTypePw() {
        // The popup content is inflated and wired only once, then reused. Its listeners set
        // return_of_goods_type and the matching hint visibility.
        if (chooseTypePwView == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            chooseTypePwView = inflater.inflate(R.layout.return_of_goods_choose_type_view, null);
            chooseTypePwView.findViewById(R.id.return_of_goods_choose_type1).setOnClickListener(v -> {
                tv_stly1.setText(mContext.getResources().getString(R.string.order_mgr17));
                ll_tips.setVisibility(View.GONE);
                // Type 0 hides the photo hints and immediately shows the image dialog; type 1
                // shows the hints instead.
                return_of_goods_type = 0;
                t_money2_tips.setVisibility(View.GONE);
                chooseTypePw.dissmiss();
                showPriceDialog();
            });
            chooseTypePwView.findViewById(R.id.return_of_goods_choose_type2).setOnClickListener(v -> {
                tv_stly1.setText(mContext.getResources().getString(R.string.order_mgr19));
                ll_tips.setVisibility(View.VISIBLE);
                return_of_goods_type = 1;
                t_money2_tips.setVisibility(View.VISIBLE);
                chooseTypePw.dissmiss();
            });
            chooseTypePwView.findViewById(R.id.return_of_goods_choose_type_cancel).setOnClickListener(v -> {
                chooseTypePw.dissmiss();
            });
        }
        if (chooseTypePw == null) {
            // Built once and reused. Size -1 by -1 is MATCH_PARENT in both directions, so the
            // dimmed popup covers the whole window.
            chooseTypePw = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(-1, -1)
                    .setView(chooseTypePwView)
                    .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                    .enableBackgroundDark(true)
                    .create();
        }
        chooseTypePw.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }


    ///////////////////////////////////////////////////////////////////////////
    // 退货图片弹框
    ///////////////////////////////////////////////////////////////////////////

    public void showPriceDialog() {
        // Builds a new dialog on every call, using the context field from BaseActivity. The image
        // loads only if the start-up fetch has stored a non-empty URL.
        priceBuider = new AlertDialog.Builder(context, R.style.cycleDialog);
        View layout = (LayoutInflater.from(context).
                inflate(R.layout.return_of_goods_price_dialog, null));
        ImageView iv = (ImageView) layout.findViewById(R.id.return_of_goods_price_dialog_iv);
        if (!TextUtils.isEmpty(saleReturnImg)) {
            Glide.with(getApplicationContext()).load(saleReturnImg)
                    .apply(ImageLoaderConfig.requestOptions)
                    .into(iv);
        }

        layout.findViewById(R.id.return_of_goods_price_dialog_tv).setOnClickListener(v -> {
            priceDialog.dismiss();
        });

        priceBuider.setView(layout);
        // Not cancelable, so the only way to close it is the text button inside the layout.
        priceBuider.setCancelable(false);
        priceDialog = priceBuider.show();
    }


    ///////////////////////////////////////////////////////////////////////////
    // 打开是否签收弹框
    ///////////////////////////////////////////////////////////////////////////

    public void isSingForDialog() {
        // Builds a new bottom dialog on each call and keeps it in mDialog, so the button listeners
        // dismiss the dialog currently on screen.
        mBuider = new AlertDialog.Builder(context, R.style.myDialogBottom);
        View layout = (LayoutInflater.from(context).
                inflate(R.layout.t_money_status_dialog, null));

        TextView tmsd_yes = (TextView) layout.findViewById(R.id.tmsd_yes);
        TextView tmsd_no = (TextView) layout.findViewById(R.id.tmsd_no);
        TextView tmsd_cancel = (TextView) layout.findViewById(R.id.tmsd_cancel);

        tmsd_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                signForStatus = 1;
                goods_status_tv.setText(getResources().getString(R.string.sign_for_no));
                mDialog.dismiss();
            }
        });

        tmsd_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                signForStatus = 0;
                goods_status_tv.setText(getResources().getString(R.string.sign_for_yes));
                mDialog.dismiss();
            }
        });

        tmsd_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mBuider.setView(layout);
        mDialog = mBuider.show();
    }

    private void initView() {
        setStatusBar(findViewById(R.id.return_of_goods__status_bar_view));
        // Photo thumbnails are center-cropped and then given 4px rounded corners, in that order.
        options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(4));

        ll_tips = (LinearLayout) findViewById(R.id.ll_tips);
        et_03 = (EditText) findViewById(R.id.et_03);
        del_1 = (ImageView) findViewById(R.id.get_car_small_image1);
        del_2 = (ImageView) findViewById(R.id.get_car_small_image2);
        del_3 = (ImageView) findViewById(R.id.get_car_small_image3);

        image1 = (ImageView) findViewById(R.id.get_image1);
        image2 = (ImageView) findViewById(R.id.get_image2);
        image3 = (ImageView) findViewById(R.id.get_image3);
        tv_text = (TextView) findViewById(R.id.tv_text);
        tv_stly1 = (TextView) findViewById(R.id.tv_stly1);

        bt_ok = (Button) findViewById(R.id.bt_ok);

        tmoney_rv = (RecyclerView) findViewById(R.id.tmoney_rv);
        // The adapter is created here because initdata later calls setData on it.
        tmoney_rv.setLayoutManager(new LinearLayoutManager(this));
        tMoneyAdapter = new TMoneyApplyAdapter(this);
        tmoney_rv.setAdapter(tMoneyAdapter);
        goods_status_ll = (LinearLayout) findViewById(R.id.goods_status_ll);
        goods_status_tv = (TextView) findViewById(R.id.goods_status_tv);
        t_money2_tips = (LinearLayout) findViewById(R.id.t_money2_tips);
    }

    private void permissionPhotoShowDialog() {
        // The explanation dialog and permission request are skipped once the preference has been
        // stored, and it is stored only when every requested permission was granted.
        if (!PreferencesUtils.getSharePreBoolean(this, "allowed_photo_permission")) {
            new PermissonDialog(this, R.style.myDialogGroup,
                    "请求访问相册、拍照等权限等\n" +
                            "用于上传图片到后台系统进行审核以便处理相关流程",
                    "知道了",
                    cxt -> {
                        cxt.dismiss();
                        XXPermissions.with(this)
                                .constantRequest()
                                .permission(Permission.Group.CAMERA_STORAGE)
                                .request(new OnPermission() {

                                    @Override
                                    public void hasPermission(List<String> granted, boolean isAll) {
                                        if (isAll)
                                            PreferencesUtils.putSharePre(ReturnOfGoodsActivity.this, "allowed_photo_permission", Boolean.valueOf(true));
                                        // The picker opens even on a partial grant, because isAll
                                        // only controls whether the preference is saved.
                                        showSelectPhotoDialog();
                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean quick) {
                                        // On denial, the user is sent to the app's system settings
                                        // and shown a long toast.
                                        XXPermissions.gotoPermissionSettings(ReturnOfGoodsActivity.this);
                                        ToastUtils.showLong("请求访问相册、拍照等权限，以便提供反馈信息");
                                    }
                                });
                    }).show();
        } else {
            showSelectPhotoDialog();
        }
    }

    private void showSelectPhotoDialog() {
        // Created once. Its camera and gallery callbacks return through onActivityResult, where
        // ngphoto picks the slot.
        if (selectPhotoDialog == null) {
            selectPhotoDialog = new SelectPhotoDialog(ReturnOfGoodsActivity.this);
            selectPhotoDialog.setClickListener(new SelectPhotoDialog.ClickListenerInterface() {

                @Override
                public void doCamera() {
                    // A fresh global file name is stored before the camera opens. The result
                    // itself is read later from RxPhotoTool.imageUriFromCamera.
                    biz_obj = TWUtil.gainGlobalFileName("jpg");
                    RxPhotoTool.openCameraImage(ReturnOfGoodsActivity.this);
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

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams parms) {
        // A progress dialog is shown at the start of every step and dismissed at the top of
        // didProcessFinish.
        this.showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams parms, TWException error) {
        int flag = parms.Flag;
        this.dismissNewProjAlertDialog();
        // Errors are only toasted here; the switch below still runs and decides from the result
        // whether to go on.
        if (error != null)
            showErrorToast(this, error);
        switch (flag) {

            case UPLOAD_IMG1:
                // An empty upload result returns early, which ends the chain without posting the
                // request.
                String image1 = TWUtil.nvlString((String) parms.Obj);
                if (image1.length() == 0)
                    return;
                data_shuju.put("image1", image1);
                // Continues with the next chosen slot in order 2 then 3, and posts the request
                // when none is left.
                if (imag2 || imag3) {
                    if (imag2) {
                        TWDataThread.defaultDataThread().runProcess(
                                ReturnOfGoodsActivity.this,
                                UPLOAD_IMG2);
                    } else if (imag3) {
                        TWDataThread.defaultDataThread().runProcess(
                                ReturnOfGoodsActivity.this,
                                UPLOAD_IMG3);
                    }
                } else {
                    TWDataThread.defaultDataThread().runProcess(ReturnOfGoodsActivity.this, UPLOAD_DATA);
                }
                break;
            case UPLOAD_IMG2:
                String image2 = TWUtil.nvlString((String) parms.Obj);
                if (image2.length() == 0)
                    return;
                // Each image key matches its slot, not its upload order, so a photo in slot 2
                // alone is still sent as "image2".
                data_shuju.put("image2", image2);
                if (imag3) {
                    TWDataThread.defaultDataThread().runProcess(
                            ReturnOfGoodsActivity.this,
                            UPLOAD_IMG3);
                } else {
                    TWDataThread.defaultDataThread().runProcess(
                            ReturnOfGoodsActivity.this, UPLOAD_DATA);
                }
                break;
            case UPLOAD_IMG3:
                String image3 = TWUtil.nvlString((String) parms.Obj);
                if (image3.length() == 0)
                    return;
                data_shuju.put("image3", image3);
                TWDataThread.defaultDataThread().runProcess(ReturnOfGoodsActivity.this, UPLOAD_DATA);
                break;
            case UPLOAD_DATA:
                // A null result leaves the screen open so the user can submit again.
                TWDataInfo result = (TWDataInfo) parms.Obj;
                if (result == null) {
                    return;
                } else {
                    intent = new Intent(mContext, AftermarketActivity.class);
                    MyToastUtils.showToast(R.string.tui_h001);
                    intent.putExtra("tType", 1);
                    // When re-applying (again_apply is 1), it returns RESULT_OK to the caller;
                    // otherwise it opens the after-sales screen with tType 1. Both paths close
                    // this screen.
                    if (again_apply == 1) {
                        setResult(RESULT_OK);
                    } else {
                        startActivity(intent);
                    }
                    finish();
                }
                break;
            case SALES_RETURN_IMG:// 图片
                // Stores "return_image" for showPriceDialog. A null result leaves saleReturnImg
                // unset.
                TWDataInfo res = (TWDataInfo) parms.Obj;
                if (res != null)
                    saleReturnImg = res.getString("return_image");
                break;
            default:

                break;
        }
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams parms) {
        int flag = parms.Flag;
        switch (flag) {


            case UPLOAD_IMG1:
                try {
                    // The upload result is passed to didProcessFinish through parms.Obj; a thrown
                    // TWException is returned instead, which becomes the error argument there.
                    parms.Obj = getService().upLoadImageToMVC(imageDZ_1);
                } catch (TWException error) {
                    return error;
                }
                break;
            case UPLOAD_IMG2:
                try {
                    parms.Obj = getService().upLoadImageToMVC(imageDZ_2);
                } catch (TWException error) {
                    return error;
                }
                break;
            case UPLOAD_IMG3:
                try {
                    parms.Obj = getService().upLoadImageToMVC(imageDZ_3);
                } catch (TWException error) {
                    return error;
                }
                break;
            case UPLOAD_DATA:
                try {
                    // Adds the remaining request fields at posting time, so items, type and
                    // receipt status reflect the state when submit passed validation; "type" is
                    // always 0.
                    data_shuju.put("order_id", order_id);
                    data_shuju.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    data_shuju.put("items", items);
                    data_shuju.put("type", 0);
                    data_shuju.put("returns_type", return_of_goods_type);
                    data_shuju.put("is_receipt", signForStatus);
                    parms.Obj = getService().getData("m/member/returnPartGoodsApply/save.jhtml", data_shuju);
                } catch (TWException error) {
                    return error;
                }
                break;
            case SALES_RETURN_IMG:// 图片
                try {
                    TWDataInfo params = new TWDataInfo();
                    // Calls the login index endpoint with the company id only to read the return
                    // image from its response.
                    params.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    parms.Obj = getService().getData("/m/login/index.jhtml", params);
                } catch (TWException error) {
                    return error;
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
        // Cancelled or failed results are ignored, so the slot keeps its previous photo and flag.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Camera results are read from RxPhotoTool.imageUriFromCamera, not from the
                // intent, so a null data intent is fine here.
                case CAPTURE:
                case 5001:// 相机拍照返回
                    if (ngphoto == 0) {
                        // Converts the URI to an absolute file path; the same path is later given
                        // to the upload step for this slot.
                        imageDZ_1 = UriUtil.getFileAbsolutePath(ReturnOfGoodsActivity.this, RxPhotoTool.imageUriFromCamera);
                        Glide.with(getApplicationContext()).load(imageDZ_1)
                                .apply(options)
                                .into(image1);
                        del_1.setVisibility(View.VISIBLE);
                        imag1 = true;
                    } else if (ngphoto == 1) {
                        imageDZ_2 = UriUtil.getFileAbsolutePath(ReturnOfGoodsActivity.this, RxPhotoTool.imageUriFromCamera);
                        Glide.with(getApplicationContext()).load(imageDZ_2)
                                .apply(options)
                                .into(image2);
                        del_2.setVisibility(View.VISIBLE);
                        imag2 = true;
                    } else if (ngphoto == 2) {
                        imageDZ_3 = UriUtil.getFileAbsolutePath(ReturnOfGoodsActivity.this, RxPhotoTool.imageUriFromCamera);
                        Glide.with(getApplicationContext()).load(imageDZ_3)
                                .apply(options)
                                .into(image3);
                        del_3.setVisibility(View.VISIBLE);
                        imag3 = true;
                    }
                    break;
                case PHOTO:
                    // Gallery results need a content URI in the intent. Without one, nothing
                    // changes.
                    if (data.getData() != null) {
                        if (ngphoto == 0) {
                            imageDZ_1 = UriUtil.getFileAbsolutePath(ReturnOfGoodsActivity.this, data.getData());
                            Glide.with(getApplicationContext()).load(imageDZ_1)
                                    .apply(options)
                                    .into(image1);
                            del_1.setVisibility(View.VISIBLE);
                            imag1 = true;
                        } else if (ngphoto == 1) {
                            imageDZ_2 = UriUtil.getFileAbsolutePath(ReturnOfGoodsActivity.this, data.getData());
                            Glide.with(getApplicationContext()).load(imageDZ_2)
                                    .apply(options)
                                    .into(image2);
                            del_2.setVisibility(View.VISIBLE);
                            imag2 = true;
                        } else if (ngphoto == 2) {
                            imageDZ_3 = UriUtil.getFileAbsolutePath(ReturnOfGoodsActivity.this, data.getData());
                            Glide.with(getApplicationContext()).load(imageDZ_3)
                                    .apply(options)
                                    .into(image3);
                            del_3.setVisibility(View.VISIBLE);
                            imag3 = true;
                        }
                    }
                    break;
            }
        }
    }
}
