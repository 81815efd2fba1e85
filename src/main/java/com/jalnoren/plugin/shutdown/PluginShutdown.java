/*
 * Plugs the exit-ad flow into the home page. Each home-page resume loads the shutdown ad when it
 * is not loaded yet, so it can be ready for a later back press. On back press, when
 * ShutdownManager says the exit ad should show, the static isDismiss flag is set false and true is
 * returned instead of the base module's answer.
 */
package com.jalnoren.plugin.shutdown;

import android.app.Activity;
import android.content.Context;

import com.jalnoren.plugin.shutdown.manager.ShutdownManager;
import com.jalnoren.plugins.ad.AdRegistry;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

/**
 * 退屏插件：首页按返回键时，若退屏广告已加载（且用户未付费），先展示退屏广告页。
 */
public class PluginShutdown extends BaseAppModule<PluginShutdown> {
    /** 退屏页不在展示中 */
    public static boolean isDismiss = true;

    public PluginShutdown(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return "Shutdown";
    }

    @Override
    public String desc() {
        return "退屏广告";
    }

    @Override
    protected PluginShutdown getModuleImpl() {
        return this;
    }

    @Override
    public void onHomePageResume(Activity activity) {
        super.onHomePageResume(activity);
        if (!AdRegistry.shutdownAd.isLoaded()) {
            AdRegistry.shutdownAd.load();
        }
    }

    @Override
    public boolean onHomePageBackPressed() {
        if (ShutdownManager.getInstance().shouldShowExitAd()) {
            isDismiss = false;
            return true;
        }
        return super.onHomePageBackPressed();
    }
}
