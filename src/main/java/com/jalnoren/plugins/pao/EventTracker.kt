package com.jalnoren.plugins.pao

import android.content.Intent
import android.net.Uri
import com.jalnoren.app.App
import com.jalnoren.plugin.rate.manager.RateDialogManager
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * Rating: opens the app's store page.
 */
object EventTracker {

    @JvmStatic
    fun rateApp(source: String) {
        AnalysisManager.recordEvent("rate_app", source)
        val context = App.get()
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    @JvmStatic
    fun hasOperated(): Boolean = RateDialogManager.getInstance().hasOperated()

    @JvmStatic
    fun showRateDialog(activityName: String) = RateDialogManager.getInstance().showDialog(activityName)
}
