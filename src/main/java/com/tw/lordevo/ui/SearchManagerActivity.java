/*
 * Lets the user type or pick a search keyword, keeps a history of recent keywords in shared
 * preferences, and loads popular keywords from the server. onCreate wires the views, then the
 * listeners, then the data. initdata starts a TWDataThread job: doProcessing fetches the keywords,
 * and didProcessFinish fills the two-column grid. Typed searches call toSearch and then setSearch,
 * which moves the keyword to the front of the history. Taps on history or popular items call only
 * toSearch. The history string sort_history is shared by all history methods, and getHistoryData
 * also shows or hides the history section.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.tw.lordevo.R;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.event.SearchResultEvent;
import com.tw.lordevo.im.util.PreferencesUtils;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.SearchMgrCommonAdapter;
import com.tw.lordevo.ui.adapter.SearchMgrHistoryAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchManagerActivity extends BaseActivity implements TWDataThread.IDataProcess {


    private Context mContext;
    /**
     * Flag for the keyword-loading job; doProcessing and didProcessFinish act only when
     * params.Flag equals it.
     */
    private final int INIT_DATA = 1001;

    private ConstraintLayout search_mgr_history_cl;
    private EditText search_mgr_et;
    private ImageView search_mgr_refuse_bin;
    private RecyclerView search_mgr_history_rv;
    private SearchMgrHistoryAdapter historyAdapter;
    private RecyclerView search_mgr_common_rv;
    private SearchMgrCommonAdapter commonAdapter;

    private ArrayList<TWDataInfo> historyDatas;
    private ArrayList<TWDataInfo> commonDatas;
    /**
     * Each keyword is followed by a comma, newest first, e.g. "c,b,a,"; it is mirrored to
     * preferences under TWBiz.SORT_TYPE.
     */
    private String sort_history;

    /**
     * Read from the "home" intent extra in initdata; it picks the toSearch branch that starts a
     * new SearchForActivity.
     */
    private boolean isFromHome = false;
    private Intent intent;
    private final int REQUEST_CODE = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_manager);
        mContext = this;
        initview();
        initlistent();
        initdata();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams params) {
        dismissNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException e) {
        dismissNewProjAlertDialog();

        // The error e is not examined. A null response leaves the grid as it was, while a response
        // without "datas" clears it.
        if (params.Flag == INIT_DATA) {
            TWDataInfo dataInfo = (TWDataInfo) params.Obj;
            if (dataInfo != null) {
                // The cast is unchecked. The handler later indexes commonDatas by the tapped
                // position, so it must be the same list the adapter shows.
                commonDatas = (ArrayList<TWDataInfo>) dataInfo.get("datas");
                if (commonDatas != null) {
                    commonAdapter.setNewData(commonDatas);
                } else {
                    commonAdapter.setNewData(new ArrayList<TWDataInfo>());
                }
            }
        }

    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        if (params.Flag == INIT_DATA) {
            try {
                TWDataInfo info = new TWDataInfo();
                info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                // The request carries only the person id from the service config, and the response
                // travels to didProcessFinish in params.Obj.
                params.Obj = TWService.getInstance().getData("/m/product/get_keyword.jhtml", info);
            } catch (TWException e) {
                // Failures are returned rather than thrown; a null return means no error.
                return e;
            }
        }
        return null;
    }

    /**
     * 把搜索词放到历史记录最前面并保存
     *
     * @param keyword 搜索词
     */
    private void setSearch(String keyword) {

        // An empty keyword leaves history untouched, although toSearch has already run with it.
        if (keyword.equals("")) {
            return;
        }
        // Rebuilds the history without any existing copy of the keyword, then prepends it. For
        // example, keyword "b" with "a,b,c," gives str "a,c," and sort_history "b,a,c,". There is
        // no length cap here; setCurHistory trims to twenty on the next start.
        List<TWDataInfo> list = getHistoryData(sort_history);
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            TWDataInfo twDataInfo = list.get(i);
            if (!twDataInfo.getString("keyword").equals(keyword)) {
                str = str + twDataInfo.getString("keyword") + ",";
            }
        }
        sort_history = keyword + "," + str;
        //往SP里面储存信息
        PreferencesUtils.putSharePre(SearchManagerActivity.this, TWBiz.SORT_TYPE, sort_history);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // SearchForActivity can send back a name that replaces the search box text; a
                    // missing or empty name clears the box.
                    String keyword = data.getStringExtra("name");
                    if (!TextUtils.isEmpty(keyword)) {
                        search_mgr_et.setText(keyword);
                        search_mgr_et.setSelection(keyword.length());
                    } else {
                        search_mgr_et.setText("");
                    }
                    break;
            }
        }
    }

    /**
     * Picks one of three routes based on how this screen was opened. The first two routes return
     * through onActivityResult with REQUEST_CODE.
     */
    private void toSearch(String name) {
        if (getIntent().getIntExtra("is_parters", 0) == 1) {
            // Reuses the incoming intent, so its original extras are forwarded along with the new
            // ones.
            Intent intent = getIntent();
            intent.putExtra("name", name);
            intent.putExtra("type", "2");
            intent.putExtra("isSearch", 1);
            intent.setClass(this, SearchForActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else if (isFromHome) {
            intent = new Intent(mContext, SearchForActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("name", name);
            intent.putExtra("isSearch", 1);
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            // With no result expected, the keyword is posted on the default EventBus and this
            // screen closes; the flag is set when the launching intent carried
            // NewClassifyFragment.
            SearchResultEvent searchResultEvent = new SearchResultEvent(name);
            if (getIntent().getBooleanExtra("NewClassifyFragment", false)) {
                searchResultEvent.setNeedNewClassifyFragmentHandle(true);
            }
            EventBus.getDefault().post(searchResultEvent);
            finish();
        }
    }

    /**
     * 把历史记录拼装成list
     */
    private ArrayList<TWDataInfo> getHistoryData(String history) {
        ArrayList<TWDataInfo> datList = new ArrayList<>();
        // A string without a comma, including an empty one, yields no entries, so a single keyword
        // must be stored with its trailing comma. Because split drops trailing empty strings,
        // "b,a," gives two entries.
        if (history.contains(",")) {
            String[] keywords = history.split(",");
            for (int i = 0; i < keywords.length; i++) {
                TWDataInfo info = new TWDataInfo();
                info.put("keyword", keywords[i]);
                datList.add(info);
            }
        }
        // Side effect: the history section is hidden whenever the list is empty.
        if (datList.size() == 0) {
            search_mgr_history_cl.setVisibility(View.GONE);
        } else {
            search_mgr_history_cl.setVisibility(View.VISIBLE);
        }
        return datList;
    }

    private void initdata() {
        isFromHome = getIntent().getBooleanExtra("home", false);
        // Starts the keyword job; the history below is loaded independently of its result.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);

        // This must run before getHistoryData, because setCurHistory is what first reads
        // sort_history from preferences.
        setCurHistory();

        historyDatas = getHistoryData(sort_history);
        historyAdapter.setNewData(historyDatas);

    }

    /**
     * 只保留最近二十条搜索记录
     */
    private void setCurHistory() {
        sort_history = PreferencesUtils.getSharePreStr(this, TWBiz.SORT_TYPE);
        List<TWDataInfo> list = getHistoryData(sort_history);
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            // Keeps the first twenty entries, which are the newest since setSearch prepends. For
            // example, 25 stored keywords are cut to 20 and written back.
            if (i < 20) {
                TWDataInfo twDataInfo = list.get(i);
                str = str + twDataInfo.getString("keyword") + ",";
            }
        }
        sort_history = str;
        //往SP里面储存信息
        PreferencesUtils.putSharePre(SearchManagerActivity.this, TWBiz.SORT_TYPE, sort_history);
    }

    private void initlistent() {
        findViewById(R.id.my_delivery_list_back).setOnClickListener(v -> finish());
        /**
         * 点击搜索
         */
        search_mgr_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Accepts either the keyboard's search action or an Enter key event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // For a hardware Enter, only the key-down event searches; other actions are
                    // consumed so one press does not search twice.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }
                    String s = textView.getText().toString();
                    toSearch(s);
                    // setSearch runs after toSearch, so history is still updated when toSearch has
                    // finished the activity; the list is then rebuilt from sort_history.
                    setSearch(s);
                    historyDatas = getHistoryData(sort_history);
                    historyAdapter.setNewData(historyDatas);
                    return true;
                }
                return false;
            }
        });
        /**
         * 点击删除全部历史记录
         */
        search_mgr_refuse_bin.setOnClickListener(v -> {
            // Clearing stores an empty string, which getHistoryData turns into an empty list and a
            // hidden history section.
            sort_history = "";
            //往SP里面储存信息
            PreferencesUtils.putSharePre(SearchManagerActivity.this, TWBiz.SORT_TYPE, sort_history);
            historyDatas = getHistoryData(sort_history);
            historyAdapter.setNewData(historyDatas);
        });

        /**
         * 点击搜索
         */
        findViewById(R.id.search_for_search_tv).setOnClickListener(v -> {
            // Same sequence as the keyboard search action, except that the keyboard is not hidden.
            String s = search_mgr_et.getText().toString();
            toSearch(s);
            setSearch(s);
            historyDatas = getHistoryData(sort_history);
            historyAdapter.setNewData(historyDatas);
        });
    }

    private void initview() {
        setStatusBar(findViewById(R.id.search_mgr_status_bar_view));
        search_mgr_history_cl = findViewById(R.id.search_mgr_history_cl);
        search_mgr_et = findViewById(R.id.search_mgr_et);
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            search_mgr_et.setText(name);
            search_mgr_et.setSelection(name.length());
        }
        search_mgr_refuse_bin = findViewById(R.id.search_mgr_refuse_bin);
        search_mgr_history_rv = findViewById(R.id.search_mgr_history_rv);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        search_mgr_history_rv.setLayoutManager(layoutManager);
        // Both adapters get the handler, which reads msg.what as the tapped row's view id and
        // msg.arg1 as its position.
        historyAdapter = new SearchMgrHistoryAdapter(mContext, handler);
        search_mgr_history_rv.setAdapter(historyAdapter);

        search_mgr_common_rv = (RecyclerView) findViewById(R.id.search_mgr_common_rv);
        // Popular keywords are shown in two columns, while the history above uses a flexbox layout
        // that wraps items by width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        search_mgr_common_rv.setLayoutManager(gridLayoutManager);
        commonAdapter = new SearchMgrCommonAdapter(mContext, handler);
        search_mgr_common_rv.setAdapter(commonAdapter);
    }

    public Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case R.id.search_mgr_common_adapter_cl:
                if (commonDatas != null) {
                    // The position is looked up in the list last given to the adapter. Tapped
                    // keywords skip setSearch, so the history order stays unchanged.
                    toSearch(commonDatas.get(msg.arg1).getString("keyword"));
                }
                break;
            case R.id.search_mgr_history_adapter_cl:
                if (historyDatas != null) {
                    toSearch(historyDatas.get(msg.arg1).getString("keyword"));

                }
                break;

        }
        // Returning false lets the Handler also pass the message to its own handleMessage.
        return false;
    });
}
