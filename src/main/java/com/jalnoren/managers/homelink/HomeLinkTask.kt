package com.jalnoren.managers.homelink

/**
 * A window the home page may open after it appears. [show] answers whether it opened one; the
 * window then reports its end through HomeLinkManager.notifyFinished/notifyFailed.
 */
class HomeLinkTask(val name: String, val priority: Int, val show: () -> Boolean)
