/*
 * Restarts the activity's scroll loop when the list comes to rest and disposes the running scroll
 * subscription for any other scroll state, so the loop pauses while the list is dragged or
 * settling.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import androidx.recyclerview.widget.RecyclerView

class SubscribeScrollListener(private val activity: SubscribeActivity) : RecyclerView.OnScrollListener() {
    @Override
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.startScrollLoop()
        } else {
            activity.scrollDisposable?.dispose()
        }
    }
}
