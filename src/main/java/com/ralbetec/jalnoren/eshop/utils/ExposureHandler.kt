package com.ralbetec.jalnoren.eshop.utils

import android.view.View

/**
 * Calls onExposure once each time the view becomes seen: attached, visible and in a focused
 * window. refreshData lets the next showing count again.
 */
class ExposureHandler(private val view: View, private val onExposure: () -> Unit) {
    private var attached = false
    private var visible = true
    private var focused = false
    private var reported = false

    fun refreshData() {
        reported = false
        check()
    }

    fun onAttachedToWindow() {
        attached = true
        focused = view.hasWindowFocus()
        check()
    }

    fun onDetachedFromWindow() {
        attached = false
        reported = false
    }

    fun onVisibilityAggregated(isVisible: Boolean) {
        visible = isVisible
        if (!isVisible) reported = false
        check()
    }

    fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        focused = hasWindowFocus
        check()
    }

    private fun check() {
        if (attached && visible && focused && !reported) {
            reported = true
            onExposure()
        }
    }
}
