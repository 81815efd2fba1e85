/*
 * Binds an HTTP request log row. The URL is shown without its query string, and the text color
 * reflects the request status. Tags show the duration and the formatted request parameters.
 * Clicking the row opens the network log detail page for the entry.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.text.TextUtils
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterNetLogBinding
import com.ralbetec.jalnoren.ds.database.data.LogEntry
import com.ralbetec.jalnoren.ds.manager.LogFormatter
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.TagManager
import com.ralbetec.jalnoren.ds.ui.fragment.DsNetLogInfoFragment

/**
Http网络请求日志
 */
internal class NetLogViewHolder(private val binding: DsAdapterNetLogBinding) :
    BaseViewHolder(binding.root) {

    /**
     * Returns the part before the first '?', e.g. "a/b?x=1" gives "a/b". A null url yields null,
     * and any exception yields an empty string.
     */
    private fun stripQuery(url: String?): String? {

        return try {
            /**
             * 按“？”分割，取前面的部分
             */
            val split = url?.split("?")
            if (split != null) {
                return split[0]
            }
            url
        } catch (e: Exception) {
            ""
        }
    }

    private fun setStatusColor(status: Int) {
        // Status 1 uses the success color, 2 the error color, and any other value the loading
        // color.
        when (status) {
            // 加载成功
            1 -> {
                binding.msgText.setTextColor(itemView.resources.getColor(R.color.ds_color_http_load_success))
            }

            // 加载失败
            2 -> {
                binding.msgText.setTextColor(itemView.resources.getColor(R.color.ds_color_http_load_error))
            }

            else -> {
                binding.msgText.setTextColor(itemView.resources.getColor(R.color.ds_color_http_loading))
            }
        }
    }

    /**
     * 请求耗时
     * 请求参数
     */
    private fun bindTags(b: LogEntry) {
        val netLogging = b.netLogging
        val tags = b.allTags
        // A duration of 0 is treated as still loading; otherwise, e.g., 120 becomes "耗时120ms". The
        // tag is appended to the list returned by allTags.
        tags.add(if (netLogging.duration == 0L) "加载中" else ("耗时" + netLogging.duration + "ms"))
        if (!TextUtils.isEmpty(netLogging.requestParameters)) {
            // Parameters are added only when they are non-empty and the formatter returns a
            // non-null result.
            LogFormatter.format(netLogging.requestParameters, true, false)?.let { tags.add(it) }
        }
        TagManager.bindTags(binding.rvTag, null, tags)
    }

    private fun setDisplayText(success: Boolean, url: String?) {
        if (!success) {
            binding.msgText.text = url
        }
    }


    override fun bind(o: Any?) {
        super.bind(o)
        if (o is LogEntry) {
            val b: LogEntry = o
            val netLogging = b.netLogging
            binding.msgText.text = stripQuery(netLogging.url)
            setStatusColor(netLogging.status)
            bindTags(b)
            itemView.setOnClickListener { view ->
                DsNetLogInfoFragment.navigate3(
                    view,
                    o,
                )
            }
        }
    }
}
