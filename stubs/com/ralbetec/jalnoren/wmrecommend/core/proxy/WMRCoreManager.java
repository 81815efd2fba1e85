package com.ralbetec.jalnoren.wmrecommend.core.proxy;

import com.ralbetec.jalnoren.wmrecommend.core.WMRCoreImpl;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IClickActionCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRequestBlockRecommendCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRequestCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IWMRExitListener;
import com.ralbetec.jalnoren.wmrecommend.core.network.bean.BlockRecommendRequestBean;

import java.util.List;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources): the SDK's entry as
 * the app calls it; the work is WMRCoreImpl's.
 */
public final class WMRCoreManager {
    private static final WMRCoreManager INSTANCE = new WMRCoreManager();

    public static WMRCoreManager getInstance() {
        return INSTANCE;
    }

    private static WMRCoreImpl core() {
        return WMRCoreImpl.getInstance();
    }

    public String getSDKVersion() {
        return "5.4.7";
    }

    public void init(WMRConfig config) {
        core().init(config);
    }

    public boolean isNotInit() {
        return core().getConfig() == null;
    }

    public void setRequestPlacesInfo(List<Integer> placeIds) {
        core().setRequestPlaces(placeIds);
    }

    public void prepareCacheData(List<Integer> placeIds) {
        core().setRequestPlaces(placeIds);
    }

    public void getRecommends(int placeId, IRequestCallback callback) {
        core().getRecommends(placeId, callback);
    }

    public void clickApp(RecommendsData data, IClickActionCallback callback) {
        core().clickApp(data, callback);
    }

    public void exposureApp(String jsonData) {
        core().exposureApp(jsonData);
    }

    public void forceUploadAnalysis() {
        core().flushStats();
    }

    public void intoBackground() {
        core().flushStats();
    }

    public void exit(IWMRExitListener listener) {
        core().flushStats();
        listener.onExit();
    }

    public void requestBlockRecommend(BlockRecommendRequestBean bean, IRequestBlockRecommendCallback callback) {
        core().requestBlockRecommend(bean, callback);
    }

    public void setAllowToCheckInstallMarketInfo(boolean allow) {
        core().setCheckMarket(allow);
    }
}
