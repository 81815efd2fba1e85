/*
 * Wraps the ad unit that produced a result together with its loaded material list, plus flags and
 * an untyped platform object set after construction. The list is never null, so the first-item
 * lookup only has to check whether it is empty.
 */
package com.ralbetec.jalnoren.ad.core;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.ArrayList;
import java.util.List;

/**
 * 回调给应用的广告信息：来自哪个广告源、加载到的素材列表。
 */
public class BAdInfo {
    private final AdPlacement.AdUnit adUnit;
    private final List<AdNativeBean> adNativeList;
    private boolean preLoad;
    private boolean manualClose;
    private Object platformRealADInfo;

    public BAdInfo(AdPlacement.AdUnit adUnit, List<AdNativeBean> adNativeList) {
        this.adUnit = adUnit;
        // A null list becomes a new empty ArrayList. A non-null list is stored as given, so later
        // changes by the caller show here.
        this.adNativeList = adNativeList == null ? new ArrayList<>() : adNativeList;
    }

    public AdPlacement.AdUnit getAdUnit() {
        return adUnit;
    }

    public List<AdNativeBean> getAdNativeList() {
        return adNativeList;
    }

    /**
     * Returns the same list object as getAdNativeList.
     */
    public List<AdNativeBean> getAdNativeBeanListForLoad() {
        return adNativeList;
    }

    public AdNativeBean getAdNativeBean() {
        // Gives null for an empty list; with two items it returns the first and ignores the
        // second.
        return adNativeList.isEmpty() ? null : adNativeList.get(0);
    }

    public boolean isPreLoad() {
        return preLoad;
    }

    public void setPreLoad(boolean preLoad) {
        this.preLoad = preLoad;
    }

    public boolean isManualClose() {
        return manualClose;
    }

    public void setManualClose(boolean manualClose) {
        this.manualClose = manualClose;
    }

    public Object getPlatformRealADInfo() {
        return platformRealADInfo;
    }

    public void setPlatformRealADInfo(Object platformRealADInfo) {
        this.platformRealADInfo = platformRealADInfo;
    }

    @NonNull
    @Override
    public String toString() {
        return "BAdInfo{" + adUnit + ", " + adNativeList + "}";
    }
}
