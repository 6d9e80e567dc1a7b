/*
 * Runs the login screen, which has two forms: account with password, and phone with SMS code. Tabs
 * switch between them, and each form's button is enabled from the view model's field values. It
 * reacts to view model events by starting the SMS countdown, opening the register or
 * reset-password screens, or finishing a login. A WeChat auth code posted on EventBus goes to
 * `appLoginForWx`. Results from the bind-phone, register and reset screens come back through
 * `onActivityResult` with request codes 0, 1 and 2. Every successful path ends in
 * `doLoginSuccess`, which caches credentials, sets flags, broadcasts refresh events and closes the
 * screen.
 */
package com.tw.lordevo.anew.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.entity.EventBean;
import com.tw.lordevo.anew.entity.EventWXLogin;
import com.tw.lordevo.anew.utils.EventBusUtils;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.anew.widget.MyCountDownTimer;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.databinding.ActivityLoginBinding;
import com.tw.lordevo.event.HomeFragmentEvent;
import com.tw.lordevo.event.HomeSFragmentEvent;
import com.tw.lordevo.event.MainActivityEvent;
import com.tw.lordevo.event.MainMoveEvent;
import com.tw.lordevo.im.util.PreferencesUtils;
import com.tw.lordevo.ui.ResetPasswordActivity;
import com.tw.lordevo.ui.UserRegActivity2;
import com.tw.lordevo.utils.AccountUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {

    /**
     * Bound to the activity lifecycle; it drives the countdown text and state of the send-code
     * button.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Read from intent extras in `initView`, defaulting to 0. A value of 1 makes `doLoginSuccess`
     * post a `MainActivityEvent`.
     */
    private int to_peofession;
    /**
     * When 1, a successful login only returns `RESULT_OK` to the caller instead of posting the
     * main-screen move and profession events.
     */
    private int is_form_show_goods;
    /**
     * Passed unchanged to the registration screen in `doRegister`.
     */
    private int sec_source = 0;

    @Override
    public int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Children that return anything but `RESULT_OK` are ignored, so the screen stays as it
        // was.
        if(resultCode==RESULT_OK) {
            switch (requestCode) {
                // Returned from `BindPhoneActivity`, which the view model opens with request code
                // 0. `curAppUserBean` is only set in that path, and `silentLogin` dereferences it,
                // so a null bean skips the call.
                case 0: // 微信登录
                    if(viewModel.curAppUserBean!=null)
                        viewModel.silentLogin();
                    break;
                case 1: // 注册
                    // Registration success counts as login type 3, which leaves the cached account
                    // untouched.
                    doLoginSuccess(3);
                    break;
                case 2: // 重置密码
                    // Reloads the stored username and password after a reset.
                    initAccount();
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventWXLogin event) {
        // Events without an auth code are dropped, so no WeChat login request is made for them.
        if (event != null && MyStringUtils.isNotEmpty(event.getCode())) {
            viewModel.appLoginForWx(activity, event.getCode());
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 沉浸式
        MyImmersionBarUtil.initBar(this, binding.rlTitle, true);
        setShowBackBtn(true);

        // `onTick` shows whole seconds left by integer division, e.g. 42500 ms gives "42s".
        // `onFinish` re-enables the button and restores its label and background.
        myCountDownTimer = new MyCountDownTimer(getLifecycle()).setMyTimerListener(new MyCountDownTimer.MyTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvSendCode.setText("重新获取 (" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                binding.tvSendCode.setEnabled(true);
                binding.tvSendCode.setBackgroundResource(R.drawable.bg_count_down_normal);
                binding.tvSendCode.setText("获取验证码");
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            to_peofession = bundle.getInt("to_peofession", 0);
            is_form_show_goods = bundle.getInt("is_form_show_goods", 0);
            sec_source = bundle.getInt("sec_source", 0);
        }

        // Selecting the account tab highlights it and shows the account form. The other tab's
        // underline is INVISIBLE rather than GONE, so the tab row keeps its layout.
        binding.llAccountTxt.setOnClickListener(v -> {
            binding.tvTxt1.setTextColor(getResources().getColor(R.color.font_yellow));
            binding.line1.setVisibility(View.VISIBLE);
            binding.tvTxt2.setTextColor(getResources().getColor(R.color.font_gray));
            binding.line2.setVisibility(View.INVISIBLE);

            binding.llAccount.setVisibility(View.VISIBLE);
            binding.llCode.setVisibility(View.GONE);
        });

        binding.llCodeTxt.setOnClickListener(v -> {
            binding.tvTxt2.setTextColor(getResources().getColor(R.color.font_yellow));
            binding.line2.setVisibility(View.VISIBLE);
            binding.tvTxt1.setTextColor(getResources().getColor(R.color.font_gray));
            binding.line1.setVisibility(View.INVISIBLE);

            binding.llAccount.setVisibility(View.GONE);
            binding.llCode.setVisibility(View.VISIBLE);
        });
    }

    private void doChangeLoginOne() {
        String account = binding.etAccount.getText().toString();
        String password = binding.etPassword.getText().toString();
        // The button is enabled only when `MyStringUtils.isNotEmpty` accepts both the account and
        // the password text.
        binding.tvLoginOne.setEnabled(MyStringUtils.isNotEmpty(account, password));
    }

    private void doChangeLoginTwo() {
        String phone = binding.etPhone.getText().toString();
        String code = binding.etCode.getText().toString();
        binding.tvLoginTwo.setEnabled(MyStringUtils.isNotEmpty(phone, code));
    }

    @Override
    public void observeData() {
        // Any field change re-checks its form's button. `loginSuccessData` carries the login type
        // (1 or 2) straight into `doLoginSuccess`.
        viewModel.etAccount.observe(this, s -> doChangeLoginOne());
        viewModel.etPassword.observe(this, s -> doChangeLoginOne());
        viewModel.etPhone.observe(this, s -> doChangeLoginTwo());
        viewModel.etCode.observe(this, s -> doChangeLoginTwo());
        viewModel.loginSuccessData.observe(this, this::doLoginSuccess);
        viewModel.sendSmsData.observe(this, unused -> showCode());
        viewModel.registerData.observe(this, unused -> doRegister());
        viewModel.resetPwdData.observe(this, unused -> resetPwd());

        // Prefill runs after the observers are registered, so the values set on the view model
        // fields also reach them.
        initAccount();
    }

    private void showCode() {
        binding.tvSendCode.setEnabled(false);
        binding.tvSendCode.setBackgroundResource(R.drawable.bg_count_down_click);
        // A 60 000 ms countdown; the button stays disabled until `onFinish`.
        myCountDownTimer.createTimer(60 * 1000);
    }

    // loginType 1账号或验证码登录 2微信登录 3注册
    private void doLoginSuccess(int loginType) {
        // 密码 缓存处理
        if(loginType==1) {
            // The view model posts type 1 for both password and SMS-code login, so whatever the
            // account fields hold is saved in either case.
            AccountUtil.save(this,viewModel.etAccount.getValue(),viewModel.etPassword.getValue());
        }else if(loginType==2) {
            // WeChat login saves empty credentials; type 3 falls through both branches and saves
            // nothing.
            AccountUtil.save(this,"","");
        }
        // Resets the shared flag and turns on auto-login before notifying listeners with event ids
        // 0, 1 and 2.
        TWBiz.UNDEFINED = 0;
        PreferencesUtils.putSharePre(this, "auto_login", 1);
        EventBusUtils.postEvent(new EventBean(0));
        EventBusUtils.postEvent(new EventBean(1));
        EventBusUtils.postEvent(new EventBean(2));

        // A caller from the goods screen receives `RESULT_OK`; otherwise the main screen is told
        // to move to index 0, plus a profession switch when requested.
        if (is_form_show_goods == 1) {
            setResult(RESULT_OK);
        } else {
            MainMoveEvent mainMoveEvent = new MainMoveEvent();
            mainMoveEvent.setMove(0);
            EventBus.getDefault().post(mainMoveEvent);

            if (to_peofession == 1) {
                MainActivityEvent event = new MainActivityEvent();
                event.setTopeofession(1);
                EventBus.getDefault().post(event);
            }
        }

        // The home refresh event is posted on every successful login, whichever branch ran above.
        HomeSFragmentEvent sfragmentEvent = new HomeSFragmentEvent();
        sfragmentEvent.setFresh(1);
        EventBus.getDefault().post(sfragmentEvent);

        finish();
        MyToastUtils.showToast("登录成功");
        // Partner accounts also get a `HomeFragmentEvent`.
        if (TWBiz.IsPartner == 1) {
            HomeFragmentEvent hfragmentEvent = new HomeFragmentEvent();
            EventBus.getDefault().post(hfragmentEvent);
        }
    }

    // 初始化账号密码
    private void initAccount() {
        // Reads the "username" and "pwd" preferences. The form is filled and the login button
        // enabled only when both are non-empty.
        String username = PreferencesUtils.getSharePreStr(this,"username");
        String pwd = PreferencesUtils.getSharePreStr(this,"pwd");
        if(MyStringUtils.isNotEmpty(username,pwd)) {
            viewModel.etAccount.setValue(username);
            viewModel.etPassword.setValue(pwd);
            binding.etAccount.setText(username);
            binding.etPassword.setText(pwd);
            binding.tvLoginOne.setEnabled(true);
            // Drops the focus that `setText` may leave on the password field.
            binding.etPassword.clearFocus();
        }
    }

    // 注册
    private void doRegister() {
        Bundle bundle = new Bundle();
        // Request code 1 matches the registration case in `onActivityResult`.
        bundle.putInt("sec_source", sec_source);
        ActivityUtils.startActivityForResult(bundle,activity, UserRegActivity2.class, 1);
    }

    private void resetPwd() {
        // Request code 2 matches the reset case, which reloads credentials.
        ActivityUtils.startActivityForResult(activity, ResetPasswordActivity.class, 2);
    }

}
