package com.ralbetec.android.base.module;

import com.ralbetec.android.base.DebugConfig;

/**
 * The developer settings module ("developer"): whether a debug build talks to the release hosts.
 */
public class DeveloperModule extends DebugConfig<DeveloperModule> {

    @Override
    public DeveloperModule getIModuleImpl() {
        return this;
    }

    public boolean useReleaseHost() {
        return !isDebug();
    }
}
