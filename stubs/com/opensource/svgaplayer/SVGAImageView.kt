// Stand-in for the SVGA animation player (not served): a plain ImageView that takes an animation and draws no frames.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {
    private var item: SVGAVideoEntity? = null
    var isAnimating = false
        private set

    fun setVideoItem(item: SVGAVideoEntity?) {
        this.item = item
    }

    fun startAnimation() {
        isAnimating = item != null
    }

    @JvmOverloads
    fun stopAnimation(clear: Boolean = false) {
        isAnimating = false
        if (clear) clear()
    }

    fun clear() {
        item = null
    }
}
