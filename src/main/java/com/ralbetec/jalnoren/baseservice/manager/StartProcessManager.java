/*
 * Runs queued start steps one at a time: next() takes the head of pending, stores its tag in
 * running and calls startProcess. A step that returns false is over, and the loop moves on. A step
 * that returns true holds the queue until markDone gets the same tag. The lock guards pending and
 * running but is released while a step runs.
 */
package com.ralbetec.jalnoren.baseservice.manager;

import android.app.Activity;
import android.os.Bundle;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.template.IStartProcess;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the start steps of the main screen one after another, highest priority first; a step that
 * keeps running holds the next one back until it is marked done.
 */
public class StartProcessManager {
    private static final StartProcessManager INSTANCE = new StartProcessManager();
    private final List<IStartProcess> pending = new ArrayList<>();
    private String running;

    public static StartProcessManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addProcess(IStartProcess process) {
        int i = 0;
        // The loop skips every step of equal or higher priority, so equal priorities keep the
        // order they were added in. With [5, 3], a new 3 goes to index 2 and a new 4 goes to index
        // 1.
        while (i < pending.size() && pending.get(i).getPriority() >= process.getPriority()) {
            i++;
        }
        pending.add(i, process);
    }

    /** Starts the sequence on the main screen. */
    public void start(Activity activity, Bundle bundle) {
        next(activity, bundle);
    }

    public synchronized void markStart(String tag) {
        running = tag;
    }

    public void markDone(String tag, Activity activity, Bundle bundle) {
        synchronized (this) {
            // A null tag, or a tag that is not the running step's, changes nothing, so a repeated
            // markDone cannot start a second step.
            if (tag == null || !tag.equals(running)) {
                return;
            }
            running = null;
        }
        LogUtil.d("StartProcess", "done: " + tag);
        next(activity, bundle);
    }


    private void next(Activity activity, Bundle bundle) {
        while (true) {
            IStartProcess process;
            synchronized (this) {
                if (running != null || pending.isEmpty()) {
                    return;
                }
                process = pending.remove(0);
                // running is set before startProcess, so a start() that comes in during the step
                // returns at once.
                running = process.getTag();
            }
            if (process.startProcess(activity, bundle)) {
                return;
            }
            synchronized (this) {
                running = null;
            }
        }
    }
}
