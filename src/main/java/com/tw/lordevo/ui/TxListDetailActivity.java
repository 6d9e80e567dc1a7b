/*
 * Shows the detail of one cash apply record. open starts the screen with the record id in its
 * bundle, and initData reads that id back from the intent and runs an INIT_DATA process through
 * TWDataThread. doProcessing asks the server for the record using the id and app_sid.
 * didProcessFinish fills in the amount, the dates and a three-step status track from the reply.
 * setStatus maps the numeric status onto the labels, icons and connector colours of that track.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWException;
import com.vondear.rxtool.RxActivityTool;

/**
 * 提现详情
 */
public class TxListDetailActivity extends BaseActivity implements TWDataThread.IDataProcess {
    private ImageView tx_list_detail_iv1;//状态图标1
    private ImageView tx_list_detail_iv2;//状态图标2
    private ImageView tx_list_detail_iv3;//状态图标3
    private View tx_list_detail_line1;//状态连线1
    private View tx_list_detail_line2;//状态连线2
    private TextView tx_list_detail_tv1;//交易状态1
    private TextView tx_list_detail_tv2;//交易状态2
    private TextView tx_list_detail_tv3;//交易状态3
    private TextView tx_list_detail_star_time;//交易开始时间
    private TextView tx_list_detail_end_time;//交易结束时间
    private TextView tx_list_detail_end_timet;//交易结束时间t
    private TextView tx_list_detail_money;//交易额
    /**
     * Process flag for loading the record. Only INIT_DATA has a case in doProcessing and
     * didProcessFinish.
     */
    private final int INIT_DATA = 1000;
    private final int LOAD = 1001;
    /**
     * Set in onCreate before the first process runs, and used as the Glide context in setStatus
     * branches 2 to 5.
     */
    private Context mContext;
    /**
     * Read from the intent extra in initData and sent as a request parameter in doProcessing.
     */
    private String cash_apply_id;

    /**
     * Packs the id under the key cash_apply_id, which initData reads back, so both places must
     * change together if the key changes.
     */
    public static void open(Context context, String cash_apply_id) {
        Bundle bundle = new Bundle();
        bundle.putString("cash_apply_id", cash_apply_id);
        RxActivityTool.skipActivity(context, TxListDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx_list_detail);
        mContext = this;
        initView();
        initListener();
        initData();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams block) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams block, TWException exp) {
        dismissNewProjAlertDialog();
        // On failure only the error toast is shown, and every view keeps its layout default.
        if (exp != null) {
            showErrorToast(this, exp);
            return;
        }
        switch (block.Flag) {
            case INIT_DATA: {
                TWDataInfo info = (TWDataInfo) block.Obj;
                if (info != null) {
                    // The amount string is shown as received with the 元 suffix appended, with no
                    // number formatting.
                    tx_list_detail_money.setText(info.getString("amount") + "元");
                    tx_list_detail_star_time.setText(info.getString("createdate"));
                    // When payment_date is present, it fills the end time and the alternate
                    // end-time view is hidden. Otherwise the alternate view is shown and the end
                    // time text is left untouched.
                    if (info.containsKey("payment_date")) {
                        tx_list_detail_end_time.setText(info.getString("payment_date"));
                        tx_list_detail_end_timet.setVisibility(View.GONE);
                    } else {
                        tx_list_detail_end_timet.setVisibility(View.VISIBLE);
                    }
                    // The numeric status drives the step track through setStatus.
                    setStatus(info.getInt("status"));
                }
                break;
            }
            default:
                break;

        }
    }


    @Override
    public TWException doProcessing(TWDataThread.ProcessParams block) {
        switch (block.Flag) {
            case INIT_DATA: {
                try {
                    TWDataInfo params = new TWDataInfo();
                    params.put("cash_apply_id", cash_apply_id);
                    params.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    block.Obj = getService().getData("m/member/cash_apply/get_info.jhtml", params);
                } catch (TWException exp) {
                    return exp;
                }
                break;
            }
            default:
                break;

        }
        return null;
    }

    /**
     * Each branch sets the three step labels, the second and third step icons and the two
     * connector colours, but the first icon is never changed. A status outside 0 to 5 matches no
     * case, so the layout defaults stay.
     */
    private void setStatus(int  status){
        switch (status){
            // Statuses 0 and 1 share one layout: the second step icon is active, the third is
            // grey, and only the first connector is coloured.
            case 0:
            case 1:
                tx_list_detail_tv1.setText(getResources().getString(R.string.apply_money6));
                tx_list_detail_tv2.setText(getResources().getString(R.string.apply_money7));
                tx_list_detail_tv3.setText(getResources().getString(R.string.apply_money8));
                Glide.with(getApplicationContext()).load(R.drawable.icon_yishenhe).into(tx_list_detail_iv2);
                Glide.with(getApplicationContext()).load(R.drawable.icon_dakuan_gray).into(tx_list_detail_iv3);
                tx_list_detail_line1.setBackgroundColor(getResources().getColor(R.color.tx_list_detail_color1));
                tx_list_detail_line2.setBackgroundColor(getResources().getColor(R.color.gray));
                break;
            // Like status 5, except that the third step keeps the grey icon and uses the
            // apply_money11 label; both connectors are coloured.
            case 2:
                tx_list_detail_tv1.setText(getResources().getString(R.string.apply_money6));
                tx_list_detail_tv2.setText(getResources().getString(R.string.sta3));
                tx_list_detail_tv3.setText(getResources().getString(R.string.apply_money11));
                Glide.with(mContext).load(R.drawable.icon_yishenhe).into(tx_list_detail_iv2);
                Glide.with(mContext).load(R.drawable.icon_dakuan_gray).into(tx_list_detail_iv3);
                tx_list_detail_line1.setBackgroundColor(getResources().getColor(R.color.tx_list_detail_color1));
                tx_list_detail_line2.setBackgroundColor(getResources().getColor(R.color.tx_list_detail_color1));
                break;
            // Same icons and connectors as statuses 0 and 1. Only the second label differs, using
            // sta4 instead of apply_money7.
            case 3:
                tx_list_detail_tv1.setText(getResources().getString(R.string.apply_money6));
                tx_list_detail_tv2.setText(getResources().getString(R.string.sta4));
                tx_list_detail_tv3.setText(getResources().getString(R.string.apply_money8));
                Glide.with(mContext).load(R.drawable.icon_yishenhe).into(tx_list_detail_iv2);
                Glide.with(mContext).load(R.drawable.icon_dakuan_gray).into(tx_list_detail_iv3);
                tx_list_detail_line1.setBackgroundColor(getResources().getColor(R.color.tx_list_detail_color1));
                tx_list_detail_line2.setBackgroundColor(getResources().getColor(R.color.gray));
                break;
            // The only case that greys the second step icon and both connectors, and it labels the
            // first step with sta5.
            case 4:
                tx_list_detail_tv1.setText(getResources().getString(R.string.sta5));
                tx_list_detail_tv2.setText(getResources().getString(R.string.apply_money13));
                tx_list_detail_tv3.setText(getResources().getString(R.string.apply_money8));
                Glide.with(mContext).load(R.drawable.icon_shenhe_gray).into(tx_list_detail_iv2);
                Glide.with(mContext).load(R.drawable.icon_dakuan_gray).into(tx_list_detail_iv3);
                tx_list_detail_line1.setBackgroundColor(getResources().getColor(R.color.gray));
                tx_list_detail_line2.setBackgroundColor(getResources().getColor(R.color.gray));
                break;
            // The only case that sets the third step's active icon, with both connectors coloured.
            case 5:
                tx_list_detail_tv1.setText(getResources().getString(R.string.apply_money6));
                tx_list_detail_tv2.setText(getResources().getString(R.string.sta3));
                tx_list_detail_tv3.setText(getResources().getString(R.string.apply_money12));
                Glide.with(mContext).load(R.drawable.icon_yishenhe).into(tx_list_detail_iv2);
                Glide.with(mContext).load(R.drawable.icon_yidakuan).into(tx_list_detail_iv3);
                tx_list_detail_line1.setBackgroundColor(getResources().getColor(R.color.tx_list_detail_color1));
                tx_list_detail_line2.setBackgroundColor(getResources().getColor(R.color.tx_list_detail_color1));
                break;
        }

    }
    /**
     * Reads the id before starting the process, because doProcessing sends cash_apply_id and would
     * otherwise send null.
     */
    private void initData() {
        //获取intent传递的数据
        cash_apply_id = getIntent().getStringExtra("cash_apply_id");
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private void initListener() {
        // The back button closes the screen; it is the only listener set here.
        findViewById(R.id.tx_list_detail_back).setOnClickListener(v -> finish());
    }

    /**
     * Binds every view that didProcessFinish and setStatus write to, so it must run before
     * initData in onCreate.
     */
    private void initView() {
        setStatusBar(findViewById(R.id.tx_list_status_bar_view));
        tx_list_detail_iv1 = (ImageView) findViewById(R.id.tx_list_detail_iv1);
        tx_list_detail_iv2 = (ImageView) findViewById(R.id.tx_list_detail_iv2);
        tx_list_detail_iv3 = (ImageView) findViewById(R.id.tx_list_detail_iv3);
        tx_list_detail_line1 = (View) findViewById(R.id.tx_list_detail_line1);
        tx_list_detail_line2 = (View) findViewById(R.id.tx_list_detail_line2);
        tx_list_detail_tv1 = (TextView) findViewById(R.id.tx_list_detail_tv1);
        tx_list_detail_tv2 = (TextView) findViewById(R.id.tx_list_detail_tv2);
        tx_list_detail_tv3 = (TextView) findViewById(R.id.tx_list_detail_tv3);
        tx_list_detail_star_time = (TextView) findViewById(R.id.tx_list_detail_star_time);
        tx_list_detail_end_time = (TextView) findViewById(R.id.tx_list_detail_end_time);
        tx_list_detail_end_timet = (TextView) findViewById(R.id.tx_list_detail_end_timet);
        tx_list_detail_money = (TextView) findViewById(R.id.tx_list_detail_money);

    }

}
