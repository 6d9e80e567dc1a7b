/*
 * Collects invoice details and saves them to a server. The field statue picks the form mode (0 to
 * 3, set from tv_01 to tv_04 or from the incoming "cpc_str" map), SetSelect shows or hides the
 * form sections for that mode, and the ly_sumber click checks that mode's fields and puts them
 * into a TWDataInfo. That map travels as a SAVE job through TWDataThread: doProcessing adds the
 * ids and calls the service, and didProcessFinish reads the reply, shows a toast and finishes the
 * screen. An address picker started with GET_ADDRESS fills the recipient fields in
 * onActivityResult, and a Handler with a worker thread streams a URL into a file and opens the
 * file when the stream ends.
 */
package com.tw.lordevo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

//开具发票
public class DebitNoteActivity extends BaseActivity implements TWDataThread.IDataProcess {
    private Context mContext;
    /**
     * Form mode. tv_01 to tv_04 set 0, 1, 2 and 3. initData maps the stored invoice type to 1, 2
     * or 3, and uses 3 when no map is passed. Submit only sends for 2 and 3; any other value shows
     * check_order11.
     */
    int statue = 0;
    private TextView debit_note_title;
    private EditText title, phone, address, bank, bank_number,et07;
    private TextView tv_01, tv_02, tv_03, tv_04, tv_05;

    private TextView tv_get_piao_name, tv_get_piao_phone, tv_get_piao_address;
    private TextView tv_fp_tips;

    private ImageView im_ren, im_danwei;
    private LinearLayout ly_sumber, ly_ren, ly_danwei2;
    private LinearLayout note_layout;
    private LinearLayout zz_layout;
    private LinearLayout ly_title, ly_dzfp_tips;
    private LinearLayout ly_common_type, ly_piao_address, ly_danwei;
    //开始下载的消息码
    public static final int SATRT_LOAD = 1005;
    private int common_type;//0：个人 1：单位  电子发票才有
    /**
     * Comes from the "add_note" intent extra. A value of 1 swaps the header text for note_new and
     * picks note_info3 over note_info2 as the success toast.
     */
    private int add_note = 0;

    private LinearLayout layout_phone_dz;
    private EditText et_dz_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dn_activity);
        mContext = this;
        // Order matters: initView fills every field that the later calls use, and initData runs
        // after initListener, so SetEnble's removal of click listeners is not undone by
        // initListener.
        initView();
        initListener();
        initData();
    }

    private void initData() {
        common_type = 0;
        // Without the extra this stays 0, so the header text and the success toast keep their
        // default choices.
        add_note = getIntent().getIntExtra("add_note", 0);
        if (add_note == 1) {
            debit_note_title.setText(getResources().getString(R.string.note_new));
        }
        // The extra is a raw HashMap copied into a TWDataInfo for its typed getters. A missing
        // extra gives null, and the else branch then opens the form in mode 3 with nothing filled
        // in.
        HashMap<String, Object> cpc_str_one = (HashMap<String, Object>) getIntent().getSerializableExtra("cpc_str");
        if (cpc_str_one != null) {
            TWDataInfo info = new TWDataInfo();
            info.putAll(cpc_str_one);
            tv_get_piao_name.setText(info.getString("ticket_name"));
            tv_get_piao_phone.setText(info.getString("ticket_phone"));
            et_dz_phone.setText(info.getString("ticket_phone"));
            // When the address already contains the area name, it is shown as is. Otherwise the
            // area is put in front: area "X" with address "Y road" shows "XY road".
            if (info.getString("ticket_address").contains(info.getString("ticket_area_name"))) {
                tv_get_piao_address.setText(info.getString("ticket_address"));
            } else {
                tv_get_piao_address.setText(info.getString("ticket_area_name") + info.getString("ticket_address"));
            }
            // Only a map holding "id" or "is_order" fills the invoice fields. A map with only
            // recipient data fills just the recipient rows and leaves statue at its default 0.
            if (info.containsKey("id") || info.containsKey("is_order")) {
                invoiceinfoid = info.getString("id");
                int invoice_info_type = 0;
                // "invoice_info_type" wins over "invoice_type" when both are present. Stored type
                // 0 becomes statue 1, type 1 becomes statue 2, and any other value becomes statue
                // 3.
                if (info.containsKey("invoice_info_type")) {
                    invoice_info_type = info.getInt("invoice_info_type");
                } else {
                    invoice_info_type = info.getInt("invoice_type");

                }
                if (invoice_info_type == 0) {//这里是普通
                    statue = 1;
                    title.setText(info.getString("dangweimingchen"));
                    et07.setText(info.getString("nashuishibiehao"));
                    ly_common_type.setVisibility(View.VISIBLE);
                    //单位类型 0：个人 1：单位
                    common_type = info.getInt("common_type");
                    SetSelect();
                } else if (invoice_info_type == 1) {//这里是专票
                    // SetSelect runs before the fields are filled. It only changes visibility and
                    // styling, so the text set after it stays in place.
                    statue = 2;
                    SetSelect();
                    title.setText(info.getString("dangweimingchen"));
                    phone.setText(info.getString("zhucedianhua"));
                    address.setText(info.getString("zhucedizhi"));
                    bank.setText(info.getString("kaihuyh"));
                    ly_common_type.setVisibility(View.GONE);
                    bank_number.setText(info.getString("zengzhishuiyhzh"));
                    et07.setText(info.getString("nashuishibiehao"));
                } else {//这里是电子发票
                    statue = 3;
                    title.setText(info.getString("dangweimingchen"));
                    et07.setText(info.getString("nashuishibiehao"));
                    ly_common_type.setVisibility(View.VISIBLE);
                    //单位类型 0：个人 1：单位
                    common_type = info.getInt("common_type");
                    SetSelect();
                }
                // "is_order" makes the screen read-only. This runs last so it overrides the
                // visibility that SetSelect has just set.
                if (info.containsKey("is_order")) {
                    SetEnble();
                }
            }
        } else {
            statue = 3;
            SetSelect();
        }
    }

    /**
     * Read-only mode. It removes the click listeners from the type tabs, the address row and both
     * checkboxes, disables the title and et07 inputs, strips the drawables from the recipient
     * rows, and hides the submit row, so nothing can be changed or sent again.
     */
    void SetEnble() {
        ly_danwei.setVisibility(View.VISIBLE);
        ly_common_type.setVisibility(View.GONE);
        ly_title.setVisibility(View.GONE);
        ly_sumber.setVisibility(View.GONE);
        tv_01.setOnClickListener(null);
        tv_02.setOnClickListener(null);
        tv_03.setOnClickListener(null);
        tv_04.setOnClickListener(null);
        ly_piao_address.setOnClickListener(null);
        ly_ren.setOnClickListener(null);
        ly_danwei2.setOnClickListener(null);
        title.setEnabled(false);
        et07.setEnabled(false);
        tv_get_piao_name.setCompoundDrawables(null,null,null,null);
        tv_get_piao_phone.setCompoundDrawables(null,null,null,null);
        tv_get_piao_address.setCompoundDrawables(null,null,null,null);
    }

    /**
     * The back button only finishes the screen without a result. Every other clickable view shares
     * onclick, which tells them apart by view id.
     */
    private void initListener() {
        findViewById(R.id.my_delivery_list_back).setOnClickListener(view -> {
            finish();
        });
        ly_sumber.setOnClickListener(onclick);
        tv_01.setOnClickListener(onclick);
        tv_02.setOnClickListener(onclick);
        tv_03.setOnClickListener(onclick);
        tv_04.setOnClickListener(onclick);
        ly_piao_address.setOnClickListener(onclick);
        ly_ren.setOnClickListener(onclick);
        ly_danwei2.setOnClickListener(onclick);
    }

    /**
     * The casts must match the widget types in dn_activity. A wrong id or type fails here at
     * startup, not later on click.
     */
    private void initView() {
        setStatusBar(findViewById(R.id.debit_note_status_bar_view));
        debit_note_title = (TextView) findViewById(R.id.debit_note_title);
        title = (EditText) findViewById(R.id.et01);
        phone = (EditText) findViewById(R.id.et02);
        address = (EditText) findViewById(R.id.et03);
        bank = (EditText) findViewById(R.id.et04);
        bank_number = (EditText) findViewById(R.id.et05);

        tv_01 = (TextView) findViewById(R.id.tv_01);
        tv_02 = (TextView) findViewById(R.id.tv_02);
        tv_03 = (TextView) findViewById(R.id.tv_03);
        tv_04 = (TextView) findViewById(R.id.tv_04);
        tv_05 = (TextView) findViewById(R.id.tv_05);
        tv_get_piao_name = (TextView) findViewById(R.id.tv_get_piao_name);
        tv_get_piao_phone = (TextView) findViewById(R.id.tv_get_piao_phone);
        tv_get_piao_address = (TextView) findViewById(R.id.tv_get_piao_address);
        tv_fp_tips = (TextView) findViewById(R.id.tv_fp_tips);

        im_ren = (ImageView) findViewById(R.id.im_ren);
        im_danwei = (ImageView) findViewById(R.id.im_danwei);

        ly_sumber = (LinearLayout) findViewById(R.id.ly_sumber);
        ly_ren = (LinearLayout) findViewById(R.id.ly_ren);
        ly_danwei2 = (LinearLayout) findViewById(R.id.ly_danwei2);

        note_layout = (LinearLayout) findViewById(R.id.note_layout);
        zz_layout = (LinearLayout) findViewById(R.id.zz_layout);
        ly_title = (LinearLayout) findViewById(R.id.ly_title);
        ly_dzfp_tips = (LinearLayout) findViewById(R.id.ly_dzfp_tips);
        ly_common_type = (LinearLayout) findViewById(R.id.ly_common_type);
        ly_piao_address = (LinearLayout) findViewById(R.id.ly_piao_address);
        ly_danwei = (LinearLayout) findViewById(R.id.ly_danwei);
        et07 = (EditText) findViewById(R.id.et07);
        layout_phone_dz = findViewById(R.id.layout_phone_dz);
        et_dz_phone = findViewById(R.id.et_dz_phone);
    }

    /**
     * 让tv选择 监听状态改变
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        // Tab clicks only change statue or common_type and then restyle through SetSelect. Nothing
        // is sent until ly_sumber is clicked.
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_01:
                    statue = 0;
                    SetSelect();
                    break;

                case R.id.tv_02:
                    statue = 1;
                    SetSelect();
                    break;

                case R.id.tv_03:
                    statue = 2;
                    SetSelect();
                    break;

                case R.id.tv_04:
                    statue = 3;
                    SetSelect();
                    break;

                case R.id.tv_other:

                    break;

                case R.id.ly_piao_address:
                    // Opens the address list with "cpc_str" set to "2". The chosen address comes
                    // back through onActivityResult under GET_ADDRESS.
                    Intent intent = new Intent(DebitNoteActivity.this, MyDeliverListActivity.class);
                    intent.putExtra("cpc_str", "2");
                    startActivityForResult(intent, GET_ADDRESS);
                    break;

                case R.id.ly_ren:
                    common_type = 0;
                    SetSelect();
                    break;

                case R.id.ly_danwei2:
                    common_type = 1;
                    SetSelect();
                    break;

                // Builds a new map on every click. Each check shows its toast and returns at the
                // first empty field, so a partly valid form sends nothing.
                case R.id.ly_sumber:
                    TWDataInfo otherinfo = new TWDataInfo();
                    // In mode 3 with common_type 1, both the title and et07 are required. The
                    // first title check does not trim, so "   " passes here, but the trimmed check
                    // further down still rejects it.
                    if (statue == 3) {//电子发票
                        String txt;
                        if (common_type == 1) {
                            txt = title.getText().toString();
                            if (txt.length() == 0) {
                                MyToastUtils.showToast(R.string.note_fp01);
                                return;
                            }
                            otherinfo.put("dangweimingchen", txt);
                            txt = et07.getText().toString().trim();
                            if (txt.length() == 0) {
                                MyToastUtils.showToast(R.string.fp_sbh_toa);
                                return;
                            }
                            otherinfo.put("nashuishibiehao", txt);
                        }
                        if (statue == 1) {
                            otherinfo.put("invoice_info_type", 0);
                        } else {
                            otherinfo.put("invoice_info_type", 2);
                            otherinfo.put("common_type", common_type);
                        }
                        // The trimmed title is required in mode 3 whatever common_type is. It
                        // overwrites any "dangweimingchen" put into the map above.
                        String txt1 = title.getText().toString().trim();
                        if (txt1.length() == 0) {
                            MyToastUtils.showToast(R.string.note_fp01);
                            return;
                        }
                        otherinfo.put("dangweimingchen", txt1);
                        if (statue == 1) {
                            if (tv_get_piao_address.getText().toString().trim().equals("")) {
                                MyToastUtils.showToast(R.string.get_address1);
                                return;
                            }
                            otherinfo.put("ticket_name", tv_get_piao_name.getText().toString());
                            otherinfo.put("ticket_phone", tv_get_piao_phone.getText().toString());
                            otherinfo.put("ticket_address", tv_get_piao_address.getText().toString());
                        }
                        // params.Obj carries the form map into doProcessing, and there it is
                        // replaced by the server reply. The flag SAVE routes both doProcessing and
                        // didProcessFinish.
                        TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(SAVE);
                        params.Obj = otherinfo;
                        TWDataThread.defaultDataThread().runProcess(DebitNoteActivity.this, params);
                    } else if (statue == 2) {//专用

                        // Mode 2 needs a chosen address first, then the title, phone, address,
                        // bank, bank_number and et07 fields in that order. These checks do not
                        // trim, so whitespace alone passes.
                        if (tv_get_piao_address.getText().toString().trim().equals("")) {
                            MyToastUtils.showToast(R.string.get_address1);
                            return;
                        }
                        otherinfo.put("ticket_name", tv_get_piao_name.getText().toString());
                        otherinfo.put("ticket_phone", tv_get_piao_phone.getText().toString());
                        otherinfo.put("ticket_address", tv_get_piao_address.getText().toString());

                        String txt1 = title.getText().toString();
                        if (txt1.length() == 0) {
                            MyToastUtils.showToast(R.string.note_fp01);
                            return;
                        }
                        otherinfo.put("dangweimingchen", txt1);

                        String txt2 = phone.getText().toString();
                        if (txt2.length() == 0) {
                            MyToastUtils.showToast(R.string.note_fp02);
                            return;
                        }
                        otherinfo.put("zhucedianhua", txt2);

                        String txt3 = address.getText().toString();
                        if (txt3.length() == 0) {
                            MyToastUtils.showToast(R.string.note_fp03);
                            return;
                        }
                        otherinfo.put("zhucedizhi", txt3);

                        String txt4 = bank.getText().toString();
                        if (txt4.length() == 0) {
                            MyToastUtils.showToast(R.string.note_fp04);
                            return;
                        }
                        otherinfo.put("kaihuyh", txt4);

                        String txt5 = bank_number.getText().toString();
                        if (txt5.length() == 0) {
                            MyToastUtils.showToast(R.string.note_fp05);
                            return;
                        }
                        otherinfo.put("zengzhishuiyhzh", txt5);
                        String txt6 = et07.getText().toString();
                        if (txt6.length() == 0) {
                            MyToastUtils.showToast(R.string.fp_sbh_toa);
                            return;
                        }
                        otherinfo.put("nashuishibiehao", txt6);
                        // Type 1 here maps back to statue 2 in initData, so reopening a saved
                        // invoice restores the same mode, just as type 2 from mode 3 maps back to
                        // statue 3.
                        otherinfo.put("invoice_info_type", 1);
                        TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(SAVE);
                        params.Obj = otherinfo;
                        TWDataThread.defaultDataThread().runProcess(DebitNoteActivity.this, params);
                    } else {
                        MyToastUtils.showToast(R.string.check_order11);
                    }
                    break;
            }
        }
    };

    /**
     * Mode 0, or any value outside 1 to 3, matches no case, so a tv_01 click leaves all sections
     * as the last mode set them.
     */
    void SetSelect() {
        switch (statue) {

            case 1://普通发票
                layout_phone_dz.setVisibility(View.GONE);
                note_layout.setVisibility(View.GONE);
                ly_common_type.setVisibility(View.GONE);
                ly_piao_address.setVisibility(View.GONE);
                ly_danwei.setVisibility(View.GONE);
                zz_layout.setVisibility(View.GONE);
                ly_dzfp_tips.setVisibility(View.GONE);
                tv_05.setVisibility(View.GONE);

                // The selected tab gets the red text color and its "_s" background, and the others
                // get grey text and their "_n" or default backgrounds. Every case sets all four
                // tabs, so the previous highlight is cleared.
                tv_01.setTextColor(Color.parseColor("#666666"));
                tv_01.setBackgroundResource(R.drawable.shape_note_01);
                tv_02.setTextColor(Color.parseColor("#C65C4E"));
                tv_02.setBackgroundResource(R.drawable.ordinary_s);
                tv_03.setTextColor(Color.parseColor("#666666"));
                tv_03.setBackgroundResource(R.drawable.dedicated_n);
                tv_04.setTextColor(Color.parseColor("#666666"));
                tv_04.setBackgroundResource(R.drawable.electronic_n);
                ly_danwei.setVisibility(View.GONE);
                break;

            case 2://专票
                layout_phone_dz.setVisibility(View.GONE);
                statue = 2;
                note_layout.setVisibility(View.VISIBLE);
                ly_common_type.setVisibility(View.GONE);
                ly_piao_address.setVisibility(View.VISIBLE);
                zz_layout.setVisibility(View.VISIBLE);
                ly_danwei.setVisibility(View.VISIBLE);
                ly_dzfp_tips.setVisibility(View.VISIBLE);
                tv_05.setVisibility(View.GONE);
                tv_fp_tips.setText(R.string.fp_tips2);

                tv_01.setTextColor(Color.parseColor("#666666"));
                tv_01.setBackgroundResource(R.drawable.shape_note_01);
                tv_02.setTextColor(Color.parseColor("#666666"));
                tv_02.setBackgroundResource(R.drawable.ordinary_n);
                tv_03.setTextColor(Color.parseColor("#C65C4E"));
                tv_03.setBackgroundResource(R.drawable.dedicated_s);
                tv_04.setTextColor(Color.parseColor("#666666"));
                tv_04.setBackgroundResource(R.drawable.electronic_n);
                break;

            case 3://电子发票
                // Only mode 3 shows layout_phone_dz and the checkbox row. The recipient address
                // row is hidden because mode 3 never sends ticket fields.
                layout_phone_dz.setVisibility(View.VISIBLE);
                note_layout.setVisibility(View.VISIBLE);
                ly_common_type.setVisibility(View.VISIBLE);
                ly_piao_address.setVisibility(View.GONE);
                ly_danwei.setVisibility(View.GONE);
                zz_layout.setVisibility(View.GONE);
                ly_dzfp_tips.setVisibility(View.VISIBLE);
                tv_05.setVisibility(View.VISIBLE);
                tv_fp_tips.setText(R.string.fp_tips);
                tv_01.setTextColor(Color.parseColor("#666666"));
                tv_01.setBackgroundResource(R.drawable.shape_note_01);
                tv_02.setTextColor(Color.parseColor("#666666"));
                tv_02.setBackgroundResource(R.drawable.ordinary_n);
                tv_03.setTextColor(Color.parseColor("#666666"));
                tv_03.setBackgroundResource(R.drawable.dedicated_n);
                tv_04.setTextColor(getResources().getColor(R.color.c_95734b));
                tv_04.setBackgroundResource(R.drawable.fillet_radius_4_95734b_stroke);

                // common_type 0 hides ly_danwei and ticks im_ren. 1 shows it and ticks im_danwei.
                // This is the only visual effect of the ly_ren and ly_danwei2 clicks.
                if (common_type == 0) {
                    ly_danwei.setVisibility(View.GONE);
                    im_ren.setImageResource(R.mipmap.xcheckbox_selected2);
                    im_danwei.setImageResource(R.mipmap.xcheckbox_n2);
                } else {
                    ly_danwei.setVisibility(View.VISIBLE);
                    im_ren.setImageResource(R.mipmap.xcheckbox_n2);
                    im_danwei.setImageResource(R.mipmap.xcheckbox_selected2);
                }
                break;
        }
    }

    /**
     * Returns a "cpc_str" map holding a display name and statue as a string, then finishes with
     * RESULT_OK. Statue 2 and 3 both get note_type3, so a caller can only tell them apart through
     * "statue".
     */
    public void callBack() {
        HashMap<String, Object> cpc_str_one = new HashMap<>();
        if (statue == 0) {
            cpc_str_one.put("name", getResources().getString(R.string.note_fp));
        } else if (statue == 1) {
            cpc_str_one.put("name", getResources().getString(R.string.note_type2));
        } else {
            cpc_str_one.put("name", getResources().getString(R.string.note_type3));
        }
        cpc_str_one.put("statue", statue + "");
        Intent intent = new Intent();
        intent.putExtra("cpc_str", cpc_str_one);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * Request code of the address picker, matched in onActivityResult.
     */
    private final int GET_ADDRESS = 1111;
    //保存修改发票信息
    final int SAVE = 1000;
    /**
     * Stays empty for a new invoice. It holds the stored "id" when editing, and only a non-empty
     * value is sent as "invoiceinfoid".
     */
    private String invoiceinfoid = "";

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams processParams, TWException e) {
        dismissNewProjAlertDialog();
        // On error the screen stays open with the form unchanged, so the user can submit again.
        if (e != null) {
            showErrorToast(this.getApplicationContext(), e);
            return;
        }
        if (processParams.Flag == SAVE) {//保存发票信息
            TWDataInfo data = (TWDataInfo) processParams.Obj;
            // Only a reply whose "success" is "2" counts as saved and closes the screen. Any other
            // reply closes nothing and shows no message.
            if (data != null && data.getString("success").equals("2")) {
                if (add_note == 0) {
                    MyToastUtils.showToastView(R.string.note_info2, Gravity.CENTER);
                } else if (add_note == 1) {
                    MyToastUtils.showToastView(R.string.note_info3, Gravity.CENTER);
                }
                finish();
            }
        }

    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams processParams) {
        TWDataInfo data = new TWDataInfo();
        if (processParams.Flag == SAVE) {//保存发票信息
            try {
                data = (TWDataInfo) processParams.Obj;
                if (!invoiceinfoid.equals("")) {
                    data.put("invoiceinfoid", invoiceinfoid);
                }
                data.put("app_sid", TWService.getInstance().getConfig().PersonId);
                // The reply replaces the form map in params.Obj. That is why didProcessFinish
                // reads "success" from the same field.
                processParams.Obj = getService().getData("/m/member/invoice_info/save.jhtml", data);

            } catch (TWException e) {
                return e;
            }
        }
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GET_ADDRESS) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    //接收选择的收票地址
                    HashMap<String, Object> cpc_str_one = (HashMap<String, Object>) extras.getSerializable("cpc_str");
                    if (cpc_str_one != null) {
                        TWDataInfo info = new TWDataInfo();
                        info.putAll(cpc_str_one);
                        // The picker uses the keys consignee, phone, address and areaname, not the
                        // ticket_* keys of the incoming map. The same area prefix rule as in
                        // initData applies.
                        tv_get_piao_name.setText(info.getString("consignee"));
                        tv_get_piao_phone.setText(info.getString("phone"));
                        if (info.getString("address").contains(info.getString("areaname"))) {
                            tv_get_piao_address.setText(info.getString("address"));
                        } else {
                            tv_get_piao_address.setText(info.getString("areaname") + info.getString("address"));
                        }


                    }
                }
            }

        }

    }


    private final String mSavePath = "";
    private String file_name = "";
    private final String file_path = "";
    /**
     * Shared between handler2 and the download thread. The loop checks it after each written
     * chunk, and SATRT_LOAD resets it before a new download starts.
     */
    private boolean cancelUpdate = false;
    /**
     * Sent after every read. handler2 has no case for it, so it falls to default and does nothing.
     */
    final int DOWNLOAD = 1003;
    final int DOWNLOAD_FINISH = 1004;
    /**
     * The no-argument Handler is tied to the looper of the thread that builds the activity.
     * Messages from the download thread are therefore handled on the main thread, where the dialog
     * and toasts can be touched.
     */
    Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sets cancelUpdate, shows the folder in place of {0} in the fujianpath text, then
                // opens the joined path only if that file exists.
                case DOWNLOAD_FINISH:
                    cancelUpdate = true;
                    dismissNewProjAlertDialog();
                    MyToastUtils.showToast(StringUtils.getString(R.string.fujianpath).replace("{0}", file_path));
                    File apkFile = new File(file_path + file_name);
                    if (apkFile.exists()) {
                        openFile(apkFile, DebitNoteActivity.this);
                    }
                    break;
                case SATRT_LOAD:
                    // Reset before the thread starts, so a flag left true by an earlier finish
                    // does not end the new loop after its first chunk. The case falls into
                    // default, which only breaks.
                    cancelUpdate = false;
                    showNewProjAlertDialog();
                    MyToastUtils.showToast(R.string.download_ing);
                    downloadFile();
                default:
                    break;
            }
        }
    };

    private void downloadFile() {
        new downloadFileThread().start();
    }

    /**
     * Runs only when external storage is mounted, and otherwise exits silently. It reads the
     * stream in 1024-byte chunks into a file named file_name and creates the folder first when it
     * does not exist.
     */
    private class downloadFileThread extends Thread {
        @Override
        public void run() {
            try {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    String savePath = Environment.getExternalStorageDirectory()
                            + "/";
                    URL url = new URL("");
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    File file = new File(mSavePath);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = new File(mSavePath, file_name);
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    byte[] buf = new byte[1024];
                    while (true) {
                        int numread = is.read(buf);
                        handler2.sendEmptyMessage(DOWNLOAD);
                        // read returns -1 at end of stream, so numread <= 0 marks the end.
                        // DOWNLOAD_FINISH is posted before the streams are closed.
                        if (numread <= 0) {
                            // down success
                            handler2.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        fos.write(buf, 0, numread);
                        // The handler sets cancelUpdate, so it stops the loop after the current
                        // chunk has been written.
                        if (cancelUpdate) {
                            break;
                        }
                    }
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                MyToastUtils.showToast(e.toString());
            } catch (IOException e) {
                e.printStackTrace();
                MyToastUtils.showToast(e.toString());
            } catch (Exception e) {
                MyToastUtils.showToast(e.toString());
            }
        }
    }
}
