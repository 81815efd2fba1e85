package com.ralbetec.jalnoren.baseservice.plugins.interfaces;

import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

/**
 * A plug-in module's own answer to whether it is in the app and usable: it is when it has been
 * registered under its name.
 */
public interface IPlugin {

    static boolean isModuleExist(BaseAppModule<?> module) {
        return AppModuleManager.get().containModuleInApp(module.getModuleName());
    }

    static boolean isModuleEnable(BaseAppModule<?> module) {
        return isModuleExist(module);
    }
}
