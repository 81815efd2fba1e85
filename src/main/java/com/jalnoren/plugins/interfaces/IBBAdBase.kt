/*
 * Declares the ad base component's API: one accessor per ad slot (banner, interstitial, two
 * reward-video slots, welcome, PC insert and shutdown), config requests and first preload, slot
 * checks and dialogs, and updates such as demo IDs, intent data, exit-time data sending and
 * personalized-ads limits.
 */
package com.jalnoren.plugins.interfaces

import android.content.Intent
import com.jalnoren.plugins.ad.AdBannerCallback
import com.jalnoren.plugins.ad.AdInterstitialCallback
import com.jalnoren.plugins.ad.AdRewardVideoCallback
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdPcInsert
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdSendDataCallback
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdShutdown
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdWelcomeInsert

/**
 * 广告基础组件（模块 "BB_BUSINESS_AdBase"）对外的接口。
 */
interface IBBAdBase {
    fun banner(): AdBannerCallback
    fun interstitial(): AdInterstitialCallback
    /**
     * Both reward accessors return AdRewardVideoCallback, whose slots are videoAd and openAd.
     */
    fun rewordVideo(): AdRewardVideoCallback
    fun rewordPage(): AdRewardVideoCallback
    fun welcomeInsert(): IAdWelcomeInsert
    fun pcInsert(): IAdPcInsert
    fun shutdown(): IAdShutdown

    /** 重新请求广告配置 */
    fun requestAdConfig()

    /** 首次预加载（游戏开始后） */
    fun adFirstPreLoad()
    fun isAdCanLoad(id: Int): Boolean
    fun showContinueRewardDialog(): Boolean
    fun weMediaNext(appKey: String?, appName: String?, places: String?, canCancel: Boolean)

    /** 沉浸式广告位（80）的配置 JSON，没有时为 null */
    fun getImmersiveAdInfo(): String?
    fun setUseDemoId(isDemo: Boolean)
    fun sendDataWhenExit(callback: IAdSendDataCallback?)
    fun setBusinessInfoFromIntent(intent: Intent)
    fun isErrorData(): Boolean
    fun updatePersonalData(isLimitPersonalAds: Boolean)
}
