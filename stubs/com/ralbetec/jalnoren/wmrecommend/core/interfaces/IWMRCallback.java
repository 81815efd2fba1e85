package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  what the SDK asks of the app.
 */
public interface IWMRCallback {
    String getAdAge();

    Activity getCurActivity();

    boolean isComplianceSwitch();

    boolean isDirectedRecommend(int placeId, String clickImpactLabel, String adLabel);

    boolean isShowAppLaunchDialogImpl();

    boolean isOpenMarketComplianceSwitch();

    boolean isOpenOtherAppComplianceSwitch();

    void showAppLaunchDialogImpl(int place, int type, String packageName, int level, IWMRDialogCallback dialogCallback);

    void updateUiData(Map<String, String> map);
}
