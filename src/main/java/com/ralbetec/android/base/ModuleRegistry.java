package com.ralbetec.android.base;

/**
 * Maps module names to their DebugConfig. ModuleManager reaches its single instance through
 * getRegistry.
 */
public interface ModuleRegistry<T>{
    /**
     * 获取模块名
     * @return String[]
     */
    String[] getModuleNames();

    /**
     * 获取模块配置实体类
     * @param name
     * @return DebugConfig
     */
    DebugConfig<T> getModule(String name);

    /**
     * 替换模块配置
     * @param name
     * @return DebugConfig
     */
    DebugConfig replaceModule(String name,DebugConfig moduleConfig);

    /**
     * 注册模块
     * @param name 模块名
     */
    void addModule(String name, DebugConfig module) throws ModuleRegisterException;

    /**
     * 释放某个模块
     * @param name
     */
    void removeModule(String name);
}
