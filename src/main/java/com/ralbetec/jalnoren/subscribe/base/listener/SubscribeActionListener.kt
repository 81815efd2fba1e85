/*
 * Callbacks for a successful purchase restore and a successful reward.
 */
package com.ralbetec.jalnoren.subscribe.base.listener

interface SubscribeActionListener {
    fun onRestoreSuccess()

    fun onRewardSuccess()
}
