/*
 * Wraps SharjahAnalysisManager's recorder in a proxy that queues each EventRecorder call onto
 * AnalysisExecutor and returns null at once, so callers do not wait on recording. The target is
 * fetched again inside each task, while Object methods run directly on the caller's thread.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.jalnoren.analysis.core.AnalysisExecutor;
import com.ralbetec.jalnoren.base.interfaces.EventRecorder;

import java.lang.reflect.Proxy;

/**
 * The Sharjah analytics, called on the analytics thread.
 */
public class SharjahAsyncAnalysisManager {
    private static final EventRecorder INSTANCE = (EventRecorder) Proxy.newProxyInstance(
            EventRecorder.class.getClassLoader(), new Class[]{EventRecorder.class}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) return method.invoke(SharjahAnalysisManager.getInstance(), args);
                AnalysisExecutor.getInstance().execute(() -> {
                    try {
                        method.invoke(SharjahAnalysisManager.getInstance(), args);
                    } catch (Exception e) {
                        // A failing call is printed and dropped here; the caller has already
                        // returned and never sees it.
                        e.printStackTrace();
                    }
                });
                return null;
            });

    public static EventRecorder getInstance() {
        return INSTANCE;
    }
}
