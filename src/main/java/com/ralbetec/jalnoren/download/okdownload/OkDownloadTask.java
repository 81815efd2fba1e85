/*
 * Wraps an OkDownload DownloadTask behind the BaseDownloadTask template. The constructor builds
 * the library task once with fixed transfer settings, and start or startSync hands it the inner
 * listener. That listener forwards library callbacks to the base class hooks onStart, onPause,
 * onFailed, onCompleted and onProgress. pause cancels the library task, and cancel also drops the
 * library's stored breakpoint record for taskId.
 */
package com.ralbetec.jalnoren.download.okdownload;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.exception.ServerCanceledException;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.download.core.DownloadHelper;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

import java.io.File;

/**
 * 封装OkDownload的任务实体
 *
 */
public class OkDownloadTask extends BaseDownloadTask {

    //用于OkDownload的任务实体
    DownloadTask downloadTask;
    /**
     * Id assigned by OkDownload, separate from the id passed to the constructor; the dispatcher
     * cancel and the breakpoint store are both keyed by this one.
     */
    int taskId;
    //用于OkDownload的任务回调
    MyDownloadListener downloadListener = new MyDownloadListener();


    public OkDownloadTask(int id, String appName, String url, String filePath, boolean allowDownloadIn4G, IDownloadListener listener) {
        super(id, appName, url, filePath, allowDownloadIn4G, listener);

        //创建OkDownload所用的任务实体
        DownloadTask.Builder builder = new DownloadTask.Builder(url, new File(getDownloadFilePath()));
        // Progress callbacks arrive at most once every 100 ms.
        builder.setMinIntervalMillisCallbackProcess(100);
        // The caller's id doubles as the queue priority.
        builder.setPriority(id);
        builder.setConnectionCount(1);
        // Reads use 8 KB chunks and flushes to disk happen per 32 KB.
        builder.setReadBufferSize(1024 * 8);
        builder.setFlushBufferSize(1024 * 32);
        // When 4G is not allowed, the library waits for Wi-Fi.
        builder.setWifiRequired(!allowDownloadIn4G);
        // Callbacks stay on the download thread, so the base hooks run off the UI thread.
        builder.setAutoCallbackToUIThread(false);
        downloadTask = builder.build();

        //OkDownload内部自己也有已有id
        taskId = downloadTask.getId();
    }

    @Override
    public void start() {
        // The flag is set before handing off, so it is already true when the first callback fires.
        setDownloading(true);
        downloadTask.enqueue(downloadListener);
    }

    @Override
    public void startSync() {
        setDownloading(true);
        // Runs the download on the calling thread and blocks until it finishes.
        downloadTask.execute(downloadListener);
    }

    @Override
    public void pause() {
        setDownloading(false);
        // Without a task object, cancellation goes through the dispatcher by the library id
        // instead.
        if (downloadTask == null) {
            OkDownload.with().downloadDispatcher().cancel(taskId);
        } else {
            downloadTask.cancel();
        }
    }

    @Override
    public void cancel() {
        // Stops the transfer first, then deletes the breakpoint info, so a later start begins from
        // zero.
        pause();
        clear();
    }

    @Override
    public void clear() {
        OkDownload.with().breakpointStore().remove(taskId);
    }

    public class MyDownloadListener extends DownloadListener3 {

        @Override
        public void started(DownloadTask task) {
            onStart();
        }

        @Override
        public void canceled(DownloadTask task) {
            // pause() cancels the library task, so a library cancel is reported as a pause.
            onPause();
        }

        @Override
        public void error(DownloadTask task, Exception exception) {
            String errorMsg = exception.getMessage();
            // Stays at -999 unless the server refused the request, e.g. a ServerCanceledException
            // carrying 416 reports 416.
            int errorCode = -999;
            if (exception instanceof ServerCanceledException) {
                errorCode = ((ServerCanceledException) exception).getResponseCode();
            }
            onFailed(errorCode, errorMsg);
        }

        @Override
        public void warn(DownloadTask task) {
            // Warnings, connection events and retries are only logged and reach no base hook.
            LogUtil.printBorder().log(DownloadHelper.TAG, "warn", task.getUrl());
        }

        @Override
        public void completed(DownloadTask task) {
            onCompleted();
        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            LogUtil.printBorder().log(DownloadHelper.TAG, "connected", task.getUrl());
        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            onProgress(currentOffset, totalLength);
        }

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {
            LogUtil.printBorder().log(DownloadHelper.TAG, "retry", task.getUrl(), cause.name());
        }
    }
}
