/*
 * Abstract download task that holds a download's identity (id, key, url, path), a running flag and
 * the callers' listeners, while subclasses implement start, pause, cancel and clear and call the
 * on* hooks. Each hook reads the current record from DownloadInfoManager by key, hands the event
 * to DownloadManagerImpl's singleton, then to each registered listener. Exceptions from caller
 * listeners are caught one by one, so one failing caller does not stop the rest. Completion,
 * failure and pause clear the downloading flag before dispatching.
 */
package com.ralbetec.jalnoren.download.template;

import com.ralbetec.jalnoren.download.DownloadManagerImpl;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One download. Its events go to the download manager first (records, queues, the app-wide
 * listeners), then to the listeners of the callers that asked for it.
 */
public abstract class BaseDownloadTask {
    private final int id;
    private final String key;
    private final String url;
    private final String filePath;
    private final boolean allowDownloadIn4G;
    /**
     * Keyed by listener, so registering the same listener twice keeps one entry holding the later
     * path; a null path is replaced by an empty string because ConcurrentHashMap rejects null
     * values.
     */
    private final Map<IDownloadListener, String> listeners = new ConcurrentHashMap<>();
    /**
     * volatile, so a flag changed on a download thread is seen by callers on other threads.
     */
    private volatile boolean downloading;

    protected BaseDownloadTask(int id, String key, String url, String filePath, boolean allowDownloadIn4G, IDownloadListener listener) {
        this.id = id;
        this.key = key;
        this.url = url;
        this.filePath = filePath;
        this.allowDownloadIn4G = allowDownloadIn4G;
        // The creator's listener, if not null, is registered before any event can be dispatched.
        addDownloadListener(filePath, listener);
    }

    public abstract void start();

    public abstract void startSync();

    public abstract void pause();

    public abstract void cancel();

    public abstract void clear();

    public String getKey() {
        return key;
    }

    public String getDownloadFilePath() {
        return filePath;
    }

    public boolean isAllowDownloadIn4G() {
        return allowDownloadIn4G;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public DownloadInfo getDownloadInfo() {
        return DownloadInfoManager.getInstance().getDownloadInfo(key);
    }

    public void addDownloadListener(String filePath, IDownloadListener listener) {
        // The manager singleton is skipped because dispatch always calls it directly; registering
        // it here would give it each event twice.
        if (listener != null && listener != DownloadManagerImpl.getInstance()) {
            listeners.put(listener, filePath == null ? "" : filePath);
        }
    }

    public void removeDownloadListener(IDownloadListener listener) {
        if (listener != null) listeners.remove(listener);
    }

    public void clearDownloadListener() {
        listeners.clear();
    }

    private interface Event {
        void send(IDownloadListener listener, DownloadInfo info);
    }

    private void dispatch(Event event) {
        // The record is read once per event, so the manager and all listeners receive the same
        // object, which is null when no record exists for the key.
        DownloadInfo info = getDownloadInfo();
        // This call sits outside the try, so an exception from the manager stops the event before
        // any caller listener runs.
        event.send(DownloadManagerImpl.getInstance(), info);
        // Iterating a ConcurrentHashMap key set does not throw if a listener is added or removed
        // during the loop.
        for (IDownloadListener listener : listeners.keySet()) {
            try {
                event.send(listener, info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onPending() {
        dispatch((l, info) -> l.onPending(this, info));
    }

    public void onStart() {
        dispatch((l, info) -> l.onStart(this, info));
    }

    public void onProgress(long currentOffset, long totalLength) {
        // The offsets are written to the cached record before dispatch fetches it again from the
        // same cache, so listeners see them; e.g. 300 of 1200 bytes then reads as progress 25.
        DownloadInfo info = getDownloadInfo();
        if (info != null) info.setOffset(currentOffset, totalLength);
        dispatch((l, i) -> l.onProgress(this, i));
    }

    public void onCompleted() {
        // The flag is cleared first, so listeners already see the task as not downloading.
        setDownloading(false);
        dispatch((l, info) -> l.onCompleted(this, info));
    }

    public void onFailed(int errorCode, String errorMsg) {
        setDownloading(false);
        dispatch((l, info) -> l.onFailed(this, info, errorCode, errorMsg));
    }

    public void onPause() {
        setDownloading(false);
        dispatch((l, info) -> l.onPaused(this, info));
    }
}
