package com.ralbetec.jalnoren.ds.base;

import com.ralbetec.jalnoren.ds.base.ad.AdGroup;

/**
 * Entry for modules that add ad groups to the debug system's ad page.
 */
public class DebugSystemManager {
    private static final DebugSystemManager INSTANCE = new DebugSystemManager();

    public static DebugSystemManager getInstance() {
        return INSTANCE;
    }

    public void addAdWidget(AdGroup group) {
        DebugSystem.getInstance().addAdGroup(group);
    }
}
