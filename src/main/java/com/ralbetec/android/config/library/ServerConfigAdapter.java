/*
 * Fetches the whole app configuration from the server, parses its JSON into a map from key to a
 * list of ServerCommonBean, merges that map into the shared configMap and notifies through
 * notifyConfigChanged. The preference store "global_config" holds two copies: "app_config_bean"
 * keeps the raw server JSON, and "app_config_data_process" keeps the processed map written by
 * persistConfig. isConfigDataProcessSwitch decides which copy loadCachedConfig reads and whether
 * server data goes through processConfigMap. getConfig loads the cache lazily on first use, and a
 * network failure falls back to the same cache before the callback hears of the error. Requests
 * for a single config item or an engine package throw.
 */
package com.ralbetec.android.config.library;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.base.util.LogUtils;
import com.ralbetec.android.base.util.PreferenceStore;
import com.ralbetec.android.config.library.adapter.BaseConfigAdapter;
import com.ralbetec.android.config.library.bean.ConfigDataProcess;
import com.ralbetec.android.config.library.bean.ServerCommonBean;
import com.ralbetec.android.config.library.bean.ServerData;
import com.ralbetec.android.config.library.bean.param.NestedProductParam;
import com.ralbetec.android.config.library.interfaces.ConfigCallback;
import com.ralbetec.android.config.library.mvp.model.AppConfigRepository;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.network.DefaultApiResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServerConfigAdapter extends BaseConfigAdapter<ConfigDataProcess, String> {
    /**
     * Null until the first getConfig, cache load or applied result. After that it is updated in
     * place and never replaced, so a map already returned by getConfig keeps seeing later updates.
     */
    private ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> configMap;

    private synchronized void loadCachedConfig() {
        if (configMap == null) {
            configMap = new ConcurrentHashMap<>();
        }

        // Any exception while reading or parsing is caught below, and the whole "global_config"
        // store is cleared, removing both cached copies.
        try {
            String configJson = "";
            if (getBasicPackageInfoBean().isConfigDataProcessSwitch()) {
                configJson = PreferenceStore.getStore("global_config").getString("app_config_data_process", "");
            } else {
                configJson = PreferenceStore.getStore("global_config").getString("app_config_bean", "");
            }

            if (!TextUtils.isEmpty(configJson)) {
                ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> cachedMap = (ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>) GsonUtils.fromJson(configJson, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                }.getType());
                if (cachedMap != null && !cachedMap.isEmpty()) {
                    // retainAll followed by putAll replaces the contents in place. For example, a
                    // current map with keys {a, b} and a cache with {b, c} ends as {b, c}, with b
                    // taking the cached list.
                    configMap.keySet().retainAll(cachedMap.keySet());
                    configMap.putAll(cachedMap);
                }
            }
        } catch (Exception e) {
            LogUtils.logFormat("GlobalConfig", " getConfigBean fail exception = " + e.getMessage());
            PreferenceStore.getStore("global_config").clear();
        }
        // configMap itself is passed, so the equality check in applyConfig holds and no change
        // notification is sent from this path.
        applyConfig(configMap);
    }

    private synchronized void applyConfig(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> resultMap) {
        if (resultMap != null) {
            // Maps are compared by their entries, and each list element by element, using
            // ServerCommonBean's own equals. An equal result leaves the map untouched and sends no
            // notification.
            if (configMap == null || !configMap.equals(resultMap)) {
                if (configMap == null) {
                    configMap = new ConcurrentHashMap<>();
                }
                configMap.keySet().retainAll(resultMap.keySet());
                configMap.putAll(resultMap);
                notifyConfigChanged(configMap);
                return;
            }
        }
        // Reached both for a null result and for a result equal to the current map.
        LogUtils.logVerbose("数据测试", "信息一致不做处理");
    }

    @Override
    public synchronized Map<String, CopyOnWriteArrayList<ServerCommonBean>> getConfig() {
        if (configMap == null) {
            loadCachedConfig();
        }
        return configMap;
    }

    @Override
    public ConfigDataProcess createDataProcess() {
        return new ConfigDataProcess();
    }

    @Override
    public void request(final ConfigCallback<String> callback) {
        // With no channel given, this becomes an empty channel id, a null config item and isBase64
        // false.
        request(callback, "");
    }

    @Override
    public void request(final ConfigCallback<String> callback, final String channelId) {
        request(null, channelId, false, callback);
    }

    @Override
    public void request(String configItem, String channelId, final ConfigCallback<String> callback) {
        request(configItem, channelId, false, callback);
    }

    @Override
    public void requestEnginePackage(NestedProductParam nestedProductParam, String channelId, ConfigCallback<String> callback) {
        throw new RuntimeException("this request does not support in this server api");
    }

    @Override
    public void requestEnginePackage(NestedProductParam nestedProductParam, String channelId, String config, boolean needDecrypt, ConfigCallback<String> callback) {
        throw new RuntimeException("this request does not support in this server api");
    }

    @Override
    public void request(String configItem, final ConfigCallback<String> callback) {
        // The base two-argument hook runs here, and the four-argument overload below then also
        // runs its base hook. A null channel is later turned into an empty string.
        super.request(configItem, callback);
        request(configItem, null, false, callback);
    }

    @Override
    public void request(String configItem, String channelId, boolean isBase64, final ConfigCallback<String> callback) {
        // The base hook runs before the config item check, so it is still called when this method
        // then throws.
        super.request(configItem, channelId, isBase64, callback);

        // Only whole-config requests are served: a null or empty item proceeds, and any other
        // value throws.
        if (!TextUtils.isEmpty(configItem)) {
            throw new RuntimeException("this request does not support in this server api");
        }

        // Without package info the method returns silently, and the callback is never called.
        if (getBasicPackageInfoBean() == null) {
            return;
        }

        String config = (channelId == null ? "" : channelId);

        // Both the request and the observer run on the io scheduler, so every callback method is
        // invoked off the Android main thread.
        new AppConfigRepository()
                .fetchNewConfig(getBasicPackageInfoBean().getBaseUrl(), config)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<DefaultApiResponse<ServerData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DefaultApiResponse<ServerData> response) {
                        LogUtils.logFormat("ConfigFactory", " get server data success ");
                        try {
                        if (response.getData() != null) {
                            Object configData = response.getData().getConfigData();
                            // Empty data here means a null value, an empty string, the string
                            // "{}", or an empty LinkedTreeMap, which is what Gson yields for an
                            // empty JSON object read as Object. For example, configData "{}" leads
                            // to onError with the server's result message.
                            boolean isNoneData = (configData == null ||
                                    (configData instanceof String && (TextUtils.isEmpty((String) configData) || ((String) configData).equals("{}"))) ||
                                    (configData instanceof LinkedTreeMap && ((LinkedTreeMap) configData).isEmpty()));
                            if (!isNoneData) {
                                // A string is used as it is, and any other object is serialised
                                // back to JSON. The same text is later compared with the stored
                                // raw copy.
                                String configJson = configData instanceof String ? (String) configData : GsonUtils.toJson(configData);
                                LogUtils.logFormat("ConfigFactory Gson Data :", configJson);
                                ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> resultMap;

                                if (getBasicPackageInfoBean().isConfigDataProcessSwitch()) {
                                    String lastestConfig = PreferenceStore.getStore("global_config").getString("app_config_bean", "");
                                    // The server JSON equals the stored raw copy, so the processed
                                    // cache is reused when it exists instead of processing the
                                    // same data again.
                                    if (!TextUtils.isEmpty(lastestConfig) && lastestConfig.equals(configJson)) {
                                        //当前已经是最新数据
                                        String localConfig = PreferenceStore.getStore("global_config").getString("app_config_data_process", "");
                                        if (!TextUtils.isEmpty(localConfig)) {
                                            // The processed map is applied directly, without
                                            // processConfigMap. The raw copy is rewritten with the
                                            // identical text.
                                            resultMap = (ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>) GsonUtils.fromJson(localConfig, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                                            }.getType());
                                            applyConfig(resultMap);
                                            PreferenceStore.getStore("global_config").putString("app_config_bean", configJson);
                                            if (callback != null) {
                                                callback.onSuccess(configJson);
                                                callback.onVerData(response.getData().getVerData());
                                            }
                                        } else {
                                            // The processed cache is empty, so the server JSON is
                                            // processed again. The raw copy already matches and is
                                            // not rewritten.
                                            resultMap = (ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>) GsonUtils.fromJson(configJson, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                                            }.getType());
                                            processConfigMap(resultMap, ConfigDataProcess.class);
                                            applyConfig(resultMap);
                                            if (callback != null) {
                                                callback.onSuccess(configJson);
                                                callback.onVerData(response.getData().getVerData());
                                            }
                                        }
                                    } else {
                                        //本地没有配置数据，或与服务端数据不一致
                                        resultMap = (ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>) GsonUtils.fromJson(configJson, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                                        }.getType());
                                        // The data is processed and applied before the raw copy is
                                        // stored. If parsing or processing throws, the catch below
                                        // reports the error and the old raw copy stays, so the
                                        // next response is treated as changed again.
                                        processConfigMap(resultMap, ConfigDataProcess.class);
                                        applyConfig(resultMap);
                                        PreferenceStore.getStore("global_config").putString("app_config_bean", configJson);
                                        if (callback != null) {
                                            callback.onSuccess(configJson);
                                            callback.onVerData(response.getData().getVerData());
                                        }
                                    }
                                } else {
                                    // With the switch off, the parsed map is applied as it is, and
                                    // only the raw copy is stored.
                                    resultMap = (ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>) GsonUtils.fromJson(configJson, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                                    }.getType());
                                    applyConfig(resultMap);
                                    PreferenceStore.getStore("global_config").putString("app_config_bean", configJson);
                                    if (callback != null) {
                                        callback.onSuccess(configJson);
                                        callback.onVerData(response.getData().getVerData());
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    callback.onError(response.getResultMessage());
                                }
                            }
                        } else {
                            // The response carried no data object.
                            if (callback != null) {
                                callback.onError(response.getResultMessage());
                            }
                        }
                        } catch (Exception e) {
                            // This also catches exceptions thrown by the callback's own onSuccess
                            // or onVerData, so onError can follow an onSuccess for the same
                            // response.
                            if (callback != null) {
                                callback.onError(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the cached configuration is loaded first, so
                        // getConfig has values before the caller learns of the error.
                        loadCachedConfig();
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 配置数据持久化
     *
     * @param configMap
     */
    @Override
    protected void persistConfig(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> configMap) {
        // The argument, not configMap, is what is announced. It is then stored as JSON under the
        // processed key that loadCachedConfig reads when the switch is on.
        notifyConfigChanged(configMap);
        PreferenceStore.getStore("global_config").putString("app_config_data_process", GsonUtils.toJson(configMap));
    }
}
