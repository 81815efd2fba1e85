/*
 * Logs with tag VideoOl only in debug or forced mode; the message lambda runs only then.
 */
package com.jalnoren.plugin.videool

import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * 视频播放插件的调试日志：只在调试模式下拼出并输出日志。
 */
object DebugLog {
    fun log(msg: () -> String) {
        if (BBHelper.isDebugOrForced()) {
            LogUtil.d("VideoOl", msg())
        }
    }
}
