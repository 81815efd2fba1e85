package com.ralbetec.jalnoren.ad.strategy.type.fullvideo;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.strategy.base.BaseAdLoadManager;
import com.ralbetec.jalnoren.ad.strategy.base.BaseMediationManager;
import com.ralbetec.jalnoren.ad.strategy.common.LoadParams;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementManager;

/**
 * <p>全屏视频广告加载管理
 */
public class FullVideoAdLoadLoadManager extends BaseAdLoadManager<AdParam.FullVideo> {

    /**
     * Private, so instances come only from getInstance, which registers them for reuse.
     */
    private FullVideoAdLoadLoadManager(Context context, String placementId, String key) {
        super(context, placementId, key);
    }

    /**
     * <p>1. 获取全屏视频广告加载管理实例
     */
    public static FullVideoAdLoadLoadManager getInstance(Context context, String placementId, String adKey) {
        //1.1 查询是否存在
        BaseAdLoadManager baseAdManager =
                AdPlacementManager.getInstance().getAdManager(placementId, adKey);
        // If a manager of another type is stored under the same placementId and adKey, a new
        // full-video manager is created and registered under that key.
        if (baseAdManager == null || !(baseAdManager instanceof FullVideoAdLoadLoadManager)) {
            //1.2 如果不存在则创建一个新的
            baseAdManager = new FullVideoAdLoadLoadManager(context, placementId, adKey);
            //1.3 将该实例添加到广告位管理器中，方便后续复用
            AdPlacementManager.getInstance().addAdManager(placementId, adKey, baseAdManager);
        }
        //1.4 返回
        return (FullVideoAdLoadLoadManager) baseAdManager;
    }

    @Override
    public BaseMediationManager createFormatMediationManager(LoadParams<AdParam.FullVideo> loadParams) {
        // A new mediation manager per load, bound to that load's listener.
        FullVideoMediationManager fullVideoMediationManager = new FullVideoMediationManager(loadParams.getContext());
        fullVideoMediationManager.setCallbackListener(loadParams.getListener());
        return fullVideoMediationManager;
    }

    /**
     * adContainer is the Activity the ad is shown in. Returns false without logging when no load
     * has set mMediaionManager.
     */
    public boolean show(Activity adContainer, FullVideoAdEventListener listener) {
        if (mMediaionManager == null) {
            return false;
        }
        boolean show = ((FullVideoMediationManager) mMediaionManager).show(adContainer, listener);
        // The after-show handling runs only on a successful show.
        if (show) {
            setMediaionManagerAfterShow(mMediaionManager);
        }
        return show;
    }
}
