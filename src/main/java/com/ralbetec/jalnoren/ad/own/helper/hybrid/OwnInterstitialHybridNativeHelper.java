/*
 * Full-screen interstitial. When the countdown ends it closes itself only if the param's autoClose
 * is set; otherwise it stays until skip or an explicit close.
 */
package com.ralbetec.jalnoren.ad.own.helper.hybrid;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;

/** 自有插屏：全屏，倒计时结束后按 autoClose 自动关闭 */
public class OwnInterstitialHybridNativeHelper extends OwnHybridNativeHelper<AdParam.Interstitial, IAdListener.InterstitialListener> {
    public OwnInterstitialHybridNativeHelper(Context context) {
        super(context);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCountdownEnd() {
        if (mParam != null && mParam.isAutoClose()) {
            close(mContext, false);
        }
    }
}
