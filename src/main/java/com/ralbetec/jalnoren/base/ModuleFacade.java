/*
 * Static entry points for module registration and lookup, each forwarding directly to the single
 * ModuleRegistryImpl instance. isDebugOrForced is exposed as well, because it decides whether
 * failed lookups throw or return null.
 */
package com.ralbetec.jalnoren.base;

import com.ralbetec.android.base.DebugConfig;
import com.ralbetec.android.base.ModuleRegisterException;

public class ModuleFacade {

    public static void clearAllModules() {
        ModuleRegistryImpl.getInstance().clearModules();
    }

    /**
     * 获取模块，如果模块不存在返回null
     */
    public static <T> T getModuleAs(String name, Class<T> clazz) {
        return ModuleRegistryImpl.getInstance().getModuleAs(name, clazz);
    }

    public static void unregisterModule(String name) {
        ModuleRegistryImpl.getInstance().unregisterModule(name);
    }

    public static void registerModule(String name, BBModule entrance) {
        ModuleRegistryImpl.getInstance().registerModule(name, entrance);
    }

    public static String getVersion(){
        return "3.1.23";
    }

    /**
     * 模块是否注册
     */
    public static boolean hasModule(String name) {
        return ModuleRegistryImpl.getInstance().hasModule(name);
    }

    public static boolean isDebugOrForced() {
        return BBHelper.isDebugOrForced();
    }

    /**
     * Unlike registerModule, which replaces an existing entry, this path can fail with
     * ModuleRegisterException.
     */
    public static void addModule(String name, BBModule entrance) throws ModuleRegisterException {
        ModuleRegistryImpl.getInstance().addModule(name, entrance);
    }

    public static DebugConfig getModuleInfo(String name) {
        return ModuleRegistryImpl.getInstance().getModuleInfo(name);
    }

    /**
     * 获取模块名称
     */
    public static String[] getModuleNames() {
        return ModuleRegistryImpl.getInstance().getModuleNames();
    }

    /**
     * 获取模块
     */
    public static Object getModule(String name) {
        return ModuleRegistryImpl.getInstance().getModule(name);
    }
}
