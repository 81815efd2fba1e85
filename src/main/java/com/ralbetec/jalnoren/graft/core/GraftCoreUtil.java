package com.ralbetec.jalnoren.graft.core;

import com.ralbetec.jalnoren.graft.BBGraftManager;
import com.ralbetec.jalnoren.graft.template.GraftConfig;

public class GraftCoreUtil {

    /**
     * The graft module of this process: the grafted package's name, or null without a graft.
     */
    public static String getModuleName() {
        GraftConfig config = BBGraftManager.getInstance().getConfig();
        return config == null ? null : config.packageName;
    }
}
