package com.jalnoren.plugins.pao

/**
 * Keeps the game from exiting while a store payment is open.
 */
object PaoExitHelper {
    @JvmStatic
    fun isExitBlocked(): Boolean = BillingClientHolder.isPaying()
}
