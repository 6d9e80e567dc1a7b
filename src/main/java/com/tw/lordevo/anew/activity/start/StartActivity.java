/*
 * Launch screen that makes startup wait for the user's agreement. If the stored "first_use" value
 * is 0, the agreement dialog is shown. Accepting stores 1, runs the application's delayed init and
 * continues, and declining finishes the activity. Continuing, in initUrl, registers the broadcast
 * receiver, sets up the service, the log file and the config with a derived device ID, and then
 * asks the view model for the base URL. The receiverRegistered flag makes onDestroy unregister
 * only after a registration has happened.
 */
package com.tw.lordevo.anew.activity.start;

import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.web.MyWebActivity;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.dialog.StartAgreeDialog;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.data.StaticMenu;
import com.tw.lordevo.databinding.ActivityStartBinding;
import com.tw.lordevo.im.util.PreferencesUtils;
import com.tw.lordevo.service.TWConfig;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.simcpux.WxRegister;
import com.tw.lordevo.ui.UILApplication;
import com.tw.lordevo.util.TWLog;
import com.tw.lordevo.utils.ApkUtils;

import java.util.UUID;

public class StartActivity extends BaseActivity<ActivityStartBinding, StartViewModel> {

    private final WxRegister wxBroadcastReceiver = new WxRegister();
    //只有注册过才能注销
    private boolean receiverRegistered;

    private StartAgreeDialog startAgreeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedRelaunchApp(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // A stored value of 0 shows the agreement dialog; any other value skips straight to
        // startup.
        if (PreferencesUtils.getSharePreInt(mContext, "first_use") == 0) {
            showStartAgreeDialog();
        } else {
            initUrl();
        }

    }

    private void initUrl() {

        // The receiver is registered only here, so the flag is set right after to pair it with the
        // unregister in onDestroy.
        registerReceiver(wxBroadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        receiverRegistered = true;

        TWService.getInstance().init(this);
        TWLog.getInstance().openFile(this);
        // The config is read only after the service has been initialised with this activity.
        TWConfig config = TWService.getInstance().getConfig();
        //设置需要静态菜单
        TWService.getInstance().setStaticMods(StaticMenu.getMenu(this));
        //他为什么要设计成String给我，这里是int
        config.Company_Info_Id = String.valueOf(TWBiz.COMPANY_INFO_ID);
        config.Sign_Company = true;
        //获取DeviceID
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (MyStringUtils.isNotEmpty(deviceId))
            config.DeviceId = new UUID(deviceId.hashCode(), ((long) deviceId.hashCode() << 32)).toString();

        // Debug and release builds both fetch the base URL the same way.
        if (ApkUtils.isApkDebug(this)) {
            viewModel.getBaseUrl();
        } else {
            viewModel.getBaseUrl();

        }
    }


    private void showStartAgreeDialog() {
        // The dialog and its listener are created once and reused on later calls.
        if (startAgreeDialog == null) {
            startAgreeDialog = new StartAgreeDialog(this);
            startAgreeDialog.setClickListener(new StartAgreeDialog.ClickListenerInterface() {
                @Override
                public void doOK() {
                    // The flag is saved before startup continues, so the next launch skips the
                    // dialog even if this one is interrupted.
                    PreferencesUtils.putSharePre(mContext, "first_use", 1);
                    //延迟初始化
                    UILApplication.getInstance().initDelay();

                    // initUrl runs only after the delayed application init has been called.
                    initUrl();
                    startAgreeDialog.dismiss();
                }

                @Override
                public void doCancel() {
                    // Declining closes this screen without registering the receiver, so onDestroy
                    // skips the unregister.
                    startAgreeDialog.dismiss();
                    //退出应用
                    finish();
                }

                @Override
                public void doJumpOne() {

                    Bundle bundle = new Bundle();
                    bundle.putString("title", "用户协议");
                    bundle.putString("url", StringUtils.getString(R.string.my_centerf29));
                    ActivityUtils.startActivity(bundle, MyWebActivity.class);

                }

                @Override
                public void doJumpTwo() {

                    Bundle bundle = new Bundle();
                    bundle.putString("title", "隐私政策");
                    bundle.putString("url", StringUtils.getString(R.string.privacy_policy));
                    ActivityUtils.startActivity(bundle, MyWebActivity.class);

                }
            });
        }
        startAgreeDialog.show();
    }

    /**
     * Sets a fixed base URL and loads the start ad directly, without calling getBaseUrl.
     */
    private void test() {
        MyToastUtils.showToast("测试环境");
        viewModel.setCurUrl("http://203.0.113.9:6002");

        viewModel.getStartAd();
    }

    @Override
    public void observeData() {


        MyImmersionBarUtil.initBarFullScreen(this, true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered would throw, so the flag guards it.
        // Resetting the flag keeps a repeated call harmless.
        if (receiverRegistered) {
            unregisterReceiver(wxBroadcastReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_start;
    }
}
