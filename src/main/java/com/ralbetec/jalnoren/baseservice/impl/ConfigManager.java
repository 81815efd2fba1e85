/*
 * Config arrives in two ways: request fetches everything and tells the registered callbacks, while
 * requestCategoryData fetches one category and merges it into the adapter's map.
 * requestCategoryData reports false until init has set the base URL. Every lookup goes through
 * items, which scans the adapter's map on each call, so results reflect the latest merge.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.config.library.ServerConfigAdapter;
import com.ralbetec.android.config.library.bean.BasicPackageInfoBean;
import com.ralbetec.android.config.library.bean.ServerCommonBean;
import com.ralbetec.android.config.library.interfaces.ConfigCallback;
import com.ralbetec.android.config.library.mvp.model.AppConfigRepository;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;
import com.ralbetec.jalnoren.network.DefaultApiResponse;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.schedulers.Schedulers;

/**
 * The app's server config: requests it through ServerConfigAdapter (the app's own items plus the
 * shared "matrix" items it registered), keeps it, and answers config lookups by key. An item's
 * value is a JSON object; getConfig reads one field of the first item with the key, getAllConfig
 * every item with the key as beans.
 */
public class ConfigManager implements IConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    /**
     * Static and insertion-ordered, so the keys are sent in the order they were added, once each.
     */
    private static final Set<String> MATRIX_KEYS = new LinkedHashSet<>();
    private final ServerConfigAdapter adapter = new ServerConfigAdapter();
    private final List<RequestCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized with matrixKeys, so a key added on another thread is not lost while the set is
     * being joined.
     */
    public static synchronized void addMatrixConfigKey(String key) {
        MATRIX_KEYS.add(key);
    }

    public static void addMatrixConfigKey(String category, String key) {
        addMatrixConfigKey(key);
    }

    /**
     * The keys joined by commas: "a" then "b" gives "a,b"; the result is empty when no key was
     * added.
     */
    static synchronized String matrixKeys() {
        return TextUtils.join(",", MATRIX_KEYS);
    }

    public void init(String baseUrl) {
        // A missing trailing slash is added, so "base" and "base/" both become "base/".
        adapter.setBasicPackageInfoBean(new BasicPackageInfoBean(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/", false));
    }

    /**
     * Fetches the whole config; the request callbacks hear the outcome.
     */
    public void request() {
        // Only the outcome is passed on; the data string is not read here, and lookups read the
        // adapter's map.
        adapter.request(new ConfigCallback<String>() {
            @Override
            public void onSuccess(String data) {
                notifyResult(true);
            }

            @Override
            public void onError(String message) {
                LogUtil.w("ConfigManager", "config request failed: " + message);
                notifyResult(false);
            }

            @Override
            public void onVerData(String verData) {
            }
        }, matrixKeys());
    }

    /**
     * Fetches one category's page data and adds it to the config; callback may be null.
     */
    public void requestCategoryData(String category, final RequestCallback callback) {
        // Without init there is no base URL, so the callback hears false at once.
        if (adapter.getBasicPackageInfoBean() == null) {
            if (callback != null) callback.onResult(false);
            return;
        }
        // The work is subscribed on the io scheduler and nothing moves it back, so the callback
        // runs off the main thread.
        new AppConfigRepository()
                .fetchConfigPageData(adapter.getBasicPackageInfoBean().getBaseUrl(), category, matrixKeys())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // A success with null data counts as a failure and merges nothing.
                    boolean ok = response.isSuccess() && response.getData() != null;
                    if (ok) merge(response);
                    if (callback != null) callback.onResult(ok);
                }, error -> {
                    if (callback != null) callback.onResult(false);
                });
    }

    private void merge(DefaultApiResponse<com.ralbetec.android.config.library.bean.ServerData> response) {
        Object data = response.getData().getConfigData();
        // Gson parses an untyped JSON object into a LinkedTreeMap; any other shape is not merged.
        if (!(data instanceof LinkedTreeMap)) return;
        // Serialising and reparsing turns the raw map into typed bean lists per category.
        Map<String, CopyOnWriteArrayList<ServerCommonBean>> page = gson.fromJson(gson.toJson(data),
                new TypeToken<Map<String, CopyOnWriteArrayList<ServerCommonBean>>>() { }.getType());
        // putAll replaces a category that is already present as a whole; its old items are not
        // kept beside the new ones.
        adapter.getConfig().putAll(page);
    }

    private void notifyResult(boolean success) {
        // Copy-on-write list, so a callback may remove itself while it is being notified.
        for (RequestCallback callback : callbacks) {
            callback.onResult(success);
        }
    }

    @Override
    public void addRequestCallback(RequestCallback callback) {
        // Null and duplicate callbacks are ignored.
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    @Override
    public void removeRequestCallback(RequestCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Scans every category on each call, so "first" follows the map's iteration order and then the
     * order of each bean list.
     */
    private List<JsonObject> items(String key) {
        List<JsonObject> result = new ArrayList<>();
        Map<String, CopyOnWriteArrayList<ServerCommonBean>> config = adapter.getConfig();
        if (config == null || key == null) return result;
        for (List<ServerCommonBean> beans : config.values()) {
            for (ServerCommonBean bean : beans) {
                if (!key.equals(bean.getKey()) || bean.getValue() == null) continue;
                // A value that is not valid JSON, or not a JSON object, is skipped instead of
                // failing the whole lookup.
                try {
                    result.add(JsonParser.parseString(bean.getValue()).getAsJsonObject());
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    /**
     * The field of the first item with the key, as text; def when absent.
     */
    public String getConfig(String key, String field, String def) {
        List<JsonObject> items = items(key);
        if (items.isEmpty()) return def;
        // A null field selects the whole item.
        JsonElement value = field == null ? items.get(0) : items.get(0).get(field);
        if (value == null || value.isJsonNull()) return def;
        // Primitives give their plain text, so field "a" of {"a":3} gives "3"; objects and arrays
        // give their JSON text.
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** As below, def when absent. */
    public <T> T getConfig(String key, String field, T def, Class<T> clazz) {
        T value = getConfig(key, field, clazz);
        // BusinessConfigManager passes false here, so a missing switch reads as false.
        return value != null ? value : def;
    }

    /**
     * The first item with the key (or its field) as a bean; null when absent.
     */
    public <T> T getConfig(String key, String field, Class<T> clazz) {
        List<JsonObject> items = items(key);
        if (items.isEmpty()) return null;
        JsonElement value = field == null ? items.get(0) : items.get(0).get(field);
        try {
            // A value Gson cannot convert to clazz gives null instead of an exception.
            return value == null ? null : gson.fromJson(value, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public <T> List<T> getAllConfig(String key, Class<T> clazz) {
        List<T> result = new ArrayList<>();
        for (JsonObject item : items(key)) {
            try {
                // Items that do not convert are dropped, so the list may be shorter than the
                // number of matches, and it is empty but never null.
                result.add(gson.fromJson(item, clazz));
            } catch (Exception ignored) {
            }
        }
        return result;
    }
}
