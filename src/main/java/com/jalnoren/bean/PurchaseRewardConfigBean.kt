package com.jalnoren.bean

/**
 * Remote config of how a watched ad unlocks a product: payType "once", "forever", "oneDay" or
 * "timeLimit" (unlocked for unlockTime minutes).
 */
class PurchaseRewardConfigBean(var payType: String? = null, var unlockTime: Long = 0)
