package com.ralbetec.jalnoren.download.helper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The download queue of one file type: at most maxRunning downloads at once, the rest wait in
 * order.
 */
public class FileTypeHelper {
    private final String type;
    private final int maxRunning;
    private final Set<String> running = new LinkedHashSet<>();
    private final List<String> pending = new ArrayList<>();

    public FileTypeHelper(String type, int maxRunning) {
        this.type = type;
        this.maxRunning = maxRunning;
    }

    public String getType() {
        return type;
    }

    public synchronized boolean isBusy() {
        return running.size() >= maxRunning;
    }

    public synchronized boolean hasPendingInfo() {
        return !pending.isEmpty();
    }

    public synchronized boolean isPending(String key) {
        return pending.contains(key);
    }

    public synchronized void addPending(String key) {
        if (!pending.contains(key)) pending.add(key);
    }

    /**
     * The next waiting key, now counted as running (so the caller's pop loop stops at maxRunning).
     */
    public synchronized String popPendingKey() {
        String key = pending.isEmpty() ? null : pending.remove(0);
        if (key != null) running.add(key);
        return key;
    }

    public synchronized void addRunning(String key) {
        pending.remove(key);
        running.add(key);
    }

    public synchronized void remove(String key) {
        pending.remove(key);
        running.remove(key);
    }

    /**
     * Drops waiting keys the manager no longer waits for (cancelled or removed meanwhile).
     */
    public synchronized void checkDownloadingInfo(List<String> waiting) {
        pending.retainAll(waiting);
    }
}
