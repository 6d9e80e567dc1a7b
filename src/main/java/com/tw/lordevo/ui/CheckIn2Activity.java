/*
 * Drives the daily sign-in and W-coin task screen: it loads the user's sign-in status, streak and
 * three share tasks, then the exchangeable goods list, and lets the user sign in, take or finish
 * tasks, or jump to related screens. Every server call goes through TWDataThread.runProcess with a
 * request flag, which calls back into doProcessing to fetch a TWDataInfo and then into
 * didProcessFinish to update views. A successful INIT_DATA load always chains a GOODS_DATA load,
 * and every task action ends by re-running INIT_DATA. The sign and share state fields written by
 * the INIT_DATA result are what onClick reads to decide what a tap does, so taps before the first
 * load mostly do nothing.
 */
package com.tw.lordevo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.BaseHost;
import com.tw.lordevo.anew.activity.login.LoginActivity;
import com.tw.lordevo.anew.activity.share.ShareWebActivity;
import com.tw.lordevo.anew.activity.wcoin.WCoinRecordActivity;
import com.tw.lordevo.anew.activity.web.MyWebActivity2;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.event.MainMoveEvent;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.CheckIn2Adapter;
import com.tw.lordevo.ui.adapter.ExchangeListAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CheckIn2Activity extends BaseActivity implements View.OnClickListener, TWDataThread.IDataProcess {
    private Context mContext;

    /**
     * Request flags passed to runProcess and returned as params.Flag; both callbacks dispatch on
     * them in one switch, so each value must stay distinct.
     */
    private final int INIT_DATA = 1001;
    private final int GOODS_DATA = 1011;// 商品列表数据
    private final int CHECK_IN_MISSION = 1002;// 签到任务
    private final int PARTNER_RECEIVE_TASK = 1004;// 领取任务
    private final int PARTNER_FINISH_TASK = 1005;// 完成任务
    /**
     * WC and HY flags come in receive/finish pairs: receive posts state 0 and finish posts state
     * 1, with type 2 for WC and 3 for HY.
     */
    private final int WC_RECEIVE_TASK = 1006;
    private final int WC_FINISH_TASK = 1007;
    private final int HY_RECEIVE_TASK = 1008;
    private final int HY_FINISH_TASK = 1009;

    /**
     * Message codes for the handler below; they are separate from the request flags and never go
     * through TWDataThread.
     */
    private final int check_in_tip_anime = 100;
    private final int check_in_tip_gone = 101;
    /**
     * Plays the fade animation on the already-signed tip for code 100 and hides the tip for code
     * 101; onClick posts them 2 s and 3 s after showing the tip. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case check_in_tip_anime:
                    Animation check_in_tip_animation = AnimationUtils.loadAnimation(mContext, R.anim.check_in3_alpha_anim);
                    check_in3_checked_tip_ll.startAnimation(check_in_tip_animation);
                    break;
                case check_in_tip_gone:
                    check_in3_checked_tip_ll.setVisibility(View.GONE);
                    break;
            }
            return false;
        }
    });

    private TextView check_in2_wb_sum;// w币数量
    private TextView check_in2_check_in;// 签到
    private TextView check_in2_to_exchange;// 去兑换
    private TextView check_in2_rule;// 规则

    private RecyclerView check_in2_rv;// 签到列表
    private CheckIn2Adapter checkIn2Adapter;


    private TextView check_in_mis1_daynum;// 第n天领取w币
    private TextView check_in_mis1_name;// 合伙人分享任务名称
    private TextView check_in_mis1_state;// 是否可以领取
    private TextView check_in_mis1_content;// 内容

    private TextView check_in_mis2_name;// 分享任务，领取w币
    private TextView check_in_mis2_state;// 是否可以领取
    private TextView check_in_mis2_content;// 内容

    private TextView check_in_mis3_name;// 分享任务，领取w币
    private TextView check_in_mis3_state;// 是否可以领取
    private TextView check_in_mis3_content;// 内容
    private TextView check_in_mis3_num;// 分享任务计数

    private TextView check_in_mis4_state;// 去赚更多W币

    private LinearLayout check_in3_checked_tip_ll;// 已签到弹出来的提醒

    private RecyclerView check_in_goods_rv;// 商品列表
    private ExchangeListAdapter goodsAdapter;

    private ConstraintLayout check_in_task_cv;

    private ProgressBar check_in2_pb;


    /**
     * A fresh builder and dialog are made on each show; the dialog fields are read by the
     * close-button listeners, which can only fire after show() has assigned them.
     */
    private AlertDialog.Builder builder;
    private AlertDialog.Builder partnerBuilder;
    private AlertDialog.Builder checkInBuilder;

    private Dialog dialog;
    private Dialog partnerDialog;
    private Dialog checkInDialog;

    private List<TWDataInfo> signin_list;

    /**
     * Raw streak from the server; the progress bar and the sign-in list use a copy clamped to 6.
     */
    private int serial_signIn_times;// 连续签到天数
    private String partner_appply_url;// 申请合伙人url
    /**
     * Only the value 1 is tested: onClick then shows the tip instead of sending a sign-in request.
     */
    private int sign_type;// 0未签到，1已签到
    private String sign_activity;

    /**
     * These start at -1, which matches no branch in onClick, so task taps do nothing until the
     * first INIT_DATA result sets real states.
     */
    private int partner_share_state = -1; // 分享任务状态
    private int partner_share_receive = -1; // 分享任务奖励
    private int wc_share_state = -1;
    private int hy_share_state = -1;
    private Intent intent;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_check_in2);
        mContext = this;
        initView();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {

    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        TWException err = null;
        try {
            switch (params.Flag) {
                case INIT_DATA: {// 获取签到数据
                    TWDataInfo info1 = new TWDataInfo();
                    info1.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("m/member/sign_in/index.jhtml", info1);
                }
                break;
                case GOODS_DATA: {// 商品列表
                    TWDataInfo info1 = new TWDataInfo();
                    info1.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("m/wmall/list.jhtml", info1);

                }
                break;
                case CHECK_IN_MISSION: {// 签到
                    TWDataInfo info1 = new TWDataInfo();
                    info1.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("m/member/sign_in/check_and_sign_in.jhtml", info1);
                }
                break;
                // All three tasks share the task_change endpoint: type picks the task (1 partner,
                // 2 WC, 3 HY) and state is the value sent; taking the task sends 0.
                case PARTNER_RECEIVE_TASK: {// 接受领取合伙人任务
                    TWDataInfo info = new TWDataInfo();
                    info.put("type", 1);
                    info.put("state", 0);
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("m/member/sign_in/task_change.jhtml", info);
                }
                break;
                // The partner finish request sends state 2, while the WC and HY finish requests
                // send state 1.
                case PARTNER_FINISH_TASK: {// 完成领取合伙人任务
                    TWDataInfo info = new TWDataInfo();
                    info.put("type", 1);
                    info.put("state", 2);
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("m/member/sign_in/task_change.jhtml", info);
                }
                break;
                case WC_RECEIVE_TASK: {
                    TWDataInfo info = new TWDataInfo();
                    info.put("type", 2);
                    info.put("state", 0);
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("m/member/sign_in/task_change.jhtml", info);
                }
                break;
                case WC_FINISH_TASK: {
                    TWDataInfo info = new TWDataInfo();
                    info.put("type", 2);
                    info.put("state", 1);
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("m/member/sign_in/task_change.jhtml", info);
                }
                break;
                case HY_RECEIVE_TASK: {
                    TWDataInfo info = new TWDataInfo();
                    info.put("type", 3);
                    info.put("state", 0);
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("m/member/sign_in/task_change.jhtml", info);
                }
                break;
                case HY_FINISH_TASK: {
                    TWDataInfo info = new TWDataInfo();
                    info.put("type", 3);
                    info.put("state", 1);
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("m/member/sign_in/task_change.jhtml", info);
                }
                break;
            }
        } catch (TWException e) {
            err = e;
        }
        return err;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
        int Falg = params.Flag;
        if (err != null) {
            showErrorToast(this, err);
            return;
        }
        TWDataInfo info = (TWDataInfo) params.Obj;
        switch (Falg) {
            case INIT_DATA: {
                if (info != null) {
                    String w_count = info.getString("w_count");
                    // The W-coin total is only overwritten when the server sends a non-empty
                    // value, so an empty field keeps the previous text.
                    if (!(TWUtil.nvlString(w_count).equals(""))) {
                        check_in2_wb_sum.setText(info.getString("w_count"));
                    }
                    sign_activity = info.getString("sign_activity");
                    sign_type = info.getInt("sign_type");
                    if (sign_type == 1) {
                        check_in2_check_in.setText(getResources().getString(R.string.check_in23));
                    }
                    // Appends userid, language=zh and app_sid to the server's URL; each part
                    // starts with '&', so it is added to whatever query string the server value
                    // already carries.
                    partner_appply_url = info.getString("partner_appply_url") + "&userid="
                            + TWService.getInstance().getConfig().getCurUserId()
                            + "&language=zh"
                            + "&app_sid="
                            + TWService.getInstance().getConfig().PersonId;
                    serial_signIn_times = info.getInt("serial_signin_times");
                    // The check_in21 resource has a {0} placeholder that is replaced by the raw
                    // streak, so a streak of 10 still shows 10 here.
                    String check_in_num = getResources().getString(R.string.check_in21);
                    // 连续签到天数
                    check_in_mis1_daynum.setText(check_in_num.replace("{0}", "" + serial_signIn_times));
                    // Clamps the streak to 6 and sets progress to (n - 0.5) * 14: n = 1 gives 7, n
                    // = 3 gives 35, and n = 6 or more gives 77. A streak of 0 skips setProgress,
                    // so the bar keeps its earlier value.
                    int check_in_nums = 0;
                    if (serial_signIn_times > 6) {
                        check_in_nums = 6;
                    } else {
                        check_in_nums = serial_signIn_times;
                    }
                    if (check_in_nums > 0) {
                        check_in2_pb.setProgress((int) ((check_in_nums - 1 + 0.5f) * 14f));
                    }
                    // Unchecked cast of the server list; the adapter gets the clamped count and
                    // sign_type so it can mark which days are done.
                    signin_list = (List<TWDataInfo>) info.get("signin_list");
                    if (signin_list != null) {
                        checkIn2Adapter.setNewData(signin_list, check_in_nums, sign_type);
                    }
                    // 合伙人分享任务
                    check_in_mis1_name.setText(TWUtil.nvlString(info.getString("partner_share_name")));
                    // Partner state mapping: 0 shows coup_select, 1 shows my_centerf24, and 2
                    // depends on partner_share_receive, with 0 giving coup_select on the filled
                    // background with white text and anything else giving yi_finish in grey. Other
                    // values change nothing.
                    partner_share_state = info.getInt("partner_share_state");
                    partner_share_receive = info.getInt("partner_share_receive");
                    if (partner_share_state == 0) {
                        check_in_mis1_state.setText(getResources().getString(R.string.coup_select));
                    } else if (partner_share_state == 1) {
                        check_in_mis1_state.setText(getResources().getString(R.string.my_centerf24));
                    } else if (partner_share_state == 2) {
                        if (partner_share_receive == 0) {
                            check_in_mis1_state.setText(getResources().getString(R.string.coup_select));
                            check_in_mis1_state.setBackground(getResources().getDrawable(R.drawable.fillet_check_in2_mission2));
                            check_in_mis1_state.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            check_in_mis1_state.setText(getResources().getString(R.string.yi_finish));
                            check_in_mis1_state.setBackground(getResources().getDrawable(R.drawable.fillet_check_in4));
                            check_in_mis1_state.setTextColor(getResources().getColor(R.color.c_cacaca));
                        }


                    }
                    // Memos longer than 5 characters get red on indices 2 to 5 (end 6 is
                    // exclusive); for example an 8-character memo colours its 3rd to 6th
                    // characters. Shorter memos are not set at all, so the view keeps its earlier
                    // text.
                    String check_in_check_in_x_finished = TWUtil.nvlString(info.getString("partner_share_memo"));
                    if (check_in_check_in_x_finished.length() > 5) {
                        SpannableString spannableString = new SpannableString(check_in_check_in_x_finished);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        check_in_mis1_content.setText(spannableString);
                    }
                    check_in_mis2_name.setText(TWUtil.nvlString(info.getString("wc_share_name")));
                    // The state is read twice from the same key: the field drives onClick, the
                    // local drives the display below.
                    wc_share_state = info.getInt("wc_share_state");
                    int wc_share_state1 = info.getInt("wc_share_state");
                    // The WC button's click listener is attached only here, for states 0 and 1;
                    // initListener does not attach it.
                    if (wc_share_state1 == 0) {
                        check_in_mis2_state.setText(getResources().getString(R.string.coup_select));
                        check_in_mis2_state.setOnClickListener(this);
                    } else if (wc_share_state1 == 1) {
                        check_in_mis2_state.setText(getResources().getString(R.string.my_centerf24));
                        check_in_mis2_state.setOnClickListener(this);
                    } else if (wc_share_state1 == 2) {
                        check_in_mis2_state.setText(getResources().getString(R.string.yi_finish));
                        check_in_mis2_state.setBackground(getResources().getDrawable(R.drawable.fillet_check_in4));
                        check_in_mis2_state.setTextColor(getResources().getColor(R.color.c_cacaca));
                    }

                    String check_in_check_in_x_2_finished = TWUtil.nvlString(info.getString("wc_share_memo"));
                    if (check_in_check_in_x_2_finished.length() > 5) {
                        SpannableString spannableString = new SpannableString(check_in_check_in_x_2_finished);
                        // WC and HY memos colour only indices 2 to 4 (end 5), one character fewer
                        // than the partner memo.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        check_in_mis2_content.setText(spannableString);
                    }
                    check_in_mis3_name.setText(TWUtil.nvlString(info.getString("hy_share_name")));
                    hy_share_state = info.getInt("hy_share_state");
                    int hy_share_state1 = info.getInt("hy_share_state");
                    // Same handling as WC: the HY button gets its listener only for states 0 and
                    // 1.
                    if (hy_share_state1 == 0) {
                        check_in_mis3_state.setText(getResources().getString(R.string.coup_select));
                        check_in_mis3_state.setOnClickListener(this);
                    } else if (hy_share_state1 == 1) {
                        check_in_mis3_state.setText(getResources().getString(R.string.my_centerf24));
                        check_in_mis3_state.setOnClickListener(this);
                    } else if (hy_share_state1 == 2) {
                        check_in_mis3_state.setText(getResources().getString(R.string.yi_finish));
                        check_in_mis3_state.setBackground(getResources().getDrawable(R.drawable.fillet_check_in4));
                        check_in_mis3_state.setTextColor(getResources().getColor(R.color.c_cacaca));
                    }

                    String check_in_check_in_x_3_finished = TWUtil.nvlString(info.getString("hy_share_memo"));
                    if (check_in_check_in_x_3_finished.length() > 5) {
                        SpannableString spannableString = new SpannableString(check_in_check_in_x_3_finished);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        check_in_mis3_content.setText(spannableString);
                    }

                    // The count line appears only when the key is present; my_centerf28 has {1}
                    // replaced by the count, and the red span on indices 4 and 5 needs the result
                    // to be at least 6 characters or setSpan throws.
                    if (info.containsKey("hy_share_count")) {
                        check_in_mis3_num.setVisibility(View.VISIBLE);
                        String check_in_check_in_x_3_num = mContext.getResources().getString(R.string.my_centerf28).replace("{1}", info.getString("hy_share_count"));
                        SpannableString spannableString3 = new SpannableString(check_in_check_in_x_3_num);
                        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 4,
                                6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        check_in_mis3_num.setText(spannableString3);
                    }

                }
                // Runs after every successful INIT_DATA, even if the reply was null, so each task
                // reload also reloads the goods grid.
                TWDataThread.defaultDataThread().runProcess(this, GOODS_DATA);

            }
            break;
            case GOODS_DATA: {
                TWDataInfo info1 = (TWDataInfo) params.Obj;
                if (info1 != null) {
                    // The goods reply's w_count goes to the adapter together with the list.
                    int goods_sum = info1.getInt("w_count");
                    ArrayList<TWDataInfo> goods_list = (ArrayList<TWDataInfo>) info1.get("list");
                    if (goods_list != null) {
                        goodsAdapter.setNewData(goods_list, goods_sum);
                    } else {
                        // A missing list resets the adapter to empty with a count of 0 rather than
                        // leaving stale goods.
                        goodsAdapter.setNewData(new ArrayList<TWDataInfo>(), 0);
                    }

                }
            }
            break;
            case CHECK_IN_MISSION: {
                // Only success == 2 counts as signed in. The isFinishing check avoids showing a
                // dialog on an activity that is closing; the reload then picks up sign_type 1 and
                // the new streak.
                if (info.getInt("success") == 2) {// 签到成功
                    if (!isFinishing()) {
                        // The reward text defaults to "0" when the reply has no point value.
                        showCheckInDialog(TWTempUtil.nvlString(info.getString("point"), "0"));
                        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                    }
                }
                break;
            }
            // These results are not inspected; the screen is simply reloaded to show the new task
            // states.
            case WC_RECEIVE_TASK:
            case WC_FINISH_TASK:
            case HY_RECEIVE_TASK:
            case HY_FINISH_TASK:
            case PARTNER_RECEIVE_TASK: {
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
            }
            break;
            case PARTNER_FINISH_TASK: {
                if (info.getInt("success") == 2) {
                    // 打开领取成功弹框
                    showPartnerDialog(TWTempUtil.nvlString(info.getString("point"), "0"));
                    // Setting receive to -1 makes further taps skip the finish request (onClick
                    // needs 0) until the reload brings the server's value.
                    partner_share_receive = -1;
                    TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                }
            }
            break;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the four state buttons and the sign-in, rule and exchange buttons
        // all route here.
        switch (view.getId()) {
            case R.id.check_in2_check_in:// 签到
                if (sign_type == 1) {// 已经签到
                    // The visibility check stops repeated taps from queuing extra animate and hide
                    // messages while the tip is already showing.
                    if (check_in3_checked_tip_ll.getVisibility() == View.GONE) {
                        check_in3_checked_tip_ll.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessageDelayed(check_in_tip_anime, 2000L);
                        handler.sendEmptyMessageDelayed(check_in_tip_gone, 3000L);
                    }
                } else {
                    // 未签到进行签到请求
                    TWDataThread.defaultDataThread().runProcess(this, CHECK_IN_MISSION);
                }
                break;
            case R.id.check_in2_rule:// 规则
                // 签到规则跳转web
                Bundle bundle = new Bundle();
                bundle.putString("title", "W币规则说明");
                // The rule page is the web screen opened with a title and a URL made from the base
                // host and the rule path.
                bundle.putString("url", BaseHost.baseUrlHost + BaseHost.getWBUseRuleUrl);
                ActivityUtils.startActivity(bundle, MyWebActivity2.class);
                break;
            case R.id.check_in2_to_exchange:// 去兑换
                intent = new Intent(mContext, ExchangeListActivity.class);
                // Request code 11 is also used by the apply and login launches; the data refreshes
                // in onStart on return either way.
                startActivityForResult(intent, 11);
                break;
            case R.id.check_in_mis1_state:// 分享--领取w币
                // Logged-out users are sent to login first; the partner branch needs a login.
                if(UILApplication.getInstance().isLogin()){
                    // IsPartner 0 opens the apply page with the URL built in the INIT_DATA result;
                    // 1 branches on the task state. Other values do nothing.
                    if (TWBiz.IsPartner == 0) {//申请合伙人
                        intent = new Intent(mContext, WebApplyActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("cpc_data", partner_appply_url);
                        startActivityForResult(intent, 11);
                    } else if (TWBiz.IsPartner == 1) {
                        // State 0 asks for confirmation first; the dialog's button sends
                        // PARTNER_RECEIVE_TASK.
                        if (partner_share_state == 0) {// 未领取
                            showWPartnerDialog();
                        } else if (partner_share_state == 1) {// 已分享但未完成任务
                            ActivityUtils.startActivity(ShareWebActivity.class);
                        } else if (partner_share_state == 2) {// 完成了任务
                            if (partner_share_receive == 0) {
                                // Only a finished but unclaimed task (receive 0) sends the claim
                                // request.
                                TWDataThread.defaultDataThread().runProcess(this, PARTNER_FINISH_TASK);
                            }
                        }
                    }
                }else {
                    ActivityUtils.startActivityForResult(this, LoginActivity.class,11);
                }
                break;
            case R.id.check_in_mis2_state:// 分享--领取w币
                // State 0 takes the task; state 1 closes this screen and sends message 105 to the
                // main handler. State 2 does nothing.
                if (wc_share_state == 0) {// 未领取
                    TWDataThread.defaultDataThread().runProcess(this, WC_RECEIVE_TASK);
                } else if (wc_share_state == 1) {
                    finish();
                    TWService.getInstance().getMainHandler().sendEmptyMessage(105);
                }
                break;
            case R.id.check_in_mis3_state:// 分享--领取w币
                // Same flow as the WC button, using the HY flags and state.
                if (hy_share_state == 0) {// 未领取
                    TWDataThread.defaultDataThread().runProcess(this, HY_RECEIVE_TASK);
                } else if (hy_share_state == 1) {
                    finish();
                    TWService.getInstance().getMainHandler().sendEmptyMessage(105);
                }

                break;
            case R.id.check_in_mis4_state:// 去赚更多W币
                // Posts a MainMoveEvent with move 0 on the default EventBus before closing this
                // screen.
                MainMoveEvent mainMoveEvent = new MainMoveEvent();
                mainMoveEvent.setMove(0);
                EventBus.getDefault().post(mainMoveEvent);
                finish();
                break;
        }

    }

    // 合伙人领取成功提示
    private void showPartnerDialog(String point) {
        // The reward line is check_in26 with {0} replaced by point; the red span starts at index 5
        // and covers point.length() characters, so point "20" colours indices 5 and 6.
        partnerBuilder = new AlertDialog.Builder(this, R.style.cycleDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.show_partner_dialog, null);
        ((View) inflate.findViewById(R.id.show_partner_dialog_tv)).setOnClickListener(view -> {
            partnerDialog.dismiss();
        });
        TextView tv_point = inflate.findViewById(R.id.show_partner_dialog_num);
        String check_in_check_in_x_partner = mContext.getResources().getString(R.string.check_in26).replace("{0}", point);
        SpannableString spannableString3 = new SpannableString(check_in_check_in_x_partner);
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 5,
                5 + point.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_point.setText(spannableString3);
        partnerBuilder.setView(inflate);
        partnerDialog = partnerBuilder.show();
    }

    // 签到奖励提示
    private void showCheckInDialog(String point) {
        // Same layout rule as the partner dialog and the same check_in26 text: the red span runs
        // from index 5 for point.length() characters.
        checkInBuilder = new AlertDialog.Builder(this, R.style.cycleDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.show_check_in_dialog, null);
        ((View) inflate.findViewById(R.id.show_check_in_dialog_tv)).setOnClickListener(view -> {
            checkInDialog.dismiss();
        });
        TextView tv_point = inflate.findViewById(R.id.show_check_in_dialog_num);
        String check_in_check_in_dialog = mContext.getResources().getString(R.string.check_in26).replace("{0}", point);
        SpannableString spannableString = new SpannableString(check_in_check_in_dialog);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 5, 5 + point.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_point.setText(spannableString);
        checkInBuilder.setView(inflate);
        checkInDialog = checkInBuilder.show();
    }

    // 领取合伙人分享任务弹框
    private void showWPartnerDialog() {
        // The confirm button sends the partner receive request and then dismisses; the request's
        // result reloads INIT_DATA to show the new state.
        builder = new AlertDialog.Builder(this, R.style.cycleDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.checkin2_partner_dialog, null);
        inflate.findViewById(R.id.check_in2_partner_dialog_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TWDataThread.defaultDataThread().runProcess(CheckIn2Activity.this, PARTNER_RECEIVE_TASK);
                dialog.dismiss();
            }
        });
        builder.setView(inflate);
        dialog = builder.show();
    }

    /**
     * Single entry point for the first load; everything else loads by chaining from its result.
     */
    private void initData() {
        // 签到数据获取
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private void initListener() {
        // Back simply closes the screen; no state is saved.
        findViewById(R.id.check_in2_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        check_in2_to_exchange.setOnClickListener(this);
        check_in_mis4_state.setOnClickListener(this);
        check_in2_rule.setOnClickListener(this);
        // Opens the W-coin record screen without a request code, so nothing comes back here from
        // it.
        findViewById(R.id.check_in2_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(WCoinRecordActivity.class);
            }
        });
        // The WC and HY state buttons are not attached here; they get listeners in the INIT_DATA
        // result.
        check_in2_check_in.setOnClickListener(this);
        check_in_mis1_state.setOnClickListener(this);
    }

    private void initView() {
        LinearLayout llTitle = (LinearLayout) findViewById(R.id.llTitle);
        //为statusBarView设置高度
        if (llTitle != null) {
            MyImmersionBarUtil.initBar(this, llTitle, true);
        }
        check_in_goods_rv = (RecyclerView) findViewById(R.id.check_in_goods_rv);
        // The goods grid shows two items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        check_in_goods_rv.setLayoutManager(gridLayoutManager);
        goodsAdapter = new ExchangeListAdapter(mContext);
        check_in_goods_rv.setAdapter(goodsAdapter);

        check_in2_wb_sum = (TextView) findViewById(R.id.check_in2_wb_sum);
        check_in2_check_in = (TextView) findViewById(R.id.check_in2_check_in);
        check_in2_to_exchange = (TextView) findViewById(R.id.check_in2_to_exchange);

        check_in_mis1_daynum = (TextView) findViewById(R.id.check_in_mis1_daynum);
        check_in_mis1_name = (TextView) findViewById(R.id.check_in_mis1_name);
        check_in_mis1_state = (TextView) findViewById(R.id.check_in_mis1_state);
        check_in_mis1_content = (TextView) findViewById(R.id.check_in_mis1_content);

        check_in_mis2_name = (TextView) findViewById(R.id.check_in_mis2_name);
        check_in_mis2_state = (TextView) findViewById(R.id.check_in_mis2_state);
        check_in_mis2_content = (TextView) findViewById(R.id.check_in_mis2_content);

        check_in_mis3_name = (TextView) findViewById(R.id.check_in_mis3_name);
        check_in_mis3_state = (TextView) findViewById(R.id.check_in_mis3_state);
        check_in_mis3_content = (TextView) findViewById(R.id.check_in_mis3_content);
        check_in_mis3_num = (TextView) findViewById(R.id.check_in_mis3_num);

        check_in_mis4_state = (TextView) findViewById(R.id.check_in_mis4_state);

        check_in3_checked_tip_ll = (LinearLayout) findViewById(R.id.check_in3_checked_tip_ll);

        check_in_task_cv = (ConstraintLayout) findViewById(R.id.check_in_task_cv);
        // The task card is made visible only when none of the four TWBiz flags is 1; otherwise it
        // keeps the visibility set in the layout.
        if (!(TWBiz.isqunzhu == 1 || TWBiz.issalesman == 1 || TWBiz.Isdav == 1 || TWBiz.iskol == 1)) {
            check_in_task_cv.setVisibility(View.VISIBLE);
        }

        check_in2_rule = (TextView) findViewById(R.id.check_in2_rule);
        check_in2_rv = (RecyclerView) findViewById(R.id.check_in2_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // The sign-in days scroll horizontally in one row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        check_in2_rv.setLayoutManager(linearLayoutManager);
        checkIn2Adapter = new CheckIn2Adapter(mContext);
        check_in2_rv.setAdapter(checkIn2Adapter);

        check_in2_pb = (ProgressBar) findViewById(R.id.check_in2_pb);
    }

}
