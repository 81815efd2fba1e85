package com.jalnoren.base;

import android.content.Context;

import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

/**
 * App-level plug-in module; the same contract as BaseAppModule.
 */
public abstract class AppModule<T> extends BaseAppModule<T> {
    public AppModule(Context context) {
        super(context);
    }
}
