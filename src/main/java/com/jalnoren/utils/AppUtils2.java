/*
 * Static helpers that read the app-wide context from BBHelper on each call: resource lookups,
 * screen and device classing, main-thread posting through HandlerUtil, and activity starts. Some
 * methods are aliases: runOnMain and runOnUiThread make the same call, and isLowEndPhone and
 * isSlowDevice both return isLowEndDevice. Device classing builds up in layers: isLowMemoryDevice
 * first, then isLowEndDevice adds a processor count.
 */
package com.jalnoren.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.LanguageUtil;

/**
 * App-wide shortcuts: resources, device class, main-thread posting and activity starts.
 */
public class AppUtils2 {
    /**
     * This is 2 × 1024³ = 2,147,483,648 bytes; the long suffix on 2L keeps the product from
     * overflowing int.
     */
    private static final long LOW_MEMORY_BYTES = 2L * 1024 * 1024 * 1024;

    private static Context context() {
        return BBHelper.getContext();
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static Uri getDrawableUri(int resId) {
        return Uri.parse("android.resource://" + context().getPackageName() + "/" + resId);
    }

    public static String getAppVersion() {
        return BBHelper.getVersionName();
    }

    public static String getLanguage() {
        return LanguageUtil.getLanguage();
    }

    public static int toPx(int dp) {
        // Uses the same rounding as AppUtils.dp2px: 16dp at density 1.5 gives 24px.
        return Math.round(dp * context().getResources().getDisplayMetrics().density);
    }

    /**
     * A compact screen: the smaller side is under 360dp.
     */
    public static boolean getIsCompact() {
        return context().getResources().getConfiguration().smallestScreenWidthDp < 360;
    }

    /**
     * A tablet: the smaller side is at least 600dp.
     */
    public static boolean isTb() {
        // Either test is enough. A large or xlarge size bucket counts even under 600dp, and a
        // smallest width of 600dp counts whatever the bucket.
        return (context().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE
                || context().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static double getScreenInch(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Width and height in inches are pixels over the per-axis dpi, and the diagonal follows
        // Pythagoras. For example, 1080/400 = 2.7 and 2340/400 = 5.85 give about 6.44 inches.
        double w = dm.widthPixels / (double) dm.xdpi, h = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(w * w + h * h);
    }

    /**
     * Less than 2 GB of memory, or the system says it is a low-RAM device.
     */
    public static boolean isLowMemoryDevice() {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service, the device is not classed as low-memory.
        if (am == null) return false;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // A totalMem of 0 or less is ignored, which leaves only the system's low-RAM flag to
        // decide. With a valid total, 1.5 GiB counts as low and exactly 2 GiB does not.
        return am.isLowRamDevice() || (info.totalMem > 0 && info.totalMem < LOW_MEMORY_BYTES);
    }

    public static boolean isLowEndDevice() {
        // A device with plenty of memory still counts as low end when the runtime reports fewer
        // than four processors, for example two cores.
        return isLowMemoryDevice() || Runtime.getRuntime().availableProcessors() < 4;
    }

    public static boolean isLowEndPhone() {
        return isLowEndDevice();
    }

    public static boolean isSlowDevice() {
        return isLowEndDevice();
    }

    public static void runOnMain(Runnable runnable) {
        HandlerUtil.runOnUiThread(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        HandlerUtil.runOnUiThread(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HandlerUtil.postTaskDelay(runnable, delayMillis);
    }

    /**
     * Posts to the main thread; an exception in the task is logged instead of crashing.
     */
    public static void postTaskSafely(final Runnable runnable) {
        // Only Exception is caught, so an Error thrown by the task still propagates on the main
        // thread.
        HandlerUtil.post(() -> {
            try {
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static void startActivity(Intent intent) {
        // With a foreground activity, the start goes through it. Otherwise the app context is
        // used, and FLAG_ACTIVITY_NEW_TASK is added to the caller's own intent object.
        Activity top = BBHelper.getCurrentActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            context().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Returns false instead of throwing when the start fails, for example with
     * ActivityNotFoundException when no app handles the intent.
     */
    public static boolean startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
