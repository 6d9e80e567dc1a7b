/*
 * Resets the account password by phone verification code. The send-code button requests an SMS
 * code and, on success, starts a 60-second countdown that locks the button. The reset button,
 * enabled only when all four fields are filled and both passwords match, checks the password
 * pattern and fetches an RSA key pair with GET_KEY. didProcessFinish then calls updata, which
 * encrypts phone and password with the public key and queues SAVE with that payload in params.Obj,
 * so SAVE always follows a successful GET_KEY.
 */
package com.tw.lordevo.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MMKVUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.AccountUtil;
import com.tw.lordevo.utils.RSAUtil;

import io.reactivex.Observable;

public class ResetPasswordActivity extends BaseActivity implements TWDataThread.IDataProcess {
    private LinearLayout backLLayout;
    private EditText phoneEdit,codeEdit,passwordEdit,confirmPasswordEdit;
    private Button sendCodeBtn,resetBtn;
    /**
     * Created in initView, started only after a successful send, and cancelled in onDestroy.
     */
    private TimeCount time;
    private final int SEND_MSG=1000;
    private final int SAVE=1001;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);	//隐藏主界面标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from touching sendCodeBtn after the screen is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void initListener() {
        backLLayout.setOnClickListener(view -> finish());
        resetBtn.setOnClickListener(view -> {
            String password = passwordEdit.getText().toString().trim();
            // 8-20 characters with at least one digit, one lowercase and one uppercase letter
            if (!password.matches("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20}$")){
                MyToastUtils.showToast(R.string.hint_userpass2);
            }else{
                // The key pair is fetched first because updata needs the public key to encrypt the
                // request.
                TWDataThread.defaultDataThread().runProcess(this,GET_KEY);
            }
        });
        // No input check here: the current phone text, even if empty, is sent as is.
        sendCodeBtn.setOnClickListener(view -> TWDataThread.defaultDataThread().runProcess(this,SEND_MSG));
    }

    private void initView() {
        showTitleBar(true);
        backLLayout = (LinearLayout) findViewById(R.id.ll_back);
        phoneEdit = (EditText) findViewById(R.id.et_tel);
        codeEdit = (EditText) findViewById(R.id.et_verification_code);
        sendCodeBtn = (Button) findViewById(R.id.btn_get_verification_code);
        resetBtn = (Button) findViewById(R.id.button_register);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.et_confirm_password);
        // 60000 ms in total with a tick every 1000 ms.
        time = new TimeCount(60000, 1000);
        // combineLatest emits once every field has emitted, and RxTextView emits the current text
        // on subscription, so the button state is set at start and recomputed on each edit; the
        // password comparison uses untrimmed text.
        Observable.combineLatest(RxTextView.textChanges(phoneEdit), RxTextView.textChanges(codeEdit),
                RxTextView.textChanges(passwordEdit), RxTextView.textChanges(confirmPasswordEdit),
                (CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4) ->
                        !TextUtils.isEmpty(charSequence.toString()) && !TextUtils.isEmpty(charSequence2.toString()) && !TextUtils.isEmpty(charSequence3.toString()) && !TextUtils.isEmpty(charSequence4.toString()) &&
                        charSequence3.toString().equals(charSequence4.toString())).subscribe(aBoolean -> resetBtn.setEnabled(aBoolean));

    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    final int GET_KEY=999;
    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
        dismissNewProjAlertDialog();
        if (err != null) {
            showErrorToast(ResetPasswordActivity.this, err);
        } else {
            switch (params.Flag){
                case GET_KEY:
                    TWDataInfo info= (TWDataInfo) params.Obj;
                    if (info!=null){
                        String public_key=info.getString("public_key");
                        String private_key=info.getString("private_key");
                        // If either key is missing, nothing further happens beyond closing the
                        // loading dialog.
                        if (MyStringUtils.isNotEmpty(public_key,private_key)){
                            updata(public_key,private_key);
                        }
                    }
                    break;
                case SEND_MSG:
                    info= (TWDataInfo) params.Obj;
                    // success is compared as the string 2; any other value shows nothing and
                    // leaves the button unlocked.
                    if (info!=null && info.getString("success").equals("2")){
                        time.start();
                        MyToastUtils.showToast(R.string.note_yzm_tv);
                    }
                    break;
                case SAVE:
                    info= (TWDataInfo) params.Obj;
                    if(info!=null&&info.getString("success").equals("2")){
                        // Credentials are stored only when MMKV holds no token.
                        if (MMKVUtil.getInstance().getSpToken()==null)
                            AccountUtil.save(this,phoneEdit.getText().toString().trim(),passwordEdit.getText().toString().trim());
                        MyToastUtils.showToast(R.string.zh_pwd_success);
                        // RESULT_OK tells the caller the reset succeeded.
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
            }


        }
    }

    private void updata(String public_key,String private_key){
        String phone=phoneEdit.getText().toString().trim();
        String password=passwordEdit.getText().toString().trim();
        String code=codeEdit.getText().toString().trim();
        TWDataInfo data=new TWDataInfo();
        // Only mobile and password are encrypted; the auth code goes in plain text and the
        // private_key from GET_KEY is sent back with the request.
        data.put("mobile",RSAUtil.publicEncrypt(phone, RSAUtil.getPublicKey(TWUtil.nvlString(public_key))));
        data.put("password",RSAUtil.publicEncrypt(password,RSAUtil.getPublicKey(TWUtil.nvlString(public_key))));
        data.put("auth_code",code);
        data.put("private_key",private_key);
        // SAVE carries its prepared payload in params.Obj, which doProcessing reads and then
        // replaces with the response.
        TWDataThread.ProcessParams params=new TWDataThread.ProcessParams(SAVE);
        params.Obj=data;
        TWDataThread.defaultDataThread().runProcess(this,params);
    }
    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        try {
            TWDataInfo info;
            switch (params.Flag){
                case GET_KEY:
                    info=new TWDataInfo();
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("/m/login/get_rsa_code.jhtml", info);
                    break;
                case SEND_MSG:
                    info=new TWDataInfo();
                    info.put("mobile", phoneEdit.getText().toString().trim());
                    params.Obj = getService().getData("/m/password/send_auth_code.jhtml", info);
                    break;
                case SAVE:
                    info= (TWDataInfo) params.Obj;
                    params.Obj = getService().getData("/m/password/submit.jhtml", info);
                    break;
            }
        } catch (TWException err) {
            return err;
        }
        return null;
    }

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
            // Whole seconds left by integer division, e.g. 45300 ms shows 45 followed by the
            // suffix string.
            sendCodeBtn.setText(millisUntilFinished / 1000
                    + getResources().getString(R.string.my_sec_getcode_cx_m));

        }
    }
}
