/*
 * Base for data-bound screens. attachBaseContext fixes the locale from a stored language code, and
 * onCreate then inflates the binding, finds the ViewModel class from the second generic argument
 * and turns its four one-shot events into loading dialog, finish and closeAll actions. After that
 * it calls initView, sets up the status bar and calls observeData, in that order. The activity
 * also listens on EventBus for account close and download-finished events, and onDestroy unbinds,
 * hides the dialog, unregisters and calls the ViewModel's disAll.
 */
package com.tw.lordevo.anew.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.AppUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.tw.lordevo.BR;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.dialog.UpdateVersionDialog;
import com.tw.lordevo.anew.entity.EventBean;
import com.tw.lordevo.anew.entity.EventCloseAccount;
import com.tw.lordevo.anew.entity.EventDownload;
import com.tw.lordevo.anew.utils.EventBusUtils;
import com.tw.lordevo.anew.utils.MMKVUtil;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.service.TWService;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity {
    protected Activity activity;
    protected Context mContext;
    protected MyLoadingDialog loadingDialog;
    protected V binding;//DataBinding
    public VM viewModel;//DataBinding的viewModel

    protected TextView tvTitle;
    protected ImageView ivBack;//返回键
    protected TextView tvGoto;//跳转键
    protected LinearLayout llTitle;
    /**
     * Read only in initImmersionBar, after initView, so a subclass may set it in initView.
     */
    protected boolean isWhiteStatusBarTextColor = false;//是否白色状态栏文字
    /**
     * Checked in onCreate after super.onCreate, so a subclass must set it before this onCreate
     * runs, for example in a field initializer.
     */
    protected boolean isNeedRelaunchApp = true;//是否需要重启app

    public void setWhiteStatusBarTextColor(boolean whiteStatusBarTextColor) {
        isWhiteStatusBarTextColor = whiteStatusBarTextColor;
    }

    public void setNeedRelaunchApp(boolean needRelaunchApp) {
        isNeedRelaunchApp = needRelaunchApp;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Resources resources = newBase.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale;
        // The start value is the first entry of the system locale list, so with no stored
        // preference the screen follows the device language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = LocaleList.getDefault();
            locale = localeList.get(0);//获取应用配置中语言环境
        } else {
            locale = Locale.getDefault();
        }

        // Code 1 forces Chinese and code 2 forces English; any other code, such as 0, keeps the
        // system locale found above.
        int languageCode = MMKVUtil.getInstance().getLanguageCode();
        switch (languageCode) {
            case 1:
                locale = Locale.CHINESE;
                break;
            case 2:
                locale = Locale.ENGLISH;
                break;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        // AppCompat may apply its own override configuration later; copying the locale-adjusted
        // configuration into it keeps the forced language from being reset.
        super.attachBaseContext(new ContextThemeWrapper(newBase, R.style.Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(configuration);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the service has no config, the app restarts, and nothing below runs, so binding and
        // viewModel stay null; onDestroy checks both for that reason.
        if(TWService.getInstance().getConfig()==null&&isNeedRelaunchApp)
        {
            AppUtils.relaunchApp();
            return;
        }
        activity = this;
        this.mContext = this;

        //设置方向
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //DataBinding
        binding = DataBindingUtil.setContentView(this, initContentView());
        //DataBinding设置生命周期拥有者，需要用到LiveData特性时要加上
        binding.setLifecycleOwner(this);
        //创建viewModel
        Type type = getClass().getGenericSuperclass();
        Class modelClass;
        // For class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel>,
        // argument 1 is LoginViewModel. A deeper subclass whose direct parent is not parameterized
        // gets BaseViewModel instead, and the unchecked cast to VM then relies on that type being
        // compatible.
        if (type instanceof ParameterizedType) {
            modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
        } else {
            //如果没有指定泛型参数，则默认使用BaseViewModel
            modelClass = BaseViewModel.class;
        }
        // The ViewModel is scoped to this activity, so it is created once per activity instance
        // and cleared when the activity finishes.
        viewModel = (VM) new ViewModelProvider(this).get(modelClass);
        //将viewModel作为BR表的变量，目的：是为了让xml布局文件中能够方便的获取到viewModel的实例，并访问其可观察的数据
        binding.setVariable(BR.viewModel, viewModel);

        // Registered before any event can arrive and unregistered in onDestroy, so each activity
        // gets at most one registration.
        EventBusUtils.register(this);

        loadingDialog = new MyLoadingDialog(this);
        // These views are optional; a layout without them gives null here, which setTitle,
        // setShowBackBtn and initImmersionBar all check.
        tvTitle = findViewById(R.id.tvTitle);
        ivBack = findViewById(R.id.ivBack);
        tvGoto=findViewById(R.id.tvGoto);
        llTitle=findViewById(R.id.llTitle);

        //ViewModel的生命周期监听
        viewModel.showLoadingData.observe(
                this, integer ->
                        showLoading());

        viewModel.hideLoadingData.observe(
                this, integer ->
                        hideLoading());

        viewModel.finishData.observe(
                this, integer ->
                        finish());

        viewModel.closeAllData.observe(
                this, aVoid ->
                        closeAll());
        //页面数据初始化方法
        initView(savedInstanceState);
        // Runs after initView so that flags or title views set up there decide the bar style.
        initImmersionBar();
        //注册订阅者
        observeData();
    }

    @Override
    public void onBackPressed() {
        // While a request is loading, back cancels it by hiding the dialog and calling disAll
        // instead of leaving the screen; a second press then exits.
        if (loadingDialog!=null&&loadingDialog.isShowing()) {
            closeAll();
            viewModel.disAll();
        } else
            super.onBackPressed();
    }

    /**
     * 关闭所有操作
     */
    public void closeAll() {
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
        hideLoading();
        EventBusUtils.unRegister(this);
        if (viewModel != null)
            viewModel.disAll();
    }

    /**
     * 初始化页面视图的方法
     */
    public abstract int initContentView();


    /**
     * 初始化页面数据的方法
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 订阅数据的方法
     */
    public abstract void observeData();


    /**
     * EventBus needs at least one subscriber method on a registered class, so this empty handler
     * keeps registration valid for subclasses that declare none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {

    }

    /**
     * Every registered BaseActivity receives this, so one post closes all open screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCloseAccount event){
            finish();
    }
    /**
     * Created on the first finished download and reused afterward, so the content and path passed
     * to the constructor come from that first event.
     */
    private UpdateVersionDialog updateVersionDialog;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventDownload event) {
        // Acts only for a finished download that has a non-empty file path; progress events and
        // events without a path are ignored.
        if(event!=null&&event.isFinish()&&MyStringUtils.isNotEmpty(event.getPath()))
        {
            if (updateVersionDialog == null) {
                updateVersionDialog = new UpdateVersionDialog(BaseActivity.this, event.getContent(), true,  true, event.getPath());
                updateVersionDialog.setClickListener(new UpdateVersionDialog.ClickListenerInterface() {
                    @Override
                    public void doSure() {

                    }

                    @Override
                    public void doInstall(String path) {
                        // Hands the downloaded package at the given path to the system installer.
                        AppUtils.installApp(new File(path));
                    }
                });
            }
            updateVersionDialog.show();
        }
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    private void initImmersionBar() {
        // White status bar text passes false to initBar and dark text passes true; when llTitle
        // exists, it is passed too so the bar is applied with that title view.
        if (isWhiteStatusBarTextColor) {
            if (llTitle != null)
                MyImmersionBarUtil.initBar(this, llTitle, false);
            else
                MyImmersionBarUtil.initBar(this, false);
        } else {
            if (llTitle != null)
                MyImmersionBarUtil.initBar(this, llTitle, true);
            else
                MyImmersionBarUtil.initBar(this, true);
        }
    }

    public void setTitle(String title) {
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    public void setShowBackBtn(boolean showBackBtn) {
        // Passing false does nothing, so it does not hide a back button that is already visible.
        if (ivBack != null && showBackBtn) {
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public MyLoadingDialog getLoadingDialog(){
        return loadingDialog;
    }

    public void showLoading() {
        // A dialog is not shown on a finishing activity, whose window may already be going away.
        if (!isFinishing()&&loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
