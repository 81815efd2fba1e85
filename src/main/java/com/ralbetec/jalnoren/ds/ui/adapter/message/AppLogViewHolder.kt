/*
 * Binds an app log entry to a row: the message text and the tag chips are filled separately. Each
 * step is guarded, so a parse failure shows a red warning in the message instead of crashing the
 * list. Clicking the row opens either the route debug screen or the general log detail page.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.text.Html
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterLogBinding
import com.ralbetec.jalnoren.ds.database.data.LogEntry
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.TagManager
import com.ralbetec.jalnoren.ds.ui.fragment.DsLogInfoFragment
import com.ralbetec.jalnoren.ds.ui.fragment.DsRouteDebugFragment

/**
日志
 */
internal class AppLogViewHolder(private val binding: DsAdapterLogBinding) :
    BaseViewHolder(binding.root) {
    override fun bind(o: Any?) {
        super.bind(o)
        if (o is LogEntry) {
            try {
                binding.msgText.text = o.msgsJson
            } catch (e: Exception) {
                e.printStackTrace()
                // 日志格式发生异常时显示警告
                binding.msgText.text =
                    Html.fromHtml("<font color=#FF0000>警告:Msg解析异常 " + e.message + "</font>")
            }
            try {
                // A tag failure appends its warning to whatever message text is already shown, so
                // a Msg warning and a Tag warning can appear together.
                TagManager.bindTags(binding.rvTag, null, o.allTags)
            } catch (e: Exception) {
                e.printStackTrace()
                // 日志格式发生异常时显示警告
                binding.msgText.text = Html.fromHtml(
                    binding.msgText.text.toString() + "<font color=#FF0000>\n警告:Tag解析异常 " + e.message + "</font>"
                )
            }
            itemView.setOnClickListener { view ->
                if (o.title == "路由日志" && !o.netDataJson.isNullOrEmpty()) {
                    DsRouteDebugFragment.navigateByUrl(itemView, o.netDataJson, o.result)
                } else {
                    DsLogInfoFragment.navigate2(view, o)
                }
            }
        }
    }
}
