/*
 * Hands out key-value stores backed by private SharedPreferences files named from the store name
 * and group; the file, XML and platform lookups have nothing behind them here and return null.
 */
package com.ralbetec.jalnoren.base.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.android.base.module.PlatformAvatars;
import com.ralbetec.jalnoren.base.interfaces.FilePersist;
import com.ralbetec.jalnoren.base.interfaces.SharedPreference;

/**
 * The persistence module the app installs in PersistManager: every store is a SharedPreferences
 * file (MMKV is not bundled, so TYPE_MMKV is kept in SharedPreferences too; a group prefixes the
 * name).
 */
public class SpPersistModule implements PersistModule {
    private final Context context;

    public SpPersistModule(Context context) {
        // Keeping the application context means a store never holds on to the activity or service
        // that built the module.
        this.context = context.getApplicationContext();
    }

    @Override
    public SharedPreference createSharedPreference(String name, boolean multiProcess, int type, String group) {
        // Group "ad" with name "cfg" opens file "ad_cfg", and a null or empty group opens "cfg";
        // multiProcess and type change neither the file nor the mode.
        String file = group == null || group.isEmpty() ? name : group + "_" + name;
        return new SpPreference(context.getSharedPreferences(file, Context.MODE_PRIVATE));
    }

    @Override
    public SharedPreference createSharePreference(String name, boolean multiProcess) {
        return createSharedPreference(name, multiProcess, TYPE_SP, null);
    }

    @Override
    public PlatformAvatars getPlatformAvatars(String name) {
        return null;
    }

    @Override
    public FilePersist getXmlPersist(String name) {
        return null;
    }

    @Override
    public FilePersist getFilePersist(String name) {
        return null;
    }

    static final class SpPreference implements SharedPreference {
        private final SharedPreferences sp;

        SpPreference(SharedPreferences sp) {
            this.sp = sp;
        }

        @Override
        public int getInt(String key, int def) {
            return sp.getInt(key, def);
        }

        @Override
        public void putInt(String key, int value) {
            // apply updates memory at once and writes the file in the background, so a following
            // get sees the value before it reaches disk.
            sp.edit().putInt(key, value).apply();
        }

        @Override
        public long getLong(String key, long def) {
            return sp.getLong(key, def);
        }

        @Override
        public void putLong(String key, long value) {
            sp.edit().putLong(key, value).apply();
        }
    }
}
