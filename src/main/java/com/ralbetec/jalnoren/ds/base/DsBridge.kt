/*
 * Forwards each UiCallback call to the receiver set by setSystem, and forwards onResult to the
 * callback set by setConfig. Until those setters run, the safe calls make every forwarded call a
 * no-op, so setup must come before any call that should arrive. config and state are not
 * forwarded; they return the instance values of DataSourceType and PageType. PageBuilder offers
 * chained setup of a GuidePage.
 */
package com.ralbetec.jalnoren.ds.base

import android.content.Context
import com.ralbetec.jalnoren.ds.base.base.AdView
import com.ralbetec.jalnoren.ds.base.base.BaseController
import com.ralbetec.jalnoren.ds.base.base.BasePage
import com.ralbetec.jalnoren.ds.base.base.BaseWidget2
import com.ralbetec.jalnoren.ds.base.base.BaseWindow
import com.ralbetec.jalnoren.ds.base.base.DataSourceType
import com.ralbetec.jalnoren.ds.base.base.PageType
import com.ralbetec.jalnoren.ds.base.base.StringListCallback
import com.ralbetec.jalnoren.ds.base.base.UiCallback
import com.ralbetec.jalnoren.ds.base.page.GuidePage

/**
 * DS插件数据桥
 *
 * 插件数据包会向外部构建实例，这样子插件内部就可以跳转回去调用对应的方法
 *
 */
object DsBridge : UiCallback, StringListCallback {

    private var configCallback: StringListCallback? = null
    /**
     * Each setSystem call replaces this, and only the latest receiver gets forwarded calls.
     */
    private var system: UiCallback? = null

    fun setConfig(config: StringListCallback) {
        configCallback = config
    }

    /**
     * The object name qualifies the property because the parameter of the same name shadows it.
     */
    fun setSystem(system: UiCallback) {
        DsBridge.system = system
    }

    override fun onInit(context: Context, obj: Any) {
        system?.onInit(context, obj)
    }

    override fun onEvent(s: String?, ss: Array<String>?) {
        system?.onEvent(s, ss)
    }

    /**
     * 发送系统日志消息
     *
     * @param tag 日志标签
     * @param log 日志消息内容
     */
    fun sendLogMessage(tag: String?, log: String) {
        // The single log string is wrapped in a one-element array and sent as an event named by
        // the tag, so the message is dropped if no system is set.
        system?.onEvent(tag, arrayOf(log))
    }

    /**
     * Read from DataSourceType.instance and not from system, so a value comes back even before
     * setSystem.
     */
    override val config: DataSourceType
        get() = DataSourceType.instance

    override fun onResult(list: List<String>?) {
        configCallback?.onResult(list)
    }

    override val state: PageType
        get() = PageType.instance

    override fun bindController(controller: BaseController) {
        system?.bindController(controller)
    }

    override fun unbindController(controller: BaseController) {
        system?.unbindController(controller)
    }

    override fun onActivityName(activityName: String) {
        system?.onActivityName(activityName)
    }

    override fun onPageTitle(s: String?) {
        system?.onPageTitle(s)
    }

    override fun onPageShow(page: BasePage) {
        system?.onPageShow(page)
    }

    override fun onWidgetClick(widget: BaseWidget2) {
        system?.onWidgetClick(widget)
    }

    override fun putParam(key: String, value: String) {
        system?.putParam(key, value)
    }

    override fun showAd(ad: AdView) {
        system?.showAd(ad)
    }

    override fun onWindowShow(window: BaseWindow) {
        system?.onWindowShow(window)
    }

    /**
     * Helper class for fluent page building
     */
    class PageBuilder(private val name: String) {
        /**
         * Created in the constructor and never null despite the nullable type, so the safe calls
         * below always reach it.
         */
        private val page: GuidePage? = GuidePage(name)

        /**
         * Each setter returns this so that calls chain, e.g.
         * pageBuilder("a").addWidget(w).setDescribe("d").getPage().
         */
        fun addWidget(widget: BaseWidget2): PageBuilder {
            page?.addWidget(widget)
            return this
        }

        fun setDescribe(describe: String): PageBuilder {
            page?.describe = describe
            return this
        }

        fun getPage(): GuidePage? {
            return page
        }

        fun getName(): String {
            return name
        }
    }

    fun pageBuilder(name: String): PageBuilder {
        return PageBuilder(name)
    }
}
