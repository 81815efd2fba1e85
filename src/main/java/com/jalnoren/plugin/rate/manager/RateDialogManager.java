/*
 * Decides whether the star rating screen may open, and opens it. canShowDialog recomputes canShow
 * from stored preferences on every call; showDialog then stores the show time, records action 0
 * and starts RateGuideActivity. onFiveStarRating sets the stored flag that blocks all later
 * showings, and the other hooks only log an action code.
 */
package com.jalnoren.plugin.rate.manager;

import com.jalnoren.app.App;
import com.jalnoren.plugin.rate.PluginRate;
import com.jalnoren.plugin.rate.ui.RateGuideActivity;
import com.jalnoren.utils.PreferenceUtil;
import com.ralbetec.jalnoren.utils.NetUtil;

import java.util.concurrent.TimeUnit;

/**
 * When the star rating screen may show: never again once the user gave five stars, not without
 * network, and at most once a day.
 */
public class RateDialogManager {
    private static final String KEY_OPERATED = "RATE_OPERATED";
    private static final String KEY_SHOW_TIME = "RATE_SHOW_TIME";
    private static final RateDialogManager INSTANCE = new RateDialogManager();
    /**
     * Result of the last refreshState; read only through canShowDialog, which refreshes it first.
     */
    private boolean canShow;

    public static RateDialogManager getInstance() {
        return INSTANCE;
    }

    public boolean hasOperated() {
        return PreferenceUtil.getBoolean(KEY_OPERATED, false);
    }

    public boolean canShowDialog() {
        refreshState();
        return canShow;
    }

    public void showDialogFromRoute(String activityName, String type, String tips) {
        PluginRate.showLog("route " + activityName + " type=" + type + " tips=" + tips);
        showDialog(activityName);
    }

    public void showDialog(String activityName) {
        if (!canShowDialog()) {
            PluginRate.showLog("不展示 " + activityName);
            return;
        }
        // The time is stored before the screen starts, so a second call within a day is refused
        // whatever happens on the screen.
        PreferenceUtil.putLong(KEY_SHOW_TIME, System.currentTimeMillis());
        recordAction("0", activityName);
        RateGuideActivity.start(App.getInstance());
    }

    public void onConfigUpdated() {
        recordAction("4", "config_updated");
    }

    public void recordAction(String type, String action) {
        PluginRate.showLog("action " + type + " " + action);
    }

    public void onFiveStarRating() {
        PreferenceUtil.putBoolean(KEY_OPERATED, true);
    }

    public void onReviewFinished() {
        recordAction("2", "review_finished");
    }

    public void refreshState() {
        long last = PreferenceUtil.getLong(KEY_SHOW_TIME, 0);
        // Example: last shown at 10:00 yesterday, a check at 09:59 today fails and one at 10:00
        // passes; the default 0, when nothing was shown yet, passes at once.
        canShow = !hasOperated() && NetUtil.isNetActive()
                && System.currentTimeMillis() - last >= TimeUnit.DAYS.toMillis(1);
    }

    public void onClose() {
        recordAction("3", "close");
    }
}
