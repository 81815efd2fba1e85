/*
 * Declares the banner-ad contract on top of IAdBanner: per-page hooks that implementers supply,
 * plus default refresh, state, resume and destroy calls that pass this instance to AdBannerHelper.
 * Interstitial pause and resume go through onPause and destroyBanner, so overriding those also
 * changes pauseBanner and resumeBanner. NoOpAdBannerCallback stubs most hooks with empty bodies or
 * false, but it does not override refreshBanner or getBannerState, which still forward to
 * AdBannerHelper.
 */
package com.jalnoren.plugins.ad

import android.app.Activity
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdBanner

interface AdBannerCallback : IAdBanner {
    fun setPageName(pageName: String?)
    fun setCurrentActivity(activityClassName: String?)
    fun isSuppressedFor(activityClassName: String?): Boolean
    fun isActivityExcluded(activityName: String): Boolean

    fun refreshBanner() = AdBannerHelper.refreshBanner(this)

    fun getBannerState(): Int = AdBannerHelper.getBannerState(this)

    fun onResume() = AdBannerHelper.onResume(this)

    fun onPause()

    fun destroyBanner() = AdBannerHelper.destroyBanner(this)

    /** 插屏展示时暂停 banner（各 banner 位的 onPause 就是插屏暂停） */
    fun pauseBanner() = onPause()

    /** 插屏关闭后恢复 banner（各 banner 位的 destroyBanner 即恢复被暂停的 banner） */
    fun resumeBanner() = destroyBanner()

    object NoOpAdBannerCallback : AdBannerCallback {
        @JvmField
        val DEFAULT: AdBannerCallback = NoOpAdBannerCallback

        override fun setPageName(pageName: String?) {}
        override fun setCurrentActivity(activityClassName: String?) {}
        override fun isSuppressedFor(activityClassName: String?) = false
        override fun isActivityExcluded(activityName: String) = false
        override fun onResume() {}
        override fun onPause() {}
        override fun destroyBanner() {}
        override fun isCanLoad() = false
        override fun show(activity: Activity?) = false
        override fun remove(activity: Activity?) {}
        override fun removeAll() {}
        override fun isGameAddBanner() = false
        override fun setGameAddBanner(isAdd: Boolean) {}
    }
}
