/*
 * Hosts the five bottom-tab pages in a non-swipeable ViewPager and layers dialogs over them for
 * agreement signing, the QR code, monthly income, a phone call and app updates. Tab changes come
 * either from the view model's clickPositionData, which puts positions 2–4 behind a login check,
 * or from MainMoveEvent on the event bus. Both routes end in setMove, which keeps the pager, the
 * selected tab views and the application's move_item in step. On every start the static TWBiz
 * agreement flags are checked in order, and the first one still at 0 opens the signing dialog.
 * Download events drive the update dialog, and the download service is stopped when the activity
 * is destroyed.
 */
package com.tw.lordevo.anew.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.main.CartFragment;
import com.tw.lordevo.anew.activity.main.FindFragment;
import com.tw.lordevo.anew.activity.main.HomeFragment;
import com.tw.lordevo.anew.activity.main.MyFragment;
import com.tw.lordevo.anew.activity.web.MyWebActivity;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.dialog.MainAgreeDialog;
import com.tw.lordevo.anew.dialog.MainIncomeDialog;
import com.tw.lordevo.anew.dialog.MainPhoneDialog;
import com.tw.lordevo.anew.dialog.MainQrCodeDialog;
import com.tw.lordevo.anew.dialog.UpdateVersionDialog;
import com.tw.lordevo.anew.download.MyDownloadService;
import com.tw.lordevo.anew.entity.EventDownload;
import com.tw.lordevo.anew.utils.MyFileUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.anew.widget.MyFragmentStateAdapter;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWTempUtil;
import com.tw.lordevo.databinding.ActivityMainBinding;
import com.tw.lordevo.event.HomeFragmentEvent;
import com.tw.lordevo.event.MainActivityEvent;
import com.tw.lordevo.event.MainMoveEvent;
import com.tw.lordevo.fragment.NewClassifyFragment;
import com.tw.lordevo.im.util.PreferencesUtils;
import com.tw.lordevo.ui.PartnerChannelActivity;
import com.tw.lordevo.ui.UILApplication;
import com.tw.lordevo.ui.WalletInfoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long lastPressTime = 0;

    //关于合伙人前往对应的页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeFragmentEvent event) {
        // The event's contents are not read: any HomeFragmentEvent opens the partner channel with
        // the same arguments initView uses when TWBiz.IsPartner is 1.
        PartnerChannelActivity.open(MainActivity.this, 0, 0, 1);//跳转合伙人通道
    }

    //改变切换的Fragment
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainMoveEvent event) {
        viewModel.indexMsg();
        // This path calls setMove directly, without the login check that observeData applies to
        // positions 2–4, so an event can select any tab.
        setMove(event.getMove());
    }

    //二维码
    private MainQrCodeDialog mainQrCodeDialog;
    /**
     * The url and WeChat text the current QR dialog was built with; each request compares against
     * them to decide whether that dialog can be reused.
     */
    private String mainQrUrl;
    private String mainQrWxTxt;
    //月收益
    private MainIncomeDialog mainIncomeDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainActivityEvent event) {
        // Type 1 opens the QR dialog only when MyStringUtils.isNotEmpty accepts both the url and
        // the WeChat text, and type 2 opens the income dialog. Any other type, or type 1 with a
        // missing value, is ignored.
        if (event.getType() == 1 && MyStringUtils.isNotEmpty(event.getXiaohui_url(), event.getPartner_wx())) {
            //弹出二维码
            showMainQrCodeDialog(event.getXiaohui_url(), event.getPartner_wx());
        } else if (event.getType() == 2) {
            showMainIncomeDialog();
        }
    }

    //弹出月收益
    private void showMainIncomeDialog() {
        // Built on first use and kept for the life of the activity, so later calls only show it
        // again.
        if (mainIncomeDialog == null) {
            mainIncomeDialog = new MainIncomeDialog(this);
            mainIncomeDialog.setClickListener(new MainIncomeDialog.ClickListenerInterface() {
                @Override
                public void doOK() {
                    mainIncomeDialog.dismiss();//去月收益明细
                    Bundle bundle = new Bundle();
                    bundle.putString("company_info_name", getResources().getString(R.string.balance_info8));
                    bundle.putInt("deposit_type", 1);
                    ActivityUtils.startActivity(bundle, WalletInfoActivity.class);
                }
            });
        }
        mainIncomeDialog.show();
    }

    /*展示扫一扫*/
    private void showMainQrCodeDialog(String url, String wxTxt) {
        // Built again whenever the url or wxTxt differs from the one the current dialog was built with.
        if (mainQrCodeDialog == null || !url.equals(mainQrUrl) || !wxTxt.equals(mainQrWxTxt)) {
            // The old dialog is dismissed before its reference is overwritten, because after the
            // reassignment below it can no longer be closed from here.
            if (mainQrCodeDialog != null) {
                mainQrCodeDialog.dismiss();
            }
            mainQrUrl = url;
            mainQrWxTxt = wxTxt;
            mainQrCodeDialog = new MainQrCodeDialog(this, url);
            mainQrCodeDialog.setClickListener(new MainQrCodeDialog.ClickListenerInterface() {
                @Override
                public void doCancel() {
                    // Cancel and a successful save both write auto_login as 0 before closing,
                    // while copying leaves it unchanged.
                    PreferencesUtils.putSharePre(mContext, "auto_login", 0);
                    mainQrCodeDialog.dismiss();
                }

                @Override
                public void doSave(Bitmap bitmap) {
                    //保存二维码到相册
                    PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            // The dialog closes only when a non-null bitmap is actually saved. If
                            // the save fails, no message is shown and the dialog stays open.
                            if (bitmap != null && TWTempUtil.saveBitmapToDCIM(bitmap, mContext)) {
                                PreferencesUtils.putSharePre(mContext, "auto_login", 0);
                                MyToastUtils.showToast("保存成功");
                                mainQrCodeDialog.dismiss();
                            }
                        }

                        @Override
                        public void onDenied() {
                            MyToastUtils.showToast(R.string.permission_err);//权限获取失败
                        }
                    }).request();
                }

                @Override
                public void doCopy() {
                    //把微信信息保存到剪切板，打开微信App了
                    ClipboardUtils.copyText(wxTxt);
                    MyToastUtils.showToast(getResources().getString(R.string.qr_code6));
                    mainQrCodeDialog.dismiss();

                    // WeChat is launched only if it is installed. Otherwise the user is left with
                    // the copied text and the toast.
                    if (AppUtils.isAppInstalled("com.tencent.mm")) {
                        AppUtils.launchApp("com.tencent.mm");//打开微信app
                    }
                }
            });
        }
        mainQrCodeDialog.show();
    }

    //改变下载的文件事件
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventDownload downloadEvent) {
        if (downloadEvent != null) {
            // A finished event with a path hands that path to the dialog and calls show() again,
            // even if the user had closed it. A finished event with an empty path falls into the
            // progress branch below.
            if (downloadEvent.isFinish() && MyStringUtils.isNotEmpty(downloadEvent.getPath())) {
                //加载完毕
                if (updateVersionDialog != null) {
                    updateVersionDialog.downFinish(downloadEvent.getPath());
                    updateVersionDialog.show();
                }
            } else {
                //设置进度条
                if (updateVersionDialog != null && updateVersionDialog.isShowing()) {
                    updateVersionDialog.setProgress(downloadEvent.getProgress());
                }
            }
        }
    }

    //展示提示升级的弹窗
    private UpdateVersionDialog updateVersionDialog;

    /**
     * Each call builds a new dialog and stores it in updateVersionDialog, which is the instance
     * onEvent(EventDownload) reports progress and completion to.
     */
    public void showUpdateVersionDialog(String path, String content, boolean isForceUpdate) {
        updateVersionDialog = new UpdateVersionDialog(this, content, isForceUpdate, false, "");
        updateVersionDialog.setClickListener(new UpdateVersionDialog.ClickListenerInterface() {
            @Override
            public void doSure() {
                //升级
                PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // The dialog is told the download was accepted before the service starts.
                        // The service receives the download url, a fixed file name and the update
                        // text as extras.
                        updateVersionDialog.setClickOK();
                        Intent intent = new Intent(mContext, MyDownloadService.class);
                        intent.putExtra("url", path);
                        intent.putExtra("filename", "lordevo_update.apk");
                        intent.putExtra("content", content);
                        startService(intent);//开启下载的服务
                    }

                    @Override
                    public void onDenied() {
                        MyToastUtils.showToast(R.string.permission_err);//权限获取失败
                    }
                }).request();
            }

            @Override
            public void doInstall(String path) {
                //执行安装
                AppUtils.installApp(new File(path));
            }
        });
        updateVersionDialog.show();
    }

    //展示电话号码的弹窗
    private MainPhoneDialog mainPhoneDialog;

    public void showMainPhoneDialog() {
        // Built once and reused on later calls, like the income dialog.
        if (mainPhoneDialog == null) {
            mainPhoneDialog = new MainPhoneDialog(this);
            mainPhoneDialog.setClickListener(new MainPhoneDialog.ClickListenerInterface() {
                @Override
                public void doOK() {
                    // The call is placed only after the PHONE permission is granted. ACTION_CALL
                    // dials straight away without the dialer's confirmation and needs the
                    // CALL_PHONE permission.
                    PermissionUtils.permission("PHONE").callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            //打电话
                            mainPhoneDialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.dh_phone)));
                            startActivity(intent);
                        }

                        @Override
                        public void onDenied() {
                            MyToastUtils.showToast(R.string.permission_err);//权限获取失败
                        }
                    }).request();
                }
            });
        }
        mainPhoneDialog.show();
    }

    //签署协议
    private MainAgreeDialog mainAgreeDialog;
    /**
     * Key of the agreement currently offered. signatureUser sends it as the request field when the
     * user confirms.
     */
    private String agreeKey;

    @Override
    protected void onStart() {
        // Only the first flag equal to 0, in the order partnership, group master, protocol,
        // csgroup master, is handled. For example, with is_partnership 1 and is_group_master 0,
        // the dialog for start_home11 opens with the key is_group_master.
        super.onStart();
        //没有签订合伙人协议
        if (TWBiz.is_partnership == 0) {
            // agreeKey is assigned after the dialog is shown. This order works because the key is
            // only read when the confirm button is tapped.
            showMainAgreeDialog(StringUtils.getString(R.string.start_home9));
            agreeKey = "is_partnership";
        } else if (TWBiz.is_group_master == 0) {
            //没有签订V管协议
            showMainAgreeDialog(StringUtils.getString(R.string.start_home11));
            agreeKey = "is_group_master";
        } else if (TWBiz.is_protocol == 0) {
            //没有签订用户协议
            showMainAgreeDialog("用户协议");
            agreeKey = "is_protocol";
        } else if (TWBiz.is_csgroup_master == 0) {
            showMainAgreeDialog(StringUtils.getString(R.string.start_home10));
            agreeKey = "is_csgroup_master";
        }
    }

    //展示签署的弹窗
    private void showMainAgreeDialog(String title) {
        // A new dialog is built for each request. The field keeps the latest one so observeData
        // can dismiss it once signing succeeds.
        mainAgreeDialog = new MainAgreeDialog(this);
        mainAgreeDialog.setClickListener(new MainAgreeDialog.ClickListenerInterface() {
            @Override
            public void doOK() {
                //统一签署协议接口
                viewModel.signatureUser(agreeKey);
            }

            @Override
            public void doJumpOne() {
                //协议
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                // All four agreement types open the same TWBiz.is_agree_url; only the title
                // differs.
                bundle.putString("url", TWBiz.is_agree_url);
                ActivityUtils.startActivity(bundle, MyWebActivity.class);
            }

            @Override
            public void doJumpTwo() {
                //隐私条例
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("url", StringUtils.getString(R.string.privacy_policy));
                ActivityUtils.startActivity(bundle, MyWebActivity.class);
            }
        });
        mainAgreeDialog.show();
        // Setting all four flags to -1 makes every check in onStart fail on later starts. As a
        // result, at most one agreement is offered until the flags are set back to 0.
        TWBiz.is_partnership = -1;
        TWBiz.is_group_master = -1;
        TWBiz.is_protocol = -1;
        TWBiz.is_csgroup_master = -1;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        //底部导航栏的Fragments
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(HomeFragment.newInstance());//首页
        fragmentList.add(NewClassifyFragment.newInstance());//分类
        fragmentList.add(FindFragment.newInstance());//发现
        fragmentList.add(CartFragment.newInstance(false));//购物车，处理不需要当前页面
        fragmentList.add(MyFragment.newInstance());//个人中心

        MyFragmentStateAdapter adapter = new MyFragmentStateAdapter(this, fragmentList);
        // With five pages the limit is 4, so every page stays alive and none is recreated when
        // switching tabs.
        binding.viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        binding.viewPager.setAdapter(adapter);
        // Swiping is disabled so that tabs change only through setMove.
        binding.viewPager.setUserInputEnabled(false);//禁止滑动状态

        // Selects the home page and its tab view at startup, using the same path as every later
        // switch.
        setMove(0);

        //判断跳转合伙人通道页面
        if (TWBiz.IsPartner == 1) {
            PartnerChannelActivity.open(MainActivity.this, 0, 0, 1);//跳转合伙人通道
        }

        deleteCacheImg();//删除存储的图片
    }

    //删除缓存图片
    private void deleteCacheImg() {
        // The no-argument Handler is bound to the calling thread's looper. The deletion therefore
        // runs after initView returns, but still on that same thread rather than in the
        // background.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                MyFileUtils.deleteCacheFile(activity);
            }
        });
    }

    @Override
    public void observeData() {
        //点击切换Fragment
        viewModel.clickPositionData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Positions 2, 3 and 4 (find, cart, my) switch only when isLoginAndGo returns
                // true; otherwise the current tab stays. Positions 0 and 1 always switch.
                if (integer == 2 || integer == 3 || integer == 4) {
                    //账户登录跳转处理、登录后执行点击的
                    if (UILApplication.getInstance().isLoginAndGo()) {
                        setMove(integer);
                    }
                } else {
                    setMove(integer);
                }
            }
        });
        //签署协议
        viewModel.signatureUserData.observe(this, unused -> {
            // A toast appears only if an agreement dialog was created. This event fires only when
            // the server returns 2.
            if (mainAgreeDialog != null) {
                mainAgreeDialog.dismiss();
                MyToastUtils.showToast(R.string.tui_h39);
            }
        });
    }

    //切换根布局
    private void setMove(int position) {
        //改变
        UILApplication.getInstance().setMove_item(position);
        // Passing false jumps to the page without a scroll animation.
        binding.viewPager.setCurrentItem(position, false);
        // All five tab views are cleared and then one is set, so a position outside 0–4 leaves
        // every tab unselected.
        binding.llHome.setSelected(false);
        binding.llType.setSelected(false);
        binding.llFind.setSelected(false);
        binding.rlCart.setSelected(false);
        binding.llMy.setSelected(false);

        switch (position) {
            case 0:
                //首页
                binding.llHome.setSelected(true);
                break;
            case 1:
                //分类
                binding.llType.setSelected(true);
                break;
            case 2:
                //发现好货
                binding.llFind.setSelected(true);
                break;
            case 3:
                //购物车
                binding.rlCart.setSelected(true);
                break;
            case 4:
                //我的
                binding.llMy.setSelected(true);
                break;
        }
    }

    /*返回键*/
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at t shows the hint, and a second press at t+1500 ms goes home. A
        // second press at t+2500 ms shows the hint again and resets the timestamp.
        if ((currentTime - lastPressTime) > 2000) {
            // 如果两次按键时间间隔大于2秒，则不退出
            MyToastUtils.showToast(getString(R.string.str_exit_again));
            lastPressTime = currentTime;
        } else {
            // 如果两次按键时间间隔小于2秒，退到后台
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //结束服务
        stopService(new Intent(this, MyDownloadService.class));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_main;
    }
}
