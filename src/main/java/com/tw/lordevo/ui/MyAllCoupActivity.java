/*
 * Shows the member's coupons in four tabs: claimable, unused, used and expired, plus a popup for
 * redeeming a code. Every network step goes through TWDataThread by an int flag. doProcessing
 * builds the request for that flag and stores the response in p.Obj. didProcessFinish, handed the
 * same ProcessParams, reads p.Obj back and updates the labels and the RecyclerView adapter.
 * searchFlag is shared by both halves: the tab click handlers set it, the requests send it, and
 * the adapter and item clicks read it. notRefreshList decides whether a COUPON response only
 * updates the claimable count or also replaces the list.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.MyAllCoupAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request flag defined below must be handled in both doProcessing and didProcessFinish,
 * because the ProcessParams carries only the flag and p.Obj between them.
 */
public class MyAllCoupActivity extends BaseActivity implements TWDataThread.IDataProcess {

    private Context mContext;
    private RecyclerView my_coup_all_rv;
    private MyAllCoupAdapter mAdapter;
    private LinearLayout layout_status1;
    private LinearLayout layout_status2;
    private LinearLayout layout_status3;
    private LinearLayout layout_get_coupon;
    private TextView status_tv1;
    private TextView status_tv2;
    private TextView status_tv3;
    private TextView tv_coupon_num;
    private View view0;
    private View view1;
    private View view2;
    private View view3;
    private LinearLayout wai_ly;
    private ImageView getCouponIv;
    private SmartRefreshLayout my_coup_all_smart; //刷新布局
    /**
     * Written from the "totalpages" field of COUPON_NUM, INIT_DATA and REFRESH_DATA responses.
     */
    private int totalpages = 0;
    /**
     * Note the tab mapping in the click handler: layout_get_coupon sets 1, layout_status1 sets 2,
     * layout_status2 sets 3 and layout_status3 sets 4. The value is sent as "flag" to findList and
     * passed to the adapter on every list replacement.
     */
    private int searchFlag; //1 可领取优惠券;2 未使用;3 已使用;4 已失效
    /**
     * Fetches the claimable list from list.jhtml; its response keeps the coupons directly under
     * "coupons".
     */
    final int COUPON = 99;


    /**
     * Runs the same findList request as INIT_DATA, but its result only fills the three tab counts,
     * never the list.
     */
    final int COUPON_NUM = 114;

    final int INIT_DATA = 110;
    /**
     * REFRESH_DATA shares the INIT_DATA request and handling; it is issued after a successful
     * redeem.
     */
    final int REFRESH_DATA = 112;
    /**
     * Appends the next page of 10 instead of replacing the list.
     */
    final int LOAD_DATA = 113;
    /**
     * Redeems a code typed into the popup; p.Obj must already hold the request with "sn".
     */
    final int DUI_HUAN = 115;

    /**
     * Starts true so the COUPON request from initData only sets the count label and icon. Clicking
     * layout_get_coupon sets it to false, and no shown code sets it back, so every later COUPON
     * response, including the reload after a claim, replaces the list.
     */
    private boolean notRefreshList = true;//为true时只更新可领取数量，不刷新列表

    private TextView tv2;
    private TextView tv_other;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_coup_all_view);
        mContext = this;
        // initView must come first because it assigns the views that initListener and the click
        // handler use.
        initView();
        initListener();
        initData();
        // Selects the unused tab (searchFlag 2) and issues INIT_DATA. doProcessing reads
        // searchFlag only when it runs, so the COUPON_NUM request queued by initData sends
        // whatever value the field holds at that moment.
        layout_status1.performClick();//去选中第一个条目
    }

    void initView() {
        setStatusBar(findViewById(R.id.my_coupon_status_bar_view));
        getCouponIv = findViewById(R.id.iv_get_coupon);
        my_coup_all_smart = findViewById(R.id.my_coup_all_smart);
        my_coup_all_rv =  findViewById(R.id.my_coup_all_rv);
        my_coup_all_rv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyAllCoupAdapter(this);
        // Item clicks depend on the current tab. In the unused tab (2) the item's "coupon_id" is
        // passed on to SearchForActivity. In the claimable tab (1) the item's "id" is claimed, and
        // other tabs do nothing.
        mAdapter.setOnItemClickListener((view, twDataInfo) -> {
            if (searchFlag == 2) {
                String id = twDataInfo.getString("coupon_id");
                Intent intent = new Intent(getApplication(), SearchForActivity.class);
                intent.putExtra("coupon_id", id);
                startActivity(intent);
            }
            if (searchFlag == 1) {
                JSONObject commonJSON = EasyHttpWrapper.getInstance().getCommonJSON();
                try {
                    commonJSON.put("coupon_id", twDataInfo.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EasyHttpWrapper.getInstance().couponGet(commonJSON, new OnRequestListener<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        // Only a result of 2 is treated as a successful claim; other results and
                        // errors show nothing.
                        if (integer == 2) {
                            //领取成功
                            MyToastUtils.showToastView("领取成功，快去使用吧~",R.layout.view_toast_center);
                            // Reloads the tab counts and the claimable list. It also resets
                            // searchFlag to 1, although the highlighted tab is not changed.
                            initData();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
            }
        });
        my_coup_all_rv.setAdapter(mAdapter);
        layout_status1 =  findViewById(R.id.layout_status1);
        layout_status2 =  findViewById(R.id.layout_status2);
        layout_status3 =  findViewById(R.id.layout_status3);
        layout_get_coupon = findViewById(R.id.layout_get_coupon);
        status_tv1 =  findViewById(R.id.status_tv1);
        status_tv2 =  findViewById(R.id.status_tv2);
        status_tv3 =  findViewById(R.id.status_tv3);
        tv_coupon_num = findViewById(R.id.tv_coupon_num);
        view0 =  findViewById(R.id.view_0);
        view1 =  findViewById(R.id.status_view1);
        view2 =  findViewById(R.id.status_view2);
        view3 =  findViewById(R.id.status_view3);
        wai_ly =  findViewById(R.id.wai_ly);
        tv2 =  findViewById(R.id.goon);
        tv_other =  findViewById(R.id.all_coup_add);
        tv_other.setText(R.string.coup_duihuan);
        // Builds the popup once here; showInputWindow assumes popinput is already set.
        initInputWindow();
    }

    void initListener() {
        tv_other.setOnClickListener(onClick);
        layout_status1.setOnClickListener(onClick);
        layout_status2.setOnClickListener(onClick);
        layout_status3.setOnClickListener(onClick);
        layout_get_coupon.setOnClickListener(onClick);
        tv2.setOnClickListener(onClick);
        findViewById(R.id.all_coup_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //取消加载更多和取消刷新
        my_coup_all_smart.setEnableRefresh(false);
        my_coup_all_smart.setEnableLoadMore(false);
    }

    /**
     * Sets searchFlag to 1 before queuing, so the COUPON_NUM request sends flag 1 if it runs
     * before another tab click changes the field.
     */
    void initData() {
        searchFlag = 1;
        TWDataThread.defaultDataThread().runProcess(this, COUPON_NUM);//获取全部优惠券的总数和
        //获取未使用的优惠券
        TWDataThread.defaultDataThread().runProcess(this, COUPON);
    }

    /**
     * Each tab case does the same steps. It bolds and colours its own label, resets the other
     * three, and shows only its own underline view. It then sets searchFlag and requests the first
     * page. The three status tabs use INIT_DATA; the claimable tab uses COUPON.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                // Opens the redeem-code popup built in initInputWindow.
                case R.id.all_coup_add:
                    //展示输入框
                    showInputWindow();
                    break;
                case R.id.goon://继续使用
                    Intent intent = new Intent(MyAllCoupActivity.this, MainViewPageActivity.class);
                    startActivity(intent);
                    TWService.getInstance().getMainHandler().sendEmptyMessage(100);//主动切换到首页
                    finish();
                    break;
                case R.id.layout_status1:
                    tv_coupon_num.setTypeface(null, Typeface.NORMAL);
                    status_tv1.setTypeface(null, Typeface.BOLD);
                    status_tv2.setTypeface(null, Typeface.NORMAL);
                    status_tv3.setTypeface(null, Typeface.NORMAL);
                    status_tv1.setTextColor(getResources().getColor(R.color.c_ddb152));
                    status_tv2.setTextColor(getResources().getColor(R.color.c_2b2b2b));
                    status_tv3.setTextColor(getResources().getColor(R.color.c_2b2b2b));
                    tv_coupon_num.setTextColor(getResources().getColor(R.color.c_2b2b2b));
                    view0.setVisibility(View.INVISIBLE);
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.INVISIBLE);
                    view3.setVisibility(View.INVISIBLE);
                    searchFlag = 2;
                    TWDataThread.defaultDataThread().runProcess(MyAllCoupActivity.this, INIT_DATA);
                    break;
                case R.id.layout_status2:
                    tv_coupon_num.setTypeface(null, Typeface.NORMAL);
                    status_tv1.setTypeface(null, Typeface.NORMAL);
                    status_tv2.setTypeface(null, Typeface.BOLD);
                    status_tv3.setTypeface(null, Typeface.NORMAL);
                    status_tv2.setTextColor(getResources().getColor(R.color.c_ddb152));
                    status_tv1.setTextColor(getResources().getColor(R.color.c_2b2b2b));
                    status_tv3.setTextColor(getResources().getColor(R.color.c_2b2b2b));
                    tv_coupon_num.setTextColor(getResources().getColor(R.color.c_2b2b2b));
                    view0.setVisibility(View.INVISIBLE);
                    view1.setVisibility(View.INVISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.INVISIBLE);
                    searchFlag = 3;
                    TWDataThread.defaultDataThread().runProcess(MyAllCoupActivity.this, INIT_DATA);
                    break;
                case R.id.layout_status3:
                    tv_coupon_num.setTypeface(null, Typeface.NORMAL);
                    status_tv1.setTypeface(null, Typeface.NORMAL);
                    status_tv2.setTypeface(null, Typeface.NORMAL);
                    status_tv3.setTypeface(null, Typeface.BOLD);
                    status_tv3.setTextColor(getResources().getColor(R.color.c_ddb152));
                    status_tv1.setTextColor(getResources().getColor(R.color.c_2b2b2b));
                    status_tv2.setTextColor(getResources().getColor(R.color.c_2b2b2b));
                    tv_coupon_num.setTextColor(getResources().getColor(R.color.c_2b2b2b));
                    view0.setVisibility(View.INVISIBLE);
                    view1.setVisibility(View.INVISIBLE);
                    view2.setVisibility(View.INVISIBLE);
                    view3.setVisibility(View.VISIBLE);
                    searchFlag = 4;
                    TWDataThread.defaultDataThread().runProcess(MyAllCoupActivity.this, INIT_DATA);
                    break;
                case R.id.layout_get_coupon://优惠券可领取列表
                    // From now on COUPON responses replace the list as well as the count.
                    notRefreshList = false;
                    tv_coupon_num.setTypeface(null, Typeface.BOLD);
                    status_tv1.setTypeface(null, Typeface.NORMAL);
                    status_tv2.setTypeface(null, Typeface.NORMAL);
                    status_tv3.setTypeface(null, Typeface.NORMAL);
                    status_tv1.setTextColor(getResources().getColor(R.color.c_2b2b2b));
                    status_tv2.setTextColor(getResources().getColor(R.color.c_2b2b2b));
                    status_tv3.setTextColor(getResources().getColor(R.color.c_2b2b2b));
                    tv_coupon_num.setTextColor(getResources().getColor(R.color.c_ddb152));
                    view0.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.INVISIBLE);
                    view2.setVisibility(View.INVISIBLE);
                    view3.setVisibility(View.INVISIBLE);
                    searchFlag = 1;
                    //获取未使用的优惠券
                    TWDataThread.defaultDataThread().runProcess(MyAllCoupActivity.this, COUPON);
                    break;
            }

        }
    };


    @Override
    public void didProcessBegin(TWDataThread.ProcessParams p) {
        // Shows a progress dialog for the duration of every request; didProcessFinish dismisses
        // it.
        showNewProjAlertDialog();
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams p, TWException e) {
        // Dismissed before the error check so the dialog also closes on failure.
        dismissNewProjAlertDialog();
        // On error only a toast is shown; the list, counts and searchFlag stay as they were.
        if (e != null) {
            showErrorToast(getApplicationContext(), e);
            return;
        }
        switch (p.Flag) {
            case COUPON: {
                TWDataInfo resData = (TWDataInfo) p.Obj;
                if (resData != null) {
                    // The count comes from the list size. For example, 3 coupons turn "{0}" in
                    // get_coupon into "3", and a missing list gives "0".
                    ArrayList<TWDataInfo> coups = (ArrayList<TWDataInfo>) resData.get("coupons");
                    String couponNum = (coups == null ? String.valueOf(0) : String.valueOf(coups.size()));
                    String couponStr = getResources().getString(R.string.get_coupon);
                    tv_coupon_num.setText(couponStr.replace("{0}", couponNum));//显示数量
                    // Count-only mode: the icon is shown when a list exists, even an empty one,
                    // and the adapter is left untouched.
                    if (notRefreshList) {
                        if (coups != null) {
                            getCouponIv.setVisibility(View.VISIBLE);
                        } else {
                            getCouponIv.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // List mode: a missing list becomes an empty adapter and shows wai_ly as
                        // the empty state.
                        if (coups != null) {
                            mAdapter.setNewData(coups, searchFlag);
                            wai_ly.setVisibility(View.GONE);
                            getCouponIv.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.setNewData(new ArrayList<>(), searchFlag);
                            wai_ly.setVisibility(View.VISIBLE);
                            getCouponIv.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                break;
            }
            case COUPON_NUM: {
                TWDataInfo resData = (TWDataInfo) p.Obj;
                if (resData != null) {
                    totalpages = TWUtil.nvlInteger(resData.getString("totalpages"));
                    List<TWDataInfo> datas = (List<TWDataInfo>) (resData.get("datas"));
                    // Counts are updated only when "datas" is non-empty and its first entry has
                    // "coupons". The numbers come from top-level fields, not from the list. For
                    // example, a not_use_count of "5" turns no_use's "{0}" into 5.
                    if (datas != null && datas.size() > 0) {
                        List<TWDataInfo> coupons = (List<TWDataInfo>) (datas.get(0).get("coupons"));
                        if (coupons != null) {
                            String noUseStr = getResources().getString(R.string.no_use);
                            String endUseStr = getResources().getString(R.string.finish_use);
                            String timeOutStr = getResources().getString(R.string.shixiao);
                            status_tv1.setText(noUseStr.replace("{0}", resData.getString("not_use_count")));
                            status_tv2.setText(endUseStr.replace("{0}", resData.getString("use_count")));
                            status_tv3.setText(timeOutStr.replace("{0}", resData.getString("expire_count")));
                        }
                    }
                }
                break;
            }
            // Both flags refresh the counts like COUPON_NUM and then replace the adapter contents
            // for the current searchFlag. An empty or missing "datas", or an entry without
            // coupons, clears the list and shows wai_ly. A null response leaves the list
            // unchanged.
            case INIT_DATA:
            case REFRESH_DATA:
                TWDataInfo resData = (TWDataInfo) p.Obj;
                if (resData != null) {
                    totalpages = TWUtil.nvlInteger(resData.getString("totalpages"));//获取总页数
                    List<TWDataInfo> datas = (List<TWDataInfo>) (resData.get("datas"));
                    if (datas != null && datas.size() > 0) {
                        List<TWDataInfo> coupons = (List<TWDataInfo>) (datas.get(0).get("coupons"));
                        if (coupons != null) {
                            String noUseStr = getResources().getString(R.string.no_use);
                            String endUseStr = getResources().getString(R.string.finish_use);
                            String timeOutStr = getResources().getString(R.string.shixiao);
                            status_tv1.setText(noUseStr.replace("{0}", resData.getString("not_use_count")));
                            status_tv2.setText(endUseStr.replace("{0}", resData.getString("use_count")));
                            status_tv3.setText(timeOutStr.replace("{0}", resData.getString("expire_count")));
                            mAdapter.setNewData(coupons, searchFlag);
                            wai_ly.setVisibility(View.GONE);
                        } else {
                            mAdapter.setNewData(new ArrayList<>(), searchFlag);
                            wai_ly.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mAdapter.setNewData(new ArrayList<>(), searchFlag);
                        wai_ly.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case LOAD_DATA:
                // Appends the coupons from the first entry of "datas". wai_ly is hidden only when
                // something arrived, and it is never shown here.
                TWDataInfo resDataLo = (TWDataInfo) p.Obj;
                if (resDataLo != null) {
                    List<TWDataInfo> datas = (List<TWDataInfo>) (resDataLo.get("datas"));
                    if (datas != null && datas.size() > 0) {
                        List<TWDataInfo> coupons = (List<TWDataInfo>) (datas.get(0).get("coupons"));
                        if (coupons != null) {
                            mAdapter.addData(coupons);
                            wai_ly.setVisibility(View.GONE);
                        }
                    }
                }
                // Runs for every LOAD_DATA result, including null or empty ones.
                mAdapter.notifyDataSetChanged();
                break;
            // A non-null response reloads the first page with the current searchFlag. Success is
            // judged only by the response being non-null.
            case DUI_HUAN:
                TWDataInfo resDataDo = (TWDataInfo) p.Obj;
                if (resDataDo != null) { //兑换后重新加载列表
                    TWDataThread.defaultDataThread().runProcess(MyAllCoupActivity.this, REFRESH_DATA);
                }
                break;
        }
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams p) {
        switch (p.Flag) {
            case COUPON: {
                try {
                    TWDataInfo reqData = new TWDataInfo();
                    // Sends an empty request through TWService.getInstance(), while the other
                    // requests use getService().
                    p.Obj = TWService.getInstance().getData("/m/member/coupon/list.jhtml", reqData);
                } catch (TWException ee) {
                    return ee;
                }
                //获取未使用优惠券
                break;
            }
            case COUPON_NUM:
            case INIT_DATA:
            case REFRESH_DATA: {
                try {
                    TWDataInfo reqData = new TWDataInfo();
                    // One page of up to 100 starting at the adapter's first page is treated as the
                    // whole list. COUPON_NUM uses the same request only for its counts.
                    reqData.put("pagesize", 100);
                    reqData.put("pagenumber", mAdapter.getFirstPage());
                    reqData.put("flag", String.valueOf(searchFlag));
                    reqData.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    p.Obj = getService().getData("/m/member/coupon_code/findList.jhtml",reqData);
                } catch (TWException ee) {
                    return ee;
                }
                break;
            }
            case LOAD_DATA: {
                try {
                    TWDataInfo reqData = new TWDataInfo();
                    reqData.put("pagesize", 10);
                    // The page number is taken from the adapter, so it must already reflect the
                    // loaded pages; 10 rows per request.
                    reqData.put("pagenumber", mAdapter.getNextPage());
                    reqData.put("flag", String.valueOf(searchFlag));
                    reqData.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    p.Obj = getService().getData("/m/member/coupon_code/findList.jhtml",reqData);
                } catch (TWException ee) {
                    return ee;
                }
                break;
            }
            case DUI_HUAN: {
                try {
                    // Reuses the TWDataInfo holding "sn" that the confirm button put in p.Obj,
                    // adds app_sid, and then replaces p.Obj with the response.
                    TWDataInfo reqData = (TWDataInfo) p.Obj;
                    reqData.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    p.Obj = getService().getData("/m/member/coupon_code/scan_code.jhtml",reqData);
                } catch (TWException ee) {
                    return ee;
                }
                break;
            }
        }
        return null;
    }

    /**
     * Shared by initInputWindow, its button listeners and showInputWindow.
     */
    PopupWindow popinput;
    EditText ed_num;

    void initInputWindow() {
        // Inflated with no parent because the PopupWindow hosts the view itself.
        View input = getLayoutInflater().inflate(R.layout.pop_input_sn, null, false);
        TextView tv_bt01 = (TextView) input.findViewById(R.id.tv_bt01);
        TextView tv_bt02 = (TextView) input.findViewById(R.id.tv_bt02);
        ImageView im_close = (ImageView) input.findViewById(R.id.im_close);
        ed_num = (EditText) input.findViewById(R.id.ed_num);

        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close only hides the keyboard and dismisses, so typed text stays for the next
                // opening. Cancel (tv_bt01) also clears it.
                if (null != popinput && popinput.isShowing()) {
                    BaseActivity.HideKeyboard(ed_num);
                    popinput.dismiss();
                }
            }
        });

        tv_bt01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != popinput && popinput.isShowing()) {
                    BaseActivity.HideKeyboard(ed_num);
                    popinput.dismiss();
                    ed_num.setText("");
                }
            }
        });

        tv_bt02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is trimmed first. A blank code shows a toast and leaves the popup open.
                String sn = ed_num.getText().toString().trim();
                sn = TWUtil.nvlString(sn);
                if (sn.equals("")) {
                    MyToastUtils.showToast(R.string.coup_duihuan_sn1);
                    return;
                }

                TWDataInfo reqData = new TWDataInfo();
                reqData.put("sn", sn);
                // The flag and the request travel together in ProcessParams so doProcessing can
                // read "sn" from p.Obj.
                TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(DUI_HUAN);
                params.Obj = reqData;
                TWDataThread.defaultDataThread().runProcess(MyAllCoupActivity.this, params);

                // The popup closes as soon as the request is queued, without waiting for the
                // result; failures appear as the error toast.
                if (null != popinput && popinput.isShowing()) {
                    BaseActivity.HideKeyboard(ed_num);
                    popinput.dismiss();
                    ed_num.setText("");
                }

            }
        });

        // A measure spec of 0 means unspecified size, so the content is measured at its natural
        // size before the popup is created.
        input.measure(0, 0);

        popinput = null;
        popinput = new PopupWindow(input);
        // These settings let the soft keyboard appear for the EditText and resize the window
        // around it. Without setFocusable(true) the popup could not take text input.
        popinput.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popinput.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // -1 is MATCH_PARENT, so the popup covers the whole window.
        popinput.setWidth(-1);
        popinput.setHeight(-1);
        popinput.setFocusable(true);
    }

    void showInputWindow() {
        //展示输入框
        if (!popinput.isShowing()) {
            popinput.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

}
