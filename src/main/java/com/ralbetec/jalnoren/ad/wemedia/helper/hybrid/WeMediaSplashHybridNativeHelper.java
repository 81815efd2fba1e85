/*
 * Splash variant that keeps OwnSplashHybridNativeHelper's display and changes only where material
 * comes from, through the factory override.
 */
package com.ralbetec.jalnoren.ad.wemedia.helper.hybrid;

import android.content.Context;

import com.ralbetec.jalnoren.ad.own.helper.OwnNativeHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.OwnSplashHybridNativeHelper;
import com.ralbetec.jalnoren.ad.wemedia.helper.WeMediaNativeHelper;

/** 自媒体开屏：与自有的同样展示，素材来自 WeMediaNativeHelper */
public class WeMediaSplashHybridNativeHelper extends OwnSplashHybridNativeHelper {
    public WeMediaSplashHybridNativeHelper(Context context) {
        super(context);
    }

    @Override
    protected OwnNativeHelper createNativeHelper(Context context) {
        return new WeMediaNativeHelper(context);
    }
}
