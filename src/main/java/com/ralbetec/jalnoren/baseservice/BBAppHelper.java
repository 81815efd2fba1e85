/*
 * Gives app-wide answers by delegating to App, BBHelper and ApkUtil, and restarts the app through
 * its launch intent. It also keeps one lazily built AppStartInfo that compares this start with the
 * stored history.
 */
package com.ralbetec.jalnoren.baseservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnoren.app.App;
import com.jalnoren.utils.PreferenceUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.ApkUtil;

/**
 * App-wide facts and actions: the main screen, the start history, restarting.
 */
public class BBAppHelper {
    private static AppStartInfo startInfo;

    public static Activity getMainActivity() {
        return App.getConfig().mainActivity;
    }

    /**
     * Starts the launcher screen again in a fresh task, which closes every open screen.
     */
    public static void restartApp(Activity activity) {
        // Without an activity, the app context from BBHelper starts the screen. The NEW_TASK flag
        // added below is what a non-activity context needs to start one.
        Context context = activity != null ? activity : BBHelper.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launcher entry there is no restart and no error.
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance, because building it
     * writes the stored history.
     */
    public static synchronized AppStartInfo getAppStartInfo() {
        if (startInfo == null) {
            startInfo = new AppStartInfo();
        }
        return startInfo;
    }

    public static String getChannel() {
        return App.get().channelId;
    }

    public static int getVersionCode() {
        return BBHelper.getVersionCode();
    }

    public static boolean isInternationalApp() {
        return ApkUtil.isInternationalApp();
    }

    /**
     * This process's start compared with the ones before, read once per process.
     */
    public static class AppStartInfo {
        private final boolean firstInstall;
        private final boolean firstStartCurVersion;
        private final long firstStartTime;

        AppStartInfo() {
            // 0 stands for no stored time. The first process after install records the current
            // time, and later processes read it back.
            long first = PreferenceUtil.getLong("BB_APP_FIRST_START_TIME", 0L);
            firstInstall = first == 0L;
            if (firstInstall) {
                first = System.currentTimeMillis();
                PreferenceUtil.putLong("BB_APP_FIRST_START_TIME", first);
            }
            firstStartTime = first;
            int version = BBHelper.getVersionCode();
            // -1 is the default when nothing is stored. For example, stored 12 and current 13
            // gives true and stores 13; the next process reads 13 and gets false. Because the
            // write happens here, only the first process on a new version reports true.
            firstStartCurVersion = PreferenceUtil.getInt("BB_APP_LAST_VERSION_CODE", -1) != version;
            PreferenceUtil.putInt("BB_APP_LAST_VERSION_CODE", version);
        }

        public boolean isFirstInstall() {
            return firstInstall;
        }

        public boolean isFirstStartCurVersion() {
            return firstStartCurVersion;
        }

        public long getFirstStartTime() {
            return firstStartTime;
        }
    }
}
