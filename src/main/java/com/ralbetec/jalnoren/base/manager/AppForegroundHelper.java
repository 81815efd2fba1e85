/*
 * Tracks visible activity names by process name in one shared singleton. Callers add and remove
 * names, and the checks look for a non-empty set, either the current process's set or any set.
 */
package com.ralbetec.jalnoren.base.manager;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The visible activities of each process: a process is active while it has one, and the app is
 * in the foreground while any process is active.
 */
public class AppForegroundHelper {
    private static final AppForegroundHelper INSTANCE = new AppForegroundHelper();
    /**
     * Null and empty process names share the "" key; the concurrent collections let the checks
     * read without taking the lock.
     */
    private final Map<String, Set<String>> activities = new ConcurrentHashMap<>();

    public static AppForegroundHelper getInstance() {
        return INSTANCE;
    }

    public static boolean isActiveProcess() {
        Set<String> set = INSTANCE.activities.get(key(BBHelper.getProcessName()));
        return set != null && !set.isEmpty();
    }

    private static String key(String processName) {
        return TextUtils.isEmpty(processName) ? "" : processName;
    }

    /**
     * Synchronized so that two first adds for one process cannot each create a set and have one
     * overwrite the other; a name added twice is stored once, so a single remove clears it.
     */
    public synchronized void addActivity(String processName, String activityName) {
        Set<String> set = activities.get(key(processName));
        if (set == null) {
            set = new CopyOnWriteArraySet<>();
            activities.put(key(processName), set);
        }
        set.add(activityName);
    }

    public void removeActivity(String processName, String activityName) {
        Set<String> set = activities.get(key(processName));
        if (set != null) {
            // Emptied sets stay in the map, and the checks treat an empty set the same as a
            // missing one.
            set.remove(activityName);
        }
    }

    public boolean isAppOnForeground() {
        for (Set<String> set : activities.values()) {
            if (!set.isEmpty()) return true;
        }
        return false;
    }

    public boolean isForeground() {
        return isAppOnForeground();
    }
}
