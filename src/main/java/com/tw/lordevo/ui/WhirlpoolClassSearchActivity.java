/*
 * Shows paged article search results for a keyword passed in the launch bundle, fetched from
 * "m/member/article/seach.jhtml". onCreate reads the keyword, builds the list, then runs an
 * INIT_DATA process through TWDataThread using this activity's IDataProcess callbacks.
 * didProcessBegin shows a progress dialog, doProcessing sends the request and puts the response in
 * params.Obj, and didProcessFinish replaces or appends adapter rows depending on params.Flag.
 * Pull-to-refresh runs INIT_DATA again and load-more runs LOAD_DATA, while the adapter supplies
 * the page numbers. The handler given to the adapter opens a detail page or a fullscreen video.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JzvdStd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.WhirlpoolClassSearchAdapter;
import com.tw.lordevo.util.TWException;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;

public class WhirlpoolClassSearchActivity extends BaseActivity implements TWDataThread.IDataProcess {

    private SmartRefreshLayout whp_cs_smart;
    private RecyclerView whp_cs_rv;
    private WhirlpoolClassSearchAdapter adapter;
    /**
     * Search keyword read from the launch intent extra "keyword" in initView; it is sent unchanged
     * with every page request.
     */
    private String keyword;
    /**
     * Empty-state view; it is shown only when a first-page response has no "list" entry.
     */
    private LinearLayout no_fen;
    private Context mContext;

    /**
     * Flags passed to runProcess and read back from params.Flag to tell a first-page load
     * (INIT_DATA) from a next-page load (LOAD_DATA).
     */
    private final int INIT_DATA = 1000;
    private final int LOAD_DATA = 1001;

    /**
     * Puts the keyword in a Bundle under "keyword", the same key initView reads back.
     */
    public static void open(Context context, String keyword) {
        Bundle b = new Bundle();
        b.putString("keyword", keyword);
        RxActivityTool.skipActivity(context, WhirlpoolClassSearchActivity.class, b);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whirlpool_class_search);
        mContext = this;
        // initView must run first: the listeners use whp_cs_smart, and the first request reads
        // keyword and adapter.
        initView();
        initListener();
        initData();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams params) {
        //开始处理数据，显示菊花
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        switch (params.Flag) {
            case INIT_DATA:
                try {
                    TWDataInfo dataInfo = new TWDataInfo();
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // The two branches differ only in the page number: the first page comes from
                    // adapter.getFristPageNo and the next from getNextPageNo, both with page size
                    // 10.
                    dataInfo.put("pagenumber", adapter.getFristPageNo());
                    dataInfo.put("pagesize", 10);
                    dataInfo.put("keyword", keyword);
                    params.Obj =
                            getService().getData("m/member/article/seach.jhtml", dataInfo);
                } catch (TWException e) {
                    // Returning here leaves params.Obj unset; didProcessFinish then shows a toast
                    // and skips the list update.
                    return e;
                }
                break;
            case LOAD_DATA:
                try {
                    TWDataInfo dataInfo = new TWDataInfo();
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    dataInfo.put("pagenumber", adapter.getNextPageNo());
                    dataInfo.put("pagesize", 10);
                    dataInfo.put("keyword", keyword);
                    params.Obj =
                            getService().getData("m/member/article/seach.jhtml", dataInfo);
                } catch (TWException e) {
                    return e;
                }
                break;

        }
        return null;
    }

    private Intent intent;
    /**
     * Message 1 opens WebApplyActivity with the string of msg.obj as "cpc_data" and request code
     * 11; message 2 clears JZMediaInterface.SAVED_SURFACE and plays the string of msg.obj
     * fullscreen. Returning false lets the Handler's own handleMessage run as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    intent = new Intent(mContext, WebApplyActivity.class);
                    intent.putExtra("cpc_data", msg.obj.toString());
                    intent.putExtra("title", getResources().getString(R.string.detail_xq));
                    startActivityForResult(intent, 11);
                    break;
                case 2:
                    JZMediaInterface.SAVED_SURFACE = null;
                    JzvdStd.startFullscreenDirectly(mContext, JzvdStd.class, msg.obj.toString(), "");
                    break;

            }
            return false;
        }
    });


    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
        // The dialog is dismissed before the error check, so it closes on both the error and the
        // success path; on error the list and the refresh state are left as they are.
        dismissNewProjAlertDialog();
        if (err != null) {
            showErrorToast(mContext, err);
            return;
        }
        switch (params.Flag) {
            case INIT_DATA:
                whp_cs_smart.finishRefresh();
                TWDataInfo data = (TWDataInfo) params.Obj;
                // A null response leaves the current rows as they are.
                if (data != null) {
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) data.get("list");
                    // A missing "list" clears the rows and shows the empty view, while a present
                    // but empty list still hides it.
                    if (list != null) {
                        adapter.setNewData(list, handler);
                        no_fen.setVisibility(View.GONE);
                    } else {
                        adapter.setNewData(new ArrayList<>(), handler);
                        no_fen.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case LOAD_DATA:
                whp_cs_smart.finishLoadMore();
                TWDataInfo data1 = (TWDataInfo) params.Obj;
                if (data1 != null) {
                    ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) data1.get("list");
                    // New rows go after the existing ones; a null "list" appends nothing, and the
                    // empty view is never touched on load-more.
                    if (list != null) {
                        adapter.addData(list);
                    }
                }
                break;
        }

    }

    private void initData() {
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private void initListener() {
        findViewById(R.id.whp_cs_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        whp_cs_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                TWDataThread.defaultDataThread().runProcess(WhirlpoolClassSearchActivity.this, INIT_DATA);
                // This runs as soon as runProcess returns, not when the data arrives;
                // didProcessFinish calls finishRefresh again once the result is handled.
                whp_cs_smart.finishRefresh();
            }
        });

        whp_cs_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                TWDataThread.defaultDataThread().runProcess(WhirlpoolClassSearchActivity.this, LOAD_DATA);
                // As with refresh, the footer is closed right after queuing, and didProcessFinish
                // closes it again with the result.
                whp_cs_smart.finishLoadMore();
            }
        });
    }

    private void initView() {
        keyword = getIntent().getStringExtra("keyword");

        no_fen = (LinearLayout) findViewById(R.id.no_fen);
        whp_cs_smart = (SmartRefreshLayout) findViewById(R.id.whp_cs_smart);
        whp_cs_rv = (RecyclerView) findViewById(R.id.whp_cs_rv);

        adapter = new WhirlpoolClassSearchAdapter(mContext);
        // The RecyclerView gets a vertical LinearLayoutManager and the adapter before any data
        // request is made.
        whp_cs_rv.setLayoutManager(new LinearLayoutManager(mContext));
        whp_cs_rv.setAdapter(adapter);
    }

}
