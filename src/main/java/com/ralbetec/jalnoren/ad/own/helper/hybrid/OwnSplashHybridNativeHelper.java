/*
 * Full-screen splash. When the countdown ends it reports onTimeOver if a listener is set, then
 * closes itself in either case.
 */
package com.ralbetec.jalnoren.ad.own.helper.hybrid;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;

/** 自有开屏：全屏，倒计时结束即关闭 */
public class OwnSplashHybridNativeHelper extends OwnHybridNativeHelper<AdParam.Splash, IAdListener.SplashListener> {
    public OwnSplashHybridNativeHelper(Context context) {
        super(context);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCountdownEnd() {
        if (mListener != null) {
            mListener.onTimeOver(AdProviderType.OWN, createBAdInfo());
        }
        close(mContext, false);
    }
}
