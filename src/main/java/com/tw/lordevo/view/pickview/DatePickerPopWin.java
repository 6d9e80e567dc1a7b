/*
 * Full-screen popup for picking a date on three LoopView wheels: year, month and day. The Builder
 * supplies the year range (by default the ten years before the current year through the current
 * year), the initial date (by default today) and the listener. The wheels and the confirm step
 * share the zero-based positions yearPos, monthPos and dayPos. A scroll updates its position and
 * rebuilds the dependent wheels, clamping the other positions to the new lengths. Confirm converts
 * the positions into year, month, day and a yyyy-MM-dd string for the listener, then slides the
 * panel out and dismisses it.
 */
package com.tw.lordevo.view.pickview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tw.lordevo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择器
 */

public class DatePickerPopWin extends PopupWindow implements View.OnClickListener {


    private final int minYear;
    private final int maxYear;
    /**
     * Evaluated once when the class loads; if the current year is Y, the default range is Y-10
     * through Y, eleven entries.
     */
    private static final int DEFAULT_MIN_YEAR = Calendar.getInstance().get(Calendar.YEAR) - 10;

    private final Context mContext;
    private final OnDatePickedListener mListener;

    public View pickerContainerV;
    public View contentView;

    public TextView cancelBtn, confirmBtn;
    public LoopView dayLoopView, monthLoopView, yearLoopView;

    /**
     * Zero-based indexes into the wheel lists. The selected year is minYear + yearPos, the month
     * is monthPos + 1 and the day is dayPos + 1.
     */
    private int yearPos = 0;
    private int monthPos = 0;
    private int dayPos = 0;

    List<String> yearList = new ArrayList<>();
    List<String> monthList = new ArrayList<>();
    List<String> dayList = new ArrayList<>();

    /**
     * 设置面板参数
     *
     * @param builder 相关参数配置
     */
    public DatePickerPopWin(Builder builder) {
        this.minYear = builder.minYear;
        this.maxYear = builder.maxYear;
        this.mContext = builder.context;
        this.mListener = builder.listener;
        // Must run before initView, because the wheels take their starting positions from these
        // fields.
        setSelectedDate(builder.dateChose);
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_service_buy_date_pick, null);

        cancelBtn = contentView.findViewById(R.id.tv_cancel);
        confirmBtn = contentView.findViewById(R.id.tv_verify);
        yearLoopView = contentView.findViewById(R.id.picker_year);
        monthLoopView = contentView.findViewById(R.id.picker_month);
        dayLoopView = contentView.findViewById(R.id.picker_day);
        pickerContainerV = contentView.findViewById(R.id.container_picker);

        // The day count depends on both year and month, so changing either one rebuilds the day
        // wheel; monthPos and dayPos are kept within the new counts.
        yearLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                yearPos = item;
                initMonthPickerView();
                initDayPickerView();
            }
        });

        monthLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                monthPos = item;
                initDayPickerView();
            }
        });

        dayLoopView.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                dayPos = item;
            }
        });
        // Builds the year wheel, which also builds the month wheel, before the day wheel; the day
        // count needs both yearPos and monthPos to be final.
        initPickerViews();
        initDayPickerView();

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        // Clicks on the backdrop reach onClick, which acts only on the two button ids.
        contentView.setOnClickListener(this);

        setContentView(contentView);
    }


    private void initPickerViews() {
        // The range is inclusive, so minYear equal to maxYear gives a single entry.
        int yearCount = (maxYear - minYear) + 1;
        for (int i = 0; i < yearCount; i++) {
            yearList.add(format2LenStr(minYear + i) + "年");
        }

        yearLoopView.setDataList(yearList);
        yearLoopView.setInitPosition(yearPos);

        initMonthPickerView();
    }

    private void initMonthPickerView() {
        Calendar calendar = Calendar.getInstance();
        // Only the current year ends at the current month.
        int monthCount = minYear + yearPos == calendar.get(Calendar.YEAR) ? calendar.get(Calendar.MONTH) + 1 : 12;
        monthList = new ArrayList<>();
        for (int i = 0; i < monthCount; i++) {
            monthList.add(format2LenStr(i + 1) + "月");
        }

        // Example: a monthPos of 10 clamps to 4 when switching into a year with five months.
        if (monthPos >= monthCount) {
            monthPos = monthCount - 1;
        }
        monthLoopView.setDataList(monthList);
        monthLoopView.setInitPosition(monthPos);
    }

    private void initDayPickerView() {
        int dayCount = 0;
        Calendar calendar = Calendar.getInstance();
        dayList = new ArrayList<>();
        // The day is reset to 1 before the month is set. Otherwise a current day of 31 with
        // February selected would roll over into March, and March's length would be used.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, minYear + yearPos);
        calendar.set(Calendar.MONTH, monthPos);
        dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayCount; i++) {
            dayList.add(format2LenStr(i + 1) + "日");
        }

        // Example: a dayPos of 30 (the 31st) clamps to 29 on moving to a 30-day month.
        if (dayPos >= dayCount) {
            dayPos = dayCount - 1;
        }
        dayLoopView.setDataList(dayList);
        dayLoopView.setInitPosition(dayPos);
    }

    /**
     * 设置选中的日期
     *
     * @param dateStr 时间字符串，yyyy-MM-dd格式
     */
    public void setSelectedDate(String dateStr) {

        // An empty or unparseable string leaves the positions unchanged: 0, 0, 0 on first use,
        // meaning the first year, January and the first day. Called after construction, it changes
        // the values read on confirm but does not move the wheels.
        if (!TextUtils.isEmpty(dateStr)) {
            long date = getLongFromyyyyMMdd(dateStr);

            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            if (date != -1) {
                calendar.setTimeInMillis(date);

                // Example: a date in year minYear + 4, third month, seventh day gives yearPos 4,
                // monthPos 2 and dayPos 6.
                yearPos = calendar.get(Calendar.YEAR) - minYear;
                monthPos = calendar.get(Calendar.MONTH);
                dayPos = calendar.get(Calendar.DAY_OF_MONTH) - 1;
            }
        }
    }

    public void showPopWin(Activity activity) {
        // A null activity shows nothing.
        if (null != activity) {
            this.setOutsideTouchable(false);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

            // Slides the picker container up from one own-height below its place to its final
            // position over 400 ms.
            TranslateAnimation trans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            pickerContainerV.startAnimation(trans);
        }
    }

    /**
     * Slides the container down by its own height; dismiss() runs only when the animation ends, so
     * the popup stays attached for those 400 ms.
     */
    public void dismissPopWin() {
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        pickerContainerV.startAnimation(trans);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismissPopWin();
        } else if (id == R.id.tv_verify) {
            if (mListener != null) {
                // Example: monthPos 2 and dayPos 6 give month 3 and day 7, and the string ends in
                // -03-07. With no listener, confirm only dismisses.
                int year = minYear + yearPos;
                int month = monthPos + 1;
                int day = dayPos + 1;

                StringBuffer sb = new StringBuffer();
                sb.append(year).append("-").
                        append(format2LenStr(month)).append("-").
                        append(format2LenStr(day));
                mListener.onDatePickCompleted(year, month, day, sb.toString());
            }
            dismissPopWin();
        }
    }

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    /**
     * 将字符串转为时间戳，解析失败返回 -1
     */
    public static long getLongFromyyyyMMdd(String user_time) {
        // A parse failure is logged and mapped to -1. SimpleDateFormat is lenient by default, so
        // an out-of-range month such as 13 rolls into the next year instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date d = null;
        try {
            d = sdf.parse(user_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d != null) {
            return d.getTime();
        } else {
            return -1;
        }

    }

    public static String getStrDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return formatter.format(new Date());
    }

    /**
     * Pads single digits for the wheel labels and the result string: 7 gives "07", 12 stays "12".
     */
    public static String format2LenStr(int num) {
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    /**
     * sp 转 px
     */
    public static int spToPx(Context context, int spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values: 14 sp at a
        // scale of 2.625 gives 36.75 + 0.5, truncated to 37.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static class Builder {

        private int minYear; // min year in loop
        private int maxYear; // max year in loop

        private String dateChose; //date be selected

        private final Context context;
        private final OnDatePickedListener listener;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;

            minYear = DEFAULT_MIN_YEAR;
            // The default maxYear is read when the builder is created; together with
            // DEFAULT_MIN_YEAR this gives an eleven-year default range.
            maxYear = Calendar.getInstance().get(Calendar.YEAR);
            dateChose = getStrDate();
        }

        public Builder minYear(int val) {
            minYear = val;
            return this;
        }

        public Builder maxYear(int val) {
            maxYear = val;
            return this;
        }

        public Builder dateChose(String val) {
            dateChose = val;
            return this;
        }

        public DatePickerPopWin build() {
            // Equal bounds are allowed and give a single year; only an inverted range is rejected.
            if (minYear > maxYear) {
                throw new IllegalArgumentException();
            }
            return new DatePickerPopWin(this);
        }
    }
}
