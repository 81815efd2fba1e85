/*
 * One Once tag backs all three calls: recordConfirm marks it done, and canShow and
 * canDownloadOnTraffic stay false while Once counts it done today.
 */
package com.jalnoren.managers

import jonathanfinerty.once.Once

/**
 * 流量环境下广告跳转/下载前的家长确认：家长当天确认过后不再询问。
 */
class AdPolicy private constructor() {

    /** 是否要先请家长确认 */
    fun canShow(): Boolean = !Once.todayBeenDone(CONFIRM)

    fun canDownloadOnTraffic(): Boolean = canShow()

    /** 家长已确认 */
    fun recordConfirm() = Once.markDone(CONFIRM)

    companion object {
        private const val CONFIRM = "ad_traffic_parent_confirm"

        @JvmField
        val instance = AdPolicy()
    }
}
