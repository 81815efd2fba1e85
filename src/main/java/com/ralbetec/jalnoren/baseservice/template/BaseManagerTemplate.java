package com.ralbetec.jalnoren.baseservice.template;

import com.ralbetec.jalnoren.baseservice.AppModuleManager;

/**
 * Caller-side access to a module: the implementation registered under getModuleName(), or the
 * default when no such module is in the app.
 */
public abstract class BaseManagerTemplate<T> {

    public abstract String getModuleName();

    protected abstract T getDefaultModule();

    public T getImpl() {
        T impl = AppModuleManager.get().getModule(getModuleName());
        return impl != null ? impl : getDefaultModule();
    }
}
