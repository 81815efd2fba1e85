package com.ralbetec.jalnoren.ds;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;
import com.ralbetec.jalnoren.ds.base.DebugSystem;
import com.ralbetec.jalnoren.ds.base.DsBridge;
import com.ralbetec.jalnoren.ds.base.base.UiCallback;
import com.ralbetec.jalnoren.ds.manager.DebugManager;
import com.ralbetec.jalnoren.ds.ui.widget.EntranceLayout;

/**
 * The debug system as a module: DsRegistry under the name DebugSystem looks up, the bridge pointed
 * at it, and in debug mode its floating entrance on the home page.
 */
public class PluginDebugSystem extends BaseAppModule<UiCallback> {

    public PluginDebugSystem(Context context) {
        super(context);
    }

    @Override
    protected UiCallback getModuleImpl() {
        return DsRegistry.INSTANCE;
    }

    @Override
    public String getModuleName() {
        return DebugSystem.TAG;
    }

    @Override
    public void onApplicationCreate() {
        DsBridge.INSTANCE.setSystem(DsRegistry.INSTANCE);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        DebugManager.INSTANCE.init(activity, activity.getApplication());
    }

    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        if (BBHelper.isDebugOrForced()) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Over the whole screen: the message bar and the quick-action panel are placed in it.
            content.addView(new EntranceLayout(activity), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
