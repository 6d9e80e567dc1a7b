/*
 * Shows the user's cash apply records as a paged RecyclerView list with pull-to-refresh and
 * load-more, and lets the user view a record's cause or cancel a record. Every request goes
 * through TWDataThread.runProcess with a flag. didProcessBegin shows a progress dialog,
 * doProcessing builds the request for that flag and stores the server reply in block.Obj, and
 * didProcessFinish hides the dialog and applies the reply to the adapter. The adapter reports row
 * actions back through mHandler, and infos mirrors the rows so that a row position can be turned
 * into a cash_apply_id. onCreate must build the views and adapter before the listeners and the
 * first load, since both use them.
 */
package com.tw.lordevo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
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
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.TxListAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;

public class TxListActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {
    private RecyclerView tx_list_rv;
    private SmartRefreshLayout tx_list_smart;
    private TxListAdapter adapter;
    /**
     * Mirror of the rows shown by the adapter. It is replaced on the first load or a refresh,
     * extended on each load-more page, and indexed by the position the adapter sends with a CANCEL
     * message.
     */
    ArrayList<TWDataInfo> infos;

    /**
     * Process flags passed to runProcess. doProcessing and didProcessFinish both switch on them,
     * and in both switches REFRESH and INIT_DATA take the same path.
     */
    final int REFRESH = 1000;
    final int INIT_DATA = 1001;
    final int LOAD = 1002;
    /**
     * The builder is reused across showCause calls, while mDialog holds the dialog shown last so
     * that its confirm button can dismiss it.
     */
    private AlertDialog.Builder mBuider;
    private Dialog mDialog;
    /**
     * 取消
     */
    public static final int CANCEL = 2200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alist_activity);
        initView();
        initListener();
        initData();
    }


    /**
     * Inflates a fresh dialog view on each call, fills it with the given cause text and shows it.
     * The confirm button dismisses whatever dialog mDialog refers to at click time.
     */
    public void showCause(String cause) {
        if (mBuider == null) {
            mBuider = new AlertDialog.Builder(context, R.style.cycleDialog);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.tx_list_dialog, null);
        TextView cause_tv = view.findViewById(R.id.tx_list_dialog_cause);
        TextView cause_sure = view.findViewById(R.id.tx_list_dialog_sure);
        cause_tv.setText(cause);
        cause_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mBuider.setView(view);
        mDialog = mBuider.show();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams block) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams block, TWException exp) {
        dismissNewProjAlertDialog();
        // On failure the error is toasted and the list and infos are left unchanged.
        if (exp != null) {
            showErrorToast(this, exp);
            return;
        }
        TWDataInfo obj = (TWDataInfo) block.Obj;
        switch (block.Flag) {
            // REFRESH has no body and falls through, so a refresh replaces the list exactly like
            // the first load.
            case REFRESH:

            case INIT_DATA: {
                TWDataInfo resultInfo = (TWDataInfo) block.Obj;
                if (resultInfo != null) {
                    infos = (ArrayList<TWDataInfo>) resultInfo.get("datas");
                    // A missing or empty page clears the list by handing the adapter a new empty
                    // list, while infos keeps what the reply held, which may be null.
                    if (infos == null || infos.size() <= 0) {
                        adapter.setNewData(new ArrayList<TWDataInfo>(), mHandler);
                    } else {
                        adapter.setNewData(infos, mHandler);
                    }
                }
                break;
            }
            case LOAD: {
                TWDataInfo resultInfo = (TWDataInfo) block.Obj;
                if (resultInfo != null) {
                    ArrayList<TWDataInfo> page = (ArrayList<TWDataInfo>) resultInfo.get("datas");
                    if (page != null) {
                        // Builds a new combined list instead of appending to infos, so infos ends
                        // up as the old rows plus the page while the adapter receives only the
                        // page. For example, with 10 rows shown and a page of 10, infos grows to
                        // 20 and addData adds 10. A null page changes nothing.
                        ArrayList<TWDataInfo> all = new ArrayList<TWDataInfo>();
                        if (infos != null)
                            all.addAll(infos);
                        all.addAll(page);
                        infos = all;
                        adapter.addData(page);
                    }
                }
                break;
            }
            case CANCEL: {
                // obj is the cancel reply stored by doProcessing. When it is non-null, a toast
                // confirms and a REFRESH reloads the list from the first page.
                if (obj != null) {
                    MyToastUtils.showToast(R.string.sta5);
                    TWDataThread.defaultDataThread().runProcess(TxListActivity.this, REFRESH);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams block) {
        switch (block.Flag) {
            case LOAD: {
                try {
                    TWDataInfo params = new TWDataInfo();
                    params.put("pagesize", 10);
                    // The page number comes from the adapter, and each page asks for 10 rows as
                    // set by pagesize.
                    params.put("pagenumber", adapter.getNextPage());
                    params.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    params.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    block.Obj = getService().getData("/m/member/cash_apply/list.jhtml", params);
                } catch (TWException exp) {
                    return exp;
                }
                break;

            }
            case CANCEL: {
                try {
                    TWDataInfo params = new TWDataInfo();
                    // The empty TWDataInfo is discarded. params becomes the map built by
                    // cancelClickListener carrying cash_apply_id, and app_sid is added to it
                    // before the call.
                    params = (TWDataInfo) block.Obj;
                    params.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    block.Obj = getService().getData("/m/member/cash_apply/cancel.jhtml", params);
                } catch (TWException exp) {
                    return exp;
                }
                break;
            }
            case REFRESH:
            case INIT_DATA:
                try {
                    TWDataInfo pa = new TWDataInfo();
                    pa.put("pagesize", 10);
                    // Starts from the adapter's first page, which is why didProcessFinish replaces
                    // rather than appends for these two flags.
                    pa.put("pagenumber", adapter.getFirstPage());
                    pa.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    pa.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    block.Obj = getService().getData("/m/member/cash_apply/list.jhtml", pa);
                } catch (TWException exp) {
                    return exp;
                }
                break;
        }
        // A flag with no case makes no request and returns null, so didProcessFinish runs with
        // block.Obj unchanged.
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void initData() {
        // The first load needs the adapter from initView, because doProcessing asks it for the
        // first page number.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private void initListener() {
        findViewById(R.id.tx_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tx_list_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull indicator is closed at once rather than when the data arrives, so
                // progress shows only through the dialog from didProcessBegin.
                tx_list_smart.finishRefresh();
                TWDataThread.defaultDataThread().runProcess(TxListActivity.this, INIT_DATA);
            }
        });
        tx_list_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Same pattern for load-more: the footer closes immediately, and LOAD appends the
                // next page when the process finishes.
                tx_list_smart.finishLoadMore();
                TWDataThread.defaultDataThread().runProcess(TxListActivity.this, LOAD);
            }
        });
    }

    private void initView() {
        setStatusBar(findViewById(R.id.tx_list_status_bar_view));

        String tishi01 = this.getResources().getString(R.string.tishi_01).toString();
        String tishi02 = this.getResources().getString(R.string.tishi_02).toString();
        String cancel = this.getResources().getString(R.string.cancel).toString();
        // cancelClickListener is a field initializer, so it is already set by the time onCreate
        // reaches this constructor.
        dialog = new GeneralDialog3(TxListActivity.this, R.style.myDialogGroup, cancelClickListener, tishi01, cancel, tishi02);
        tx_list_smart = findViewById(R.id.tx_list_smart);
        tx_list_rv = findViewById(R.id.tx_list_rv);
        tx_list_rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created before initData so that doProcessing can ask it for page numbers.
        adapter = new TxListAdapter(this);
        tx_list_rv.setAdapter(adapter);
    }

    /**
     * Receives row actions from the adapter, which gets this handler through setNewData.
     * R.id.tv_cancle carries a cause string to show, and CANCEL carries a row position.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.tv_cancle: {
                    String cause = msg.obj.toString();
                    showCause(cause);
                    break;
                }
                case TxListActivity.CANCEL:
                    // msg.obj must print as a decimal index into infos. The matching cash_apply_id
                    // is kept for cancelClickListener before the confirm dialog opens.
                    int potion = Integer.valueOf(msg.obj.toString());
                    TWDataInfo info = infos.get(potion);
                    cash_apply_id = info.getString("cash_apply_id");
                    dialog.show();
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    private GeneralDialog3 dialog;
    /**
     * Set by the CANCEL message just before the dialog is shown and read when the user confirms,
     * so it names the row whose cancel was tapped last.
     */
    private String cash_apply_id;

    View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Confirming sends the stored id in block.Obj with the CANCEL flag. doProcessing adds
            // app_sid, and didProcessFinish reloads the list on success.
            TWDataThread.ProcessParams block = new TWDataThread.ProcessParams(CANCEL);
            TWDataInfo params = new TWDataInfo();
            params.put("cash_apply_id", cash_apply_id);
            block.Obj = params;
            TWDataThread.defaultDataThread().runProcess(TxListActivity.this, block);
            dialog.dismiss();
        }
    };
}
