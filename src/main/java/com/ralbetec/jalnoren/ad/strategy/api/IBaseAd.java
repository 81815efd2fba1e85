/*
 * Common contract for the app-facing ad objects. It covers state queries, loading, closing,
 * pausing and resuming with an Activity, destroying, a pre-show check, and access to the current
 * param and available ad info.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;

/**
 * 应用使用的广告对象（BBanner、BInterstitial、BRewardVideo、BNative……）的公共接口。
 */
public interface IBaseAd {
    boolean isLoaded();

    boolean isLoading();

    boolean isShowing();

    void load(Context context);

    void close(Context context);

    void pause(Activity activity);

    void resume(Activity activity);

    void destroy(Context context);

    boolean isPreShowCheck(Context context);

    BAdInfo getAvailableBAdInfo();

    AdParam.Base getmParam();

    void setAdPlacementId(int placementId);
}
