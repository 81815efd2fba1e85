/*
 * Adds up the time between startTime and stopTime using elapsedRealtime, which keeps counting
 * through deep sleep.
 */
package com.ralbetec.jalnoren.baseservice.plugins.helper;

import android.os.SystemClock;

/**
 * 业务使用时长：页面在前台时计时，累计到 totalTime。
 */
public class BizTimer {
    private static final BizTimer INSTANCE = new BizTimer();
    private long startAt;
    private long totalTime;

    public static BizTimer getInstance() {
        return INSTANCE;
    }

    public synchronized void startTime() {
        // startAt of 0 means stopped. A repeated startTime keeps the first start, and a repeated
        // stopTime adds nothing.
        if (startAt == 0) {
            startAt = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void stopTime() {
        if (startAt != 0) {
            totalTime += SystemClock.elapsedRealtime() - startAt;
            startAt = 0;
        }
    }
}
