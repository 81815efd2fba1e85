package com.ralbetec.jalnoren.analysis.core;

import com.ralbetec.android.base.ModuleRegisterException;
import com.ralbetec.jalnoren.analysis.aiolos.AiolosConfig;
import com.ralbetec.jalnoren.analysis.aiolos.AiolosModule;
import com.ralbetec.jalnoren.analysis.firebase.FirebaseEventHelper;
import com.ralbetec.jalnoren.analysis.sharjah.SharjahRegistry;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.network.util.NetworkSettings;
import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.ModuleFacade;
import com.ralbetec.jalnoren.base.modules.AnalysisModule;

/**
 * The analytics core as module "SDK_AnalysisManager" (AnalysisManager2), which
 * base.proxy.AnalysisManager and the SDK modules depend on.
 */
public class AnalysisCoreModule extends BBModule<AnalysisModule> {
    public static final String NAME = "SDK_AnalysisManager";

    /**
     * Installs the analytics at start: the core, then the Sharjah, Firebase and Aiolos modules
     * that depend on it (Aiolos with the app's key and channel).
     */
    public static void register() {
        try {
            ModuleFacade.addModule(NAME, new AnalysisCoreModule());
        } catch (ModuleRegisterException e) {
            e.printStackTrace();
        }
        SharjahRegistry.register();
        FirebaseEventHelper.register();
        FirebaseEventHelper.initialize();
        AiolosConfig config = new AiolosConfig();
        config.appKey = NetworkSettings.getXXteaKey();
        config.channel = BBHelper.getMetaDataString("CHANNEL", "");
        config.productId = String.valueOf(NetworkSettings.getProductId());
        AiolosModule.install(config);
    }

    @Override
    public String getModuleName() {
        return NAME;
    }

    @Override
    public String desc() {
        return "analytics core";
    }

    @Override
    protected AnalysisModule getModuleImpl() {
        return AnalysisManager2.getInstance();
    }
}
