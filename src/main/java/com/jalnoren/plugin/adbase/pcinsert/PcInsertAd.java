/*
 * Controls the parent-center insert ad through one eagerly created instance whose provider is a
 * ParentCenterInsertAd. setAdListener does its work through the provider's loadAd, passing the
 * listener along. showIn later places the ad into a container.
 */
package com.jalnoren.plugin.adbase.pcinsert;

import android.view.ViewGroup;

import com.jalnoren.plugin.adbase.base.AdController;
import com.ralbetec.jalnoren.ad.strategy.api.BNative;
import com.ralbetec.jalnoren.baseservice.plugins.ad.AdActionListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 家长中心广告
 */
public final class PcInsertAd extends AdController<BNative, ParentCenterInsertAd> {
    @NotNull
    public static final PcInsertAd instance;

    static {
        instance = new PcInsertAd();
    }

    private PcInsertAd() {
        super(new ParentCenterInsertAd());
    }

    @Override
    @NotNull
    public String getTag() {
        return "PcInsert";
    }

    public final void setAdListener(@Nullable AdActionListener adActionListener) {
        getProvider().loadAd(adActionListener);
    }

    public final void showIn(@Nullable ViewGroup viewGroup) {
        // Showing is skipped unless the ad counts as loaded (checked with false) and pre-show is
        // allowed.
        if (!isLoaded(false) || !isPreShowAllowed()) {
            return;
        }
        getProvider().showInto(viewGroup);
    }

}
