/*
 * Shows a guide screen with a horizontal row of category tabs above a paged list of the selected
 * category's entries, all fetched from "m/member/article/guide_list.jhtml". Each fetch is started
 * by passing a flag to TWDataThread runProcess. doProcessing then builds the request for that flag
 * and stores the reply in processParams.Obj, and didProcessFinish applies the reply to the two
 * adapters by the same flag. The UI listeners set selectedTab, ac_id and keyword, and doProcessing
 * reads them when it builds each request. In onCreate, initUI must run before initListener,
 * because the listeners attach to the adapters and views it creates; initData then starts the
 * first load.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.NewerGuideAdapter;
import com.tw.lordevo.ui.adapter.NewerGuideContentAdapter;
import com.tw.lordevo.util.TWException;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the IDataProcess callbacks, each of which switches on the flag handed to runProcess
 * (INIT_DATA, INIT_ITEM_DATA or LOAD_DATA).
 */
public class NewerGuideActivity extends BaseActivity implements TWDataThread.IDataProcess {

    /**
     * 初始化数据
     */
    private final int INIT_DATA = 1000;

    /**
     * 初始化子项数据
     */
    private final int INIT_ITEM_DATA = 1001;

    /**
     * 加载数据
     */
    private final int LOAD_DATA = 1002;

    /**
     * Top strip of category tabs and the vertical list of the selected category's entries.
     */
    private RecyclerView newer_guild_rv,newer_guild_content_rv;
    private NewerGuideAdapter adapter;
    private NewerGuideContentAdapter contentAdapter;
    /**
     * Tab rows from the last INIT_DATA reply; each row carries its own "ac_id", its "notices" list
     * and an "isShow" highlight flag added on arrival.
     */
    private ArrayList<TWDataInfo> listInfo;
    /**
     * Entries most recently received, either replacing or appended to the content adapter.
     */
    private List<TWDataInfo> contentInfo;
    /**
     * 0 全部  1 子项
     */
    private int selectedTab;
    /**
     * ac_id of the tapped tab, read by requests whenever selectedTab is not 0.
     */
    private String ac_id;
    private TextView newer_guild_title;
    /**
     * Parent category id and title taken from the launch extras; INIT_DATA always queries by this
     * id.
     */
    private String top_ac_id;
    private String top_ac_name;
    private EditText newer_guide_search_et;
    private SmartRefreshLayout newer_guild_content_smart;
    private Context mContext;
    /**
     * Search text sent with every request; it stays set until the user searches again.
     */
    private String keyword;
    private Intent intent;

    /**
     * 进入新手引导
     * @param mContext
     * @param top_ac_id 父ac_id
     * @param top_ac_name
     */
    public static void open(Context mContext,String top_ac_id,String top_ac_name){
        // The Bundle keys here must match the getStringExtra keys read back in initUI.
        Bundle bundle = new Bundle();
        bundle.putString("top_ac_id",top_ac_id);
        bundle.putString("top_ac_name",top_ac_name);
        RxActivityTool.skipActivity(mContext,NewerGuideActivity.class,bundle);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newer_guide);
        // Set before initUI, because the layout managers and the content adapter are built with
        // this context.
        mContext = this;
        initUI();
        initListener();
        initData();
    }
    /**
     * 开始进行异步处理
     *
     * @param processParams
     */
    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        // Shown for every request; didProcessFinish dismisses it whatever the outcome.
        showNewProjAlertDialog();
    }

    /**
     * 处理异步
     *
     * @param processParams
     * @return
     */
    @Override
    public TWException doProcessing(TWDataThread.ProcessParams processParams) {
        // Both flags ask for the first page and differ only in which ac_id they send.
        switch (processParams.Flag) {
            case INIT_DATA:
            case INIT_ITEM_DATA:
                try {
                    TWDataInfo params = new TWDataInfo();
                    params.put("keyword",keyword);
                    // First-page requests use getFristPageNo, while LOAD_DATA below uses
                    // getNextPageNo to continue from the adapter's paging position.
                    params.put("pagenumber",adapter.getFristPageNo());
                    params.put("pagesize",10);
                    // INIT_DATA always asks for the parent category; INIT_ITEM_DATA asks for the
                    // tapped tab unless it is tab 0. Example: tapping position 2 sets selectedTab
                    // to 2 and ac_id to listInfo[2]'s "ac_id", so that id is sent.
                    if(selectedTab == 0 || processParams.Flag == INIT_DATA) {
                        params.put("ac_id",top_ac_id);
                    }else {
                        params.put("ac_id", ac_id);
                    }
                    params.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // The reply is handed to didProcessFinish through Obj; returning null means
                    // success, and a failure is returned rather than thrown.
                    processParams.Obj = getService().getData("m/member/article/guide_list.jhtml", params);
                    return null;
                } catch (TWException e) {
                    return e;
                }
            case LOAD_DATA:
                try {
                    TWDataInfo params = new TWDataInfo();
                    params.put("keyword",keyword);
                    params.put("pagenumber",adapter.getNextPageNo());
                    params.put("pagesize",10);
                    // Load-more follows the currently selected tab, so the extra page matches what
                    // is on screen.
                    if(selectedTab == 0) {
                        params.put("ac_id", top_ac_id);
                    }else {
                        params.put("ac_id", ac_id);
                    }
                    params.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("m/member/article/guide_list.jhtml", params);
                    return null;
                } catch (TWException e) {
                    return e;
                }
            default:
                return null;
        }
    }

    /**
     * 异步处理完毕
     *
     * @param processParams
     * @param twException
     */
    @Override
    public void didProcessFinish(TWDataThread.ProcessParams processParams, TWException twException) {
        final int flag = processParams.Flag;
        dismissNewProjAlertDialog();
        // On error only a toast is shown, and both lists keep their current contents.
        if (twException != null) {
            this.showErrorToast(mContext, twException);
        } else {
            switch (flag) {
                case INIT_DATA:
                    TWDataInfo baseDimensInfo = (TWDataInfo) processParams.Obj;
                    if(baseDimensInfo != null) {
                        listInfo = (ArrayList<TWDataInfo>) baseDimensInfo.get("list");
                        if (listInfo != null) {
                            // Every tab is cleared to isShow 0 and then the first is set to 1, so
                            // exactly the first tab is highlighted after a reload.
                            for(int i = 0 ; i < listInfo.size() ; i++){
                                listInfo.get(i).put("isShow",0);
                            }
                            listInfo.get(0).put("isShow",1);
                            // Reset so that later item and load-more requests use top_ac_id again,
                            // matching the highlighted first tab.
                            selectedTab = 0;
                            //此处加载全部
                            adapter.setNewData(listInfo);
                            // The content list starts with the first tab's "notices".
                            contentInfo = (List<TWDataInfo>) listInfo.get(0).get("notices");
                            if (contentInfo != null) {
                                contentAdapter.setNewData(contentInfo,null);
                            }
                        }
                    }
                    break;
                case INIT_ITEM_DATA:
                    TWDataInfo itemListInfo = (TWDataInfo) processParams.Obj;
                    if(itemListInfo != null) {
                        List<TWDataInfo> itemList = (List<TWDataInfo>) itemListInfo.get("list");
                        if (itemList != null) {
                            // Only the first row of the reply is read, as the request targets a
                            // single ac_id.
                            contentInfo = (List<TWDataInfo>) itemList.get(0).get("notices");
                            if (contentInfo != null) {
                                contentAdapter.setNewData(contentInfo,null);
                            }else {
                                // A reply without notices still clears the old entries instead of
                                // leaving the previous tab's content.
                                contentAdapter.setNewData(new ArrayList<>(), null);
                            }
                        }
                    }
                    break;
                case LOAD_DATA:
                    TWDataInfo info = (TWDataInfo)processParams.Obj;
                    if(info != null){
                        List<TWDataInfo> tabData = (List<TWDataInfo>)info.get("list");
                        if(tabData != null){
                            contentInfo = (List<TWDataInfo>)tabData.get(0).get("notices");
                            if(contentInfo != null){
                                // addData appends the next page under the entries already shown,
                                // unlike setNewData which replaces them.
                                contentAdapter.addData(contentInfo);
                            }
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
        findViewById(R.id.newer_guild_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the stored index and the adapter's highlight are updated before the fetch,
                // so doProcessing sees the new tab.
                selectedTab = position;
                NewerGuideActivity.this.adapter.setSelect(position);
                // Before the first INIT_DATA reply there are no tabs, so the tap changes the
                // selection but fetches nothing.
                if(listInfo != null) {
                    ac_id = listInfo.get(position).getString("ac_id");
                    TWDataThread.defaultDataThread().runProcess(NewerGuideActivity.this, INIT_ITEM_DATA);
                }
            }
        });
        newer_guide_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search action or to a hardware Enter key.
                if( actionId == EditorInfo.IME_ACTION_SEARCH
                        || ((event !=null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))){
                    // An Enter press arrives as both a down and an up event; only the down event
                    // runs the search, and the up event is consumed so the search does not run
                    // twice.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    InputMethodManager imm = ((InputMethodManager)(v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)));
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // The trimmed text becomes the keyword, and the first page of the current tab
                    // is reloaded with it.
                    keyword = newer_guide_search_et.getText().toString().trim();
                    TWDataThread.defaultDataThread().runProcess(NewerGuideActivity.this, INIT_ITEM_DATA);
                    return true;
                }
                return false;
            }
        });
        newer_guild_content_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads tabs and entries from scratch, which also moves the
                // selection back to the first tab.
                TWDataThread.defaultDataThread().runProcess(NewerGuideActivity.this,INIT_DATA);
                // The refresh indicator is closed right after the request is queued, not when the
                // reply arrives.
                newer_guild_content_smart.finishRefresh();
            }
        });
        newer_guild_content_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                TWDataThread.defaultDataThread().runProcess(NewerGuideActivity.this,LOAD_DATA);
                // The load-more indicator is likewise closed as soon as the request is queued.
                newer_guild_content_smart.finishLoadMore();
            }
        });
    }

    private void initUI() {
        top_ac_id = getIntent().getStringExtra("top_ac_id");
        top_ac_name = getIntent().getStringExtra("top_ac_name");
        newer_guild_title = findViewById(R.id.newer_guild_title);
        newer_guild_title.setText(top_ac_name);
        newer_guild_rv = findViewById(R.id.newer_guild_rv);
        // With nested scrolling off, the tab strip does not take part in the parent's scrolling.
        newer_guild_rv.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // The horizontal orientation lays the tabs out in one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newer_guild_rv.setLayoutManager(manager);
        adapter = new NewerGuideAdapter(R.layout.newer_guide_adapter);
        newer_guild_rv.setAdapter(adapter);
        newer_guild_content_rv = findViewById(R.id.newer_guild_content_rv);
        newer_guild_content_rv.setLayoutManager(new LinearLayoutManager(mContext));
        contentAdapter = new NewerGuideContentAdapter(mContext);
        newer_guild_content_rv.setAdapter(contentAdapter);
        newer_guide_search_et = findViewById(R.id.newer_guide_search_et);
        newer_guild_content_smart = findViewById(R.id.newer_guild_content_smart);
    }
}
