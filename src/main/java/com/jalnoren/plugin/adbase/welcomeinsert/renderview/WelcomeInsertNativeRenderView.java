/*
 * Renderer for a welcome-insert native ad built on BaseAdRenderView. The constructor passes the
 * possibly null ad to the base class and also stores it. getPageName returns WelcomeInsertAd's
 * tag, and getAdType returns 4, as the feed and splash variants do.
 */
package com.jalnoren.plugin.adbase.welcomeinsert.renderview;

import com.jalnoren.plugin.adbase.base.BaseAdRenderView;
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertAd;
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Describe：开屏插屏广告渲染
 */
public final class WelcomeInsertNativeRenderView extends BaseAdRenderView {

    @Nullable
    private IBaseAd ad;

    public WelcomeInsertNativeRenderView(@Nullable
                                 IBaseAd ad) {
        super(ad);
        this.ad = ad;
    }

    @NotNull
    @Override
    public String getPageName() {
        return WelcomeInsertAd.INSTANCE.getTag();
    }

    @Override
    public int getAdType() {
        return 4;
    }
}
