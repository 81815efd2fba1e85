/*
 * Holds the log tag that download code passes to LogUtil, such as CacheManager's low-storage
 * warning.
 */
package com.ralbetec.jalnoren.download.core;

public interface DownloadHelper {
    String TAG = "BBDownload";
}
