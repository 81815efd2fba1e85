/*
 * Extra operations for one provider beyond normal loading: setting up requests, reporting
 * exposures and clicks from JSON strings, background and exit hooks, and layout tweaks.
 */
package com.ralbetec.jalnoren.ad.core;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;

import java.util.List;

/**
 * 自媒体（推荐）广告平台的额外能力。
 */
public interface IWeMediaProvider {
    boolean isHasRequest();

    void setRequestList(List<Integer> placeIdList);

    void exposureApp(String jsonData);

    default void clickApp(String jsonData, AdNativeContentBean.IWeMediaClickCallback callback) {
        // A plain click delegates with isOnlyUploadData set to false, so implementers only need
        // the three-argument form.
        clickApp(jsonData, false, callback);
    }

    void clickApp(String jsonData, boolean isOnlyUploadData, AdNativeContentBean.IWeMediaClickCallback callback);

    void intoBackground();

    void exit(Runnable callback);

    void forceUploadAnalysis();

    boolean wmrecommendInitFinish();

    void requestBlockRecommend(int placeId, String blockStr, int recommendPlaceId);

    void setAllowToCheckInstallMarketInfo(boolean isCollectInstalledAppsEnabled);

    void adTipMarginBottom(float margin);
}
