package com.jalnoren.plugin.rate.manager;

import com.jalnoren.utils.PreferenceUtil;

/**
 * The rating in the welcome page and the window links: from the third start on, under the dialog's
 * own rule.
 */
public class RateWindowManager {
    private static final String KEY_STARTS = "RATE_APP_STARTS";
    private static final RateWindowManager INSTANCE = new RateWindowManager();

    public static RateWindowManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        PreferenceUtil.putInt(KEY_STARTS, PreferenceUtil.getInt(KEY_STARTS, 0) + 1);
    }

    public boolean canShowInWelcomePage() {
        return PreferenceUtil.getInt(KEY_STARTS, 0) >= 3 && RateDialogManager.getInstance().canShowDialog();
    }

    public boolean canShowInWindowLinks() {
        return RateDialogManager.getInstance().canShowDialog();
    }
}
