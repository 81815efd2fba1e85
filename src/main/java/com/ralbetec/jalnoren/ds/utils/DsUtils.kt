package com.ralbetec.jalnoren.ds.utils

import android.content.Context
import android.content.Intent
import android.view.View
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.ds.base.base.DataSourceType
import com.ralbetec.jalnoren.ds.base.page.GuidePage
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.manager.EventDispatcher
import com.ralbetec.jalnoren.ds.ui.activity.DsHomeActivity
import java.io.File

/**
 * The debug system's log output: each message goes to its log table.
 */
object ConfigStore : DataSourceType() {
    override fun log(msg: String) {
        EventDispatcher.dispatch(null, arrayOf(msg))
    }
}

object DSIPC {
    fun toDsHomeActivity() {
        val context = BBHelper.getContext()
        context.startActivity(Intent(context, DsHomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

object FileUtil {
    fun writeLogFile(text: String, dir: String, name: String): File {
        val file = File(dir, name)
        file.parentFile?.mkdirs()
        file.writeText(text)
        return file
    }
}

object ModuleNameUtils {
    /** "BB_BUSINESS_Shop" gives "Shop". */
    fun getModuleName(name: String?): String = name?.substringAfterLast('_') ?: ""
}

/**
 * Saved choices of the debug pages: which pages are pinned to the quick actions, and where the
 * quick actions were dragged to.
 */
object PageWidgetStates {
    private val prefs by lazy { BBHelper.getContext().getSharedPreferences("ds_page_widget_states", Context.MODE_PRIVATE) }

    var savedX: Float
        get() = prefs.getFloat("savedX", 0f)
        set(value) = prefs.edit().putFloat("savedX", value).apply()

    var savedY: Float
        get() = prefs.getFloat("savedY", 0f)
        set(value) = prefs.edit().putFloat("savedY", value).apply()

    fun isChecked(page: GuidePage): Boolean = prefs.getBoolean("page_" + page.name, false)

    fun saveChecked(name: String, checked: Boolean) = prefs.edit().putBoolean("page_$name", checked).apply()

    /** True when a page is pinned. */
    fun isShown(): Boolean = prefs.all.any { it.key.startsWith("page_") && it.value == true }
}

object ViewHelper {
    /** Clears what a previous row left on a recycled view. */
    fun reset(view: View) {
        view.setOnClickListener(null)
        view.isClickable = false
        view.alpha = 1f
    }

    fun applyStyle(view: View) {
        view.setBackgroundResource(R.color.ds_color_label_bg)
    }
}
