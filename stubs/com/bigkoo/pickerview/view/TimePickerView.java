// Stand-in for Android-PickerView's TimePickerView: a bottom dialog with the custom layout and one wheel per chosen
// field (year 1900-2100, month, day, hour, minute, second), starting at now; returnData reports the picked date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Dialog dialog;
    private final View root;
    private final OnTimeSelectListener listener;
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, boolean[] type,
                          OnTimeSelectListener listener) {
        this.listener = listener;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        ViewGroup wheelBox = null;
        View custom = null;
        if (layoutRes != 0) {
            custom = LayoutInflater.from(context).inflate(layoutRes, box, false);
            box.addView(custom);
            int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            if (id != 0 && custom.findViewById(id) instanceof ViewGroup) {
                wheelBox = custom.findViewById(id);
            }
        }
        if (wheelBox == null) {
            wheelBox = new LinearLayout(context);
            box.addView(wheelBox);
        }
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (i < type.length && type[i]) {
                WheelView wheel = new WheelView(context);
                wheel.setCyclic(false);
                wheelBox.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                wheels[i] = wheel;
            }
        }
        fill(0, START_YEAR, END_YEAR);
        fill(1, 1, 12);
        fill(3, 0, 23);
        fill(4, 0, 59);
        fill(5, 0, 59);
        select(0, now.get(Calendar.YEAR) - START_YEAR);
        select(1, now.get(Calendar.MONTH));
        fillDays();
        select(2, now.get(Calendar.DAY_OF_MONTH) - 1);
        select(3, now.get(Calendar.HOUR_OF_DAY));
        select(4, now.get(Calendar.MINUTE));
        select(5, now.get(Calendar.SECOND));
        for (int i = 0; i < 2; i++) {
            if (wheels[i] != null) {
                wheels[i].setOnItemSelectedListener(index -> fillDays());
            }
        }
        root = box;
        // The picker is always a Dialog here, while the library by default lays the picker over
        // the activity's decor view and uses a dialog only when asked to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (customListener != null && custom != null) {
            customListener.customLayout(custom);
        }
    }

    private void fill(int field, int from, int to) {
        if (wheels[field] != null) {
            List<String> items = new ArrayList<>();
            for (int v = from; v <= to; v++) {
                items.add((v < 10 ? "0" + v : String.valueOf(v)) + LABELS[field]);
            }
            int keep = wheels[field].getCurrentItem();
            wheels[field].setAdapter(new ArrayWheelAdapter<>(items));
            wheels[field].setCurrentItem(keep);
        }
    }

    private void select(int field, int index) {
        if (wheels[field] != null) {
            wheels[field].setCurrentItem(index);
        }
    }

    // The day wheel has as many days as the chosen month of the chosen year.
    private void fillDays() {
        fill(2, 1, picked().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar picked() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.DAY_OF_MONTH, 1);
        int[] offsets = {START_YEAR, 0, 1, 0, 0, 0};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                int value = wheels[i].getCurrentItem() + offsets[i];
                c.set(FIELDS[i], i == 2 ? Math.min(value, c.getActualMaximum(Calendar.DAY_OF_MONTH)) : value);
            }
        }
        return c;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Reports the date the wheels show to the OnTimeSelectListener. */
    public void returnData() {
        if (listener != null) {
            // The listener gets the picker's root view here, while the library passes the view
            // given to show(View), or null after a plain show().
            listener.onTimeSelect(picked().getTime(), root);
        }
    }
}
