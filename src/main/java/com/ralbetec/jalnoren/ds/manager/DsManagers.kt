package com.ralbetec.jalnoren.ds.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.ralbetec.jalnoren.base.route.BBRoute
import com.ralbetec.jalnoren.ds.base.BaseWindowLayout
import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.base.base.PageType
import com.ralbetec.jalnoren.ds.base.controller.ControllerMessagesData
import com.ralbetec.jalnoren.ds.base.controller.ControllerRadioButtonData
import com.ralbetec.jalnoren.ds.base.page.GuidePage
import com.ralbetec.jalnoren.ds.data.RouteData
import com.ralbetec.jalnoren.ds.saveSubTagsCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The activity the debug system shows its windows on.
 */
object DebugManager {
    var activity: Activity? = null
    var application: Application? = null

    fun init(activity: Activity, application: Application) {
        this.activity = activity
        this.application = application
    }
}

/**
 * Unfolds or folds every foldable row of a list.
 */
object DsDataManager {
    fun expandItems(items: List<Any?>): List<Any?> = setUnfold(items, true)

    fun collapseItems(items: List<Any?>): List<Any?> = setUnfold(items, false)

    private fun setUnfold(items: List<Any?>, unfold: Boolean): List<Any?> {
        items.forEach {
            when (it) {
                is GuidePage -> it.isUnfold = unfold
                is AdGroup -> it.isExpanded = unfold
                is ControllerMessagesData -> it.isExpanded = unfold
                is ControllerRadioButtonData -> it.isExpanded = unfold
            }
        }
        return items
    }
}

object DsSettings {
    /** Whether the log list marks the search keyword in red. */
    var markEnabled = true
}

/**
 * Events sent to the debug system are kept in its log table, tagged with the event name.
 */
object EventDispatcher {
    fun dispatch(eventName: String?, eventArgs: Array<String>?) {
        val tags = listOfNotNull(eventName)
        val msgs: Array<out Any?> = eventArgs ?: emptyArray()
        GlobalScope.launch(Dispatchers.IO) {
            saveSubTagsCoroutine(tags, msgs)
        }
    }
}

object LogFormatter {
    /** Pretty-prints JSON text when pretty is set; other text is kept as it is. */
    fun format(text: String?, encrypted: Boolean, pretty: Boolean): String? {
        if (text.isNullOrEmpty() || !pretty) return text
        return try {
            val element = JsonParser.parseString(text)
            if (element.isJsonObject || element.isJsonArray) GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(element) else text
        } catch (e: Exception) {
            text
        }
    }
}

/**
 * Shows debug windows over the current activity.
 */
object PageCategory : PageType() {
    fun showWindow(view: View, params: RelativeLayout.LayoutParams) {
        val content = DebugManager.activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        val layout = RelativeLayout(view.context)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        layout.addView(view, params)
        layout.setOnClickListener {
            content.removeView(layout)
            (view as? BaseWindowLayout)?.release()
        }
        content.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}

/**
 * The app's routes ("jalnoren://classify/action") and a way to call them.
 */
object RouteManager {
    fun getRoutes(): List<RouteData> =
        BBRoute.getActionNames().sorted().groupBy({ it.substringBefore('/') }, { it.substringAfter('/') })
            .map { RouteData(it.key, it.value.toMutableList()) }

    fun request(url: String): String = BBRoute.openProtocol(0, url)
}

object ScreenUtils {
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
