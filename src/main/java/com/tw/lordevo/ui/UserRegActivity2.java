/*
 * This screen creates a new account and then logs in with it. The user enters a phone number, an
 * SMS code and the password twice, and accepts the protocol. Requests go through TWDataThread:
 * handlers call runProcess with a flag, doProcessing calls the endpoint for that flag and puts the
 * reply in params.Obj, and didProcessFinish starts the next step. The register button runs GET_KEY
 * to fetch an RSA key pair, then reg_data encrypts the phone and password with the public key and
 * sends REG_DATA. After a reply, GET_KEY_TO_LOGIN fetches a fresh pair and doLogin posts the
 * encrypted credentials through EasyHttpWrapper. public_key and private_key are shared by these
 * steps, and each key fetch overwrites them.
 */
package com.tw.lordevo.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.web.MyWebActivity;
import com.tw.lordevo.anew.entity.AppUserBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MMKVUtil;
import com.tw.lordevo.anew.utils.MyLoginUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.service.TWConfig;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.AccountUtil;
import com.tw.lordevo.utils.RSAUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function5;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegActivity2 extends BaseActivity implements TWDataThread.IDataProcess {
  private LinearLayout backLLayout;
  private TextView toReadProtocol;
  private EditText phoneEdit;
  private EditText codeEdit;
  private Button sendCodeBtn;
  private Button registerBtn;
  private CheckBox protocolCheckBox;
  private EditText passwordEdit;
  private EditText confirmPasswordEdit;

  private TimeCount time;
  /**
   * This value comes from the "sec_source" intent extra (default 0) and is sent unchanged with the
   * registration.
   */
  private int sec_source;
  private final int SEND_MSG = 1000;
  private final int REG_DATA = 1001;
  private String public_key;
  private String private_key;

  /**
   * Both flags call the same key endpoint; they differ only in what didProcessFinish does with the
   * keys afterwards.
   */
  final int GET_KEY = 999;
  final int GET_KEY_TO_LOGIN = 998;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    //隐藏标题栏
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // requestWindowFeature must run before the content view is set, which is why it comes ahead of
    // super.onCreate and setContentView.
    super.onCreate(savedInstanceState);
    //软键盘弹出时调整布局大小
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    setContentView(R.layout.activity_register);
    // initView must run first, because initData and initListener both use the views it looks up.
    initView();
    initData();
    initListener();
  }

  @Override
  protected void onDestroy() {
    if (time != null) {
      time.cancel();
    }
    super.onDestroy();
  }

  private void initData() {
    sec_source = getIntent().getIntExtra("sec_source", 0);
    time = new TimeCount(1000 * 60, 1000);

    // combineLatest recomputes on every change of the three text fields, the confirm field and the
    // checkbox. RxBinding emits the current value on subscribe, so the button state is set right
    // away.
    Observable.combineLatest(RxTextView.textChanges(phoneEdit), RxTextView.textChanges(codeEdit),
        RxTextView.textChanges(passwordEdit), RxTextView.textChanges(confirmPasswordEdit), RxCompoundButton.checkedChanges(protocolCheckBox), new Function5<CharSequence, CharSequence, CharSequence, CharSequence, Boolean, Boolean>() {
          @Override
          public Boolean apply(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4, Boolean aBoolean) throws Exception {
            // Every field must be non-empty, the two passwords must be equal and the box must be
            // checked. For example, "Abc12345" against "Abc1234" gives false and disables the
            // button. This comparison does not trim, unlike the later checks.
            if (!TextUtils.isEmpty(charSequence.toString()) &&
                !TextUtils.isEmpty(charSequence2.toString()) &&
                !TextUtils.isEmpty(charSequence3.toString()) &&
                !TextUtils.isEmpty(charSequence4.toString()) && charSequence3.toString().equals(charSequence4.toString()) && aBoolean) {
              return true;
            } else {
              return false;
            }
          }
        }).subscribe(new Consumer<Boolean>() {
      @Override
      public void accept(Boolean aBoolean) throws Exception {
        registerBtn.setEnabled(aBoolean);
      }
    });
  }

  private void initView() {
    backLLayout = findViewById(com.tw.lordevo.R.id.ll_back);
    toReadProtocol = findViewById(com.tw.lordevo.R.id.tv_to_read_protocol);
    phoneEdit = findViewById(R.id.et_tel);
    codeEdit = findViewById(R.id.et_verification_code);
    sendCodeBtn = findViewById(R.id.btn_get_verification_code);
    registerBtn = findViewById(R.id.button_register);
    protocolCheckBox = findViewById(R.id.checkbox_protocol);
    passwordEdit = findViewById(R.id.et_password);
    confirmPasswordEdit = findViewById(R.id.et_confirm_password);
  }

  private void initListener() {
    registerBtn.setOnClickListener(v -> {
        // The trimmed password must be 8 to 20 characters with at least one digit, one lowercase
        // and one uppercase letter. "abc12345" fails for lack of an uppercase letter, while
        // "Abc12345" passes and starts the key fetch.
        if (!passwordEdit.getText().toString().trim().matches("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20}$")) {
          MyToastUtils.showToast(R.string.hint_userpass2);
          return;
        }
        TWDataThread.defaultDataThread().runProcess(this, GET_KEY);
    });
    sendCodeBtn.setOnClickListener(v -> send_sms());
    toReadProtocol.setOnClickListener(v -> {
      //显示用户协议
      Bundle extras = new Bundle();
      // Opens MyWebActivity with a title and a URL taken from a string resource.
      extras.putString("title", "用户协议");
      extras.putString("url", StringUtils.getString(R.string.my_centerf29));
      ActivityUtils.startActivity(extras, MyWebActivity.class);
    });
    findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle extras = new Bundle();
        extras.putString("title", "隐私政策");
        extras.putString("url", StringUtils.getString(R.string.privacy_policy));
        ActivityUtils.startActivity(extras, MyWebActivity.class);
      }
    });
    backLLayout.setOnClickListener(v -> finish());
  }

  private void send_sms() {
    TWDataInfo smsInfo = new TWDataInfo();
    // An empty phone number shows a toast and sends nothing; the countdown only starts after the
    // server accepts the send.
    if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
      showToast(R.string.toamst_err_phone);
      return;
    }
    // The params are built here, not with the flag-only runProcess overload, so that devid and
    // mobile can travel in Obj to doProcessing, which then adds app_sid.
    TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(SEND_MSG);
    smsInfo.put("devid", TWService.getInstance().getConfig().DeviceId);
    smsInfo.put("mobile", phoneEdit.getText().toString().trim());
    params.Obj = smsInfo;
    TWDataThread.defaultDataThread().runProcess(this, params);
  }

  /**
   * This is called only from the GET_KEY branch, after both keys are non-empty. The mobile and
   * password are encrypted with that public key, and the private_key from the same fetch is sent
   * with them.
   */
  void reg_data() {
    TWDataInfo regInfo = new TWDataInfo();
    regInfo.put("sec_source", sec_source);
    regInfo.put("verify_code", codeEdit.getText().toString().trim());
    regInfo.put("mobile", RSAUtil.publicEncrypt(phoneEdit.getText().toString().trim(), RSAUtil.getPublicKey(TWUtil.nvlString(public_key))));
    regInfo.put("password", RSAUtil.publicEncrypt(passwordEdit.getText().toString().trim(), RSAUtil.getPublicKey(TWUtil.nvlString(public_key))));
    // The button that starts this chain can only be enabled while the protocol box is checked, so
    // a fixed value is sent.
    regInfo.put("is_protocol", "1");//0不同意，1同意
    regInfo.put("devid", TWService.getInstance().getConfig().DeviceId);
    regInfo.put("private_key", private_key);
    TWDataThread.ProcessParams params = new TWDataThread.ProcessParams(REG_DATA);
    params.Obj = regInfo;
    TWDataThread.defaultDataThread().runProcess(this, params);
  }

  @Override
  public void didProcessBegin(TWDataThread.ProcessParams processParams) {
    showNewProjAlertDialog();
  }

  @Override
  public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
    // The dialog is dismissed for every flag, including errors.
    dismissNewProjAlertDialog();
    // An error from any step cancels the countdown and calls onFinish directly, so the code button
    // is enabled again at once.
    if (err != null) {
      time.cancel();
      time.onFinish();
      showErrorToast(UserRegActivity2.this, err);
      return;
    }
    switch (params.Flag) {
      case SEND_MSG:
        TWDataInfo sendResult = (TWDataInfo) params.Obj;
        if (sendResult != null) {
          String success = sendResult.getString("success");
          // success is compared as the string "2"; only then does the 60-second countdown start.
          if (success.equals(2 + "")) {
            time.start();
            showToast(R.string.note_yzm_tv);
          }
        }
        break;
      //数据注册
      case REG_DATA:
        TWDataInfo regResult = (TWDataInfo) params.Obj;
        // Registration counts as done whenever a reply object is present; no success field is read
        // here.
        if (regResult != null) {
          showToast(R.string.user_reg_ok);
          TWConfig config = TWService.getInstance().getConfig();
          // The plain phone and password are stored in the config because the GET_KEY_TO_LOGIN
          // branch encrypts config.UserName and config.UserPass. They must therefore be set before
          // that process runs.
          config.UserName = phoneEdit.getText().toString().trim();
          config.UserPass = passwordEdit.getText().toString().trim();
          AccountUtil.save(UserRegActivity2.this, config.UserName, config.UserPass);
          //登录【注册成功】
          TWDataThread.defaultDataThread().runProcess(this, GET_KEY_TO_LOGIN);
        }
        break;
      case GET_KEY://密码加密
        TWDataInfo info = (TWDataInfo) params.Obj;
        if (info != null) {
          public_key = info.getString("public_key");
          private_key = info.getString("private_key");
          // If either key is empty, the chain stops silently; the dialog is already dismissed.
          if (MyStringUtils.isNotEmpty(public_key, private_key)) {
            reg_data();
          }
        }
        break;
      case GET_KEY_TO_LOGIN:
        TWDataInfo info2 = (TWDataInfo) params.Obj;
        if (info2 != null) {
          public_key = info2.getString("public_key");
          private_key = info2.getString("private_key");
          if (MyStringUtils.isNotEmpty(public_key, private_key)) {
            TWConfig config = TWService.getInstance().getConfig();
            // Both credentials are encrypted with the key pair just fetched for login, not with
            // the pair used for registration.
            doLogin(RSAUtil.publicEncrypt(config.UserName, RSAUtil.getPublicKey(TWUtil.nvlString(public_key))),
                RSAUtil.publicEncrypt(config.UserPass, RSAUtil.getPublicKey(TWUtil.nvlString(public_key))),
                private_key);
          }
        }
        break;

    }


  }

  @Override
  public TWException doProcessing(TWDataThread.ProcessParams params) {
    switch (params.Flag) {
      case SEND_MSG:
        TWDataInfo jsonObject = new TWDataInfo();
        TWDataInfo info = (TWDataInfo) params.Obj;
        // app_sid is added to the info that send_sms put in Obj; Obj is then replaced by the
        // server reply.
        info.put("app_sid", TWService.getInstance().getConfig().PersonId);
        try {
          params.Obj = getService().getData("/m/register/send_auth_code.jhtml", info);
        } catch (TWException e) {
          return e;
        }
        break;
      case REG_DATA:
        TWDataInfo regInfo = (TWDataInfo) params.Obj;
        regInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
        try {
          params.Obj = getService().getData("/m/register/submit.jhtml", regInfo);
        } catch (TWException e) {
          return e;
        }
        break;
      case GET_KEY://密码加密
        TWDataInfo keyInfo = new TWDataInfo();
        keyInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
        try {
          params.Obj = getService().getData("/m/login/get_rsa_code.jhtml", keyInfo);
        } catch (TWException e) {
          return e;
        }
        break;
      // Unlike GET_KEY, this request sends an empty info with no app_sid.
      case GET_KEY_TO_LOGIN://密码加密
        TWDataInfo loginKeyInfo = new TWDataInfo();
        try {
          params.Obj = getService().getData("/m/login/get_rsa_code.jhtml", loginKeyInfo);
        } catch (TWException e) {
          return e;
        }
        break;
    }
    // Returning null tells didProcessFinish the step succeeded; every failure path returns the
    // caught exception instead.
    return null;
  }

  /**
   * The 60-second, one-second-tick countdown that locks the code button after a successful send.
   */
  class TimeCount extends CountDownTimer {
    public TimeCount(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
    }

    @Override
    public void onFinish() {// 计时完毕时触发
      sendCodeBtn.setText(R.string.my_sec_getcode_cx);
      sendCodeBtn.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
      sendCodeBtn.setEnabled(false);
      // The label shows whole seconds followed by a suffix string; for example, 59,400 ms shows
      // "59" plus that suffix.
      sendCodeBtn.setText(millisUntilFinished / 1000 + getResources().getString(R.string.my_sec_getcode_cx_m));
    }
  }

  /**
   * This starts from EasyHttpWrapper's common JSON and adds the encrypted username and password
   * with the matching private_key. A JSONException while filling it is only printed, and the
   * request is still sent.
   */
  private void doLogin(String username, String password, String private_key) {
    JSONObject jsonObject = EasyHttpWrapper.getInstance().getCommonJSON();
    try {
      jsonObject.put("username", username);
      jsonObject.put("password", password);
      jsonObject.put("private_key", private_key);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    EasyHttpWrapper.getInstance().doLogin(jsonObject, new OnRequestListener<String>() {
      @Override
      public void onSuccess(String data) {
        try {
          JSONObject jsonObject = new JSONObject(data);
          // A success value of 2 parses the reply into AppUserBean, passes null to setSpToken,
          // calls loginSuccess, and finishes with RESULT_OK. Any other value, a parse error or a
          // request error finishes without RESULT_OK. A null user leaves the screen open.
          if (jsonObject.getInt("success") == 2) {
            AppUserBean user = new Gson().fromJson(data, AppUserBean.class);
            if (user != null) {
              MMKVUtil.getInstance().setSpToken(null);
              MyLoginUtil.loginSuccess(user, false);
              UserRegActivity2.this.setResult(RESULT_OK);
              UserRegActivity2.this.finish();
            }
          } else {
            UserRegActivity2.this.finish();
          }
        } catch (JSONException e) {
          UserRegActivity2.this.finish();
        }
      }

      @Override
      public void onError(int code, String message) {
        UserRegActivity2.this.finish();
      }
    });
  }

}
