/*
 * Estimates server time by pinning the first non-zero server timestamp to the elapsed-realtime
 * clock, and compares that estimate with the device clock to detect skew.
 */
package com.ralbetec.jalnoren.base.manager;

import android.os.SystemClock;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

public final class TimeSyncManager {
    static TimeSyncManager INSTANCE = new TimeSyncManager();

    public static TimeSyncManager getInstance() {
        return INSTANCE;
    }

    public boolean isTimeSkewed() {
        return Math.abs(System.currentTimeMillis() - getCurrentTime()) > 30000L;
    }

    final long startElapsedTime = SystemClock.elapsedRealtime();
    final long startWallTime = System.currentTimeMillis();

    long serverTime;
    long localElapsedAtSync;

    /**
     * Only the first non-zero value is kept; later syncs are ignored.
     */
    public void syncServerTime(long serverTime) {
        if (this.serverTime == 0 && serverTime != 0) {
            this.serverTime = serverTime;
            localElapsedAtSync = SystemClock.elapsedRealtime();
            long offset = Math.abs(this.serverTime - startWallTime);
            if (offset >= 30000L) {
                LogUtil.printBorder().error("BBHelper", "时间状态检测","设备时间异常","应用启动时的时间和服务端时间相差：" + offset);
            }
        }
    }

    public void reset() {
    }

    public long getCurrentTime() {
        if (serverTime == 0)
            return System.currentTimeMillis();
        // Server time 1,000,000 recorded at elapsed 5,000 gives 1,003,000 at elapsed 8,000,
        // however the device clock is changed meanwhile.
        return serverTime + SystemClock.elapsedRealtime() - localElapsedAtSync;
    }

    protected void logTimeCheck() {
        long wallNow = System.currentTimeMillis();
        long elapsedNow = SystemClock.elapsedRealtime();

        // Wall-clock advance minus elapsed advance since construction; a gap beyond 1 s means the
        // device clock was changed after start.
        boolean diff = Math.abs(wallNow - startWallTime - elapsedNow + startElapsedTime) > 1000;
        LogUtil.printBorder().error("BBHelper", "时间状态检测","当前时间和服务端时间误差：" + ( System.currentTimeMillis() - getCurrentTime()),(diff ? "启动后用户修改过设备时间！！！" : "启动后设备时间没有被修改过"));
    }
}
