/*
 * Video-patch variant that keeps OwnVideoPatchHybridNativeHelper's display and changes only where
 * material comes from, through the factory override.
 */
package com.ralbetec.jalnoren.ad.wemedia.helper.hybrid;

import android.content.Context;

import com.ralbetec.jalnoren.ad.own.helper.OwnNativeHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.OwnVideoPatchHybridNativeHelper;
import com.ralbetec.jalnoren.ad.wemedia.helper.WeMediaNativeHelper;

/** 自媒体视频贴片：与自有的同样展示，素材来自 WeMediaNativeHelper */
public class WeMediaVideoPatchHybridNativeHelper extends OwnVideoPatchHybridNativeHelper {
    public WeMediaVideoPatchHybridNativeHelper(Context context) {
        super(context);
    }

    @Override
    protected OwnNativeHelper createNativeHelper(Context context) {
        return new WeMediaNativeHelper(context);
    }
}
