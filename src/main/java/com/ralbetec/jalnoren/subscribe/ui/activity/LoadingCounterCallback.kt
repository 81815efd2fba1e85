/*
 * Counts pending loads in the activity's scrollState and holds the scroll loop off while any load
 * is pending.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

class LoadingCounterCallback(private val activity: SubscribeActivity) : (Boolean) -> Unit {
    @Override
    override fun invoke(loading: Boolean) {
        activity.scrollState += if (loading) 1 else -1

        // For example, true, true, false leaves 1, so the loop stays stopped until the last false
        // brings the count back to zero.
        if (activity.scrollState == 0) {
            activity.startScrollLoop()
        } else {
            activity.scrollDisposable?.dispose()
        }
    }
}
