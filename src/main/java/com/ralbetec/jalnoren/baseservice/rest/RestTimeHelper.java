/*
 * Stores the parents' time limits as strings in a private SharedPreferences file named rest_time,
 * through sp(), get and set, and returns a default for any key never written. Separate weekday and
 * weekend limits fall back to the daily limits, and the time_setting flag says which set applies.
 * Writes use apply, so they reach memory at once and disk later.
 */
package com.ralbetec.jalnoren.baseservice.rest;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.Arrays;
import java.util.List;

/**
 * The parents' use/rest time limits and night rest, kept on the device. Times are minutes
 * ("0" = no limit) or "HH:mm".
 */
public class RestTimeHelper {

    /**
     * Arrays.asList returns fixed-size lists, so adding to or removing from them throws.
     */
    public static final List<String> SLEEP_TIME = Arrays.asList(
            "20:00", "20:30", "21:00", "21:30", "22:00", "22:30", "23:00");
    public static final List<String> WEAKUP_TIME = Arrays.asList(
            "06:00", "06:30", "07:00", "07:30", "08:00", "08:30", "09:00");
    /**
     * USETIMES and RESTTIMES hold the same numbers as USETIME and RESTTIME, in the same positions,
     * with a minute unit. The last use choice, "0", stands for no limit.
     */
    public static final String[] USETIMES = {"15分钟", "30分钟", "45分钟", "60分钟", "不限制"};
    public static final String[] USETIME = {"15", "30", "45", "60", "0"};
    public static final String[] RESTTIMES = {"5分钟", "10分钟", "15分钟", "20分钟", "30分钟"};
    public static final String[] RESTTIME = {"5", "10", "15", "20", "30"};

    private static SharedPreferences sp() {
        // If BBHelper.getContext() returns null, this throws NullPointerException, so the context
        // must be set before any call here.
        return BBHelper.getContext().getSharedPreferences("rest_time", Context.MODE_PRIVATE);
    }

    private static String get(String key, String def) {
        return sp().getString(key, def);
    }

    private static void set(String key, String value) {
        // apply updates the in-memory values first, so a get made right after sees the new string
        // even before it is written to disk.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getNightRestSwitch() {
        return sp().getBoolean("night_rest", false);
    }

    public static void setNightRestSwitch(boolean on) {
        sp().edit().putBoolean("night_rest", on).apply();
    }

    public static String getSleepTime() {
        // Each default is one of the listed choices: 21:00 is in SLEEP_TIME, 07:00 in WEAKUP_TIME,
        // 30 in USETIME and 10 in RESTTIME.
        return get("sleep_time", "21:00");
    }

    public static void setSleepTime(String time) {
        set("sleep_time", time);
    }

    public static String getWakeUpTime() {
        return get("wake_up_time", "07:00");
    }

    public static void setWakeUpTime(String time) {
        set("wake_up_time", time);
    }

    public static String getDailyUseTime() {
        return get("daily_use", "30");
    }

    public static void setDailyUseTime(String time) {
        set("daily_use", time);
    }

    public static String getDailyRestTime() {
        return get("daily_rest", "10");
    }

    public static void setDailyRestTime(String time) {
        set("daily_rest", time);
    }

    public static String getWeekdayUseTime() {
        // The daily value is read first as the fallback. With daily_use set to "45" and no
        // weekday_use, this returns "45"; with neither key set, it returns "30".
        return get("weekday_use", getDailyUseTime());
    }

    public static void setWeekdayUseTime(String time) {
        set("weekday_use", time);
    }

    public static String getWeekdayRestTime() {
        return get("weekday_rest", getDailyRestTime());
    }

    public static void setWeekdayRestTime(String time) {
        set("weekday_rest", time);
    }

    public static String getWeekendUseTime() {
        return get("weekend_use", getDailyUseTime());
    }

    public static void setWeekendUseTime(String time) {
        set("weekend_use", time);
    }

    public static String getWeekendRestTime() {
        return get("weekend_rest", getDailyRestTime());
    }

    public static void setWeekendRestTime(String time) {
        set("weekend_rest", time);
    }

    /** True for one daily limit, false for separate weekday and weekend limits. */
    public static boolean isTSDaily() {
        // Any stored value other than "1" means daily; the default "0" does, and so would "2".
        return !"1".equals(get("time_setting", "0"));
    }

    /** "0" daily, "1" weekday/weekend. */
    public static void setTimeSetting(String setting) {
        set("time_setting", setting);
    }
}
