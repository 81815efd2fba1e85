package com.jalnoren.bean;

/** The app's common switches; each keeps its default until a config sets it. */
public class CommonConfig {
    private static final CommonConfig INSTANCE = new CommonConfig();

    public boolean interstitialEnableLoadingEnd;
    public int interstitialLoadingDisplayDays;
    public boolean disable_ad_thread_handler;
    public boolean wallViewHideSvga;

    public static CommonConfig get() {
        return INSTANCE;
    }
}
