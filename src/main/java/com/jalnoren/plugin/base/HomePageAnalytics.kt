/*
 * Keeps in the private "home_page" preferences the time recordFirstEvent first ran, and reads that
 * time back.
 */
package com.jalnoren.plugin.base

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.base.AppLog

/**
 * Marks the first time the home page was ever shown on this install.
 */
object HomePageAnalytics {
    private const val KEY = "home_page_first_time"

    fun recordFirstEvent() {
        val prefs = App.getAppContext().getSharedPreferences("home_page", Context.MODE_PRIVATE)
        // Once the key exists it is not rewritten, so later calls keep the first time;
        // getFirstTime gives 0 before any call.
        if (!prefs.contains(KEY)) {
            prefs.edit().putLong(KEY, System.currentTimeMillis()).apply()
            AppLog.logFlow("startup_flow", "first home page")
        }
    }

    fun getFirstTime(): Long =
        App.getAppContext().getSharedPreferences("home_page", Context.MODE_PRIVATE).getLong(KEY, 0)
}
