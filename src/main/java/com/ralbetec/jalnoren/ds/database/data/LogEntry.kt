/*
 * Models one row of the Room table "log" and builds rows for general logs, network logs and
 * app-launch logs. The factory methods fill the fields. General logs keep their tags as a JSON
 * array string and their messages as a string, while network logs keep the serialized NetLogging.
 * The computed properties parse those strings again on each read, and fall back to an empty list
 * or null when parsing fails.
 */
package com.ralbetec.jalnoren.ds.database.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging
import com.ralbetec.jalnoren.ds.manager.ObjectUtil
import com.ralbetec.jalnoren.ds.utils.DateUtil

@Entity(
    tableName = "log"
)
class LogEntry {

    companion object Factory {
        @JvmStatic
        fun createLog(tag: String?, tags: List<String>?, messages: Array<out Any?>?): LogEntry {
            val logEntry = LogEntry()
            logEntry.timestamp = System.currentTimeMillis()
            if (tag == "App") {
                logEntry.title = LogType.PAGE_TITLE
            } else {
                logEntry.title = LogType.APP_TITLE
            }

            // Null and empty tags are dropped before the list is serialised.
            val list = mutableListOf<String>()
            if (tag != null && tag.isNotEmpty()) {
                list.add(tag)
            }
            tags?.forEach {
                if (!it.isNullOrEmpty()) {
                    list.add(it)
                }
            }
            logEntry.tagsJson = JsonUtil.toJson(list)
            messages?.let {
                try {
                    // If the conversion fails, the exception text becomes the message content, so
                    // the entry is still built.
                    logEntry.msgs = ObjectUtil.object2String(it)
                } catch (e: Exception) {
                    logEntry.msgs = e.toString()
                }
            }
            if (logEntry.tagsJson.contains("ANALYSIS")) {// log被标记为统计
                logEntry.title = LogType.STATS_TITLE
            } else if (logEntry.tagsJson.contains("AppHelper")) {// log被标记为页面
                logEntry.title = LogType.PAGE_TITLE
            } else if (logEntry.tagsJson.contains("AD")) {// log被标记为广告
                logEntry.title = LogType.AD_TITLE
            } else if (logEntry.tagsJson.contains("route")) {// log被标记为路由
                logEntry.title = LogType.ROUTE_TITLE
                if (logEntry.msgs.contains("jalnoren://")) {
                    val list = logEntry.msgs.replace("\n", "===").split("===")
                    logEntry.protocol = list[0].replace("访问协议:", "")
                    if (list.size >= 2) {
                        logEntry.result = list[1].replace("返回结果:", "")
                    }
                }
            }

            return logEntry
        }

        @JvmStatic
        fun createNetLog(netId: String, netLogging: NetLogging): LogEntry {
            val logEntry = LogEntry()
            logEntry.netId = netId
            logEntry.timestamp = netLogging.timestamp
            logEntry.title = LogType.NET_TITLE
            logEntry.netData = JsonUtil.toJson(netLogging)
            return logEntry
        }

        @JvmStatic
        fun createLaunchLog(launchCount: Int, timestamp: Long): LogEntry {
            val logEntry = LogEntry()
            logEntry.timestamp = timestamp
            logEntry.title = LogType.LAUNCH_TITLE
            logEntry.msgs = "第${launchCount}次启动应用"
            return logEntry
        }
    }

    /**
     * The JvmName annotations give Java callers isDone, isEnabled and isVisible getters.
     */
    @get:JvmName("isDone")
    var done: Boolean = false

    @PrimaryKey(
        autoGenerate = true
    )
    /**
     * Left at 0 so Room assigns a new id on insert.
     */
    var id = 0

    var timestamp: Long = 0// 消息发送时间

    var title = LogType.APP_TITLE // 消息标题分类

    var message = "" // 日志消息

    var tagsJson = "" // 消息标签

    var msgs = "" // 消息内容

    @get:JvmName("isEnabled")
    var enabled = true

    @get:JvmName("isVisible")
    var visible = true

    var netData: String = ""

    var netId: String = ""// 网络数据id

    var protocol: String = ""// 路由访问协议

    var result: String = ""// 路由访问结果

    /**
     * Alias of msgs; assigning null stores an empty string.
     */
    var msgsJson: String?
        get() = msgs
        set(value) {
            msgs = value ?: ""
        }

    val netDataJson: String
        get() = protocol

    val netLogging: NetLogging
        get() = JsonUtil.fromJson(netData, NetLogging::class.java)

    /**
     * Parses msgs as a JSON list; malformed content yields an empty list instead of an exception.
     */
    fun getMessages(): List<Any> {
        return try {
            JsonUtil.fromJson(msgs, object : TypeToken<MutableList<Any>>() {}.type)
        } catch (e: Exception) {
            ArrayList()
        }
    }

    // 组装所有tags
    val allTags: MutableList<String> get() {
        // Order is formatted timestamp, then title, then the parsed tags; tags that fail to parse
        // are left out.
        val allTags = mutableListOf<String>()
        allTags.add(DateUtil.formatDate(this.timestamp))
        allTags.add(this.title)
        this.tags?.let {
            allTags.addAll(it)
        }
        return allTags
    }

    /**
     * Parses tagsJson again on each access and returns null when it is not valid JSON.
     */
    val tags: MutableList<String>? get() {
        return try {
            JsonUtil.fromJson(tagsJson, object : TypeToken<MutableList<String?>?>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Groups the category strings that are assigned to title.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class LogType {
        companion object {
            const val APP_TITLE = "应用日志"
            const val PAGE_TITLE = "页面日志"
            const val NET_TITLE = "网络日志"
            const val LAUNCH_TITLE = "启动日志"
            const val STATS_TITLE = "统计日志"
            const val GAME_TITLE = "游戏日志"
            const val AD_TITLE = "广告日志"
            const val ROUTE_TITLE = "路由日志"
        }
    }
}
