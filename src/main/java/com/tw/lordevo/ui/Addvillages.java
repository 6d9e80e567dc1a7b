/*
 * Screen that loads the areas for a town id given by the caller, lists them grouped by the first
 * pinyin letter of each name, and returns the one the user picks. initData reads "townID" from the
 * intent and starts the shared TWDataThread under INIT_DATA; doProcessing requests one page of
 * areas, and didProcessFinish passes the list to filledData, which tags and sorts entries before
 * adding them to the adapter. The side bar jumps the list to a letter's first entry. A Villages
 * message sent to handler returns the chosen row's name and id under "cpc_str" and finishes.
 */
package com.tw.lordevo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWDict;
import com.tw.lordevo.controls.CharacterParser;
import com.tw.lordevo.controls.PinyinComparator;
import com.tw.lordevo.controls.SideBar;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWDataThread.IDataProcess;
import com.tw.lordevo.service.TWDataThread.ProcessParams;
import com.tw.lordevo.ui.adapter.ChangeAddrAdapter2;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class Addvillages extends BaseActivity implements IDataProcess{

	/**
	 * Message code that handler treats as a row pick; msg.obj must hold the row position as text
	 * that parses to an int.
	 */
	public static final int Villages = 1002; // 选中村镇的消息

    final int INIT_DATA = 1000;
    private ListView addr_list;
    private ChangeAddrAdapter2 mAdapter;
    private ImageView iv_back;

    // 无数据时显示的视图
    private LinearLayout notOrser;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator comparator;
    private SideBar sideBar;
    private TextView dialog;

    /**
     * Value of the launching intent's "townID" extra, sent as area_id in the load request; null
     * when the extra is absent.
     */
    private String townID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_addr_view);
        setTitle(R.string.select_addr_sto);
        showTitleBar(true);
        initView();
        initListener();
        initData();
    }


    private void initView() {
        findViewById(R.id.layout_l02).setVisibility(View.GONE);
        addr_list = (ListView) findViewById(R.id.addr_list);
        addr_list.setVisibility(View.VISIBLE);
        mAdapter = new ChangeAddrAdapter2(this, handler);
        addr_list.setAdapter(mAdapter);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        notOrser = (LinearLayout) findViewById(R.id.order_notorder);

        characterParser = CharacterParser.getInstance();
        comparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sideBar1);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
    }

    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_back:
                    back();
                    break;

                default:
                    break;
            }
        }
    };

    private void initListener() {
        iv_back.setOnClickListener(onclick);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // -1 means no entry starts with that letter, so the list stays where it is.
                if (position != -1) {
                    addr_list.setSelection(position);
                }
            }
        });
    }

    private void initData() {
        setTitle(R.string.xz_town_toa);
        showTitleBar(true);

       townID  = getIntent().getStringExtra("townID");
        // The request itself is built in doProcessing from townID and adapter state, not from data
        // passed here.
        TWDataThread.defaultDataThread().runProcess(Addvillages.this, INIT_DATA);

    }

    /**
     * Tags each entry with a "sortletter", sorts the list in place and appends it to the adapter;
     * a null list is ignored and the adapter left unchanged.
     */
    private void filledData(ArrayList<TWDataInfo> datas) {
        if (null == datas) return;

        for (TWDataInfo info : datas) {
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(info.getString("area_name"));
            // A name whose pinyin starts with "s" gets "S"; one whose pinyin starts with a digit
            // or symbol fails the [A-Z] match and gets "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                info.put("sortletter", sortString.toUpperCase());
            } else {
                info.put("sortletter", "#");
            }
        }

        // 根据a-z进行排序源数据
        Collections.sort(datas, new Comparator<TWDataInfo>() {
            @Override
            public int compare(TWDataInfo o1, TWDataInfo o2) {
                // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
                if (o1.getString("sortletter").equals("@")
                        || o2.getString("sortletter").equals("#")) {
                    // Entries tagged "#" sort after letters: "B" against "#" returns -1 here, and
                    // "#" against "B" returns 1 below; two letters use plain string order, so "A"
                    // precedes "Z".
                    return -1;
                }
                if (o1.getString("sortletter").equals("#")
                        || o2.getString("sortletter").equals("@")) {
                    return 1;
                }
                return o1.getString("sortletter").compareTo(o2.getString("sortletter"));
            }
        });
        // The whole sorted list is added at once, then notifyDataSetChanged redraws the list view.
        mAdapter.addData(datas);
        mAdapter.notifyDataSetChanged();
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Villages:
                    // msg.obj is converted to an int through its string form and used as an
                    // adapter index.
                    int pos = Integer.parseInt(msg.obj.toString());
                    TWDataInfo info = (TWDataInfo) mAdapter.getItem(pos);
                    // Only the area name and id are returned, under the keys areaname and areaid,
                    // inside "cpc_str" with RESULT_OK.
                    HashMap<String, String> hs = new HashMap<>();
                    hs.put("areaname", info.getString("area_name"));
                    hs.put("areaid", info.getString("area_id"));
                    Intent si = new Intent();
                    si.putExtra("cpc_str", hs);
                    setResult(RESULT_OK, si);
                    finish();

                    break;

                default:
                    break;
            }
        }

    };

    @Override
    public void didProcessBegin(ProcessParams params) {
        showNewProjAlertDialog();
    }


    @Override
    public void didProcessFinish(ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();

        if (err != null) {

            showErrorToast(Addvillages.this, err);

        } else {
            if (params.Flag == INIT_DATA) {
                TWDataInfo dInfo = (TWDataInfo) params.Obj;
                // size stays 0 when the reply or its "datas" list is missing, which makes the
                // empty view visible below.
                int size = 0;
                if (dInfo != null) {
                    ArrayList<TWDataInfo> datas = (ArrayList<TWDataInfo>) dInfo.get("datas");
                    size = datas != null ? datas.size() : 0;
                    filledData(datas);
                    // Clearing the reply map removes its entries, not the ArrayList already passed
                    // to filledData.
                    dInfo.clear();
                }

                if (0 == size) {
                    notOrser.setVisibility(View.VISIBLE);
                } else {
                    notOrser.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public TWException doProcessing(ProcessParams params) {

        // The endpoint path comes from the Method field of the TWBiz that TWDict.getlocation
        // returns.
        TWBiz biz = TWDict.getlocation();
        TWDataInfo info = (TWDataInfo) params.Obj;

        try {


            if (params.Flag == INIT_DATA) {
                TWDataInfo dInfo = new TWDataInfo();
                dInfo.put("area_id", townID);
                dInfo.put("flag", 4);
                dInfo.put("cxstat", 4);
                dInfo.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                // Paging values come from TWUtil.getPageInfo with 10 and the adapter's fristPagNo,
                // merged into the request map.
                dInfo.putAll(TWUtil.getPageInfo(10, mAdapter.fristPagNo()));
                dInfo = (TWDataInfo) getService().getData(biz.Method, dInfo);
                // The reply replaces params.Obj for didProcessFinish; if getData throws,
                // params.Obj is left unchanged and the error is returned.
                params.Obj = dInfo;
            }
        } catch (TWException err) {
            return err;
        }
        return null;
    }
}
