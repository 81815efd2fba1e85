/*
 * Registers the store guide as the "MarketTip" module and acts as its own IMarketTip
 * implementation. isShow is answered by MarketTipManager, show by MarketTipsActivity, and home
 * page creation also asks MarketTipGuide to show its guide.
 */
package com.jalnoren.plugin.markettip;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnoren.app.App;
import com.jalnoren.plugin.markettip.manager.MarketTipGuide;
import com.jalnoren.plugin.markettip.manager.MarketTipManager;
import com.jalnoren.plugin.markettip.ui.MarketTipsActivity;
import com.ralbetec.jalnoren.baseservice.plugins.interfaces.IMarketTip;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

/**
 * The store-jump guide module: shown under MarketTipManager's rule, in the app's orientation.
 */
public class PluginMarketTip extends BaseAppModule<IMarketTip> implements IMarketTip {

    public PluginMarketTip(Context context) {
        super(context);
    }

    @Override
    protected IMarketTip getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return "MarketTip";
    }

    @Override
    public boolean isShow(String appKey, String place) {
        // place is ignored: whether to show depends on appKey alone.
        return MarketTipManager.getInstance().shouldShow(appKey);
    }

    @Override
    public void show(String appKey, String appName, String place) {
        // Passes the app-wide isPortrait flag as it stands when show is called, together with the
        // app's key, name and place.
        MarketTipsActivity.launchMarketTips(App.getInstance().isPortrait, appKey, appName, place);
    }

    @Override
    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        super.onHomePageCreate(activity, savedInstanceState);
        // Runs only after the base class has handled home page creation.
        MarketTipGuide.showGuide();
    }
}
