package com.ralbetec.android.base;

import com.ralbetec.android.base.module.CryptoProvider;
import com.ralbetec.android.base.module.Logger;

/**
 * The logger of LogUtils: the implementation of the module registered as "log", when it is a
 * Logger; null otherwise. getInstance: the key provider of the module registered as "crypto"
 * (the maker's security library, which this build does not hold), or null.
 */
public class LoggerHolder {

    public static Logger getLogger() {
        DebugConfig<?> config = ModuleManager.getModule("log");
        Object impl = config == null ? null : config.getIModuleImpl();
        return impl instanceof Logger ? (Logger) impl : null;
    }

    public static CryptoProvider getInstance() {
        DebugConfig<?> config = ModuleManager.getModule("crypto");
        Object impl = config == null ? null : config.getIModuleImpl();
        return impl instanceof CryptoProvider ? (CryptoProvider) impl : null;
    }
}
