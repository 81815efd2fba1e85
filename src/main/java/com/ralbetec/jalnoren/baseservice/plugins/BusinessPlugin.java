/*
 * Acts as an app module that wires business-level services into the module lifecycle: initSDK and
 * afterSDKInit set up device, config, download and engine hooks. The application and privacy
 * callbacks switch the network client's privacy restriction, and the foreground, background and
 * exit callbacks are relayed to AppRunTimeManager and BBDeviceUtil. The same object also
 * implements the home-page lifecycle and permission-result interfaces, mostly forwarding each
 * event to a helper or manager. Much of the setup is gated on BBHelper.isMainProcessCached(), so
 * in other processes only the ungated steps run, such as BizDownloadHelper.init() and
 * BusinessConfigManager init. BBInstallUtil is set up in onPrivacyDataCollect and torn down in
 * onHomePageDestroy.
 */
package com.ralbetec.jalnoren.baseservice.plugins;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.bean.EnvConfig;
import com.ralbetec.jalnoren.baseservice.business.AppBusinessHelper;
import com.ralbetec.jalnoren.baseservice.engine.EngineListener;
import com.ralbetec.jalnoren.baseservice.engine.EngineListenerHelper;
import com.ralbetec.jalnoren.baseservice.engine.EngineManager;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.interfaces.HomePageLifecycleHelper;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBHomePageLifecycle;
import com.ralbetec.jalnoren.baseservice.interfaces.IRequestPermissionsResult;
import com.ralbetec.jalnoren.baseservice.manager.AppRunTimeManager;
import com.ralbetec.jalnoren.baseservice.manager.BusinessConfigManager;
import com.ralbetec.jalnoren.baseservice.manager.GlobalPlatformCallbackManager;
import com.ralbetec.jalnoren.baseservice.manager.RequestPermissionManager;
import com.ralbetec.jalnoren.baseservice.manager.SaveImageToAlbumManager;
import com.ralbetec.jalnoren.baseservice.manager.SchemeManager;
import com.ralbetec.jalnoren.baseservice.module.BBAppModule;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;
import com.ralbetec.jalnoren.baseservice.module.download.BizDownloadHelper;
import com.ralbetec.jalnoren.baseservice.module.feedback.FeedbackManager;
import com.ralbetec.jalnoren.network.NetworkClientFactory;
import com.ralbetec.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.utils.BBDeviceUtil;
import com.ralbetec.jalnoren.utils.BBInstallUtil;
import com.ralbetec.jalnoren.utils.MediaPlayerUtil;

/**
 * 类作用描述  用来初始化 Business
 *
 */
public class BusinessPlugin extends BBAppModule implements IBBHomePageLifecycle, IRequestPermissionsResult {

    public BusinessPlugin(Context context) {
        super(context);
    }

    @Override
    protected Object getModuleImpl() {
        // The plugin serves as its own implementation object rather than handing out a separate
        // one.
        return this;
    }

    @Override
    public boolean autoRegister() {
        return true;
    }

    @Override
    public String getModuleName() {
        return "BB_BUSINESS_Business";
    }

    @Override
    public int getPriority() {
        return 900;
    }

    @Override
    public String desc() {
        return "用来初始化 Business";
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // Device utilities and the two extra config keys are registered only when the cached
        // main-process check passes; the download helper below runs in every process.
        if (BBHelper.isMainProcessCached()) {
            BBDeviceUtil.init();
            ConfigManager.addMatrixConfigKey("Matrix_security_publishMode");
            ConfigManager.addMatrixConfigKey("Matrix_security_certs");
        }
        BizDownloadHelper.init();
        // The engine listener is added only when the app type equals 1; otherwise no engine
        // callbacks reach this module.
        if (AppBusinessHelper.getAppType() == 1) {
            EngineManager.addListener(new EngineListener() {
                @Override
                public void intoGame() {
                    // Each callback except onGameStart passes the listener itself to the matching
                    // EngineListenerHelper method.
                    EngineListenerHelper.onIntoGame(this);
                }

                @Override
                public void onGameExit() {
                    EngineListenerHelper.onGameExit(this);
                }

                @Override
                public void goBackToHomePage() {
                    EngineListenerHelper.onGoBackToHomePage(this);
                }

                @Override
                public void onEngineStart() {
                    EngineListenerHelper.onEngineStart(this);
                }

                @Override
                public void onGameStart() {
                    // onGameStart is handled inline: it logs, notifies SchemeManager of the
                    // welcome scene, then posts a network state of true to the game.
                    LogUtil.i("EngineManager", "onGameStart");
                    SchemeManager.get().onWelcomeScene();
                    GlobalPlatformCallbackManager.get().postNetStateToGame(true);
                }

                @Override
                public void onGameLoaded() {
                    EngineListenerHelper.onGameLoaded(this);
                }

                @Override
                public void onGameCompleted() {
                    EngineListenerHelper.onGameCompleted(this);
                }

                @Override
                public void initHomePage() {
                    EngineListenerHelper.onInitHomePage(this);
                }
            });
        }
        // Business config init runs last, after any engine listener is in place, and in every
        // process.
        BusinessConfigManager.getInstance().init();
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        if (BBHelper.isMainProcessCached()) {
            DebugHelper.init();
            // The EnvConfig update and the feedback data init run together in one task handed to
            // ThreadManager, with the update first.
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    EnvConfig.getInstance().update();
                    FeedbackManager.get().initData();
                }
            });
            // The install state is reset after every config request, whether or not it succeeded,
            // since the success flag is ignored.
            ConfigManager.getInstance().addRequestCallback(new IConfigManager.RequestCallback() {
                @Override
                public void onResult(boolean success) {
                    BBInstallUtil.get().restState();
                }
            });
        }
    }

    @Override
    public void onApplicationCreate() {
        super.onApplicationCreate();
        // In the main process, when neither ApkUtil international check is true, the network
        // client starts restricted whenever privacy data may not yet be collected.
        if (BBHelper.isMainProcessCached() && !ApkUtil.isInternationalApp() && !ApkUtil.isDomesticChannelInternationalApp()) {
            NetworkClientFactory.getInstance().setPrivacyRestricted(!AppModuleManager.get().canCollectPrivacyData());
        }
    }

    @Override
    public void onPrivacyDataCollect() {
        super.onPrivacyDataCollect();
        // BBInstallUtil is initialised here in every process, pairing with its destroy call in
        // onHomePageDestroy.
        BBInstallUtil.get().init();
        // Lifts the restriction set in onApplicationCreate under the same process and build
        // checks.
        if (BBHelper.isMainProcessCached() && !ApkUtil.isInternationalApp() && !ApkUtil.isDomesticChannelInternationalApp()) {
            NetworkClientFactory.getInstance().setPrivacyRestricted(false);
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        AppRunTimeManager.get().onExit();
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        AppRunTimeManager.get().onForeground();
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        AppRunTimeManager.get().onBackground();
    }

    @Override
    public void onProcessForeground() {
        super.onProcessForeground();
        BBDeviceUtil.onForeground();
    }

    @Override
    public void onProcessBackground() {
        super.onProcessBackground();
        BBDeviceUtil.onBackground();
    }


    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        // Only the create event reaches AppRunTimeManager; the Activity and saved state are not
        // used.
        AppRunTimeManager.get().onCreate();
    }

    @Override
    public void onHomePageStart(Activity activity) {
        HomePageLifecycleHelper.onStart(this, activity);
    }

    @Override
    public void onHomePageResume(Activity activity) {
        // Resume posts a network state of false to the game, the counterpart of the true sent from
        // onGameStart, then resumes media playback, which onHomePagePause pauses again.
        GlobalPlatformCallbackManager.get().postNetStateToGame(false);
        MediaPlayerUtil.getInstance().onResume();
    }

    @Override
    public void onHomePageAttachedToWindow() {
        HomePageLifecycleHelper.onAttached(this);
    }

    @Override
    public void onHomePageShow(boolean paramBoolean) {
        HomePageLifecycleHelper.onShow(this, paramBoolean);
    }

    @Override
    public void onHomePageFirstShow() {
        HomePageLifecycleHelper.onFirstShow(this);
    }

    @Override
    public boolean onHomePageBackPressed() {
        return HomePageLifecycleHelper.onBackPressed(this);
    }

    @Override
    public void onHomePagePause(Activity activity) {
        MediaPlayerUtil.getInstance().onPause();
    }

    @Override
    public void onHomePageStop(Activity activity) {
        HomePageLifecycleHelper.onStop(this, activity);
    }

    @Override
    public void onHomePageDetachedFromWindow() {
        HomePageLifecycleHelper.onDetached(this);
    }

    @Override
    public void onHomePageDestroy(Activity activity) {
        // Destroy releases the media player, the device utilities and BBInstallUtil in that order.
        MediaPlayerUtil.getInstance().onDestory();
        BBDeviceUtil.onDestroy();
        BBInstallUtil.get().destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both handlers receive the same arguments for every result; the permission manager is
        // called before the album-saving manager.
        RequestPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SaveImageToAlbumManager.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
