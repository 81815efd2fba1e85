/*
 * String constants naming four modules; the private constructor keeps the class from being created
 * outside itself.
 */
package com.jalnoren.base.constants;

/**
 * Names the plug-in modules register under.
 */
public final class ModuleNames {
    public static final String SUBSCRIBE = "Subscribe";
    public static final String GOOGLE_PLAY_PURCHASES = "GooglePlayPurchases";
    public static final String PC_Account = "PcAccount";
    public static final String APP_SETTING = "AppSetting";

    private ModuleNames() {
    }
}
