/*
 * Verifies the user by SMS before the ID card can be edited: it sends a code to the account phone,
 * then checks the typed code with the server. If the check succeeds, it passes the ID-card values
 * it received to UpdateIDcard2Activity and closes. Requests run through TWDataThread's
 * begin/process/finish callbacks, with the flag choosing the branch. Resending is limited twice
 * over: a 60-second TimeCount disables the send button, and a stored timestamp in the
 * "cloudsitem_data" preferences blocks new requests until it passes. The submit button only
 * accepts clicks once the code field holds more than five characters.
 */
package com.tw.lordevo.ui;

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

public class UpdateIDcardActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {
    private EditText update_idcard_et;
    private TextView update_idcard_msg;
    private TextView update_idcard_submit;
    private TextView update_idcard_phone;
    /**
     * Built in initview, started when a code is sent, and cancelled in onDestroy.
     */
    private TimeCount time;

    /**
     * Read from the phone view each time a code is requested, and sent by the SEND_MSG branch.
     */
    private String phone;
    private final int SEND_MSG = 1000;
    private final int UPDATE_MSG = 1001;

    /**
     * These four values are not shown here; they are only carried from the incoming intent to the
     * bundle for the next screen.
     */
    private String id_code = "";
    private String id_url1 = "";
    private String id_url2 = "";
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_idcard);
        initview();
        initlisent();
        initdata();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching this activity's views after it is
        // destroyed.
        time.cancel();
        super.onDestroy();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        int Flag = params.Flag;

        switch (Flag) {
            case UPDATE_MSG:
                try {
                    TWDataInfo p = new TWDataInfo();
                    p.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // The code is read from the field while the job runs, not captured at the
                    // moment of the tap.
                    p.put("code", update_idcard_et.getText().toString().trim());
                    params.Obj = getService().getData("m/member/profile/code_check.jhtml", p);
                } catch (TWException e) {
                    return e;
                }
                break;
            case SEND_MSG:
                try {
                    TWDataInfo p = new TWDataInfo();
                    p.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    p.put("mobile", phone);
                    params.Obj = getService().getData("m/member/profile/send_code.jhtml", p);
                } catch (TWException e) {
                    return e;
                }
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params, TWException err) {
        int Flag = params.Flag;

        dismissNewProjAlertDialog();
        if (err != null) {
            showErrorToast(this, err);
            return;
        }

        TWDataInfo outputData;
        // Both branches read the same "success" key and treat only 2 as success; other values end
        // silently.
        outputData = (TWDataInfo) params.Obj;
        switch (Flag) {
            case SEND_MSG:
                boolean success = outputData.getInt("success") == 2;
                if (success) {
                    MyToastUtils.showToastView(R.string.note_yzm_tv, -1);
                }
                break;
            case UPDATE_MSG:
                success = outputData.getInt("success") == 2;
                if (success) {
                    // These keys match the ones UpdateIDcard2Activity.initdata reads.
                    Bundle bundle = new Bundle();
                    bundle.putString("id_code", id_code);
                    bundle.putString("id_url1", id_url1);
                    bundle.putString("id_url2", id_url2);
                    bundle.putString("name", name);
                    RxActivityTool.skipActivity(context, UpdateIDcard2Activity.class, bundle);
                    finish();
                }
                break;
        }
    }

    /**
     * Stores the earliest time at which another code may be requested; commit writes it before
     * returning.
     */
    void saveTime(long sendTime) {
        SharedPreferences preferences = getSharedPreferences("cloudsitem_data", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("send_sms_time", sendTime);
        editor.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_apply_back:
                finish();
                break;
            case R.id.update_idcard_msg:
                getMessage();
                break;
            case R.id.update_idcard_submit:
                update_msg();
                break;
        }
    }

    private void update_msg() {

        String updateCode = update_idcard_et.getText().toString().trim();
        // This empty check applies only when the click gets here, which the text watcher allows
        // only above five characters.
        if (!updateCode.equals("")) {
            TWDataThread.defaultDataThread().runProcess(this, UPDATE_MSG);
        } else {
            MyToastUtils.showToast(R.string.vat_hint8);
        }
    }

    private void getMessage() {
        phone = update_idcard_phone.getText().toString().trim();
        if (phone.length() == 0) {
            showToast(R.string.toamst_err_phone);
        } else {
            SharedPreferences preferences = getSharedPreferences("cloudsitem_data", 0);
            // The stored value is the send time plus one minute, so a request 30 seconds after a
            // send hits this toast; the default of 0 lets the first request through.
            long sendTime = preferences.getLong("send_sms_time", 0);
            if (System.currentTimeMillis() < sendTime) {
                showToast(R.string.sms_null_lx);
                return;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MINUTE, 1);
            // The timestamp is saved and the countdown started before the request runs, so a
            // failed send still blocks resending for a minute.
            saveTime(calendar.getTimeInMillis());
            time.start();
            TWDataThread.defaultDataThread().runProcess(this, SEND_MSG);
        }
    }

    private void initdata() {
        id_code = getIntent().getStringExtra("id_code");
        id_url1 = getIntent().getStringExtra("id_url1");
        id_url2 = getIntent().getStringExtra("id_url2");
        name = getIntent().getStringExtra("name");
    }

    private void initlisent() {
        findViewById(R.id.tx_apply_back).setOnClickListener(this);
        // The submit listener is set in initview and then switched on or off by the text watcher.
        update_idcard_msg.setOnClickListener(this);
    }

    private void initview() {
        setStatusBar(findViewById(R.id.update_idcard_status_bar_view));
        update_idcard_phone = (TextView) findViewById(R.id.update_idcard_phone);
        update_idcard_msg = (TextView) findViewById(R.id.update_idcard_msg);
        update_idcard_submit = (TextView) findViewById(R.id.update_idcard_submit);
        update_idcard_submit.setOnClickListener(this);
        // With no stored mobile the field is empty, so a send attempt stops at the
        // toamst_err_phone toast.
        if (TWService.getInstance().getConfig().Mobile == null) {
            update_idcard_phone.setText("");
        } else {
            update_idcard_phone.setText(TWService.getInstance().getConfig().Mobile);
        }

        // Counts down 60000 ms in 1000 ms ticks.
        time = new TimeCount(1000 * 60, 1000);

        update_idcard_et = (EditText) findViewById(R.id.update_idcard_et);
        update_idcard_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // Six or more characters attach the listener and use the active background; five
                // or fewer clear the listener and grey the button, so taps do nothing.
                if (length > 5) {
                    update_idcard_submit.setOnClickListener(UpdateIDcardActivity.this);
                    update_idcard_submit.setBackground(getResources().getDrawable(R.drawable.fillet_radius_4_95734b));
                } else {
                    update_idcard_submit.setBackground(getResources().getDrawable(R.drawable.fillet_radius_4_d5d5d5));
                    update_idcard_submit.setOnClickListener(null);
                }

            }
        });
    }

    //计时类
    class TimeCount extends CountDownTimer {
        /**
         * Drives the send button's countdown display; the timer itself is the CountDownTimer
         * started in getMessage.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String alreadytime = getResources().getString(R.string.update_phone1);
            update_idcard_msg.setClickable(false);
            update_idcard_msg.setBackground(getResources().getDrawable(R.drawable.fillet_radius_14_c5c5c5));
            // The remaining time is turned into whole seconds by integer division, so 42500 ms
            // shows as 42 in place of "{1}".
            update_idcard_msg.setText(alreadytime.replace("{1}", millisUntilFinished / 1000 + ""));
        }

        @Override
        public void onFinish() {
            // Restores clicks and the original look and text after the full 60 seconds, undoing
            // what each tick set.
            update_idcard_msg.setClickable(true);
            update_idcard_msg.setBackground(getResources().getDrawable(R.drawable.fillet_gradient_f3d281_to_deb252));
            update_idcard_msg.setText(R.string.my_sec_checkcode);
        }
    }
}
