/*
 * Hosts the app's main screen: a ViewPager2 holds five fragments (home, classify, find, cart, my)
 * with swiping turned off, so pages change only through setMove, which the bottom bar, the Handler
 * given to TWService and MainMoveEvent all call. On start it checks four agreement flags in TWBiz
 * and, for the first one equal to 0, shows a dialog whose agree button runs a SET_AGREE request
 * through TWDataThread; doProcessing sends the request and didProcessFinish reads the response
 * stored in processParams.Obj. It also opens an ad target from the "info" launch extra, drives an
 * update dialog from download events, sums cart quantities into a badge, and shows phone, income
 * and QR-code dialogs. Back presses go first to the fragment set through setSelectedFragment, then
 * to the fragment back stack, and with an empty stack two presses within 2000 ms exit the app.
 */
package com.tw.lordevo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.login.LoginActivity;
import com.tw.lordevo.anew.activity.main.CartFragment;
import com.tw.lordevo.anew.activity.main.FindFragment;
import com.tw.lordevo.anew.activity.main.HomeFragment;
import com.tw.lordevo.anew.activity.main.MyFragment;
import com.tw.lordevo.anew.activity.web.MyWebActivity;
import com.tw.lordevo.anew.dialog.UpdateVersionDialog;
import com.tw.lordevo.anew.download.MyDownloadService;
import com.tw.lordevo.anew.entity.CartBean;
import com.tw.lordevo.anew.entity.EventBean;
import com.tw.lordevo.anew.entity.EventDownload;
import com.tw.lordevo.anew.utils.MyFileUtils;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.callback.BackHandledInterface;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.event.HomeFragmentEvent;
import com.tw.lordevo.event.MainActivityEvent;
import com.tw.lordevo.event.MainMoveEvent;
import com.tw.lordevo.fragment.BaseFragment;
import com.tw.lordevo.fragment.NewClassifyFragment;
import com.tw.lordevo.im.util.PreferencesUtils;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.MainViewPagerAdapter;
import com.tw.lordevo.util.TWException;
import com.vondear.rxtool.view.RxToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TWDataThread.IDataProcess so it can be passed to runProcess with a flag (SET_AGREE or
 * SIGN_IN) and receive the doProcessing and didProcessFinish calls for it, and
 * BackHandledInterface so a fragment can be given first chance at back presses.
 */
public class MainViewPageActivity extends BaseActivity implements TWDataThread.IDataProcess, BackHandledInterface {

    /**
     * Message codes read by handler: MOVE_JIFEN and MOVE_SHOPPINGCARD both go to page 3 and
     * MOVE_LOGIN to page 4, each only when isLoginAndGo returns true, while MOVE_HOME and MOVE_FL
     * switch at once.
     */
    public static final int MOVE_HOME = 100,
            MOVE_FL = 105,
            MOVE_SHOPPINGCARD = 103,
            MOVE_JIFEN = 106,
            MOVE_LOGIN = 104;
    /**
     * Handler code that empties and hides the cart badge.
     */
    public static final int CLEAR_CAR = 118;
    public static final int NOT_CONNECT = 109;

    /**
     * Set to this instance in onCreate; dialogs, Glide loads and the ad intents use it as their
     * Context, so it points at whichever instance ran onCreate last.
     */
    public static MainViewPageActivity mContext;

    /**
     * Flag passed to runProcess by moveFragment; its response sets TWBiz.is_qunzhu_partner.
     */
    final int SIGN_IN = 1004; //获取信息
    private ViewPager2 main_vp;
    private RequestOptions requestOptions;
    private LinearLayout main_bottom_home_ll, main_bottom_type_ll, main_bottom_me_ll, main_bottom_type_discover;
    private ConstraintLayout main_bottom_car_cl;
    private ImageView main_bottom_home_iv, main_bottom_type_iv, main_bottom_car_iv, main_bottom_me_iv, iv_home_discover;
    private TextView main_bottom_home_tv, main_bottom_type_tv, main_bottom_car_tv, main_bottom_me_tv, tv_home_discover;
    private TextView tv_numbers;
    private TabWidget tabW;
    /**
     * Name of the agreement field picked in onStart; doProcessing sends it with value 1 for
     * SET_AGREE, so it must be set before the agree button can start that request.
     */
    private String setAgree;

    /**
     * Fragment given through setSelectedFragment; onBackPressed lets it consume the press before
     * any other handling. Null until one is set.
     */
    private BaseFragment mStackTopFragment;

    /**
     * Handler code that opens the call dialog.
     */
    public static final int PHONE_DIALOG = 211;
    private AlertDialog.Builder phoneBuilder;
    private Dialog phoneDialog;

    public static final int TALKER_DIALOG = 115;
    private AlertDialog.Builder incomeBuilder;
    private Dialog incomeDialog;

    /**
     * Request code for each activity that setAd starts for result.
     */
    public static final int SHOW_NOIFY = 111;
    public static final int SHOW_NOIFY1 = 112;

    private AlertDialog.Builder mBuider;
    private Dialog mDialog;
    private AlertDialog.Builder agreeBuilder;
    private Dialog agreeDialog;
    //提交同意协议
    public static final int SET_AGREE = 209;

    /**
     * Raw ad data from the launch intent's "info" extra, kept so setHomeType can run setAd again
     * later; null when the extra is absent.
     */
    private HashMap<String, Object> hm;

    /**
     * Shared field reused for the next activity to start; each use overwrites the previous intent.
     */
    Intent intent;

    /**
     * Page list in pager order: 0 home, 1 classify, 2 find, 3 cart, 4 my. setBottom's indices and
     * the CartFragment cast in onEvent(EventBean) depend on this order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Set from MainActivityEvent just before showQRCodeDialog loads it as the QR image.
     */
    public String xiaohui_url;
    /**
     * Copied to the clipboard by the QR dialog's second save button.
     */
    public String partner_wx;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no config, setup stops here: no layout is set, no views are looked up and handler
        // is not registered with TWService.
        if (TWService.getInstance().getConfig() == null) return;
        setContentView(R.layout.activity_mainvp);
        setMain(true);
        mContext = this;
        //设置当前位置
        UILApplication.getInstance().setMove_item(0);
        // initview must run before initlisten and setBottom, since both use the views it looks up.
        initview();
        initdatas(this);
        initlisten();
        setBottom(0);

        // The extra is cast to HashMap; a missing extra gives null and skips the ad step below.
        hm = (HashMap<String, Object>) getIntent().getSerializableExtra("info");
        // Copies the map into a TWDataInfo so setAd can read typed values with getInt and
        // getString.
        TWDataInfo infs = new TWDataInfo();
        if (hm != null) {
            infs.putAll(hm);
            //首页广告逻辑
            setAd(infs);
        }
        // When IsPartner is 1 the partner channel opens one second later, posted on a Handler
        // bound to the thread running onCreate.
        if (TWBiz.IsPartner == 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PartnerChannelActivity.open(mContext, 0, 0, 1);
                }
            }, 1000);
        }

        // Runs after the rest of onCreate because deleteCacheImg only posts the work.
        deleteCacheImg();
    }

    /**
     * Posts the cache deletion to this thread's looper so it runs after the current onCreate pass
     * finishes, not inside it.
     */
    private void deleteCacheImg() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                MyFileUtils.deleteCacheFile(activity);
            }
        });
    }

    /**
     * 合伙人
     *
     * @param homeFragmentEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePartner(HomeFragmentEvent homeFragmentEvent) {
        // Any HomeFragmentEvent opens the partner channel with the same arguments onCreate uses;
        // the event's contents are not read.
        PartnerChannelActivity.open(this, 0, 0, 1);
    }

    /**
     * Builds the Glide options and the pager with its five fragments, then looks up every
     * bottom-bar view that setBottom, setShowRegular and setCarNum use.
     */
    private void initview() {
        // RGB_565 decoding with the memory cache skipped; only showQRCodeDialog applies these
        // options, to the QR image.
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true);
        MyImmersionBarUtil.initBar(this, true);

        main_vp = findViewById(R.id.main_vp);

        fragments.add(HomeFragment.newInstance());
        fragments.add(NewClassifyFragment.newInstance());
        fragments.add(FindFragment.newInstance());
        fragments.add(CartFragment.newInstance(false));
        fragments.add(MyFragment.newInstance());

        MainViewPagerAdapter mainViewPagerAdapter = new MainViewPagerAdapter(this, fragments);

        // A limit of size minus one, 4 for five pages, keeps every other page alive while any one
        // is shown, so fragments keep their views and state when the user switches tabs.
        main_vp.setOffscreenPageLimit(fragments.size() - 1);
        main_vp.setAdapter(mainViewPagerAdapter);
        //禁止滑动
        main_vp.setUserInputEnabled(false);

        // Cart count badge: setCarNum fills it, CLEAR_CAR empties it and setShowRegular restyles
        // it.
        tv_numbers = findViewById(R.id.tv_numbers);
        main_bottom_car_cl = findViewById(R.id.main_bottom_car_cl);
        main_bottom_home_ll = findViewById(R.id.main_bottom_home_ll);
        main_bottom_type_ll = findViewById(R.id.main_bottom_type_ll);
        main_bottom_me_ll = findViewById(R.id.main_bottom_me_ll);
        main_bottom_type_discover = findViewById(R.id.main_bottom_type_discover);
        main_bottom_home_iv = findViewById(R.id.main_bottom_home_iv);
        main_bottom_type_iv = findViewById(R.id.main_bottom_type_iv);
        main_bottom_car_iv = findViewById(R.id.main_bottom_car_iv);
        main_bottom_me_iv = findViewById(R.id.main_bottom_me_iv);
        iv_home_discover = findViewById(R.id.iv_home_discover);
        main_bottom_home_tv = findViewById(R.id.main_bottom_home_tv);
        main_bottom_type_tv = findViewById(R.id.main_bottom_type_tv);
        main_bottom_car_tv = findViewById(R.id.main_bottom_car_tv);
        main_bottom_me_tv = findViewById(R.id.main_bottom_me_tv);
        tv_home_discover = findViewById(R.id.tv_home_discover);
    }

    /**
     * Type 2 asks the cart page to reload; the size check guards the lookup of index 3, and the
     * cast relies on CartFragment being fourth in fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean.getType() == 2) {
            //更新Carfragment
            if (fragments.size() > 3) {
                CartFragment cartFragment = (CartFragment) fragments.get(3);
                cartFragment.refreshData();
            }
        }
    }

    /**
     * Created by showUpdateVersionDialog; until then download events change nothing, since both
     * branches below check it for null.
     */
    private UpdateVersionDialog updateVersionDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventDownload downloadEvent) {
        // A finished event with a non-empty path hands that path to the dialog and shows it again
        // so the install step can follow; any other event only updates progress, and only while
        // the dialog is showing.
        if (downloadEvent != null) {
            if (downloadEvent.isFinish() && MyStringUtils.isNotEmpty(downloadEvent.getPath())) {//下载完成并且成功
                if (updateVersionDialog != null) {
                    updateVersionDialog.downFinish(downloadEvent.getPath());
                    updateVersionDialog.show();
                }
            } else {
                //下载中
                if (updateVersionDialog != null && updateVersionDialog.isShowing()) {
                    updateVersionDialog.setProgress(downloadEvent.getProgress());
                }
            }
        }
    }

    /**
     * 设置首页显示模式
     *
     * @param showRegular 1：正常模式样式，其他：黑色样式
     */
    public void setShowRegular(int showRegular) {
        // 1 picks the regular selectors and the red badge, any other value the black variants.
        // Each branch sets all five icons, all five text colors and the badge, so the two styles
        // never mix across tabs.
        if (showRegular == 1) {
            main_bottom_home_iv.setImageResource(R.drawable.tab_home_selector);
            main_bottom_type_iv.setImageResource(R.drawable.tab_fenlei_selector);
            iv_home_discover.setImageResource(R.drawable.tab_find_selector);
            main_bottom_car_iv.setImageResource(R.drawable.tab_car_selector);
            main_bottom_me_iv.setImageResource(R.drawable.tab_my_selector);

            main_bottom_home_tv.setTextColor(getResources().getColorStateList(R.color.font_home_tab_color_selector));
            main_bottom_type_tv.setTextColor(getResources().getColorStateList(R.color.font_home_tab_color_selector));
            tv_home_discover.setTextColor(getResources().getColorStateList(R.color.font_home_tab_color_selector));
            main_bottom_car_tv.setTextColor(getResources().getColorStateList(R.color.font_home_tab_color_selector));
            main_bottom_me_tv.setTextColor(getResources().getColorStateList(R.color.font_home_tab_color_selector));

            tv_numbers.setBackgroundResource(R.drawable.fillet_number_red_bg);
        } else {
            main_bottom_home_iv.setImageResource(R.drawable.tab_home_selector_black);
            main_bottom_type_iv.setImageResource(R.drawable.tab_fenlei_selector_black);
            iv_home_discover.setImageResource(R.drawable.tab_find_selector_black);
            main_bottom_car_iv.setImageResource(R.drawable.tab_car_selector_black);
            main_bottom_me_iv.setImageResource(R.drawable.tab_my_selector_black);

            main_bottom_home_tv.setTextColor(getResources().getColorStateList(R.color.font_home_tab_color_selector_black));
            main_bottom_type_tv.setTextColor(getResources().getColorStateList(R.color.font_home_tab_color_selector_black));
            tv_home_discover.setTextColor(getResources().getColorStateList(R.color.font_home_tab_color_selector_black));
            main_bottom_car_tv.setTextColor(getResources().getColorStateList(R.color.font_home_tab_color_selector_black));
            main_bottom_me_tv.setTextColor(getResources().getColorStateList(R.color.font_home_tab_color_selector_black));

            tv_numbers.setBackgroundResource(R.drawable.bg_num_black);
        }
    }

    /**
     * Each call replaces updateVersionDialog, so later download events reach only the newest
     * dialog.
     */
    public void showUpdateVersionDialog(final String path, final String content, final boolean isForceUpdate) {
        updateVersionDialog = new UpdateVersionDialog(this, content, isForceUpdate,
                false, "");
        updateVersionDialog.setClickListener(new UpdateVersionDialog.ClickListenerInterface() {
            @Override
            public void doSure() {
                // Storage permission is asked before downloading; once granted, the URL, a fixed
                // file name and the content text are passed to MyDownloadService, and on denial
                // only a toast appears.
                PermissionUtils.permission("STORAGE")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                updateVersionDialog.setClickOK();
                                Intent intent = new Intent(context, MyDownloadService.class);
                                intent.putExtra("url", path);
                                intent.putExtra("filename", "lordevo_update.apk");
                                intent.putExtra("content", content);
                                startService(intent);
                            }

                            @Override
                            public void onDenied() {
                                MyToastUtils.showToast(getString(R.string.permission_err));
                            }
                        }).request();

            }

            @Override
            public void doInstall(String patch) {
                AppUtils.installApp(new File(patch));
            }
        });
        updateVersionDialog.show();
    }

    /**
     * Checkbox state for the agreement dialog: 0 unchecked, 1 checked; the image toggles it and
     * the agree button tests it.
     */
    private int check_agree = 0;

    @Override
    protected void onStart() {
        super.onStart();
        // Only the first flag equal to 0, in this order, chooses the message and setAgree. Because
        // showDialog then sets all four flags to -1, later starts show no dialog unless a flag is
        // set to 0 again.
        if (TWBiz.is_partnership == 0) {
            showDialog(mContext.getResources().getString(R.string.start_home6));
            setAgree = "is_partnership";
        } else if (TWBiz.is_group_master == 0) {
            showDialog(mContext.getResources().getString(R.string.start_home8));
            setAgree = "is_group_master";
        } else if (TWBiz.is_protocol == 0) {
            showDialog(mContext.getResources().getString(R.string.agreement));
            setAgree = "is_protocol";
        } else if (TWBiz.is_csgroup_master == 0) {
            showDialog(mContext.getResources().getString(R.string.start_home7));
            setAgree = "is_csgroup_master";
        }
    }

    /**
     * Time of the back press that last showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long lastPressTime = 0;

    @Override
    public void onBackPressed() {
        //BaseFragment消耗了back按键
        if (mStackTopFragment != null && mStackTopFragment.onBackPressed()) {
            return;
        }
        // With an empty back stack a press more than 2000 ms after the last toast shows the toast
        // again, otherwise it exits: presses at 10000 and 11500 ms exit, while presses at 10000
        // and 12500 ms only show the toast twice.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastPressTime > 2000) {
                MyToastUtils.showToast(getString(R.string.str_exit_again));
                lastPressTime = currentTime;
            } else {
                AppUtils.exitApp();
            }
            return;
        }
        // With entries on the back stack, back pops one of them instead.
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Builds a non-cancelable agreement dialog with a check image, two reading links and an agree
     * button, and keeps it in agreeDialog so didProcessFinish can close it on success.
     */
    void showDialog(String mag) {//先提示是否同意 协议
        agreeBuilder = new AlertDialog.Builder(mContext, R.style.cycleDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_pd_dialog, null);
        ImageView iv_image2 = view.findViewById(R.id.iv_image2);
        TextView tvAgree = view.findViewById(R.id.mpd_tv);
        TextView tvReadUserAgreement = view.findViewById(R.id.mpd_read_tv);
        TextView tvReadPrivacy = view.findViewById(R.id.mpd_read_tv2);
        // Each tap flips check_agree between 0 and 1 and swaps in the matching checked or
        // unchecked drawable.
        iv_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check_agree == 0) {
                    check_agree = 1;
                    Glide.with(mContext).load(R.drawable.login_click_yes).into(iv_image2);
                } else if (check_agree == 1) {
                    check_agree = 0;
                    Glide.with(mContext).load(R.drawable.login_yes).into(iv_image2);
                }
            }
        });
        // Opens the user agreement page at the URL held in TWBiz.is_agree_url.
        tvReadUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", TWBiz.is_agree_url);
                ActivityUtils.startActivity(bundle, MyWebActivity.class);
            }
        });
        // Opens the privacy page whose URL comes from a string resource.
        tvReadPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("url", StringUtils.getString(R.string.privacy_policy));
                ActivityUtils.startActivity(bundle, MyWebActivity.class);
            }
        });

        // With the box unchecked only a toast appears; with it checked this activity is passed to
        // runProcess with SET_AGREE, which reaches doProcessing and then didProcessFinish.
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check_agree == 0) {
                    showToast(R.string.toa_isagree2);
                } else {
                    TWDataThread.defaultDataThread().runProcess(MainViewPageActivity.this, SET_AGREE);
                }
            }
        });
        // Back and outside touches cannot close the dialog; only a SET_AGREE response with success
        // equal to 2 dismisses it.
        agreeBuilder.setCancelable(false);
        agreeBuilder.setView(view);
        agreeDialog = agreeBuilder.show();
        agreeDialog.setCanceledOnTouchOutside(false);

        // Setting every flag to -1 makes all four onStart checks fail, so this dialog is not built
        // again on the next start.
        TWBiz.is_partnership = -1;
        TWBiz.is_group_master = -1;
        TWBiz.is_protocol = -1;
        TWBiz.is_csgroup_master = -1;
    }

    private static void initdatas(Context baseat) {

    }

    /**
     * Registers handler with TWService so messages sent through it reach this screen's switch, and
     * routes all five bottom items to one shared listener.
     */
    private void initlisten() {
        TWService.getInstance().setMainHandler(handler);
        main_bottom_home_ll.setOnClickListener(onClickListener);
        main_bottom_type_ll.setOnClickListener(onClickListener);
        main_bottom_car_cl.setOnClickListener(onClickListener);
        main_bottom_me_ll.setOnClickListener(onClickListener);
        main_bottom_type_discover.setOnClickListener(onClickListener);
    }

    /**
     * Home, classify and find switch at once; cart and my switch only when isLoginAndGo returns
     * true, otherwise the current page stays.
     */
    OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.main_bottom_home_ll:
                    setMove(0);
                    break;
                case R.id.main_bottom_type_ll:
                    setMove(1);
                    break;
                case R.id.main_bottom_type_discover:
                    setMove(2);
                    break;
                case R.id.main_bottom_car_cl:
                    if (UILApplication.getInstance().isLoginAndGo()) {
                        setMove(3);
                    }
                    break;
                case R.id.main_bottom_me_ll:
                    if (UILApplication.getInstance().isLoginAndGo()) {
                        setMove(4);
                    }
                    break;
            }
        }
    };

    /**
     * Created during field setup on the main thread, so its callback runs there. Returning false
     * lets the Handler go on to its own handleMessage, which a plain Handler leaves empty.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MOVE_HOME:
                    setMove(0);
                    break;
                case MOVE_FL:
                    setMove(1);
                    break;
                case MOVE_JIFEN:
                case MOVE_SHOPPINGCARD:
                    if (UILApplication.getInstance().isLoginAndGo()) {
                        setMove(3);
                    }
                    break;
                case MOVE_LOGIN:
                    if (UILApplication.getInstance().isLoginAndGo()) {
                        setMove(4);
                    }
                    break;
                case CLEAR_CAR:
                    // Clears the text as well as hiding the badge, matching the zero case in
                    // setCarNum.
                    tv_numbers.setText("");
                    tv_numbers.setVisibility(View.GONE);
                    break;
                case PHONE_DIALOG:
                    showPhoneDialog();
                    break;
                case SHOW_NOIFY:
                    break;
                case SHOW_NOIFY1:
                    break;
                case TALKER_DIALOG:
                    break;
            }
            return false;
        }

    });

    /**
     * Keeps three things in step: the app-wide move item, the pager page, switched without
     * animation, and the selected bottom item. Callers pass 0 to 4.
     */
    private void setMove(int item) {
        UILApplication.getInstance().setMove_item(item);
        main_vp.setCurrentItem(item, false);
        setBottom(item);
    }

    /**
     * Clears every item first so exactly one is selected for 0 to 4 and none for any other index.
     */
    private void setBottom(int index) {
        main_bottom_home_ll.setSelected(false);
        main_bottom_type_ll.setSelected(false);
        main_bottom_type_discover.setSelected(false);
        main_bottom_car_cl.setSelected(false);
        main_bottom_me_ll.setSelected(false);
        switch (index) {
            case 0:
                main_bottom_home_ll.setSelected(true);
                break;
            case 1:
                main_bottom_type_ll.setSelected(true);
                break;
            case 2:
                main_bottom_type_discover.setSelected(true);
                break;
            case 3:
                main_bottom_car_cl.setSelected(true);
                break;
            case 4:
                main_bottom_me_ll.setSelected(true);
                break;
        }
    }

    /**
     * Builds a new dialog only when none exists or the last one is no longer showing, so repeated
     * MainActivityEvent type 2 events do not stack dialogs.
     */
    private void showIncomeDialog() {
        if (incomeDialog == null || !incomeDialog.isShowing()) {
            incomeBuilder = new AlertDialog.Builder(this, R.style.cycleDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.mycenter_income_dialog, null);
            view.findViewById(R.id.mycenter_phone_cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    incomeDialog.dismiss();
                }
            });

            // The go button closes the dialog and opens WalletInfoActivity with deposit_type 1 and
            // a title from resources.
            view.findViewById(R.id.mycenter_phone_go).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    incomeDialog.dismiss();
                    intent = new Intent(MainViewPageActivity.this, WalletInfoActivity.class);
                    intent.putExtra("company_info_name", getResources().getString(R.string.balance_info8));
                    intent.putExtra("deposit_type", 1);
                    startActivity(intent);
                }
            });
            incomeBuilder.setView(view);
            incomeDialog = incomeBuilder.show();
        }
    }

    private void showPhoneDialog() {
        // Same guard as the income dialog: a new call dialog is built only when none is showing.
        if (phoneDialog == null || !phoneDialog.isShowing()) {
            phoneBuilder = new AlertDialog.Builder(this, R.style.cycleDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.mycenter_phone_dialog, null);
            view.findViewById(R.id.mycenter_phone_cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneDialog.dismiss();
                }
            });
            view.findViewById(R.id.mycenter_phone_cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneDialog.dismiss();
                }
            });
            view.findViewById(R.id.mycenter_phone_sure).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {//打电话 dialog
                    // ACTION_CALL needs the phone permission, so the call intent is built only in
                    // onGranted; on denial the dialog stays open with an error toast.
                    PermissionUtils.permission("PHONE")
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    Intent intent = new Intent(Intent.ACTION_CALL,
                                            Uri.parse("tel:" + getResources().getString(R.string.dh_phone)));
                                    startActivity(intent);
                                    phoneDialog.dismiss();
                                }

                                @Override
                                public void onDenied() {
                                    RxToast.error(getResources().getString(R.string.permission_err));
                                }
                            }).request();
                }
            });
            phoneBuilder.setView(view);
            phoneDialog = phoneBuilder.show();
        }
    }

    /**
     * Shows xiaohui_url as an image with buttons to close, save it or copy partner_wx; the
     * isShowing guard keeps a second dialog from stacking on the first.
     */
    private void showQRCodeDialog() {
        if (mDialog == null || !mDialog.isShowing()) {
            mBuider = new AlertDialog.Builder(this, R.style.cycleDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.mycenter_qrcode_dialog, null);
            ImageView qrCodeImage = view.findViewById(R.id.mycenter_qrcode_dialog_iv);
            LinearLayout mycenter_qrcode_dialog_ll = view.findViewById(R.id.mycenter_qrcode_dialog_ll);
            // The drawing cache is turned on here so the save button can later read the rendered
            // layout as a bitmap.
            mycenter_qrcode_dialog_ll.setDrawingCacheEnabled(true);
            Glide.with(mContext).load(xiaohui_url).apply(requestOptions).into(qrCodeImage);
            view.findViewById(R.id.mycenter_qrcode_dialog_cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing resets the auto_login preference to 0 before dismissing.
                    PreferencesUtils.putSharePre(MainViewPageActivity.this, "auto_login", 0);
                    mDialog.dismiss();
                }
            });
            view.findViewById(R.id.mycenter_qrcode_dialog_save).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils.permission("STORAGE")
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    // Scales the cached drawing to the layout's current width and
                                    // height; the dialog closes and auto_login is reset only when
                                    // saveBitmapToDCIM returns true, so a failed save leaves it
                                    // open.
                                    Bitmap bitmap = Bitmap.createScaledBitmap(mycenter_qrcode_dialog_ll.getDrawingCache(),
                                            mycenter_qrcode_dialog_ll.getWidth(), mycenter_qrcode_dialog_ll.getHeight(), true);
                                    if (TWTempUtil.saveBitmapToDCIM(bitmap, mContext)) {
                                        PreferencesUtils.putSharePre(MainViewPageActivity.this, "auto_login", 0);
                                        MyToastUtils.showToast("保存成功");
                                        mDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onDenied() {
                                    RxToast.error(getResources().getString(R.string.permission_err));
                                }
                            }).request();
                }
            });

            view.findViewById(R.id.mycenter_qrcode_dialog_save2).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //复制客服微信号并打开微信
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies partner_wx as plain text, closes the dialog, then tries the launcher
                    // activity named by the ComponentName; if that start throws, for example
                    // because the package is not installed, a toast is shown instead.
                    ClipData clip = ClipData.newPlainText("Label", partner_wx);
                    clipboard.setPrimaryClip(clip);
                    MyToastUtils.showToast(R.string.qr_code6);
                    mDialog.dismiss();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        MyToastUtils.showToast(R.string.apply_money33);
                    }
                }
            });
            mBuider.setView(view);
            mDialog = mBuider.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the download service and drops every pending handler message and callback so none
        // run after the activity is gone.
        stopService(new Intent(MainViewPageActivity.this, MyDownloadService.class));
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The badge counts the sum of getQuantity over every product of every group in getDatas plus
     * every entry in getOa_data, where null or empty lists add nothing. For example, groups with
     * quantities 2 and 3 plus one oa item of 1 show "6", a total of 120 shows "99+", 0 hides the
     * badge with empty text, and a null bean hides it without changing its text.
     */
    public void setCarNum(CartBean cartBean) {
        if (cartBean != null) {
            List<CartBean.DatasDTO> list = cartBean.getDatas();
            int num = 0;
            if (list != null && list.size() > 0) {
                for (CartBean.DatasDTO d : list) {
                    List<CartBean.DatasDTO.ProductsDTO> productsDTOS = d.getProducts();
                    if (productsDTOS != null && productsDTOS.size() > 0) {
                        for (CartBean.DatasDTO.ProductsDTO product : productsDTOS) {
                            num += product.getQuantity();
                        }
                    }
                }
            }
            List<CartBean.DatasDTO.ProductsDTO> oa_data = cartBean.getOa_data();
            if (oa_data != null && oa_data.size() > 0) {
                for (CartBean.DatasDTO.ProductsDTO productsDTO : oa_data) {
                    num += productsDTO.getQuantity();
                }
            }
            if (num == 0) {
                tv_numbers.setText("");
                tv_numbers.setVisibility(View.GONE);
            } else {
                if (num > 99) {
                    tv_numbers.setText("99+");
                } else {
                    tv_numbers.setText(num + "");
                }
                tv_numbers.setVisibility(View.VISIBLE);
            }
        } else {
            tv_numbers.setVisibility(View.GONE);
        }
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {

    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams processParams, TWException e) {
        // Dismisses the alert first in every case, then returns on any exception so a failed
        // request changes nothing else.
        dismissNewProjAlertDialog();
        if (e != null) {
            return;
        }
        TWDataInfo info = null;
        switch (processParams.Flag) {
            case SET_AGREE:
                info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    // Only success equal to 2 closes the agreement dialog and toasts; any other
                    // value leaves the dialog open so agree can be pressed again.
                    if (info.getInt("success") == 2) {
                        agreeDialog.dismiss();
                        MyToastUtils.showToast(R.string.tui_h39);
                    }
                }
                break;
            case SIGN_IN:
                info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    // Stores the partner status from the sign-in response in TWBiz.
                    TWBiz.is_qunzhu_partner = info.getInt("is_qunzhu_partner");
                }
                break;
        }
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams processParams) {
        TWException e = null;
        TWDataInfo info = null;
        switch (processParams.Flag) {
            case SET_AGREE:
                try {
                    info = new TWDataInfo();
                    // Sends the config's PersonId as app_sid and the field chosen in onStart with
                    // value 1.
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    info.put(setAgree, 1);
                    processParams.Obj = getService().getData("/m/login/signature.jhtml", info);
                } catch (TWException Ev) {
                    e = Ev;
                }
                break;
            case SIGN_IN:
                try {
                    info = new TWDataInfo();
                    // SIGN_IN sends an empty TWDataInfo to its path.
                    processParams.Obj = getService().getData("m/login/index.jhtml", info);
                } catch (TWException Ev) {
                    e = Ev;
                }
                break;
        }
        return e;
    }

    //跳转页面要广告
    private void setAd(TWDataInfo infs) {
        // Runs only when either click key is present; the integer click_type then picks the
        // target: 1 product page, 2 and 4 web page with the ad fields (4 titles it with
        // action_name), 3 product search by category, 5 ToPeofession or a login screen, anything
        // else a web page from url.
        if (infs.containsKey("click_type") || infs.containsKey("click_param")) {//有广告连接 ，跳转广告界面
            switch (infs.getInt("click_type")) {
                case 1://普通商品
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("productid", infs.getString("click_param"));
                    bundle1.putInt("status", 1);
                    ShowGoodsActivity.open(mContext, bundle1);
                    break;
                case 2://广告链接
                    intent = new Intent(mContext, WebApplyActivity.class);
                    intent.putExtra("title", infs.getString("title"));
                    intent.putExtra("main_title", infs.getString("main_title"));
                    intent.putExtra("subtitle", infs.getString("subtitle"));
                    intent.putExtra("thumbnail", infs.getString("thumbnail"));
                    intent.putExtra("url", infs.getString("url"));
                    intent.putExtra("cpc_data", infs.getString("click_param"));
                    startActivityForResult(intent, SHOW_NOIFY);
                    break;
                case 3://产品组合
                    intent = new Intent(mContext, SearchForActivity.class);
                    // The search screen gets type "1" with the category id taken from click_param.
                    intent.putExtra("type", "1");//刚进入界面时做出查询
                    intent.putExtra("productcategoryid", infs.getString("click_param"));
                    startActivityForResult(intent, SHOW_NOIFY);
                    break;
                case 4:
                    intent = new Intent(mContext, WebApplyActivity.class);
                    intent.putExtra("title", infs.getString("action_name"));
                    intent.putExtra("main_title", infs.getString("main_title"));
                    intent.putExtra("subtitle", infs.getString("subtitle"));
                    intent.putExtra("thumbnail", infs.getString("thumbnail"));
                    intent.putExtra("url", infs.getString("url"));
                    intent.putExtra("cpc_data", infs.getString("click_param"));
                    startActivityForResult(intent, SHOW_NOIFY);
                    break;
                case 5://专业户
                    if (UILApplication.getInstance().isLogin()) {
                        ToPeofession(infs);
                    } else {
                        //登录后跳转到Home，重新获取广告
                        Bundle b2 = new Bundle();
                        // The login screen gets to_peofession set to 1.
                        b2.putInt("to_peofession", 1);
                        ActivityUtils.startActivity(b2, LoginActivity.class);
                    }
                    break;
                default:
                    // Only a non-empty url opens the web page, which then gets the url as cpc_data
                    // and only a title.
                    if (!infs.getString("url").equals("")) {
                        intent = new Intent(mContext, WebApplyActivity.class);
                        intent.putExtra("title", infs.getString("title"));
                        intent.putExtra("cpc_data", infs.getString("url"));
                        startActivityForResult(intent, SHOW_NOIFY);
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setHomeType(MainActivityEvent event) {
        // A topeofession value of 1 replays the ad from the saved launch extra through setAd, the
        // same routine onCreate ran; with no extra nothing happens.
        if (event.getTopeofession() == 1) {
            TWDataInfo infs = new TWDataInfo();
            if (hm != null) {
                infs.putAll(hm);
                setAd(infs);
            }
        }
        if (event.getType() == 1) {//合伙人
            // Both values are stored before showQRCodeDialog, which loads xiaohui_url at once and
            // reads partner_wx when its copy button is clicked.
            xiaohui_url = event.getXiaohui_url();
            partner_wx = event.getPartner_wx();
            showQRCodeDialog();
        } else if (event.getType() == 2) {//收益金额
            showIncomeDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moveFragment(MainMoveEvent mainMoveEvent) {
        // Each move event also starts a SIGN_IN refresh of the partner status; the page switch
        // right after it does not depend on that request's result.
        TWDataThread.defaultDataThread().runProcess(this, SIGN_IN);
        setMove(mainMoveEvent.getMove());
    }

    private void ToPeofession(TWDataInfo infs) {
        // PersonId must contain '#', since the part after the first '#' becomes app_sid.
        String[] strings = TWService.getInstance().getConfig().PersonId.split("#");
        intent = new Intent(mContext, WebApplyActivity.class);
        // app_sid and userid are appended straight onto click_param with no separator added
        // between them and it.
        intent.putExtra("cpc_data", infs.getString("click_param") + "app_sid=" + strings[1] + "&userid=" + TWService.getInstance().getConfig().getCurUserId());
        intent.putExtra("title", infs.getString("title"));
        intent.putExtra("main_title", infs.getString("main_title"));
        intent.putExtra("subtitle", infs.getString("subtitle"));
        intent.putExtra("thumbnail", infs.getString("thumbnail"));
        intent.putExtra("url", infs.getString("url"));
        // Unlike the other ad targets in setAd, this page is started with plain startActivity,
        // with no request code.
        startActivity(intent);
    }

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        this.mStackTopFragment = selectedFragment;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only writes the canonical class name to the debug log.
        LogUtils.d(" onPause " + getClass().getCanonicalName());
    }
}
