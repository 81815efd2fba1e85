package com.jalnoren.utils.frameanimation

import android.graphics.Bitmap
import android.widget.ImageView

object FrameAnimationHelper {
    interface AnimationListener {
        fun onUpdate(index: Int, bitmap: Bitmap?)

        fun AnimationStopped()

        fun onAnimationRepeat()
    }

    /** The frames are the drawables of the typed array [arrayResId]; null when it holds none. */
    @JvmStatic
    fun createAnimation(imageView: ImageView, arrayResId: Int, fps: Int): FrameAnimation? {
        val array = imageView.resources.obtainTypedArray(arrayResId)
        val frames = IntArray(array.length()) { array.getResourceId(it, 0) }
        array.recycle()
        return if (frames.isEmpty()) null else FrameAnimation(imageView, frames, fps)
    }
}
