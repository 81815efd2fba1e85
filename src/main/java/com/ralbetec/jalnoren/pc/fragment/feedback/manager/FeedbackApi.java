/*
 * Builds the URL for submitting feedback by joining a fixed path onto a base domain that is chosen
 * per build environment.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.manager;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;

public class FeedbackApi {

    /**
     * Built once at class load. Debug and dev share one host, and the pre environment points at
     * staging.
     */
    private static final BBDomain feedbackDomain = new BBDomain.Builder()
                    .setDebugDomain("https://config-dev.example")
                    .setDevDomain("https://config-dev.example")
                    .setPreDomain("https://config-staging.example")
                    .setReleaseDomain("https://config.example")
                    .build();

    public static String getSetFeedbackUrl() {
        return BBNetWorkHelper.concat(feedbackDomain.getUrl(),"/FeedBack/SetFeedBack");
    }
}
