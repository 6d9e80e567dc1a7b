package com.tw.lordevo.im.util;

import com.tw.lordevo.anew.utils.MyDateUtils;

import java.util.Calendar;

public class TimeUtil {

    /**
     * Message time "yyyy-MM-dd HH:mm:ss" shown relative to today: "HH:mm" for today, "昨天 HH:mm"
     * for yesterday, "MM-dd HH:mm" earlier this year, else "yyyy-MM-dd HH:mm". Text that does not
     * parse is returned as it is.
     */
    public static String getDate(String date) {
        long time = MyDateUtils.getTimeMillis(null, date);
        if (time == 0) {
            return date;
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return MyDateUtils.getMyFormatTime("yyyy-MM-dd HH:mm", time);
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return MyDateUtils.getMyFormatTime("HH:mm", time);
        } else if (days == 1) {
            return "昨天 " + MyDateUtils.getMyFormatTime("HH:mm", time);
        }
        return MyDateUtils.getMyFormatTime("MM-dd HH:mm", time);
    }
}
