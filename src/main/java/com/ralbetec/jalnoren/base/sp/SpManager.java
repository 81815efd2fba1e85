/*
 * Reads and writes int and long values in one named preference store obtained from PersistManager.
 * Every accessor asks sp() for the store again, so no handle is kept between calls. When the store
 * comes back null, a read returns the caller's default and a write is dropped.
 */
package com.ralbetec.jalnoren.base.sp;

import com.ralbetec.jalnoren.base.interfaces.SharedPreference;
import com.ralbetec.jalnoren.base.proxy.PersistManager;

/**
 * The base library's own preferences, kept through PersistManager.
 */
public class SpManager {
    private static final SpManager INSTANCE = new SpManager();

    public static SpManager getInstance() {
        return INSTANCE;
    }

    /**
     * Called on every get and put. The result may be null, which is why each caller checks it
     * before use.
     */
    private SharedPreference sp() {
        return PersistManager.createSharePreference("bb_base_sp", false, PersistManager.TYPE_SP, null, true);
    }

    public int getInt(String key, int def) {
        SharedPreference s = sp();
        return s == null ? def : s.getInt(key, def);
    }

    public void putInt(String key, int value) {
        SharedPreference s = sp();
        if (s != null) s.putInt(key, value);
    }

    public long getLong(String key, long def) {
        SharedPreference s = sp();
        return s == null ? def : s.getLong(key, def);
    }

    public void putLong(String key, long value) {
        SharedPreference s = sp();
        if (s != null) s.putLong(key, value);
    }
}
