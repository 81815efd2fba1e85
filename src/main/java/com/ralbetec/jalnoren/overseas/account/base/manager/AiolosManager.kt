/*
 * Builder for analytics events: set up to two string parameters, then send() picks the recordEvent
 * overload according to which ones are set.
 */
package com.ralbetec.jalnoren.overseas.account.base.manager

import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * Account events for the Aiolos analytics, with up to two parameters.
 */
object AiolosManager {
    fun builder(event: String): Builder = Builder(event)

    class Builder(private val event: String) {
        private var param1: String? = null
        private var param2: String? = null

        fun setParam1(value: String?): Builder = apply { param1 = value }

        fun setParam2(value: String?): Builder = apply { param2 = value }

        fun send() {
            val aiolos = AnalysisManager.aiolos()
            // param2 set with param1 null sends (event, "", param2); only param1 sends (event,
            // param1); neither sends the event alone.
            when {
                param2 != null -> aiolos.recordEvent(event, param1 ?: "", param2)
                param1 != null -> aiolos.recordEvent(event, param1)
                else -> aiolos.recordEvent(event)
            }
        }
    }
}
