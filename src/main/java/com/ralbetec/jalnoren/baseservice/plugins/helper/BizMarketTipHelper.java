/*
 * Passes the store-jump guide's check and show calls on to the object getImpl returns; a null
 * result is treated as a guide that never shows.
 */
package com.ralbetec.jalnoren.baseservice.plugins.helper;

import com.ralbetec.jalnoren.baseservice.plugins.interfaces.IMarketTip;
import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;

/**
 * Callers' access to the store-jump guide; without the module the guide never shows.
 */
public class BizMarketTipHelper extends BaseManagerTemplate<IMarketTip> {
    private static final BizMarketTipHelper INSTANCE = new BizMarketTipHelper();

    public static BizMarketTipHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public String getModuleName() {
        return "MarketTip";
    }

    @Override
    protected IMarketTip getDefaultModule() {
        return null;
    }

    public boolean isShow(String appKey, String place) {
        IMarketTip impl = getImpl();
        // Returns false when there is no implementation, so a caller that checks isShow before
        // calling show skips the guide.
        return impl != null && impl.isShow(appKey, place);
    }

    public void show(String appKey, String appName, String place) {
        IMarketTip impl = getImpl();
        // With no implementation, show does nothing.
        if (impl != null) {
            impl.show(appKey, appName, place);
        }
    }
}
