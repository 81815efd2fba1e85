/*
 * Queues Firebase Analytics events onto the shared AnalysisExecutor so the caller does not wait on
 * the logging. Each recording method captures its arguments in a Runnable. When the executor runs
 * it, the Runnable hands the arguments to the matching FirebaseEventHelper method, which drops the
 * event while analytics is not yet initialized.
 */
package com.ralbetec.jalnoren.analysis.firebase;

import android.os.Bundle;

import com.ralbetec.jalnoren.analysis.core.AnalysisExecutor;
import com.ralbetec.jalnoren.analysis.interfaces.FirebaseAnalysisApi;
import com.ralbetec.jalnoren.base.analytics.AnalyticsEvent;
import com.ralbetec.jalnoren.base.analytics.Analytics2;

import java.util.Map;

public class FirebaseAnalysisManager implements FirebaseAnalysisApi {
    /**
     * Package-visible singleton created when the class loads.
     */
    static FirebaseAnalysisManager instance = new FirebaseAnalysisManager();

    public static FirebaseAnalysisManager getInstance() {
        return instance;
    }

    @Override
    public void setKeyValue(String s, String s1) {
        Analytics2.setKeyValue(this, s, s1);
    }

    @Override
    public void recordEvent(AnalyticsEvent event) {

    }

    @Override
    public void recordEventWithBundle(final String eventName, final Bundle params) {
        // The bundle is captured by reference, so changes the caller makes before the task runs
        // reach the logged event; logBundleEvent also rewrites the bundle's string values in
        // place.
        AnalysisExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FirebaseEventHelper.logBundleEvent(eventName, params);
            }
        });
    }

    @Override
    public void recordEvent(final String s) {
        AnalysisExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A single string becomes the event name, with no label entries in the bundle.
                FirebaseEventHelper.logLabelEvent(s);
            }
        });
    }

    @Override
    public void recordEvent(final String s, final String s1) {
        AnalysisExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FirebaseEventHelper.logLabelEvent(s, s1);
            }
        });
    }

    @Override
    public void recordEvent(final String s, final String s1, final String s2) {
        AnalysisExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Three strings give the event name plus entries under label_2 and label_3.
                FirebaseEventHelper.logLabelEvent(s, s1, s2);
            }
        });
    }

    @Override
    public void recordEvent(final String eventName, final Map<String, String> params) {
        AnalysisExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FirebaseEventHelper.logMapEvent(eventName, params);
            }
        });
    }
}
