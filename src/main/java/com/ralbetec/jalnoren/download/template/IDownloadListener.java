/*
 * Callback contract for download events; each method receives the task and its current record,
 * which may be null, and onFailed also receives an error code and message.
 */
package com.ralbetec.jalnoren.download.template;

import com.ralbetec.jalnoren.download.core.DownloadInfo;

public interface IDownloadListener {
    void onStart(BaseDownloadTask task, DownloadInfo downloadInfo);

    void onPending(BaseDownloadTask task, DownloadInfo downloadInfo);

    void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo);

    void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo);

    void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errorCode, String errorMsg);

    void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo);
}
