/*
 * Routes downloads into three FileTypeHelper queues chosen by the target file's extension, and
 * keeps each download's saved state in step with task events. createDownloadInfo builds or reloads
 * the record, and addPending either takes a running slot or queues the key. The shared listener
 * from getDownloadListener saves each new state and frees the slot on completion, failure or
 * pause. The helper map is filled lazily by init and shared through the singleton.
 */
package com.ralbetec.jalnoren.download.core;

import com.ralbetec.jalnoren.download.data.DownloadInfoManager;
import com.ralbetec.jalnoren.download.helper.FileTypeHelper;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;
import com.ralbetec.jalnoren.network.util.SignUtil;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Download queues by file type (apps 1 at a time, media 2, others 3), the download records, and
 * the listener that keeps each record's state.
 */
public class FileTypeManager {
    private static final FileTypeManager INSTANCE = new FileTypeManager();
    /**
     * Filled once by init; its keys are exactly the names typeOf returns, and insertion order
     * fixes the order in which the loops below visit the queues.
     */
    private final Map<String, FileTypeHelper> helpers = new LinkedHashMap<>();

    public interface ListFileTypeCallback {
        void onCallback(FileTypeHelper typeHelper);
    }

    private final IDownloadListener stateListener = new IDownloadListener() {
        // Null records are ignored; otherwise the state is set on the shared cached object and the
        // whole record is written through DownloadInfoManager at once.
        private void save(DownloadInfo info, int state) {
            if (info == null) return;
            info.setState(state);
            DownloadInfoManager.getInstance().saveDownloadInfo(info);
        }

        // Besides saving, this removes the key from its type queue's running and pending sets, so
        // that queue's count drops and isBusy can turn false.
        private void done(DownloadInfo info, int state) {
            save(info, state);
            if (info != null) helperOf(info).remove(info.getKey());
        }

        @Override
        public void onStart(BaseDownloadTask task, DownloadInfo info) {
            save(info, DownloadInfo.STATE_DOWNLOADING);
        }

        @Override
        public void onPending(BaseDownloadTask task, DownloadInfo info) {
            save(info, DownloadInfo.STATE_WAITING);
        }

        // Each progress event rewrites the state and saves the whole record, including the offsets
        // BaseDownloadTask just set.
        @Override
        public void onProgress(BaseDownloadTask task, DownloadInfo info) {
            save(info, DownloadInfo.STATE_DOWNLOADING);
        }

        @Override
        public void onCompleted(BaseDownloadTask task, DownloadInfo info) {
            done(info, DownloadInfo.STATE_COMPLETED);
        }

        @Override
        public void onFailed(BaseDownloadTask task, DownloadInfo info, int errorCode, String errorMsg) {
            // Error details are set before done saves, so they are stored together with the failed
            // state.
            if (info != null) {
                info.setErrorCode(errorCode);
                info.setErrorMsg(errorMsg);
            }
            done(info, DownloadInfo.STATE_FAILED);
        }

        @Override
        public void onPaused(BaseDownloadTask task, DownloadInfo info) {
            // A pause releases the queue slot the same way completion and failure do.
            done(info, DownloadInfo.STATE_PAUSED);
        }
    };

    public static FileTypeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Calling it again does nothing, because the map is no longer empty; the numbers are each
     * queue's maxRunning.
     */
    public synchronized void init() {
        if (!helpers.isEmpty()) return;
        helpers.put("apk", new FileTypeHelper("apk", 1));
        helpers.put("media", new FileTypeHelper("media", 2));
        helpers.put("other", new FileTypeHelper("other", 3));
    }

    /**
     * Matches on the lowercased path with the extension at the very end: "Song.MP3" is media,
     * "app.APK" is apk, and "data.zip" or a null path is other.
     */
    static String typeOf(String path) {
        String p = path == null ? "" : path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".apk")) return "apk";
        if (p.matches(".*\\.(mp3|mp4|wav|ogg|m4a|webm)$")) return "media";
        return "other";
    }

    /**
     * Calls init first, and since typeOf only returns keys that init adds, the result is never
     * null; info must not be null, and its file path alone picks the queue.
     */
    FileTypeHelper helperOf(DownloadInfo info) {
        init();
        return helpers.get(typeOf(info.getFilePath()));
    }

    /**
     * The record of a download: the saved one for the same url and file, or a new one. Null when
     * url or file is missing.
     */
    public DownloadInfo createDownloadInfo(DownloadConfig config) {
        // A request without a url or file path gets no record, and the caller receives null.
        if (config.getUrl() == null || config.getUrl().isEmpty() || config.getFilePath() == null || config.getFilePath().isEmpty()) {
            return null;
        }
        // Joining url and path means the same url saved to two paths gives two records, while
        // repeating a request for the same pair finds the saved one and keeps its state and
        // progress.
        String key = SignUtil.md5(config.getUrl() + "|" + config.getFilePath());
        DownloadInfo info = DownloadInfoManager.getInstance().getDownloadInfo(key);
        if (info == null) {
            info = new DownloadInfo();
            info.key = key;
            info.filePath = config.getFilePath();
            info.setDownloadUrl(config.getUrl());
        }
        // These three values are overwritten from the new config even on a reused record; url,
        // path and state are kept as they were.
        info.setPriority(config.getPriority());
        info.setIcon(config.getIcon());
        info.setIconPath(config.getIconPath());
        return info;
    }

    /**
     * Queues the download when its type is busy; false means it may start now, and its slot is
     * taken at once so a request made before it starts waits.
     */
    public boolean addPending(DownloadInfo info) {
        // Example with the apk queue, whose limit is 1: the first apk request gets false and takes
        // the slot, and a second gets true and waits in order until the first key is removed.
        FileTypeHelper helper = helperOf(info);
        if (helper.isBusy()) {
            helper.addPending(info.getKey());
            return true;
        }
        helper.addRunning(info.getKey());
        return false;
    }

    public void addDownloading(DownloadInfo info) {
        // Marks the key running without checking the limit and drops it from pending, so this can
        // take a queue above its maxRunning.
        helperOf(info).addRunning(info.getKey());
    }

    public synchronized boolean isPending(String key) {
        // Every queue is searched because the key alone does not tell the type; before init the
        // map is empty and the result is false.
        for (FileTypeHelper helper : helpers.values()) {
            if (helper.isPending(key)) return true;
        }
        return false;
    }

    public synchronized boolean hasPendingInfo() {
        for (FileTypeHelper helper : helpers.values()) {
            if (helper.hasPendingInfo()) return true;
        }
        return false;
    }

    /**
     * Drops the key from every queue's pending and running sets only; the saved record in
     * DownloadInfoManager is left in place.
     */
    public synchronized void removeDownloadInfo(String key) {
        for (FileTypeHelper helper : helpers.values()) {
            helper.remove(key);
        }
    }

    /**
     * Calls back once per queue, in the order apk, media, other.
     */
    public void listFileType(ListFileTypeCallback callback) {
        init();
        for (FileTypeHelper helper : helpers.values()) {
            callback.onCallback(helper);
        }
    }

    /**
     * One listener instance is shared by all downloads, so its methods receive a different task
     * and record on each call.
     */
    public IDownloadListener getDownloadListener() {
        return stateListener;
    }
}
