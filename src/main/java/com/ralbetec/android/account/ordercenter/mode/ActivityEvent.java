/*
 * Holds three String constants and a marker annotation with SOURCE retention, which the compiler
 * discards, so it cannot be read at runtime.
 */
package com.ralbetec.android.account.ordercenter.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 活动事件类型
 */
public class ActivityEvent {
    public static final String ACTIVITY_USE = "Activity_Use";
    public static final String JOIN_ACTIVITY = "Join_Activity";
    public static final String HELP_LOW = "Help_Low";

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActivityEventDef {
    }
}
