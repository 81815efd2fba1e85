package com.jalnoren.bean

import com.ralbetec.jalnoren.baseservice.impl.ConfigManager

/**
 * Server config of the remove-ads entries: the watch-a-reward entry on the purchase page, the
 * unlock-all page, and the remove-ads dialog after an interstitial (showType = dialog style,
 * showLimit = times a day). A missing section counts as not shown.
 */
class RemoveAdEntryConfigBean(
    val rewardRemoveAd: RewardRemoveAd? = null,
    val unlockAllDialog: UnlockAllDialog? = null,
    val insertAfterDialog: InsertAfterDialog? = null
) {
    class RewardRemoveAd(val isShow: Boolean = false)

    class UnlockAllDialog(val isShow: Boolean = false)

    class InsertAfterDialog(val isShow: Boolean = false, val showType: Int = 0, val showLimit: Int = 0)

    companion object {
        fun create(): RemoveAdEntryConfigBean =
            ConfigManager.getInstance().getConfig("matrix_RemoveAds_Entry_Config", null, RemoveAdEntryConfigBean::class.java)
                ?: RemoveAdEntryConfigBean()
    }
}
