/*
 * Phone-number and verification-code login form that pushes its inputs into a
 * VerificationCodeLoginViewModel. The view model must be passed to the one-argument constructor
 * before onCreateView, because every listener uses it. The code button and the login button only
 * post values to the view model's LiveData and do no requests themselves. doTimeStart runs a
 * 60-second countdown that disables the code button and shows the seconds left.
 */
package com.tw.lordevo.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.viewmodel.VerificationCodeLoginViewModel;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public class VerificationCodeFragment extends Fragment {
    /**
     * Counts 60000 ms in 1000 ms steps; it runs only after doTimeStart is called.
     */
    private final TimeCount time = new TimeCount(60000, 1000);
    private AppCompatEditText    telEdit;
    private AppCompatEditText    codeEdit;
    private TextView             verificationCodeTxt;

    private Button loginButton;

    private VerificationCodeLoginViewModel viewModel;

    public VerificationCodeFragment(VerificationCodeLoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public VerificationCodeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verification_code_login, container, false);
        telEdit = view.findViewById(R.id.et_tel);
        codeEdit = view.findViewById(R.id.et_code);
        loginButton = view.findViewById(R.id.btn_login);
        verificationCodeTxt = view.findViewById(R.id.tv_verification_code);
        // A blank phone number shows a toast; otherwise the trimmed number and a fixed text are
        // posted to the view model.
        verificationCodeTxt.setOnClickListener(v -> {
            if (TextUtils.isEmpty(telEdit.getText().toString().trim())) {
                MyToastUtils.showToast(R.string.phone4);
            } else {
                viewModel.setTelLiveData(telEdit.getText().toString().trim());
                viewModel.getCountDownTxt().postValue("获取验证码");
            }
        });

        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only posts true; any login work is left to the view model's observers.
                viewModel.getLoginButtonCanClick().postValue(true);
            }
        });

        // combineLatest emits once both fields have emitted, and then on every change. RxTextView
        // sends the current text on subscribe. The result is true only when both trimmed texts are
        // non-empty, and only then are they stored. For example, phone "138" with code "  " yields
        // false, and the button stays disabled.
        Observable.combineLatest(RxTextView.textChanges(telEdit), RxTextView.textChanges(codeEdit), new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence, CharSequence charSequence2) throws Exception {
                if (!TextUtils.isEmpty(charSequence.toString().trim()) && !TextUtils.isEmpty(charSequence2.toString().trim())) {
                    viewModel.setTelLiveData(charSequence.toString().trim());
                    viewModel.setCodeLiveData(charSequence2.toString().trim());
                    return true;
                }
                return false;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                loginButton.setEnabled(aBoolean);
            }
        });

        return view;
    }

    public void doTimeStart() {
        time.start();
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The timer can outlive the fragment, and getResources throws IllegalStateException
            // when the fragment is detached, so ticks are skipped then.
            if (!isAdded()) return;
            verificationCodeTxt.setBackground(getResources().getDrawable(R.drawable.bg_count_down_click));
            verificationCodeTxt.setClickable(false);
            // Whole seconds left, rounded down, followed by a string resource; the first tick
            // shows about 60.
            verificationCodeTxt.setText(millisUntilFinished / 1000 + getResources().getString(R.string.my_sec_getcode_cx_m));
        }

        @Override
        public void onFinish() {
            // Restores the normal background and label and makes the text clickable again so a new
            // code can be requested.
            if (!isAdded()) return;
            verificationCodeTxt.setBackground(getResources().getDrawable(R.drawable.bg_count_down_normal));
            verificationCodeTxt.setText(R.string.my_sec_getcode_cx);
            verificationCodeTxt.setClickable(true);
        }
    }
}
