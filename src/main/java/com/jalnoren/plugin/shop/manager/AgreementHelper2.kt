/*
 * Opens agreement and policy pages from an Activity and returns whether the page was shown. Three
 * pages go through AgreementManager's builder: a URL from AgreementUrls, a titled bar with a
 * shared color pair, landscape orientation, then show(activity). The privacy and service pages are
 * passed to PageNavigator. The object holds no state beyond its two color constants.
 */
package com.jalnoren.plugin.shop.manager

import android.app.Activity
import android.graphics.Color
import com.jalnoren.managers.PageNavigator
import com.jalnoren.utils.downloadutils.AgreementUrls
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager

/**
 * 协议展示辅助类
 * 负责显示各种用户协议页面
 */
object AgreementHelper2 {
    /**
     * Parsed once when the object is first used, then shared by every titled page as the second
     * color passed to asTitleView.
     */
    private val TITLE_BAR_COLOR = Color.parseColor("#FF515F7E")
    private const val WHITE = Color.WHITE

    /**
     * 显示超级VIP会员协议
     */
    fun showVipAgreement(activity: Activity): Boolean {
        return AgreementManager.get()
            .showAgreementByUrl(AgreementUrls.getVipAgreementUrl())
            .asTitleView("小熊乐园超级VIP协议", WHITE, TITLE_BAR_COLOR)
            .setScreenLandscape()
            .show(activity)
    }

    /**
     * 显示隐私政策页面
     */
    fun showPrivacyPage(activity: Activity): Boolean {
        return PageNavigator.showPrivacyPage(activity)
    }

    /**
     * 显示权益详情页面
     */
    fun showBenefitsDetail(activity: Activity?): Boolean {
        // The only entry point that accepts a null Activity; it hands it unchanged to show. It
        // also turns off the wide view port before forcing landscape.
        return AgreementManager.get()
            .showAgreementByUrl(AgreementUrls.getBenefitsUrl())
            .asTitleView("权益详情", WHITE, TITLE_BAR_COLOR)
            .setUseWideViewPort(false)
            .setScreenLandscape()
            .show(activity)
    }

    /**
     * 显示用户服务协议
     */
    fun showServiceAgreement(activity: Activity): Boolean {
        // Delegates entirely to PageNavigator, so this page does not get this object's title
        // colors or orientation settings.
        return PageNavigator.showServiceAgreement(activity)
    }

    /** 显示自动续费协议
     */
    fun showAutoRenewAgreement(activity: Activity): Boolean {
        return AgreementManager.get()
            .showAgreementByUrl(AgreementUrls.getAutoRenewUrl())
            .asTitleView("自动续费协议", WHITE, TITLE_BAR_COLOR)
            .setScreenLandscape()
            .show(activity)
    }
}
