/*
 * Static gateway to key-value persistence. It prefixes store names with a configured tag and
 * delegates creation to the PersistModule set through setPersistManager. Names registered with
 * addCommonPersistName, and requests flagged isCommon, keep their plain name. If no module is set,
 * debug or forced builds throw and other builds get null.
 */
package com.ralbetec.jalnoren.base.proxy;

import android.text.TextUtils;

import com.ralbetec.android.base.module.PlatformAvatars;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.interfaces.FilePersist;
import com.ralbetec.jalnoren.base.interfaces.SharedPreference;
import com.ralbetec.jalnoren.base.modules.PersistModule;

import java.util.ArrayList;
import java.util.List;

public class PersistManager {
    private static boolean hasInit = false;
    public static final int TYPE_SP = 0;
    public static final int TYPE_MMKV = 1;
    private static PersistModule mPersistManager;
    private static String mFileNameTag;
    private static List<String> mCommonPersistName = new ArrayList<>();

    public static void setPersistManager(PersistModule persistManager) {
        mPersistManager = persistManager;
    }

    private static PersistModule getModule() {
        return mPersistManager;
    }

    public static void setFileNameTag(String tag) {
        mFileNameTag = tag;
    }

    public static void addCommonPersistName(String persistName) {
        // Empty names and duplicates are ignored, so each name is held once.
        if (TextUtils.isEmpty(persistName) || mCommonPersistName.contains(persistName)) {
            return;
        }
        mCommonPersistName.add(persistName);
    }

    public static String getFileName(String osName) {
        if (!TextUtils.isEmpty(mFileNameTag)) {
            if (!isCommonPersistName(osName)) {
                // Example: tag "game" and name "settings" give "game_settings". With no tag, or
                // for a registered common name, "settings" is returned unchanged.
                return mFileNameTag + "_" + osName;
            }
        }
        return osName;
    }

    public static boolean isCommonPersistName(String fileName) {
        return mCommonPersistName.contains(fileName);
    }

    public static SharedPreference getSharePreference(String osName) {
        // Defaults to a single-process MMKV store with no group.
        return createSharePreference(osName, false, TYPE_MMKV);
    }

    @Deprecated
    public static SharedPreference createSharePreference(String osName, boolean isMultiProcess) {
        return createSharePreference(osName, isMultiProcess, TYPE_MMKV);
    }

    public static SharedPreference createSharePreference(String osName, boolean isMultiProcess, int type) {
        return createSharePreference(osName, isMultiProcess, type, null, false);
    }

    public static FilePersist getFilePersist(String dirPath) {
        return null;
    }

    public static FilePersist getFilePersistFromPath(String filePath) {
        return null;
    }

    public static FilePersist getXmlPersist(String xmlName) {
        return null;
    }

    public static FilePersist getXmlPersistFromPath(String xmlPath) {
        return null;
    }

    public static SharedPreference createSharePreference(String osName, boolean isMultiProcess, int type, String mmkvID, boolean isCommon) {
        if (getModule() != null) {
            // isCommon skips getFileName even for a name never registered as common; mmkvID
            // reaches the module as its group argument.
            return getModule().createSharedPreference(isCommon ? osName : getFileName(osName),
                    isMultiProcess, type, mmkvID);
        }
        // Throws only when BBHelper.isDebugOrForced() is true; otherwise the caller gets null and
        // must handle it.
        if (BBHelper.isDebugOrForced()) {
            throw new RuntimeException("持久化未初始化就触发数据获取,请检查初始化顺序");
        }
        return null;
    }

    @Deprecated
    public static PlatformAvatars getPlatformAvatars(String platformName) {
        if (getModule() != null) {
            // Goes through getFileName, so the tag prefix applies, but there is no isCommon
            // override. Returns null without throwing when no module is set.
            return getModule().getPlatformAvatars(getFileName(platformName));
        }
        return null;
    }
}
