/*
 * Holds a global mutable interstitial flag, which is false until changed at runtime.
 */
package com.ralbetec.jalnoren.ad.core;

public class ExtraConfig {
    public static class Interstitial {
        public static boolean disableInterstitialMargin = false;
    }
}
