/*
 * Names threads with a prefix and a running counter, and marks every thread as a daemon.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultThreadFactory implements ThreadFactory {
    private final String name;
    /**
     * Each factory has its own counter, so its threads are named prefix-1, prefix-2 and so on.
     */
    private final AtomicInteger count = new AtomicInteger();

    public DefaultThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
        // Daemon threads do not keep the JVM alive once only daemon threads remain.
        thread.setDaemon(true);
        return thread;
    }
}
