/*
 * Persistence module contract that PersistManager delegates to. createSharedPreference takes
 * TYPE_SP or TYPE_MMKV as its type, and its group argument receives PersistManager's mmkvID.
 */
package com.ralbetec.jalnoren.base.modules;

import com.ralbetec.android.base.module.PlatformAvatars;
import com.ralbetec.jalnoren.base.interfaces.FilePersist;
import com.ralbetec.jalnoren.base.interfaces.SharedPreference;

public interface PersistModule {
    int TYPE_MMKV = 1;
    int TYPE_SP = 0;

    SharedPreference createSharedPreference(String name, boolean multiProcess, int type, String group);

    @Deprecated
    public SharedPreference createSharePreference(String name, boolean multiProcess);

    public PlatformAvatars getPlatformAvatars(String name);

    public FilePersist getXmlPersist(String name);

    public FilePersist getFilePersist(String name);
}
