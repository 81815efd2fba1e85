/*
 * Base for config sources: subclasses fetch the config map, prepare each item through a data
 * process, persist the result and broadcast changes. processConfigMap prunes items in place before
 * handing the map to persistConfig. notifyConfigChanged passes a map to every registered listener
 * in registration order.
 */
package com.ralbetec.android.config.library.adapter;

import com.ralbetec.android.base.util.LogUtils;
import com.ralbetec.android.config.library.bean.BasicPackageInfoBean;
import com.ralbetec.android.config.library.bean.ConfigDataProcess;
import com.ralbetec.android.config.library.bean.ServerCommonBean;
import com.ralbetec.android.config.library.bean.param.NestedProductParam;
import com.ralbetec.android.config.library.interfaces.ConfigCallback;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A config source: fetches the app's config items (category -> items), keeps them and tells
 * listeners when they change. D prepares items (data process), T is what callbacks receive.
 */
public abstract class BaseConfigAdapter<D extends ConfigDataProcess, T> {

    public interface OnConfigChangedListener {
        void onConfigChanged(Map<String, CopyOnWriteArrayList<ServerCommonBean>> config);
    }

    private BasicPackageInfoBean basicPackageInfoBean;
    /**
     * Copy-on-write, so notifyConfigChanged loops over a snapshot: a listener added during a
     * broadcast is first called on the next one.
     */
    private final List<OnConfigChangedListener> listeners = new CopyOnWriteArrayList<>();

    public BasicPackageInfoBean getBasicPackageInfoBean() {
        return basicPackageInfoBean;
    }

    public void setBasicPackageInfoBean(BasicPackageInfoBean bean) {
        basicPackageInfoBean = bean;
    }

    public void addOnConfigChangedListener(OnConfigChangedListener listener) {
        listeners.add(listener);
    }

    protected void notifyConfigChanged(Map<String, CopyOnWriteArrayList<ServerCommonBean>> config) {
        for (OnConfigChangedListener listener : listeners) {
            listener.onConfigChanged(config);
        }
    }

    /**
     * Runs each item through a new data process, drops the items it rejects, then persists.
     */
    protected void processConfigMap(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> config, Class<D> processClass) {
        // A null map returns at once, and nothing is persisted.
        if (config == null) return;
        for (CopyOnWriteArrayList<ServerCommonBean> items : config.values()) {
            // The iterator walks a snapshot of the copy-on-write list, so removing from the list
            // inside the loop is allowed. The iterator's own remove would throw
            // UnsupportedOperationException.
            for (Iterator<ServerCommonBean> it = items.iterator(); it.hasNext(); ) {
                ServerCommonBean bean = it.next();
                // Each item gets a new data process. With the base ConfigDataProcess, an item
                // whose value is { "x" : 1 } keeps the compact value {"x":1}. An item whose value
                // is oops is set to null and removed, as is one whose value is null.
                createDataProcess().process(bean);
                // remove matches by equals, meaning the same key and value, and drops the first
                // matching entry.
                if (bean.getValue() == null) items.remove(bean);
            }
        }
        persistConfig(config);
    }

    protected abstract void persistConfig(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> config);

    public abstract Map<String, CopyOnWriteArrayList<ServerCommonBean>> getConfig();

    public abstract D createDataProcess();

    public abstract void request(ConfigCallback<T> callback);

    public abstract void request(ConfigCallback<T> callback, String channelId);

    public abstract void request(String configItem, String channelId, ConfigCallback<T> callback);

    public abstract void requestEnginePackage(NestedProductParam param, String channelId, ConfigCallback<T> callback);

    public abstract void requestEnginePackage(NestedProductParam param, String channelId, String config, boolean needDecrypt, ConfigCallback<T> callback);

    public void request(String configItem, ConfigCallback<T> callback) {
        LogUtils.logVerbose("config", "request " + configItem);
    }

    public void request(String configItem, String channelId, boolean isBase64, ConfigCallback<T> callback) {
        LogUtils.logVerbose("config", "request " + configItem + " channel " + channelId + " base64 " + isBase64);
    }
}
