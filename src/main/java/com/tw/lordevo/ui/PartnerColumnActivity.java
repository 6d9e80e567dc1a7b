/*
 * Shows a paged list of partner articles with pull-to-refresh and load-more. onCreate binds views,
 * attaches listeners and then queues the first page on the data thread. Each request posts to
 * partner_list with the page number the adapter supplies and a page size of 10. INIT_DATA results
 * replace the adapter rows and update the empty view, while LOAD_DATA results are appended. Each
 * request opens a progress dialog in didProcessBegin, and both finish branches close it.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWDataThread.IDataProcess;
import com.tw.lordevo.service.TWDataThread.ProcessParams;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.PartnerColumnAdapter;
import com.tw.lordevo.util.TWException;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人专栏
 */
public class PartnerColumnActivity extends BaseActivity implements IDataProcess {
    private Context mContext;

    private RecyclerView partner_column_rv;
    private SmartRefreshLayout partner_column_smart;
    private PartnerColumnAdapter adapter;
    private final int INIT_DATA = 1000;
    private final int LOAD_DATA = 1001;
    private LinearLayout no_fen;
    private Intent intent;

    /**
     * Starts this screen through RxActivityTool with an empty bundle.
     */
    public static void open(Context context) {
        Bundle bundle = new Bundle();
        RxActivityTool.skipActivity(context, PartnerColumnActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_column);
        mContext = PartnerColumnActivity.this;

        // initUI must run first, because the listeners use partner_column_smart and doProcessing
        // reads adapter.
        initUI();

        initListener();

        initData();
    }

    @Override
    public void didProcessBegin(ProcessParams processParams) {
        // Runs before every request, so pull-to-refresh and load-more show the dialog too.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(ProcessParams params) {
        // The page number comes from the adapter: the first page for INIT_DATA and the following
        // page for LOAD_DATA. Exceptions are returned so didProcessFinish receives them as err.
        switch (params.Flag) {
            case INIT_DATA:
                try {
                    TWDataInfo req = new TWDataInfo();
                    req.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    req.put("pagenumber", adapter.getFristPageNo());
                    req.put("pagesize", 10);
                    params.Obj = getService().getData("m/member/article/partner_list.jhtml", req);
                    return null;
                } catch (TWException e) {
                    return e;
                }
            case LOAD_DATA:
                try {

                    TWDataInfo req = new TWDataInfo();
                    req.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    req.put("pagenumber", adapter.getNextPageNo());
                    req.put("pagesize", 10);
                    params.Obj = getService().getData("m/member/article/partner_list.jhtml", req);
                    return null;
                } catch (TWException e) {
                    return e;
                }
        }
        // Unknown flags report success with params.Obj left unset.
        return null;
    }

    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        switch (params.Flag) {
            case INIT_DATA:
                // The dialog is dismissed before the error check, so it closes on failure as well.
                dismissNewProjAlertDialog();
                if (err != null) {
                    showErrorToast(mContext, err);
                    return;
                }

                // The refresh listener has already stopped the indicator; this call repeats that
                // on success.
                partner_column_smart.finishRefresh();

                TWDataInfo initData = (TWDataInfo) params.Obj;

                if (initData != null) {

                    // A missing or empty ac_notices list shows the empty view, and a null response
                    // leaves visibility as it was.
                    List<TWDataInfo> list = (List<TWDataInfo>) initData.get("ac_notices");
                    if (list != null) {
                        // Replaces every row, so a refresh drops pages added by earlier load-more
                        // calls.
                        adapter.setNewData(list, null);
                        no_fen.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }else {
                        no_fen.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case LOAD_DATA:
                dismissNewProjAlertDialog();
                if (err != null) {
                    showErrorToast(mContext, err);
                    return;
                }

                partner_column_smart.finishLoadMore();

                TWDataInfo loadData = (TWDataInfo) params.Obj;

                if (loadData != null) {
                    // Appends the next page without changing the empty view; a missing list adds
                    // nothing.
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) loadData.get("ac_notices");
                    if (list != null) {
                        adapter.addData(list);
                    }
                }
                break;
        }
    }

    /**
     * 加载数据
     */
    private void initData() {
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private void initListener() {
        findViewById(R.id.partner_column_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        partner_column_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                TWDataThread.defaultDataThread().runProcess(PartnerColumnActivity.this, INIT_DATA);
                // Stops the indicator as soon as the request is queued, before any data arrives.
                partner_column_smart.finishRefresh();
            }
        });

        partner_column_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                TWDataThread.defaultDataThread().runProcess(PartnerColumnActivity.this, LOAD_DATA);
                // As with refresh, the load-more indicator ends right after queueing, not when the
                // page loads.
                partner_column_smart.finishLoadMore();
            }
        });
    }

    private void initUI() {
        partner_column_rv = findViewById(R.id.partner_column_rv);
        partner_column_rv.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new PartnerColumnAdapter(mContext);
        partner_column_rv.setAdapter(adapter);

        partner_column_smart = (SmartRefreshLayout) findViewById(R.id.partner_column_smart);
        // Empty view, shown only when the first-page response has no ac_notices list or an empty
        // one.
        no_fen = (LinearLayout) findViewById(R.id.no_fen);

    }
}
