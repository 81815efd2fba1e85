/*
 * Coordinates downloads through one shared instance: it turns a DownloadConfig into a DownloadInfo
 * and creates a BaseDownloadTask for it, or attaches the caller's listener to a task already
 * registered under the same key. A new task is either launched on a worker thread or, when
 * FileTypeManager.addPending accepts the record, queued. Live tasks sit in downloadingMap and
 * queued keys in pendingList. An Rx interval poller drains that queue by letting each
 * FileTypeHelper hand out keys while it is not busy. Pause, cancel and listener calls can be
 * addressed by key, URL or file path. Its own IDownloadListener callbacks forward each event to
 * FileTypeManager's listener and then to every global listener, and drop completed, failed or
 * paused tasks from the bookkeeping.
 */
package com.ralbetec.jalnoren.download;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.download.core.CacheManager;
import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.core.DownloadHelper;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.core.DownloadTaskFactory;
import com.ralbetec.jalnoren.download.core.FileTypeManager;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;
import com.ralbetec.jalnoren.download.helper.FileTypeHelper;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class DownloadManagerImpl implements IDownloadListener {

    /**
     * Created eagerly when the class loads, so FileTypeManager.init runs at that moment through
     * the constructor.
     */
    private static DownloadManagerImpl INSTANCE = new DownloadManagerImpl();

    public static DownloadManagerImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Maps a download key to its task from creation until pause, cancel, completion or failure.
     * Queued tasks are in it too, which is why isDownloading is true for them. It is a
     * ConcurrentHashMap because callers, worker threads and the poller all read and change it.
     */
    private final Map<String, BaseDownloadTask> downloadingMap = new ConcurrentHashMap<>();
    /**
     * Keys of tasks that FileTypeManager queued rather than started. Keys leave it when the poller
     * pops them or when startDownload(BaseDownloadTask) launches the task, and an empty list stops
     * the poller.
     */
    private final List<String> pendingList = new CopyOnWriteArrayList<>();

    /**
     * Global listeners that receive every task event after FileTypeManager's own listener. The
     * copy-on-write list lets add and remove run while a dispatch loop iterates over its snapshot.
     */
    private CopyOnWriteArrayList<IDownloadListener> downloadListenerList = new CopyOnWriteArrayList<>();

    /**
     * Every instance initialises FileTypeManager, which createDownloadInfo and the pending checks
     * below rely on.
     */
    public DownloadManagerImpl() {
        FileTypeManager.getInstance().init();
    }

    /**
     * No listener is passed, so the outcome is not reported to anyone; below it fetches a task's
     * icon before the main download starts.
     */
    public void downloadImage(String remoteUrl, String localPath) {
        DownloadTaskFactory.getInstance().downloadImage(remoteUrl, localPath,null);
    }

    /**
     * Cancel uses this stored record to find the URL whose download cache must be cleared.
     */
    private DownloadInfo getDownloadInfoByKey(String key) {
        return DownloadInfoManager.getInstance().getDownloadInfo(key);
    }

    /**
     * The URL and path lookups resolve to a stored record whose key drives the by-URL and by-path
     * pause, cancel and listener methods.
     */
    public DownloadInfo getDownloadInfoByUrl(String remoteUrl) {
        return DownloadInfoManager.getInstance().getDownloadInfoByUrl(remoteUrl);
    }

    public DownloadInfo getDownloadInfoByFilePath(String filePath) {
        return DownloadInfoManager.getInstance().getDownloadInfoByFilePath(filePath);
    }

    /**
     * Entry point for a download request. A null config is ignored with no callback at all. A
     * config that FileTypeManager cannot turn into a DownloadInfo is reported to this listener
     * only, with code -999 and the config as JSON. The task is built later on a worker thread, so
     * returning from here does not mean a task exists yet.
     */
    public void startDownload(DownloadConfig config, final IDownloadListener downloadListener) {
        if (config == null) {
            return;
        }
        final DownloadInfo downloadInfo = FileTypeManager.getInstance().createDownloadInfo(config);
        if (downloadInfo == null) {
            if (downloadListener != null) {
                downloadListener.onFailed(null, null, -999, "参数异常：" + JsonUtil.toJson(config));
            }
            return;
        }
        // A task is already registered for this key. With state 4 or 2 the stale entry is dropped
        // and a fresh task is built below. In any other state the caller just joins the running or
        // queued task.
        BaseDownloadTask downloadTask = downloadingMap.get(downloadInfo.key);
        if (downloadTask != null) {
            if (downloadInfo.getState() == 4 || downloadInfo.getState() == 2) {
                downloadingMap.remove(downloadInfo.key);
                FileTypeManager.getInstance().removeDownloadInfo(downloadInfo.key);
            } else {
                if (downloadListener != null && isPending(downloadInfo.key)) {
                    downloadListener.onPending(downloadTask, downloadInfo);
                }
                LogUtil.printBorder().error(DownloadHelper.TAG, "有相同下载任务添加下载监听", downloadInfo);
                // The caller's listener is attached to the existing task instead of creating a
                // second download. The poller is restarted in case that task is still queued.
                downloadTask.addDownloadListener(downloadInfo.filePath, downloadListener);
                startPendingCheck();
                return;
            }
        }

        // Read before setState(3) overwrites it. Once the state is 3, the state-5 delete check in
        // startDownload(DownloadInfo, ...) can no longer match, so a re-download of a state-5
        // record deletes its file here instead.
        final boolean wasCompleted = downloadInfo.getState() == 5;
        downloadInfo.setState(3);
        // State 3 is stored before the worker thread runs, so a lookup by key, URL or path made in
        // between already sees it.
        DownloadInfoManager.getInstance().saveDownloadInfo(downloadInfo);

        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                // The class lock serialises task creation. The map is read again inside the lock
                // because another request for the same key may have created a task since the check
                // above; without this second check two tasks could run for one key.
                synchronized (DownloadManagerImpl.class) {
                    try {
                        BaseDownloadTask downloadTask = downloadingMap.get(downloadInfo.key);
                        if (downloadTask == null) {
                            if (wasCompleted && config.isReDownload()) {
                                new File(downloadInfo.getFilePath()).delete();
                            }
                            startDownload(downloadInfo, config.isReDownload(), downloadListener);
                        } else {
                            if (downloadListener != null && isPending(downloadInfo.key)) {
                                downloadListener.onPending(downloadTask, downloadInfo);
                            }
                            LogUtil.printBorder().error(DownloadHelper.TAG, "有相同下载任务添加下载监听", downloadInfo);
                            downloadTask.addDownloadListener(downloadInfo.filePath, downloadListener);
                            startPendingCheck();
                        }
                    } catch (Throwable e) {
                        // Any failure while building the task is undone through cancel, which also
                        // deletes the stored record. After that only this caller's listener is
                        // told, with no task and code -999.
                        e.printStackTrace();
                        cancel(downloadInfo.key);
                        if (downloadListener != null){
                            downloadListener.onFailed(null, downloadInfo, -999, e.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks FileTypeManager rather than pendingList, so the answer follows that manager's queue.
     */
    public boolean isPending(String key) {
        return FileTypeManager.getInstance().isPending(key);
    }

    /**
     * Builds the task for the record and either queues it or launches it. Both paths call the
     * task's onPending before any start.
     */
    private void startDownload(DownloadInfo downloadInfo, boolean isReDownload, IDownloadListener downloadListener) {
        if (downloadInfo == null) {
            return;
        }
        LogUtil.printBorder().error(DownloadHelper.TAG, "startDownload", downloadInfo.getDownloadUrl());
        File file = new File(downloadInfo.getFilePath());

        // Missing parent folders are created so the task can write the file. An existing file is
        // kept unless this is a re-download of a record still in state 5.
        if (!file.exists()) {
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
        } else {
            if (isReDownload && downloadInfo.getState() == 5) {
                file.delete();
            }
        }
        try {
            DownloadInfoManager.getInstance().saveDownloadInfo(downloadInfo);

            // The caller's listener goes to the task at creation. The task is put in
            // downloadingMap before queueing, so the poller's lookup by a popped key can find it.
            final BaseDownloadTask downloadTask = DownloadTaskFactory.getInstance().createDownloadTask(downloadInfo.getPriority(), downloadInfo.getKey(), downloadInfo.getDownloadUrl(), downloadInfo.getFilePath(),isReDownload, downloadListener);
            downloadingMap.put(downloadInfo.getKey(), downloadTask);
            LogUtil.printBorder().error(DownloadHelper.TAG, "FileTypeHelper:下载任务创建成功", downloadInfo.getDownloadUrl());
            // A true result means FileTypeManager has queued the record, so the key also goes into
            // pendingList for the poller. A false result lets the task start now.
            if (FileTypeManager.getInstance().addPending(downloadInfo)) {
                LogUtil.printBorder().error(DownloadHelper.TAG, "FileTypeHelper:加入等待队列", downloadInfo.getDownloadUrl());
                downloadTask.onPending();
                pendingList.add(downloadInfo.getKey());
            } else {
                downloadTask.onPending();
                // When both icon URL and icon path are set, the icon is fetched on a worker thread
                // and the main download is started from that same thread afterwards. Otherwise the
                // download starts at once.
                if (!TextUtils.isEmpty(downloadInfo.getIcon()) && !TextUtils.isEmpty(downloadInfo.getIconPath())) {
                    ThreadManager.run(new Runnable() {
                        @Override
                        public void run() {
                            downloadImage(downloadInfo.getIcon(), downloadInfo.getIconPath());
                            startDownload(downloadTask);
                        }
                    });
                } else {
                    startDownload(downloadTask);
                }
            }
            // Runs on both paths but returns early when nothing is queued. checkSpace then runs
            // for every task created here.
            startPendingCheck();
            CacheManager.getInstance().checkSpace();
        } catch (Throwable e) {
            // A failure sets the record's error code to -999 and its message, and only the
            // caller's listener is notified, with a null task.
            e.printStackTrace();
            downloadInfo.setErrorCode(-999);
            downloadInfo.setErrorMsg(e.getMessage());
            if (downloadListener != null){
                downloadListener.onFailed(null, downloadInfo, -999, e.getMessage());
            }
        }
    }

    /**
     * Milliseconds between queue checks. With interval(0, 100) the first check runs at once, then
     * about ten run per second until the poller is stopped.
     */
    private static final int PENDING_CHECK_INTERVAL = 100;

    /**
     * Handle of the running poller, or null. It is replaced and cleared only under the class lock.
     */
    private Subscription pendingSubscription;

    // Polls the pending queue until it is drained.
    private void startPendingCheck() {
        LogUtil.printBorder().error(DownloadHelper.TAG, "startPendingCheck");
        // A poller is started only when pendingList is not empty and FileTypeManager also reports
        // queued info.
        if (pendingList.isEmpty() || !FileTypeManager.getInstance().hasPendingInfo()) {
            return;
        }
        synchronized (DownloadManagerImpl.class) {
            // Any earlier poller is stopped before a new one subscribes. This keeps at most one
            // interval running and restarts its timing from zero on each call.
            if (pendingSubscription != null) {
                stopPendingCheck();
            }
            // Ticks move to the Rx io scheduler. An exception inside checkPendingMap is caught and
            // printed in onNext, so it never reaches onError and the next tick still arrives.
            pendingSubscription = Observable.interval(0, PENDING_CHECK_INTERVAL, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Long aLong) {
                            try {
                                checkPendingMap();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * This method takes the class lock. It is called under that lock from startPendingCheck,
     * where it is reentrant, and from the poller.
     */
    private void stopPendingCheck() {
        synchronized (DownloadManagerImpl.class) {
            if (pendingSubscription != null) {
                pendingSubscription.unsubscribe();
                pendingSubscription = null;
            }
        }
    }

    /**
     * One poll tick. An empty pendingList ends polling. Otherwise each FileTypeHelper passed to
     * the callback first receives pendingList through checkDownloadingInfo. It then hands out
     * queued keys for as long as it reports pending info and is not busy.
     */
    private void checkPendingMap() {
        LogUtil.printBorder().error(DownloadHelper.TAG, "checkPendingMap");
        if (pendingList.isEmpty()) {
            stopPendingCheck();
            return;
        }
        try {
            FileTypeManager.getInstance().listFileType(new FileTypeManager.ListFileTypeCallback() {
                @Override
                public void onCallback(FileTypeHelper typeHelper) {
                    if (typeHelper != null) {
                        typeHelper.checkDownloadingInfo(pendingList);
                        if (!typeHelper.isBusy()) {
                            while (typeHelper.hasPendingInfo() && !typeHelper.isBusy()) {
                                // A popped key is taken off pendingList as well, so it is handed
                                // out once even when its task no longer exists.
                                String pendingKey = typeHelper.popPendingKey();
                                pendingList.remove(pendingKey);
                                final BaseDownloadTask downloadTask = downloadingMap.get(pendingKey);
                                // No task means it was paused, cancelled or finished after being
                                // queued, so the key is simply dropped.
                                if (downloadTask == null) {
                                    continue;
                                }

                                LogUtil.printBorder().error(DownloadHelper.TAG, "checkPendingMap", "isDownloading=" + downloadTask.isDownloading());
                                // A task already marked as downloading is not started a second
                                // time.
                                if (!downloadTask.isDownloading()) {
                                    final DownloadInfo downloadInfo = downloadTask.getDownloadInfo();
                                    ThreadManager.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            // An icon failure is caught and printed so it cannot
                                            // block the main download.
                                            if (!TextUtils.isEmpty(downloadInfo.getIcon()) && !TextUtils.isEmpty(downloadInfo.getIconPath())) {
                                                try {
                                                    downloadImage(downloadInfo.getIcon(), downloadInfo.getIconPath());
                                                } catch (Throwable e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            startDownload(downloadTask);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches a task on a worker thread. The downloading flag is set after start returns. Only
     * then is the key taken off pendingList and the record registered as downloading with
     * FileTypeManager.
     */
    private void startDownload(BaseDownloadTask downloadTask) {
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                LogUtil.printBorder().error(DownloadHelper.TAG, "开始下载任务", downloadTask.getDownloadInfo().getDownloadUrl());
                downloadTask.start();
                downloadTask.setDownloading(true);
                pendingList.remove(downloadTask.getKey());
                FileTypeManager.getInstance().addDownloading(downloadTask.getDownloadInfo());
            }
        });
    }

    /**
     * Acts only on keys in downloadingMap, queued ones included. The task leaves the map before
     * pause is called, so onPaused's later cleanup has nothing left to remove. Unlike cancel, this
     * does not delete the stored DownloadInfo record.
     */
    public void pause(String key) {
        LogUtil.printBorder().error(DownloadHelper.TAG, "pause", key);
        if (!isDownloading(key)) {
            return;
        }
        BaseDownloadTask downloadTask = downloadingMap.remove(key);
        if (downloadTask != null) {
            downloadTask.pause();
        }
        FileTypeManager.getInstance().removeDownloadInfo(key);
    }

    public void pauseByUrl(String remoteUrl) {
        LogUtil.printBorder().error(DownloadHelper.TAG, "pauseByUrl", remoteUrl);
        // Unknown URLs and file paths are ignored. Known ones are resolved to a key through the
        // stored record.
        DownloadInfo downloadInfo = getDownloadInfoByUrl(remoteUrl);
        if (downloadInfo != null) {
            pause(downloadInfo.getKey());
        }
    }

    public void pauseByFilePath(String filePath) {
        LogUtil.printBorder().error(DownloadHelper.TAG, "pauseByFilePath", filePath);
        DownloadInfo downloadInfo = getDownloadInfoByFilePath(filePath);
        if (downloadInfo != null) {
            pause(downloadInfo.getKey());
        }
    }

    /**
     * True for every key in downloadingMap, whether its task is running or still queued. A null or
     * empty key gives false.
     */
    public boolean isDownloading(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return downloadingMap.containsKey(key);
    }

    /**
     * Returns the manager itself, whose callbacks do the fan-out and bookkeeping below.
     */
    public IDownloadListener getDownloadListener() {
        return this;
    }

    /**
     * Null is ignored. The same listener added twice is stored twice and is notified twice for
     * each event.
     */
    public void addDownloadListener(IDownloadListener downloadListener) {
        if (downloadListener == null) {
            return;
        }
        downloadListenerList.add(downloadListener);
    }

    /**
     * Clears the listeners attached to one task. A key with no task in downloadingMap is a no-op.
     * Global listeners added through addDownloadListener are not affected.
     */
    public void clearDownloadListener(String key) {
        LogUtil.printBorder().error(DownloadHelper.TAG, "removeAllDownloadListener", key);
        if (!isDownloading(key)) {
            return;
        }
        BaseDownloadTask downloadTask = downloadingMap.get(key);
        if (downloadTask != null) {
            downloadTask.clearDownloadListener();
        }
    }

    /**
     * Removes one listener from one task only. A global listener is removed with
     * removeDownloadListener(IDownloadListener).
     */
    public void removeDownloadListener(String key, IDownloadListener downloadListener) {
        LogUtil.printBorder().error(DownloadHelper.TAG, "removeDownloadListener", key);
        if (!isDownloading(key)) {
            return;
        }
        BaseDownloadTask downloadTask = downloadingMap.get(key);
        if (downloadTask != null) {
            downloadTask.removeDownloadListener(downloadListener);
        }
    }

    public void clearDownloadListenerByUrl(String remoteUrl) {
        LogUtil.printBorder().error(DownloadHelper.TAG, "removeAllDownloadListenerByUrl", remoteUrl);
        DownloadInfo downloadInfo = getDownloadInfoByUrl(remoteUrl);
        if (downloadInfo != null) {
            clearDownloadListener(downloadInfo.getKey());
        }
    }

    public void removeDownloadListenerByUrl(String remoteUrl, IDownloadListener downloadListener) {
        LogUtil.printBorder().error(DownloadHelper.TAG, "removeDownloadListenerByUrl", remoteUrl);
        DownloadInfo downloadInfo = getDownloadInfoByUrl(remoteUrl);
        if (downloadInfo != null) {
            removeDownloadListener(downloadInfo.getKey(), downloadListener);
        }
    }

    public void removeDownloadListener(IDownloadListener downloadListener) {
        if (downloadListener == null) {
            return;
        }
        // Removes only the first occurrence from the global list.
        downloadListenerList.remove(downloadListener);
    }

    /**
     * Unlike pause, the cleanup runs even when no task exists. The record is read first because
     * its URL is needed to clear the download cache, and the stored record itself is deleted at
     * the end, so the lookup must come before that.
     */
    public void cancel(String key) {
        LogUtil.printBorder().error(DownloadHelper.TAG, "cancel", key);
        if (isDownloading(key)) {
            BaseDownloadTask downloadTask = downloadingMap.remove(key);
            if (downloadTask != null) {
                downloadTask.cancel();
            }
        }
        DownloadInfo downloadInfo = getDownloadInfoByKey(key);
        if (downloadInfo != null) {
            CacheManager.getInstance().clearDownloadCache(downloadInfo.getDownloadUrl());
        }
        FileTypeManager.getInstance().removeDownloadInfo(key);
        removeDownloadInfo(key);
    }

    public void cancelByUrl(String remoteUrl) {
        LogUtil.printBorder().error(DownloadHelper.TAG, "cancelByUrl", remoteUrl);
        DownloadInfo downloadInfo = getDownloadInfoByUrl(remoteUrl);
        if (downloadInfo != null) {
            cancel(downloadInfo.getKey());
        }
    }

    public void cancelByFilePath(String filePath) {
        LogUtil.printBorder().error(DownloadHelper.TAG, "cancelByFilePath", filePath);
        DownloadInfo downloadInfo = getDownloadInfoByFilePath(filePath);
        if (downloadInfo != null) {
            cancel(downloadInfo.getKey());
        }
    }

    /**
     * Deletes only the stored record. A task in downloadingMap keeps running.
     */
    public void removeDownloadInfo(String key) {
        LogUtil.printBorder().error(DownloadHelper.TAG, "removeDownloadInfo", key);
        DownloadInfoManager.getInstance().removeDownloadInfo(key);
    }

    public void removeDownloadInfoByUrl(String remoteUrl) {
        LogUtil.printBorder().error(DownloadHelper.TAG, "removeDownloadInfoByUrl", remoteUrl);
        // The key found from the URL or path is passed straight on; this class does no null check
        // on it.
        DownloadInfoManager.getInstance().removeDownloadInfo(DownloadInfoManager.getInstance().getKeyByUrl(remoteUrl));
    }

    public void removeDownloadInfoByFilePath(String filePath) {
        LogUtil.printBorder().error(DownloadHelper.TAG, "removeDownloadInfoByFilePath", filePath);
        DownloadInfoManager.getInstance().removeDownloadInfo(DownloadInfoManager.getInstance().getKeyByFilePath(filePath));
    }


    private void onDownloadSuccess(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
        LogUtil.printBorder().error(DownloadHelper.TAG, "下载完成", downloadInfo.getDownloadUrl());
        onDownloadFinished(downloadInfo);
    }

    private void onDownloadFailed(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
        LogUtil.printBorder().error(DownloadHelper.TAG, "下载失败", downloadInfo == null ? null : downloadInfo.getDownloadUrl());
        onDownloadFinished(downloadInfo);
    }

    /**
     * Shared cleanup for completion, failure and pause: it removes the task and FileTypeManager's
     * entry for the key. A null record, which failures may carry, leaves everything as it is.
     */
    private void onDownloadFinished(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        downloadingMap.remove(downloadInfo.getKey());
        FileTypeManager.getInstance().removeDownloadInfo(downloadInfo.getKey());
        LogUtil.json().withTags(DownloadHelper.TAG).configure().debug(DownloadHelper.TAG, "下载结束", downloadInfo);
    }

    @Override
    public void onStart(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
        LogUtil.json().withTags(DownloadHelper.TAG).configure().debug(DownloadHelper.TAG, "下载状态更新", "onStart", downloadInfo);
        // The start time is written only while it is 0, so a restart keeps the first start time.
        if (downloadInfo.startTime == 0) {
            downloadInfo.setStartTime(System.currentTimeMillis());
        }

        // The count goes up on every start. The first start of a record makes it 1. A restart of
        // the same record makes it 2, and then the second event below is recorded too.
        downloadInfo.setDownloadTimes(downloadInfo.getDownloadTimes() + 1);
        // FileTypeManager's listener is told first, then every global listener. Each global call
        // has its own try, so one throwing listener does not stop the rest.
        FileTypeManager.getInstance().getDownloadListener().onStart(downloadTask, downloadInfo);
        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                for (IDownloadListener downloadListener : downloadListenerList) {
                    if (downloadListener == null) {
                        continue;
                    }
                    try {
                        downloadListener.onStart(downloadTask, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AnalysisManager.recordEvent("E8E1F5F5-4FA9-8D0B-4451-7D919D36C2AF");
        if (downloadInfo.getDownloadTimes() > 1) {
            AnalysisManager.recordEvent("AC079104-0E83-1FFA-2DB1-C5418D4187C7");
        }
    }

    @Override
    public void onPending(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
        // Only notifies; a pending task stays in downloadingMap.
        LogUtil.json().withTags(DownloadHelper.TAG).configure().debug(DownloadHelper.TAG, "下载状态更新", "onPending", downloadInfo);
        FileTypeManager.getInstance().getDownloadListener().onPending(downloadTask, downloadInfo);

        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                for (IDownloadListener downloadListener : downloadListenerList) {
                    if (downloadListener == null) {
                        continue;
                    }
                    try {
                        downloadListener.onPending(downloadTask, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProgress(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
        // When the record is null, the log shows 0 as the progress.
        LogUtil.json().withTags(DownloadHelper.TAG).configure().debug(DownloadHelper.TAG, "下载进度更新", "onProgress:" + (downloadInfo == null ? 0 : downloadInfo.getProgress()), downloadInfo);
        FileTypeManager.getInstance().getDownloadListener().onProgress(downloadTask, downloadInfo);

        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                for (IDownloadListener downloadListener : downloadListenerList) {
                    if (downloadListener == null) {
                        continue;
                    }
                    try {
                        downloadListener.onProgress(downloadTask, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCompleted(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
        LogUtil.json().withTags(DownloadHelper.TAG).configure().debug(DownloadHelper.TAG, "下载状态更新", "onCompleted", downloadInfo);
        // The completion time is stamped before any listener runs, so listeners can read it.
        downloadInfo.setCompletedTime(System.currentTimeMillis());
        FileTypeManager.getInstance().getDownloadListener().onCompleted(downloadTask, downloadInfo);
        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                for (IDownloadListener downloadListener : downloadListenerList) {
                    if (downloadListener == null) {
                        continue;
                    }
                    try {
                        downloadListener.onCompleted(downloadTask, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Bookkeeping runs only after every listener has been notified, so isDownloading still
        // returns true for this key during those callbacks.
        onDownloadSuccess(downloadTask, downloadInfo);
        AnalysisManager.recordEvent("F1C01D9C-296E-6562-8BAE-84B73F3661A9");
        if (downloadInfo.getDownloadTimes() > 1) {
            AnalysisManager.recordEvent("EF9D1E04-CE67-098B-85BC-4EF7686D1F48");
        }
    }

    @Override
    public void onFailed(BaseDownloadTask downloadTask, DownloadInfo downloadInfo, int errorCode, String errorMsg) {
        LogUtil.json().withTags(DownloadHelper.TAG).configure().debug(DownloadHelper.TAG, "下载状态更新", "onFailed", errorCode, errorMsg, downloadInfo);
        FileTypeManager.getInstance().getDownloadListener().onFailed(downloadTask, downloadInfo, errorCode, errorMsg);

        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                for (IDownloadListener downloadListener : downloadListenerList) {
                    if (downloadListener == null) {
                        continue;
                    }
                    try {
                        downloadListener.onFailed(downloadTask, downloadInfo, errorCode, errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Follows the same order as completion. The count check is guarded because a failure may
        // carry a null record.
        onDownloadFailed(downloadTask, downloadInfo);
        AnalysisManager.recordEvent("368B237C-9DF9-EC82-EDD5-33E9117E08D0");
        if (downloadInfo!= null && downloadInfo.getDownloadTimes() > 1) {
            AnalysisManager.recordEvent("1F4D851C-6C46-A4CE-AA09-6F68C618C618");
        }
    }

    @Override
    public void onPaused(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
        LogUtil.json().withTags(DownloadHelper.TAG).configure().debug(DownloadHelper.TAG, "下载状态更新", "onPaused", downloadInfo);
        FileTypeManager.getInstance().getDownloadListener().onPaused(downloadTask, downloadInfo);
        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                for (IDownloadListener downloadListener : downloadListenerList) {
                    if (downloadListener == null) {
                        continue;
                    }
                    try {
                        downloadListener.onPaused(downloadTask, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.printBorder().error(DownloadHelper.TAG, "下载暂停", downloadInfo.getDownloadUrl());
        // Dropping the task here means a later startDownload with the same key builds a new task
        // rather than joining this one.
        onDownloadFinished(downloadInfo);
    }

}
