/*
 * Keeps one process-wide set of package names that the system reports as added while the receiver
 * is registered. init registers the receiver once, restState empties the set, and destroy
 * unregisters the receiver and empties the set as well.
 */
package com.ralbetec.jalnoren.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Watches packages installed while the app runs (e.g. an app a recommendation led to).
 */
public class BBInstallUtil {
    private static final BBInstallUtil INSTANCE = new BBInstallUtil();
    private final Set<String> installed = new CopyOnWriteArraySet<>();
    private BroadcastReceiver receiver;

    public static BBInstallUtil get() {
        return INSTANCE;
    }

    public synchronized void init() {
        // A second init is skipped, and nothing is registered without an application context, so
        // init can be called again once a context is set.
        if (receiver != null || BBHelper.getContext() == null) return;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getData() != null) {
                    // A package: data Uri carries the bare package name as its scheme-specific
                    // part.
                    installed.add(intent.getData().getSchemeSpecificPart());
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        BBHelper.getContext().registerReceiver(receiver, filter);
    }

    public void restState() {
        installed.clear();
    }

    public synchronized void destroy() {
        if (receiver != null) {
            BBHelper.getContext().unregisterReceiver(receiver);
            receiver = null;
        }
        installed.clear();
    }
}
