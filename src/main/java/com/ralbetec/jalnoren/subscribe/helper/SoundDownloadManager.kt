/*
 * Extends the base download manager so that resource downloads are logged under the "SubscribeLog"
 * tag, and on completion stores the constructor's userId into SubscribeSoundHelper.
 */
package com.ralbetec.jalnoren.subscribe.helper

import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.download.DownloadManagerImpl
import com.ralbetec.jalnoren.download.core.DownloadInfo
import com.ralbetec.jalnoren.download.template.BaseDownloadTask

class SoundDownloadManager(private val userId: String) : DownloadManagerImpl() {
    /**
     * The base completion handling runs first, and then the log and userId write follow.
     */
    override fun onCompleted(task: BaseDownloadTask?, downloadInfo: DownloadInfo) {
        super.onCompleted(task, downloadInfo)
        LogUtil.e(
            "SubscribeLog",
            "SubscribeSoundHelper", "下载资源完成：${downloadInfo.filePath}"
        )
        // This is set only on success, so a failed download leaves SubscribeSoundHelper.userId as
        // it was.
        SubscribeSoundHelper.userId = userId
    }

    override fun onFailed(
        task: BaseDownloadTask?,
        info: DownloadInfo?,
        errorCode: Int,
        errorMsg: String
    ) {
        // Failure only logs the message after the base handling and changes no shared state.
        super.onFailed(task, info, errorCode, errorMsg)
        LogUtil.e(
            "SubscribeLog",
            "SubscribeSoundHelper", "下载资源失败：${errorMsg}"
        )
    }
}
