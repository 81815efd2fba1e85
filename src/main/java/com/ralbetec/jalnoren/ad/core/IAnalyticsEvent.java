/*
 * Declares analytics callbacks that an implementation must supply in full, since none has a
 * default. Most take the ad param and the ad unit, and fill and fail also carry the elapsed time,
 * while a few take only the param or a string key.
 */
package com.ralbetec.jalnoren.ad.core;

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

public interface IAnalyticsEvent {
    void load(AdParam.Base adParam, AdPlacement.AdUnit adUnit);

    void fill(AdParam.Base adParam, AdPlacement.AdUnit adUnit, long consumeTimes);

    void fail(AdParam.Base adParam, AdPlacement.AdUnit adUnit, int failType, String failMsg, long consumeTimes);

    void show(AdParam.Base adParam, AdPlacement.AdUnit adUnit);

    void click(AdParam.Base adParam, AdPlacement.AdUnit adUnit);

    void clickDuplicateRemove(AdParam.Base adParam, AdPlacement.AdUnit adUnit);

    void renderFail(AdParam.Base adParam, AdPlacement.AdUnit adUnit, int failType, String failMsg);

    void requestShow(AdParam.Base adParam, AdPlacement.AdUnit adUnit);

    void splashSkip(AdParam.Base adParam, AdPlacement.AdUnit adUnit);

    void interstitialClose(AdParam.Base adParam);

    void rewordVideoComplete(AdParam.Base adParam);

    void waterFallRequest(String key);

    String convertIdToString(String tag);
}
