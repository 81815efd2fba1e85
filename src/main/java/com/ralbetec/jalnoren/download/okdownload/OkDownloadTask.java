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
    int taskId;
    //用于OkDownload的任务回调
    MyDownloadListener downloadListener = new MyDownloadListener();


    /**
     * Builds the OkDownload task once, in the constructor, so the callers of start, pause and
     * clear all act on this same task.
     */
    public OkDownloadTask(int id, String appName, String url, String filePath, boolean allowDownloadIn4G, IDownloadListener listener) {
        super(id, appName, url, filePath, allowDownloadIn4G, listener);

        //创建OkDownload所用的任务实体
        DownloadTask.Builder builder = new DownloadTask.Builder(url, new File(getDownloadFilePath()));
        builder.break_(100);
        builder.const_(id);
        builder.try_(1);
        builder.final_(1024 * 8);
        builder.goto_(1024 * 32);
        builder.catch_(!allowDownloadIn4G);
        builder.new_(false);
        downloadTask = builder.for_();

        //OkDownload内部自己也有已有id
        taskId = downloadTask.new_();
    }

    @Override
    public void start() {
        // The downloading flag is set before the task is handed to the listener, so it already
        // holds when the first callback arrives.
        setDownloading(true);
        downloadTask.final_(downloadListener);
    }

    @Override
    public void startSync() {
        setDownloading(true);
        downloadTask.throw_(downloadListener);
    }

    @Override
    public void pause() {
        setDownloading(false);
        if (downloadTask == null) {
            OkDownload.const_().case_().for_(taskId);
        } else {
            downloadTask.catch_();
        }
    }

    @Override
    public void cancel() {
        // The download is stopped first and only then removed, so no running task is left behind.
        pause();
        clear();
    }

    @Override
    public void clear() {
        OkDownload.const_().if__2().remove(taskId);
    }

    public class MyDownloadListener extends DownloadListener3 {

        @Override
        public void started(DownloadTask task) {
            onStart();
        }

        @Override
        public void canceled(DownloadTask task) {
            onPause();
        }

        @Override
        public void error(DownloadTask task, Exception exception) {
            String errorMsg = exception.getMessage();
            // -999 marks a failure that did not come with a server response code. The message may
            // be null.
            int errorCode = -999;
            if (exception instanceof ServerCanceledException) {
                errorCode = ((ServerCanceledException) exception).getResponseCode();
            }
            onFailed(errorCode, errorMsg);
        }

        @Override
        public void warn(DownloadTask task) {
            LogUtil.printBorder().log(DownloadHelper.TAG, "warn", task.else_());
        }

        @Override
        public void completed(DownloadTask task) {
            onCompleted();
        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            LogUtil.printBorder().log(DownloadHelper.TAG, "connected", task.else_());
        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            onProgress(currentOffset, totalLength);
        }

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {
            LogUtil.printBorder().log(DownloadHelper.TAG, "retry", task.else_(), cause.name());
        }
    }
}
