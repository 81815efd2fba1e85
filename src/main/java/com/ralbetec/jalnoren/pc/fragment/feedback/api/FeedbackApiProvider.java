/*
 * Lazily builds one FeedbackApi from the account network manager and hands that instance to later
 * callers.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.api;

import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;

public class FeedbackApiProvider {

    private static FeedbackApi feedbackApi;

    public static FeedbackApi getFeedbackApi() {

        // The outer check skips the lock once the instance exists; the inner check stops a second
        // thread that waited on the lock from creating another.
        if (feedbackApi == null) {
            synchronized (FeedbackApiProvider.class) {
                if (feedbackApi == null) {
                    feedbackApi = BBNetWorkHelper.getAccountNetWorkManager().create(FeedbackApi.class);
                }
            }
        }

        return feedbackApi;
    }
}
