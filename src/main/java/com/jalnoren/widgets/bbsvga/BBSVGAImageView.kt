/*
 * Loads an SVGA animation from the app's assets and starts it once decoding finishes. release
 * stops playback and keeps a decode still in flight from starting it again.
 */
package com.jalnoren.widgets.bbsvga

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * SVGA view that loads its animation from an asset path and plays it.
 */
class BBSVGAImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SVGAImageView(context, attrs, defStyleAttr) {
    private var released = false

    fun startAnimation(assetPath: String) {
        released = false
        SVGAParser(context).decodeFromAssets(assetPath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The parser reports after decoding, so without this check a release that came in
                // between would be undone by a late completion.
                if (released) return
                setVideoItem(videoItem)
                startAnimation()
            }

            override fun onError() {
            }
        })
    }

    fun release() {
        released = true
        // Stops playback; the true argument asks the player to clear the shown frame too.
        stopAnimation(true)
    }
}
