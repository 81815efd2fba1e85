/*
 * Holds the remove-ads entry config and answers remove-ads state questions by delegating to
 * RemoveAdsHelper and BBPayHelper. load fills the config and release clears it. getConfig rebuilds
 * it lazily when it is null, so reading after release still returns a config.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.bean.RemoveAdEntryConfigBean
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.plugin.removeads.activity.PurchaseActivity
import com.jalnoren.plugin.removeads.help.RemoveAdsHelper
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean

/**
 * 去广告入口的配置与状态：看激励换来的免广告时段、已购去广告 / 解锁全部，以及插屏后的去广告弹窗。
 */
object RemoveAdsConfigHolder {

    private var config: RemoveAdEntryConfigBean? = null

    /** 首页创建时读取入口配置 */
    fun load() {
        config = RemoveAdEntryConfigBean.create()
    }

    fun release() {
        config = null
    }

    fun getConfig(): RemoveAdEntryConfigBean = config ?: RemoveAdEntryConfigBean.create().also { config = it }

    /** 看激励累计到次数后的免广告时段内 */
    fun isRewardedLimitReached(): Boolean = RemoveAdsHelper.isRewardActive()

    fun isRewardLimitReached(): Boolean = isRewardedLimitReached()

    fun hasRemovedAds(): Boolean = BBPayHelper.isNoAd()

    fun hasUnlockedAll(): Boolean = BBPayHelper.isUnlockAll()

    /**
     * 打开去广告页面（showType 为后台配置的弹窗样式，fromAd 为是否由广告触发）。
     */
    fun showRemoveAds(showType: Int, fromAd: Boolean, source: SubscribeSourceRouteBean) {
        // Without a current activity nothing opens, and no error is reported to the caller.
        val activity = BBHelper.getCurrentActivity() ?: return
        PurchaseActivity.start(activity, source)
    }
}
