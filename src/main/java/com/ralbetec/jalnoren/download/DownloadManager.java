package com.ralbetec.jalnoren.download;

import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

/**
 * Shortcut to the download manager: fetch url into filePath, telling listener.
 */
public class DownloadManager {

    public static void download(String url, String filePath, IDownloadListener listener) {
        DownloadManagerImpl.getInstance().startDownload(new DownloadConfig(url, filePath), listener);
    }
}
