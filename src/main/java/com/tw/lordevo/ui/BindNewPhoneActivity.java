/*
 * Lets the user bind a new mobile number in two steps: request an SMS code for the entered number,
 * then submit that code to change the number. The GET_MSG and CHECK_MSG flags route each request
 * through doProcessing and didProcessFinish, with the reply carried in processParams.Obj. Code
 * requests are limited in two ways: a timestamp in SharedPreferences refuses another request for
 * one minute, even after the screen is reopened, and TimeCount disables the send button while
 * counting down 60 seconds. The submit button only gets a click listener once six or more code
 * characters are typed.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWException;
import com.vondear.rxtool.RxActivityTool;

import java.util.Calendar;

public class BindNewPhoneActivity extends BaseActivity implements TWDataThread.IDataProcess {
    private TextView bind_new_phone_msg;
    private EditText bind_new_phone_tv;
    private EditText bind_new_phone_et;
    private TextView bind_new_phone_submit;
    private Context mContext;
    private TimeCount time;
    /**
     * The number is captured when a code is requested, and CHECK_MSG sends this value, so editing
     * the number field afterwards does not change what is submitted.
     */
    private String phone;

    private final int GET_MSG = 1000;
    private final int CHECK_MSG = 1001;

    public static void open(Context context) {
        RxActivityTool.skipActivity(context, BindNewPhoneActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_new_phone);
        mContext = this;
        initview();
        initlisent();
        initdata();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops further onTick or onFinish calls from touching this
        // screen's views after it is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams processParams) {
        switch (processParams.Flag) {
            case GET_MSG:
                try {
                    TWDataInfo dataInfo = new TWDataInfo();
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    dataInfo.put("mobile", phone);
                    processParams.Obj = getService().getData("m/member/profile/send_mobile_code.jhtml", dataInfo);
                } catch (TWException err) {
                    return err;
                }
                break;
            case CHECK_MSG:
                try {
                    TWDataInfo dataInfo = new TWDataInfo();
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // The code is read from the input field at processing time rather than passed
                    // in through processParams.
                    String code = bind_new_phone_et.getText().toString().trim();
                    dataInfo.put("mobile", phone);
                    dataInfo.put("code", code);
                    processParams.Obj = getService().getData("m/member/profile/edit_mobile.jhtml", dataInfo);
                } catch (TWException err) {
                    return err;
                }
                break;
        }
        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams processParams, TWException Error) {
        int falg = processParams.Flag;
        dismissNewProjAlertDialog();
        if (Error != null) {
            showErrorToast(this, Error);
        } else {
            TWDataInfo twDataInfo = (TWDataInfo) processParams.Obj;
            switch (falg) {
                case GET_MSG:
                    // Only a success value of 2 produces feedback; any other reply shows nothing
                    // and leaves the screen as it is.
                    if (twDataInfo.getInt("success") == 2) {
                        MyToastUtils.showToastView(R.string.note_yzm_tv, -1);
                    }
                    break;
                case CHECK_MSG:
                    if (twDataInfo.getInt("success") == 2) {
                        MyToastUtils.showToastView(R.string.update_phone6, -1);
                        // A confirmed change closes the screen.
                        finish();
                    }
                    break;
            }
        }
    }

    private void getMessage() {
        phone = bind_new_phone_tv.getText().toString().trim();
        // An empty number shows an error toast and sends nothing.
        if (phone.length() != 0) {
            SharedPreferences sp = getSharedPreferences("cloudsitem_data", Context.MODE_PRIVATE);
            long second;
            long result;
            // send_sms_time holds the earliest time another code may be requested and defaults to
            // 0, so the first request passes. Example: a request at time T stores T + 60000 ms,
            // and a tap at T + 30000 ms is earlier than that, so it is refused with a toast.
            second = sp.getLong("send_sms_time", 0);
            if (System.currentTimeMillis() < second) {//两次获取验证码时间间隔太短
                showToast(R.string.sms_null_lx);
                return;
            }
            // The lock and the countdown start before the request is made, so they apply even if
            // the request then fails.
            Calendar currentTime = Calendar.getInstance();
            currentTime.add(Calendar.MINUTE, 1);
            result = currentTime.getTimeInMillis();
            saveTime(result);
            this.time.start();
            TWDataThread.defaultDataThread().runProcess(this, GET_MSG);
        } else {
            showToast(R.string.toamst_err_phone);
        }
    }

    /**
     * 存储两次获取验证码的间隔时间
     **/
    void saveTime(long time) {
        // commit writes synchronously, so the timestamp is stored before getMessage starts the
        // request.
        SharedPreferences cloudsDatas = getSharedPreferences(
                "cloudsitem_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = cloudsDatas.edit();
        editor.putLong("send_sms_time", time);
        editor.commit();
    }


    private void UpdateMsg() {
        if (!bind_new_phone_et.getText().toString().trim().equals("")) {
            // If no code was requested on this screen, phone is still null, so the number is taken
            // from the field now.
            if (phone == null) {
                phone = bind_new_phone_tv.getText().toString().trim();
            }
            TWDataThread.defaultDataThread().runProcess(this, CHECK_MSG);
        } else {
            MyToastUtils.showToast(R.string.vat_hint8);
        }
    }

    private void initdata() {
        // The countdown runs 60 seconds and ticks once per second; only getMessage starts it.
        time = new TimeCount(60000, 1000);
    }

    private void initlisent() {
        findViewById(R.id.bind_new_phone_back).setOnClickListener(onClick);
        bind_new_phone_msg.setOnClickListener(onClick);
        bind_new_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than 5 characters (6 or more) attaches the click listener and the active
                // background. With 5 or fewer the listener is removed, so taps on submit do
                // nothing.
                if (s.toString().length() > 5) {
                    bind_new_phone_submit.setOnClickListener(onClick);
                    bind_new_phone_submit.setBackground(getResources().getDrawable(R.drawable.fillet_radius_4_95734b));
                } else {
                    bind_new_phone_submit.setBackground(getResources().getDrawable(R.drawable.fillet_radius_4_d5d5d5));
                    bind_new_phone_submit.setOnClickListener(null);
                }
            }
        });
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The back button closes the screen; the other two ids start the code request or the
            // submit.
            if (id != R.id.bind_new_phone_back) {
                if (id == R.id.bind_new_phone_msg) {
                    getMessage();
                } else if (id == R.id.bind_new_phone_submit) {
                    UpdateMsg();
                }
            } else {
                finish();
            }
        }
    };

    private void initview() {
        setStatusBar(findViewById(R.id.bind_new_phone_status_bar_view));
        bind_new_phone_tv = (EditText) findViewById(R.id.bind_new_phone_tv);
        bind_new_phone_msg = (TextView) findViewById(R.id.bind_new_phone_msg);
        bind_new_phone_et = (EditText) findViewById(R.id.bind_new_phone_et);
        bind_new_phone_submit = (TextView) findViewById(R.id.bind_new_phone_submit);
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends, the button becomes clickable again with its original label
            // and background.
            bind_new_phone_msg.setClickable(true);
            bind_new_phone_msg
                    .setBackground(getResources().getDrawable(R.drawable.button_1_yellow));
            bind_new_phone_msg.setText(R.string.my_sec_checkcode);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            String timetext = getResources().getString(R.string.update_phone1);
            // Each tick keeps the button unclickable and shows the whole seconds left in place of
            // {1}; integer division truncates, so 59400 ms shows 59.
            bind_new_phone_msg.setClickable(false);
            bind_new_phone_msg
                    .setBackground(getResources().getDrawable(R.drawable.button_1_gray));
            bind_new_phone_msg.setText(timetext.replace("{1}", millisUntilFinished / 1000 + ""));
        }
    }
}
