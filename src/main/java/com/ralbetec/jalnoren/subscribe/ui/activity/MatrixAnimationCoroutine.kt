/*
 * Pans the background image sideways by rewriting its image matrix every 32 ms, bouncing between
 * the image's left edge and its far right. It stops when the coroutine is cancelled or the
 * activity finishes. If the view has no image, the theme resource is loaded first; if there is
 * still none, run returns at once.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import android.graphics.Matrix
import android.widget.ImageView
import com.ralbetec.jalnoren.subscribe.helper.SubscribeConfig
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Slowly pans the page background back and forth while the page is resumed.
 */
class MatrixAnimationCoroutine(
    private val activity: SubscribeActivity,
    private val matrix: Matrix,
    private val imageView: ImageView
) {

    suspend fun run() {
        val bg = SubscribeConfig.getInstance().themeColor
        // A theme value of zero or less is treated as no resource.
        if (imageView.drawable == null && bg > 0) imageView.setImageResource(bg)
        val drawable = imageView.drawable ?: return
        // Scaled to cover the view with a 10% margin, which the pan then walks across.
        val scale = 1.1f * maxOf(
            imageView.width.toFloat() / maxOf(drawable.intrinsicWidth, 1),
            imageView.height.toFloat() / maxOf(drawable.intrinsicHeight, 1)
        )
        // This is how far the scaled image overhangs the view width. The offset moves between 0
        // and minus this value.
        val range = drawable.intrinsicWidth * scale - imageView.width
        var offset = 0f
        var step = -0.5f
        while (coroutineContext.isActive && !activity.isFinishing) {
            // The step reverses before passing either end. For example, with a range of 10 and an
            // offset of -9.8, a step of -0.5 would reach -10.3, so the step flips to +0.5.
            if (offset + step > 0f || offset + step < -range) step = -step
            offset += step
            // setScale resets the whole matrix, so the translation doesn't build up across frames.
            matrix.setScale(scale, scale)
            matrix.postTranslate(offset, 0f)
            imageView.imageMatrix = matrix
            imageView.invalidate()
            // At 0.5 px every 32 ms, the image moves about 15 px per second.
            delay(32L)
        }
    }
}
