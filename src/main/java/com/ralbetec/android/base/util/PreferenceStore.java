/*
 * Wraps one private SharedPreferences file per name behind typed get and put calls; getInstance()
 * with no name uses a default file. Each instance is cached by name and holds only that name. It
 * fetches the file through BBHelper.getContext() on every call, so that context must be set before
 * first use.
 */
package com.ralbetec.android.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named SharedPreferences files, one store per name.
 */
public class PreferenceStore {
    private static final String DEFAULT_NAME = "preference_store";
    private static final Map<String, PreferenceStore> STORES = new ConcurrentHashMap<>();
    private final String name;

    private PreferenceStore(String name) {
        this.name = name;
    }

    public static PreferenceStore getInstance() {
        return getStore(DEFAULT_NAME);
    }

    public static PreferenceStore getInstance(String name) {
        return getStore(name);
    }

    public static PreferenceStore getStore(String name) {
        // Two threads may each build an instance for a new name. Either instance reaches the same
        // file, because an instance keeps only its name.
        PreferenceStore store = STORES.get(name);
        if (store == null) {
            store = new PreferenceStore(name);
            STORES.put(name, store);
        }
        return store;
    }

    private SharedPreferences sp() {
        return BBHelper.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public Map<String, ?> getAll() {
        return sp().getAll();
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once, so a later get in this process sees the value. It writes
        // to disk in the background and reports no failure.
        sp().edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        // Returns def when the key is absent. A value stored under another type makes
        // SharedPreferences throw ClassCastException.
        return sp().getInt(key, def);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public void clear() {
        sp().edit().clear().apply();
    }
}
