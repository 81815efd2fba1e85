/*
 * Registers the UMP module; after SDK initialization, and only when BBHelper reports the main
 * process, it adds the UMP debug menu through UmpDebugManager.
 */
package com.jalnoren.plugin.ump;

import android.content.Context;

import com.jalnoren.plugin.ump.manager.UmpDebugManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

/**
 * 谷歌UMP插件：在主进程把 UMP 调试页加入调试系统。
 */
public class PluginUmp extends BaseAppModule<PluginUmp> {

    public PluginUmp(Context context) {
        super(context);
    }

    @Override
    protected PluginUmp getModuleImpl() {
        return this;
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        if (BBHelper.isMainProcessCached()) {
            UmpDebugManager.initDebugMenu();
        }
    }
}
