package com.ralbetec.jalnoren.wmrecommend.core.impl;

import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRecommendsAppCallback;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources): a click's answer.
 * The SDK puts the click's action here; next runs it once, cancel drops it.
 */
public class RecommendsCallbackImpl implements IRecommendsAppCallback {
    private Runnable action;

    public synchronized void setAction(Runnable action) {
        this.action = action;
    }

    @Override
    public void next() {
        Runnable run;
        synchronized (this) {
            run = action;
            action = null;
        }
        if (run != null) {
            run.run();
        }
    }

    @Override
    public synchronized void cancel() {
        action = null;
    }
}
