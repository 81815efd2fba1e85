package com.ralbetec.jalnoren.bbnetwork.manager;

import com.ralbetec.jalnoren.base.manager.TimeSyncManager;

/**
 * The server's clock, as synced from response "ServerTime" headers (the device clock before any
 * sync).
 */
public class TimeManager {

    public static long getServerTime() {
        return TimeSyncManager.getInstance().getCurrentTime();
    }
}
