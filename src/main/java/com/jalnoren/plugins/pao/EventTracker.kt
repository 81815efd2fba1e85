package com.jalnoren.plugins.pao

import android.content.Intent
import android.net.Uri
import com.jalnoren.app.App
import com.ralbetec.jalnoren.base.proxy.AnalysisManager

/**
 * Rating: opens the app's store page. Stands in while EventTracker.java (which has rateApp too) waits on the rate module; delete this file when that one builds.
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
}
