/*
 * Lets the user search orders by keyword and keeps a most-recent-first search history in shared
 * preferences. That history is stored as one comma-joined string and rendered as wrapping chips in
 * a flexbox RecyclerView. A search from the keyboard, the search button or a tapped history chip
 * starts OrderSearchListActivity, moves the keyword to the front of the history, and then re-reads
 * and redraws the list. The more/fewer icon caps or expands the chip lines around Constants'
 * SEARCH_KEY_MAX_LINE. A keyword request also runs on TWDataThread at startup.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.tw.lordevo.Constants;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.widget.MyFlexboxLayoutManager;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.im.util.PreferencesUtils;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.SearchMgrHistoryAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;
import java.util.List;

/**
     * 订单搜索
     */
    public class OrderSearchActivity extends BaseActivity implements TWDataThread.IDataProcess {
        private ImageView iv_search_more, order_search_clear_iv, order_search_del_iv;
        private EditText order_search_et;
        private Context mContext;
        private Intent intent;

        /**
         * Stored form is "newest,older,...," with a trailing comma, so a single keyword still
         * contains the comma that getHistoryData() requires.
         */
        private String sort_history;
        private ConstraintLayout order_search_history_cl;
        private RecyclerView order_search_history_rv;
        private SearchMgrHistoryAdapter historyAdapter;
        /**
         * The adapter's current rows; the handler reads a tapped keyword from this list by
         * position, so it must be replaced whenever the adapter data is.
         */
        private ArrayList<TWDataInfo> historyDatas;
        private MyFlexboxLayoutManager flexboxLayoutManager;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_order_search);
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
        public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
            dismissNewProjAlertDialog();
            switch (params.Flag) {
                case INIT_DATA:
                    TWDataInfo jo = (TWDataInfo) params.Obj;
                    break;

            }
        }

        @Override
        public TWException doProcessing(TWDataThread.ProcessParams params) {
            switch (params.Flag) {
                case INIT_DATA:
                    try {
                        TWDataInfo twDataInfo = new TWDataInfo();
                        twDataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                        params.Obj = TWService.getInstance().getData("/m/product/get_keyword.jhtml", twDataInfo);
                    } catch (TWException ex) {
                        return ex;
                    }
                    break;

            }
            return null;
        }

        /**
         * Called after a new search: it shows the "more" icon only if the icon is hidden and the
         * chips now fill exactly SEARCH_KEY_MAX_LINE lines, and then caps the layout at that many
         * lines.
         */
        private void isShowIvMore() {
            if(null!=flexboxLayoutManager){
                if(iv_search_more.getVisibility()==View.GONE){
                    if(flexboxLayoutManager.getFlexLines().size()==Constants.Companion.getSEARCH_KEY_MAX_LINE()){
                        flexboxLayoutManager.setMaxLine(Constants.Companion.getSEARCH_KEY_MAX_LINE());
                        iv_search_more.setImageResource(R.mipmap.icon_search_more);
                        iv_search_more.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        /**
         * Moves str to the front and drops its earlier copy, e.g. stored "b,a," plus a search for
         * "a" yields temp "b," and the new value "a,b,". An empty string leaves the history
         * unchanged.
         */
        private void setSearch(String str){
            if(!str.equals("")){
                String temp="";
                List<TWDataInfo> list = getHistoryData(sort_history);
                // The list comes from getHistoryData(), which reads at most 20 entries, so the
                // saved string holds at most 21 keywords.
                for (int i = 0; i < list.size(); i++) {
                    TWDataInfo model =  list.get(i);
                    if (!model.getString("keyword").equals(str)) {
                        temp += model.getString("keyword") + ",";
                    }
                }
                sort_history =str + "," + temp;
                PreferencesUtils.putSharePre(mContext, TWBiz.SORT_ORDER_TYPE, sort_history);
            }
        }
        /**
         * Opens the result list with the keyword as the "name" extra, even when the keyword is
         * empty.
         */
        private void toSearch(String str){
            intent = new Intent(mContext, OrderSearchListActivity.class);
            intent.putExtra("name", str);
            startActivity(intent);
        }

        /**
         * Parses the stored string and also updates the views, hiding the history area and the
         * "more" icon when the list is empty, so every caller refreshes both by calling it.
         */
        private ArrayList<TWDataInfo> getHistoryData(String history){
            ArrayList<TWDataInfo> list = new ArrayList<TWDataInfo>();
            // A string with no comma, including "", yields an empty list; split() drops the
            // trailing empty piece left by the final comma.
            if (history.contains(",")) {
                String[] sHistory = history.split(",");
                // Only the 20 newest keywords are shown.
                int count = sHistory.length > 20 ? 20 : sHistory.length;
                for (int i = 0; i < count; i++) {
                    TWDataInfo model = new TWDataInfo();
                    model.put("keyword", sHistory[i]);
                    list.add(model);
                }
            }
            if(list.size()==0){

                iv_search_more.setVisibility(View.GONE);
                order_search_history_cl.setVisibility(View.GONE);
            }else{
                order_search_history_cl.setVisibility(View.VISIBLE);
            }
            return list;
        }

        private void initdata() {
            // The keyword request is queued first, and the history is then read and shown without
            // waiting for it.
            TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
            sort_history = PreferencesUtils.getSharePreStr(mContext, TWBiz.SORT_ORDER_TYPE);
            historyDatas=getHistoryData(sort_history);
            historyAdapter.setNewData(historyDatas);
            // The line count is checked 100 ms later so the RecyclerView has had a layout pass;
            // because the manager allows one extra line, more than SEARCH_KEY_MAX_LINE lines means
            // the history overflows.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(null!=flexboxLayoutManager){
                        if(flexboxLayoutManager.getFlexLines().size()>Constants.Companion.getSEARCH_KEY_MAX_LINE()){
                            flexboxLayoutManager.setMaxLine(Constants.Companion.getSEARCH_KEY_MAX_LINE());
                            iv_search_more.setVisibility(View.VISIBLE);
                        }
                    }
                }
            },100);
        }

        private void initlistent() {
            iv_search_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts as a toggle: at or below the cap, -1 lifts the line limit and shows the
                    // "fewer" icon; once expanded past the cap, it collapses back and shows the
                    // "more" icon.
                    if(flexboxLayoutManager.getFlexLines().size()<=Constants.Companion.getSEARCH_KEY_MAX_LINE()){
                        flexboxLayoutManager.setMaxLine(-1);
                        iv_search_more.setImageResource(R.mipmap.icon_search_few);
                    }else{
                        flexboxLayoutManager.setMaxLine(Constants.Companion.getSEARCH_KEY_MAX_LINE());
                        iv_search_more.setImageResource(R.mipmap.icon_search_more);
                    }
                }
            });

            findViewById(R.id.order_search_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            order_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        // Handles only the key-down of an Enter event and still consumes the
                        // key-up, so one press starts one search.
                        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                            return true;
                        }
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        // The search starts from the raw text before the history is updated; the
                        // list is then redrawn from the new sort_history.
                        String str=v.getText().toString();
                        toSearch(str);
                        setSearch(str);
                        historyDatas=getHistoryData(sort_history);
                        historyAdapter.setNewData(historyDatas);
                        isShowIvMore();
                        return true;
                    }
                    return false;
                }
            });


            order_search_clear_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                            // An empty string clears the saved history, and getHistoryData() then
                            // hides the history area.
                            sort_history = "";
                            PreferencesUtils.putSharePre(OrderSearchActivity.this, TWBiz.SORT_ORDER_TYPE, sort_history);
                            historyDatas=getHistoryData(sort_history);
                            historyAdapter.setNewData(historyDatas);
                }
            });

            findViewById(R.id.order_search_search_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Follows the same order as the keyboard search action, so both entry points
                    // update history and the "more" icon alike.
                    String str=order_search_et.getText().toString();
                    toSearch(str);
                    setSearch(str);
                    historyDatas=getHistoryData(sort_history);
                    historyAdapter.setNewData(historyDatas);
                    isShowIvMore();
                }
            });


            order_search_del_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order_search_et.setText("");
                }
            });
        }

        private void initview() {
            setStatusBar(findViewById(R.id.order_search_status_bar_view));
            iv_search_more = findViewById(R.id.iv_search_more);
            order_search_history_cl = findViewById(R.id.order_search_history_cl);
            order_search_et = findViewById(R.id.order_search_et);
            order_search_clear_iv = findViewById(R.id.order_search_clear_iv);
            order_search_del_iv = findViewById(R.id.order_search_del_iv);
            order_search_history_rv = findViewById(R.id.order_search_history_rv);
            // The chips flow in rows that wrap, and the line limit starts at SEARCH_KEY_MAX_LINE
            // plus one so that initdata() and isShowIvMore() can tell when the history spills past
            // the cap.
            flexboxLayoutManager = new MyFlexboxLayoutManager(this);
            /**
             * 设置主轴方向
             */
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            /**
             * 设置是否换行
             */
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            /**
             * 设置副轴对齐方式
             */
            flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
            /**
             * 设置主轴对齐方式
             */
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            /**
             * 添加recycleView逻辑layout
             */
            flexboxLayoutManager.setMaxLine(Constants.Companion.getSEARCH_KEY_MAX_LINE()+1);
            order_search_history_rv.setLayoutManager(flexboxLayoutManager);
            // The adapter reports chip taps through this activity's handler, which is a field
            // initializer and so already exists when onCreate runs.
            historyAdapter = new SearchMgrHistoryAdapter(mContext, handler);
            order_search_history_rv.setAdapter(historyAdapter);
        }

        /**
         * The flag is shared by doProcessing() and didProcessFinish().
         */
        private final int INIT_DATA=1001;
        /**
         * The adapter sends a message with what set to the chip layout id and arg1 set to the
         * tapped position; the handler returns false.
         */
        public Handler handler = new Handler(msg -> {
            switch (msg.what) {
                case R.id.search_mgr_history_adapter_cl:

                    if (historyDatas != null) {
                        // The position indexes historyDatas, so it relies on the adapter showing
                        // that same list.
                        String st = historyDatas.get(msg.arg1).getString("keyword");
                        if (MyStringUtils.isNotEmpty(st)) {
                            setSearch(st);
                            toSearch(st);
                            historyDatas=getHistoryData(sort_history);
                            historyAdapter.setNewData(historyDatas);
                            isShowIvMore();
                        }
                    }
                    break;
            }
            return false;
        });
    }
