/*
 * Lists the user's saved addresses and lets them add, edit, delete, pick or mark one as default.
 * onResume starts an INIT_DATA run on TWDataThread, and doProcessing fetches the list from the
 * service into params.Obj. didProcessFinish then loads it into the adapter or shows the empty
 * layout. The adapter posts row taps to mHandler, with a view id in msg.what and the row index in
 * arg1. Deletes (ORDER_DE) and default toggles (ORDER_SAVE) go through the same thread, and each
 * reloads the list when it finishes.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhouwei.library.CustomPopWindow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWDict;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.module.service.type.model.ServiceObject;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.MyDeliverRvAdapter;
import com.tw.lordevo.util.TWException;

import java.util.HashMap;
import java.util.List;

public class MyDeliverListActivity extends BaseActivity implements TWDataThread.IDataProcess {

    private Context mContext;

    private RelativeLayout btn_add;

    private RecyclerView my_delivery_rv;

    private MyDeliverRvAdapter adapter;

    private TWBiz biz;

    private List<TWDataInfo> datas;

    private Intent intent;

    /**
     * Copied from the latest list response and written into a row before it is sent to the edit
     * form.
     */
    private int is_towns;

    /**
     * Row id chosen in the delete popup; the ORDER_DE branch of doProcessing reads it because
     * runProcess is given only the flag.
     */
    private String id = "";

    private CustomPopWindow cancelPop;

    private View cancelPopView;

    private TextView tv_submit;

    private LinearLayout wai_ly;

    /**
     * Flags passed to runProcess; doProcessing and didProcessFinish switch on them through
     * params.Flag.
     */
    private final int INIT_DATA = 3001;

    private final int ORDER_DE = 1105;

    private final int ORDER_SAVE = 1106;

    /**
     * Taken from the launching intent; a value of 1 lets a row tap return the address to the
     * caller.
     */
    private int checkorder;

    /**
     * "1" unless the launching intent carries a non-empty "type". It is sent as "type" in the list
     * query and the add form, and "2" makes a row tap return a ServiceObject.
     */
    private String addressType = "1";
    private TextView tvTitle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_delivery_list);
        this.mContext = this;
        initView();
        initListener();
        // initData must follow initView because it writes into tvTitle, tv_submit and wai_ly. The
        // list itself is loaded in onResume, not here.
        initData();
    }

    void initView() {
        setStatusBar(findViewById(R.id.my_delivery_status_bar_view));
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tvTitle = findViewById(R.id.tvTitle);
        wai_ly = (LinearLayout) findViewById(R.id.wai_ly);
        btn_add = (RelativeLayout) findViewById(R.id.btn_add);
        my_delivery_rv = (RecyclerView) findViewById(R.id.my_delivery_rv);
        my_delivery_rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyDeliverRvAdapter(mContext, mHandler);
        my_delivery_rv.setAdapter(adapter);
    }


    void initListener() {
        findViewById(R.id.my_delivery_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the empty form with request code 1; the list refreshes afterwards because onResume
        // reloads it.
        btn_add.setOnClickListener(v -> {
            intent = new Intent(this, MyDeliveryAddress.class);
            TWDataInfo info = new TWDataInfo();
            info.put("click_state", 1);
            info.put("add_address", 1);
            info.put("type", addressType);
            intent.putExtra("cpc_str", info);
            startActivityForResult(intent, 1);
        });
    }

    void initData() {
        checkorder = getIntent().getIntExtra("checkorder", 0);
        String types = getIntent().getStringExtra("type");
        // A non-empty type switches the title, the button label and the empty-state text to
        // service-address wording.
        if (!TextUtils.isEmpty(types)) {
            addressType = types;
            tvTitle.setText("服务地址");
            tv_submit.setText("新增服务地址");
            TextView tvFp = wai_ly.findViewById(R.id.tv_fp);
            tvFp.setText("您当前还没有服务地址哦~");
        }
    }

    /**
     * Returns false from every case, so the message is never marked as consumed by this callback.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case R.id.my_delivery_adapter_edit:
                    if (null != datas) {
                        TWDataInfo info = datas.get(msg.arg1);
                        // datas.get returns the list element itself, so these puts also change the
                        // row held in datas.
                        info.put("is_towns", is_towns);
                        info.put("click_state", 1);
                        intent = new Intent(MyDeliverListActivity.this, MyDeliveryAddress.class);
                        intent.putExtra("cpc_str", info);
                        startActivityForResult(intent, 1);
                    }
                    break;
                case R.id.my_delivery_adapter_del:
                    if (null != datas) {
                        TWDataInfo info = datas.get(msg.arg1);
                        showCancelPop(info);
                    }
                    break;
                case R.id.my_delivery_adapter_ll:
            // A row tap selects the address only when checkorder is 1 or addressType is "2";
            // otherwise it is ignored.
            if (checkorder != 1 && !"2".equals(addressType)) {
                        break;
                    }


                    intent = new Intent();
                    TWDataInfo info = datas.get(msg.arg1);
                    // Only rows whose "support" is 1 can be returned; any other value shows a
                    // toast and the screen stays open.
                    if (info.getInt("support") == 1) {
                        // Type "1" returns just the row id under "cpc_str", and type "2" returns a
                        // serialized ServiceObject. Any other type, for example "3", finishes with
                        // RESULT_OK and an intent that has no extras.
                        if (addressType.equals("1")) {
                            intent.putExtra("cpc_str", info.getString("id"));
                        } else if (addressType.equals("2")) {
                            Bundle bundle = new Bundle();
                            ServiceObject serviceObject = new ServiceObject();
                            serviceObject.setCity(info.getString("city"));
                            serviceObject.setCounty(info.getString("district"));
                            serviceObject.setProvince(info.getString("province"));
                            serviceObject.setObjectArea(info.getString("areaname"));
                            serviceObject.setObjectAddress(info.getString("address"));
                            serviceObject.setPhone(info.getString("phone"));
                            // Joins name and phone with one space, e.g. consignee "A" and phone
                            // "555" give "A 555".
                            serviceObject.setObjectNameAndTel(info.getString("consignee") + " " + info.getString("phone"));
                            serviceObject.setName(info.getString("consignee"));
                            serviceObject.setAreaid(info.getString("areaid"));
                            bundle.putSerializable("cpc_str", serviceObject);
                            intent.putExtras(bundle);
                        }

                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        MyToastUtils.showToast("当前地址无货，可以切换其他地址尝试购买");
                    }
                    break;
                case R.id.my_delivery_adapter_choose_ll:

                    // Sends the tapped row to ORDER_SAVE, whose doProcessing branch flips its
                    // "isdefault" flag.
                    if (null != datas) {
                        TWDataInfo info1 = datas.get(msg.arg1);
                        TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(ORDER_SAVE);
                        params.Obj = info1;
                        TWDataThread.defaultDataThread().runProcess(MyDeliverListActivity.this, params);
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams params) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException errors) {
        // The progress dialog shown in didProcessBegin is dismissed only for INIT_DATA. Delete and
        // save always trigger an INIT_DATA reload, and that reload dismisses it when it finishes.
        int flag = params.Flag;
        if (flag == INIT_DATA) {
            dismissNewProjAlertDialog();
        }
        // The error toast comes first, and the switch below still runs for the same flag.
        if (null != errors) {
            showErrorToast(this, errors);
        }
        switch (flag) {
            case INIT_DATA:

                TWDataInfo res = (TWDataInfo) params.Obj;
                // A null response or a missing "datas" list shows the empty layout. An empty but
                // non-null list still shows the RecyclerView.
                if (res != null) {
                    is_towns = res.getInt("is_towns");
                    datas = (List<TWDataInfo>) res.get("datas");
                    if (datas != null) {
                        adapter.setNewData(datas);
                        wai_ly.setVisibility(View.GONE);
                        my_delivery_rv.setVisibility(View.VISIBLE);
                    } else {
                        wai_ly.setVisibility(View.VISIBLE);
                        my_delivery_rv.setVisibility(View.GONE);
                    }
                } else {
                    wai_ly.setVisibility(View.VISIBLE);
                    my_delivery_rv.setVisibility(View.GONE);
                }
                break;
            case ORDER_DE:
                // The success toast appears only when there is no error, but the list is reloaded
                // in both cases.
                if (null == errors) {
                    MyToastUtils.showToastView(R.string.deliv_del_info, Gravity.CENTER);
                }
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                break;
            case ORDER_SAVE:
                if (null == errors) {
                    MyToastUtils.showToastView(R.string.deliv_scuess, Gravity.CENTER);
                }
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                break;
        }
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        switch (params.Flag) {
            case INIT_DATA:
                try {
                    biz = TWDict.getDeliverList();
                    TWDataInfo info = new TWDataInfo();
                    info.put("type", addressType);
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData(biz.Method, info);

                } catch (TWException error) {
                    return error;
                }
                break;
            case ORDER_DE:
                try {
                    biz = TWDict.delArea();
                    TWDataInfo info = new TWDataInfo();
                    info.put("id", id);
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData(biz.Method, info);

                } catch (TWException error) {
                    return error;
                }
                break;
            case ORDER_SAVE:
                try {
                    biz = TWDict.saveArea();
                    TWDataInfo info = (TWDataInfo) params.Obj;
                    // Flips the flag: "true" becomes "false", and any other value or a missing key
                    // becomes "true". Because info is the row from datas, the row is changed in
                    // place.
                    if (info.containsKey("isdefault") && info.getString("isdefault").equals("true")) {
                        info.put("isdefault", "false");
                    } else {
                        info.put("isdefault", "true");
                    }
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData(biz.Obj, info);

                } catch (TWException error) {
                    return error;
                }
                break;
        }

        return null;
    }

    /**
     * Copies the row's entries into a HashMap so they can travel as a Serializable extra, then
     * returns RESULT_OK and closes.
     */
    public void callBack(TWDataInfo data) {
        HashMap<String, Object> cpc_map = new HashMap<>();
        cpc_map.putAll(data);
        Intent intent = new Intent();
        intent.putExtra("cpc_str", cpc_map);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return to this screen, e.g. after the add or edit form
        // closes.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    /**
     * The popup view is inflated only once, but both listeners are set again on each call so that
     * confirm acts on the row passed in this time.
     */
    private void showCancelPop(TWDataInfo info) {
        if (null == cancelPopView) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cancelPopView = mLayoutInflater.inflate(R.layout.delete_deliver_dialog, null);
        }
        cancelPopView.findViewById(R.id.delete_deliver_dialog_cancel).setOnClickListener(v -> {
            cancelPop.dissmiss();
        });
        cancelPopView.findViewById(R.id.delete_deliver_dialog_sure).setOnClickListener(v -> {
            // The id is kept in a field because doProcessing's ORDER_DE branch reads it from
            // there.
            id = info.getString("id");
            TWDataThread.defaultDataThread().runProcess(this, ORDER_DE);
            cancelPop.dissmiss();
        });
        // The window is built once around the cached view and sized to fill the screen, then
        // reused on later calls.
        if (null == cancelPop) {
            cancelPop = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//显示大小
                    .setView(cancelPopView)//显示的布局，还可以通过设置一个View
                    .create();
        }
        // Anchored to the window's decor view with zero offsets.
        cancelPop.showAsDropDown(getWindow().getDecorView(), 0, 0);
    }
}
