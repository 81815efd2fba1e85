/*
 * Builds a net-log LogEntry keyed by the NetLogging's hashCode as a string, e.g. "-42", and
 * inserts it through the database's log DAO.
 */
package com.ralbetec.jalnoren.ds

import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging
import com.ralbetec.jalnoren.ds.database.DatabaseHolder
import com.ralbetec.jalnoren.ds.database.data.LogEntry

/**
 * 将网络请求日志保存到数据库的协程执行逻辑
 */
internal suspend fun saveNetLoggingCoroutine(netLogging: NetLogging) {
    val netLoggingId = netLogging.hashCode().toString()
    DatabaseHolder.database().logDao().insert(LogEntry.createNetLog(netLoggingId, netLogging))
}
