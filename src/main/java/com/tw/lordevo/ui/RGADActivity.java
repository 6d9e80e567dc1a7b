/*
 * Screen for exchanging W币 for a product: it reads the product, unit price and balance from the
 * launching Intent, lets the user pick a quantity and, for non-virtual goods, type or paste and
 * parse a shipping address, then submits the exchange. Views are bound in initView, listeners in
 * initListener and Intent data in initData, in that order because the later steps use the views
 * and requestOptions set up first. Submission goes through TWDataThread with the RGAD_SAVE flag:
 * doProcessing posts the form fields, product id and qyt, and didProcessFinish picks the coupon or
 * product success dialog from is_virtual_goods.
 */
package com.tw.lordevo.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.AddressFormatBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.ClickDebounceUtil;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.anew.utils.MyXpImageUtil;
import com.tw.lordevo.anew.widget.MyTextWatcher;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.event.MainMoveEvent;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RGADActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {

    Context mContext;
    private TextView tv_tips;
    private LinearLayout ll_edit_info;
    /**
     * Read from the Intent; true shows the tip text and leads to the coupon dialog on success,
     * false shows the address form.
     */
    private boolean is_virtual_goods;
    /**
     * True only for physical goods; then saving requires non-empty name, phone and address.
     */
    private boolean isNeedShow = false;
    private RequestOptions requestOptions;
    EditText rgad_name,rgad_phone,rgad_addr;
    TextView rgad_save;


    ImageView rgad_goods_iv;
    TextView rgad_goods_name;
    TextView rgad_goods_my_mwb,rgad_goods_my_gwb,rgad_goods_my_swb;
    /**
     * Filled from the form on save for physical goods only; for virtual goods they stay empty
     * strings and are sent empty.
     */
    String name="",phone="",addr="";

    ImageView rgad_minus,rgad_add;
    TextView rgad_qty;

    TextView tvImgNum;
    private RelativeLayout rlTitle;

    /**
     * Kept at 1 or more by the minus handler.
     */
    int qyt=1;//数量

    private EditText etAddressContent;//地址内容
    private TextView tvClear;
    String productid;//商品id
    int integral;//商品所需金币
    int exchangeqty;
    String wproduct_imge;
    String wproduct_name;

    /**
     * Image URLs for the full-screen viewer; empty when the Intent has no image_list, which makes
     * tapping the product image do nothing.
     */
    ArrayList<Object> imgList=new ArrayList<>();
    int w_count;//我的W币

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rgad);

        mContext=this;

        initView();

        initListener();

        initData();



    }

    /**
     * Shown after a successful virtual-goods exchange; it cannot be cancelled, so the user leaves
     * by the close button, which also finishes this screen, or by the buy button.
     */
    private void showExchangeCouponDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.cycleDialog);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_exchange_coupon, null);
        // couponDialog is assigned by builder.show() before any click can arrive, so the listener
        // can use it.
        dialogView.findViewById(R.id.mBtn_close_dialog).setOnClickListener(v -> {
            if (couponDialog.isShowing()) {
                couponDialog.dismiss();
                finish();
            }

        });

        dialogView.findViewById(R.id.tv_to_buy).setOnClickListener(v -> {
            // CLEAR_TOP returns to an existing main screen instead of stacking a new one; a
            // MainMoveEvent with move 0 is then posted on the default EventBus for its
            // subscribers.
            Intent intent=new Intent(this,MainViewPageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            MainMoveEvent moveEvent=new MainMoveEvent();
            moveEvent.setMove(0);
            EventBus.getDefault().post(moveEvent);
        });
        builder.setCancelable(false);
        builder.setView(dialogView);
        couponDialog=builder.show();
    }

    AlertDialog couponDialog;
    /**
     * Shown after a successful physical-goods exchange; unlike the coupon dialog it stays
     * cancelable, so dismissing it with back leaves this screen open.
     */
    private void showExchangeProductSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.cycleDialog);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_exchange_w_coin, null);
        dialogView.findViewById(R.id.mBtn_close_dialog).setOnClickListener(v -> {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
                finish();
            }

        });
        builder.setView(dialogView);
        alertDialog= builder.show();
    }

    AlertDialog alertDialog;


    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    final int RGAD_SAVE=1001;
    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        // Only the exchange flag sends a request; any other flag returns null and leaves
        // params.Obj unchanged.
        if (params.Flag==RGAD_SAVE){
            try {
                TWDataInfo twDataInfo=new TWDataInfo();
                twDataInfo.put("app_sid",TWService.getInstance().getConfig().PersonId);
                twDataInfo.put("consignee",name);
                twDataInfo.put("address",addr);
                twDataInfo.put("phone",phone);
                twDataInfo.put("product_id",productid);
                // Current qyt, e.g. 3 after two taps on plus.
                twDataInfo.put("quantity",qyt);
                // A thrown TWException is returned as the error, which didProcessFinish toasts.
                params.Obj=getService().getData("m/wmall/exchange.jhtml",twDataInfo);
            }catch (TWException e){
                return e;
            }
        }
        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        if (err != null) {
            showErrorToast(RGADActivity.this, err);
        } else {
            if (params.Flag==RGAD_SAVE){
                TWDataInfo twDataInfo= (TWDataInfo) params.Obj;
                if (twDataInfo!=null){
                    // Only success equal to 2 opens a dialog; any other value, or a null response,
                    // just closes the loading dialog.
                    if (twDataInfo.getInt("success")==2){
                        if (is_virtual_goods){
                            showExchangeCouponDialog();
                        }else{
                            showExchangeProductSuccessDialog();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rgad_back:
                finish();
                break;
            case R.id.rgad_save:
                // Taps rejected by ClickDebounceUtil are ignored.
                if (ClickDebounceUtil.isOKClick()){
                    if (isNeedShow){
                        // Read here, so the request uses the fields as they were at the tap.
                        name=rgad_name.getText().toString().trim();
                        phone=rgad_phone.getText().toString().trim();
                        addr=rgad_addr.getText().toString().trim();
                        if (MyStringUtils.isNotEmpty(name,phone,addr)){
                            TWDataThread.defaultDataThread().runProcess(this,RGAD_SAVE);
                        }else{
                            MyToastUtils.showToast("请填写收货信息");
                        }
                    }else{
                        // Virtual goods skip the address check and send empty name, phone and
                        // address.
                        TWDataThread.defaultDataThread().runProcess(this,RGAD_SAVE);
                    }
                }
                break;
        }
    }



    private void initListener() {
        rgad_goods_iv.setOnClickListener(view -> {
            // The viewer always opens at index 0; nothing happens without images.
            if (imgList.size() > 0) {
                MyXpImageUtil.showXPopupImageList(RGADActivity.this, rgad_goods_iv,
                        0, imgList, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {

                            }
                        });
            }
        });
        findViewById(R.id.rgad_back).setOnClickListener(this);

        rgad_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (qyt==1)return;
                qyt--;
                rgad_qty.setText(qyt+"");
                // Total cost is unit price times quantity, e.g. 50 per item with qyt 3 shows
                // 150W币.
                rgad_goods_my_swb.setText((integral*qyt)+"W币");
            }
        });
        rgad_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qyt++;
                rgad_qty.setText(qyt+"");
                rgad_goods_my_swb.setText((integral*qyt)+"W币");
            }
        });

        // The helper button label follows the field: clear when it has text, paste when it is
        // empty.
        etAddressContent.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (MyStringUtils.isNotEmpty(editable.toString())){
                    tvClear.setText("清除");
                }else{
                    tvClear.setText("粘贴");
                }
            }
        });
        // Uses the same emptiness test as the watcher, so the action matches the label shown.
        tvClear.setOnClickListener(view -> {
            if (MyStringUtils.isNotEmpty(etAddressContent.getText().toString())){
                etAddressContent.setText("");
            }else{
                String clipText = ClipboardUtils.getText().toString();
                if (MyStringUtils.isNotEmpty(clipText)){
                    etAddressContent.setText(clipText);
                }else{
                    MyToastUtils.showToast("请先复制地址信息");
                }
            }
        });
        findViewById(R.id.tvCommitAddress).setOnClickListener(view -> {
            String addressText = etAddressContent.getText().toString();
            if (MyStringUtils.isNotEmpty(addressText)){
                addressAiDistinguish(addressText);
            }else{
                MyToastUtils.showToast("请先填写或粘贴地址");
            }
        });
    }

    private void addressAiDistinguish(String addressText) {
        // Adds the raw text to the common request JSON; a JSONException is only logged and the
        // request still goes out.
        JSONObject jsonCmmeon = EasyHttpWrapper.getInstance().getCommonJSON();
        try {
            jsonCmmeon.put("address_text",addressText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoading();

        EasyHttpWrapper.getInstance().giftAddressAiDistinguish(jsonCmmeon, new OnRequestListener<AddressFormatBean>() {
            @Override
            public void onSuccess(AddressFormatBean addressFormatBean) {
                hideLoading();
                // Only non-empty parsed parts overwrite the form, so fields the parser leaves
                // empty keep what the user typed.
                if (addressFormatBean!=null){
                    if (MyStringUtils.isNotEmpty(addressFormatBean.getName())){
                        rgad_name.setText(addressFormatBean.getName());
                    }
                    if (MyStringUtils.isNotEmpty(addressFormatBean.getPhone_num())){
                        rgad_phone.setText(addressFormatBean.getPhone_num());
                    }
                    if (MyStringUtils.isNotEmpty(addressFormatBean.getDetail())){
                        rgad_addr.setText(addressFormatBean.getDetail());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Failures only hide the loading view; no message is shown.
                hideLoading();
            }
        });
    }


    private void initData() {
        // A missing extra means false, so the screen defaults to the physical-goods form.
        is_virtual_goods=getIntent().getBooleanExtra("is_virtual_goods",false);
        if (is_virtual_goods){
            tv_tips.setVisibility(View.VISIBLE);
        }else{
            ll_edit_info.setVisibility(View.VISIBLE);
            isNeedShow=true;
        }
        productid=getIntent().getStringExtra("productid");
        integral=getIntent().getIntExtra("integral",0);
        exchangeqty=getIntent().getIntExtra("exchangeqty",0);


        // rgad_save gets its click listener only here; when is_exchange is missing or 0 the button
        // is grayed, relabeled and left without a listener.
        if (getIntent().getIntExtra("is_exchange",0)>0){
            rgad_save.setOnClickListener(this);
        }else{
            rgad_save.setBackgroundResource(R.drawable.shape_bg_solid_gray_4);
            rgad_save.setText("已兑完，补货中");
            rgad_save.setOnClickListener(null);
        }

        wproduct_imge=getIntent().getStringExtra("wproduct_imge");
        wproduct_name=getIntent().getStringExtra("wproduct_name");
        ArrayList<String> image_list = getIntent().getStringArrayListExtra("image_list");
        // With images, the first one is loaded and the counter reads 1/N, e.g. 1/3 for three
        // images; otherwise the single wproduct_imge is shown and imgList stays empty.
        if (image_list!=null && image_list.size()>0){
            imgList.addAll(image_list);
            Glide.with(mContext.getApplicationContext()).load(image_list.get(0)).apply(requestOptions).into(rgad_goods_iv);
            tvImgNum.setText("1/"+image_list.size());
        }else{
            Glide.with(mContext.getApplicationContext()).load(wproduct_imge).apply(requestOptions).into(rgad_goods_iv);
        }
        w_count=getIntent().getIntExtra("w_count",0);
        rgad_qty.setText(qyt+"");
        rgad_goods_name.setText(wproduct_name);
        // Starting values for qyt 1: balance, unit price, and a total equal to the unit price.
        rgad_goods_my_mwb.setText(""+w_count);
        rgad_goods_my_gwb.setText(integral+"W币");
        rgad_goods_my_swb.setText(integral+"W币");
    }

    private void initView() {
        rlTitle = findViewById(R.id.rlTitle);
        tv_tips=findViewById(R.id.tv_tips);
        ll_edit_info=findViewById(R.id.ll_edit_info);
        // RGB_565 decoding and skipping the memory cache keep bitmap memory low for the product
        // images.
        requestOptions=new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true);
        rgad_name=findViewById(R.id.rgad_name);
        rgad_phone=findViewById(R.id.rgad_phone);
        rgad_addr=findViewById(R.id.rgad_addr);
        rgad_save=findViewById(R.id.rgad_save);

        rgad_goods_iv=findViewById(R.id.rgad_goods_iv);
        rgad_goods_name=findViewById(R.id.rgad_goods_name);
        rgad_goods_my_mwb=findViewById(R.id.rgad_goods_my_mwb);
        rgad_goods_my_gwb=findViewById(R.id.rgad_goods_my_gwb);
        rgad_goods_my_swb=findViewById(R.id.rgad_goods_my_swb);

        rgad_minus=findViewById(R.id.rgad_minus);
        rgad_qty=findViewById(R.id.rgad_qty);
        rgad_add=findViewById(R.id.rgad_add);

        tvImgNum = findViewById(R.id.tvImgNum);
        etAddressContent = findViewById(R.id.etAddressContent);
        tvClear = findViewById(R.id.tvClear);
        // The title view may be absent from the layout, in which case the status bar setup is
        // skipped.
        if (rlTitle != null) {
            MyImmersionBarUtil.initBar(this, rlTitle, true);
        }
    }


}
