/*
 * Holds, in one process-wide object, what modules register with the debug system: controllers,
 * activity names, pages, windows, widgets, ads and string parameters, plus the log filter labels.
 * The lists are public and mutable and are filled from outside; the getters build a fresh row list
 * from them on every call for the screens' adapters. Titles and app info are read from BBHelper
 * and ModuleFacade each time they are asked for. loadData keeps the dialog it opens, so
 * currentDialog can hand it back later.
 */
package com.ralbetec.jalnoren.ds

import android.app.Dialog
import android.content.Context
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.ModuleFacade
import com.ralbetec.jalnoren.ds.base.base.BaseController
import com.ralbetec.jalnoren.ds.base.base.BasePage
import com.ralbetec.jalnoren.ds.base.base.BaseWidget2
import com.ralbetec.jalnoren.ds.base.base.BaseWindow
import com.ralbetec.jalnoren.ds.base.controller.ControllerMessagesData
import com.ralbetec.jalnoren.ds.base.controller.ControllerModuleData
import com.ralbetec.jalnoren.ds.base.page.GuidePage
import com.ralbetec.jalnoren.ds.base.widget.PairWidget
import com.ralbetec.jalnoren.ds.database.data.LogEntry
import com.ralbetec.jalnoren.ds.dialog.WindowsDialog
import com.ralbetec.jalnoren.ds.ui.adapter.LabelAdapter
import com.ralbetec.jalnoren.ds.utils.PageWidgetStates

/**
 * What the modules registered with the debug system (pages, widgets, ads, controllers, params) and
 * the lists its screens show of it.
 */
object DsDataSource {
    /**
     * The domain controllers are the ones in this list that are not also in unboundControllerList;
     * see getDomainList.
     */
    val boundControllerList = mutableListOf<BaseController>()
    val unboundControllerList = mutableListOf<BaseController>()
    val activityNameList = mutableListOf<String>()
    val pageList = mutableListOf<BasePage>()
    val windowList = mutableListOf<BaseWindow>()
    val widgetList = mutableListOf<BaseWidget2>()
    @JvmField
    val adList = mutableListOf<Any>()
    val paramMap = mutableMapOf<String, String>()

    /** The log filter's labels; the log types come first, unselected. */
    val labels: MutableList<LabelAdapter.LabelData> = listOf(
        LogEntry.LogType.APP_TITLE, LogEntry.LogType.PAGE_TITLE, LogEntry.LogType.NET_TITLE,
        LogEntry.LogType.LAUNCH_TITLE, LogEntry.LogType.STATS_TITLE, LogEntry.LogType.GAME_TITLE,
        LogEntry.LogType.AD_TITLE, LogEntry.LogType.ROUTE_TITLE
    ).map { LabelAdapter.LabelData(it) }.toMutableList()

    /**
     * Only the last dialog opened by loadData; it stays null until loadData first runs.
     */
    private var dialog: Dialog? = null

    /** Opens the window of all debug pages. */
    fun loadData(context: Context) {
        dialog = WindowsDialog(context).also { it.show() }
    }

    fun currentDialog(): Dialog? = dialog

    /** The widgets of the pages pinned to the quick actions. */
    fun getItems(): MutableList<Any?> =
        pageList.filterIsInstance<GuidePage>().filter { PageWidgetStates.isChecked(it) }.flatMap { it.widgets }.toMutableList()

    /**
     * Gives the same rows as getWidgets.
     */
    fun nativeItems(): MutableList<Any?> = getWidgets()

    /**
     * A new list on each call, with all pages first and then all widgets, each in list order, so
     * changing the result leaves the source lists untouched.
     */
    fun getWidgets(): MutableList<Any?> = (pageList + widgetList).toMutableList()

    fun getAdList(): MutableList<Any?> = adList.toMutableList()

    /**
     * Drops every controller that is found in the unbound list and keeps the rest in order. For
     * example, bound [A, B, C] with unbound [B] gives [A, C].
     */
    fun getDomainList(): List<BaseController> = boundControllerList - unboundControllerList.toSet()

    /**
     * Each domain controller becomes a name row with no value.
     */
    fun getDomainControllers(): MutableList<Any?> = getDomainList().map { PairWidget(it.name, null) }.toMutableList()

    fun getModules(): MutableList<Any?> = ModuleFacade.getModuleNames().map { ControllerModuleData(it) }.toMutableList()

    /**
     * One row per parameter, with the key as the name and the value as the text, in the map's
     * insertion order.
     */
    fun getAppConfigs(): MutableList<Any?> = paramMap.map { PairWidget(it.key, it.value) }.toMutableList()

    fun getAppInfos(): MutableList<Any?> = mutableListOf(
        PairWidget("包名", BBHelper.getContext().packageName),
        PairWidget("版本", BBHelper.getVersionName()),
        PairWidget("调试模式", BBHelper.isDebugOrForced().toString()),
        ControllerMessagesData("页面", null, activityNameList.associateWith { "" })
    )

    fun getTitle(): String = BBHelper.getContext().applicationInfo.loadLabel(BBHelper.getContext().packageManager).toString()

    fun getSubtitle(): String = if (BBHelper.isDebugOrForced()) "Debug" else "Release"

    /**
     * The module version is appended after "DS ", so a version of 1.2 gives "DS 1.2".
     */
    fun getFooter(): String = "DS " + ModuleFacade.getVersion()
}
