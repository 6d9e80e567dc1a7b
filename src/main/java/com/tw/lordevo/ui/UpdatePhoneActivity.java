/*
 * This screen starts a phone-number change. It shows the current mobile number from the config,
 * requests an SMS code for the number in the top field, and checks the code the user types before
 * handing off to BindNewPhoneActivity. Each request goes through TWDataThread: a click handler
 * calls runProcess with a flag, doProcessing builds the request for that flag and stores the reply
 * in params.Obj, and didProcessFinish reads that reply back. A one-minute resend window is kept in
 * SharedPreferences under "send_sms_time". While it runs, TimeCount disables the code button and
 * shows the seconds left. The submit button only gets a click listener once the code field holds
 * more than five characters.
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

/**
 * 设置 更换手机号码
 */
public class UpdatePhoneActivity extends BaseActivity implements TWDataThread.IDataProcess {
    /**
     * initview fills this field with the configured Mobile value, and getMessage copies its
     * trimmed text into phone.
     */
    private EditText update_phone_tv;
    private TextView update_phone_msg;
    private EditText update_phone_et;
    private TextView update_phone_submit;
    private Context mContext;
    /**
     * getMessage sets this before it runs GET_MSG, and doProcessing reads it. The request
     * therefore uses the number as it was when the button was pressed.
     */
    private String phone;
    /**
     * initdata creates this timer; onDestroy cancels it so onTick and onFinish stop updating the
     * button once the screen is gone.
     */
    private TimeCount time;

    /**
     * Opens this screen with an empty extras bundle; nothing is read back from the intent.
     */
    public static void open(Context context) {
        Bundle extras = new Bundle();
        RxActivityTool.skipActivity(context, UpdatePhoneActivity.class, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        mContext = this;
        // initview must run before initlisent, because the listeners are attached to the views it
        // looks up; initdata then creates the timer that getMessage starts.
        initview();
        initlisent();
        initdata();
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        // Every process shows the loading dialog, and both flag branches in didProcessFinish
        // dismiss it.
        showNewProjAlertDialog();
    }

    /**
     * These flags are passed to runProcess and switched on in both doProcessing and
     * didProcessFinish, so the values in each switch must match.
     */
    private final int GET_MSG = 1000;
    private final int CHECK_MSG = 1001;

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        // A TWException from getData is returned rather than thrown and reaches didProcessFinish
        // as err; a null return means the request succeeded.
        try {
            switch (params.Flag) {
                case GET_MSG:
                    TWDataInfo dataInfo = new TWDataInfo();
                    dataInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    dataInfo.put("mobile", phone);
                    params.Obj = getService().getData("m/member/profile/send_code.jhtml", dataInfo);
                    break;
                case CHECK_MSG:
                    TWDataInfo checkInfo = new TWDataInfo();
                    checkInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // The code is read from the EditText at processing time, not when submit was
                    // pressed.
                    checkInfo.put("code", update_phone_et.getText().toString().trim());
                    params.Obj = getService().getData("m/member/profile/code_check.jhtml", checkInfo);
                    break;
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
        switch (params.Flag) {
            case GET_MSG:
                dismissNewProjAlertDialog();
                if (err != null) {
                    showErrorToast(UpdatePhoneActivity.this, err);
                    return;
                }
                TWDataInfo sendResult = (TWDataInfo) params.Obj;
                // A success value of 2 means the code was sent. Any other value shows nothing, and
                // the countdown that getMessage already started keeps running.
                if (sendResult.getInt("success") == 2) {
                    MyToastUtils.showToastView(R.string.note_yzm_tv, -1);
                }
                break;
            case CHECK_MSG:
                dismissNewProjAlertDialog();
                if (err != null) {
                    showErrorToast(UpdatePhoneActivity.this, err);
                    return;
                }
                TWDataInfo checkResult = (TWDataInfo) params.Obj;
                // Only a success value of 2 opens BindNewPhoneActivity and closes this screen; any
                // other value leaves the user here with no message.
                if (checkResult.getInt("success") == 2) {
                    BindNewPhoneActivity.open(mContext);
                    finish();
                }
                break;
        }
    }

    private void getMessage() {
        phone = update_phone_tv.getText().toString().trim();
        // An empty number shows a toast and returns before any timer or request starts.
        if (phone.length() == 0) {
            showToast(R.string.toamst_err_phone);
            return;
        }
        SharedPreferences textshare = getSharedPreferences("cloudsitem_data", Context.MODE_PRIVATE);
        long lastTime = textshare.getLong("send_sms_time", 0);
        // The stored value is the moment resending becomes allowed, not the moment of the last
        // send. For example, a send at 10:00:00 stores 10:01:00, so a press at 10:00:30 only shows
        // the wait toast. The default of 0 lets the first press through, and because the value
        // lives in preferences, the wait also holds across reopening the screen.
        if (System.currentTimeMillis() < lastTime) {
            showToast(R.string.sms_null_lx);
        } else {
            // Adding one minute gives now plus 60,000 ms, which matches the 60-second TimeCount.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MINUTE, 1);
            // The window is saved and the countdown started before the request runs, so a failed
            // send still blocks resending for a minute.
            saveTime(c.getTimeInMillis());
            time.start();
            TWDataThread.defaultDataThread().runProcess(this, GET_MSG);
        }
    }


    /**
     * commit() writes synchronously, so the new time is stored before getMessage goes on to start
     * the request.
     */
    void saveTime(long times) {
        SharedPreferences textshare = getSharedPreferences("cloudsitem_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = textshare.edit();
        ed.putLong("send_sms_time", times);
        ed.commit();//提交
    }

    private void update_msg() {
        String text = update_phone_et.getText().toString().trim();
        // This only rejects empty input, because the text watcher already withholds the click
        // listener until more than five characters are typed.
        if (!text.equals("")) {
            TWDataThread.defaultDataThread().runProcess(this, CHECK_MSG);
        } else {
            MyToastUtils.showToast(R.string.vat_hint8);
        }
    }

    /**
     * One listener serves all three buttons and dispatches on view id; submit only reaches it
     * while afterTextChanged has attached it.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.update_phone_back:
                    finish();
                    break;
                case R.id.update_phone_msg:
                    getMessage();
                    break;
                case R.id.update_phone_submit:
                    update_msg();
                    break;
            }
        }
    };

    private void initdata() {
        time = new TimeCount(60 * 1000, 1000);// 构造CountDownTimer对象
    }

    private void initlisent() {
        findViewById(R.id.update_phone_back).setOnClickListener(onClick);
        //获取短信
        update_phone_msg.setOnClickListener(onClick);
        update_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six or more characters attach the click listener and switch to the active
                // background; shorter input removes the listener and greys the button. For
                // example, "12345" stays inactive and "123456" becomes active. Until the first
                // edit the button has no listener at all.
                if (s.toString().length() > 5) {
                    update_phone_submit.setOnClickListener(onClick);
                    update_phone_submit.setBackground(getResources().getDrawable(R.drawable.fillet_radius_4_95734b));
                } else {
                    update_phone_submit.setBackground(getResources().getDrawable(R.drawable.fillet_radius_4_d5d5d5));
                    update_phone_submit.setOnClickListener(null);
                }
            }
        });
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends, the button becomes clickable again with its original label
            // and background.
            update_phone_msg.setClickable(true);
            update_phone_msg.setBackground(getResources().getDrawable(R.drawable.fillet_gradient_f3d281_to_deb252));
            update_phone_msg.setText(R.string.my_sec_checkcode);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // The "{1}" placeholder is replaced with whole seconds left. For example, 45,800 ms
            // becomes "45" because of integer division.
            String update_phone = getResources().getString(R.string.update_phone1);
            // Clickability is turned off again on every tick, so the button stays disabled for the
            // whole countdown.
            update_phone_msg.setClickable(false);
            update_phone_msg.setBackground(getResources().getDrawable(R.drawable.fillet_radius_14_c5c5c5));
            update_phone_msg.setText(update_phone.replace("{1}", millisUntilFinished / 1000 + ""));
        }
    }

    private void initview() {
        setStatusBar(findViewById(R.id.update_phone_status_bar_view));
        update_phone_tv = findViewById(R.id.update_phone_tv);
        update_phone_tv.setText(TWService.getInstance().getConfig().Mobile);
        update_phone_msg = findViewById(R.id.update_phone_msg);
        update_phone_et = findViewById(R.id.update_phone_et);
        update_phone_submit = findViewById(R.id.update_phone_submit);
    }

}
