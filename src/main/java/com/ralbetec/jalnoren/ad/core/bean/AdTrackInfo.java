/*
 * Per-request tracking record holding ids, format, provider, price, load flags, reason codes and
 * error details, plus two public counters. A clone is an independent copy because every field is a
 * primitive or an immutable String.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.ad.core.AdError;

/**
 * 一次广告请求/展示的统计信息，由 AdTrackManager 收集、AdStatManager 上报。
 */
public class AdTrackInfo implements Cloneable {
    private String requestId;
    private String placementId;
    private int format;
    /**
     * The provider is kept as a plain string, not as the enum type.
     */
    private String adProviderType;
    private String adUnitId;
    private int hybridType;
    private float price;
    private boolean fromHB;
    private boolean isPreLoad;
    private boolean isLoad;
    private boolean isRefresh;
    private int reason;
    /**
     * reason and lossReason are separate codes; AdBiddingResult.getLossReson can render the latter
     * as text.
     */
    private int lossReason;
    private int materialId;
    private String errorCode;
    private String errorMsg;
    /**
     * Stored as given; nothing here sets the time automatically.
     */
    private long time;
    /**
     * Public and without accessors, so callers update these counters directly.
     */
    public int rewardVideoSkipCloseCount;
    public int rewardVideoSkipCloseTime;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public String getAdProviderType() {
        return adProviderType;
    }

    public void setAdProviderType(String adProviderType) {
        this.adProviderType = adProviderType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public int getHybridType() {
        return hybridType;
    }

    public void setHybridType(int hybridType) {
        this.hybridType = hybridType;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public boolean isFromHB() {
        return fromHB;
    }

    public void setFromHB(boolean fromHB) {
        this.fromHB = fromHB;
    }

    public boolean isPreLoad() {
        return isPreLoad;
    }

    public void setPreLoad(boolean preLoad) {
        isPreLoad = preLoad;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public int getLossReason() {
        return lossReason;
    }

    public void setLossReason(int lossReason) {
        this.lossReason = lossReason;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * A null error is ignored, so any earlier code and message are kept. errorCode and errorMsg
     * have no other setter.
     */
    public void setAdError(AdError adError) {
        if (adError != null) {
            errorCode = adError.getCode();
            errorMsg = adError.getMessage();
        }
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public AdTrackInfo clone() {
        try {
            // Changing a field on the copy does not affect the original; for example, setting
            // reason on a clone leaves this instance unchanged.
            return (AdTrackInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch cannot run in practice. It would hand
            // back the same instance, not a copy.
            return this;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Logs only the placement, unit, provider, reason and error code.
        return "AdTrackInfo{placement=" + placementId + ", unit=" + adUnitId + ", provider=" + adProviderType + ", reason=" + reason + ", error=" + errorCode + "}";
    }
}
