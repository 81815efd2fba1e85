package com.jalnoren.managers.homelink

import android.util.Log

/**
 * Opens the home page's windows one after the other, highest priority first: a task that opened
 * its window holds the chain until that window reports its end.
 */
object HomeLinkManager {
    private val tasks = mutableListOf<HomeLinkTask>()
    private val pending = ArrayDeque<HomeLinkTask>()
    private var showing: String? = null

    fun register(task: HomeLinkTask) {
        tasks.removeAll { it.name == task.name }
        tasks.add(task)
    }

    /**
     * The home page is up: runs the chain from the start.
     */
    fun init() {
        pending.clear()
        pending.addAll(tasks.sortedByDescending { it.priority })
        showing = null
        next()
    }

    fun notifyFinished(name: String) = ended(name, "finished")

    fun notifyFailed(name: String) = ended(name, "failed")

    fun log(msg: String) {
        Log.i("HomeLink", msg)
    }

    private fun ended(name: String, how: String) {
        if (showing != name) return
        log("$name $how")
        showing = null
        next()
    }

    private fun next() {
        while (showing == null) {
            val task = pending.removeFirstOrNull() ?: return
            if (task.show()) showing = task.name
        }
    }
}
