package com.ralbetec.jalnoren.wmrecommend.base;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, the maker's ad SDK, not in the sources):
 * the SDK's own log switch; off.
 */
public final class WMRBaseConfig {
    public static boolean isShowLog() {
        return false;
    }
}
