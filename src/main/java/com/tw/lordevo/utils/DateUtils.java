package com.tw.lordevo.utils;

import com.tw.lordevo.data.TWDataInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Day lists for the delivery / service date pickers.
 */
public class DateUtils {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * The days from tomorrow up to delayDays days from today, grouped by month: one entry per
     * month with "year", "month" (1–12), "start" and "end" (first and last day of the month in the
     * range) and "isCheck" 0. Empty when delayDays is 0 or less.
     */
    public List<TWDataInfo> getDelayDay(int delayDays) {
        List<TWDataInfo> months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        TWDataInfo current = null;
        for (int i = 1; i <= delayDays; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            if (current == null || current.getInt("year") != year || current.getInt("month") != month) {
                current = new TWDataInfo();
                current.put("year", year);
                current.put("month", month);
                current.put("start", day);
                current.put("isCheck", 0);
                months.add(current);
            }
            current.put("end", day);
        }
        return months;
    }

    /**
     * One entry per day start..end of the month: "days" (day of month), "week" (weekday such as
     * "[周一]") and "isCheck" 0. month is 1–12.
     */
    public List<TWDataInfo> getDayOfMonthFormat(int year, int month, int start, int end) {
        List<TWDataInfo> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        for (int day = start; day <= end; day++) {
            calendar.set(year, month - 1, day);
            TWDataInfo info = new TWDataInfo();
            info.put("days", day);
            info.put("week", "[" + WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1] + "]");
            info.put("isCheck", 0);
            days.add(info);
        }
        return days;
    }
}
