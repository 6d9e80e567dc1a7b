/*
 * Lists the current member's customers, sorted by the first letter of each name's pinyin, and lets
 * the user jump to the first customer whose name contains typed text. A single INIT_DATA process
 * runs through TWDataThread. doProcessing fetches the list using the member's PersonId.
 * didProcessFinish tags each entry with a "char" letter, sorts the list and hands it to the
 * adapter, or shows order_notorder when no list came back. The sorted list is kept in datas so
 * that search can scan it in display order and scroll the RecyclerView through manager.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.controls.CharacterParser;
import com.tw.lordevo.controls.PinyinComparator;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.MyCustomAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 我的客户
 *
 */

public class MyCustomActivity extends BaseActivity implements TWDataThread.IDataProcess {
    private Context mContext;
    private LinearLayout order_notorder;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private RecyclerView referrer_rv;
    private MyCustomAdapter adapter;
    private EditText my_custom_search_et;
    /**
     * This list is kept after sorting, so index i matches the order given to the adapter; it stays
     * null until a load returns a list.
     */
    private ArrayList<TWDataInfo> datas;
    /**
     * The manager is kept as a field because search scrolls by position through it.
     */
    private LinearLayoutManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.referrer_activity);
        mContext=this;
        characterParser = CharacterParser.getInstance();
        // The parser and comparator must exist before any load finishes, because didProcessFinish
        // uses both.
        pinyinComparator = new PinyinComparator();
        initView();
        initdata();
        initlistener();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams arg0) {
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        // On error the method returns early, leaving the previous list and empty view exactly as
        // they were.
        if (err != null) {
            showErrorToast(this, err);
            return;
        }
        if (params.Flag == INIT_DATA) {
            TWDataInfo data = (TWDataInfo) params.Obj;
            if (data != null) {
                datas = (ArrayList<TWDataInfo>) data.get("datas");
                if (datas != null) {
                    order_notorder.setVisibility(View.GONE);
                    // Tagging runs before sorting, so every entry already carries "char" when the
                    // comparator sees it.
                    setLetter(datas);
                    // Sorting happens in place on datas, which keeps search positions aligned with
                    // what the adapter receives.
                    Collections.sort(datas, pinyinComparator);
                    adapter.setNewData(datas);
                    adapter.notifyDataSetChanged();
                } else{
                    // A reply without "datas" shows the empty view but keeps whatever the adapter
                    // already holds.
                    order_notorder.setVisibility(View.VISIBLE);
                }
            } else{
                order_notorder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        if (params.Flag == INIT_DATA) {
            try {
                TWDataInfo data = new TWDataInfo();
                // Only the member's PersonId is sent as app_sid; the endpoint returns the whole
                // list in one reply with no paging.
                data.put("app_sid", TWService.getInstance().getConfig().PersonId);
                params.Obj = getService().getData("/m/member/list.jhtml",data);
            } catch (TWException err) {
                return err;
            }
        }
        return null;
    }

    final int INIT_DATA=1000;

    private void initdata() {
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    View.OnClickListener onClick=new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.referrer_back) {
                finish();
            } else if (i == R.id.my_custom_search_ll) {
                InputMethodManager imm = (InputMethodManager) my_custom_search_et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when an input method is active, then the typed text
                // is searched.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(my_custom_search_et.getApplicationWindowToken(), 0);
                }
                search(my_custom_search_et.getText().toString());
            }
        }
    };

    private void initlistener() {
        findViewById(R.id.referrer_back).setOnClickListener(onClick);
        findViewById(R.id.my_custom_search_ll).setOnClickListener(onClick);
        my_custom_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard's search action or an Enter key; a hardware Enter
                // sends both a down and an up event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Events other than ACTION_DOWN are consumed without searching, so a single
                    // Enter press searches only once.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    search(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private void setLetter(ArrayList<TWDataInfo> list) {

        for (int i = 0; i < list.size(); i++) {
            TWDataInfo temps = list.get(i);
            // 得到首字母
            String pinyin = characterParser.getSelling(temps.getString("name"));
            // "#" is the fallback when getSelling's result is null or empty, since substring then
            // throws and the catch leaves this value.
            String sortString = "#";
            try {
                // For example, a name whose pinyin starts "zhang" gets "Z", while one starting
                // with a digit fails the [A-Z] test below and gets "#".
                sortString = pinyin.substring(0, 1)
                        .toUpperCase();
            } catch (Exception e) {
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                temps.put("char", sortString.toUpperCase());
            } else{
                temps.put("char", "#");
            }
        }
    }

    private void search(String q){
        // Nothing happens for an empty query or before the first list has loaded.
        if (!MyStringUtils.isNotEmpty(q) || datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            // This is a case-sensitive substring test on the raw name, and the first hit wins;
            // that row is scrolled to the top with offset 0.
            if (datas.get(i).getString("name").contains(q)){
                manager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    private void initView() {
        order_notorder=findViewById(R.id.order_notorder);
        my_custom_search_et=findViewById(R.id.my_custom_search_et);
        referrer_rv = (RecyclerView) findViewById(R.id.referrer_rv);
        manager = new LinearLayoutManager(mContext);
        referrer_rv.setLayoutManager(manager);
        // The adapter starts with no data and is filled by setNewData once the load returns.
        adapter = new MyCustomAdapter(mContext, null);
        referrer_rv.setAdapter(adapter);

        RelativeLayout rlTitle = findViewById(R.id.rlTitle);
        if (rlTitle != null) {
            MyImmersionBarUtil.initBar(this, rlTitle, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled returns trigger no reload.
        if(resultCode==RESULT_CANCELED)return;
        // A non-cancelled result for request code 111 reloads the customer list.
        if(requestCode==111) {
            TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        }
    }
}
