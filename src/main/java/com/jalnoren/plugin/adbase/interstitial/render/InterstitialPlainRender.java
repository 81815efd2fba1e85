/*
 * Renders a plain interstitial ad on the BaseRenderAd base and behaves like the close-icon variant
 * without the icon. It reports type id 21, takes its page name from the interstitial manager's
 * tag, sets the closed flag in closeAd, and in closeWithActivity clears that flag and finishes the
 * activity when pre-show is allowed.
 */
package com.jalnoren.plugin.adbase.interstitial.render;

import android.app.Activity;

import com.jalnoren.plugin.adbase.base.BaseRenderAd;
import com.jalnoren.plugin.adbase.interstitial.InterstitialManager;
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 插屏广告资源渲染
 */
public final class InterstitialPlainRender extends BaseRenderAd {

    @Nullable
    private IBaseAd ad;

    public InterstitialPlainRender(@Nullable IBaseAd iBaseAd) {
        super(iBaseAd);
        this.ad = iBaseAd;
    }

    @Override
    public int getTypeId() {
        return 21;
    }

    @Override
    public void closeAd() {
        setClosed(true);
    }


    @Override
    public void onActivityCreated(@Nullable Activity activity) {
    }

    @Override
    public void closeWithActivity(@Nullable Activity activity) {
        // A null activity still has the closed flag cleared; only the finish call is skipped.
        if (isPreShowAllowed()) {
            setClosed(false);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @NotNull
    @Override
    public String getPageName() {
        return InterstitialManager.INSTANCE.getTag();
    }
}
