/*
 * Lists partner member applications in a paged, pull-to-refresh list and lets each item be acted
 * on through a Handler handed to the adapter. Requests run through TWDataThread.runProcess.
 * doProcessing builds the request for each flag, and didProcessFinish applies the reply. When a
 * Message reaches the handler, its what and arg1 are stored as type and id, and an UPLOAD_DATA
 * request sends them to the edit endpoint. A reply whose success field is 2 lowers the shared
 * TWBiz.news_count by one and reloads the first page.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.tw.lordevo.ui.adapter.HomeMessageAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;

public class HomeMessageActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {

    private Context mContext;
    private RecyclerView home_message_rv;
    private HomeMessageAdapter adapter;
    private RelativeLayout rlTitle;
    private SmartRefreshLayout home_smart;
    private LinearLayout no_data_show;

    private final int INIT_DATA = 1000;
    private final int LOAD_DATA = 1001;
    private final int UPLOAD_DATA = 1002;
    /**
     * Written by the handler and read by doProcessing for UPLOAD_DATA, so each request sends the
     * pair from the most recent message.
     */
    private int type, id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_message);
        mContext = this;
        rlTitle = findViewById(R.id.rlTitle);
        // Applied unconditionally, so the layout must contain rlTitle.
        MyImmersionBarUtil.initBar(this, rlTitle, true);
        initView();
        initListener();
        // Runs last because loading reads the adapter and the finish callback uses home_smart,
        // both set up in initView.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_apply_back:
                finish();
                break;
        }
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        TWException err = null;
        switch (params.Flag) {
            case INIT_DATA:
                try {
                    TWDataInfo reqInfo = new TWDataInfo();
                    reqInfo.put("company_info", TWBiz.COMPANY_INFO_ID);
                    reqInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // A refresh always requests the adapter's first page, ten rows per page.
                    reqInfo.put("pagenumber", adapter.getFirstPage());
                    reqInfo.put("pagesize", 10);
                    params.Obj = getService().getData("/m/parnerMemberApply/list.jhtml", reqInfo);
                } catch (TWException e) {
                    err = e;
                }
                break;
            case LOAD_DATA:
                try {
                    TWDataInfo reqInfo = new TWDataInfo();
                    reqInfo.put("company_info", TWBiz.COMPANY_INFO_ID);
                    reqInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // The adapter supplies the page number that follows the rows it holds.
                    reqInfo.put("pagenumber", adapter.getNextPage());
                    reqInfo.put("pagesize", 10);
                    params.Obj = getService().getData("/m/parnerMemberApply/list.jhtml", reqInfo);
                } catch (TWException e) {
                    err = e;
                }
                break;
            case UPLOAD_DATA:
                try {
                    TWDataInfo reqInfo = new TWDataInfo();
                    reqInfo.put("company_info", TWBiz.COMPANY_INFO_ID);
                    reqInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // Sends the id and type captured from the last handler message.
                    reqInfo.put("id", id);
                    reqInfo.put("type", type);
                    params.Obj = getService().getData("/m/parnerMemberApply/edit.jhtml", reqInfo);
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
        if (err == null) {
            switch (params.Flag) {
                case INIT_DATA:
                    // The refresh indicator stops before parsing, so it ends even for a null
                    // reply.
                    home_smart.finishRefresh();
                    TWDataInfo t_info = (TWDataInfo) params.Obj;
                    if (t_info != null) {
                        ArrayList t_datas = (ArrayList) t_info.get("parner_member_apply_list");
                        if (t_datas != null) {
                            // The handler is handed to the adapter with each first-page load. A
                            // list under the key hides the placeholder; a missing key clears the
                            // adapter and shows it.
                            adapter.setData(t_datas, handler);
                            no_data_show.setVisibility(View.GONE);
                        } else {
                            adapter.setData(new ArrayList(), handler);
                            no_data_show.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case LOAD_DATA:
                    home_smart.finishLoadMore();
                    TWDataInfo l_info = (TWDataInfo) params.Obj;
                    if (l_info != null) {
                        ArrayList datas = (ArrayList) l_info.get("parner_member_apply_list");
                        if (datas != null) {
                            // Appends rows; a missing key or null reply leaves the list as it is.
                            adapter.addData(datas);
                        }
                    }
                    break;
                case UPLOAD_DATA:
                    TWDataInfo t_data = (TWDataInfo) params.Obj;
                    if (t_data != null) {
                        // Only a success value of 2 counts; any other value leaves the list and
                        // the counter unchanged and shows nothing.
                        if (t_data.getInt("success") == 2) {
                            // A static counter shared through TWBiz, lowered by one for each
                            // successful action.
                            TWBiz.news_count -= 1;
                            TWDataThread.defaultDataThread().runProcess(HomeMessageActivity.this, INIT_DATA);
                        }
                    }
                    break;
            }

        } else {
            // UPLOAD_DATA starts no indicator, so for that flag the error only produces a toast.
            if (params.Flag == INIT_DATA) {
                home_smart.finishRefresh();
            } else if (params.Flag == LOAD_DATA) {
                home_smart.finishLoadMore();
            }
            showErrorToast(mContext, err);
        }
    }

    /**
     * Created with a Callback on the looper of the thread that builds the activity. Returning
     * false lets Handler.handleMessage also run for each message.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // For example, a message with what 1 and arg1 42 leads to an edit request with type 1
            // and id 42.
            type = message.what;
            id = message.arg1;
            TWDataThread.defaultDataThread().runProcess(HomeMessageActivity.this, UPLOAD_DATA);
            return false;
        }
    });

    void initView() {
        no_data_show = findViewById(R.id.no_data_show);
        home_smart = findViewById(R.id.home_smart);
        // The refresh and load-more listeners are registered here rather than in initListener.
        home_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                TWDataThread.defaultDataThread().runProcess(HomeMessageActivity.this, INIT_DATA);
            }
        });
        home_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                TWDataThread.defaultDataThread().runProcess(HomeMessageActivity.this, LOAD_DATA);
            }
        });
        home_message_rv = findViewById(R.id.home_message_rv);
        LinearLayoutManager llm_t = new LinearLayoutManager(mContext);
        home_message_rv.setLayoutManager(llm_t);
        // The adapter starts empty until the first INIT_DATA result supplies rows and the handler.
        adapter = new HomeMessageAdapter(mContext);
        home_message_rv.setAdapter(adapter);
    }

    void initListener() {
        // Only the back view is wired here; onClick closes the activity for it.
        findViewById(R.id.tx_apply_back).setOnClickListener(this);
    }

    void initData() {
        TWDataThread.defaultDataThread().runProcess(HomeMessageActivity.this, INIT_DATA);
    }
}
