/*
 * Shows one customer's service-order records in a paged list with pull-to-refresh and load-more.
 * open starts the activity with member_id in a Bundle, and initUI reads it back from the intent.
 * INIT_DATA and LOAD_DATA both call the same endpoint with a page size of 10 through TWDataThread.
 * They differ only in the page number taken from the adapter: the first page replaces the list, or
 * shows my_cd_iv when no list came back, while the next page is appended.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.MyCustomDetailAdapter;
import com.tw.lordevo.util.TWException;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;

/**
 * 我的客户-详情(服务订单记录)
 *
 */

public class MyCustomDetailActivity extends BaseActivity implements TWDataThread.IDataProcess{
    private RecyclerView my_cd_rv;
    private SmartRefreshLayout my_cd_smart;
    private Context mContext;
    private MyCustomDetailAdapter adapter;
    private ImageView my_cd_iv;
    private String member_id;

    /**
     * The "member_id" key must match the key initUI reads from the intent, otherwise member_id
     * stays null.
     */
    public static void open(Context context,String member_id){
        Bundle bundle=new Bundle();
        bundle.putString("member_id",member_id);
        RxActivityTool.skipActivity(context,MyCustomDetailActivity.class,bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_custom_detail);
        mContext=this;
        // initUI must run before initData, because it creates the adapter and reads member_id, and
        // doProcessing uses both.
        initUI();
        initListener();
        initData();
    }

    private final int INIT_DATA = 1000;
    private final int LOAD_DATA = 1001;

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        try {
            switch (params.Flag) {
                case INIT_DATA: {
                    TWDataInfo data = new TWDataInfo();
                    // The page number is read from the adapter when the request is built, so the
                    // adapter's own state decides which page a refresh asks for.
                    data.put("pagenumber", adapter.getFirstPage());
                    data.put("pagesize", 10);
                    data.put("member_id", member_id);
                    data.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("/m/member/partnerOrder/list.jhtml", data);
                } break;
                case LOAD_DATA: {
                    TWDataInfo data = new TWDataInfo();
                    // The next page comes from the adapter; the list grows only through addData in
                    // didProcessFinish.
                    data.put("pagenumber", adapter.getNextPage());
                    data.put("pagesize", 10);
                    data.put("member_id", member_id);
                    data.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("/m/member/partnerOrder/list.jhtml", data);
                } break;
            }
        } catch (TWException err) {
            return err;
        }
        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        // On error the method returns before the switch, so the current list stays as it is.
        if (err != null) {
            showErrorToast(this, err);
            return;
        }
        switch (params.Flag) {
            case INIT_DATA: {
                TWDataInfo data = (TWDataInfo) params.Obj;
                if (data != null) {
                    ArrayList<TWDataInfo> dataInfos = (ArrayList<TWDataInfo>) data.get("datas");
                    // When the reply has no list, the empty image is shown and the adapter gets an
                    // empty ArrayList instead of null, which clears the old rows.
                    if(dataInfos!=null){
                        my_cd_iv.setVisibility(View.GONE);
                        adapter.setNewData(dataInfos);
                    }else{
                        my_cd_iv.setVisibility(View.VISIBLE);
                        adapter.setNewData(new ArrayList<TWDataInfo>());
                    }
                }
            } break;
            case LOAD_DATA: {
                TWDataInfo data = (TWDataInfo) params.Obj;
                if (data != null) {
                    ArrayList<TWDataInfo> dataInfos = (ArrayList<TWDataInfo>) data.get("datas");
                    // A load-more reply without a list leaves the rows unchanged.
                    if (dataInfos != null) {
                        adapter.addData(dataInfos);
                    }
                }
            } break;
        }
    }
    private void initData() {
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }
    private void initListener() {
        findViewById(R.id.my_cd_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        my_cd_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                TWDataThread.defaultDataThread().runProcess(MyCustomDetailActivity.this, INIT_DATA);
                // The refresh indicator is closed as soon as the request is started, not when
                // didProcessFinish runs.
                my_cd_smart.finishRefresh();
            }
        });
        my_cd_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                TWDataThread.defaultDataThread().runProcess(MyCustomDetailActivity.this, LOAD_DATA);
                // Load-more is closed the same way, right after the LOAD_DATA process is started.
                my_cd_smart.finishLoadMore();
            }
        });
    }
    private void initUI() {
        RelativeLayout rlTitle = findViewById(R.id.rlTitle);
        if (rlTitle != null) {
            MyImmersionBarUtil.initBar(this, rlTitle, true);
        }
        member_id = getIntent().getStringExtra("member_id");
        my_cd_iv = findViewById(R.id.my_cd_iv);
        my_cd_smart = (SmartRefreshLayout) findViewById(R.id.my_cd_smart);
        my_cd_rv = (RecyclerView)findViewById(R.id.my_cd_rv);
        my_cd_rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; the first INIT_DATA reply fills it through setNewData.
        adapter =new MyCustomDetailAdapter(mContext,null);
        my_cd_rv.setAdapter(adapter);
    }
}
