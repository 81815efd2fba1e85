/*
 * Creates OkDownload-backed download tasks and also fetches small files synchronously over OkHttp.
 * The task factory passes its arguments through to OkDownloadTask. downloadImage writes a response
 * body straight to a local file and reports success as a boolean.
 */
package com.ralbetec.jalnoren.download.core;

import com.ralbetec.jalnoren.download.okdownload.OkDownloadTask;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClientByCloned;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Makes download tasks (OkDownload), and fetches small files such as icons at once.
 */
public class DownloadTaskFactory {
    private static final DownloadTaskFactory INSTANCE = new DownloadTaskFactory();

    public static DownloadTaskFactory getInstance() {
        return INSTANCE;
    }

    /**
     * priority is passed as the task's id argument, and allowDownloadIn4G is always passed as
     * true.
     */
    public BaseDownloadTask createDownloadTask(int priority, String key, String url, String filePath, boolean isReDownload, IDownloadListener listener) {
        return new OkDownloadTask(priority, key, url, filePath, true, listener);
    }

    /**
     * Downloads url to localPath on the calling thread; false when it failed.
     */
    public boolean downloadImage(String url, String localPath, IDownloadListener listener) {
        // Builds a fresh client for each call and blocks on execute, so it must run off the
        // Android main thread; try-with-resources closes the response on every path.
        try (Response response = OkHttpClientByCloned.getBuilder().build().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status or a missing body returns false without touching the disk.
            if (!response.isSuccessful() || response.body() == null) return false;
            File file = new File(localPath);
            // The result of mkdirs is not checked; if the folder still does not exist, the
            // FileOutputStream throws and the catch below turns that into false.
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                // Copies in 8 KB chunks until read reports end of stream with -1.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            // Any exception, from a malformed url, the network or the file copy, ends here and the
            // method returns false.
            e.printStackTrace();
            return false;
        }
    }
}
