package com.ralbetec.jalnoren.base.proxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on a shared pool.
 */
public class ThreadManager {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "bb-worker");
        t.setDaemon(true);
        return t;
    });

    public static void run(Runnable runnable) {
        POOL.execute(runnable);
    }
}
