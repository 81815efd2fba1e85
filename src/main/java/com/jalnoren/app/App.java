package com.jalnoren.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.jalnoren.base.AppInfo;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.manager.ForegroundActivityTracker;
import com.ralbetec.jalnoren.base.modules.SpPersistModule;
import com.ralbetec.jalnoren.base.proxy.PersistManager;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.superdo.magina.autolayout.AutoLayout;
import com.ralbetec.jalnoren.baseservice.ScreenFoldManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The Application. It reads the app's configuration, keeps the current activity, and starts the
 * module framework (AppModuleManager) which creates the plug-in modules and runs their start-up.
 * Every static accessor (get, getInstance, getApp, instance, getActivityManager) is this object.
 */
public class App extends Application {

    public static App instance;

    private static final AppConfig config = new AppConfig();
    private static final Device device = new Device();

    public boolean isPortrait;
    public boolean isDebugMode;
    public boolean startupFinished;
    public String channelId = "";
    public String packName;
    public Bundle METADATA = new Bundle();
    public Bundle launchData;
    public Activity currentActivity;
    public Activity curActivity;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static App get() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    public static App getApp() {
        return instance;
    }

    public static App getActivityManager() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static AppConfig getConfig() {
        return config;
    }

    public static AppConfig getAppConfig() {
        return config;
    }

    public static AppInfo getAppInfo() {
        return BBHelper.getAppInfo();
    }

    public static Device getDevice() {
        return device;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AutoLayout.init(this);
        BBHelper.init(this);
        ForegroundActivityTracker.getInstance().register(this);
        readConfig();
        PersistManager.setPersistManager(new SpPersistModule(this));
        ModuleManager.init(this, isDebugMode);
        NetworkManager.init(null, null);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        ScreenFoldManager.INSTANCE.onConfigurationChanged(getResources().getConfiguration());
        ScreenFoldManager.INSTANCE.addOnScreenFoldListen(AppModuleManager.get()::onFoldChange);
        AppModuleManager.get().init(this);
        if (shouldInitOnCreate()) {
            AppModuleManager.get().initSDK();
        }
    }

    private void readConfig() {
        packName = getPackageName();
        config.packageName = packName;
        isDebugMode = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        PackageManager pm = getPackageManager();
        try {
            Bundle metaData = pm.getApplicationInfo(packName, PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                METADATA = metaData;
            }
            Intent launcher = pm.getLaunchIntentForPackage(packName);
            if (launcher != null && launcher.getComponent() != null) {
                int orientation = pm.getActivityInfo(launcher.getComponent(), 0).screenOrientation;
                config.vertical = orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                        || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                        || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        isPortrait = config.vertical;
        launchData = METADATA;
        channelId = METADATA.getString("CHANNEL", "");
        AppInfo appInfo = BBHelper.getAppInfo();
        appInfo.setAppId(METADATA.getString("APP_ID", ""));
        appInfo.setAppKey(METADATA.getString("APP_KEY", ""));
        appInfo.setAppSecret(METADATA.getString("APP_SECRET", ""));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ScreenFoldManager.INSTANCE.onConfigurationChanged(newConfig);
    }

    /**
     * The SDK stage of the modules runs with the Application.
     */
    public boolean shouldInitOnCreate() {
        return true;
    }

    public Context getContext() {
        return this;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public Activity getCurAct() {
        return currentActivity;
    }

    public Activity getActivity() {
        return currentActivity;
    }

    public Activity getTopActivity() {
        return currentActivity;
    }

    /**
     * The current activity, else the application.
     */
    public Context getActivityContext() {
        return currentActivity != null ? currentActivity : this;
    }

    /**
     * A live activity whose toString(), class name or simple class name is the name.
     */
    public Activity getActivityByName(String name) {
        if (name == null) {
            return null;
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && (name.equals(activity.toString())
                    || name.equals(activity.getClass().getName())
                    || name.equals(activity.getClass().getSimpleName()))) {
                return activity;
            }
        }
        return null;
    }

    public boolean isScreenVertical() {
        return config.vertical;
    }

    public boolean isPad() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public boolean isHybrid() {
        return false;
    }

    public boolean isAlternateStyle() {
        return false;
    }

    public boolean isBabyPanda() {
        return false;
    }

    /**
     * The game has been entered: the start-up is over.
     */
    public void onGameEntered() {
        startupFinished = true;
    }

    /**
     * The engine asked to leave the game.
     */
    public void exitGame() {
        exitApp();
    }

    /**
     * Tells the modules, then closes every screen.
     */
    public void exitApp() {
        AppModuleManager.get().onExit();
        for (WeakReference<Activity> ref : new ArrayList<>(activities)) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Device traits the screens depend on.
     */
    public static class Device {
        /**
         * A phone-sized screen: the game is kept in landscape.
         */
        public boolean isLandscapeOnly() {
            return !instance.isPad();
        }
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(new WeakReference<>(activity));
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
            curActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity a = activities.get(i).get();
                if (a == null || a == activity) {
                    activities.remove(i);
                }
            }
            if (currentActivity == activity) {
                Activity top = activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
                currentActivity = top;
                curActivity = top;
            }
        }
    }
}
