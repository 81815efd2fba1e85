/*
 * Banner format: isFullScreen is false, so show renders straight into the container it is given,
 * with no overlay, skip view or countdown.
 */
package com.ralbetec.jalnoren.ad.own.helper.hybrid;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;

/** 自有 banner：放进 AdParam.Banner 的容器 */
public class OwnBannerHybridNativeHelper extends OwnHybridNativeHelper<AdParam.Banner, IAdListener.BannerListener> {
    public OwnBannerHybridNativeHelper(Context context) {
        super(context);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
