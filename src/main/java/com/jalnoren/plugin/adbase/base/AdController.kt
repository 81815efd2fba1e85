/*
 * Wraps an AdProvider and decides whether its ad may be loaded or shown, forwarding load, retry
 * and lifecycle calls to it. Every readiness check first goes through canLoad, which defers to the
 * provider's config gate, and only then asks the provider whether its selected ad is loaded.
 * Pause, resume and destroy are not run inline; they are queued with HandlerUtil.post, so the
 * provider sees them after the callback returns.
 */
package com.jalnoren.plugin.adbase.base

import android.app.Activity
import android.content.Context
import com.jalnoren.base.AppLog
import com.jalnoren.plugin.adbase.utils.AdStatUtil
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.utils.HandlerUtil

/**
 * 广告控制器基类，提供广告加载、展示、生命周期管理等通用能力
 */
abstract class AdController<S : IBaseAd, T : AdProvider<S>>(
    /**
     * 广告provider对象，由子类传入，因有不同的实现对象来进行广告的各种处理
     */
    @JvmField
    protected val provider: T
) {

    /**
     * 是否加载完成，返回 false 时需要重新加载
     *
     * @param waitPreload 是否等待预加载
     * @return 是否加载完成
     */
    open fun isLoaded(waitPreload: Boolean = false): Boolean {
        // When the config gate refuses, this returns false without asking the provider, so no
        // failure is reported and no retry is started.
        if (!canLoad(waitPreload)) {
            logMsg("isLoaded false")
            return false
        }
        val result = provider.isLoaded()
        // A miss is reported as a show failure only when the caller asked to wait for preload;
        // plain readiness polls report nothing.
        if (waitPreload && !result) {
            val errorCase = StatConst.ShowFailReason.NOT_FILLED
            AdStatUtil.reportShowFail(provider.adType, false, errorCase)
        }
        //持有重试请求情况下，需要去重新加载广告
        val otherRetryLogic = provider.hasOtherRetryLogic()
        logMsg("provider.otherRetryLogic():${otherRetryLogic}")
        // Retries on a miss when shouldReloadOnFail allows it, and also whenever the provider
        // reports other retry logic, even if the ad is loaded. retryLoad still skips the request
        // while a load is in flight or a retry delay is pending.
        if ((!result && shouldReloadOnFail()) || otherRetryLogic) {
            logMsg("isLoaded $result 重新加载广告")
            provider.retryLoad()
        } else {
            logMsg("isLoaded $result")
        }
        return result
    }

    fun getProvider(): T = provider

    /**生命周期：暂停*/
    open fun onPause(activity: Activity?) {
        logMsg("onPause:$activity")
        HandlerUtil.post { provider.pauseAd(activity) }
    }

    /**生命周期：销毁*/
    open fun onDestroy(context: Context?) {
        logMsg("onDestroy:$context")
        HandlerUtil.post { provider.destroyAd(context) }
    }

    /**
     * 生命周期：恢复
     */
    open fun onResume(activity: Activity?) {
        logMsg("onResume:$activity")
        HandlerUtil.post { provider.resumeAd(activity) }
    }

    /**
     * 判断是否可以加载广告
     */
    open fun canLoad(waitPreload: Boolean = false): Boolean = provider.isCanLoad(waitPreload)

    fun isLoadAllowed(): Boolean = canLoad()

    fun isAdAllowed(): Boolean = canLoad()

    /** 可以展示：配置允许且已加载 */
    open fun canShow(): Boolean = canLoad() && provider.isLoaded()

    fun isShowAllowed(): Boolean = canShow()

    /**
     * 获取日志TAG
     */
    abstract val tag: String

    /**
     * 加载失败时是否需要重新加载
     */
    open fun shouldReloadOnFail(): Boolean = true

    /**
     * 展示前拦截 是否允许展示
     */
    open fun isPreShowAllowed(): Boolean = provider.isPreShowAllowed()

    /**统一日志打印*/
    fun logMsg(msg: String) {
        AppLog.logI("BBAd", msg, tag)
    }

    /**
     * 开始加载广告
     */
    open fun startLoad() {
        // Goes through restartLoad, so any pending retry is cancelled and the retry count starts
        // again from zero.
        if (!canLoad()) {
            return
        }
        logMsg("开始加载广告")
        provider.restartLoad()
    }
}
