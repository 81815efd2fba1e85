package com.ralbetec.jalnoren.base;

import com.ralbetec.android.base.DebugConfig;
import com.ralbetec.android.base.ModuleRegisterException;
import com.ralbetec.android.base.ModuleNotFoundException;

/**
 * 模块注册中心接口
 * 定义统一的模块管理规范
 */
interface ModuleRegistry {

    /**
     * 获取已注册的模块
     *
     * @param moduleName 模块名称
     * @return 模块实例
     */
    Object getModule(String moduleName) throws ModuleNotFoundException;

    /**
     * 检查模块是否已注册
     *
     * @param moduleName 模块名称
     * @return true-已注册，false-未注册
     */
    boolean hasModule(String moduleName);

    /**
     * 获取指定类型的模块
     *
     * @param name  模块名称
     * @param clazz 模块类型
     * @param <T>   泛型类型
     * @return 强类型的模块实例
     */
    <T> T getModuleAs(String name, Class<T> clazz) throws ModuleNotFoundException;

    /**
     * 获取所有已注册的模块名称
     *
     * @return 模块名称数组
     */
    String[] getModuleNames();

    /**
     * 注册模块
     *
     * @param moduleName 模块名称
     * @param module     模块实例
     */
    void registerModule(String moduleName, BBModule module);

    /**
     * 注销模块
     *
     * @param moduleName 模块名称
     */
    void unregisterModule(String moduleName);


    /**
     * Removes every registered module.
     */
    void clearModules();


    /**
     * Registers a module without replacing one. It may throw ModuleRegisterException, unlike
     * registerModule.
     */
    void addModule(String name, BBModule module) throws ModuleRegisterException;

    /**
     * Returns the raw registration record for a module, not the module instance.
     */
    DebugConfig getModuleInfo(String name);
}
