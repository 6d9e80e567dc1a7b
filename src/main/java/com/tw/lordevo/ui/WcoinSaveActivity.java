/*
 * Shows paged records from the m/member/sign_in/wdeposit.jhtml endpoint in an ExpandableListView
 * whose groups are all kept expanded. Each fetch runs through TWDataThread with a flag. INIT_DATA
 * asks for the adapter's first page and replaces its data, while LOAD_DATA asks for its next page
 * and appends to it. doProcessing builds the request and leaves the response in ProcessParams.Obj.
 * didProcessFinish reads the response back to update the adapter, the no-data view and the page
 * counter. Pull-to-refresh and load-more start the two flags, and onCreate starts the first
 * INIT_DATA.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.WcoinSaveAdapter;
import com.tw.lordevo.util.TWException;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;

public class WcoinSaveActivity extends BaseActivity implements TWDataThread.IDataProcess {
    private Context mContext;
    private WcoinSaveAdapter adapter;
    private SmartRefreshLayout w_coin_smart;
    private ExpandableListView w_coin_expanlist;
    private LinearLayout wcoin_no_data;

    public WcoinSaveActivity() {
    }

    public static void open(Context context) {
        Bundle _bundle = new Bundle();
        RxActivityTool.skipActivity(context, WcoinSaveActivity.class, _bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wcoin_save);
        mContext = WcoinSaveActivity.this;
        // initView must run first, because the listeners use w_coin_smart and the first request
        // reads the adapter's page number, and both are set there.
        initView();
        initListener();
        initData();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams processParams) {
        int _flag = processParams.Flag;
        switch (_flag) {
            case INIT_DATA:
                try {
                    TWDataInfo info = new TWDataInfo();
                    info.put("pagenumber", adapter.getFristPageNo());
                    info.put("pagesize", 10);
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("m/member/sign_in/wdeposit.jhtml", info);
                } catch (TWException e) {
                    return e;
                }
                break;
            case LOAD_DATA:
                try {
                    TWDataInfo info = new TWDataInfo();
                    // Unlike INIT_DATA, this asks the adapter for the following page;
                    // didProcessFinish rolls that counter back if the request fails.
                    info.put("pagenumber", adapter.getNextPageNo());
                    info.put("pagesize", 10);
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("m/member/sign_in/wdeposit.jhtml", info);
                } catch (TWException e) {
                    return e;
                }
                break;
        }

        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams processParams, TWException err) {
        int _flag = processParams.Flag;

        // The dialog is hidden before the error check, so it closes on both failure and success.
        dismissNewProjAlertDialog();
        if (err != null) {
            // A failed load-more asks for the same page next time.
            if (_flag == LOAD_DATA) adapter.backToPreviousPageNo();
            showErrorToast(this, err);
            return;
        }
        TWDataInfo recv = (TWDataInfo) processParams.Obj;
        // INIT_DATA results replace the list; LOAD_DATA results are added after it.
        if (_flag == INIT_DATA) {
            if (recv != null) {
                ArrayList list = (ArrayList) recv.get("list");
                // A missing or empty "list" shows the no-data view. A null response leaves
                // visibility as it was.
                if (list != null) {
                    wcoin_no_data.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    // Each entry is cast to TWDataInfo one by one, because setGroupData takes a
                    // typed array.
                    TWDataInfo[] _list = new TWDataInfo[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        _list[i] = (TWDataInfo) list.get(i);
                    }
                    adapter.setGroupData(_list);
                    adapter.notifyDataSetChanged();
                    expandGroup();
                } else {
                    wcoin_no_data.setVisibility(View.VISIBLE);
                }
            }
        } else if (_flag == LOAD_DATA) {
            if (recv != null) {
                ArrayList list = (ArrayList) recv.get("list");
                if (list != null) {
                    // This branch never touches the no-data view, so an empty next page leaves the
                    // shown list as it is.
                    adapter.addGroupData((TWDataInfo[]) list.toArray(new TWDataInfo[0]));
                    adapter.notifyDataSetChanged();
                    expandGroup();
                }
            }
        }
    }

    /**
     * Expands each group from 0 to getGroupCount() - 1; with 3 groups it calls expandGroup for 0,
     * 1 and 2. New groups start collapsed, so this runs after every data change.
     */
    private void expandGroup() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            w_coin_expanlist.expandGroup(i);
        }
    }

    private final int INIT_DATA = 1001;
    private final int LOAD_DATA = 1002;

    private void initData() {
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private void initListener() {
        findViewById(R.id.w_coin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        w_coin_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull indicator closes at once, and the loading dialog from didProcessBegin
                // shows progress instead; load-more below does the same.
                w_coin_smart.finishRefresh();
                TWDataThread.defaultDataThread().runProcess(WcoinSaveActivity.this, INIT_DATA);
            }
        });
        w_coin_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                w_coin_smart.finishLoadMore();
                TWDataThread.defaultDataThread().runProcess(WcoinSaveActivity.this, LOAD_DATA);
            }
        });
    }

    private void initView() {
        w_coin_smart = findViewById(R.id.w_coin_smart);

        adapter = new WcoinSaveAdapter(mContext);
        w_coin_expanlist = findViewById(R.id.w_coin_expanlist);
        w_coin_expanlist.setAdapter(adapter);
        wcoin_no_data = findViewById(R.id.wcoin_no_data);
    }
}
