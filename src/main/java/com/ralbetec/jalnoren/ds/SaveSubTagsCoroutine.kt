/*
 * Inserts one LogEntry built from the tags and message arguments, with a null id, through the
 * database's log DAO.
 */
package com.ralbetec.jalnoren.ds

import com.ralbetec.jalnoren.ds.database.DatabaseHolder
import com.ralbetec.jalnoren.ds.database.data.LogEntry

/**
 * 将日志保存到数据库的协程执行逻辑
 */
internal suspend fun saveSubTagsCoroutine(subTags: List<String>, msg: Array<out Any?>) {
    DatabaseHolder.database().logDao().insert(LogEntry.createLog(null, subTags, msg))
}
