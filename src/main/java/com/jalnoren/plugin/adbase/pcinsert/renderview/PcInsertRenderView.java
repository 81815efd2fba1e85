/*
 * Renders the parent-center insert ad on the BaseRenderAd base with type id 16, taking its page
 * name from the PcInsertAd singleton's tag so both report under one tag. It overrides none of the
 * close or activity hooks.
 */
package com.jalnoren.plugin.adbase.pcinsert.renderview;

import com.jalnoren.plugin.adbase.base.BaseRenderAd;
import com.jalnoren.plugin.adbase.pcinsert.PcInsertAd;
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 家长中心广告 渲染视图
 */
public final class PcInsertRenderView extends BaseRenderAd {
    @Nullable
    private IBaseAd ad;

    public PcInsertRenderView(@Nullable IBaseAd iBaseAd) {
        super(iBaseAd);
        this.ad = iBaseAd;
    }

    @Override
    public int getTypeId() {
        return 16;
    }

    @Override
    @NotNull
    public String getPageName() {
        return PcInsertAd.instance.getTag();
    }
}
