/*
 * Shows a shipment's tracking details for one order: header views are filled first from the launch
 * intent, then TWDataThread is handed this activity with flag INIT_DATA. doProcessing picks a
 * server endpoint by the intent's status and stores the reply in params.Obj, which
 * didProcessFinish reads to fill the carrier, number and phone labels. If the reply holds a "url",
 * a worker thread keeps calling getWL until the finishs flag is cleared, and getWL posts the raw
 * body to the handler, which parses it into a status line and list rows. Otherwise the rows come
 * straight from the reply's "details" list.
 */
package com.tw.lordevo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.LogisticAdapter;
import com.tw.lordevo.util.TWException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChecklogisticsActivity extends BaseActivity implements TWDataThread.IDataProcess {

    private RecyclerView listview;
    private TextView logistics_tv;
    private LinearLayout order_notorder;
    private TextView tv_number;
    private TextView tv1, tv2, tv3, tv4;
    private LogisticAdapter adapter;
    /**
     * Taken from the "sn" intent extra; doProcessing sends it as "sn", or as "wmall_product_id"
     * when status is 3.
     */
    private String sn;
    /**
     * -1 when the intent has no "status" extra; 2 and 3 choose other endpoints in doProcessing,
     * and 2 also reveals logistics_tv.
     */
    int status;
    private ImageView iv_store;
    private RelativeLayout llTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics_activity);
        // Order matters: initData writes into the views that initView looks up, so they would be
        // null if it ran first.
        initView();
        initListener();
        initData();

    }

    private void initView() {
        llTitle = findViewById(R.id.llTitle);
        // Not every layout may include llTitle, so the status-bar setup is skipped when it is
        // missing.
        if (llTitle != null) {
            MyImmersionBarUtil.initBar(this,llTitle,true);
        }
        iv_store = (ImageView) findViewById(R.id.iv_store);
        tv_number = (TextView) findViewById(R.id.tv_numbers);
        tv1 = (TextView) findViewById(R.id.tv_log01);
        tv2 = (TextView) findViewById(R.id.tv_log02);
        tv3 = (TextView) findViewById(R.id.tv_log03);
        tv4 = (TextView) findViewById(R.id.tv_log04);
        logistics_tv = (TextView) findViewById(R.id.logistics_tv);
        listview = (RecyclerView) findViewById(R.id.log_listview);
        // Without a layout manager the RecyclerView lays out no rows, even once the adapter has
        // data.
        listview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogisticAdapter(this);
        listview.setAdapter(adapter);

        order_notorder = (LinearLayout) findViewById(R.id.order_notorder);
    }

    private void initListener() {

        findViewById(R.id.logistics_back).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();

                    }
                }
        );

    }

    final int INIT_DATA = 1000;
    final int INIT_DATA2 = 1000;
    /**
     * Message codes the handler switches on: GET_POST carries a response body in obj, ERR_POST
     * carries nothing.
     */
    final int GET_POST = 2000;
    final int ERR_POST = 2002;

    private void initData() {
        sn = getIntent().getStringExtra("sn");
        status = getIntent().getIntExtra("status",-1);
        if(status == 2) {
            logistics_tv.setVisibility(View.VISIBLE);
        }
        String qty = getIntent().getStringExtra("item_size");
        String format = getResources().getString(R.string.total_text1);
        // Missing item_size falls back to "1", so "{1}" in total_text1 becomes "1";
        // didProcessFinish may replace this later with the server quantity.
        if (qty != null) {
            tv_number.setText(format.replace("{1}", qty));
        } else
            tv_number.setText(format.replace("{1}", "1"));

        String image = getIntent().getStringExtra("image");
        if (MyStringUtils.isNotEmpty(image)) {
            Glide.with(this).load(image).into(iv_store);
        }
        // The callbacks below run with params.Flag set to INIT_DATA; the progress dialog opened in
        // didProcessBegin is closed in didProcessFinish.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams params) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params,
                                 TWException err) {
        dismissNewProjAlertDialog();
        // On failure the header keeps the values taken from the intent and the list stays empty.
        if (err != null) {
            showErrorToast(this, err);
            return;
        }
        if (params.Flag == INIT_DATA) {
            final TWDataInfo info = (TWDataInfo) params.Obj;
            if (info != null) {
                String store_img = info.getString("product_img");
                if (MyStringUtils.isNotEmpty(store_img)) {
                    Glide.with(this).load(store_img).into(iv_store);
                }
                // A quantity of 0 or less leaves the count from the intent in place.
                int quantity = info.getInt("quantity");
                if (quantity > 0) {
                    String str_qty = getResources().getString(R.string.total_text1);
                    tv_number.setText(str_qty.replace("{1}", "" + quantity));
                }
                String wlcompany = getResources().getString(R.string.wlcompany_zt);
                tv2.setText(wlcompany.replace("{1}", info.getString("delivery_corp")));

                String sds_zt = getResources().getString(R.string.sds_zt);
                tv3.setText(sds_zt.replace("{1}",info.getString("tracking_no")));

                String sys_phone = getResources().getString(R.string.sys_phone);
                // Without a "telephone" key the placeholder is still filled, with an empty string,
                // so "{1}" never shows on screen.
                if(info.containsKey("telephone")) {
                    tv4.setText(sys_phone.replace("{1}",info.getString("telephone")));
                }else
                    tv4.setText(sys_phone.replace("{1}",""));

                // A second dialog is opened here; the handler dismisses it when getWL posts its
                // first message.
                if (info.containsKey("url")) {
                    showNewProjAlertDialog();
                    order_notorder.setVisibility(View.GONE);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Each pass makes one request; getWL clears finishs as soon as any
                            // response code arrives, so only an exception thrown before that point
                            // leads to another pass.
                            while (finishs) {
                                getWL(info.getString("url"));
                            }
                        }
                    }).start();
                } else {
                    order_notorder.setVisibility(View.GONE);
                    String str_wu = getResources().getString(R.string.null_wu);
                    // The "details" entry is cast straight to a list of TWDataInfo rows, with no
                    // server call needed for the tracking steps.
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) info.get("details");
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }

            } else {
                // A null reply with no error shows the order_notorder view in place of the
                // details.
                order_notorder.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        // Any other flag does no work and reports success with params.Obj left untouched.
        if (params.Flag == INIT_DATA) {
            try {
                TWDataInfo info = new TWDataInfo();
                // Every request carries the signed-in person's id from the service config as
                // app_sid.
                info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                // Status 2 asks the return endpoint, 3 sends sn as a product id to the wmall
                // endpoint, and any other value, including -1, uses get_info_new.
                if(status == 2) {// 退货
                    info.put("sn", sn);
                    params.Obj = getService().getData("m/member/shipping/return_info.jhtml" ,info);
                }else if (status == 3) {
                    info.put("wmall_product_id", sn);
                    params.Obj = getService().getData("m/wmall/shipping_info.jhtml" ,info);
                }else {
                    info.put("sn", sn);
                    params.Obj = getService().getData("/m/member/shipping/get_info_new.jhtml" ,info);
                }
            } catch (TWException err) {
                // The error is returned rather than thrown, and reaches didProcessFinish as err.
                return err;
            }
        }
        return null;
    }

    /**
     * Created during activity construction on the main thread, so it is bound to the main looper
     * and its messages run on the UI thread even when sent from getWL's worker thread.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Runs for both message codes, so the dialog from didProcessFinish always closes once
            // getWL reports back.
            dismissNewProjAlertDialog();
            switch (message.what) {
                case GET_POST:
                    String result2 = message.obj.toString();
                    try {
                        JSONObject jshome = new JSONObject(result2);
                        // States 0 to 7 map to statue_qs01 through statue_qs08, e.g. state 3 shows
                        // statue_qs04; any other value leaves tv1 unchanged.
                        int state = jshome.getInt("state");
                        String str_zt = getResources().getString(R.string.order_zt);
                        switch (state) {
                            case 0:
                                tv1.setText(str_zt.replace("{1}",getResources().getString(R.string.statue_qs01)));
                                break;
                            case 1:
                                tv1.setText(str_zt.replace("{1}",getResources().getString(R.string.statue_qs02)));
                                break;
                            case 2:
                                tv1.setText(str_zt.replace("{1}",getResources().getString(R.string.statue_qs03)));
                                break;
                            case 3:
                                tv1.setText(str_zt.replace("{1}",getResources().getString(R.string.statue_qs04)));
                                break;
                            case 4:
                                tv1.setText(str_zt.replace("{1}",getResources().getString(R.string.statue_qs05)));
                                break;
                            case 5:
                                tv1.setText(str_zt.replace("{1}",getResources().getString(R.string.statue_qs06)));
                                break;
                            case 6:
                                tv1.setText(str_zt.replace("{1}",getResources().getString(R.string.statue_qs07)));
                                break;
                            case 7:
                                tv1.setText(str_zt.replace("{1}",getResources().getString(R.string.statue_qs08)));
                                break;
                            default:
                                break;

                        }
                        // Each entry must hold string fields "context" and "time"; a missing key
                        // throws, jumps to the catch, shows err_wl and leaves the old list in
                        // place.
                        JSONArray data = jshome.getJSONArray("data");
                        ArrayList<TWDataInfo> list = new ArrayList<TWDataInfo>();

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject js1 = data.getJSONObject(i);
                            TWDataInfo twDataInfo = new TWDataInfo();
                            twDataInfo.put("context", js1.getString("context"));
                            twDataInfo.put("time", js1.getString("time"));
                            list.add(twDataInfo);
                        }
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                        MyToastUtils.showToast(R.string.err_wl);
                    }
                    break;
                case ERR_POST:
                    // 查询物流错误
                    MyToastUtils.showToast(R.string.err_wl);
                    break;
            }
            // Returning false lets the Handler run its own handleMessage as well, which this plain
            // Handler leaves empty.
            return false;
        }
    });

    /**
     * Loop flag for the polling thread in didProcessFinish; only getWL clears it.
     */
    boolean finishs = true;

    public String inputStreamString(InputStream inputStream)
            throws IOException {
        final int BUFFER_SIZE = 4096;
        // decode only once all bytes are read so multi-byte characters are not split
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[BUFFER_SIZE];
        // Reads in 4096-byte chunks until read returns -1 at end of stream.
        for (int n; (n = inputStream.read(b)) != -1; ) {
            out.write(b, 0, n);
        }
        // Decoded with the platform default charset.
        return out.toString();
    }

    void getWL(String url_str) {
        // 以post形式请求物流
        HttpURLConnection connn = null;
        try {

            URL url = new URL(url_str);
            connn = (HttpURLConnection) url.openConnection();
            connn.setRequestMethod("POST");
            // 设置通用的请求属性
            connn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            connn.setDoInput(true);
            connn.setUseCaches(false);
            connn.setDoOutput(true);

            // getResponseCode below blocks until the server answers, so this worker thread is held
            // for the whole round trip.
            connn.connect();
            // 得到响应码
            int responseCode = connn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Cleared before the body is read, so a read failure still ends the loop and the
                // catch then reports ERR_POST.
                finishs = false;
                String result = inputStreamString(connn.getInputStream());
                Message message = Message.obtain();
                message.what = GET_POST;
                message.obj = result;
                handler.sendMessage(message);

            } else {
                // Any non-200 code ends polling at once and shows err_wl, with no retry.
                finishs = false;
                Message message = Message.obtain();
                message.what = ERR_POST;
                handler.sendMessage(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Errors are reported only after a response code has been seen; earlier failures stay
            // silent and the loop tries again.
            if (!finishs) {
                handler.sendEmptyMessage(ERR_POST);
            }
        }finally {
            // Disconnect runs on every attempt, whether the request succeeded, failed or threw.
            if (connn != null) {
                connn.disconnect();
            }
        }

    }

}
