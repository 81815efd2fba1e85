/*
 * Opens the system settings page for this app's package, starting from the app-wide context.
 */
package com.ralbetec.jalnoren.pc.core.utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.ralbetec.jalnoren.base.BBHelper

object PermissionUtil {
    /** Opens the system page with this app's permissions. */
    fun jumpToPermissionPage() {
        val context = BBHelper.getContext()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        // Starting an activity from a context that isn't an activity needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If nothing handles the intent, the error is swallowed and no page opens.
        runCatching { context.startActivity(intent) }
    }
}
