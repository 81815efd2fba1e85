/*
 * Builds the app's plug-in modules by reflection from a fixed class list and passes each lifecycle
 * event on to them. init creates and orders the modules, registers each one in its own map and in
 * ModuleManager, hooks the activity callbacks and runs the first two steps; initSDK follows it for
 * the SDK steps. Nearly every event, the activity callbacks included, goes through each. That
 * method visits the modules in registration order, keeps one module's failure from reaching the
 * others, and records in reached which steps each module finished.
 */
package com.ralbetec.jalnoren.baseservice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ralbetec.android.base.DebugConfig;
import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Creates every plug-in module of the app, registers it under its name and drives its lifecycle:
 * onApplicationCreate, afterInitModule, then the SDK stage (InitSDKCallback.beforeSDKInit,
 * beforeSDKInit, initSDK, afterSDKInit, InitSDKCallback.afterSDKInit), privacy consent,
 * foreground/background, activity and home page events.
 */
public class AppModuleManager {

    private static final String TAG = "AppModuleManager";

    /**
     * Every plug-in module of the app. A class that is not in the build is skipped.
     */
    private static final String[] MODULES = {
            "com.ralbetec.jalnoren.baseservice.plugins.BusinessPlugin",
            "com.jalnoren.plugin.base.PluginBase",
            "com.jalnoren.plugin.account.PluginAccount",
            "com.jalnoren.plugin.PluginVideoView",
            "com.jalnoren.plugin.agreement.PluginAgreement",
            "com.jalnoren.plugin.adbase.PluginAdBase",
            "com.jalnoren.plugin.rate.PluginRate",
            "com.jalnoren.plugin.markettip.PluginMarketTip",
            "com.jalnoren.plugin.shop.PluginShop",
            "com.jalnoren.plugin.gamepay.PluginGamePay",
            "com.jalnoren.plugin.purchaseview.PluginPurchaseView",
            "com.jalnoren.plugin.googleplaypurchases.PluginGooglePlayPurchases",
            "com.jalnoren.plugin.subscribe.PluginSubscribe",
            "com.jalnoren.plugin.pcaccount.PluginPcAccount",
            "com.jalnoren.plugin.appsetting.PluginAppSetting",
            "com.jalnoren.plugin.pcfeedback.PluginPcFeedback",
            "com.ralbetec.jalnoren.pc.core.PluginParentCenter",
            "com.jalnoren.plugin.shutdown.PluginShutdown",
            "com.jalnoren.plugin.ninelogo.PluginNineLogo",
            "com.jalnoren.plugin.parentcenterinsert.PluginParentCenterInsert",
            "com.jalnoren.plugin.ump.PluginUmp",
            "com.jalnoren.plugin.videool.PluginVideoOl",
            "com.ralbetec.jalnoren.ds.PluginDebugSystem",
            "com.jalnoren.cocos2dx.Cocos2dxPack",
    };

    private static final AppModuleManager INSTANCE = new AppModuleManager();

    /**
     * Holds the registration order after the priority sort, which is the order every step visits
     * the modules. Putting an existing name again replaces the module but keeps its original
     * position.
     */
    private final Map<String, BaseAppModule<?>> modules = new LinkedHashMap<>();
    /**
     * For each module name, the steps it finished without throwing, each recorded once, in the
     * order first reached.
     */
    private final Map<String, List<String>> reached = new LinkedHashMap<>();
    /**
     * Iteration walks a snapshot, so a callback added while the callbacks run is not called in
     * that pass.
     */
    private final List<InitSDKCallback> initSDKCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Counts activities between onActivityStarted and onActivityStopped. The change from 0 to 1
     * marks foreground and the change from 1 to 0 marks background.
     */
    private int startedActivities;

    public interface InitSDKCallback {
        void beforeSDKInit();

        void afterSDKInit();
    }

    /**
     * One module call, so each can apply any lifecycle method with the same error handling and
     * step recording.
     */
    private interface Step {
        void run(BaseAppModule<?> module);
    }

    /**
     * A read-only view over MODULES. It lists the classes asked for, not the ones that actually
     * loaded.
     */
    public static List<String> moduleClasses() {
        return Collections.unmodifiableList(java.util.Arrays.asList(MODULES));
    }

    public static AppModuleManager get() {
        return INSTANCE;
    }

    /**
     * Creates and registers the modules, then runs onApplicationCreate and afterInitModule.
     */
    public void init(Application app) {
        // Resets all state so that a second init starts from nothing. Modules created earlier are
        // dropped from this manager's maps.
        modules.clear();
        reached.clear();
        initSDKCallbacks.clear();
        startedActivities = 0;
        List<BaseAppModule<?>> created = new ArrayList<>();
        for (String className : MODULES) {
            // Each module class needs a public constructor that takes one Context, and the
            // Application is passed to it. A missing class is expected and logged at info level.
            // Any other failure, such as no such constructor, a constructor that throws, or a
            // class that is not a BaseAppModule, is logged as an error and that module is left
            // out.
            try {
                created.add((BaseAppModule<?>) Class.forName(className).getConstructor(Context.class).newInstance(app));
            } catch (ClassNotFoundException e) {
                Log.i(TAG, "not in the app: " + className);
            } catch (Exception e) {
                Log.e(TAG, "cannot create " + className, e);
            }
        }
        // Puts higher priority first. For a=10 and b=3 the comparator gives 3 - 10 = -7, so 10
        // comes first. Collections.sort is stable, so modules with equal priority keep their
        // MODULES order.
        Collections.sort(created, (a, b) -> b.getPriority() - a.getPriority());
        for (BaseAppModule<?> module : created) {
            register(module);
        }
        // Registered before the first steps run, so activity events from this point on reach the
        // modules.
        app.registerActivityLifecycleCallbacks(new ActivityDispatcher());
        each("onApplicationCreate", BaseAppModule::onApplicationCreate);
        each("afterInitModule", BaseAppModule::afterInitModule);
    }

    /**
     * Also into ModuleManager, so that ModuleFacade finds the module under the same name.
     */
    public void register(BaseAppModule<?> module) {
        // A second module with the same name replaces the first here and in ModuleManager, and its
        // reached list starts empty again.
        modules.put(module.getModuleName(), module);
        ModuleManager.replaceModule(module.getModuleName(), module);
        reached.put(module.getModuleName(), new ArrayList<>());
    }

    /**
     * The SDK stage: callbacks first and last, the modules' own steps between them.
     */
    public void initSDK() {
        // Callbacks run in the order they were added.
        for (InitSDKCallback callback : initSDKCallbacks) {
            callback.beforeSDKInit();
        }
        each("beforeSDKInit", BaseAppModule::beforeSDKInit);
        each("initSDK", BaseAppModule::initSDK);
        each("afterSDKInit", BaseAppModule::afterSDKInit);
        for (InitSDKCallback callback : initSDKCallbacks) {
            callback.afterSDKInit();
        }
        // Privacy collection joins the SDK stage only when consent already exists. Otherwise
        // setPrivacyDataCollect runs it later.
        if (canCollectPrivacyData()) {
            each("onPrivacyDataCollect", BaseAppModule::onPrivacyDataCollect);
        }
    }

    public void addInitSDKCallback(InitSDKCallback callback) {
        initSDKCallbacks.add(callback);
    }

    /**
     * The user's answer to the privacy agreement (agreed unless refused).
     */
    public boolean canCollectPrivacyData() {
        return BBHelper.isUserAgreed();
    }

    /**
     * The user's privacy answer; a consent lets the modules collect data from now on.
     */
    public void setPrivacyDataCollect(boolean allowed) {
        // The earlier answer is read before saving, so onPrivacyDataCollect runs only when allowed
        // is true and canCollectPrivacyData was false beforehand. A repeated consent or a refusal
        // runs no step.
        boolean was = canCollectPrivacyData();
        BBHelper.saveUserGranted(allowed);
        if (allowed && !was) {
            each("onPrivacyDataCollect", BaseAppModule::onPrivacyDataCollect);
        }
    }

    /**
     * Goes through getModule, so it also sees modules that other code registered in ModuleManager,
     * and it answers false when the lookup throws.
     */
    public boolean containModuleInApp(String name) {
        return getModule(name) != null;
    }

    /**
     * The implementation of the module registered under name (here or through ModuleFacade), or
     * null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getModule(String name) {
        // Looks the name up in ModuleManager rather than in the local map. The cast to T is
        // unchecked, so a wrong T shows up as a ClassCastException where the caller uses the
        // result. Any RuntimeException from the lookup is logged and turned into null.
        try {
            DebugConfig<?> config = ModuleManager.getModule(name);
            return config == null ? null : (T) config.getIModuleImpl();
        } catch (RuntimeException e) {
            Log.e(TAG, "module " + name + " is not usable", e);
            return null;
        }
    }

    public <T> T getModule(String name, Class<T> clazz) {
        Object impl = getModule(name);
        // isInstance is false for null, so an absent module and a module of another type both give
        // null.
        return clazz.isInstance(impl) ? clazz.cast(impl) : null;
    }

    public List<String> getModuleNames() {
        // Returns a copy in registration order, so changing it does not touch the registry.
        return new ArrayList<>(modules.keySet());
    }

    public List<String> getReachedSteps(String name) {
        List<String> steps = reached.get(name);
        // A read-only view of the live list, so it grows as later steps complete. An unknown name
        // gives an empty list.
        return steps == null ? Collections.emptyList() : Collections.unmodifiableList(steps);
    }

    public void onExit() {
        each("onExit", BaseAppModule::onExit);
    }

    public void onFoldChange(boolean isFolded) {
        each("onFoldChange", m -> m.onFoldChange(isFolded));
    }

    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        each("onHomePageCreate", m -> m.onHomePageCreate(activity, savedInstanceState));
    }

    public void onHomePageStart(Activity activity) {
        each("onHomePageStart", m -> m.onHomePageStart(activity));
    }

    public void onHomePageResume(Activity activity) {
        each("onHomePageResume", m -> m.onHomePageResume(activity));
    }

    public void onHomePagePause(Activity activity) {
        each("onHomePagePause", m -> m.onHomePagePause(activity));
    }

    public void onHomePageStop(Activity activity) {
        each("onHomePageStop", m -> m.onHomePageStop(activity));
    }

    public void onHomePageDestroy(Activity activity) {
        each("onHomePageDestroy", m -> m.onHomePageDestroy(activity));
    }

    public void onHomePageAttachedToWindow() {
        each("onHomePageAttachedToWindow", BaseAppModule::onHomePageAttachedToWindow);
    }

    public void onHomePageDetachedFromWindow() {
        each("onHomePageDetachedFromWindow", BaseAppModule::onHomePageDetachedFromWindow);
    }

    public void onHomePageShow(boolean firstShow) {
        // On the first show, every module gets onHomePageFirstShow before onHomePageShow(true).
        if (firstShow) {
            each("onHomePageFirstShow", BaseAppModule::onHomePageFirstShow);
        }
        each("onHomePageShow", m -> m.onHomePageShow(firstShow));
    }

    /**
     * True when a module has taken the back press.
     */
    public boolean onHomePageBackPressed() {
        // Asks the modules in registration order and stops at the first one that returns true, so
        // later modules never see that press. This loop does not go through each: no step is
        // recorded, and an exception from a module is not caught here.
        for (BaseAppModule<?> module : new ArrayList<>(modules.values())) {
            if (module.onHomePageBackPressed()) {
                return true;
            }
        }
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        each("onRequestPermissionsResult", m -> m.onRequestPermissionsResult(requestCode, permissions, grantResults));
    }

    private void each(String step, Step action) {
        // Iterates over a copy, so a module that registers another during a step does not break
        // the loop. The new module is not visited in that pass.
        for (BaseAppModule<?> module : new ArrayList<>(modules.values())) {
            try {
                action.run(module);
                // Reached only when the call returns normally. The step name is stored once even
                // when the event repeats, as activity events do.
                List<String> steps = reached.get(module.getModuleName());
                if (!steps.contains(step)) {
                    steps.add(step);
                }
            } catch (Throwable e) {
                // Throwable is caught, so even an Error in one module is logged and the remaining
                // modules still get the step.
                Log.e(TAG, module.getModuleName() + " failed in " + step, e);
            }
        }
    }

    /**
     * Activity events for the modules; the first started activity brings the app to the
     * foreground, the last stopped one sends it to the background.
     */
    private class ActivityDispatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            each("onActivityCreated", m -> m.onActivityCreated(activity, savedInstanceState));
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment compares the old count. The first start, where 0 becomes 1, sends
            // the foreground events before the activity's own start event.
            if (startedActivities++ == 0) {
                each("onAppForeground", BaseAppModule::onAppForeground);
                each("onProcessForeground", BaseAppModule::onProcessForeground);
            }
            each("onActivityStarted", m -> m.onActivityStarted(activity));
        }

        @Override
        public void onActivityResumed(Activity activity) {
            each("onActivityResumed", m -> m.onActivityResumed(activity));
        }

        @Override
        public void onActivityPaused(Activity activity) {
            each("onActivityPaused", m -> m.onActivityPaused(activity));
        }

        @Override
        public void onActivityStopped(Activity activity) {
            each("onActivityStopped", m -> m.onActivityStopped(activity));
            // The pre-decrement compares the new count. With two started activities, the first
            // stop leaves 1 and the second leaves 0, which sends the background events after that
            // stop event.
            if (--startedActivities == 0) {
                each("onAppBackground", BaseAppModule::onAppBackground);
                each("onProcessBackground", BaseAppModule::onProcessBackground);
            }
        }

        /**
         * Not passed on to the modules.
         */
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            each("onActivityDestroyed", m -> m.onActivityDestroyed(activity));
        }
    }
}
