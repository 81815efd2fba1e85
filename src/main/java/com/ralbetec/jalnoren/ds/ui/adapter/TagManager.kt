/*
 * A singleton of helpers for list and search display: it marks the first keyword match in a
 * TextView, binds horizontal lists of string tags into RecyclerViews, and converts log levels and
 * stack traces into strings. The shared keyword is set by callers and read by highlightText.
 * bindTags caches its adapter in the RecyclerView's tag, so the first call creates the list and
 * later calls only replace its data. Every tag click goes first to the listener given at that
 * first bind, then to each entry in the global listeners list.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.base.BaseAdapter
import com.ralbetec.jalnoren.ds.base.BaseAdapter.ItemDataClickListener
import com.ralbetec.jalnoren.ds.base.BaseViewHolder
import com.ralbetec.jalnoren.ds.core.R
import java.util.Locale

object TagManager {
    /**
     * Null or empty means highlightText shows the text unchanged.
     */
    var keyword: String? = null
    //设置回调监听
    var listeners: MutableList<ItemDataClickListener<String?>> = ArrayList()

    /**
     * 将文本中首次出现的关键字标红显示
     */
    @JvmStatic
    fun highlightText(tvContent: TextView, text: String?) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            tvContent.text = text
            return
        }
        // The match is case-insensitive, using the default locale. Text without the keyword is set
        // as is.
        if (!text!!.lowercase(Locale.getDefault())
                .contains(keyword!!.lowercase(Locale.getDefault()))
        ) {
            tvContent.text = text
            return
        }

        // 在字符串里查找要搜索的字符串
        val firstPos = text.indexOf(keyword!!, ignoreCase = true)
        if (firstPos == -1) {
            return
        }
        val length = keyword!!.length
        val s = text.substring(0, firstPos)
        val s2 = text.substring(firstPos, firstPos + length)
        val s3 = text.substring(firstPos + length)


        // Each piece is HTML-escaped so characters such as < in the text are not parsed as markup.
        // Newlines become <br> because Html.fromHtml collapses raw line breaks. Only the matched
        // piece is wrapped in red.
        val str = TextUtils.htmlEncode(s).replace("\n", "<br>") + "<font color=#FF0000>" + TextUtils.htmlEncode(s2).replace("\n", "<br>") + "</font>" + TextUtils.htmlEncode(s3).replace("\n", "<br>")
        tvContent.text = Html.fromHtml(str)
    }

    @JvmStatic
    fun bindTags(
        rv: RecyclerView,
        listener: ItemDataClickListener<String?>?, list: List<String?>
    ) {
        // The view's tag doubles as the adapter cache. A tag of any other type counts as no
        // adapter, and it is overwritten below.
        var adapter = (if (rv.tag != null && rv.tag is BaseAdapter<*>) rv.tag else null) as BaseAdapter<String?>?
        if (adapter == null) {
            adapter = object : BaseAdapter<String?>(R.layout.ds_adapter_tag, list) {
                override fun convert(holder: BaseViewHolder, item: String?) {
                    holder.itemView.findViewById<TextView>(R.id.tv_tag).text = item
                }
            }
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
            rv.adapter = adapter
            rv.tag = adapter
            // The listener is captured only when the adapter is created. Later calls reach the
            // else branch and change only the data, so a different listener passed then is
            // ignored.
            adapter.setItemDataClickListner {data, position -> notifyListeners(listener, data, position) }
        } else {
            adapter.setData(list)
        }
    }

    @JvmStatic
    fun bindTagArray(
        rv: RecyclerView,
        listener: ItemDataClickListener<String?>?, vararg tag: String
    ) {
        // Spreads the varargs into a list and follows the same create-or-update path.
        bindTags(rv, listener, listOf(*tag))
    }

    private fun notifyListeners(listener: ItemDataClickListener<String?>?, data: String?, position: Int) {
        // The per-bind listener runs first, then the global listeners in insertion order.
        listener?.onItemDataClick(data, position)
        if (listeners != null) {
            for (lis in listeners) {
                lis.onItemDataClick(data, position)
            }
        }
    }


    /**
     * msg[0] is the keyword and the rest are candidates; an empty keyword matches everything. For
     * example ("err", "Info", "Error") returns true because "error" contains "err". Calling it
     * with no arguments throws on msg[0], which is caught, so the result is false.
     */
    fun matchesAnyTag(vararg msg: String): Boolean {
        try {
            val keyword = msg[0]
            if (TextUtils.isEmpty(keyword)) {
                return true
            }
            val length = msg.size
            for (i in 1 until length) {
                val text = msg[i]
                if (TextUtils.isEmpty(text)) {
                    continue
                }
                if (text.lowercase(Locale.getDefault())
                        .contains(keyword.lowercase(Locale.getDefault()))
                ) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun concatArrays(arr1: Array<String>?, vararg first: String): Array<String> {
        // The varargs come first and arr1 follows, so (arrayOf("b"), "a") gives ["a", "b"]. A null
        // arr1 yields only the varargs.
        val list = arrayOf(*first, * (arr1 ?: emptyArray<String>()))
        return list

    }


    fun reportStackTrace(
        layout: DrawerLayout?,
        rv: RecyclerView?,
        elements: Array<StackTraceElement?>?
    ) {
    }

    /**
     * Maps android.util.Log priority constants to one-letter tags; unknown levels fall back to
     * "v".
     */
    fun levelToTag(level: Int): String {
        return when (level) {
            Log.VERBOSE -> "v"
            Log.DEBUG -> "d"
            Log.INFO -> "i"
            Log.WARN -> "w"
            Log.ERROR -> "e"
            Log.ASSERT -> "a"
            else -> "v"
        }
    }

    fun stackTraceToStrings(list: Array<StackTraceElement>?): Array<String?>? {
        // A null or empty input gives null rather than an empty array. Otherwise each element
        // becomes its StackTraceElement.toString() text.
        if (list == null || list.size == 0) {
            return null
        } else {
            val tmp = arrayOfNulls<String>(list.size)
            for (i in list.indices) {
                tmp[i] = list[i].toString()
            }
            return tmp
        }
    }
}
