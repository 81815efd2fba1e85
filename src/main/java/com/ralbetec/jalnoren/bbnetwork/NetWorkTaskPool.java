/*
 * Process-wide registry of named INetwork tasks kept in a ConcurrentHashMap, so puts and gets may
 * come from several threads; putting an existing name replaces its task.
 */
package com.ralbetec.jalnoren.bbnetwork;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The network tasks by name.
 */
public class NetWorkTaskPool {
    private static final NetWorkTaskPool INSTANCE = new NetWorkTaskPool();
    private final Map<String, INetwork> tasks = new ConcurrentHashMap<>();

    public static NetWorkTaskPool getInstance() {
        return INSTANCE;
    }

    public INetwork getTask(String name) {
        return tasks.get(name);
    }

    public void putTask(String name, INetwork network) {
        tasks.put(name, network);
    }

    /**
     * Returns the live map, not a copy, so changes made through it alter the pool.
     */
    public Map<String, INetwork> getTasks() {
        return tasks;
    }
}
