package com.jalnoren.plugins.pao;

import android.text.TextUtils;

import com.jalnoren.config.ConfigKeys;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;

/**
 * Firebase tracking of protocol calls: the server config (FIREBASE_TRACK) names, per
 * "openProtocol_classify/action", the event to record when that call has been answered.
 */
public class TrackPao {

    public static String getTrackData(String key) {
        return ConfigManager.getInstance().getConfig(ConfigKeys.FIREBASE_TRACK, key, "");
    }

    public static void sendTrackData(String eventId) {
        if (!TextUtils.isEmpty(eventId)) {
            AnalysisManager.recordEvent(eventId);
        }
    }
}
