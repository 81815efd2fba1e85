package com.ralbetec.jalnoren.baseservice.plugins.interfaces;

/**
 * The default answers of a plug-in's API: a module in the app is there and switched on.
 */
public final class ModuleDefaults {
    private ModuleDefaults() {
    }

    public static boolean isModuleEnable(IBasePlugin instance) {
        return true;
    }

    public static boolean isModuleExist(IBasePlugin instance) {
        return true;
    }
}
