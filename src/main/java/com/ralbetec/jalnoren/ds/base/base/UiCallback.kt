/*
 * Defines the interface the UI layer uses to report events to the business side: init, windows,
 * pages, titles, widget clicks, named events, activity names and parameters. It also binds and
 * unbinds controllers and displays ads. Implementers must supply a config and a state. addPage and
 * registerPage forward to onPageShow, while addCallback and addAdGroup do nothing unless
 * overridden. NoOpCallback gives every member an empty body and reports None for both properties.
 */
package com.ralbetec.jalnoren.ds.base.base

import android.content.Context
import com.ralbetec.jalnoren.ds.base.DebugCallback
import com.ralbetec.jalnoren.ds.base.ad.AdGroup

/**
 * 用于与业务端的交互回调
 */
interface UiCallback {
    fun onInit(context: Context, obj: Any)

    fun onWindowShow(window: BaseWindow)

    fun onPageShow(page: BasePage)

    fun onPageTitle(title: String?)

    fun onWidgetClick(widget: BaseWidget2)

    fun onEvent(eventName: String?, eventArgs: Array<String>?)

    fun onActivityName(activityName: String)

    /**
     * 填充参数回调
     */
    fun putParam(key: String, value: String)

    fun bindController(controller: BaseController)

    fun unbindController(controller: BaseController)

    val config: DataSourceType

    val state: PageType

    /**
     * Both page helpers route to onPageShow, so overriding that one method covers all three entry
     * points.
     */
    fun addPage(page: BasePage) = onPageShow(page)

    fun registerPage(page: BasePage) = onPageShow(page)

    fun addCallback(callback: DebugCallback) {}

    fun addAdGroup(group: AdGroup) {}


    fun showAd(ad: AdView)

    object NoOpCallback : UiCallback {
        override fun onInit(context: Context, obj: Any) {}

        override fun onWindowShow(window: BaseWindow) {}

        override fun onPageShow(page: BasePage) {}

        override fun onPageTitle(title: String?) {}

        override fun onWidgetClick(widget: BaseWidget2) {}

        override fun onEvent(eventName: String?, eventArgs: Array<String>?) {}

        override fun onActivityName(activityName: String) {}

        override fun putParam(key: String, value: String) {}

        override fun bindController(controller: BaseController) {}

        override fun unbindController(controller: BaseController) {}

        override val config: DataSourceType
            get() = DataSourceType.None

        override val state: PageType
            get() = PageType.None

        override fun showAd(ad: AdView) {}
    }
}
