/*
 * Keeps a process-wide registry of banner helpers keyed by activity string and placement, with one
 * shared controller per placement and at most one preloaded helper per placement. Show requests
 * are validated synchronously and then posted through HandlerUtil to showBannerInternal, which
 * reuses a keyed helper, adopts the preloaded one, or creates a new one. Pause, resume, hide and
 * destroy select helpers by key prefix, so all of one page's helpers are found through its
 * activity string. Controllers are only added to providers, so helpers for different pages at one
 * placement all drive the same controller.
 */
package com.jalnoren.plugin.adbase.banner

import android.app.Activity
import com.jalnoren.app.App
import com.jalnoren.base.AppLog
import com.ralbetec.jalnoren.utils.HandlerUtil
import java.util.concurrent.ConcurrentHashMap

/**
 * Banner 广告管理器
 *
 * 按 activityName 与展示点ID 缓存 BannerHelper，提供展示、预加载、移除、销毁等操作。
 */
object BannerManager {

    /** 预加载的展示点ID 集合 */
    private val preloadIds = HashSet<Int>()

    /** activityName_展示点ID -> BannerHelper 映射 */
    private val bannerHelpers: MutableMap<String, BannerHelper> = ConcurrentHashMap()

    /** 预加载资源缓存：展示点ID -> BannerHelper */
    private val preloadedHelpers: MutableMap<Int, BannerHelper> = ConcurrentHashMap()

    /** 展示点ID -> BannerController 映射 */
    private val providers: MutableMap<Int, BannerController> = ConcurrentHashMap()

    /** 获取或创建展示点对应的控制器 */
    private fun getProvider(adPlacement: Int): BannerController {
        return providers.getOrPut(adPlacement) { BannerController(adPlacement) }
    }

    /** 预加载广告，不绑定具体 activity，用于提前拉取横幅位 */
    fun preLoad(adPlacement: Int) {
        preloadIds.add(adPlacement)
        // A second preLoad for the same placement only logs and does not reload.
        if (preloadedHelpers[adPlacement] == null) {
            val helper = BannerHelper(getProvider(adPlacement))
            preloadedHelpers[adPlacement] = helper
            helper.preLoad()
        } else {
            logMessage(adPlacement, "preLoad $adPlacement 位置已添加")
        }
    }

    /**
     * 异步展示指定 Activity 的横幅。
     *
     * @param adPlacement 展示点 ID
     * @param activityName Activity 名称（为空时不执行）
     * @return true=提交成功，false=参数非法或 Activity 缺失
     */
    fun showBanner(adPlacement: Int, activityName: String?): Boolean {
        // Validation happens before posting, so false means nothing was queued; true only means
        // the show was queued.
        if (activityName.isNullOrEmpty()) {
            logMessage(adPlacement, "showBanner activityName 为空")
            return false
        }
        val activity = App.instance.getActivityByName(activityName)
        if (activity == null) {
            logMessage(adPlacement, "showBanner activity 为空")
            return false
        }
        HandlerUtil.post { showBannerInternal(adPlacement, activityName, activity) }
        return true
    }

    /**
     * 在主线程内部实际展示横幅，支持复用 helper 并处理预加载资源。
     */
    private fun showBannerInternal(adPlacement: Int, activityName: String, activity: Activity) {
        val key = buildKey(adPlacement, activityName)
        var helper = bannerHelpers[key]
        if (helper == null) {
            try {
                // The preloaded helper is consumed: after preLoad(17), the first page shown at 17
                // takes it, and later pages get new helpers that share the same controller.
                helper = preloadedHelpers.remove(adPlacement)
                if (helper != null) {
                    logMessage(adPlacement, "showBanner 使用预加载资源")
                }
                if (helper == null) {
                    helper = BannerHelper(getProvider(adPlacement))
                }
                bannerHelpers[key] = helper
            } catch (t: Throwable) {
                t.printStackTrace()
                if (helper == null) {
                    helper = BannerHelper(getProvider(adPlacement))
                }
            }
        } else {
            logMessage(adPlacement, "$activityName 位置已添加")
        }
        // 展示 Banner 广告
        if (!helper.showBanner(activity)) {
            logMessage(adPlacement, "showBanner 展示失败")
        }
    }

    /**
     * Helpers are only paused here; their cache entries stay in place.
     */
    fun removeBanners(activity: Activity) {
        val prefix = activity.toString()
        for ((key, helper) in bannerHelpers) {
            if (key.startsWith(prefix)) {
                helper.onPause(activity)
            }
        }
    }

    fun resumeBanners(activity: Activity) {
        val prefix = activity.toString()
        for ((key, helper) in bannerHelpers) {
            if (key.startsWith(prefix)) {
                helper.onResume(activity)
            }
        }
    }

    /** 恢复所有 banner */
    fun restoreBanners() {
        // Every cached helper is restored, whatever page it belongs to.
        for ((_, helper) in bannerHelpers) {
            helper.restoreBanner()
        }
    }

    /**
     * 异步隐藏指定 Activity 相关的横幅。
     */
    fun hideBannersByPrefixAsync(prefix: String?) {
        // A null prefix posts nothing.
        prefix?.let { p -> HandlerUtil.post { hideBannersByPrefix(p) } }
    }

    private fun hideBannersByPrefix(activityName: String) {
        logMessage(0, "$activityName 隐藏位置")
        for ((key, helper) in bannerHelpers) {
            if (key.startsWith(activityName)) {
                helper.hideBanner()
            }
        }
    }

    fun destroyBanners(activity: Activity) {
        val prefix = activity.toString()
        // Keys for placements that were never preloaded are removed by prefix below.
        for (adPlacement in preloadIds) {
            val key = buildKey(adPlacement, prefix)
            bannerHelpers.remove(key)
        }
        // The "<prefix>_" pattern follows buildKey's format; removed helpers get no hide, remove
        // or destroy call here.
        bannerHelpers.keys.removeAll { it.startsWith("${prefix}_") }
        logMessage(0, "$prefix 销毁banner")
    }

    /**
     * 异步临时隐藏指定 Activity 的横幅。
     */
    fun hideBannersOnceAsync(activityName: String?) {
        // Both the helper's onClose and the view's close handler reach here, so closing hides that
        // page's banners only temporarily.
        activityName?.let { an -> HandlerUtil.post { hideBannersOnceByPrefix(an) } }
    }

    private fun hideBannersOnceByPrefix(activityName: String) {
        logMessage(0, "$activityName 隐藏位置")
        for ((key, helper) in bannerHelpers) {
            if (key.startsWith(activityName)) {
                helper.hideBannerOnce()
            }
        }
    }

    /**
     * 根据展示点 ID 检查某个 Activity 是否有可用 banner。
     *
     * @param adPlacement 展示点 ID
     * @param activityName Activity 名称
     * @param useGraceWindow 是否允许启用宽限期
     * @return true=有可用 banner false=没有
     */
    fun isBannerReadyById(adPlacement: Int, activityName: String?, useGraceWindow: Boolean = false): Boolean {
        val key = buildKey(adPlacement, activityName)
        // Falling back to the preloaded helper lets this report ready before any show on that
        // page.
        val helper = bannerHelpers[key] ?: preloadedHelpers[adPlacement] ?: return false
        return helper.isLoaded(useGraceWindow)
    }

    /** 暂时隐藏所有 banner（用于插屏广告交互前） */
    fun hideBannersByInterstitial() {
        // Affects helpers on every page; restoreBanners undoes it.
        for ((_, helper) in bannerHelpers) {
            helper.hideBannerByInterstitial()
        }
    }

    /**
     * 判断指定 Activity 是否已有 Banner 广告准备就绪（以第一个匹配的 banner 为准）。
     */
    fun isBannerReadyForActivity(activityName: String): Boolean {
        // ConcurrentHashMap iteration order is not defined, so with several placements on one page
        // the helper that answers can be any of them.
        for ((key, helper) in bannerHelpers) {
            if (key.startsWith(activityName)) {
                return helper.isBannerReady()
            }
        }
        return false
    }

    /** 隐藏所有 banner 视图但保留缓存 */
    fun hideBannerViews() {
        for ((_, helper) in bannerHelpers) {
            helper.hideBannerView()
        }
    }

    /** 移除预加载资源 */
    fun removePreload(adPlacement: Int) {
        try {
            // The helper is only dropped from the cache; its placement stays in preloadIds.
            preloadedHelpers.remove(adPlacement)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /** 异步移除所有 banner */
    fun removeAllBannersAsync() {
        HandlerUtil.post { removeAllBanners() }
    }

    /** 内部移除所有 banner */
    private fun removeAllBanners() {
        logMessage(0, "移除所有Banner")
        // Every helper is hidden but stays cached.
        for ((key, helper) in bannerHelpers) {
            logMessage(0, "移除 $key")
            helper.hideBanner()
        }
    }

    // ================== 内部工具方法 ==================

    /** 构建缓存 key */
    private fun buildKey(adPlacement: Int, activityName: String?): String {
        // Example: activity "Page@1" and placement 17 give "Page@1_17"; a null name becomes
        // "null_17" through the string template.
        return "${activityName}_${adPlacement}"
    }

    /** 统一日志输出 */
    private fun logMessage(adPlacement: Int?, message: String) {
        AppLog.log("BBAd", message, adPlacement.globalTag())
    }

    /** 日志 tag（展示点ID -> 模块标签） */
    private fun Int?.globalTag(): String {
        // Placements 17, 70 and 41 get their own labels; null, 0 and any other id fall back to
        // "BannerManager".
        return when (this) {
            17 -> "banner"
            70 -> "banner_splash"
            41 -> "banner_video"
            else -> "BannerManager"
        }
    }
}
