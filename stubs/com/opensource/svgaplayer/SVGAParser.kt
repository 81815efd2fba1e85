// Stand-in for the SVGA animation player (not served): reads the asset and reports completion or error on the main thread.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper

class SVGAParser(context: Context?) {
    private val context: Context? = context?.applicationContext ?: context

    init {
        if (this.context != null) appContext = this.context
    }

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    /** Frame-file callback; this stand-in decodes no frames. */
    interface PlayCallback

    @JvmOverloads
    fun decodeFromAssets(name: String, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        val ctx = context ?: appContext
        val bytes = try {
            ctx?.assets?.open(name)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
        Handler(Looper.getMainLooper()).post {
            if (bytes != null) callback?.onComplete(SVGAVideoEntity(bytes)) else callback?.onError()
        }
    }

    companion object {
        private var appContext: Context? = null
        private val shared by lazy { SVGAParser(null) }

        fun shareParser(): SVGAParser = shared
    }
}
