/*
 * Shows a paged list of after-sale records from the server in a pull-to-refresh RecyclerView and
 * sends row button taps to a logistics screen or an exchange screen. Loading runs through
 * TWDataThread: runProcess with INIT_DATA or LOAD_DATA leads to didProcessBegin showing a progress
 * dialog, doProcessing requesting one page of ten records, and didProcessFinish filling or
 * extending the adapter and ending the refresh or load-more state. The handler is given to the
 * adapter, and the messages it receives carry a button id in what and a row position in arg1.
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
import android.widget.TextView;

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
import com.tw.lordevo.ui.adapter.AfterServiceDetailAdapter;
import com.tw.lordevo.util.TWException;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IDataProcess so TWDataThread can call back into this activity for both page-loading
 * flags, telling them apart by ProcessParams.Flag.
 */
public class AfterServiceDetailActivity extends BaseActivity implements TWDataThread.IDataProcess {

    private Context mContext;

    private SmartRefreshLayout after_service_detail_smart;
    private RecyclerView after_service_detail_rv;

    private AfterServiceDetailAdapter adapter;

    private AlertDialog.Builder mBuider;
    private Dialog mDialog;

    private Intent intent;

    /**
     * Holds only the most recently received page, replaced on every successful load; the full list
     * lives in the adapter.
     */
    private ArrayList<TWDataInfo> datas;

    /**
     * Built with the no-argument Handler constructor during activity construction, so it is bound
     * to the main thread's looper and may touch views and start activities.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // The position is checked against the adapter's current list, so a message naming a
            // row that no longer exists, for example after a reload shrank the list, is ignored.
            if(adapter.getmList()!=null && adapter.getmList().size()>msg.arg1){
                TWDataInfo twDataInfo = (TWDataInfo) adapter.getmList().get(msg.arg1);
                if(twDataInfo==null){
                    return false;
                }
                switch (msg.what){
                    //查看物流
                    case R.id.asda_check:
                        intent=new Intent(mContext,ChecklogisticsActivity.class);
                        intent.putExtra("sn",twDataInfo.getString("sn"));
                        //售后单号
                        intent.putExtra("id",twDataInfo.getString("id"));
                        // The record's items list is read only to take the image of its first
                        // entry for the logistics screen.
                        List<TWDataInfo> items = (List<TWDataInfo>) twDataInfo.get("items");

                        intent.putExtra("item_size",twDataInfo.getString("items_size"));
                        intent.putExtra("image",items.get(0).getString("image"));

                        intent.putExtra("status",1);

                        mContext.startActivity(intent);
                        break;
                    //提交换货
                    case R.id.asda_submit:

                        // When the record has no scrap_status, the exchange screen is opened with
                        // -1 and an empty reason; otherwise both values come from the record.
                        if(!twDataInfo.containsKey("scrap_status")){

                            OldForNewServiceActivity.open(mContext,twDataInfo.getString("id"),-1,"");

                        }else{
                            OldForNewServiceActivity.open(mContext,twDataInfo.getString("id"),twDataInfo.getInt("scrap_status"),twDataInfo.getString("reason"));
                        }

                        break;
                }
            }
            return false;
        }
    });


    /**
     * Flags passed to runProcess in onStart and the refresh and load-more listeners.
     */
    final private int INIT_DATA = 1000;
    final private int LOAD_DATA = 1001;

    /**
     * Starts this screen through RxActivityTool with an empty Bundle; the screen needs no input
     * because the request uses the configured PersonId.
     */
    public static void open(Context context) {
        Bundle param = new Bundle();
        RxActivityTool.skipActivity(context, AfterServiceDetailActivity.class, param);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_service_detail);
        // Set before initview because the layout manager and the adapter are both created with
        // mContext.
        this.mContext = this;

        // initview must run first: initlisent attaches listeners to the refresh layout it finds,
        // and the adapter must exist before onStart starts INIT_DATA, since doProcessing reads its
        // page numbers.
        initview();
        initlisent();
        initdata();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams aParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams aParams) {
        // Both flags send the same request and differ only in the page: INIT_DATA asks for
        // adapter.getFirstPage(), LOAD_DATA for adapter.getNextPage(). The response goes into
        // aParams.Obj for didProcessFinish; a failure is returned rather than thrown, so it
        // reaches didProcessFinish as aErr, and null means success.
        int inflag = aParams.Flag;

        switch (inflag) {
           case INIT_DATA:
                try {
                    TWDataInfo param = new TWDataInfo();
                    param.put("pagesize", 10);
                    param.put("pagenumber", adapter.getFirstPage());
                    param.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    TWDataInfo buffer = (TWDataInfo) getService().getData("m/member/aferSale/getAll.jhtml", param);

                    aParams.Obj = buffer;
                } catch (TWException e) {
                    return e;
                }
               break;
            case LOAD_DATA:
                try {
                    TWDataInfo param = new TWDataInfo();
                    param.put("pagesize", 10);
                    param.put("pagenumber", adapter.getNextPage());
                    param.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    TWDataInfo buffer = (TWDataInfo) getService().getData("m/member/aferSale/getAll.jhtml", param);

                    aParams.Obj = buffer;
                } catch (TWException e) {
                    return e;
                }
                break;
        }
        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams aParams, TWException aErr) {
        dismissNewProjAlertDialog();

        // On failure the indicator matching the flag is finished with false, so the refresh or
        // load-more spinner stops instead of staying open.
        if (aErr != null) {
            showErrorToast(this, aErr);
            if (aParams.Flag == LOAD_DATA) {
                after_service_detail_smart.finishLoadMore(false);
            } else {
                after_service_detail_smart.finishRefresh(false);
            }
        } else {
            int inflag = aParams.Flag;
            switch (inflag){
                case INIT_DATA:
                    TWDataInfo twDataInfo = (TWDataInfo) aParams.Obj;

                    if (twDataInfo!=null){
                        datas= (ArrayList<TWDataInfo>) twDataInfo.get("datas");

                        if (datas!=null){
                           // setNewData replaces the rows; if the response has no datas list, the
                           // earlier rows stay on screen.
                           adapter.setNewData(datas);
                        }
                        after_service_detail_smart.finishRefresh();
                    }
                    break;
                case LOAD_DATA:
                    TWDataInfo twDataInfo_load = (TWDataInfo) aParams.Obj;

                    if (twDataInfo_load!=null){

                        datas = (ArrayList<TWDataInfo>) twDataInfo_load.get("datas");

                        if (datas!=null){

                            // The threshold 10 matches the pagesize sent in doProcessing. A page
                            // of 7 rows ends paging; a page of exactly 10 keeps load-more active,
                            // and if the next request returns no list, paging ends there.
                            if (datas.size()<10){
                                after_service_detail_smart.finishLoadMoreWithNoMoreData();
                            }else {
                                after_service_detail_smart.finishLoadMore();
                            }
                            // addData appends after the indicator is finished, so earlier pages
                            // stay and the new rows follow them.
                            adapter.addData(datas);
                        }else {
                            // A response without a datas list is treated as the end of the
                            // records.
                            after_service_detail_smart.finishLoadMoreWithNoMoreData();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, so coming back to this screen reloads the first page.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    /**
     * Builds a new dialog on every call; mDialog keeps the latest one so the close button
     * dismisses the dialog it belongs to.
     */
    private void showRule() {
        mBuider = new AlertDialog.Builder(mContext, R.style.cycleDialog);
        View layout = LayoutInflater.from(mContext).inflate(R.layout.after_service_detail_dialog, null);


        TextView id_card_close = layout.findViewById(R.id.asdd_cancel);

        id_card_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mBuider.setView(layout);
        mDialog = mBuider.show();
    }

    private void initlisent() {
        // Both views share the onClick listener below, which tells them apart by view id.
        this.findViewById(R.id.after_service_detail_back).setOnClickListener(onClick);
        this.findViewById(R.id.after_service_detail_role).setOnClickListener(onClick);

        after_service_detail_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // INIT_DATA reloads from the first page.
                TWDataThread.defaultDataThread().runProcess(AfterServiceDetailActivity.this, INIT_DATA);
            }
        });
        after_service_detail_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // LOAD_DATA fetches the next page.
                TWDataThread.defaultDataThread().runProcess(AfterServiceDetailActivity.this, LOAD_DATA);
            }
        });
    }

    private void initview() {
        after_service_detail_smart=findViewById(R.id.after_service_detail_smart);
        after_service_detail_rv=findViewById(R.id.after_service_detail_rv);

        after_service_detail_rv.setLayoutManager(new LinearLayoutManager(mContext));

        adapter=new AfterServiceDetailAdapter(mContext,handler);

        after_service_detail_rv.setAdapter(adapter);
    }

    private void initdata() {

    }

    /**
     * The back view finishes the activity and the rule view opens the dialog from showRule; any
     * other id does nothing.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.after_service_detail_back:
                   AfterServiceDetailActivity.this.finish();
                    break;
                case R.id.after_service_detail_role:
                    showRule();
                    break;

                default:
                    break;
            }
        }
    };

}
