package com.ralbetec.jalnoren.analysis.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread: at once when called there, else posted to it. */
public final class TaskHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskHelper() {
    }

    public static void execute(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
