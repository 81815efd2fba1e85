/*
 * Reports whether the platform's context sees a connected active network.
 */
package com.ralbetec.jalnoren.ad.strategy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralbetec.jalnoren.ad.core.BBAdPlatform;

public class NetworkUtils {
    /**
     * Silences deprecation warnings for getActiveNetworkInfo and NetworkInfo.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetActive() {
        Context context = BBAdPlatform.getInstance().getContext();
        // With no platform context yet, the answer is false rather than an exception.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both yield false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
