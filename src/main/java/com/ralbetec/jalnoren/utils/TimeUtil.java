/*
 * Counts calendar-day differences by truncating both times to local midnight.
 */
package com.ralbetec.jalnoren.utils;

import java.util.Calendar;

public class TimeUtil {

    /**
     * Calendar days from start to end (local time): 23:00 to 01:00 next day is 1.
     */
    public static int daySub(long end, long start) {
        // daySub takes end first, while calculateDifferenceInDays takes start first.
        return (int) calculateDifferenceInDays(start, end);
    }

    public static long calculateDifferenceInDays(long start, long end) {
        // Rounding absorbs daylight-saving days of 23 or 25 hours: 23 h divided by 24 h rounds to
        // 1.
        return Math.round((dayStart(end) - dayStart(start)) / 86400000d);
    }

    private static long dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
