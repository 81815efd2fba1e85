/*
 * Base plugin module that ties app-wide startup, home-page and engine lifecycle hooks to the app's
 * managers. afterInitModule registers a before-SDK callback that sets the engine-preload flag and
 * starts the ad and SDK helpers. initSDK sets up routing, engine protocol dispatch and fold-screen
 * handling, and afterSDKInit runs main-process setup. onApplicationCreate registers this object as
 * an EngineListener, so engine events such as goBackToHomePage, intoGame and onGameExit arrive
 * here. Home-page callbacks manage a game-start listener and the remove-ads config, and Once tags
 * keep startup-view removal and a one-time analytics event from repeating.
 */
package com.jalnoren.plugin.base;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.jalnoren.activity.AppFoldChangeDialogActivity;
import com.jalnoren.analytics.AnalyticsManager;
import com.jalnoren.app.App;
import com.jalnoren.app.AppConfig;
import com.jalnoren.base.AppLog;
import com.jalnoren.base.constants.AppConstants;
import com.jalnoren.helper.SdkHelper;
import com.jalnoren.plugins.ad.AdManager;
import com.jalnoren.managers.AppDataManager;
import com.jalnoren.managers.AppManagerHelper;
import com.jalnoren.managers.GameScreenManager;
import com.jalnoren.managers.GameStateManager;
import com.jalnoren.managers.HomeManager;
import com.jalnoren.managers.ModulePurchaseManager;
import com.jalnoren.managers.StartupHelper;
import com.jalnoren.managers.homelink.HomeLinkManager;
import com.jalnoren.plugins.pao.PaoExitHelper;
import com.jalnoren.plugins.pao.PaoManager;
import com.jalnoren.plugins.pao.RemoveAdsConfigHolder;
import com.jalnoren.route.BBRouteUtil;
import com.jalnoren.utils.AppUtils;
import com.jalnoren.utils.BroadcastUtil;
import com.jalnoren.utils.DebugLog;
import com.jalnoren.utils.deviceutils.DeviceInfo;
import com.jalnoren.widgets.BBErrorLayout;
import com.jalnoren.widgets.loading.BBLoadingLayout;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.manager.CrashReportManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.route.BBRoute;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.ScreenFoldManager;
import com.ralbetec.jalnoren.baseservice.business.AppBusinessHelper;
import com.ralbetec.jalnoren.baseservice.engine.EngineListener;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.baseservice.manager.AppLaunchWarningDialogManager;
import com.ralbetec.jalnoren.baseservice.manager.AppRunTimeManager;
import com.ralbetec.jalnoren.baseservice.manager.RequestPermissionManager;
import com.ralbetec.jalnoren.baseservice.manager.SaveImageToAlbumManager;
import com.ralbetec.jalnoren.baseservice.module.webview.BaseWebErrorLayout;
import com.ralbetec.jalnoren.baseservice.module.webview.BaseWebLoadingLayout;
import com.ralbetec.jalnoren.baseservice.plugins.BBPluginHelper;
import com.ralbetec.jalnoren.baseservice.plugins.helper.BizStartupView;
import com.ralbetec.jalnoren.baseservice.plugins.interfaces.IBase;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;
import com.ralbetec.jalnoren.engine.EngineMessageManager;
import com.ralbetec.jalnoren.engine.template.IProtocolHandler;
import com.ralbetec.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.superdo.magina.autolayout.AutoLayout;

import jonathanfinerty.once.Once;

public class PluginBase extends BaseAppModule<IBase> implements EngineListener, IBase {

    /**
     * Once tag that gates the one-time analytics event in initHomePage.
     */
    private static final String ONCE_UPLOAD_SDCARD_STATE = "ONCE_UPLOAD_SDCARD_STATE";

    /**
     * Created on the first onHomePageCreate and then reused, so EngineManager receives this
     * game-start listener at most once per PluginBase instance.
     */
    private EngineListener mGameStartListener;

    public PluginBase(Context context) {
        super(context);
    }

    /**
     * 是否预加载游戏世界
     */
    public static boolean isPreLoadEngineApp() {
        return ApkUtil.isGameWorldApp();
    }

    @Override
    protected IBase getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "项目基础插件1";
    }

    @Override
    public void afterInitModule() {
        super.afterInitModule();
        // The before-SDK step first stores the engine-preload flag in AppConfig and hands the same
        // value to BBPluginHelper. It then configures ads, turning on multi-process ads only when
        // the Cocos2dxPack module is part of the app, and finally initialises SdkHelper and then
        // AdManager. The after-SDK step is empty.
        AppModuleManager.get().addInitSDKCallback(new AppModuleManager.InitSDKCallback() {

            @Override
            public void beforeSDKInit() {
                AppConfig.preLoadEngine = isPreLoadEngineApp();
                BBPluginHelper.setPreLoadEngine(AppConfig.preLoadEngine);
                BBPluginHelper.setVideoViewStartProcessPriority(AppConstants.VIDEO_PRIORITY);
                BBPluginHelper.initAd()
                        .enableAdMultiProcess(AppModuleManager.get().containModuleInApp("Cocos2dxPack"));
                SdkHelper.init();
                AdManager.getInstance().init();
            }

            @Override
            public void afterSDKInit() {

            }
        });
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        // Module, log and data-sync setup runs only in the main process. An exception from
        // ModuleInitializer is printed and swallowed so AppLog and the data sync still run. The
        // purchase refresh below runs in every process.
        if (BBHelper.isMainProcessCached()) {
            try {
                ModuleInitializer.init();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppLog.INSTANCE.init();
            AppDataManager.getInstance().sync();
        }
        ModulePurchaseManager.INSTANCE.refresh();
    }

    @Override
    public boolean autoRegister() {
        return true;
    }

    @Override
    public void initSDK() {
        super.initSDK();
        BBRouteUtil.init();

        AppBusinessHelper.initAppLaunchWarningDialog();
        AppBusinessHelper.initRequestPermission();

        // Protocol strings sent by the engine go to BBRoute.openProtocol with 1 as its first
        // argument, and its return value is handed back to the engine.
        EngineMessageManager.setProtocolHandler(new IProtocolHandler() {
            @Override
            public String dispatchProtocol(String data) {
                return BBRoute.openProtocol(1, data);
            }
        });

        ScreenFoldManager.INSTANCE.addOnScreenFoldListen(new ScreenFoldManager.OnScreenFoldListen() {
            @Override
            public void onFoldChange(boolean isFolded) {
                // In the main process, every fold change re-initialises AutoLayout so it reports
                // the new screen, then broadcasts the size as width|height; for example, a 1080 by
                // 2340 screen gives "1080|2340". This part is not throttled.
                if (BBHelper.isMainProcessCached()) {
                    AutoLayout.init(BBHelper.getContext());
                    String fSize = AutoLayout.getScreenWidth() + "|" + AutoLayout.getScreenHeight();
                    BroadcastUtil.send("FOLD_SCREEN_CHANGE", "NEW_SCREEN_SIZE", fSize);
                    DebugLog.logDebugWithTag("FOLD_TAG", "折叠后尺寸: " + fSize);
                }

                // 500ms 内只处理一次折叠变化
                if (!Once.beenDone(500L, "onFoldChange")) {
                    // Marking resets the 500 ms window to this change. A burst of fold events
                    // inside that window therefore opens the dialog once, 500 ms later, on
                    // whichever activity is current at that time.
                    Once.clearAndMarkDone("onFoldChange");
                    HandlerUtil.postTaskDelay(new Runnable() {

                        @Override
                        public void run() {
                            AppFoldChangeDialogActivity.start(BBHelper.getCurrentActivity());
                        }
                    }, 500L);
                }
            }
        });

    }

    @Override
    public boolean installAppInfoIsStrictModeOfCheck() {
        return false;
    }

    @Override
    public boolean isMatrixPayProduct() {
        return true;
    }

    /**
     * Runs the same home-entry steps as initHomePage (AppManagerHelper.onHomeEnter and
     * HomeLinkManager init) plus PaoManager.onBackToHome, but without the startup-view handling.
     */
    @Override
    public void goBackToHomePage() {
        AppLog.INSTANCE.logFlow("startup_flow", "EngineListener#goBackToHomePage");
        CrashReportManager.getInstance().updateAppState("appState", "返回到欢迎页面");
        AppManagerHelper.onHomeEnter();
        PaoManager.onBackToHome();
        HomeLinkManager.INSTANCE.init();
    }

    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        super.onHomePageCreate(activity, savedInstanceState);
        AppLaunchWarningDialogManager.get().onHomePageCreate(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        AppRunTimeManager.get().onCreate();
        HomePageAnalytics.INSTANCE.recordFirstEvent();
        // Guarded so repeated home-page creation adds no duplicate listener. The game-started flag
        // it sets stays true until onHomePageResume clears it.
        if (mGameStartListener == null) {
            mGameStartListener = new EngineListener() {
                @Override
                public void onGameStart() {
                    LogUtil.i("EngineManager", "onGameStart");
                    GameStateManager.getInstance().setGameStarted(true);
                }
            };
            EngineManager.addListener(mGameStartListener);
        }
        // Loaded here and released in onHomePageDestroy, so the config lives as long as the home
        // page.
        RemoveAdsConfigHolder.INSTANCE.load();
        HomeManager.getInstance().init();
    }

    @Override
    public void onHomePageDestroy(Activity activity) {
        super.onHomePageDestroy(activity);
        RemoveAdsConfigHolder.INSTANCE.release();
    }

    @Override
    public void onHomePageResume(Activity activity) {
        super.onHomePageResume(activity);
        AppManagerHelper.onHomeResume();
        // Refreshed on each home resume as well as in afterSDKInit. The game-started flag is
        // cleared so it only reflects a game started since the last return home.
        ModulePurchaseManager.INSTANCE.refresh();
        // 重置游戏状态
        GameStateManager.getInstance().setGameStarted(false);
    }

    @Override
    public void initHomePage() {
        LogUtil.i("EngineManager", "PluginBase initHomePage");
        CrashReportManager.getInstance().updateAppState("appState", "初始化欢迎页面");

        // The event is recorded while the Once tag is unmarked, and the tag is marked right after,
        // so later initHomePage calls skip it.
        if (!Once.beenDone(0, ONCE_UPLOAD_SDCARD_STATE)) {
            AnalyticsManager.getInstance().recordEvent("CB720D3E5_E52A_D297_925D_5A8B0FB9D9D0", "无公共目录权限");
            Once.markDone(ONCE_UPLOAD_SDCARD_STATE);
        }

        AppManagerHelper.onHomeEnter();

        PaoManager.onInitHome();

        // The REMOVE_STARTUP_VIEW tag is shared with intoGame. Whichever runs first schedules the
        // startup-view removal 300 ms later and marks the tag at once, so the other skips it even
        // before the delayed task has run.
        if (!Once.beenDone(2, "REMOVE_STARTUP_VIEW")) {
            AppUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DebugLog.logStartup("PlatformSystem#intoGame，removeStartupView");
                    App.getInstance().onGameEntered();
                    BizStartupView.getInstance().removeStartupView();
                }
            }, 300);
            Once.markDone("REMOVE_STARTUP_VIEW");
        }
        // startupFinished is reset to false after StartupHelper.prepare, as intoGame also does.
        StartupHelper.prepare();
        App.getInstance().startupFinished = false;

        HomeLinkManager.INSTANCE.init();
    }

    @Override
    public void intoGame() {
        // Mirrors initHomePage for the engine-side entry: managers are told the user left home,
        // and the startup view is removed through the same shared Once tag.
        AppLog.INSTANCE.logFlow("startup_flow", "EngineListener#intoGame");
        CrashReportManager.getInstance().updateAppState("appState", "离开欢迎页面");
        AppManagerHelper.onIntoGame();
        PaoManager.onIntoGame();
        //进入游戏时关闭启动图
        if (!Once.beenDone(2, "REMOVE_STARTUP_VIEW")) {
            AppUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    App.getInstance().onGameEntered();
                    BizStartupView.getInstance().removeStartupView();
                }
            }, 300);
            Once.markDone("REMOVE_STARTUP_VIEW");
        }
        App.getInstance().startupFinished = false;
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        // Screen refresh and run-time tracking happen only in the main process; onAppBackground
        // applies the same main-process check.
        if (BBHelper.isMainProcessCached()) {
            GameScreenManager.getInstance().refreshScreen();
            AppRunTimeManager.get().onForeground();
        }
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        if (BBHelper.isMainProcessCached()) {
            AppRunTimeManager.get().onBackground();
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        AppRunTimeManager.get().onExit();
    }

    /**
     * onEngineStart, onGameStart, onGameLoaded and onGameCompleted only write a startup_flow log
     * entry. The game-started flag is set by the separate listener added in onHomePageCreate.
     */
    @Override
    public void onEngineStart() {
        AppLog.INSTANCE.logFlow("startup_flow", "EngineListener#onEngineStart");
    }

    @Override
    public void onGameStart() {
        AppLog.INSTANCE.logFlow("startup_flow", "EngineListener#onGameStart");
    }

    @Override
    public void onGameLoaded() {
        AppLog.INSTANCE.logFlow("startup_flow", "EngineListener#onGameLoaded");
    }

    @Override
    public void onGameExit() {
        // When PaoExitHelper blocks the exit, nothing happens here. Otherwise the exit is posted
        // through AppUtils.post rather than run inside the engine callback.
        if (!PaoExitHelper.isExitBlocked()) {
            AppUtils.post(new Runnable() {
                @Override
                public void run() {
                    App.getInstance().exitGame();
                }
            });
        }
    }

    @Override
    public void onGameCompleted() {
        AppLog.INSTANCE.logFlow("startup_flow", "EngineListener#onGameCompleted");
    }

    /**
     * 应用创建
     */
    @Override
    public void onApplicationCreate() {
        // Registering this module lets the engine deliver its events to the EngineListener methods
        // of this class. StartupHelper.onAppCreate runs only when App says to initialise on
        // create, while DeviceInfo is initialised every time.
        EngineManager.addListener(this);
        DebugLog.logDebug("PluginBase onApplicationCreate");
        if (App.getInstance().shouldInitOnCreate()) {
            StartupHelper.onAppCreate();
        }
        DeviceInfo.init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission result goes to the base class first, then to RequestPermissionManager and
        // SaveImageToAlbumManager, each of which gets every result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RequestPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SaveImageToAlbumManager.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public BaseWebLoadingLayout createWebLoadingLayout(Context context, View.OnClickListener retryListener) {
        // Web pages use the app's own BBLoadingLayout and BBErrorLayout views for their loading
        // and error states.
        return new BBLoadingLayout(context);
    }

    @Override
    public BaseWebErrorLayout createWebErrorLayout(Context context) {
        return new BBErrorLayout(context);
    }

}
