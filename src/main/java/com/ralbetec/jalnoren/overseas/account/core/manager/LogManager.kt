/*
 * Routes this module's log messages through LogUtil under the single tag TAG.
 */
package com.ralbetec.jalnoren.overseas.account.core.manager

import com.ralbetec.jalnoren.base.proxy.LogUtil

object LogManager {
    const val TAG: String="BBAccount"

    /**
     *
     * @param log   日志内容
     */
    fun log(log: String) {
        LogUtil.addTags(TAG).log(log)
    }
}
