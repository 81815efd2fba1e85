/*
 * Registers ad debug groups with DebugSystemManager, writes ad log lines tagged by ad type, and
 * keeps a flag for interstitial debug mode. Each getXxxDebug builds its group through
 * createAdGroup with a fixed ad position and button map. createDebugSystemPage adds the three
 * groups in the order interstitial, banner, rewarded video.
 */
package com.jalnoren.plugin.adbase

import android.view.View
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.ds.base.DebugSystemManager
import com.ralbetec.jalnoren.ds.base.ad.AdGroup

/**
 * @Desc: 广告调试模式管理类
 */
object DebugHelper {

    /**
     * Held in the singleton object, so one value serves the whole process; it starts false and
     * only setInterstitialDebugMode changes it.
     */
    private var isInterstitialDebugMode = false


    fun setInterstitialDebugMode(isDebug: Boolean) {
        isInterstitialDebugMode = isDebug
    }

    fun isInterstitialDebugMode(): Boolean {
        return isInterstitialDebugMode
    }


    /**
     * 创建ds广告调试分组列表的 Group
     *
     * @param adPosition 广告位
     * @param name       条目大标题
     * @param des        条目描述
     * @return 返回构造好的AdGroup
     */
    @Suppress("SameParameterValue")
    private fun createAdGroup(
        adPosition: Int,
        name: String,
        des: String,
        funGetButtons: () -> Map<String, View.OnClickListener?>
    ): AdGroup {
        // The title joins name and position, e.g. "Banner广告" with 17 gives "Banner广告:17".
        val title = "$name:$adPosition"
        // The buttons go in as a function rather than as a map, and the group starts unfolded.
        return DebugAdGroup(des, adPosition, funGetButtons, title).apply {
            isUnfold = true
        }
    }

    private fun getBannerDebug(): AdGroup {
        return createAdGroup(17, "Banner广告", "所有Banner广告列表") {
            BannerDebugButtons
        }
    }

    private fun getInterstitialDebug(): AdGroup {
        return createAdGroup(21, "插屏广告", "所有插屏广告列表") {
            InterstitialDebugButtons
        }
    }

    private fun getRewardVideoDebug(): AdGroup {
        return createAdGroup(23, "激励视频", "所有激励视频广告列表") {
            RewardVideoDebugButtons
        }
    }

    fun createDebugSystemPage() {
        DebugSystemManager.getInstance().addAdWidget(getInterstitialDebug())
        DebugSystemManager.getInstance().addAdWidget(getBannerDebug())
        DebugSystemManager.getInstance().addAdWidget(getRewardVideoDebug())
    }

    /**
     * 打印广告日志
     */
    fun logBa(msg: String) {
        // Every banner log line carries both AD_TAG and BANNER_TAG, so filtering on "JalnoRenAd"
        // shows banner, interstitial and rewarded video logs together.
        LogUtil.addTags(AD_TAG, BANNER_TAG)
            .log(msg)
    }

    /**
     * 打印广告日志
     */
    fun logIn(msg: String) {
        // Uses the same shared AD_TAG as logBa, with the interstitial tag added.
        LogUtil.addTags(AD_TAG, INTERSTITIAL_TAG)
            .log(msg)
    }

    /**
     * 打印广告日志
     */
    fun logRv(msg: String) {
        LogUtil.addTags(AD_TAG, REWARDVIDEO_TAG)
            .log(msg)
    }

    const val AD_TAG = "JalnoRenAd"

    const val BANNER_TAG = "BANNER_AD"

    const val INTERSTITIAL_TAG = "INTERSTITIAL_AD"

    const val REWARDVIDEO_TAG = "REWARDVIDEO_AD"

}
