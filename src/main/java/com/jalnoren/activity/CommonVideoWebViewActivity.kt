/*
 * Opens the base web screen with a URL and fixes its orientation from a flag in the launching
 * intent: start() writes both extras and onCreate reads the flag back.
 */
package com.jalnoren.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.ralbetec.jalnoren.baseservice.activity.BaseWebViewActivity

/**
 * A web page that plays a video, in the orientation the caller asks for.
 */
class CommonVideoWebViewActivity : BaseWebViewActivity() {

    companion object {
        private const val KEY_PORTRAIT = "KEY_PORTRAIT"

        @JvmStatic
        fun start(activity: Activity, isPortrait: Boolean, url: String) {
            activity.startActivity(
                Intent(activity, CommonVideoWebViewActivity::class.java)
                    .putExtra(URL_KEY, url)
                    .putExtra(KEY_PORTRAIT, isPortrait)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is requested before super.onCreate runs; a missing flag reads as false,
        // so the screen goes to sensor landscape.
        requestedOrientation = if (intent.getBooleanExtra(KEY_PORTRAIT, false))
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        super.onCreate(savedInstanceState)
    }
}
