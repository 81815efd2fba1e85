/*
 * Static methods that forward to IPlugin's static checks, so both always give the same answer for
 * the same module.
 */
package com.ralbetec.jalnoren.baseservice.plugins.interfaces;

import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

/**
 * The default module answers, as IPlugin gives them.
 */
public class ModuleDefaults {

    public static boolean isModuleExist(BaseAppModule<?> module) {
        return IPlugin.isModuleExist(module);
    }

    public static boolean isModuleEnable(BaseAppModule<?> module) {
        return IPlugin.isModuleEnable(module);
    }
}
