/*
 * Two-level store of DownloadInfo records by key: a ConcurrentHashMap in memory, backed by JSON
 * strings in the "download_info" PreferenceStore. Reads fall through to the store on a miss and
 * cache what they find, while writes and removals update both levels together. Lookups by url or
 * file path first pull every saved record into memory and then scan them in turn.
 */
package com.ralbetec.jalnoren.download.data;

import com.ralbetec.android.base.util.PreferenceStore;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.download.core.DownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The download records by key, kept in memory and saved (store "download_info") so a download's
 * state and progress survive a restart.
 */
public class DownloadInfoManager {
    private static final DownloadInfoManager INSTANCE = new DownloadInfoManager();
    private static final String STORE = "download_info";
    private final Map<String, DownloadInfo> infos = new ConcurrentHashMap<>();

    public static DownloadInfoManager getInstance() {
        return INSTANCE;
    }

    public DownloadInfo getDownloadInfo(String key) {
        // Returns early because ConcurrentHashMap throws on a null key.
        if (key == null) return null;
        DownloadInfo info = infos.get(key);
        if (info == null) {
            info = JsonUtil.fromJson(PreferenceStore.getStore(STORE).getString(key, ""), DownloadInfo.class);
            // Caching the loaded record means later calls return the same object, so changes made
            // through one holder are seen by all.
            if (info != null) infos.put(key, info);
        }
        return info;
    }

    public void saveDownloadInfo(DownloadInfo info) {
        // The map is updated before the JSON copy; the record's key must not be null, because the
        // map rejects null keys.
        infos.put(info.getKey(), info);
        PreferenceStore.getStore(STORE).putString(info.getKey(), JsonUtil.toJson(info));
    }

    public void removeDownloadInfo(String key) {
        if (key == null) return;
        infos.remove(key);
        // Removes the key from both levels, so a later getDownloadInfo for it returns null.
        PreferenceStore.getStore(STORE).remove(key);
    }

    public DownloadInfo getDownloadInfoByUrl(String url) {
        return getDownloadInfo(getKeyByUrl(url));
    }

    public DownloadInfo getDownloadInfoByFilePath(String filePath) {
        return getDownloadInfo(getKeyByFilePath(filePath));
    }

    /** Brings the saved records that no lookup by key has loaded yet into memory. */
    private void loadSaved() {
        // Goes through getDownloadInfo for each stored key, so keys already in memory cost only a
        // map lookup.
        for (String key : PreferenceStore.getStore(STORE).getAll().keySet()) {
            getDownloadInfo(key);
        }
    }

    public String getKeyByUrl(String url) {
        loadSaved();
        for (DownloadInfo info : infos.values()) {
            // Returns the first match in the map's iteration order, so if two records share a url
            // but have different paths, either key may come back; a null url matches nothing and
            // gives null.
            if (url != null && url.equals(info.getDownloadUrl())) return info.getKey();
        }
        return null;
    }

    public String getKeyByFilePath(String filePath) {
        loadSaved();
        for (DownloadInfo info : infos.values()) {
            // Same scan by path; a null path gives null, which getDownloadInfoByFilePath then
            // turns into a null record.
            if (filePath != null && filePath.equals(info.getFilePath())) return info.getKey();
        }
        return null;
    }
}
