package com.ralbetec.android.base;

import com.ralbetec.android.base.module.Logger;

/**
 * The logger of LogUtils: the implementation of the module registered as "log", when it is a
 * Logger; null otherwise.
 */
public class LoggerHolder {

    public static Logger getLogger() {
        DebugConfig<?> config = ModuleManager.getModule("log");
        Object impl = config == null ? null : config.getIModuleImpl();
        return impl instanceof Logger ? (Logger) impl : null;
    }
}
