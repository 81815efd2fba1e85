package com.ralbetec.jalnoren.agreement.core.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.jalnoren.plugin.agreement.R

/** A loaded page: the page shows, loading and error go. */
class AgreementSuccessCallback(private val activity: Activity) {
    fun onSuccess() = show(activity, R.id.wv)
}

/** A failed page: the error view shows. */
class AgreementFailCallback(private val activity: Activity) {
    fun onFail() = show(activity, R.id.netErrorView)
}

/** The page says the user is done with it: it closes. */
class AgreementDoneCallback(private val activity: Activity) {
    fun onDone() = activity.finish()
}

private fun show(activity: Activity, id: Int) {
    for (view in intArrayOf(R.id.wv, R.id.rl_pb, R.id.netErrorView)) {
        activity.findViewById<View>(view)?.visibility = if (view == id) View.VISIBLE else View.GONE
    }
}

/** The back button shrinks a little while pressed. */
class BackTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val scale = if (event.action == MotionEvent.ACTION_DOWN) 0.9f else 1f
        if (event.action != MotionEvent.ACTION_MOVE) {
            v.scaleX = scale
            v.scaleY = scale
        }
        return false
    }
}
