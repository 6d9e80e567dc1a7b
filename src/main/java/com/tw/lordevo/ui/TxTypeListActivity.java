/*
 * Lists the user's bank cards page by page, lets the user mark one as the default, and returns a
 * tapped card to the screen that opened it. Every server call goes through TWDataThread with one
 * of three flags. doProcessing builds the request and stores the reply in process.Obj, and
 * didProcessFinish reads that same object to update the adapter. The adapter reports taps back
 * through the handler, which either starts a default-card request or finishes with the chosen
 * item. manager_num is set from whether the first page was empty, and it decides what the top
 * action button opens.
 */
package com.tw.lordevo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.TxTypeListAdapter2;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;

public class TxTypeListActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {
    /**
     * These are the request flags passed to TWDataThread and switched on in doProcessing and
     * didProcessFinish. ADD_DATA is used only as the request code for the add and manage screens.
     */
    final int INIT_DATA = 1001;
    final int LOAD_DATA = 1002;
    final int ADD_DATA = 1003;
    final int SELETE_DATA = 1005;
    private TxTypeListAdapter2 adapter;
    String flag;
    private RecyclerView tx_type_list_rv;
    private SmartRefreshLayout tx_type_list_smart;
    private ConstraintLayout bank_card_list_no_data_cl;
    private TextView tx_type_list_add;
    private LinearLayout bank_card_list_no_data_ll;
    /**
     * This is 0 when the last first-page load returned no cards and 1 when it returned some. It
     * stays 0 until a load completes, so an early tap on the top button opens the add screen.
     */
    private int manager_num;

    /**
     * Receives messages from the adapter, which gets this handler through setNewData, and msg.what
     * is the id of the tapped view. Returning false leaves the message unconsumed.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.bank_card_selete_iv:
                    // For a default-card tap the adapter puts the type in arg1, the default flag
                    // in arg2 and the card number in obj. They are packed into the request body,
                    // and doProcessing completes it.
                    TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(SELETE_DATA);
                    TWDataInfo info = new TWDataInfo();
                    info.put("type", msg.arg1);
                    info.put("default_card", msg.arg2);
                    info.put("bank_cardno", msg.obj.toString());
                    params.Obj = info;
                    TWDataThread.defaultDataThread().runProcess(TxTypeListActivity.this, params);
                    break;
                case R.id.tx_type_list_adapter_cl:
                    // For a row tap, arg1 is the adapter position, and the item at that position
                    // is handed back to the caller.
                    TWDataInfo item = adapter.getItem(msg.arg1);
                    callBack(item);
            }
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.txtype_list_view);
        // Views must be bound before initdata starts the first load, because doProcessing reads
        // the adapter's page numbers and didProcessFinish writes to these views.
        initview();
        initdata();
        initlisent();
    }

    private void initview() {
        setStatusBar(findViewById(R.id.tx_type_list_status_bar_view));
        tx_type_list_add = findViewById(R.id.tx_type_list_add);
        bank_card_list_no_data_cl = findViewById(R.id.bank_card_list_no_data_cl);
        bank_card_list_no_data_ll = findViewById(R.id.bank_card_list_no_data_ll);
        tx_type_list_smart = findViewById(R.id.tx_type_list_smart);
        tx_type_list_rv = findViewById(R.id.tx_type_list_rv);
        tx_type_list_rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TxTypeListAdapter2(this);
        tx_type_list_rv.setAdapter(adapter);
    }

    private void initdata() {
        flag = getIntent().getStringExtra("flag");
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private void initlisent() {
        findViewById(R.id.tx_type_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.bank_card_list_add_bank_card).setOnClickListener(this);

        tx_type_list_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull indicator closes at once, and progress during the reload is shown by
                // the dialog opened in didProcessBegin.
                tx_type_list_smart.finishRefresh();
                TWDataThread.defaultDataThread().runProcess(TxTypeListActivity.this, INIT_DATA);
            }
        });
        tx_type_list_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer likewise closes immediately, and the next page is requested with
                // adapter.getNextPage().
                tx_type_list_smart.finishLoadMore();
                TWDataThread.defaultDataThread().runProcess(TxTypeListActivity.this, LOAD_DATA);
            }
        });
        findViewById(R.id.tx_type_list_add).setOnClickListener(this);
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams process) {
        // One dialog opens per request. didProcessFinish dismisses it before looking at the
        // result, so it closes on errors too.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams process, TWException error) {
        dismissNewProjAlertDialog();
        // On an error the list and the empty-state views keep whatever they showed before.
        if (error != null) {
            showErrorToast(this, error);
            return;
        }
        switch (process.Flag) {
            case INIT_DATA:
                TWDataInfo info = (TWDataInfo) process.Obj;
                // A null reply leaves the screen as it was.
                if (info != null) {
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) info.get("datas");
                    if (list != null && list.size() > 0) {
                        bank_card_list_no_data_cl.setVisibility(View.GONE);
                        tx_type_list_add.setText(getResources().getString(R.string.my_bank_card1));
                        this.manager_num = 1;
                        adapter.setNewData(list, handler);
                    } else {
                        bank_card_list_no_data_cl.setVisibility(View.VISIBLE);
                        tx_type_list_add.setText(getResources().getString(R.string.add));
                        this.manager_num = 0;
                        bank_card_list_no_data_ll.setOnClickListener(this);
                        adapter.setNewData(new ArrayList<TWDataInfo>(), handler);
                    }
                }
                break;
            case LOAD_DATA:
                info = (TWDataInfo) process.Obj;
                if (info != null) {
                    // Appends the next page under the "datas" key; a null list adds nothing.
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) info.get("datas");
                    if (list != null) {
                        adapter.addData(list);
                    }
                }
                break;
            case SELETE_DATA:
                info = (TWDataInfo) process.Obj;
                // The list reloads from the first page only when the reply's success value equals
                // 2. Any other value leaves the rows unchanged.
                if (info != null && info.getInt("success") == 2) {
                    TWDataThread.defaultDataThread().runProcess(TxTypeListActivity.this, INIT_DATA);
                }
                break;
        }
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams process) {
        switch (process.Flag) {
            case INIT_DATA:
                try {
                    TWDataInfo info = new TWDataInfo();
                    info.put("flag", 1);
                    // The first and next pages differ only in pagenumber. Both ask for 10 rows
                    // with flag 1 and the signed-in person's id.
                    info.put("pagenumber", adapter.getFirstPage());
                    info.put("pagesize", 10);
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    process.Obj = getService().getData("/m/member/bankCard/list.jhtml", info);
                } catch (TWException e) {
                    return e;
                }
                break;
            case LOAD_DATA:
                try {
                    TWDataInfo info = new TWDataInfo();
                    info.put("flag", 1);
                    info.put("pagenumber", adapter.getNextPage());
                    info.put("pagesize", 10);
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    process.Obj = getService().getData("/m/member/bankCard/list.jhtml", info);
                } catch (TWException e) {
                    return e;
                }
                break;
            case SELETE_DATA:
                try {
                    // Reuses the TWDataInfo built in the handler and adds the session id before
                    // sending it. The reply then replaces process.Obj.
                    TWDataInfo info = (TWDataInfo) process.Obj;
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    process.Obj = getService().getData("m/member/bankCard/defaultClick.jhtml", info);
                } catch (TWException e) {
                    return e;
                }
                break;
        }

        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the add or manage screens reloads the first page, whatever the request
        // or result code.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The toolbar add button and the empty-state panel both open the add screen.
            case R.id.bank_card_list_add_bank_card:
            case R.id.bank_card_list_no_data_ll:
                Intent intent = new Intent(this, AddPayTypeActivity.class);
                startActivityForResult(intent, ADD_DATA);
                break;
            case R.id.tx_type_list_add:
                if (manager_num == 0) {
                    intent = new Intent(this, AddPayTypeActivity.class);
                    startActivityForResult(intent, ADD_DATA);
                } else if (manager_num == 1) {
                    intent = new Intent(this, BankCardManagerActivity.class);
                    startActivityForResult(intent, ADD_DATA);
                }
                break;
        }
    }

    /**
     * Returns the chosen card to the caller under the "cpc_str" extra with RESULT_OK, then closes
     * this screen.
     */
    public void callBack(TWDataInfo info) {
        Intent intent = new Intent();
        intent.putExtra("cpc_str", info);
        setResult(RESULT_OK, intent);
        finish();
    }
}
