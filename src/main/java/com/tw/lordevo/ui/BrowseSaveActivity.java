/*
 * Lists the member's browse records page by page and lets the user delete the selected ones in an
 * edit mode. The INIT_DATA, LOAD_DATA and DELETE_DATA flags route each request through
 * doProcessing, which builds it and keeps the reply in processParams.Obj, and didProcessFinish,
 * which reads that reply. isCheckBoxShow is the edit-mode state shared by the edit button and
 * setIsCheckBox, and the adapter is told of each change. A delete sends the adapter's checked
 * items, then leaves edit mode and reloads the first page.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tw.lordevo.R;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.BrowseSaveAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;

public class BrowseSaveActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {
    private RecyclerView browse_rv;
    private BrowseSaveAdapter adapter;
    private TextView browse_del;
    private LinearLayout browse_ll;
    private CheckBox browse_cb;
    private TextView tv_other;
    private SmartRefreshLayout refreshLayout;
    /**
     * 0 means the normal list, and 1 means edit mode with the delete bar visible; each change is
     * also passed to the adapter.
     */
    private int isCheckBoxShow;
    private Context mContext;
    private LinearLayout no_fen;
    private final int INIT_DATA = 1000;
    private final int LOAD_DATA = 1001;
    private final int DELETE_DATA = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_save);
        mContext = this;
        // initView must run before initData because the first request reads the adapter's page
        // number. initListener sets refreshLayout, which didProcessFinish later closes.
        initView();
        initListener();
        initData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.browse_save_back:
                finish();
                break;
            case R.id.browse_del:
                // The ids to delete are read from the adapter when doProcessing builds the
                // request, not here.
                TWDataThread.defaultDataThread().runProcess(BrowseSaveActivity.this, DELETE_DATA);
                break;
            case R.id.browse_save_edit:
                // The edit button toggles: from the normal mode it shows the delete bar and
                // relabels itself, and from edit mode setIsCheckBox restores the normal state.
                if (isCheckBoxShow == 0) {
                    isCheckBoxShow = 1;
                    tv_other.setText("完成");
                    browse_ll.setVisibility(View.VISIBLE);
                } else {
                    setIsCheckBox();
                }
                adapter.setIsCheckBoxShow(isCheckBoxShow);
                break;
        }
    }

    /**
     * Leaves edit mode by resetting the flag, restoring the edit label and hiding the delete bar;
     * the edit toggle and a finished delete both use it.
     */
    private void setIsCheckBox() {
        isCheckBoxShow = 0;
        tv_other.setText(getResources().getString(R.string.edit));
        browse_ll.setVisibility(View.GONE);
        adapter.setIsCheckBoxShow(isCheckBoxShow);
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams processParams) {
        switch (processParams.Flag) {
            case INIT_DATA:
                try {
                    TWDataInfo dataInfo = new TWDataInfo();
                    // Every request carries the company id and the session id; the list requests
                    // add a page number and a page size of 10.
                    dataInfo.put("company_info", TWBiz.COMPANY_INFO_ID);
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    dataInfo.put("pagenumber", adapter.getFirstPage());
                    dataInfo.put("pagesize", 10);
                    processParams.Obj = getService().getData("/m/member/browseRecord_list.jhtml", dataInfo);
                } catch (TWException err) {
                    return err;
                }
                break;
            case LOAD_DATA:
                try {
                    TWDataInfo dataInfo = new TWDataInfo();
                    dataInfo.put("company_info", TWBiz.COMPANY_INFO_ID);
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // Load-more differs from INIT_DATA only in asking for the adapter's next page.
                    dataInfo.put("pagenumber", adapter.getNextPage());
                    dataInfo.put("pagesize", 10);
                    processParams.Obj = getService().getData("/m/member/browseRecord_list.jhtml", dataInfo);
                } catch (TWException err) {
                    return err;
                }
                break;

            case DELETE_DATA:
                try {
                    TWDataInfo dataInfo = new TWDataInfo();
                    dataInfo.put("company_info", TWBiz.COMPANY_INFO_ID);
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // productid is whatever getIsChecked returns for the rows checked at this
                    // moment.
                    dataInfo.put("productid", adapter.getIsChecked());
                    processParams.Obj = getService().getData("/m/member/delete.jhtml", dataInfo);
                } catch (TWException err) {
                    return err;
                }
                break;
        }
        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams processParams, TWException Error) {
        dismissNewProjAlertDialog();
        if (Error != null) {
            showErrorToast(mContext, Error);
            // On failure the matching refresh or load-more indicator is still closed, so the
            // layout does not stay in its loading state.
            if (processParams.Flag == INIT_DATA) {
                refreshLayout.finishRefresh();
            } else if (processParams.Flag == LOAD_DATA) {
                refreshLayout.finishLoadMore();
            }
        } else {
            switch (processParams.Flag) {
                case INIT_DATA:
                    refreshLayout.finishRefresh();
                    TWDataInfo dataInfos = (TWDataInfo) processParams.Obj;
                    if (dataInfos != null) {
                        ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) dataInfos.get("datas");
                        // A reply without "datas" clears the list and shows the no_fen empty view;
                        // a null reply leaves both unchanged.
                        if (list != null) {
                            adapter.setData(list);
                            no_fen.setVisibility(View.GONE);
                        } else {
                            adapter.setData(new ArrayList<>());
                            no_fen.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case LOAD_DATA:
                    refreshLayout.finishLoadMore();
                    TWDataInfo dataInfo = (TWDataInfo) processParams.Obj;
                    if (dataInfo != null) {
                        ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) dataInfo.get("datas");
                        // Next-page rows are appended, and a reply without "datas" changes
                        // nothing.
                        if (list != null) {
                            adapter.addData(list);
                        }
                    }
                    break;
                case DELETE_DATA:
                    // Any non-error delete reply, whatever its content, leaves edit mode and
                    // reloads the first page.
                    setIsCheckBox();
                    TWDataThread.defaultDataThread().runProcess(BrowseSaveActivity.this, INIT_DATA);
                    break;
            }
        }
    }

    void initView() {
        findViewById(R.id.browse_save_back).setOnClickListener(this);
        no_fen = (LinearLayout) findViewById(R.id.no_fen);
        tv_other = (TextView) findViewById(R.id.browse_save_edit);
        tv_other.setText(R.string.edit);
        tv_other.setOnClickListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        browse_rv = (RecyclerView) findViewById(R.id.browse_rv);
        adapter = new BrowseSaveAdapter(mContext, new ArrayList<TWDataInfo>());
        browse_rv.setLayoutManager(llm);
        browse_rv.setAdapter(adapter);
        browse_ll = (LinearLayout) findViewById(R.id.browse_ll);
        browse_cb = (CheckBox) findViewById(R.id.browse_cb);
        // Checking or unchecking this box sets every row's checkbox in the adapter to the same
        // state.
        browse_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adapter.setAllCheckBox(isChecked);
            }
        });
        browse_del = (TextView) findViewById(R.id.browse_del);
        browse_del.setOnClickListener(this);
    }

    void initListener() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart);
        // Both gestures stay enabled, and their indicators are closed in didProcessFinish when the
        // reply arrives, not in these listeners.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showNewProjAlertDialog();
                // Pulling down reloads from the first page and replaces the whole list.
                TWDataThread.defaultDataThread().runProcess(BrowseSaveActivity.this, INIT_DATA);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showNewProjAlertDialog();
                // Pulling up asks for the next page, which didProcessFinish appends.
                TWDataThread.defaultDataThread().runProcess(BrowseSaveActivity.this, LOAD_DATA);
            }
        });
    }

    void initData() {
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }
}
