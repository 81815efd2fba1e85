/*
 * Keeps one reward video load manager per placementId and adKey in AdPlacementManager and reuses
 * it across calls. Each load creates a new RewardVideoMediationManager that is bound to the load's
 * listener and to this manager. show works through whichever mediation manager the last load
 * stored in mMediaionManager.
 */
package com.ralbetec.jalnoren.ad.strategy.type.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.base.BaseAdLoadManager;
import com.ralbetec.jalnoren.ad.strategy.base.BaseMediationManager;
import com.ralbetec.jalnoren.ad.strategy.common.LoadParams;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementManager;

public class RewardVideoAdLoadLoadManager extends BaseAdLoadManager<AdParam.RewardVideo> {

    /**
     * Private, so instances come only from getInstance, which registers each one.
     */
    private RewardVideoAdLoadLoadManager(Context context, String placementId, String key) {
        super(context, placementId, key);
    }

    public static RewardVideoAdLoadLoadManager getInstance(Context context, String placementId, String adKey) {
        BaseAdLoadManager manager = AdPlacementManager.getInstance().getAdManager(placementId, adKey);
        // instanceof is false for null, so a missing entry and an entry of another format both
        // lead to a new reward video manager replacing that key. context is used only in that
        // case.
        if (!(manager instanceof RewardVideoAdLoadLoadManager)) {
            manager = new RewardVideoAdLoadLoadManager(context, placementId, adKey);
            AdPlacementManager.getInstance().addAdManager(placementId, adKey, manager);
        }
        return (RewardVideoAdLoadLoadManager) manager;
    }

    @Override
    public BaseMediationManager createFormatMediationManager(LoadParams loadParams) {
        RewardVideoMediationManager manager = new RewardVideoMediationManager(loadParams.getContext());
        manager.setCallbackListener(loadParams.getListener());
        // Gives the mediation manager a back-reference to this load manager, as the native manager
        // also does.
        manager.setBaseAdManager(this);
        return manager;
    }

    public boolean show(Activity activity, RewardVideoAdEventListener listener) {
        // Until a load has set mMediaionManager, show logs an error and returns false.
        if (mMediaionManager == null) {
            LogUtil.eP(mPlacementId, "SDK", () -> "show mMediaionGroupManager is null");
            return false;
        }
        boolean show = ((RewardVideoMediationManager) mMediaionManager).show(activity, listener);
        // The after-show handling runs only when the mediation manager reports a successful show.
        if (show) {
            setMediaionManagerAfterShow(mMediaionManager);
        }
        return show;
    }
}
