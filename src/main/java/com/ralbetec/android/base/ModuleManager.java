/*
 * Acts as a static facade over one lazily created module registry, plus the application Context
 * and a debug flag. A Context must first be stored through init, initContext or setContext,
 * because getContext throws until one is set. getModule looks up a config and verifies that every
 * declared dependency outside four built-in names is registered, caching a success. addModule logs
 * each registration only in debug mode.
 */
package com.ralbetec.android.base;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.android.base.util.LogUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 管理所有Module，负责加载，释放等，同时应该还引用全局Context
 */
public class ModuleManager {
    //是否是Debug模式，主要用于输出一些额外日志
    private static boolean debugMode = false;

    /**
     * Set by init and initContext, which store getApplicationContext, or by setContext, which
     * stores the Context it is given. A null argument leaves the current value unchanged.
     */
    private static Context appContext;

    /**
     * Keyed by config object. checkDependencies either returns true or throws, so stored values
     * are true and a failed check is tried again on the next getModule.
     */
    private static Map<DebugConfig, Boolean> dependencyStatus = new ConcurrentHashMap<>();

    /**
     * Assigned only inside getRegistry, on its first call.
     */
    private static ModuleRegistry registry;

    //禁止实例化
    private ModuleManager(){
        throw new UnsupportedOperationException("can't instantiate ...");
    }

    /**
     * 是否是Debug模式，主要用于输出一些额外日志
     * @return boolean
     */
    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * 启动需要保存一个Application Context
     * @return Context
     */
    public static Context getContext() {
        if (appContext == null) {
            throw new IllegalStateException("请先初始化BBModuleManager： BBModuleManager.init(context)");
        }
        return appContext;
    }

    /**
     * 获取所有Module名
     * @return String[]
     */
    public static String[] getModuleNames() {
        return getRegistry().getModuleNames();
    }

    /**
     * 释放一个Module
     * @param  name
     */
    public static void removeModule(String name){
        getRegistry().removeModule(name);
    }

    /**
     * 替换一个Module
     * @param  name
     * @param moduleConfig
     * @return DebugConfig
     */
    public static DebugConfig replaceModule(String name, DebugConfig moduleConfig){
        return getRegistry().replaceModule(name,moduleConfig);
    }

    public static void initContext(Context context){
        if (context != null){
            appContext=context.getApplicationContext();
        }
    }

    /**
     * 获取Module的Config
     * @param name 模块名称
     * @return DebugConfig
     * @throws ModuleNotFoundException
     */
    public static DebugConfig getModule(String name) throws ModuleNotFoundException {
        DebugConfig moduleConfig = getRegistry().getModule(name);
        // Dependency checking runs only while this config has no true entry. Configs that declare
        // no dependencies never get an entry, so they reach this check on every lookup.
        if (moduleConfig != null && dependencyStatus!=null&& (!dependencyStatus.containsKey(moduleConfig) || !dependencyStatus.get(moduleConfig))) {
            String[] needModules = moduleConfig.listDependencies();
            if (needModules != null && needModules.length > 0) {
                // If a dependency is missing this throws ModuleNotFoundException before anything
                // is cached, and the exception propagates out of getModule.
                boolean dependencyIsOk = checkDependencies(needModules);
                dependencyStatus.put(moduleConfig, dependencyIsOk);
            }
        }
        return moduleConfig;
    }

    public static void init(Context context, boolean isDebug){
        if (context != null){
            appContext=context.getApplicationContext();
        }
        debugMode=isDebug;
    }

    /**
     * 添加一个Module
     * @param name
     * @param module
     * @throws ModuleRegisterException
     */
    public static void addModule(String name, DebugConfig module) throws ModuleRegisterException{
        getRegistry().addModule(name,module);
        if (debugMode){
            LogUtils.logVerbose("BBModuleManager","BBModuleManager add module :[ "+name+ " ], "+module);
        }
    }

    private static boolean checkDependencies(String[] needModules) throws ModuleNotFoundException{
        ArrayList<String> registeredModules = new ArrayList<>(Arrays.asList(getModuleNames()));
        List<String> needModuleList = new ArrayList<>(Arrays.asList(needModules));
        // Each remove drops only the first occurrence of a name. These four built-in names count
        // as satisfied without being registered.
        needModuleList.remove("base");
        needModuleList.remove("util");
        needModuleList.remove("ipc");
        needModuleList.remove("network");
        // Example: needs [base, user, pay] with only user registered leaves [pay], which makes the
        // loop throw. Needs [network, user] with user registered leaves an empty list, so the
        // method returns true.
        needModuleList.removeAll(registeredModules);
        if (needModuleList.size() > 0) {
            for (String moduleName : needModuleList) {
                // Empty or whitespace-only names are skipped, so a list of only blank names
                // passes. The first non-blank name throws, and the message includes the whole
                // remaining list.
                if (!TextUtils.isEmpty(moduleName.trim())) {
                    throw new ModuleNotFoundException("some needed module not register, please check module name " + needModuleList.toString());
                }
            }
        }
        return true;
    }

    /**
     * Unlike init and initContext, this stores the Context as given rather than its application
     * Context.
     */
    public static void setContext(Context context){
        if (context != null){
            appContext=context;
        }
    }

    /**
     * Whichever call comes first (lookup, add, remove, replace or listing names) creates the
     * DefaultModuleRegistry that later calls reuse.
     */
    private static ModuleRegistry getRegistry(){
        if(registry!=null){
            return registry;
        }
        registry=new DefaultModuleRegistry<>();
        return registry;
    }
}
