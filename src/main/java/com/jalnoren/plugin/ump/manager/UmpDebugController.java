/*
 * Runs debug actions on the device's UMP consent state through one shared instance. resetDebug
 * clears the stored consent information. refreshConsentStatus requests a consent-info update for
 * the current activity, logging the privacy-options requirement status on success or the error
 * message on failure.
 */
package com.jalnoren.plugin.ump.manager;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.jalnoren.app.App;

/**
 * UMP 调试操作：清除本机的同意状态，或重新向 UMP 请求同意状态。
 */
public class UmpDebugController {
    private static final UmpDebugController INSTANCE = new UmpDebugController();

    public static UmpDebugController getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on each call, with App.get() as the context.
     */
    private ConsentInformation consentInformation() {
        return UserMessagingPlatform.getConsentInformation(App.get());
    }

    public void resetDebug() {
        consentInformation().reset();
    }

    public void refreshConsentStatus() {
        Activity activity = App.get().getCurrentActivity();
        // The update request needs an activity, so without one nothing is requested and only a log
        // line is written.
        if (activity == null) {
            UmpDebugManager.log("refreshConsentStatus: no activity");
            return;
        }
        ConsentInformation info = consentInformation();
        info.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UmpDebugManager.log("refreshConsentStatus: " + info.getPrivacyOptionsRequirementStatus()),
                error -> UmpDebugManager.log("refreshConsentStatus fail: " + error.getMessage()));
    }
}
