package com.ralbetec.android.base;

/**
 * Record of a registered module: its implementation, the modules it needs, and its release hook.
 */
public abstract class DebugConfig<T> {

    public abstract T getIModuleImpl();

    public String[] listDependencies() {
        return null;
    }

    public void release() {
    }

    public boolean isDebug() {
        return ModuleManager.isDebugMode();
    }
}
