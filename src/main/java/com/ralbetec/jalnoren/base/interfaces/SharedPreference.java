package com.ralbetec.jalnoren.base.interfaces;

/**
 * Key-value store handed out by PersistManager.
 */
public interface SharedPreference {
    int getInt(String key, int def);

    void putInt(String key, int value);

    long getLong(String key, long def);

    void putLong(String key, long value);
}
