package com.ralbetec.android.minors.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs on the main thread, after what is queued there now. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
