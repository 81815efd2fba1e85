/*
 * Interstitial variant that keeps OwnInterstitialHybridNativeHelper's display and changes only
 * where material comes from, through the factory override.
 */
package com.ralbetec.jalnoren.ad.wemedia.helper.hybrid;

import android.content.Context;

import com.ralbetec.jalnoren.ad.own.helper.OwnNativeHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.OwnInterstitialHybridNativeHelper;
import com.ralbetec.jalnoren.ad.wemedia.helper.WeMediaNativeHelper;

/** 自媒体插屏：与自有的同样展示，素材来自 WeMediaNativeHelper */
public class WeMediaInterstitialHybridNativeHelper extends OwnInterstitialHybridNativeHelper {
    public WeMediaInterstitialHybridNativeHelper(Context context) {
        super(context);
    }

    @Override
    protected OwnNativeHelper createNativeHelper(Context context) {
        return new WeMediaNativeHelper(context);
    }
}
