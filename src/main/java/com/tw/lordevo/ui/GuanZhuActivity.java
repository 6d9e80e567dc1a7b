/*
 * Shows the user's followed items in a paged, pull-to-refresh list with an edit mode for deleting
 * several items at once. Every network call goes through TWDataThread.runProcess with one of three
 * flags. didProcessBegin shows a progress dialog, doProcessing builds the request for the flag and
 * stores the reply in params.Obj, and didProcessFinish applies it to the adapter. Paging is driven
 * by the adapter's first-page and next-page numbers with a page size of 10. A delete sends the
 * adapter's checked ids, then leaves edit mode and reloads page one. isCheckBoxShow ties the edit
 * button text, the bottom action bar, and the adapter's check boxes together.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.GuanZhuAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;

/**
 * 我的关注
 */
public class GuanZhuActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {

    private Context mContext;
    private TextView tv_other, browse_del; //删除
    private RecyclerView browse_rv;
    private final int INIT_DATA = 1000;
    private final int LOAD_DATA = 1001;
    private final int DELETE_DATA = 1002;
    private GuanZhuAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout no_fen, browse_ll; //列表为空，下边按钮圈
    /**
     * Kept in step with the adapter through setIsCheckBoxShow each time it changes.
     */
    private int isCheckBoxShow; //0隐藏勾选框 1显示勾选框
    private LinearLayout llAll; //全选
    private ImageView ivAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guanzhu_view);
        mContext = this;
        initView();
        initListener();
        // Must run after initView and initListener, because loading reads the adapter and the
        // finish callback calls refreshLayout.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_back:
                finish();
                break;
            case R.id.follow_del:
                // Sends whatever the adapter reports as checked; the list is refreshed only after
                // the server call succeeds.
                TWDataThread.defaultDataThread().runProcess(GuanZhuActivity.this, DELETE_DATA);
                break;
            case R.id.follow_edit:
                // Enters edit mode: 0 becomes 1, the button reads "完成", select-all is cleared and
                // the bottom bar appears. A second tap takes the else branch back to normal mode.
                if (isCheckBoxShow == 0) {
                    isCheckBoxShow = 1;
                    tv_other.setText("完成");
                    ivAll.setSelected(false);
                    browse_ll.setVisibility(View.VISIBLE);
                } else {
                    setIsCheckBox();
                }
                adapter.setIsCheckBoxShow(isCheckBoxShow);
                break;
        }
    }

    /**
     * Leaves edit mode: hides the bottom bar, restores the edit label and hides the adapter's
     * check boxes. Used both by the edit toggle and after a successful delete.
     */
    private void setIsCheckBox() {
        isCheckBoxShow = 0;
        tv_other.setText(getResources().getString(R.string.edit));
        browse_ll.setVisibility(View.GONE);
        adapter.setIsCheckBoxShow(isCheckBoxShow);
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        // Paired with dismissNewProjAlertDialog in didProcessFinish, so each flag shows the dialog
        // for the length of its request.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        // Failures are returned rather than thrown, so didProcessFinish receives them as err; on
        // success err stays null and the reply is in params.Obj.
        TWException err = null;
        switch (params.Flag) {
            case INIT_DATA:
                try {
                    TWDataInfo reqInfo = new TWDataInfo();
                    reqInfo.put("company_info", TWBiz.COMPANY_INFO_ID);
                    reqInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // A full refresh always asks for the adapter's first page, ten rows at a time.
                    reqInfo.put("pagenumber", adapter.getFirstPage());
                    reqInfo.put("pagesize", 10);
                    params.Obj = getService().getData("m/member/favorite/list.jhtml", reqInfo);
                } catch (TWException e) {
                    err = e;
                }
                break;
            case LOAD_DATA:
                try {
                    TWDataInfo reqInfo = new TWDataInfo();
                    reqInfo.put("company_info", TWBiz.COMPANY_INFO_ID);
                    reqInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // The page number comes from the adapter, so the adapter decides which page
                    // follows the rows it already holds.
                    reqInfo.put("pagenumber", adapter.getNextPage());
                    reqInfo.put("pagesize", 10);
                    params.Obj = getService().getData("m/member/favorite/list.jhtml", reqInfo);
                } catch (TWException e) {
                    err = e;
                }
                break;
            case DELETE_DATA:
                try {
                    TWDataInfo reqInfo = new TWDataInfo();
                    reqInfo.put("company_info", TWBiz.COMPANY_INFO_ID);
                    reqInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // The ids come from the adapter's current check-box state at the moment of the
                    // request.
                    reqInfo.put("ids", adapter.getIsChecked());
                    params.Obj = getService().getData("m/member/favorite/delete.jhtml", reqInfo);
                } catch (TWException e) {
                    err = e;
                }
                break;
        }
        return err;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        // On error a toast is shown, the indicators stop, and the list keeps its current rows.
        if (err == null) {
            switch (params.Flag) {
                case INIT_DATA:
                    // The refresh indicator is stopped before parsing, so it ends even when the
                    // reply is null.
                    refreshLayout.finishRefresh();
                    TWDataInfo info_c = (TWDataInfo) params.Obj;
                    // A null reply leaves both the list and the empty placeholder unchanged.
                    if (info_c != null) {
                        ArrayList datas = (ArrayList) info_c.get("datas");
                        if (datas != null) {
                            adapter.setData(datas);
                            // An empty list, for example 0 rows, still replaces the old rows and
                            // shows the placeholder.
                            no_fen.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            // A reply without the datas key clears the list and shows the
                            // placeholder.
                            adapter.setData(new ArrayList<>());
                            no_fen.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case LOAD_DATA:
                    refreshLayout.finishLoadMore();
                    TWDataInfo info_l = (TWDataInfo) params.Obj;
                    if (info_l != null) {
                        ArrayList datas = (ArrayList) info_l.get("datas");
                        if (datas != null) {
                            // New rows are appended; a missing key adds nothing and leaves the
                            // placeholder as it was.
                            adapter.addData(datas);
                        }
                    }
                    break;
                case DELETE_DATA:
                    // Edit mode is left first so the reloaded rows show without check boxes. The
                    // list is then rebuilt from page one instead of removing the deleted rows
                    // locally.
                    setIsCheckBox();
                    TWDataThread.defaultDataThread().runProcess(GuanZhuActivity.this, INIT_DATA);
                    break;
            }

        } else {
            // Both indicators are stopped as failed because the error may come from any of the
            // three flags.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            showErrorToast(mContext, err);
        }
    }

    void initView() {
        LinearLayout llTitle = findViewById(R.id.llTitle);
        if (llTitle != null) {
            // The immersion bar is applied only when the layout contains the title container.
            MyImmersionBarUtil.initBar(this, llTitle, true);
        }
        findViewById(R.id.follow_back).setOnClickListener(this);
        no_fen = findViewById(R.id.no_fen);
        tv_other = findViewById(R.id.follow_edit);
        tv_other.setText(R.string.edit);
        tv_other.setOnClickListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(RecyclerView.VERTICAL);
        browse_rv = findViewById(R.id.browse_rv);
        // The adapter starts empty and is filled by the first INIT_DATA result.
        adapter = new GuanZhuAdapter(mContext, new ArrayList<>());
        browse_rv.setLayoutManager(llm);
        browse_rv.setAdapter(adapter);
        browse_ll = findViewById(R.id.browse_ll);
        llAll = findViewById(R.id.llAll);
        ivAll = findViewById(R.id.ivAll);
        // Toggles select-all: if the icon was unselected it becomes selected and every row is
        // checked through setAllCheckBox(true); the next tap unchecks them all.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean selected = ivAll.isSelected();
                ivAll.setSelected(!selected);
                adapter.setAllCheckBox(!selected);
            }
        });
        browse_del = findViewById(R.id.follow_del);
        browse_del.setOnClickListener(this);
    }

    void initListener() {
        // This field is assigned here, not in initView, and didProcessFinish depends on it being
        // set.
        refreshLayout = findViewById(R.id.smart);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pulling down reloads from the first page and replaces the list.
                TWDataThread.defaultDataThread().runProcess(GuanZhuActivity.this, INIT_DATA);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pulling up asks for the next page and appends it.
                TWDataThread.defaultDataThread().runProcess(GuanZhuActivity.this, LOAD_DATA);
            }
        });
    }

    void initData() {
        TWDataThread.defaultDataThread().runProcess(GuanZhuActivity.this, INIT_DATA);
    }
}
