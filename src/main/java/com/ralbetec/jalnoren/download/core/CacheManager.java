package com.ralbetec.jalnoren.download.core;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;

import java.io.File;

/**
 * The disk side of downloads: unfinished files of cancelled downloads, and free space.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private static final long LOW_SPACE = 50L * 1024 * 1024;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Deletes the file of an unfinished download of url.
     */
    public void clearDownloadCache(String url) {
        DownloadInfo info = DownloadInfoManager.getInstance().getDownloadInfoByUrl(url);
        if (info != null && info.getState() != DownloadInfo.STATE_COMPLETED && info.getFilePath() != null) {
            new File(info.getFilePath()).delete();
        }
    }

    /**
     * Warns when the app's storage has less than 50 MB free.
     */
    public boolean checkSpace() {
        File dir = BBHelper.getContext() == null ? null : BBHelper.getContext().getFilesDir();
        boolean enough = dir == null || dir.getUsableSpace() >= LOW_SPACE;
        if (!enough) LogUtil.w(DownloadHelper.TAG, "low storage: " + dir.getUsableSpace());
        return enough;
    }
}
