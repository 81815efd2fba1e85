/*
 * Holds the static Aiolos configuration and the initialized flag behind isEnabled(). Callers first
 * obtain or supply an AiolosConfig through getConfig() or setConfig(), and each of these also
 * registers the analysis module with ModuleFacade. Callers then call init(), which copies the
 * config into an AiolosConfigBuild, starts the SDK and sets the flag. AiolosAnalytics checks
 * isEnabled() before its SDK calls.
 */
package com.ralbetec.jalnoren.analysis.aiolos;

import com.jalnoren.aiolos.Aiolos;
import com.jalnoren.aiolos.AiolosConfigBuild;
import com.ralbetec.android.base.ModuleRegisterException;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.ModuleFacade;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.SpManager;

class AiolosManager2 {
    public static final String TAG = "Aiolos";
    /**
     * Preference key that AiolosAnalytics.loginAction writes and init() reads.
     */
    public static final String ACCOUNT_ID_KEY = "aiolos_analytics_accountid";
    private static final AiolosModule module = new AiolosModule();
    private static AiolosConfig config;
    /**
     * Set only after startup returns, so a startup that throws leaves the manager disabled.
     */
    private static boolean initialized = false;

    public static void initDeviceIfEnabled() {
        if (!isEnabled()) {
            return;
        }
        Aiolos.getInstance().initDevice();
    }

    public static boolean isEnabled() {
        // Both conditions must hold, so the SDK stays unused outside the cached main process even
        // after init.
        return initialized && BBHelper.isMainProcessCached();
    }

    public static void init() {
        // 获取参数
        AiolosConfigBuild config2 = new AiolosConfigBuild();
        // The config must already be set through getConfig or setConfig; otherwise this
        // dereference throws NullPointerException.
        config2.setAppKey(config.appKey);
        config2.setChannel(config.channel);
        config2.setPlatform(config.platform);
        config2.setPlatform2(config.platform2);

        config2.setProjectID(config.projectId);
        config2.setProductID(config.productId);
        config2.setLifeCycleFromApp(config.lifeCycleFromApp);
        // Uses the stored account id, or 0 when no login has been saved.
        config2.setAccountId(SpManager.getInstance().getLong(ACCOUNT_ID_KEY, 0));

        config2.setEnableToInit(config.enableToInit);
        config2.setEventArgLength(config.eventArgLength);
        config2.setDisableAntiDebug(config.disableAntiDebug);
        config2.setPromoteType(config.promoteType);
        config2.setAllowToCollectAndroidId(config.allowToCollectAndroidId);
        config2.setAllowToCollectGoogleAdId(config.allowToCollectGoogleAdId);
        config2.setAllowToCollectImei(config.allowToCollectImei);
        config2.setAllowToCollectMac(config.allowToCollectMac);
        config2.setAllowToCollectSerial(config.allowToCollectSerial);
        config2.setDeviceType(config.deviceType);

        config2.setDebugABTest(config.debugABTest);
        config2.setDebugForRequest(config.debugForRequest);
        config2.setDebugABTest(config.debugABTest);

        config2.setOutsideHeader(config.outsideHeader);
        config2.setHandleException(config.getHandleException());
        // Sizes of 0 or less are not passed on, leaving the SDK's own setting in place.
        if (config.getClearEventDataSize() > 0) {
            config2.setClearEventDataSize(config.getClearEventDataSize());
        }
        config2.setDebug(config.debug);

        config2.setDomainInfo(config.getDomainInfo());
        // 设备初始化回调
        if (config.getDeviceInitCallback() != null) {
            config2.setIDeviceInitCallback(config.getDeviceInitCallback());
        }
        Aiolos.getInstance().startup(config2);
        initialized = true;
        LogUtil.aiolos().getLogger().logObject("aiolosInit", config2);
    }

    /**
     * 获取配置，没有时新建，并注册aiolosAnalysis模块
     */
    public static AiolosConfig getConfig() {
        // The config is created lazily on the first call.
        if (config == null) {
            config = new AiolosConfig();
        }
        try {
            // Registration is attempted on every call. A ModuleRegisterException is printed, and
            // the config is still returned.
            ModuleFacade.addModule("aiolosAnalysis", module);
        } catch (ModuleRegisterException e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * AiolosConfig的setConfig
     *
     * @param config AiolosConfig
     */
    public static void setConfig(AiolosConfig config) {
        // Replaces any earlier config. The change only takes effect at the next init().
        AiolosManager2.config = config;
        try {
            ModuleFacade.addModule("aiolosAnalysis", module);
        } catch (ModuleRegisterException e) {
            e.printStackTrace();
        }
    }

}
