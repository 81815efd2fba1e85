/*
 * Cleans event names and parameters and sends them to Firebase Analytics through one shared
 * instance. register adds a FirebaseModule under "firebaseAnalysis". initialize must succeed
 * before any log method has an effect, since each one returns quietly while analytics is null. All
 * three log entry points clean names the same way: hyphens become underscores,
 * AnalysisStringUtils.normalize is applied, and a name starting with a digit gets a "g" prefix.
 * They then share logEvent, which sends the event and prints the bundle.
 */
package com.ralbetec.jalnoren.analysis.firebase;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbetec.android.base.ModuleRegisterException;
import com.ralbetec.jalnoren.analysis.utils.AnalysisStringUtils;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.ModuleFacade;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.Map;

public class FirebaseEventHelper {
    public static final String TAG = "FirebaseAnalysis";
    static final FirebaseModule firebaseModule = new FirebaseModule();


    static boolean enabled = BBHelper.isDebugOrForced();
    static FirebaseAnalytics analytics;
    /**
     * Set only after FirebaseAnalytics.getInstance returns without throwing; a failure leaves both
     * this flag and analytics unset.
     */
    static boolean initialized = false;

    public static void register() {
        try {
            ModuleFacade.addModule("firebaseAnalysis", firebaseModule);
        } catch (ModuleRegisterException e) {
            // A registration failure is printed and swallowed, so callers cannot tell whether the
            // module was added.
            e.printStackTrace();
        }
    }

    public static void initialize() {
        try {
            analytics = FirebaseAnalytics.getInstance(BBHelper.getContext());
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void logLabelEvent(String... event) {
        // Events with no arguments, or sent before initialize succeeded, are dropped.
        if (analytics != null && event != null && event.length != 0) {
            for (int i = 0; i < event.length; ++i) {
                // Null and blank entries are left as they are and still go into the bundle;
                // cleaned values overwrite the caller's array.
                if (event[i] != null && !event[i].trim().equals("")) {
                    event[i] = event[i].replaceAll("-", "_");
                    event[i] = AnalysisStringUtils.normalize(event[i]);
                }
            }

            String eventId = event[0];
            // For example, if cleaning yields "3d_view", the event is sent as "g3d_view".
            if (eventId.charAt(0) <= '9' && eventId.charAt(0) >= '0') {
                eventId = "g" + eventId;
            }

            Bundle bundle = new Bundle();
            // label keys are numbered from label_2 for the second argument onwards
            for (int i = 1; i < event.length; ++i) {
                bundle.putString("label_" + (i + 1), event[i]);
            }
            logEvent(eventId, bundle);
        }
    }

    public static void logBundleEvent(String key, Bundle bundle) {
        if (analytics != null && !TextUtils.isEmpty(key)) {
            String eventId = AnalysisStringUtils.normalize(key.replaceAll("-", "_"));
            if (eventId.charAt(0) <= '9' && eventId.charAt(0) >= '0') {
                eventId = "g" + eventId;
            }
            // A null bundle is replaced by an empty one, so the event is still sent, with no
            // parameters.
            if (bundle == null) {
                bundle = new Bundle();
            }
            for (String mapKey : bundle.keySet()) {
                if (TextUtils.isEmpty(mapKey)) {
                    continue;
                }

                Object mapValue = bundle.get(mapKey);
                // Only String values are cleaned; values of other types stay in the bundle
                // unchanged.
                if (!(mapValue instanceof String)) {
                    continue;
                }
                String value = mapValue.toString();
                if (TextUtils.isEmpty(value)) {
                    continue;
                }

                // Overwrites the value under an existing key, rewriting the caller's bundle rather
                // than a copy.
                bundle.putString(mapKey, AnalysisStringUtils.normalize(value.replaceAll("-", "_")));
            }
            logEvent(eventId, bundle);
        }
    }

    public static void logMapEvent(String key, Map<String, String> map) {
        if (analytics != null && !TextUtils.isEmpty(key)) {
            String eventId = AnalysisStringUtils.normalize(key.replaceAll("-", "_"));
            if (eventId.charAt(0) <= '9' && eventId.charAt(0) >= '0') {
                eventId = "g" + eventId;
            }
            // Unlike logBundleEvent, this builds a fresh bundle, so entries with an empty key or
            // value are left out instead of kept.
            Bundle bundle = new Bundle();
            if (map != null && map.size() > 0) {
                for (String mapKey : map.keySet()) {
                    if (TextUtils.isEmpty(mapKey)) {
                        continue;
                    }

                    String mapValue = map.get(mapKey);

                    if (TextUtils.isEmpty(mapValue)) {
                        continue;
                    }

                    bundle.putString(mapKey, AnalysisStringUtils.normalize(mapValue.replaceAll("-", "_")));
                }
            }
            logEvent(eventId, bundle);
        }
    }

    public static boolean isReady() {
        // Both must hold: initialization succeeded and BBHelper reports the cached main-process
        // state as true.
        return initialized && BBHelper.isMainProcessCached();
    }

    public static void setEnabled(boolean enabled) {
        FirebaseEventHelper.enabled = enabled;
    }

    private static void logEvent(String eventId, Bundle bundle) {
        analytics.logEvent(eventId, bundle);
        LogUtil.printBorder().printData(TAG, "sendEvent" + eventId, bundle);
    }

}
