/*
 * Passes every Boolean result on to SubscribeActivity.onProductsLoaded for the held activity and
 * ignores the value itself.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

class ActivityRefreshCallback(private val activity: SubscribeActivity) : (Boolean) -> Unit {
    @Override
    override fun invoke(b: Boolean) {
        SubscribeActivity.onProductsLoaded(activity)
    }
}
