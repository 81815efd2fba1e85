/*
 * Static entry points that route module lookups, enablement checks and opens through one GraftApi.
 * That GraftApi is either the one passed to setImpl or a built-in BBGraftManager whose own
 * interface methods mostly return fixed defaults (false, null, 0, an empty string) or do nothing.
 * Each getXManager or openX helper resolves a module by its GraftKeys string through getModule. It
 * calls open only when a module comes back, so with the built-in instance every open does nothing.
 * The static instance field is the only shared state: setImpl must run before callers reach a real
 * implementation, and setting it to null falls back to the built-in one.
 */
package com.ralbetec.jalnoren.graft;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ralbetec.android.ipc.annotation.IPCMethod;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.graft.constants.GraftKeys;
import com.ralbetec.jalnoren.graft.template.GraftApi;
import com.ralbetec.jalnoren.graft.template.GraftCallback;
import com.ralbetec.jalnoren.graft.template.GraftConfig;
import com.ralbetec.jalnoren.graft.template.GraftModule;
import com.ralbetec.jalnoren.graft.template.GraftUtil;

import java.util.Map;

public class BBGraftManager implements GraftApi {
    /**
     * Written only by setImpl; while it is null, getInstance answers with defaultInstance instead.
     */
    private static GraftApi instance;

    /**
     * Created when the class loads, so getInstance never returns null even if setImpl is never
     * called.
     */
    private static final GraftApi defaultInstance = new BBGraftManager();

    /**
     * Same pattern as hqyEnable, jigsawEnable, mathEnable and princessEnable: one fixed key is
     * checked on the current instance, and the built-in instance answers false for every key.
     */
    public static boolean abcEnable() {
        return getInstance().isModuleEnabled(GraftKeys.ABC_KEY);
    }

    public static GraftModule getABCManager() {
        return getInstance().getModule(GraftKeys.ABC_KEY);
    }

    public static GraftModule getHqyManager() {
        return getInstance().getModule(GraftKeys.HQY_KEY);
    }

    public static GraftApi getInstance() {
        // For example, before setImpl runs, getMathManager reaches
        // defaultInstance.getModule(GraftKeys.MATH_KEY) and gets null.
        return instance != null ? instance : defaultInstance;
    }

    public static GraftModule getJigsawManager() {
        return getInstance().getModule(GraftKeys.JIGSAW_KEY);
    }

    public static GraftModule getMathManager() {
        return getInstance().getModule(GraftKeys.MATH_KEY);
    }

    public static GraftModule getPrincessManager() {
        return getInstance().getModule(GraftKeys.PRINCESS_KEY);
    }

    public static boolean hqyEnable() {
        return getInstance().isModuleEnabled(GraftKeys.HQY_KEY);
    }

    public static boolean isAvailableProcess() {
        // Passes a null tag, so the answer is whatever the current implementation gives for no
        // tag; the built-in one returns false.
        return getInstance().isAvailable(null);
    }

    public static boolean jigsawEnable() {
        return getInstance().isModuleEnabled(GraftKeys.JIGSAW_KEY);
    }

    public static boolean mathEnable() {
        return getInstance().isModuleEnabled(GraftKeys.MATH_KEY);
    }

    public static void open(Context context, String str, Bundle bundle) {
        // Generic form of the openX helpers, where str is a module key such as a GraftKeys
        // constant; an unknown key, or the built-in instance, yields null and the open is silently
        // skipped.
        GraftModule module = getInstance().getModule(str);
        if (module != null) {
            module.open(context, bundle);
        }
    }

    public static void openABC(Context context, Bundle bundle) {
        GraftModule aBCManager = getABCManager();
        if (aBCManager != null) {
            aBCManager.open(context, bundle);
        }
    }

    // Runs asynchronously in the "GraftMain" process via the IPC interceptor
    @IPCMethod(async = true, processTag = "GraftMain")
    public static void openGraftMainProcess() {
        LogUtil.e("BBGraft", "***************** openGraftMainProcess ******************* :" + BBHelper.getProcessName());
    }


    public static void openHqy(Context context, Bundle bundle) {
        GraftModule hqyManager = getHqyManager();
        if (hqyManager != null) {
            hqyManager.open(context, bundle);
        }
    }

    public static void openJigsaw(Context context, Bundle bundle) {
        GraftModule jigsawManager = getJigsawManager();
        if (jigsawManager != null) {
            jigsawManager.open(context, bundle);
        }
    }

    public static void openMath(Context context, Bundle bundle) {
        GraftModule mathManager = getMathManager();
        if (mathManager != null) {
            mathManager.open(context, bundle);
        }
    }

    public static void openPrincess(Context context, Bundle bundle) {
        GraftModule princessManager = getPrincessManager();
        if (princessManager != null) {
            princessManager.open(context, bundle);
        }
    }

    public static boolean princessEnable() {
        return getInstance().isModuleEnabled(GraftKeys.PRINCESS_KEY);
    }

    /**
     * Replaces any earlier implementation for all later static calls; being protected, it can be
     * called only from subclasses or code in this package.
     */
    protected static void setImpl(GraftApi graftApi) {
        instance = graftApi;
    }

    @Override
    public void clear() {
    }

    @Override
    public GraftConfig getConfig() {
        return null;
    }

    @Override
    public long getLongValue(String key) {
        return 0;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public String getProtocol(String tag) {
        // The one default here that defers elsewhere: the result comes from GraftUtil.getProtocol,
        // given this instance and the tag.
        return GraftUtil.getProtocol(this, tag);
    }

    @Override
    public boolean openProtocol(String protocol, Map<String, String> params) {
        return false;
    }

    @Override
    public String dispatchProtocol(String protocol) {
        return "";
    }


    @Override
    public boolean supportsFeature(String feature) {
        return false;
    }


    @Override
    public boolean enable() {
        return false;
    }

    @Override
    public GraftModule getModule(String moduleKey) {
        // Having no modules is why getModule yields null here, so the open helpers and getXManager
        // accessors give nothing until setImpl installs another implementation.
        return null;
    }


    @Override
    public boolean isModuleEnabled(String moduleKey) {
        return false;
    }


    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public void queryVip(Activity host, GraftCallback<Boolean> callback) {
        if(callback!= null){
            callback.onResult(true);
        }
    }

    @Override
    public boolean isAvailable(String tag) {
        return false;
    }

    @Override
    public boolean isActivityAllowed(Activity activity) {
        return false;
    }

    @Override
    public void preload(String moduleKey) {
    }

    @Override
    public void updateView(String moduleKey, RelativeLayout host) {
    }

    @Override
    public void showView(String moduleKey, RelativeLayout host) {
    }

    @Override
    public void init(Application application) {
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public void login() {
    }

    @Override
    public void queryLogin(Activity host, GraftCallback<Boolean> callback) {
        // The callback gets whatever isLogin returns; a null callback is
        // skipped.
        if(callback!= null){
            callback.onResult(isLogin());
        }
    }

    @Override
    public void reset() {
    }
}
