/*
 * Video-patch format: isFullScreen is false, so show renders straight into the container it is
 * given, with no overlay, skip view or countdown.
 */
package com.ralbetec.jalnoren.ad.own.helper.hybrid;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;

/** 自有视频贴片：放进应用给的容器 */
public class OwnVideoPatchHybridNativeHelper extends OwnHybridNativeHelper<AdParam.VideoPatch, IAdListener.VideoPatchListener> {
    public OwnVideoPatchHybridNativeHelper(Context context) {
        super(context);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
