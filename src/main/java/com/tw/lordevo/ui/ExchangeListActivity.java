/*
 * Shows the W coin mall, with a coin count, a member rank, a banner image and a two-column grid of
 * items. Each onStart and each pull-to-refresh asks TWDataThread to run the INIT_DATA process.
 * doProcessing posts the person id to m/wmall/list.jhtml and stores the reply in
 * processParams.Obj, and didProcessFinish copies that reply into the adapter and the header views.
 * The other buttons open the exchange record, the coin detail page and a web page with the coin
 * rules.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.BaseHost;
import com.tw.lordevo.anew.activity.wcoin.WCoinRecordActivity;
import com.tw.lordevo.anew.activity.web.MyWebActivity2;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.ExchangeListAdapter;
import com.tw.lordevo.util.TWException;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;

public class ExchangeListActivity extends BaseActivity implements TWDataThread.IDataProcess{
    ImageView exchange_iv;
    TextView exchange_count;
    TextView exchange_member_rank;
    ExchangeListAdapter adapter;
    /**
     * Coin count from the last reply; it is passed to the adapter and shown in exchange_count.
     */
    int w_count;

    RecyclerView exchange_rv;

    SmartRefreshLayout exchange_smart;

    /**
     * The only process flag; doProcessing and didProcessFinish both branch on it.
     */
    final int INIT_DATA = 1001;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_list);
        // initView must run first, because initListener reads exchange_smart and didProcessFinish
        // needs the adapter.
        initView();
        initListener();
        // initData is empty; the first load comes from onStart.
        initData();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {

    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams processParams) {
        // Other flags fetch nothing and return null with Obj left unchanged.
        switch (processParams.Flag) {
            case INIT_DATA:{
                try {
                    TWDataInfo twDataInfo = new TWDataInfo();
                    twDataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // The reply goes into Obj for didProcessFinish; a TWException is returned, not
                    // thrown, so it comes back as err.
                    processParams.Obj = getService().getData("m/wmall/list.jhtml", twDataInfo);
                } catch (TWException err) {
                    return err;
                }
                break;
            }
        }
        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams processParams, TWException err) {
        // On failure a toast is shown and the data already on screen stays.
        if (err != null) {
            showErrorToast(this,err);
            return;
        }

        if (processParams.Flag == INIT_DATA){
            TWDataInfo twDataInfo = (TWDataInfo) processParams.Obj;
            if (twDataInfo!=null) {
                w_count = twDataInfo.getInt("w_count");
                ArrayList list = (ArrayList) twDataInfo.get("list");
                // A missing list clears the grid with count 0, while the header still shows the
                // w_count from the reply.
                if (list!=null) {
                    adapter.setNewData(list, w_count);
                }else {
                    adapter.setNewData(new ArrayList(),0);
                }
                // The banner loads only when image_name is non-empty, otherwise the old image
                // stays; the application context keeps the Glide load off this activity's
                // lifecycle.
                if (!TextUtils.isEmpty(twDataInfo.getString("image_name"))){
                    Glide.with(this.getApplicationContext()).load(twDataInfo.getString("image_name")).into(exchange_iv);
                }
                // Appending "" makes a String; setText(int) would treat the number as a resource
                // id.
                exchange_count.setText(w_count+"");
                exchange_member_rank.setText(twDataInfo.getString("member_rank"));
            }
        }
    }

    /**
     * Set in initView and used by the record button's listener.
     */
    private Context mContext;
    private LinearLayout llTitle;

    private void initListener() {
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        exchange_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh is called as soon as runProcess returns, not from
                // didProcessFinish.
                TWDataThread.defaultDataThread().runProcess(ExchangeListActivity.this,INIT_DATA);
                exchange_smart.finishRefresh();
            }
        });
        // The list comes in one request with no paging, so load-more is turned off.
        exchange_smart.setEnableLoadMore(false);

        findViewById(R.id.exchange_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxActivityTool.skipActivity(mContext,ExchangeSaveActivity.class);
            }
        });

        findViewById(R.id.rlWCoinDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(WCoinRecordActivity.class);
            }
        });
        findViewById(R.id.tvRule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title","W币规则说明");
                bundle.putString("url", BaseHost.baseUrlHost+BaseHost.getWBUseRuleUrl);
                ActivityUtils.startActivity(bundle, MyWebActivity2.class);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetches again each time the page becomes visible, so the coin count is fresh after
        // coming back from another page.
        TWDataThread.defaultDataThread().runProcess(ExchangeListActivity.this,INIT_DATA);
    }

    private void initView() {
        mContext = this;
        llTitle = findViewById(R.id.llTitle);
        // The title bar is optional in the layout, so immersion is set only when it exists.
        if (llTitle != null) {
            MyImmersionBarUtil.initBar(this, llTitle, true);
        }
        exchange_smart = findViewById(R.id.exchange_smart);
        exchange_rv = findViewById(R.id.exchange_rv);
        // Two items per row.
        exchange_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new ExchangeListAdapter(mContext);
        exchange_rv.setAdapter(adapter);
        exchange_iv = findViewById(R.id.exchange_iv);
        exchange_count = findViewById(R.id.exchange_count);
        exchange_member_rank = findViewById(R.id.exchange_member_rank);
    }

    private void initData() {
    }
}
