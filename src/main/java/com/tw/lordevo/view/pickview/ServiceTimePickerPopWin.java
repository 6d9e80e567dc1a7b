/*
 * Shows a full-screen popup with two scrolling wheels and reports the chosen pair to a listener.
 * The first wheel lists days supplied as WishBookDate items, and the second lists time strings. A
 * Builder collects the context, listener and both lists. The constructor inflates the layout,
 * fills the wheels and records each wheel's scroll position in dayChose and timeChose. showPopWin
 * slides the wheel container up. Confirm reads both indexes back into the lists and calls the
 * listener; confirm and cancel both run dismissPopWin, which slides the container down and only
 * then dismisses the window.
 */
package com.tw.lordevo.view.pickview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tw.lordevo.R;
import com.tw.lordevo.module.service.type.model.WishBookDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ServiceTimePickerPopWin extends PopupWindow implements View.OnClickListener {

    private final Builder builder;
    private final List<WishBookDate> dayList;
    private final List<String> timeList;
    /**
     * Only the wheel listeners update these indexes. Both start at 0, so confirming without
     * scrolling returns the first day and first time, which needs both lists to be non-empty.
     */
    private int dayChose = 0;
    private int timeChose = 0;

    public interface OnDatePickedListener {
        void onTimePickCompleted(String date, String dateDesc, String time);
    }

    private final Context mContext;
    public View contentView;//整个popwin布局
    public TextView cancelBtn;//取消按钮
    public TextView confirmBtn;//确定按钮
    public LoopView dayLoopView;//日期选择轮
    public LoopView timeLoopView;
    private final OnDatePickedListener mListener;
    public View pickerContainerV;//滚轮布局


    public ServiceTimePickerPopWin(Builder builder) {
        mContext = builder.context;
        mListener = builder.listener;
        this.builder = builder;
        // The builder's list instances are kept as they are, not copied, and initDayPickerView
        // iterates dayList right away.
        this.dayList = builder.dayList;
        this.timeList = builder.timeList;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_service_time_picker, null);
        cancelBtn = contentView.findViewById(R.id.tv_cancel);
        confirmBtn = contentView.findViewById(R.id.tv_verify);

        dayLoopView = contentView.findViewById(R.id.picker_day);
        timeLoopView = contentView.findViewById(R.id.picker_time);
        pickerContainerV = contentView.findViewById(R.id.container_picker);

        dayLoopView.setLoopListener(item -> dayChose = item);
        timeLoopView.setLoopListener(item -> timeChose = item);

        initDayPickerView();

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        // Taps on the background also reach onClick, but that id matches neither button, so the
        // popup stays open.
        contentView.setOnClickListener(this);
        this.setContentView(contentView);
    }



    private void initDayPickerView() {

        List<String> listDay = new ArrayList<>();
        // Only the display text goes into the wheel, and confirm reads the formatted text from
        // dayList at the same index, so listDay and dayList stay aligned entry for entry.
        for (WishBookDate date : dayList) {
            listDay.add(date.getUiText());
        }

        dayLoopView.setDataList(listDay);
        dayLoopView.setInitPosition(dayChose);

        timeLoopView.setDataList(timeList);
        timeLoopView.setInitPosition(timeChose);

    }

    /**
     * 显示popupWindow
     */
    public void showPopWin(Activity activity) {
        if (null != activity) {

            // With the MATCH_PARENT size this covers the whole activity window, so the two buttons
            // are the only way to close it.
            this.setOutsideTouchable(false);

            //设置SelectPicPopupWindow弹出窗体的宽
            this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            //设置SelectPicPopupWindow弹出窗体的高
            this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);

            this.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

            // Starts the container one of its own heights below its place and moves it to its
            // resting position over 400 ms, so it rises from the bottom edge.
            TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0);
            ta.setDuration(400);

            ta.setInterpolator(new AccelerateDecelerateInterpolator());

            pickerContainerV.startAnimation(ta);
        }
    }

    //关闭popWin
    public void dismissPopWin() {
        // Reverses the opening slide, from 0 to one own height down. dismiss() waits for
        // onAnimationEnd so the window stays until the slide finishes.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
        ta.setDuration(400);
        ta.setInterpolator(new AccelerateInterpolator());
        ta.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                dismiss();
            }
        });
        pickerContainerV.startAnimation(ta);
    }

    /**
     * Parses text in the default time zone and returns the milliseconds of that day's midnight.
     * Text that fails to parse, such as "abc", prints the exception and returns -1.
     */
    public static long getLongFromyyyyMMdd(String txt) {
        long millis = -1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Date date = null;
        try {
            date = sdf.parse(txt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            millis = date.getTime();
        }
        return millis;
    }

    private void initPickerViews() {
    }

    public static String getStrDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * Values below 10 get a leading zero: 7 gives "07", 12 gives "12".
     */
    public static String format2LenStr(int num) {
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 14 sp at
     * scaledDensity 2.75 is 38.5, plus 0.5 gives 39.0, so the result is 39 px.
     */
    public static int spToPx(Context context, int sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public void setSelectedDate(String dateTime) {
    }

    /**
     * @describe 使用Builder创建ServiceTimePickerPopWin
     */
    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        protected List<WishBookDate> dayList;
        protected List<String> timeList;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder dayChoose(List<WishBookDate> dayList) {
            this.dayList = dayList;
            return this;
        }

        public Builder timeChoose(List<String> timeList) {
            this.timeList = timeList;
            return this;
        }

        /**
         * The window is built immediately, so dayChoose and timeChoose must come first. The
         * listener may be null, in which case confirm only dismisses.
         */
        public ServiceTimePickerPopWin build() {
            return new ServiceTimePickerPopWin(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismissPopWin();
        } else if (id == R.id.tv_verify) {
            if (null != mListener) {
                // Passes the chosen day's formatted text, its display text and the chosen time
                // string.
                mListener.onTimePickCompleted(dayList.get(dayChose).getFormatText(),dayList.get(dayChose).getUiText(),timeList.get(timeChose));
            }
            dismissPopWin();
        }
    }

}
