package com.jalnoren.plugin.base;

import com.jalnoren.base.AppLog;
import com.ralbetec.android.base.ModuleManager;

import java.util.Arrays;

/**
 * After the SDK stage: the registry of BBModules is complete; its content is logged.
 */
public class ModuleInitializer {

    public static void init() {
        AppLog.INSTANCE.logFlow("startup_flow", "modules " + Arrays.toString(ModuleManager.getModuleNames()));
    }
}
