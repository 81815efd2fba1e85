/*
 * A single shared instance holds a map of app facts that sync fills from App and its AppInfo.
 * getAppInfo runs sync on first use and hands out a copy; both hold the instance lock, so a read
 * never sees a half-done sync.
 */
package com.jalnoren.managers;

import android.util.Log;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.base.AppInfo;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's data that the game asks for (getPreRequestData): refreshed by sync after the SDK stage.
 */
public class AppDataManager {
    private static final AppDataManager INSTANCE = new AppDataManager();
    /**
     * LinkedHashMap keeps the keys in the order sync puts them, and the copies keep that order
     * too.
     */
    private final Map<String, Object> appInfo = new LinkedHashMap<>();

    public static AppDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void sync() {
        App app = App.getInstance();
        AppInfo info = App.getAppInfo();
        appInfo.put("appId", info.getAppId());
        appInfo.put("packageName", app.packName);
        appInfo.put("channel", app.channelId);
        appInfo.put("versionName", info.getVersionName());
        appInfo.put("versionCode", info.getVersionCode());
        appInfo.put("language", Locale.getDefault().toLanguageTag());
        appInfo.put("isPortrait", app.isPortrait);
    }

    public synchronized Map<String, Object> getAppInfo() {
        if (appInfo.isEmpty()) {
            sync();
        }
        // A fresh copy each call, so callers can change theirs without touching the shared map or
        // each other's.
        return new LinkedHashMap<>(appInfo);
    }

    public void logError(String message) {
        Log.e("AppDataManager", message);
    }
}
