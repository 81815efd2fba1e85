package com.ralbetec.jalnoren.baseservice.module.download;

import com.liulishuo.okdownload.OkDownload;
import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Sets up downloads: OkDownload on the app's context (its content provider is not merged into this
 * build's manifest, so the app installs it).
 */
public class BizDownloadHelper {
    private static boolean initialized;

    public static synchronized void init() {
        if (initialized || BBHelper.getContext() == null) return;
        try {
            OkDownload.setSingletonInstance(new OkDownload.Builder(BBHelper.getContext()).build());
        } catch (IllegalArgumentException alreadySet) {
            // OkDownload was set up before
        }
        initialized = true;
    }
}
