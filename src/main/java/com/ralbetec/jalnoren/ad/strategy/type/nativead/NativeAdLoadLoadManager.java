/*
 * Keeps one native load manager per placementId and adKey in AdPlacementManager, creating and
 * registering a new one when needed. Each load gets a new NativeMediationManager that is bound to
 * the load's listener. show works through the mediation manager that a load has stored in
 * mMediaionManager.
 */
package com.ralbetec.jalnoren.ad.strategy.type.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.base.BaseAdLoadManager;
import com.ralbetec.jalnoren.ad.strategy.base.BaseMediationManager;
import com.ralbetec.jalnoren.ad.strategy.common.LoadParams;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementManager;

public class NativeAdLoadLoadManager extends BaseAdLoadManager<AdParam.Native> {

    /**
     * Private, so getInstance is the only way to create one and every instance is registered for
     * reuse.
     */
    private NativeAdLoadLoadManager(Context context, String placementId, String key) {
        super(context, placementId, key);
    }

    public static NativeAdLoadLoadManager getInstance(Context context, String placementId, String adKey) {
        BaseAdLoadManager manager = AdPlacementManager.getInstance().getAdManager(placementId, adKey);
        // instanceof is false for null, so this single check covers both a missing entry and an
        // entry of another format. In either case the entry is replaced with a new native manager,
        // and context is used only then.
        if (!(manager instanceof NativeAdLoadLoadManager)) {
            manager = new NativeAdLoadLoadManager(context, placementId, adKey);
            AdPlacementManager.getInstance().addAdManager(placementId, adKey, manager);
        }
        return (NativeAdLoadLoadManager) manager;
    }

    @Override
    public BaseMediationManager createFormatMediationManager(LoadParams loadParams) {
        NativeMediationManager manager = new NativeMediationManager(loadParams.getContext());
        manager.setCallbackListener(loadParams.getListener());
        // Unlike the banner and full-video load managers, this one also gives the mediation
        // manager a back-reference to itself.
        manager.setBaseAdManager(this);
        return manager;
    }

    public boolean show(Activity activity, ViewGroup container, NativeAdEventListener listener) {
        // mMediaionManager stays null until a load has created one. Showing before that logs an
        // error and returns false.
        if (mMediaionManager == null) {
            LogUtil.eP(mPlacementId, "SDK", () -> "show mMediaionGroupManager is null");
            return false;
        }
        boolean show = ((NativeMediationManager) mMediaionManager).show(activity, container, listener);
        // The after-show handling runs only when the mediation manager reports that the show
        // succeeded.
        if (show) {
            setMediaionManagerAfterShow(mMediaionManager);
        }
        return show;
    }
}
