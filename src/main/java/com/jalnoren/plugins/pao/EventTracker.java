package com.jalnoren.plugins.pao;

import com.jalnoren.plugin.rate.manager.RateDialogManager;

/**
 * The rating prompt as the game's events reach it.
 */
public class EventTracker {
    public static boolean hasOperated() {
        return RateDialogManager.getInstance().hasOperated();
    }

    public static void showRateDialog(String activityName) {
        RateDialogManager.getInstance().showDialog(activityName);
    }
}
