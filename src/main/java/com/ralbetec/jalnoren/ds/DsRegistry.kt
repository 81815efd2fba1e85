/*
 * Records whatever the UiCallback calls report into the shared lists and map held by DsDataSource,
 * where any reader of DsDataSource sees them. Events go on to EventDispatcher, onInit opens a
 * JsonDialog, and onPageTitle logs the call stack. The init block runs on first access to the
 * object, so five activity names are already recorded before any caller adds more.
 */
package com.ralbetec.jalnoren.ds

import android.content.Context
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.ds.base.base.BaseController
import com.ralbetec.jalnoren.ds.base.base.BasePage
import com.ralbetec.jalnoren.ds.base.base.BaseWidget2
import com.ralbetec.jalnoren.ds.base.base.BaseWindow
import com.ralbetec.jalnoren.ds.base.base.AdView
import com.ralbetec.jalnoren.ds.base.base.DataSourceType
import com.ralbetec.jalnoren.ds.base.base.PageType
import com.ralbetec.jalnoren.ds.base.base.UiCallback
import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.dialog.JsonDialog
import com.ralbetec.jalnoren.ds.manager.EventDispatcher
import com.ralbetec.jalnoren.ds.manager.PageCategory
import com.ralbetec.jalnoren.ds.utils.ConfigStore

/**
 * DS 插件数据包注册表，用于向插件内部注册各种数据源回调。
 *
 */
object DsRegistry : UiCallback {

    /**
     * Returns PageCategory as the state and, below, ConfigStore as the config on every read;
     * neither is stored here.
     */
    override val state: PageType
        get() = PageCategory

    override fun bindController(controller: BaseController) {
        DsDataSource.boundControllerList.add(controller)
    }

    override fun onActivityName(activityName: String) {
        DsDataSource.activityNameList.add(activityName)
    }

    override fun onPageTitle(s: String?) {
        // The title is used only as the log tag, and each frame of the calling thread's stack is
        // logged as its own error-level line.
        val stack = Thread.currentThread().stackTrace
        for (element in stack) {
            LogUtil.e(s, element.toString())
        }
    }

    override val config: DataSourceType
        get() = ConfigStore

    override fun putParam(key: String, value: String) {
        DsDataSource.paramMap.put(key, value)
    }

    override fun showAd(ad: AdView) {
        DsDataSource.adList.add(ad)
    }

    /**
     * Ad groups go into the same adList as the single ads from showAd, so that list holds both
     * kinds.
     */
    override fun addAdGroup(group: AdGroup) {
        DsDataSource.adList.add(group)
    }

    /**
     * Unbinding removes nothing from boundControllerList; the controller is appended to a separate
     * list.
     */
    override fun unbindController(controller: BaseController) {
        DsDataSource.unboundControllerList.add(controller)
    }

    override fun onPageShow(page: BasePage) {
        DsDataSource.pageList.add(page)
        // The count is taken after the add, e.g. 3 once a third page has been shown.
        LogUtil.e("DsHomeWidgetDialog", "addPage pages:${DsDataSource.pageList.size}")
    }

    override fun onInit(context: Context, obj: Any) {
        // Each call builds and shows a new dialog for obj, and no reference to it is kept here.
        val dialog = JsonDialog(context, obj)
        dialog.show()
    }

    override fun onWindowShow(window: BaseWindow) {
        DsDataSource.windowList.add(window)
    }

    override fun onEvent(s: String?, ss: Array<String>?) {
        EventDispatcher.dispatch(s, ss)
    }

    override fun onWidgetClick(widget: BaseWidget2) {
        DsDataSource.widgetList.add(widget)
    }

    /**
     * Seeds activityNameList through the same onActivityName path that callers use.
     */
    init {
        onActivityName("com.ralbetec.jalnoren.SplashAct")
        onActivityName("com.jalnoren.plugin.videoview.activity.SplashImageActivity")
        onActivityName("com.ralbetec.jalnoren.agreement.core.activity.AgreementConfirmationActivity")
        onActivityName("com.ralbetec.jalnoren.agreement.core.activity.AgreementPermissionConfirmationActivity")
        onActivityName("com.jalnoren.plugin.videoview.activity.LandscapeBoxVideoActivity")
    }
}
