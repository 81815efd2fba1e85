/*
 * Base activity for the agreement pages, holding the touch feedback for their network error view.
 */
package com.ralbetec.jalnoren.agreement.core.activity

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the agreement pages.
 */
open class BaseAgreementActivity : AppCompatActivity() {
    /** The error view dims while pressed. */
    class NetErrorTouchListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
                // Restoring on CANCEL as well as UP keeps the view from staying dimmed when the
                // gesture is taken away.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            // Returning false leaves the event to the view's normal click handling.
            return false
        }
    }
}
