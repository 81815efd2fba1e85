/*
 * Shows one log entry, passed in as a JSON fragment argument, as a list of name/value rows, with a
 * menu of actions above it. initData parses the argument into data, and initView builds the menu.
 * loadInfoItems fills listAdapter from data, and the menu clicks and loadInfoItems all read data.
 * logText is rebuilt from whatever rows listAdapter holds, so the share and save actions export
 * exactly the current list. navigate2 is the entry point: it serializes the entry under dataKey
 * for initData to read back.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.navigation.Navigation
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.ds.base.widget.PairWidget
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.data.ScrollAction
import com.ralbetec.jalnoren.ds.database.data.LogEntry
import com.ralbetec.jalnoren.ds.utils.DateUtil
import com.ralbetec.jalnoren.ds.utils.FileUtil
import java.io.File

class DsLogInfoFragment : DsBaseListFragment() {
    /**
     * Parsed entry; lateinit, so reading it before initData has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: LogEntry

    /**
     * Builds the four actions in menu order and hands them to actionAdapter; each anonymous action
     * reads the fragment's current state when clicked.
     */
    private fun buildMenu() {
        val actionList = mutableListOf<ScrollAction>()
        actionList.add(object : ScrollAction(R.drawable.ds_ic_baseline_format_list_bulleted_24, "精简") {
            override fun onClick() {
                // Flips the flag, then relabels the button to match the new state: true shows the
                // list icon, false the line-spacing icon.
                data.visible = !data.visible
                if (data.visible) {
                    setIcon(R.drawable.ds_ic_baseline_format_list_bulleted_24)
                    setTitle("精简")
                } else {
                    setIcon(R.drawable.ds_ic_baseline_format_line_spacing_24)
                    setTitle("格式化")
                }
                // The action changed its own icon and title in place, so the adapter must redraw
                // the menu for the change to show.
                actionAdapter.notifyDataSetChanged()
                loadInfoItems()
            }
        })
        actionList.add(object : ScrollAction(R.drawable.ds_ic_baseline_content_copy_24, "复制文本") {
            override fun onClick() {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // logText is evaluated on each click, so the shared text matches the rows on
                // screen at that moment.
                intent.putExtra(Intent.EXTRA_TEXT, logText)
                intent.type = "text/plain"
                startActivity(Intent.createChooser(intent, resources.getText(R.string.app_name)))
            }
        })
        actionList.add(object : ScrollAction(R.drawable.ds_ic_baseline_file_copy_24, "复制文件") {
            override fun onClick() {
                // Directory and file name go to writeLogFile separately, so the directory string
                // carries the trailing slash.
                val s: String = requireContext().cacheDir.absolutePath + "/"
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
                // Writes under the external storage root, and the toast reports the directory
                // only, not the file name.
                val s: String = Environment.getExternalStorageDirectory().toString() + "/com.example.appdata/"
                FileUtil.writeLogFile(logText, s, "log.txt")
                Toast.makeText(requireContext(), "保存地址:$s",Toast.LENGTH_SHORT).show()
            }

        })
        actionAdapter.setData(actionList)
    }

    /**
     * Rows come in a fixed order: title, formatted timestamp, message if non-empty, and each
     * non-empty tag. Then come msgsJson (always added, even when empty) and netDataJson and result
     * only when non-empty; the adapter's data is then replaced.
     */
    override fun loadInfoItems() {
        val infoWidgets = mutableListOf<Any?>()
        infoWidgets.add(PairWidget("日志类型",data.title))
        infoWidgets.add(PairWidget("日志时间",DateUtil.format(data.timestamp)))
        if (!TextUtils.isEmpty(data.message)) {
            infoWidgets.add(PairWidget("日志Tag",data.message))
        }
        // A null tag list adds nothing; duplicate tags each get their own row.
        data.tags?.forEach {
            if (!TextUtils.isEmpty(it)) {
                infoWidgets.add(PairWidget("日志标签",it))
            }
        }
        infoWidgets.add(
            PairWidget("日志内容",data.msgsJson)
        )
        if (!TextUtils.isEmpty(data.netDataJson)) {
            infoWidgets.add(PairWidget("路由链接",data.netDataJson))
        }
        if (!TextUtils.isEmpty(data.result)) {
            infoWidgets.add(PairWidget("路由结果",data.result))
        }

        listAdapter.setData(infoWidgets)
    }

    override fun initData() {
        data = JsonUtil.fromJson(arguments?.getString(dataKey, ""), LogEntry::class.java)
    }

    override fun initView() {
        super.initView()
        setLinearLayout()
        buildMenu()
    }

    /**
     * For each PairWidget, in list order, appends "name:\n" then the describe text, then a blank
     * line; other item types are skipped. Example: PairWidget("a","b") yields "a:\nb\n\n", and an
     * empty list yields "".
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
                }
            }
            return sb.toString()
        }

    companion object Navigator {
        // Argument key under which the log entry is passed as JSON
        val dataKey = "data"

        /**
         * Serializes the entry to JSON under dataKey and navigates along actionToLogInfo, where
         * initData parses it back.
         */
        fun navigate2(view: View, data: LogEntry) {
            val bundle = Bundle()
            bundle.putString(dataKey, JsonUtil.toJson(data))
            Navigation.findNavController(view).navigate(
                R.id.actionToLogInfo, bundle
            )
        }
    }
}
