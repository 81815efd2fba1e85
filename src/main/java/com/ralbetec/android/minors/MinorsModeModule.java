package com.ralbetec.android.minors;

import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.android.base.ModuleRegisterException;
import com.ralbetec.android.minors.api.IMinorsModeApi;
import com.ralbetec.jalnoren.base.BBModule;

/**
 * The minors mode as a module of ModuleManager ("minorsMode"); its implementation is made on
 * first use, when ModuleManager has the app's context.
 */
public class MinorsModeModule extends BBModule<IMinorsModeApi> {
    public static final String NAME = "minorsMode";
    private IMinorsModeApi impl;

    public static void register() {
        try {
            ModuleManager.addModule(NAME, new MinorsModeModule());
        } catch (ModuleRegisterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getModuleName() {
        return NAME;
    }

    @Override
    public String desc() {
        return "system minors mode";
    }

    @Override
    protected synchronized IMinorsModeApi getModuleImpl() {
        if (impl == null) {
            impl = new MinorsModeManagerImpl();
        }
        return impl;
    }
}
