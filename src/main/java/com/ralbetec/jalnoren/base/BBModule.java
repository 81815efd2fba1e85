package com.ralbetec.jalnoren.base;

import com.ralbetec.android.base.DebugConfig;

/**
 * A module as the registry stores it: name, description, version, and the implementation it hands out.
 */
public abstract class BBModule<T> extends DebugConfig<T> {

    public abstract String getModuleName();

    public abstract String desc();

    public String getVersionName() {
        return "1.0.0";
    }

    public int getVersionCode() {
        return 1;
    }

    protected abstract T getModuleImpl();

    @Override
    public T getIModuleImpl() {
        return getModuleImpl();
    }
}
