/*
 * Declares the rating module: checks whether a rating prompt may show on the welcome page, as a
 * dialog or in window links, ways to show the rating dialog or the in-app review, and sending
 * feedback.
 */
package com.jalnoren.plugins.interfaces;

/**
 * The rating module's API (module BB_BUSINESS_Rate).
 */
public interface RateModule {
    boolean canShowRateInWelcomePage();

    void showRateDialogFromRoute(String activityName, String type, String dialogTips);

    void showRateDialog(String activityName);

    boolean canShowRateDialog();

    boolean canShowRateDialogInWindowLinks();

    void googleRateInApp(String activityName, String elementContentName);

    void postFeedback(String title, String content, String mailCategory);

    boolean showRate(String dialogTitle, String dialogContent, boolean isOpenInWelcome, boolean isOpenInDialog);
}
