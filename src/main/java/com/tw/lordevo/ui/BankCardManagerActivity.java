/*
 * Shows the member's bank cards as a paged list and lets the user remove one. Each server call is
 * started through TWDataThread with a flag. doProcessing switches on that flag to build the
 * request and stores the reply in processParams.Obj. didProcessFinish switches on the same flag to
 * read that reply and update the adapter. Deletion is a chain: handler receives a message carrying
 * a row position and opens the confirm dialog, the dialog's confirm button calls deleteItem, and a
 * successful delete reloads the first page.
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
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.BankCardMgrAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;

public class BankCardManagerActivity extends BaseActivity implements TWDataThread.IDataProcess {
    private RecyclerView bank_card_manager_rv;
    private SmartRefreshLayout bank_card_manager_smart;
    private BankCardMgrAdapter adapter;
    /**
     * Request flags; the flag alone picks the branch in both doProcessing and didProcessFinish, so
     * the values must stay distinct.
     */
    private final int INIT_DATA = 1001;
    private final int LOAD_DATA = 1002;
    private final int DELETE_DATA = 1004;
    /**
     * The builder is created once and reused by every showdelete call, while mDialog holds the
     * most recently shown dialog, which both dialog buttons dismiss.
     */
    private AlertDialog.Builder mBuider;
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_manager);
        // initview must run first: initlisent attaches listeners to the refresh layout that
        // initview looks up, and the request started by initdata reads the adapter's first page
        // number.
        initview();
        initlisent();
        initdata();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        // A progress dialog covers each request; didProcessFinish closes it whether or not the
        // call failed.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams processParams) {
        // Failures are returned rather than thrown, and a null return from this method means the
        // request completed.
        switch (processParams.Flag) {
            case INIT_DATA:
                try {
                    TWDataInfo dataInfo = new TWDataInfo();
                    dataInfo.put("flag", 1);
                    // The list request asks for the adapter's first page with a page size of 10;
                    // LOAD_DATA differs only in asking for the next page.
                    dataInfo.put("pagenumber", adapter.getFirstPage());
                    dataInfo.put("pagesize", 10);
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("/m/member/bankCard/list.jhtml", dataInfo);
                } catch (TWException err) {
                    return err;
                }
                break;

            case LOAD_DATA:
                try {
                    TWDataInfo dataInfo = new TWDataInfo();
                    dataInfo.put("flag", 1);
                    dataInfo.put("pagenumber", adapter.getNextPage());
                    dataInfo.put("pagesize", 10);
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("/m/member/bankCard/list.jhtml", dataInfo);
                } catch (TWException err) {
                    return err;
                }
                break;
            case DELETE_DATA:
                try {
                    // Unlike the other cases, the request body comes from the caller: deleteItem
                    // puts the card id in Obj, this adds the session id, and then Obj is
                    // overwritten with the reply.
                    TWDataInfo dataInfo = (TWDataInfo) processParams.Obj;
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("m/member/bankCard/disabled.jhtml", dataInfo);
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
            showErrorToast(this, Error);
        } else {
            switch (processParams.Flag) {
                case INIT_DATA:
                    TWDataInfo dataInfo = (TWDataInfo) processParams.Obj;
                    if (dataInfo != null) {
                        ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) dataInfo.get("datas");
                        // A reply without a "datas" list resets the adapter to an empty list; the
                        // handler is given to the adapter only on this full reload.
                        if (list != null && dataInfo.size() > 0) {
                            adapter.setNewData(list, handler);
                        } else {
                            adapter.setNewData(new ArrayList<>(), handler);
                        }
                    }

                    break;
                case LOAD_DATA:
                    TWDataInfo dataInfo1 = (TWDataInfo) processParams.Obj;
                    if (dataInfo1 != null) {
                        ArrayList<TWDataInfo> list = (ArrayList<TWDataInfo>) dataInfo1.get("datas");
                        if (list != null) {
                            // Next-page rows are appended, and a reply without "datas" leaves the
                            // list unchanged.
                            adapter.addData(list);
                        }
                    }
                    break;
                case DELETE_DATA:
                    TWDataInfo dataInfos = (TWDataInfo) processParams.Obj;
                    if (dataInfos != null) {
                        // A success value of 2 confirms the removal with a toast and requests the
                        // first page again, so the list reflects the deletion; any other value
                        // shows nothing.
                        if (dataInfos.getInt("success") == 2) {
                            MyToastUtils.showToast(R.string.main_dialog6);
                            TWDataThread.defaultDataThread().runProcess(BankCardManagerActivity.this, INIT_DATA);
                        }
                    }
                    break;

            }
        }

    }

    private void initdata() {
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private void initlisent() {
        // The save button only shows a success toast and closes the screen; it sends no request.
        findViewById(R.id.bank_card_manager_save).setOnClickListener(v -> {
            MyToastUtils.showToast(R.string.deliv_scuess);
            finish();
        });

        findViewById(R.id.bank_card_manager_back).setOnClickListener(v -> finish());
        bank_card_manager_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull indicator is closed at once, so while the reload runs, the progress
                // dialog from didProcessBegin is the only loading sign.
                bank_card_manager_smart.finishRefresh();
                TWDataThread.defaultDataThread().runProcess(BankCardManagerActivity.this, INIT_DATA);
            }
        });
        bank_card_manager_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                bank_card_manager_smart.finishLoadMore();
                TWDataThread.defaultDataThread().runProcess(BankCardManagerActivity.this, LOAD_DATA);
            }
        });
    }

    private void initview() {
        setStatusBar(findViewById(R.id.bank_card_manager_status_bar_view));
        bank_card_manager_smart = (SmartRefreshLayout) findViewById(R.id.bank_card_manager_smart);
        bank_card_manager_rv = (RecyclerView) findViewById(R.id.bank_card_manager_rv);
        bank_card_manager_rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BankCardMgrAdapter(this);
        bank_card_manager_rv.setAdapter(adapter);


    }

    /**
     * Only the card's integer id goes into a fresh TWDataInfo, which reaches doProcessing through
     * processParams.Obj.
     */
    public void deleteItem(TWDataInfo ecDataInfo) {
        TWDataThread.ProcessParams processParams = new TWDataThread.ProcessParams(DELETE_DATA);
        TWDataInfo dataInfo = new TWDataInfo();
        dataInfo.put("id", ecDataInfo.getInt("id"));
        processParams.Obj = dataInfo;
        TWDataThread.defaultDataThread().runProcess(this, processParams);
    }

    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // A message whose what is the delete view id carries a row position in arg1, which is
            // resolved to that row's data before the confirmation is shown.
            if (msg.what == R.id.bank_card_mgr_del) {

                TWDataInfo twDataInfo = adapter.getItem(msg.arg1);
                showdelete(twDataInfo);
            }
            return false;
        }
    });

    public void showdelete(TWDataInfo info) {

        if (mBuider == null) {
            mBuider = new AlertDialog.Builder(context, R.style.cycleDialog);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new dialog view is inflated on every call, so its listeners capture the current info;
        // cancel only closes the dialog, and confirm closes it and starts the delete.
        View view = inflater.inflate(R.layout.bank_card_mgr_del_dialog, null);
        TextView bank_card_mgr_del_dialog_cancel = view.findViewById(R.id.bank_card_mgr_del_dialog_cancel);
        TextView bank_card_mgr_del_dialog_sure = view.findViewById(R.id.bank_card_mgr_del_dialog_sure);

        bank_card_mgr_del_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        bank_card_mgr_del_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                deleteItem(info);
            }
        });
        mBuider.setView(view);
        // show() creates and displays the dialog; its result is kept so the button listeners above
        // can dismiss it.
        mDialog = mBuider.show();
    }
}
