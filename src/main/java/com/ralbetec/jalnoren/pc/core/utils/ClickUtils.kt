package com.ralbetec.jalnoren.pc.core.utils

import android.view.View

/** A second click within 500 ms counts as a double click. */
object ClickUtils {
    private var lastTime = 0L
    private var lastView: Int = 0

    fun isFastDoubleClick(): Boolean = check(0)

    fun isFastDoubleClick(view: View): Boolean = check(System.identityHashCode(view))

    private fun check(key: Int): Boolean {
        val now = System.currentTimeMillis()
        // A click counts as fast only for the same key within 0 to 499 ms. Every call updates the
        // last time and key, so a third rapid click is compared with the second.
        val fast = key == lastView && now - lastTime in 0 until 500
        lastTime = now
        lastView = key
        return fast
    }
}
