/*
 * Describes one placement as delivered by the server: frequency caps, show interval, bidding
 * settings and an ordered list of ad units. The units live in a copy-on-write list, so readers
 * iterate a snapshot while other code changes entries. AdUnit orders itself by price, highest
 * first. Transient fields hold per-request state that toJson leaves out.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.ad.core.AdProviderType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告位配置（广告服务器 getAds 下发）：频控、展示间隔、广告源瀑布流。
 */
public class AdPlacement {
    private String placementId;
    private int format;
    /**
     * Copy-on-write means each change copies the array. Iteration therefore never throws
     * ConcurrentModificationException and sees the list as it was when the iteration began.
     */
    private CopyOnWriteArrayList<AdUnit> adUnitList;
    private int capsByDay;
    private int capsByHour;
    private int requestFailureLimitHour;
    private int showIntervalLimitMs;
    /**
     * Interval fields are plain ints, in the unit their names give, with no range check.
     */
    private int autoRefreshIntervalMs;
    /**
     * The bidding type, price, floor price and timeout are stored as given; this class does not
     * check them against one another.
     */
    private int biddingType;
    private float price;
    private float biddingFloorPrice;
    private long biddingTotalTimeoutMs;
    /**
     * These three flags start as true; only enableCache has a setter.
     */
    private boolean isPreLoad = true;
    private boolean isShowLogo = true;
    private boolean enableCache = true;
    private String configValue;
    /**
     * Marked transient, so toJson and Gson output omit it. It carries a per-request id set at
     * runtime.
     */
    private transient String requestId;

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

    public CopyOnWriteArrayList<AdUnit> getAdUnitList() {
        return adUnitList;
    }

    public void setAdUnitList(List<AdUnit> list) {
        // Copies the given list into a new copy-on-write list, so later changes to the caller's
        // list do not reach the placement. A null list stays null.
        adUnitList = list == null ? null : new CopyOnWriteArrayList<>(list);
    }

    public int getCapsByDay() {
        return capsByDay;
    }

    public void setCapsByDay(int capsByDay) {
        this.capsByDay = capsByDay;
    }

    public int getCapsByHour() {
        return capsByHour;
    }

    public void setCapsByHour(int capsByHour) {
        this.capsByHour = capsByHour;
    }

    public int getRequestFailureLimitHour() {
        return requestFailureLimitHour;
    }

    public int getShowIntervalLimitMs() {
        return showIntervalLimitMs;
    }

    public void setShowIntervalLimitMs(int showIntervalLimitMs) {
        this.showIntervalLimitMs = showIntervalLimitMs;
    }

    public int getAutoRefreshIntervalMs() {
        return autoRefreshIntervalMs;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public float getPrice() {
        return price;
    }

    public float getBiddingFloorPrice() {
        return biddingFloorPrice;
    }

    public long getBiddingTotalTimeoutMs() {
        return biddingTotalTimeoutMs;
    }

    public boolean isPreLoad() {
        return isPreLoad;
    }

    public boolean isShowLogo() {
        return isShowLogo;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /** 三方聚合（GroMore）广告源，本项目没有 */
    public boolean isExistGroMoreAd() {
        // Fixed at false for every placement.
        return false;
    }

    /** 第一个广告源的平台 */
    public AdProviderType getAdProviderType() {
        // Only the first unit in list order counts; for example, units [OWN, WEMEDIA] give OWN. A
        // null or empty list gives null.
        return adUnitList == null || adUnitList.isEmpty() ? null : adUnitList.get(0).getAdProviderType();
    }

    public JSONObject toJson() {
        try {
            // Gson writes only non-transient fields, so requestId here and the transient bidding
            // state of each unit are left out. If the result cannot be parsed back, an empty
            // object is returned instead of throwing.
            return new JSONObject(new Gson().toJson(this));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only the id, format and units, each unit through its own toString.
        return "AdPlacement{placementId=" + placementId + ", format=" + format + ", units=" + adUnitList + "}";
    }

    /**
     * 广告源。自有广告（OWN）的素材随广告源下发，放在 materials 里。
     */
    public static class AdUnit implements Comparable<AdUnit> {
        private AdProviderType adProviderType;
        /**
         * The unit id, template ids and cap and limit fields below are public, so other code can
         * read and write them without getters.
         */
        public String unitId;
        private String appId;
        private String appKey;
        private float price;
        private int biddingType;
        private int hybridType;
        private int triggerType;
        public String adTemplateIDs;
        public int capsByDay;
        public int capsByHour;
        public int requestFailureLimitHour;
        public int showFailureLimitHour;
        private int showIntervalLimitMs;
        /**
         * Set only by deserialization; it may be null when the unit carries no materials.
         */
        private List<AdNativeContentBean> materials;
        private String placementId;
        /**
         * From here on, the fields are transient runtime state for one request and its bidding.
         * Gson skips them, so each freshly deserialized unit starts with them at their defaults.
         */
        private transient String requestId;
        private transient String primeRit;
        private transient String biddingErrorMsg;
        private transient boolean biddingWin;
        private transient boolean hasSendBiddingResult;
        private transient int refreshInterval;
        private transient int highPriceAutoRefresh;
        private transient int midPriceAutoRefresh;
        private transient float highPrice;
        private transient float midPrice;

        public AdProviderType getAdProviderType() {
            return adProviderType;
        }

        public void setAdProviderType(AdProviderType adProviderType) {
            this.adProviderType = adProviderType;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getBiddingType() {
            return biddingType;
        }

        public int getHybridType() {
            return hybridType;
        }

        public int getTriggerType() {
            return triggerType;
        }

        public int getShowIntervalLimitMs() {
            return showIntervalLimitMs;
        }

        public List<AdNativeContentBean> getMaterials() {
            return materials;
        }

        public String getPlacementId() {
            return placementId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getPrimeRit() {
            return primeRit;
        }

        public void setPrimeRit(String primeRit) {
            this.primeRit = primeRit;
        }

        public String getBiddingErrorMsg() {
            return biddingErrorMsg;
        }

        public void setBiddingErrorMsg(String biddingErrorMsg) {
            this.biddingErrorMsg = biddingErrorMsg;
        }

        public boolean isBiddingWin() {
            return biddingWin;
        }

        public void setBiddingWin(boolean biddingWin) {
            this.biddingWin = biddingWin;
        }

        public boolean isHasSendBiddingResult() {
            return hasSendBiddingResult;
        }

        public void setHasSendBiddingResult(boolean hasSendBiddingResult) {
            this.hasSendBiddingResult = hasSendBiddingResult;
        }

        public int getRefreshInterval() {
            return refreshInterval;
        }

        public void setRefreshInterval(int refreshInterval) {
            this.refreshInterval = refreshInterval;
        }

        public void setHighPriceAutoRefresh(int highPriceAutoRefresh) {
            this.highPriceAutoRefresh = highPriceAutoRefresh;
        }

        public void setMidPriceAutoRefresh(int midPriceAutoRefresh) {
            this.midPriceAutoRefresh = midPriceAutoRefresh;
        }

        public void setHighPrice(float highPrice) {
            this.highPrice = highPrice;
        }

        public void setMidPrice(float midPrice) {
            this.midPrice = midPrice;
        }

        /** 按设备出价的广告源（只有三方平台有） */
        public boolean isDeviceAdSourceEcpm() {
            // Returns false for every unit.
            return false;
        }

        @Override
        public int compareTo(AdUnit o) {
            // The arguments are swapped, so sorting gives descending price: units priced 1.5 and
            // 3.0 sort as 3.0 then 1.5. Equal prices compare as 0, so a stable sort keeps their
            // order.
            return Float.compare(o.price, price);
        }

        @NonNull
        @Override
        public String toString() {
            return "AdUnit{" + adProviderType + ", unitId=" + unitId + ", price=" + price + ", biddingType=" + biddingType + "}";
        }
    }
}
