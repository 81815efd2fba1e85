/*
 * Gives callers the ad module's banner, interstitial and reward video callbacks by way of getImpl
 * from BaseManagerTemplate. When getImpl yields null, it returns the ad library's NoOp DEFAULT
 * objects instead, so callers never receive null.
 */
package com.ralbetec.jalnoren.baseservice.plugins.helper;

import com.jalnoren.plugins.ad.AdBannerCallback;
import com.jalnoren.plugins.ad.AdInterstitialCallback;
import com.jalnoren.plugins.ad.AdRewardVideoCallback;
import com.jalnoren.plugins.interfaces.IBBAdBase;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdSDKStandbyInsert;
import com.ralbetec.jalnoren.baseservice.plugins.ad.IDownloadAd;
import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;

/**
 * Caller-side access to the ad module "BB_BUSINESS_AdBase"; without it every placement is a no-op.
 */
public class BizAdBaseHelper extends BaseManagerTemplate<IBBAdBase> {
    private static final BizAdBaseHelper INSTANCE = new BizAdBaseHelper();

    public static BizAdBaseHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_AdBase";
    }

    @Override
    protected IBBAdBase getDefaultModule() {
        return null;
    }

    /**
     * Checks registration under the name getModuleName returns, so both places change together if
     * the name changes.
     */
    public boolean isModuleEnable() {
        return AppModuleManager.get().containModuleInApp(getModuleName());
    }

    public AdBannerCallback banner() {
        // Each getter reads getImpl once into a local variable, so the null check and the call use
        // the same object.
        IBBAdBase ad = getImpl();
        return ad == null ? AdBannerCallback.NoOpAdBannerCallback.DEFAULT : ad.banner();
    }

    public AdInterstitialCallback interstitial() {
        IBBAdBase ad = getImpl();
        return ad == null ? AdInterstitialCallback.NoOpAdInterstitialCallback.DEFAULT : ad.interstitial();
    }

    public AdRewardVideoCallback rewordPage() {
        IBBAdBase ad = getImpl();
        return ad == null ? AdRewardVideoCallback.NoOpAdRewardVideoCallback.DEFAULT : ad.rewordPage();
    }

    /**
     * standbyInsert and downloadAd always return their DEFAULT objects, whatever module is
     * registered.
     */
    public IAdSDKStandbyInsert standbyInsert() {
        return IAdSDKStandbyInsert.DEFAULT.INSTANCE;
    }

    public IDownloadAd downloadAd() {
        return IDownloadAd.DEFAULT.INSTANCE;
    }
}
