package com.tw.lordevo.controls;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Handler;
import android.os.Message;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker dialog limited to the years setBegYear..setEndYear. The picked date is posted to the
 * handler given by setmHandler as a message with what 8 and the date text "yyyy-MM-dd" in obj;
 * the receiver closes the picker with dismiss().
 */
public class DateUI5 {

    public static final int MSG_DATE = 8;

    private Handler mHandler;
    private int begYear = 1900;
    private int endYear = Calendar.getInstance().get(Calendar.YEAR);
    private DatePickerDialog dialog;

    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public void setBegYear(int begYear) {
        this.begYear = begYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public void show(Activity activity) {
        Calendar now = Calendar.getInstance();
        dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage(MSG_DATE,
                        String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                mHandler.sendMessage(msg);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        min.set(begYear, Calendar.JANUARY, 1, 0, 0, 0);
        Calendar max = Calendar.getInstance();
        max.set(endYear, Calendar.DECEMBER, 31, 23, 59, 59);
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
