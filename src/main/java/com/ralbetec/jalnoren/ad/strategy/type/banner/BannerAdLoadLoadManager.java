package com.ralbetec.jalnoren.ad.strategy.type.banner;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.base.BaseAdLoadManager;
import com.ralbetec.jalnoren.ad.strategy.base.BaseMediationManager;
import com.ralbetec.jalnoren.ad.strategy.common.LoadParams;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementManager;

/**
 * <p>横幅广告加载管理
 */
public class BannerAdLoadLoadManager extends BaseAdLoadManager<AdParam.Banner> {

    /**
     * Private, so instances come only from getInstance, which registers them for reuse.
     */
    private BannerAdLoadLoadManager(Context context, String placementId, String key) {
        super(context, placementId, key);
    }

    /**
     * <p>1. 获取横幅广告加载管理实例
     */
    public static BannerAdLoadLoadManager getInstance(Context context, String placementId, String adKey) {
        //1.1 查询是否存在
        BaseAdLoadManager baseAdManager =
                AdPlacementManager.getInstance().getAdManager(placementId, adKey);
        // If a manager of another type is stored under the same placementId and adKey, a new
        // banner manager is created and registered under that key. context is used only when a new
        // instance is created.
        if (baseAdManager==null || !(baseAdManager instanceof BannerAdLoadLoadManager)) {
            //1.2 如果不存在则创建一个新的
            baseAdManager = new BannerAdLoadLoadManager(context, placementId, adKey);
            //1.3 将该实例添加到广告位管理器中，方便后续复用
            AdPlacementManager.getInstance().addAdManager(placementId, adKey, baseAdManager);
        }
        //1.4 返回
        return (BannerAdLoadLoadManager) baseAdManager;
    }

    @Override
    public BaseMediationManager createFormatMediationManager(LoadParams<AdParam.Banner> loadParams) {
        // A new mediation manager per load, bound to that load's listener.
        BannerMediationManager bannerMediationManager = new BannerMediationManager(loadParams.getContext());
        bannerMediationManager.setCallbackListener(loadParams.getListener());
        return bannerMediationManager;
    }

    public boolean show(Activity activity, ViewGroup adContainer, BannerAdEventListener listener) {
        // False until a load has set mMediaionManager.
        if (mMediaionManager == null) {
            LogUtil.eP(mPlacementId, "SDK", () -> "show mMediaionGroupManager is null");
            return false;
        }
        boolean show = ((BannerMediationManager) mMediaionManager).show(activity, adContainer, listener);
        // The after-show handling runs only when the mediation manager reports that the ad was
        // shown.
        if (show) {
            setMediaionManagerAfterShow(mMediaionManager);
        }
        return show;
    }
}
