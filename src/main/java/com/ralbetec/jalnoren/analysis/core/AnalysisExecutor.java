package com.ralbetec.jalnoren.analysis.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The analytics thread: events are handed to the SDKs in order, off the caller's thread.
 */
public class AnalysisExecutor {
    private static final AnalysisExecutor INSTANCE = new AnalysisExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "analysis");
        t.setDaemon(true);
        return t;
    });

    public static AnalysisExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
