/*
 * Builds the shop's analytics events, logs each one, and hands it to the recorder the host
 * registered. Every event passes through the package-level record(eventId, params). That method
 * copies the parameters without null keys or values and adds the stored source when the source is
 * not empty. The private overloads first turn a SharjahEvent into its map, or add one key to a
 * copy of the given map. Until a recorder is registered, events are only logged. The source stays
 * until it is updated again.
 */
package com.ralbetec.jalnoren.eshop.analyse;

import com.ralbetec.jalnoren.eshop.bean.EshopSharjahBean;
import com.ralbetec.jalnoren.eshop.bean.SharjahEvent;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the shop's user actions into analytics events and hands them to the recorder that the
 * host registered. Every event carries the entry source the game passed in.
 */
public final class SharjahEventManager {

    /**
     * The host's analytics recorder.
     */
    public interface SharjahImp {
        void recordEvent(String eventId, Map<String, String> params);
    }

    private static final SharjahEventManager INSTANCE = new SharjahEventManager();

    /**
     * Null until registerShajiahImp is called; until then record only logs.
     */
    private SharjahImp imp;
    /**
     * Never null, because updateSource turns null into an empty string.
     */
    private String source = "";

    public static SharjahEventManager get() {
        return INSTANCE;
    }

    public void registerShajiahImp(SharjahImp imp) {
        this.imp = imp;
    }

    public void setSharjahBean(EshopSharjahBean bean) {
        // A null bean clears the source.
        updateSource(bean == null ? "" : bean.getSource());
    }

    public void updateSource(String source) {
        this.source = source == null ? "" : source;
    }

    public String getSource() {
        return source;
    }

    /**
     * Package-private so the other analytics classes here send through the same path. Each call
     * builds a fresh map and only reads the given one. A non-empty source overwrites any params
     * entry named source.
     */
    void record(String eventId, Map<String, String> params) {
        Map<String, String> all = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Entries with a null key or value are skipped, so {from=null, key=5} becomes
                // {key=5}.
                if (e.getKey() != null && e.getValue() != null) {
                    all.put(e.getKey(), e.getValue());
                }
            }
        }
        if (!source.isEmpty()) {
            all.put("source", source);
        }
        EshopLogUtil.d("SharjahEvent", eventId + " " + all);
        if (imp != null) {
            imp.recordEvent(eventId, all);
        }
    }

    private void record(String eventId, SharjahEvent event) {
        record(eventId, event == null ? null : event.toMap());
    }

    private void record(String eventId, String key, String value, Map<String, String> params) {
        // Copies params, so the given map is never written to, even an immutable one such as
        // singletonMap. key then overwrites any entry of the same name.
        Map<String, String> all = params == null ? new HashMap<>() : new HashMap<>(params);
        all.put(key, value);
        record(eventId, all);
    }

    public void recordHomePageShow(SharjahEvent event) {
        record("商城首页_曝光", event);
    }

    public void recordHomeItemClick(SharjahEvent event) {
        record("商城首页_点击", event);
    }

    public void recordHomeItemClickFeedback(SharjahEvent event) {
        record("商城首页_点击反馈", event);
    }

    public void recordDetailEnter(SharjahEvent event) {
        record("商城详情页_进入", event);
    }

    public void recordDetailShow(String from, SharjahEvent event, Boolean watchingPreview) {
        // from and preview are added to the event's map and override entries with those names.
        Map<String, String> params = event == null ? new HashMap<>() : event.toMap();
        params.put("from", from);
        // Only Boolean.TRUE gives "true"; null and false both give "false".
        params.put("preview", String.valueOf(Boolean.TRUE.equals(watchingPreview)));
        record("商城详情页_曝光", params);
    }

    public void recordDetailClick(String[] path, Map<String, String> params) {
        // A null path gives an empty string; {"a","b"} gives "a/b".
        record("商城详情页_点击", "path", path == null ? "" : String.join("/", path), params);
    }

    public void recordDetailClickFeedback(SharjahEvent event) {
        record("商城详情页_点击反馈", event);
    }

    public void recordStayTime(long startTime, String page, String goodsId, String goodsName) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("productId", goodsId);
        params.put("productName", goodsName);
        // Elapsed milliseconds since startTime, clamped to 0 when startTime lies in the future. A
        // startTime 1500 ms before now gives "1500".
        params.put("duration", String.valueOf(Math.max(0, System.currentTimeMillis() - startTime)));
        record("商城_停留时长", params);
    }

    public void recordNavigationShow(String sectionCode, Map<String, String> params) {
        record("商城导航_曝光", "sectionCode", sectionCode, params);
    }

    public void recordNavigationClick(String sectionCode, Map<String, String> params) {
        record("商城导航_点击", "sectionCode", sectionCode, params);
    }

    public void recordNavigationClickFeedback(String sectionCode, Map<String, String> params) {
        record("商城导航_点击反馈", "sectionCode", sectionCode, params);
    }

    public void recordPurchasedShow(Map<String, String> params) {
        record("商城_已购曝光", params);
    }

    public void recordBottomShow(String from, String packageType) {
        // packageType travels in a singleton map, which the overload copies before adding from.
        record("商城会员条_曝光", "from", from, java.util.Collections.singletonMap("packageType", packageType));
    }

    public void recordBottomClick(String from, String packageType) {
        record("商城会员条_点击", "from", from, java.util.Collections.singletonMap("packageType", packageType));
    }

    public void recordPaySuccess(String from, SharjahEvent event) {
        record("商城_购买成功", "from", from, event == null ? null : event.toMap());
    }

    public void recordPayFail(String from, SharjahEvent event) {
        record("商城_购买失败", "from", from, event == null ? null : event.toMap());
    }
}
