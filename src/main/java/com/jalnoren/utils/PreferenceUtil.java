/*
 * Typed get, put and remove calls on the shell's own PreferenceStore file, separate from the
 * game's "game_storage" store, so the two never share keys. Each getter passes the caller's
 * default straight through to the store.
 */
package com.jalnoren.utils;

import com.ralbetec.android.base.util.PreferenceStore;

/**
 * The shell's own preferences (file "jalnoren_prefs").
 */
public class PreferenceUtil {
    private static final String NAME = "jalnoren_prefs";

    /**
     * Looks the store up by name on every call instead of holding a reference; any caching of the
     * store is left to PreferenceStore.
     */
    private static PreferenceStore store() {
        return PreferenceStore.getStore(NAME);
    }

    public static boolean getBoolean(String key, boolean def) {
        return store().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        store().putBoolean(key, value);
    }

    public static int getInt(String key, int def) {
        return store().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        store().putInt(key, value);
    }

    public static long getLong(String key, long def) {
        return store().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        store().putLong(key, value);
    }

    public static String getString(String key, String def) {
        return store().getString(key, def);
    }

    public static void putString(String key, String value) {
        store().putString(key, value);
    }

    public static void remove(String key) {
        store().remove(key);
    }
}
