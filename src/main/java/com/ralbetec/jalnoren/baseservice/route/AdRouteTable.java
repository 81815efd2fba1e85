/*
 * Registers the ad actions under the "ad" namespace of `BBRoute`. Each handler reads optional
 * parameters from the request, calls the `BizAdBaseHelper` singleton and wraps the outcome in a
 * `BBRouteResponse`. `initRouteTable` must run before callers can reach any of these actions by
 * name. Handlers for the interstitial, banner and standby inserts, and for immersive ad info,
 * first check `isModuleEnable()` and return a failure response when the module is off. The
 * download-ad and reward-page handlers call the helper directly.
 */
package com.ralbetec.jalnoren.baseservice.route;

import android.app.Activity;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.base.route.BBRouteFunction;
import com.ralbetec.jalnoren.base.route.BBRouteRequest;
import com.ralbetec.jalnoren.base.route.BBRouteResponse;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.plugins.helper.BizAdBaseHelper;

public class AdRouteTable {
    public static void initRouteTable() {
        // Each string is the exact action name a caller routes to; the method reference is the
        // handler invoked for it.
        addAction("showInterstitial", AdRouteTable::showInterstitial);
        addAction("isInterstitialLoad", AdRouteTable::isInterstitialLoad);
        addAction("showBanner", AdRouteTable::showBanner);
        addAction("removeBanner", AdRouteTable::removeBanner);
        addAction("isAllowStandbyAd", AdRouteTable::isAllowStandbyAd);
        addAction("showDownloadAd", AdRouteTable::showDownloadAd);
        addAction("loadDownloadAd", AdRouteTable::loadDownloadAd);
        addAction("closeDownloadAd", AdRouteTable::closeDownloadAd);
        addAction("isDownloadAdLoad", AdRouteTable::isDownloadAdLoad);
        addAction("showRewardPage", AdRouteTable::showRewardPage);
        addAction("isRewardPageLoaded", AdRouteTable::isRewardPageLoaded);
        addAction("showStandbyInsertAd", AdRouteTable::showStandbyInsertAd);
        addAction("isStandbyAdLoad", AdRouteTable::isStandbyAdLoad);
        addAction("loadStandbyInsertAd", AdRouteTable::loadStandbyInsertAd);
        addAction("getImmersiveAdInfo", AdRouteTable::getImmersiveAdInfo);
    }

    /**
     * Fixes the namespace to "ad", so each action here is addressed as "ad" plus its name.
     */
    private static void addAction(String action, BBRouteFunction function) {
        BBRoute.addAction("ad", action, function);
    }

    /**
     * 插屏广告是否已加载
     */
    public static BBRouteResponse isInterstitialLoad(BBRouteRequest request) {
        // When the ad module is disabled, this returns a failure carrying a message and never
        // touches the interstitial object.
        if (!BizAdBaseHelper.getInstance().isModuleEnable()) {
            return BBRoute.getRequestFailed("不支持广告功能");
        }
        // The loaded flag is passed as the success payload, so callers read it from the response
        // rather than from the success status.
        return BBRoute.getRequestSuccess(BizAdBaseHelper.getInstance().interstitial().isLoaded());
    }

    public static BBRouteResponse showInterstitial(BBRouteRequest request) {
        if (!BizAdBaseHelper.getInstance().isModuleEnable()) {
            return BBRoute.getRequestFailed("不支持广告功能");
        }
        BizAdBaseHelper.getInstance().interstitial().show(false);
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse showBanner(BBRouteRequest request) {
        if (!BizAdBaseHelper.getInstance().isModuleEnable()) {
            return BBRoute.getRequestFailed("不支持广告功能");
        }
        Activity activity;
        // In the main process the cached main activity hosts the banner; in any other process the
        // current foreground activity is used.
        if (BBHelper.isMainProcessCached()) {
            activity = BBAppHelper.getMainActivity();
        } else {
            activity = BBHelper.getCurrentActivity();
        }
        // This null check returns before the banner flag is set, so a failed request leaves banner
        // state unchanged.
        if (activity == null) {
            return BBRoute.getRequestFailed("Activity 为空");
        }
        // The game flag is raised before `show`. `removeBanner` clears it before `removeAll`,
        // keeping the flag and the visible banners in step.
        BizAdBaseHelper.getInstance().banner().setGameAddBanner(true);
        BizAdBaseHelper.getInstance().banner().show(activity);
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse removeBanner(BBRouteRequest request) {
        if (!BizAdBaseHelper.getInstance().isModuleEnable()) {
            return BBRoute.getRequestFailed("不支持广告功能");
        }
        BizAdBaseHelper.getInstance().banner().setGameAddBanner(false);
        BizAdBaseHelper.getInstance().banner().removeAll();
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse isAllowStandbyAd(BBRouteRequest request) {
        if (!BizAdBaseHelper.getInstance().isModuleEnable()) {
            return BBRoute.getRequestFailed("不支持广告功能");
        }
        // An absent "isAllow" parameter defaults to false, so a bare request disallows standby
        // ads. The response is success with true whatever value was sent.
        Boolean isAllow = request.getBooleanParam("isAllow", false);

        BizAdBaseHelper.getInstance().standbyInsert().setIsAllowStandbyAd(isAllow);
        return BBRoute.getRequestSuccess(true);
    }

    public static BBRouteResponse showDownloadAd(BBRouteRequest request) {
        BizAdBaseHelper.getInstance().downloadAd().showAdView();
        return BBRoute.getRequestSuccess(true);
    }

    public static BBRouteResponse loadDownloadAd(BBRouteRequest request) {
        BizAdBaseHelper.getInstance().downloadAd().loadDownloadAd();
        return BBRoute.getRequestSuccess(true);
    }

    public static BBRouteResponse closeDownloadAd(BBRouteRequest request) {
        BizAdBaseHelper.getInstance().downloadAd().closeDownloadAd();
        return BBRoute.getRequestSuccess(true);
    }

    public static BBRouteResponse isDownloadAdLoad(BBRouteRequest request) {
        return BBRoute.getRequestSuccess(BizAdBaseHelper.getInstance().downloadAd().isDownloadAdLoaded());
    }

    public static BBRouteResponse showRewardPage(BBRouteRequest request) {
        // Both validation flags default to false when the request omits them.
        boolean isOpenNetworkValidation = request.getBooleanParam("isOpenNetworkValidation", false);
        boolean isOpenTrafficValidation = request.getBooleanParam("isOpenTrafficValidation", false);
        BizAdBaseHelper.getInstance().rewordPage().show(isOpenNetworkValidation, isOpenTrafficValidation);
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse isRewardPageLoaded(BBRouteRequest request) {
        return BBRoute.getRequestSuccess(BizAdBaseHelper.getInstance().rewordPage().isLoaded());
    }

    public static BBRouteResponse showStandbyInsertAd(BBRouteRequest request) {
        if (!BizAdBaseHelper.getInstance().isModuleEnable()) {
            return BBRoute.getRequestFailed("不支持广告功能");
        }
        // "isLoading" defaults to false when absent, and the result is always success with true
        // once the module check passes.
        boolean isLoading = request.getBooleanParam("isLoading", false);
        BizAdBaseHelper.getInstance().standbyInsert().showStandbyInsert(isLoading);
        return BBRoute.getRequestSuccess(true);
    }

    public static BBRouteResponse isStandbyAdLoad(BBRouteRequest request) {
        if (!BizAdBaseHelper.getInstance().isModuleEnable()) {
            return BBRoute.getRequestFailed("不支持广告功能");
        }
        return BBRoute.getRequestSuccess(BizAdBaseHelper.getInstance().standbyInsert().isStandbyInsertLoaded());
    }

    public static BBRouteResponse loadStandbyInsertAd(BBRouteRequest request) {
        if (!BizAdBaseHelper.getInstance().isModuleEnable()) {
            return BBRoute.getRequestFailed("不支持广告功能");
        }
        BizAdBaseHelper.getInstance().standbyInsert().loadStandbyInsert();
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse getImmersiveAdInfo(BBRouteRequest request) {
        if (!BizAdBaseHelper.getInstance().isModuleEnable()) {
            return BBRoute.getRequestFailed("不支持广告功能");
        }
        // The implementation's immersive-ad info goes back through `getJsonResult` rather than
        // `getRequestSuccess`.
        return BBRoute.getJsonResult(BizAdBaseHelper.getInstance().getImpl().getImmersiveAdInfo());
    }
}
