/*
 * Gives plug-in modules a held context, a module name derived from the class name, and a default
 * for every hook, so a subclass overrides only what it uses. By default a module reports itself as
 * enabled, existing, not auto-registered, of priority 0 and wanting callbacks on the UI thread.
 * The application, SDK-init, foreground and background, activity, home-page and permission hooks
 * are all empty. onHomePageBackPressed returns false, so by default a module does not consume the
 * back press.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBHomePageLifecycle;
import com.ralbetec.jalnoren.baseservice.interfaces.IRequestPermissionsResult;

/**
 * Base of every plug-in module. AppModuleManager creates it with the application context,
 * registers it under getModuleName() and calls the hooks below in the order of the start-up.
 */
public abstract class BaseAppModule<T> extends BBModule<T> implements IBBHomePageLifecycle, IRequestPermissionsResult {

    protected final Context mContext;

    public BaseAppModule(Context context) {
        // Stored as passed in; the constructor does not convert it to the application context
        // itself.
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * "BB_BUSINESS_" and the class name without "Plugin": PluginBase is "BB_BUSINESS_Base".
     */
    @Override
    public String getModuleName() {
        // replace removes every occurrence, not only a suffix: AdPlugin gives "BB_BUSINESS_Ad" and
        // PluginFooPlugin gives "BB_BUSINESS_Foo". An anonymous subclass has an empty simple name
        // and gives just "BB_BUSINESS_".
        return "BB_BUSINESS_" + getClass().getSimpleName().replace("Plugin", "");
    }

    @Override
    public String desc() {
        // Mirrors the module name, so overriding getModuleName changes the description too.
        return getModuleName();
    }

    public boolean autoRegister() {
        return false;
    }

    /**
     * Higher runs first.
     */
    public int getPriority() {
        return 0;
    }

    public boolean callbackOnUIThread() {
        // Defaults to true; a module returns false to receive callbacks off the UI thread.
        return true;
    }

    public boolean isModuleEnable() {
        return true;
    }

    public boolean isModuleExist() {
        return true;
    }

    public void onApplicationCreate() {
    }

    public void afterInitModule() {
    }

    public void beforeSDKInit() {
    }

    public void initSDK() {
    }

    public void afterSDKInit() {
    }

    public void onPrivacyDataCollect() {
    }

    public void onAppForeground() {
    }

    public void onAppBackground() {
    }

    public void onProcessForeground() {
    }

    public void onProcessBackground() {
    }

    public void onExit() {
    }

    public void onFoldChange(boolean isFolded) {
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onHomePageStart(Activity activity) {
    }

    @Override
    public void onHomePageResume(Activity activity) {
    }

    @Override
    public void onHomePagePause(Activity activity) {
    }

    @Override
    public void onHomePageStop(Activity activity) {
    }

    @Override
    public void onHomePageDestroy(Activity activity) {
    }

    @Override
    public void onHomePageAttachedToWindow() {
    }

    @Override
    public void onHomePageDetachedFromWindow() {
    }

    @Override
    public void onHomePageShow(boolean firstShow) {
    }

    @Override
    public void onHomePageFirstShow() {
    }

    @Override
    public boolean onHomePageBackPressed() {
        // Returning false reports the back press as not consumed by this module.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
