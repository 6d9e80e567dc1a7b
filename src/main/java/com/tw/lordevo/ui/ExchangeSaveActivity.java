/*
 * Lists the user's exchange records under two tabs, 待发货 (type 2) and 已发货 (type 1), with a paged
 * list below them. Both adapters get the shared handler: a message whose what is esa_ll sets
 * is_exchange from arg1 and loads again, and one whose what is exchange_save_tv2 shows a text
 * dialog. INIT_DATA asks for the adapter's first page and LOAD_DATA for its next page, each ten
 * records with the current is_exchange. didProcessBegin shows a progress dialog and
 * didProcessFinish hides it, stops the refresh and load-more spinners, and then replaces or
 * appends the rows.
 */
package com.tw.lordevo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.event.MainMoveEvent;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.ExchangeSaveAdapter;
import com.tw.lordevo.ui.adapter.ExchangeSaveContentAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExchangeSaveActivity extends BaseActivity implements TWDataThread.IDataProcess{
    private RecyclerView exchange_category_rv;
    private RecyclerView exchange_rv;
    private SmartRefreshLayout exchange_smart;

    private LinearLayout emptyView;

    /**
     * Replaces the list with the first page; used on create, on pull-to-refresh and on a tab
     * change.
     */
    private final int INIT_DATA = 1001;
    /**
     * Appends the next page when the list is pulled up.
     */
    private final int LOAD_DATA = 1002;
    private ExchangeSaveAdapter exchangeSaveAdapter;
    private ExchangeSaveContentAdapter adapter;
    /**
     * Starts at 2 to match the 待发货 tab, which initView builds as the checked one; every request
     * sends it.
     */
    private int is_exchange = 2;
    private Intent intent;
    private AlertDialog.Builder mBuider;
    /**
     * Kept so the dialog's confirm button can dismiss it; each showDialog call replaces it.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_save);
        // Set before any handler message can reach showDialog, which reads mContext.
        mContext = this;
        initView();
        initListener();
        initData();
    }

    private Context mContext;

    /**
     * Messages use view ids as their what value; returning false lets the Handler's own
     * handleMessage run as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case R.id.exchange_save_tv2:{
                    // msg.obj must be non-null, or toString throws.
                    showDialog(msg.obj.toString());
                    break;
                }
                case R.id.esa_ll:{
                    // The tab's value replaces the filter, and the first page is fetched again
                    // with it.
                    is_exchange = msg.arg1;
                    initData();
                }
            }
            return false;
        }
    });

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        // Shows the progress dialog for every run, including pull-to-refresh and load-more.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams processParams) {

        switch (processParams.Flag){
            case INIT_DATA:{
                try {
                    TWDataInfo twdi = new TWDataInfo();
                    twdi.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // The content adapter keeps the paging state, so its page number decides which
                    // page is asked for.
                    twdi.put("pagenumber", adapter.getFirstPage());
                    twdi.put("pagesize",10);
                    twdi.put("is_exchange",is_exchange);
                    TWDataInfo info;
                    info = getService().getData("m/wmall/exchange_list.jhtml",twdi);
                    processParams.Obj = info;
                } catch (TWException e) {
                    return e;
                }
                break;
            }
            case LOAD_DATA:{
                try {
                    TWDataInfo twdi = new TWDataInfo();
                    twdi.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    twdi.put("pagenumber", adapter.getNextPage());
                    twdi.put("pagesize",10);
                    twdi.put("is_exchange",is_exchange);
                    TWDataInfo info = getService().getData("m/wmall/exchange_list.jhtml",twdi);
                    processParams.Obj = info;
                } catch (TWException e) {
                    return e;
                }
                break;
            }
        }
        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams processParams, TWException err) {
        // The progress dialog and both spinners are stopped before the error check, so they also
        // stop when a request fails.
        dismissNewProjAlertDialog();
        exchange_smart.finishRefresh();
        exchange_smart.finishLoadMore();
        if (err!=null){
            showErrorToast(this,err);
            return;
        }
        switch (processParams.Flag){
            case INIT_DATA:{
                TWDataInfo twDataInfo = (TWDataInfo) processParams.Obj;
                if (twDataInfo!=null){
                    ArrayList list = (ArrayList) twDataInfo.get("list");
                    // Any non-null list hides the empty view, even an empty one; only a missing
                    // list shows it.
                    if (list!=null){
                        emptyView.setVisibility(View.GONE);
                        adapter.setNewData(list,is_exchange,handler);
                    }else {
                        emptyView.setVisibility(View.VISIBLE);
                        // Tapping the empty view leaves for the home screen.
                        emptyView.setOnClickListener(v -> {
                            moveHome();
                        });
                        adapter.setNewData(new ArrayList(),is_exchange,handler);
                    }
                }
                break;
            }
            case LOAD_DATA:{
                TWDataInfo twDataInfo = (TWDataInfo) processParams.Obj;
                // A missing or null list leaves the rows already loaded as they are.
                if (twDataInfo!=null) {
                    ArrayList list = (ArrayList) twDataInfo.get("list");
                    if (list != null) {
                        adapter.addData(list);
                    }
                }
                break;
            }
        }
    }

    /**
     * CLEAR_TOP brings back the running MainViewPageActivity and closes the activities above it. A
     * MainMoveEvent with move 0 is then posted on the default EventBus for its subscribers.
     */
    private void moveHome() {
        Intent intent = new Intent(this, MainViewPageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        MainMoveEvent mainMoveEvent = new MainMoveEvent();
        mainMoveEvent.setMove(0);
        EventBus.getDefault().post(mainMoveEvent);
    }

    private void showDialog(String content) {
        // Builds a new dialog with the cycleDialog style each time, showing the given text and a
        // confirm button that dismisses it.
        mBuider = new AlertDialog.Builder(mContext,R.style.cycleDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.exchange_save_dialog,null);
        ((TextView)view.findViewById(R.id.exchange_save_dialog_tv)).setText(content);
        ((TextView)view.findViewById(R.id.exchange_save_dialog_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mBuider.setView(view);
        // show() returns the dialog, which is kept so the confirm listener can dismiss it.
        mDialog = mBuider.show();
    }

    private void initData() {
        TWDataThread.defaultDataThread().runProcess(ExchangeSaveActivity.this,INIT_DATA);
    }

    private void initListener() {
        findViewById(R.id.exchange_save_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        exchange_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                TWDataThread.defaultDataThread().runProcess(ExchangeSaveActivity.this,INIT_DATA);
            }
        });
        exchange_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                TWDataThread.defaultDataThread().runProcess(ExchangeSaveActivity.this,LOAD_DATA);
            }
        });
    }

    private void initView() {
        RelativeLayout rlTitle = findViewById(R.id.rlTitle);
        if (rlTitle != null) {
            MyImmersionBarUtil.initBar(this, rlTitle, true);
        }
        emptyView = findViewById(R.id.root_empty);
        exchange_smart = findViewById(R.id.exchange_smart);
        exchange_category_rv = findViewById(R.id.exchange_category_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        exchange_category_rv.setLayoutManager(layoutManager);
        exchangeSaveAdapter = new ExchangeSaveAdapter(context);
        exchange_category_rv.setAdapter(exchangeSaveAdapter);
        // The two tabs: 待发货 starts checked with type 2, and 已发货 has type 1.
        List<TWDataInfo> list = new ArrayList<>();
        TWDataInfo twDataInfo = new TWDataInfo();
        twDataInfo.put("category","待发货");
        twDataInfo.put("is_check",1);
        twDataInfo.put("type",2);
        TWDataInfo twDataInfo1 = new TWDataInfo();
        twDataInfo1.put("category","已发货");
        twDataInfo1.put("is_check",0);
        twDataInfo1.put("type",1);
        list.add(twDataInfo);
        list.add(twDataInfo1);
        exchangeSaveAdapter.setNewData(list,handler);
        exchange_rv = findViewById(R.id.exchange_rv);
        exchange_rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ExchangeSaveContentAdapter(context);
        exchange_rv.setAdapter(adapter);
    }
}
