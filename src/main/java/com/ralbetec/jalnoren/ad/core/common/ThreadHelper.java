/*
 * Supplies one main-thread handler and one worker HandlerThread, both created lazily and shared by
 * all callers. The post and remove calls ignore null tasks. The worker is rebuilt if its thread
 * has died, so later posts go to a fresh looper.
 */
package com.ralbetec.jalnoren.ad.core.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 广告 SDK 的主线程与工作线程（一个 HandlerThread）。
 */
public class ThreadHelper {
    private static Handler sUiHandler;
    private static Handler sWorkHandler;

    public static synchronized void init() {
        if (sUiHandler == null) {
            sUiHandler = new Handler(Looper.getMainLooper());
        }
        // Rebuilds the worker when it is missing or when its thread is no longer alive, for
        // example after its looper has quit.
        if (sWorkHandler == null || !sWorkHandler.getLooper().getThread().isAlive()) {
            HandlerThread thread = new HandlerThread("JalnorenAd_Work");
            // The thread must be started first: getLooper waits for the looper only on a started
            // thread and returns null otherwise.
            thread.start();
            sWorkHandler = new Handler(thread.getLooper());
        }
    }

    private static Handler ui() {
        if (sUiHandler == null) {
            init();
        }
        return sUiHandler;
    }

    private static Handler work() {
        // Checked without the lock; init repeats the check while synchronized, so racing callers
        // create at most one new thread.
        if (sWorkHandler == null || !sWorkHandler.getLooper().getThread().isAlive()) {
            init();
        }
        return sWorkHandler;
    }

    public static Looper getWorkLooper() {
        return work().getLooper();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postUiThread(Runnable runnable) {
        if (runnable != null) {
            ui().post(runnable);
        }
    }

    public static void postUiThread(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            ui().postDelayed(runnable, delayMillis);
        }
    }

    public static void postAtFrontOfQueueUiThread(Runnable runnable) {
        if (runnable != null) {
            ui().postAtFrontOfQueue(runnable);
        }
    }

    public static void removeUiThread(Runnable runnable) {
        if (runnable != null) {
            // Removes only pending posts of this exact Runnable on the main handler; worker posts
            // are not touched.
            ui().removeCallbacks(runnable);
        }
    }

    public static void postWorkThread(Runnable runnable) {
        if (runnable != null) {
            work().post(runnable);
        }
    }

    public static void postWorkThread(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            work().postDelayed(runnable, delayMillis);
        }
    }
}
