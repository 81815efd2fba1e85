package com.ralbetec.jalnoren.base.template;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs posted tasks in order on one background thread, started on first use and named by the
 * subclass.
 */
public abstract class HandlerThreadManager {
    private Handler handler;

    protected abstract String getThreadTag();

    public synchronized void post(Runnable runnable) {
        if (handler == null) {
            HandlerThread thread = new HandlerThread(getThreadTag());
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        handler.post(runnable);
    }
}
