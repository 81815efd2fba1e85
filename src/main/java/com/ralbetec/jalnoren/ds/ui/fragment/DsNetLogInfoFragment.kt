/*
 * Shows one network log entry, passed in as a JSON fragment argument, as a list of name/value and
 * JSON rows, with a menu of actions above it. initData parses the entry and takes its netLogging
 * record. The two toggles, data.enabled and data.visible, change how loadInfoItems formats values
 * through LogFormatter.format and which widget type some rows use. Each toggle rebuilds the list
 * at once. Share and save write logText, which is read back from the current rows, under
 * BBHelper.getBasePath() + "DebugSystem/".
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.navigation.Navigation
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging
import com.ralbetec.jalnoren.ds.base.widget.JsonWidget
import com.ralbetec.jalnoren.ds.base.widget.PairWidget
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.data.ScrollAction
import com.ralbetec.jalnoren.ds.database.data.LogEntry
import com.ralbetec.jalnoren.ds.manager.LogFormatter
import com.ralbetec.jalnoren.ds.utils.FileUtil
import java.io.File

class DsNetLogInfoFragment : DsBaseListFragment() {
    lateinit var data: LogEntry
    /**
     * Set from data.netLogging in initData; like data, it must not be read before initData has
     * run.
     */
    lateinit var netLogging: NetLogging

    private fun buildMenu() {
        val actionList = mutableListOf<ScrollAction>()
        actionList.add(object : ScrollAction(R.drawable.ds_ic_baseline_lock_24, "加密") {
            override fun onClick() {
                // enabled is the second argument to LogFormatter.format for request parameters and
                // the response. It also decides whether the response and the ClientHeaderInfo
                // header show as JsonWidget or PairWidget, so the list is reloaded after each
                // flip.
                data.enabled = !data.enabled
                if (data.enabled) {
                    setIcon(R.drawable.ds_ic_baseline_lock_24)
                    setTitle("加密")
                } else {
                    setIcon(R.drawable.ds_ic_baseline_lock_open_24)
                    setTitle("解密")
                }
                actionAdapter.notifyDataSetChanged()
                loadInfoItems()
            }
        })
        actionList.add(object : ScrollAction(R.drawable.ds_ic_baseline_format_list_bulleted_24, "精简") {
            override fun onClick() {
                // visible is passed as the third argument to every LogFormatter.format call in
                // loadInfoItems, so flipping it reformats every formatted row.
                data.visible = !data.visible
                if (data.visible) {
                    setIcon(R.drawable.ds_ic_baseline_format_list_bulleted_24)
                    setTitle("精简")
                } else {
                    setIcon(R.drawable.ds_ic_baseline_format_line_spacing_24)
                    setTitle("格式化")
                }
                actionAdapter.notifyDataSetChanged()
                loadInfoItems()
            }
        })
        actionList.add(object : ScrollAction(R.drawable.ds_ic_baseline_content_copy_24, "分享文本") {
            override fun onClick() {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // Unlike the plain log screen, logText here also includes JsonWidget rows, taking
                // their json text.
                intent.putExtra(Intent.EXTRA_TEXT, logText)
                intent.type = "text/plain"
                startActivity(Intent.createChooser(intent, resources.getText(R.string.app_name)))
            }
        })
        actionList.add(object : ScrollAction(R.drawable.ds_ic_baseline_file_copy_24, "分享文件") {
            override fun onClick() {
                // getUriForFile throws IllegalArgumentException unless the ".bb.fileprovider"
                // paths cover BBHelper.getBasePath() + "DebugSystem/".
                val s: String = BBHelper.getBasePath() + "DebugSystem/"
                val file: File = FileUtil.writeLogFile(logText, s, "log.txt")
                val share = Intent(Intent.ACTION_SEND)
                share.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        requireContext(),
                        requireContext().packageName + ".bb.fileprovider",
                        file
                    )
                )
                share.type = "*/*"
                startActivity(Intent.createChooser(share, "Share"))
            }
        })

        actionList.add(object : ScrollAction(R.drawable.ds_ic_baseline_file_copy_24, "保存文件") {
            override fun onClick() {
                // Uses the same directory and file name as the share action, so saving and sharing
                // both target the same log.txt path.
                val s: String = BBHelper.getBasePath() +"DebugSystem/"
                FileUtil.writeLogFile(logText, s, "log.txt")
                Toast.makeText(requireContext(), "保存地址:$s",Toast.LENGTH_SHORT).show()
            }

        })
        actionAdapter.setData(actionList)
    }

    /**
     * Rows come in a fixed order: URL, request parameters, response (or a placeholder), exception
     * if its JSON is non-empty, then one row per header. The result replaces the adapter's data.
     */
    override fun loadInfoItems() {
        val infoWidgets = mutableListOf<Any?>()
        var s = netLogging.url
        infoWidgets.add(PairWidget("链接",s))
        // Request parameters always show as a JsonWidget, whatever the toggles; only their
        // formatting follows them.
        s = LogFormatter.format(netLogging.requestParameters,data.enabled,data.visible)
        infoWidgets.add(
            JsonWidget("请求参数",s)
        )
        // Both branches format the response the same way and differ only in widget type. An empty
        // or null response gets a fixed placeholder row instead.
        if (TextUtils.isEmpty(netLogging.responseContent).not()) {
            if (data.enabled) {
                s = LogFormatter.format(netLogging.responseContent, data.enabled, data.visible)
                infoWidgets.add(JsonWidget("请求结果",s))
            } else {
                s = LogFormatter.format(netLogging.responseContent, data.enabled, data.visible)
                infoWidgets.add(PairWidget("请求结果",s))
            }
        } else {
            infoWidgets.add(PairWidget("请求结果","无"))
        }
        // The exception is serialized to JSON, and a row is added only when that text is
        // non-empty.
        s = JsonUtil.toJson(netLogging.exception)
        if (TextUtils.isEmpty(s).not()) {
            infoWidgets.add(PairWidget("请求异常",s))
        }
        // A null header map adds no rows. Only the key exactly equal to "ClientHeaderInfo", and
        // only while enabled is true, gets a JsonWidget formatted with true. Every other header is
        // formatted with false regardless of the toggle.
        netLogging.headers?.entries?.forEach {
            if (data.enabled && "ClientHeaderInfo" == it.key) {
                infoWidgets.add(JsonWidget(it.key,LogFormatter.format(it.value,true,data.visible)))
            } else {
                infoWidgets.add(PairWidget(it.key,LogFormatter.format(it.value,false,data.visible)))
            }
        }
        listAdapter.setData(infoWidgets)
    }

    override fun initData() {
        data = JsonUtil.fromJson(arguments?.getString(dataKey, ""), LogEntry::class.java)
        netLogging = data.netLogging
    }

    override fun initView() {
        super.initView()
        setLinearLayout()
        buildMenu()
    }

    /**
     * Example: PairWidget("a","b") followed by JsonWidget("c","{}") yields "a:\nb\n\nc:\n{}\n\n".
     * Rows of any other type add nothing.
     */
    val logText: String
        get() {
            val sb = StringBuffer()
            listAdapter.getItems().forEach {
                if (it is PairWidget) {
                    sb.append(it.name + ":")
                    sb.append("\n")
                    sb.append(it.describe)
                    sb.append("\n\n")
                } else if (it is JsonWidget) {
                    sb.append(it.name + ":")
                    sb.append("\n")
                    sb.append(it.json)
                    sb.append("\n\n")
                }
            }
            return sb.toString()
        }

    companion object Navigator {
        // Argument key under which the log entry is passed as JSON
        val dataKey = "data"

        /**
         * Serializes the entry to JSON under dataKey and navigates along actionToNetLogInfo; the
         * entry must carry netLogging, since initData reads it from there.
         */
        fun navigate3(view: View, data: LogEntry) {
            val bundle = Bundle()
            bundle.putString(dataKey, JsonUtil.toJson(data))
            Navigation.findNavController(view).navigate(
                R.id.actionToNetLogInfo, bundle
            )
        }
    }
}
