/*
 * Manages loading and showing of interstitial ads for one placement and key, reusing one instance
 * per pair through AdPlacementManager. getInstance returns the registered manager or creates and
 * registers a new one. createFormatMediationManager builds an InterstitialMediationManager wired
 * to the caller's listener and back to this loader, and show delegates to the manager held in
 * mMediaionManager.
 */
package com.ralbetec.jalnoren.ad.strategy.type.interstitial;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.base.BaseAdLoadManager;
import com.ralbetec.jalnoren.ad.strategy.base.BaseMediationManager;
import com.ralbetec.jalnoren.ad.strategy.common.LoadParams;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementManager;

/**
 * <p>插屏广告加载管理
 */
public class InterstitialAdLoadManager extends BaseAdLoadManager<AdParam.Interstitial> {

    /**
     * Private so that instances come only from getInstance, which registers them for reuse.
     */
    private InterstitialAdLoadManager(Context context, String placementId, String key) {
        super(context, placementId, key);
    }

    /**
     * <p>1. 获取插屏广告加载管理实例
     */
    public static InterstitialAdLoadManager getInstance(Context context, String placementId, String adKey) {
        //1.1 查询是否存在
        BaseAdLoadManager baseAdManager =
                AdPlacementManager.getInstance().getAdManager(placementId, adKey);
        // When nothing is stored, or the stored manager is of another type, a new instance is
        // created and registered under the same placement and key, so the cast below always holds.
        if (baseAdManager == null || !(baseAdManager instanceof InterstitialAdLoadManager)) {
            //1.2 如果不存在则创建一个新的
            baseAdManager = new InterstitialAdLoadManager(context, placementId, adKey);
            //1.3 将该实例添加到广告位管理器中，方便后续复用
            AdPlacementManager.getInstance().addAdManager(placementId, adKey, baseAdManager);
        }
        //1.4 返回
        return (InterstitialAdLoadManager) baseAdManager;
    }

    @Override
    public BaseMediationManager createFormatMediationManager(LoadParams<AdParam.Interstitial> loadParams) {
        // A fresh mediation manager is made on each call; the listener from loadParams receives
        // its callbacks, and setBaseAdManager gives it a reference back to this loader.
        InterstitialMediationManager interstitialMediationManager = new InterstitialMediationManager(loadParams.getContext());
        interstitialMediationManager.setCallbackListener(loadParams.getListener());
        interstitialMediationManager.setBaseAdManager(this);
        LogUtil.iP_debug(mPlacementId, () -> "InterstitialAdLoadManager new interstitialMediationManager:"+System.identityHashCode(interstitialMediationManager));
        return interstitialMediationManager;
    }

    /**
     * Returns false when no mediation manager exists yet; otherwise the cast relies on
     * mMediaionManager holding an InterstitialMediationManager, and a successful show passes that
     * manager to setMediaionManagerAfterShow.
     */
    public boolean show(Activity adContainer, InterstitialAdEventListener listener) {
        if (mMediaionManager == null) {
            LogUtil.eP(mPlacementId, "SDK", () -> "show mMediaionGroupManager is null");
            return false;
        }
        boolean show = ((InterstitialMediationManager) mMediaionManager).show(adContainer, listener);
        if (show) {
            setMediaionManagerAfterShow(mMediaionManager);
        }
        return show;
    }
}
