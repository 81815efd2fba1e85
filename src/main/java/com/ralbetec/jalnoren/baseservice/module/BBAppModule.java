package com.ralbetec.jalnoren.baseservice.module;

import android.content.Context;

import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

/**
 * Business-layer module; the same contract as BaseAppModule.
 */
public abstract class BBAppModule<T> extends BaseAppModule<T> {
    public BBAppModule(Context context) {
        super(context);
    }
}
