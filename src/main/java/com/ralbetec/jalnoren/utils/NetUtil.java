/*
 * Answers network questions from the application context's ConnectivityManager; without a context
 * they return false, and getNetString returns "none". Until register has succeeded, isNetActive
 * asks the system on each call. After that, it returns a flag kept current by the default-network
 * callback. isWifi and isUseTraffic inspect the active network's transports, and getNetString
 * combines them into one label.
 */
package com.ralbetec.jalnoren.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Network state of the device.
 */
public class NetUtil {
    /**
     * These flags are written by register and by system callbacks and are read from any thread,
     * hence volatile.
     */
    private static volatile boolean registered;
    private static volatile boolean netActive;

    private static ConnectivityManager manager() {
        Context context = BBHelper.getContext();
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkCapabilities capabilities() {
        ConnectivityManager cm = manager();
        if (cm == null) return null;
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    public static boolean isNetActive() {
        // After registration the cached flag answers without a system call.
        if (registered) return netActive;
        return readNetActive();
    }

    private static boolean readNetActive() {
        ConnectivityManager cm = manager();
        if (cm == null) return false;
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isUseTraffic() {
        NetworkCapabilities caps = capabilities();
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public static boolean isWifi() {
        NetworkCapabilities caps = capabilities();
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static String getNetString() {
        if (!isNetActive()) return "none";
        if (isWifi()) return "wifi";
        // An active network with neither Wi-Fi nor cellular transport, such as Ethernet, reports
        // "other".
        return isUseTraffic() ? "mobile" : "other";
    }

    /**
     * Unix time in seconds (ten digits).
     */
    public static String getTenDigitsTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Caches the network state and keeps it current from the system's callbacks; registers once.
     */
    public static synchronized void register() {
        ConnectivityManager cm = manager();
        if (registered || cm == null) return;
        try {
            // The flag is seeded before the callback is registered, so it is valid before the
            // first callback arrives.
            netActive = readNetActive();
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    netActive = true;
                }

                @Override
                public void onLost(Network network) {
                    netActive = false;
                }
            });
            // Set only after registration succeeded; after an exception, register can be tried
            // again.
            registered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
