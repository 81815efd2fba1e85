/*
 * Implements the analytics event interface with methods that do nothing, for use wherever an
 * IAnalyticsEvent is required but no tracking should happen. Each callback for load, fill,
 * failure, show, click, skip, close and completion ignores its arguments.
 */
package com.ralbetec.jalnoren.ad.strategy.event;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAnalyticsEvent;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

/**
 * <p>空实现的埋点类。
 */
public class EmptyAnalyticsEvent implements IAnalyticsEvent {
    @Override
    public void load(AdParam.Base adParam, AdPlacement.AdUnit adUnit) {

    }

    @Override
    public void fill(AdParam.Base adParam, AdPlacement.AdUnit adUnit, long consumeTimes) {

    }

    @Override
    public void fail(AdParam.Base adParam, AdPlacement.AdUnit adUnit, int failType, String failMsg,
                     long consumeTimes) {

    }

    @Override
    public void show(AdParam.Base adParam, AdPlacement.AdUnit adUnit) {

    }

    @Override
    public void click(AdParam.Base adParam, AdPlacement.AdUnit adUnit) {

    }

    @Override
    public void clickDuplicateRemove(AdParam.Base adParam, AdPlacement.AdUnit adUnit) {

    }

    @Override
    public void renderFail(AdParam.Base adParam, AdPlacement.AdUnit adUnit, int failType, String failMsg) {

    }

    @Override
    public void requestShow(AdParam.Base adParam, AdPlacement.AdUnit adUnit) {

    }

    @Override
    public void splashSkip(AdParam.Base adParam, AdPlacement.AdUnit adUnit) {

    }

    @Override
    public void interstitialClose(AdParam.Base adParam) {

    }

    @Override
    public void rewordVideoComplete(AdParam.Base adParam) {

    }


    @Override
    public void waterFallRequest(String key) {

    }

    /**
     * Returns null for every tag, so callers that convert ids through this implementation must
     * handle a null result.
     */
    @Override
    public String convertIdToString(String tag) {
        return null;
    }
}
