/*
 * Shows the user's shared orders as a paged list in a RecyclerView inside a SmartRefreshLayout.
 * The first load and each pull-to-refresh run INIT_DATA, which asks for the adapter's first page.
 * Load-more runs LOAD_DATA for the adapter's next page. Both send a page size of 10 and the user
 * id to the same endpoint. A refresh result replaces the adapter data and a load-more result is
 * appended. The matching refresh or load indicator is finished on both success and error. A tap on
 * a row arrives through the handler with the row position in arg1, and opens that order's details
 * marked as shared.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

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
import com.tw.lordevo.ui.adapter.MyShareOrderListAdapter;
import com.tw.lordevo.util.TWException;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;

public class MyShareOrderListActivity extends BaseActivity implements TWDataThread.IDataProcess {

    private Context mContext;
    private SmartRefreshLayout my_share_order_list_smart;
    private RecyclerView my_share_order_list_rv;
    private MyShareOrderListAdapter adapter;
    private Intent intent;

    /**
     * Opens this screen through RxActivityTool with a new empty Bundle, so no extras reach it.
     */
    public static void open(Context context, Bundle bundle) {
        RxActivityTool.skipActivity(context, MyShareOrderListActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share_order_list);
        mContext = this;
        // initUI must run first: the listeners attach to the refresh layout, and doProcessing
        // calls the adapter for page numbers.
        initUI();
        initListener();
        initData();
    }

    final int INIT_DATA = 1000;
    final int LOAD_DATA = 1001;

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        switch (params.Flag) {
            case INIT_DATA:
                try {
                    TWDataInfo twi = new TWDataInfo();
                    // The page number comes from the adapter rather than from a counter kept here;
                    // LOAD_DATA asks it for the next page instead.
                    twi.put("pagenumber", adapter.getFirstPage());
                    twi.put("pagesize", 10);
                    twi.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("m/member/order/get_share_order.jhtml", twi);
                } catch (TWException err) {
                    return err;
                }
                break;
            case LOAD_DATA:
                try {
                    TWDataInfo twi = new TWDataInfo();
                    twi.put("pagenumber", adapter.getNextPage());
                    twi.put("pagesize", 10);
                    twi.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("m/member/order/get_share_order.jhtml", twi);
                } catch (TWException err) {
                    return err;
                }
                break;
        }
        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        if (err != null) {
            // On error the indicator matching the flag is stopped so it does not keep spinning,
            // and the rows already shown stay as they are.
            showErrorToast(getApplicationContext(), err);
            if (params.Flag == INIT_DATA) {
                my_share_order_list_smart.finishRefresh();
            } else if (params.Flag == LOAD_DATA) {
                my_share_order_list_smart.finishLoadMore();
            }
        } else {
            switch (params.Flag) {
                case INIT_DATA:
                    // Stopped before parsing, so the indicator also ends when the reply is null; a
                    // null reply leaves the old rows in place.
                    my_share_order_list_smart.finishRefresh();
                    TWDataInfo twi = (TWDataInfo) params.Obj;
                    if (twi != null) {
                        ArrayList<TWDataInfo> al = (ArrayList<TWDataInfo>) twi.get("datas");
                        if (al != null) {
                            adapter.setNewData(al);
                        } else {
                            // A reply without "datas" clears the list by setting an empty one.
                            adapter.setNewData(new ArrayList<>());
                        }
                    }
                    break;
                case LOAD_DATA:
                    my_share_order_list_smart.finishLoadMore();
                    twi = (TWDataInfo) params.Obj;
                    if (twi != null) {
                        ArrayList<TWDataInfo> al = (ArrayList<TWDataInfo>) twi.get("datas");
                        if (al != null) {
                            // A page without "datas" adds nothing; earlier rows are never replaced
                            // here.
                            adapter.addData(al);
                        }
                    }
                    break;
            }
        }
    }

    private void initData() {
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private void initListener() {
        findViewById(R.id.my_share_order_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        my_share_order_list_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reuses INIT_DATA, so it always starts again from the adapter's first
                // page.
                TWDataThread.defaultDataThread().runProcess(MyShareOrderListActivity.this, INIT_DATA);
            }
        });


        my_share_order_list_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                TWDataThread.defaultDataThread().runProcess(MyShareOrderListActivity.this, LOAD_DATA);
            }
        });
    }


    private void initUI() {
        my_share_order_list_smart = findViewById(R.id.my_share_order_list_smart);
        my_share_order_list_rv = findViewById(R.id.my_share_order_list_rv);
        my_share_order_list_rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyShareOrderListAdapter(mContext, handler);
        my_share_order_list_rv.setAdapter(adapter);

    }
    /**
     * The adapter sends messages here with the tapped row position in arg1.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            TWDataInfo item = adapter.getItem(message.arg1);
            intent = new Intent(mContext, OrderInfoActivity.class);
            // Puts share=1 on the item returned by getItem and passes it in "cpc_str" to the order
            // details screen.
            item.put("share",1);
            intent.putExtra("cpc_str", item);
            mContext.startActivity(intent);
            return false;
        }
    });
}
