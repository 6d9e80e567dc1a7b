/*
 * Lets the user drill down through four area levels (province, city, district, town) in one list
 * and returns the chosen area to the caller as a HashMap extra named cpc_str. Each level is
 * fetched through TWDataThread: a request code picks the level, doProcessing builds the query from
 * the parent level's area_id, and didProcessFinish sorts the rows by pinyin initial and hands them
 * to ChangeAddrAdapter. A tapped row reaches mHandler, which stores it in info1 to info4, keeps
 * its area_id for the next query and moves one level down; the tabs move back up and clear the
 * deeper picks. The tag on lastBt marks the current level and decides what initData, the click
 * listener and the handler act on. A pick on level four, the footer button, or a response without
 * a datas list ends the screen through callBack().
 */
package com.tw.lordevo.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWDict;
import com.tw.lordevo.controls.CharacterParser;
import com.tw.lordevo.controls.PinyinComparator;
import com.tw.lordevo.controls.SideBar;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.ChangeAddrAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * 地址选择
 *
 */
public class ChooseAddressActivity extends BaseActivity implements TWDataThread.IDataProcess {
    TextView addr_province, addr_city, addr_addr;
    /**
     * Area ids of the picked province and city; provinceID is the parent key of the level-two
     * query and cityID of the level-three query.
     */
    String provinceID, cityID, addrID;
    ListView addr_list;
    ChangeAddrAdapter mAdapter;
    int is_addr;
    TextView choose_address_choose;
    /**
     * Set by initData when the caller's cpc_str map has an is_Product key; it makes callBack()
     * report the level-four area whatever flag says.
     */
    boolean is_product = false;

    public static final int ORGANISE_SELECT = 0x139;
    /**
     * mHandler treats CITY_CHANCE as a row pick, with the row position as text in msg.obj.
     */
    public static final int CITY_CHANCE = 0x13a;
    /**
     * When true, callBack() returns the deepest picked area; when false it returns only the fla
     * marker. Every call to callBack() in this class sets it to true first.
     */
    boolean flag = false;

    /**
     * townID is the area_id of the level-three pick and keys the level-four query; streetID keeps
     * the level-four pick.
     */
    String streetID, townID;
    /**
     * Empty-state view, shown when a load ends with no rows.
     */
    LinearLayout notOrser;

    /**
     * Picked row at each level, from province (info1) to town (info4). They start as empty objects
     * so size() and getString() work before anything is picked, and the tab clicks clear the
     * deeper ones when the user goes back up.
     */
    TWDataInfo info1 = new TWDataInfo(), info2 = new TWDataInfo(),
            info3 = new TWDataInfo(), info4 = new TWDataInfo();
    TWDataInfo info;
    /**
     * Rows of the most recent successful load; callBack(int) reads store fields from it by
     * position.
     */
    ArrayList<TWDataInfo> infos;

    private int page, totalpages;
    private String area_id;
    private View lastBt;
    /**
     * Request codes for TWDataThread, one set per level from 1 to 4. INIT and REFRESH fetch the
     * first page of ten rows, LOAD fetches the adapter's next page.
     */
    private final int INIT_DATA1 = 0x12d, INIT_DATA2 = 0x12e, INIT_DATA3 = 0x12f;
    private final int INIT_DATA4 = 0x193;
    private final int REFRESH_DATA1 = 0x131, REFRESH_DATA2 = 0x132, REFRESH_DATA3 = 0x133;
    private final int REFRESH_DATA4 = 0x197;
    private final int LOAD_DATA1 = 0x135, LOAD_DATA2 = 0x136, LOAD_DATA3 = 0x137;
    private final int LOAD_DATA4 = 0x19b;
    private final int LOGIN = 0x3e9;

    View.OnClickListener onClick = new View.OnClickListener() {// 控件点击事件
        @Override
        public void onClick(View view) {
            /***
             * 判断上一个点击，记录上一个滚动条的位置 这样做是为了能保证数据的页面完整性
             */
            if (lastBt.getTag().equals("1"))
                index1 = addr_list.getFirstVisiblePosition();
            else if (lastBt.getTag().equals("2"))
                index2 = addr_list.getFirstVisiblePosition();
            else if (lastBt.getTag().equals("3"))
                index3 = addr_list.getFirstVisiblePosition();
            else if (lastBt.getTag().equals("4"))
                index4 = addr_list.getFirstVisiblePosition();
            // Tabs only go backward: each clears the picks below it, resets their labels and
            // disables their tabs, then reloads the tapped level. Example: while towns are shown,
            // tapping the city tab clears info3 and info4 and loads level two again under
            // provinceID.
            switch (view.getId()) {
                case R.id.iv_back:
                    flag = false;
                    // Passing -1 makes callBack(int) return only fla = 0 with no area.
                    callBack(-1);
                    break;
                case R.id.addr_province:
                    // Everything below the province is cleared; info1 stays until a new province
                    // is picked in mHandler.
                    if (info2 != null || info2 != null || info3 != null
                            || info4 != null) {
                        info2.clear();
                        info3.clear();
                        info4.clear();
                        llayout.setVisibility(View.GONE);
                        addr_province.setText(R.string.area_province);
                        addr_city.setText(R.string.area_city);
                        addr_addr.setText(R.string.area_district);
                        addr_towns.setText(R.string.area_district2);
                        addr_city.setClickable(false);
                        addr_addr.setClickable(false);
                        addr_towns.setClickable(false);
                    }
                    chProvince();
                    break;
                case R.id.addr_city:
                    if (info3 != null) {
                        llayout.setVisibility(View.GONE);
                        addr_city.setText(R.string.area_city);
                        addr_addr.setText(R.string.area_district);
                        addr_towns.setText(R.string.area_district2);
                        info3.clear();
                        info4.clear();
                        addr_addr.setClickable(false);
                        addr_towns.setClickable(false);
                    }
                    chCity();
                    break;
                case R.id.addr_addr:
                    if (info4 != null) {
                        llayout.setVisibility(View.GONE);
                        addr_addr.setText(R.string.area_district);
                        addr_towns.setText(R.string.area_district2);
                        info4.clear();
                        addr_towns.setClickable(false);
                    }
                    chaddr();
                    break;
                // The footer button is wired only while towns are shown, so with info4 still empty
                // callBack() falls back to the district in info3.
                case R.id.choose_address_choose:
                    flag = true;
                    callBack();
                    break;
            }
            // Reattaching the adapter and jumping to mIndex restores the scroll position saved for
            // the level now shown.
            addr_list.setAdapter(mAdapter);
            addr_list.setSelection(mIndex);
        }
    };

    /**
     * First visible row saved per level when the user leaves it; mIndex is the one for the level
     * being shown, set by the ch methods.
     */
    private int index1, index2, index3, index4, mIndex;
    /**
     * Copied from each INIT or REFRESH response and passed back to the caller by callBack().
     */
    private int is_towns;

    private LinearLayout llayout;
    private CharacterParser characterParser;
    private PinyinComparator comparator;

    private SideBar sideBar, sidrbar;
    private TextView dialog, addr_towns;

    TWBiz biz;
    DisplayImageOptions options;

    /**
     * Builds the result map. With is_product it reports the level-four id and name, plus the
     * joined names of all four levels as areaname1; otherwise, with flag set, it reports the
     * deepest non-empty level and the names from province down to it. Example: info1 to info3
     * filled and info4 empty give areaid from info3 and areaname = name1 + name2 + name3. With
     * flag unset only fla = false goes out; is_towns is added in every case.
     */
    public void callBack() {

        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        if (is_product) {
            hashMap.put("areaid", info4.getString("area_id"));
            hashMap.put(
                    "areaname1",
                    info1.getString("area_name")
                            + info2.getString("area_name")
                            + info3.getString("area_name")
                            + info4.getString("area_name"));

            hashMap.put("areaname", info4.getString("area_name"));
        } else {
            if (flag) {
                if (info4.size() != 0) {
                    hashMap.put("areaid", info4.getString("area_id"));
                    hashMap.put(
                            "areaname",
                            info1.getString("area_name")
                                    + info2.getString("area_name")
                                    + info3.getString("area_name")
                                    + info4.getString("area_name"));
                } else {
                    if (info3.size() != 0) {
                        hashMap.put("areaid", info3.getString("area_id"));
                        hashMap.put(
                                "areaname",
                                info1.getString("area_name")
                                        + info2.getString("area_name")
                                        + info3.getString("area_name"));
                    } else {
                        // With neither info4 nor info3 filled the city in info2 is reported, so at
                        // least two levels must have been picked on this path.
                        hashMap.put("areaname", info1.getString("area_name")
                                + info2.getString("area_name"));
                        hashMap.put("areaid", info2.getString("area_id"));
                    }
                }

            } else {
                hashMap.put("fla", false);
            }
        }
        hashMap.put("is_towns", is_towns);
        Intent intent = new Intent();
        intent.putExtra("cpc_str", hashMap);
        setResult(RESULT_OK, intent);
        info1.clear();
        info2.clear();
        finish();
    }

    /**
     * A position of -1 returns fla = 0 with no area. Any other value is an index into infos and
     * adds that row's sto_id and sto_name with fla = 1, so it must be valid for the latest loaded
     * list. In this class it is only called with -1, from the back tab.
     */
    public void callBack(int position) {
        if (position == -1) {
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            Intent intent = new Intent();
            hashMap.put("fla", 0);
            intent.putExtra("cpc_str", hashMap);
            setResult(RESULT_OK, intent);
            info1.clear();
            info2.clear();
            info3.clear();
            finish();
        } else {
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("action_province", info1.getString("area_name"));
            hashMap.put("action_city", info3.getString("area_name"));
            hashMap.put("areaid", info4.getString("area_id"));
            hashMap.put(
                    "areaname",
                    info1.getString("area_name") + info2.getString("area_name")
                            + info3.getString("area_name") + info3.getString("area_name"));
            hashMap.put("action_district", info2.getString("area_name"));
            hashMap.put("sto_id", infos.get(position).getString("sto_id"));
            hashMap.put("sto_name", infos.get(position).getString("sto_name"));
            hashMap.put("fla", 1);
            Intent intent = new Intent();
            intent.putExtra("cpc_str", hashMap);
            setResult(RESULT_OK, intent);
            info1.clear();
            info2.clear();
            info3.clear();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_addr_view);
        setTitle(R.string.select_addr_sto);
        showTitleBar(true);
        // The city dictionary must be registered before filledData turns area names into pinyin;
        // the first list load comes later, from initData in onResume.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));
        initView();
        initListener();
    }

    private void initListener() {
        // This back button finishes without calling setResult here, so no cpc_str extra is
        // attached.
        findViewById(R.id.choose_address_back).setOnClickListener(v -> finish());
        addr_province.setOnClickListener(onClick);
        choose_address_choose.setOnClickListener(onClick);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A result of -1 is skipped, so the list does not move for a letter with no match.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    addr_list.setSelection(position);
                }
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        llayout = (LinearLayout) findViewById(R.id.llayout);
        notOrser = (LinearLayout) findViewById(R.id.order_notorder);
        addr_province = (TextView) findViewById(R.id.addr_province);
        addr_city = (TextView) findViewById(R.id.addr_city);
        addr_addr = (TextView) findViewById(R.id.addr_addr);
        addr_towns = (TextView) findViewById(R.id.addr_towns);
        addr_list = (ListView) findViewById(R.id.addr_list);
        addr_list.setVisibility(View.VISIBLE);
        // mHandler handles CITY_CHANCE messages as row picks, which is how a tap in the adapter's
        // rows moves the selection down a level.
        mAdapter = new ChangeAddrAdapter(this, mHandler);  //赋值Handler
        addr_list.setAdapter(mAdapter);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.choose_addre_no_choose, null);
        choose_address_choose = (TextView) convertView
                .findViewById(R.id.choose_address_choose);
        // The accept button lives in a footer view, so it appears after the last row and scrolls
        // with the list.
        addr_list.addFooterView(convertView);
        // lastBt is never shown; it only carries the current level as a tag, from "1" (province)
        // to "4" (town), read by onClick, initData and mHandler.
        lastBt = new View(this);
        lastBt.setTag("1");
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        comparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sideBar1);

        dialog = (TextView) findViewById(R.id.dialog);

        sideBar.setTextView(dialog);
    }

    /**
     * 选择的省份
     */
    public void chProvince() {
        // Each ch method starts the load for its level, marks the level on lastBt, takes that
        // level's saved scroll index and highlights its tab; all of them except chatown hide the
        // footer button and drop its listener.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA1);
        lastBt.setTag("1");
        mIndex = index1;
        addr_province.setBackgroundResource(R.drawable.sp_addr_beng_select);
        addr_province.setTextColor(Color.WHITE);
        addr_city.setBackgroundResource(R.drawable.sp_addr_middle);
        addr_city.setTextColor(Color.parseColor("#E60012"));
        addr_addr.setBackgroundResource(R.drawable.sp_addr_middle);
        addr_addr.setTextColor(Color.parseColor("#E60012"));
        addr_towns.setBackgroundResource(R.drawable.sp_addr_end);
        addr_towns.setTextColor(Color.parseColor("#E60012"));
        choose_address_choose.setVisibility(View.GONE);
        choose_address_choose.setOnClickListener(null);
    }

    /**
     * 选择的城市
     */
    public void chCity() {
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA2);
        lastBt.setTag("2");
        mIndex = index2;
        // Tab labels come from the pick one level up, so info1 must be set before chCity runs.
        addr_province.setText(info1.getString("area_name"));
        addr_province.setBackgroundResource(R.drawable.sp_addr_beng);
        addr_province.setTextColor(Color.parseColor("#E60012"));
        addr_city.setBackgroundResource(R.drawable.sp_addr_middle_select);
        addr_city.setTextColor(Color.WHITE);
        addr_addr.setBackgroundResource(R.drawable.sp_addr_middle);
        addr_addr.setTextColor(Color.parseColor("#E60012"));
        addr_towns.setBackgroundResource(R.drawable.sp_addr_end);
        addr_towns.setTextColor(Color.parseColor("#E60012"));
        choose_address_choose.setVisibility(View.GONE);
        choose_address_choose.setOnClickListener(null);
    }

    /**
     * 选择的地区
     */
    public void chaddr() {
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA3);
        lastBt.setTag("3");
        mIndex = index3;
        // The city and district tabs only become clickable here, once two levels are picked; the
        // town tab gets no listener anywhere in this class.
        addr_city.setOnClickListener(onClick);
        addr_addr.setOnClickListener(onClick);
        addr_city.setText(info2.getString("area_name"));
        addr_province.setBackgroundResource(R.drawable.sp_addr_beng);
        addr_province.setTextColor(Color.parseColor("#E60012"));
        addr_city.setBackgroundResource(R.drawable.sp_addr_middle);
        addr_city.setTextColor(Color.parseColor("#E60012"));
        addr_addr.setBackgroundResource(R.drawable.sp_addr_middle_select);
        addr_addr.setTextColor(Color.WHITE);
        addr_towns.setBackgroundResource(R.drawable.sp_addr_end);
        addr_towns.setTextColor(Color.parseColor("#E60012"));
        choose_address_choose.setVisibility(View.GONE);
        choose_address_choose.setOnClickListener(null);
    }

    /**
     * 选择的街道
     */
    private void chatown() {
        // Only the town level shows the footer button, which lets the user accept the district
        // without picking a town.
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA4);
        lastBt.setTag("4");
        mIndex = index4;
        addr_city.setOnClickListener(onClick);
        addr_addr.setOnClickListener(onClick);
        addr_addr.setText(info3.getString("area_name"));
        addr_province.setBackgroundResource(R.drawable.sp_addr_beng);
        addr_province.setTextColor(Color.parseColor("#E60012"));
        addr_city.setBackgroundResource(R.drawable.sp_addr_middle);
        addr_city.setTextColor(Color.parseColor("#E60012"));
        addr_addr.setBackgroundResource(R.drawable.sp_addr_middle);
        addr_addr.setTextColor(Color.parseColor("#E60012"));
        addr_towns.setBackgroundResource(R.drawable.sp_addr_end_select);
        addr_towns.setTextColor(Color.WHITE);
        choose_address_choose.setVisibility(View.VISIBLE);
        choose_address_choose.setOnClickListener(onClick);

    }

    private void initData() {
        // Reads the caller's cpc_str map: an is_addr key sets is_addr, otherwise an is_Product key
        // turns on product mode. Then it reloads whichever level lastBt marks; tag "3" sends
        // INIT_DATA3 under cityID, and on first start the tag is "1" so provinces load.
        TWDataInfo dataInfo = new TWDataInfo();
        HashMap<String, Object> rightInfo = (HashMap<String, Object>) getIntent()
                .getSerializableExtra("cpc_str");
        if (rightInfo != null) {
            dataInfo.putAll(rightInfo);
            if (dataInfo.containsKey("is_addr")) {
                is_addr = dataInfo.getInt("is_addr");
            } else if (dataInfo.containsKey("is_Product")) {
                is_product = true;
            }
        }
        Object tag = lastBt.getTag();
        TWDataThread.defaultDataThread().runProcess(this, "4".equals(tag) ? INIT_DATA4
                : "3".equals(tag) ? INIT_DATA3 : "2".equals(tag) ? INIT_DATA2 : INIT_DATA1);
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams params) {
        // Shows the progress dialog that didProcessFinish dismisses.
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        // Builds one query per request code: app_sid from the service config, flag and cxstat both
        // set to the level number, the company id, the parent level's area_id (none for provinces)
        // and paging info. The response replaces params.Obj, which didProcessFinish reads. A
        // TWException is returned rather than thrown so didProcessFinish can show it.
        biz = TWDict.getlocation();

        // For a request code not listed below, params.Obj is left as it was.
        TWDataInfo thisdata = (TWDataInfo) params.Obj;
        try {
            switch (params.Flag) {
                case INIT_DATA4:
                case REFRESH_DATA4:
                    TWDataInfo infoq = new TWDataInfo();
                    infoq.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // townID is the area_id of the level-three pick, so towns are queried under
                    // the chosen district.
                    infoq.put("area_id", townID);
                    infoq.put("flag", 4);
                    infoq.put("cxstat", 4);
                    infoq.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    // INIT and REFRESH ask for ten rows starting at the adapter's first page
                    // number.
                    infoq.putAll(TWUtil.getPageInfo(10, mAdapter
                            .fristPagNo()));
                    thisdata = getService().getData(biz.Method, infoq);
                    params.Obj = thisdata;
                    break;
                case LOAD_DATA4:
                    TWDataInfo info41 = new TWDataInfo();
                    info41.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    info41.put("area_id", townID);
                    info41.put("flag", 4);
                    info41.put("cxstat", 4);
                    info41.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    // LOAD asks for the adapter's next page number with no explicit page size.
                    info41.putAll(TWUtil.getPageInfo(mAdapter.nextPageNo()));
                    thisdata = getService().getData(biz.Method, info41);
                    params.Obj = thisdata;
                    break;
                case INIT_DATA1:
                case REFRESH_DATA1:
                    TWDataInfo info10 = new TWDataInfo();
                    info10.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    info10.put("flag", 1);
                    info10.put("cxstat", 1);
                    info10.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    info10.putAll(TWUtil.getPageInfo(10, mAdapter
                            .fristPagNo()));
                    thisdata = getService().getData(biz.Method, info10);
                    params.Obj = thisdata;
                    break;
                case LOAD_DATA1:
                    TWDataInfo info11 = new TWDataInfo();
                    info11.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    info11.put("flag", 1);
                    info11.put("cxstat", 1);
                    info11.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    info11.putAll(TWUtil.getPageInfo(mAdapter.nextPageNo()));
                    thisdata = getService().getData(biz.Method, info11);
                    params.Obj = thisdata;
                    break;
                case INIT_DATA2:
                case REFRESH_DATA2:
                    TWDataInfo info21 = new TWDataInfo();
                    info21.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    info21.put("area_id", provinceID);
                    info21.put("flag", 2);
                    info21.put("cxstat", 2);
                    info21.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    info21.putAll(TWUtil.getPageInfo(10, mAdapter
                            .fristPagNo()));
                    thisdata = getService().getData(biz.Method, info21);
                    params.Obj = thisdata;
                    break;
                case LOAD_DATA2:
                    // These locals shadow the info2 and info3 fields, so the picked city and
                    // district are not touched by a next-page load.
                    TWDataInfo info2 = new TWDataInfo();
                    info2.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    info2.put("area_id", provinceID);
                    info2.put("flag", 2);
                    info2.put("cxstat", 2);
                    info2.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    info2.putAll(TWUtil.getPageInfo(mAdapter.nextPageNo()));
                    thisdata = getService().getData(biz.Method, info2);
                    params.Obj = thisdata;
                    break;
                case INIT_DATA3:
                case REFRESH_DATA3:
                    TWDataInfo info31 = new TWDataInfo();
                    info31.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    info31.put("area_id", cityID);
                    info31.put("flag", 3);
                    info31.put("cxstat", 3);
                    info31.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    info31.putAll(TWUtil.getPageInfo(10, mAdapter
                            .fristPagNo()));
                    thisdata = getService().getData(biz.Method, info31);
                    params.Obj = thisdata;
                    break;
                case LOAD_DATA3:
                    TWDataInfo info3 = new TWDataInfo();
                    info3.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    info3.put("area_id", cityID);
                    info3.put("flag", 3);
                    info3.put("cxstat", 3);
                    info3.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    info3.putAll(TWUtil.getPageInfo(mAdapter.nextPageNo()));
                    thisdata = getService().getData(biz.Method, info3);
                    params.Obj = thisdata;
                    break;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
        // On error only the toast is shown and the list keeps its old rows.
        dismissNewProjAlertDialog();
        if (err != null) {
            showErrorToast(this, err);
            return;
        }
        TWDataInfo info = (TWDataInfo) params.Obj;
        int totalCount = 0;

        switch (params.Flag) {
            case INIT_DATA1:
            case INIT_DATA2:
            case INIT_DATA3:
            case REFRESH_DATA1:
            case REFRESH_DATA2:
            case REFRESH_DATA3:
            case REFRESH_DATA4:
                if (info != null) {
                    // INIT and REFRESH rows pass through filledData, which sorts them by pinyin
                    // initial and, when datas is missing, ends the screen through callBack().
                    is_towns = info.getInt("is_towns");
                    ArrayList<TWDataInfo> datas = (ArrayList<TWDataInfo>) info
                            .get("datas");
                    infos = datas;
                    totalCount = datas != null ? datas.size() : 0;
                    filledData(infos);
                    mAdapter.addData(infos);
                    mAdapter.notifyDataSetChanged();
                    info.clear();
                }
                // totalCount stays 0 when info is null, so a null response also shows notOrser; an
                // empty but present list does the same.
                if (totalCount == 0) {
                    notOrser.setVisibility(View.VISIBLE);
                } else {
                    notOrser.setVisibility(View.GONE);
                }
                break;
            // INIT_DATA4 matches the branch above, except that notOrser is only updated when a
            // response object arrived.
            case INIT_DATA4:
                if (info != null) {
                    is_towns = info.getInt("is_towns");
                    ArrayList<TWDataInfo> datas = (ArrayList<TWDataInfo>) info
                            .get("datas");
                    infos = datas;
                    totalCount = datas != null ? datas.size() : 0;
                    filledData(infos);
                    mAdapter.addData(infos);
                    mAdapter.notifyDataSetChanged();
                    info.clear();
                    if (totalCount == 0) {
                        notOrser.setVisibility(View.VISIBLE);
                    } else {
                        notOrser.setVisibility(View.GONE);
                    }
                }
                break;
            case LOAD_DATA1:
            case LOAD_DATA2:
            case LOAD_DATA3:
            case LOAD_DATA4:
                // Next-page rows skip filledData, so they are neither sorted nor given a
                // sortletter, and is_towns keeps its previous value.
                if (info != null) {
                    ArrayList<TWDataInfo> datas = (ArrayList<TWDataInfo>) info
                            .get("datas");
                    infos = datas;
                    totalCount = datas != null ? datas.size() : 0;
                    mAdapter.setData(infos);
                    mAdapter.notifyDataSetChanged();
                    info.clear();
                }
                if (totalCount == 0) {
                    notOrser.setVisibility(View.VISIBLE);
                } else {
                    notOrser.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // initData() runs on every resume, not only on create, so coming back to this screen
        // re-reads the intent and requests the list of the level now on screen again.
        initData();
        super.onResume();
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case CITY_CHANCE:
                    // The row position arrives as text in msg.obj; "5" picks adapter item 5.
                    int positon = Integer.parseInt(msg.obj.toString());
                    // Each branch saves the scroll of the level being left, stores the picked row,
                    // keeps its area_id as the parent key of the next query and shows the next
                    // level; a pick on level four ends the screen with flag set.
                    if (lastBt.getTag().equals("1")) {
                        index1 = addr_list.getFirstVisiblePosition();
                        info1 = (TWDataInfo) mAdapter.getItem(positon);
                        provinceID = info1.getString("area_id");
                        chCity();
                        choose_address_choose.setOnClickListener(null);
                    } else if (lastBt.getTag().equals("2")) {
                        index2 = addr_list.getFirstVisiblePosition();
                        info2 = (TWDataInfo) mAdapter.getItem(positon);
                        cityID = info2.getString("area_id");
                        chaddr();
                        choose_address_choose.setOnClickListener(null);
                    } else if (lastBt.getTag().equals("3")) {
                        index3 = addr_list.getFirstVisiblePosition();
                        info3 = (TWDataInfo) mAdapter.getItem(positon);
                        townID = info3.getString("area_id");
                        chatown();
                        choose_address_choose.setOnClickListener(onClick);
                    } else if (lastBt.getTag().equals("4")) {
                        index4 = addr_list.getFirstVisiblePosition();
                        info4 = (TWDataInfo) mAdapter.getItem(positon);
                        streetID = info4.getString("area_id");
                        flag = true;
                        callBack();
                    }
                    // As in onClick, this restores the scroll position saved for the level now
                    // shown.
                    addr_list.setAdapter(mAdapter);
                    addr_list.setSelection(mIndex);
                    break;
            }
        }

    };

    /**
     * Gives each row a sortletter, orders the rows by it and puts them in the adapter. Example: a
     * name whose pinyin starts with G gets "G" and sorts after one that gets "B".
     */
    private void filledData(ArrayList<TWDataInfo> areas) {
        if (areas != null) {
            for (TWDataInfo twDataInfo : areas) {
                String pinyin;
                pinyin = Pinyin.toPinyin(twDataInfo.getString("area_name"), "");
                // area_name must be non-empty, since substring(0, 1) needs at least one character;
                // a first character outside A to Z gives the row "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();// 首字母转为大写
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    twDataInfo.put("sortletter", sortString.toUpperCase());
                } else {
                    twDataInfo.put("sortletter", "#");
                }
            }

            // 根据a-z进行排序源数据
            Collections.sort(areas, new Comparator<TWDataInfo>() {
                @Override
                public int compare(TWDataInfo o1, TWDataInfo o2) {
                    // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
                    if (o1.getString("sortletter").equals("@")
                            || o2.getString("sortletter").equals("#")) {
                        // A "#" on o2 puts o1 first, which moves "#" rows after the lettered ones.
                        return -1;
                    } else if (o1.getString("sortletter").equals("#")
                            || o2.getString("sortletter").equals("@")) {
                        return 1;
                    } else {
                        // Equal letters return 0, and Collections.sort is stable, so rows sharing
                        // a letter keep the order the server sent.
                        return o1.getString("sortletter").compareTo(
                                o2.getString("sortletter"));
                    }
                }
            });
            mAdapter.setData(areas);
            mAdapter.notifyDataSetChanged();
        } else {
            // A response with no datas list is taken as the end of the hierarchy, and the deepest
            // pick so far is returned to the caller.
            flag = true;
            callBack();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen too when a screen it started reports RESULT_OK with a flag extra of
        // "1".
        if (resultCode == RESULT_OK
                && data != null
                && data.getExtras().getString("flag")
                .equals("1")) {
            finish();
        }
    }
}
