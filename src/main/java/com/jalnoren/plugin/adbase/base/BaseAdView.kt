/*
 * Base for the app's ad views on top of the SDK's BaseNativeView. The identity getters chain:
 * placementId, getAdType, getAdIndex, adId and getAdId all come from getTypeId unless a subclass
 * overrides one. Page and log names come from getTag. isRendering is set when the root view is
 * created and cleared on destroy. The activity hooks do nothing here, and BaseRenderAd overrides
 * closeAd and closeWithActivity.
 */
package com.jalnoren.plugin.adbase.base

import android.app.Activity
import android.view.ViewGroup
import com.jalnoren.base.AppLog
import com.ralbetec.jalnoren.ad.core.BaseNativeView

/**
 * 应用侧广告渲染视图的基类：广告位、页面名、日志，以及插屏等全屏广告在宿主页面上的关闭处理。
 */
abstract class BaseAdView : BaseNativeView() {

    /** 正在渲染（已创建视图、未销毁） */
    var isRendering: Boolean = false
        private set

    /** 广告位 */
    open val placementId: Int
        get() = getAdType()

    /**
     * The default of 0 means a subclass without its own type id reports placement 0 and ad id "0".
     */
    open fun getTypeId(): Int = 0

    open fun getAdType(): Int = getTypeId()

    open fun getTag(): String = javaClass.simpleName

    open fun getPageName(): String = getTag()

    open fun getLogTag(): String = getTag()

    open fun getAdIndex(): Int = placementId

    fun adId(): Int = getAdIndex()

    fun getAdId(): String = getAdIndex().toString()

    /** 素材图的占位 / 失败图，0 表示不设 */
    open fun placeholderRes(): Int = 0

    open fun errorRes(): Int = 0

    /** 用户点击了广告（离开应用前） */
    open fun closeAd() {}

    /** 宿主页面回到前台 */
    open fun closeWithActivity(activity: Activity?) {}

    /** 宿主页面进入后台 */
    open fun onActivityCreated(activity: Activity?) {}

    override fun onRootViewCreate(rootView: ViewGroup?) {
        super.onRootViewCreate(rootView)
        isRendering = true
    }

    override fun destroyNative() {
        isRendering = false
        super.destroyNative()
    }

    fun logMsg(msg: String) {
        AppLog.logI("BBAd", msg, getLogTag())
    }
}
