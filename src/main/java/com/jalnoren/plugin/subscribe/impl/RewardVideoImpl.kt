/*
 * Bridges the shared video ad in AdRegistry to the subscription module's reward-video interface.
 * Load and result events arrive on RxBus under two tags and are passed on to listeners through
 * observers. Each subscription is kept in a field so it is registered at most once and can be
 * released by onRewardDestroy.
 */
package com.jalnoren.plugin.subscribe.impl

import com.jalnoren.plugins.ad.AdRegistry
import com.ralbetec.jalnoren.subscribe.api.ISubscribeRewardVideo
import com.ralbetec.jalnoren.utils.RxBus
import rx.Observer
import rx.Subscription

class RewardVideoImpl : ISubscribeRewardVideo {

    private var loadedSubscription: Subscription? = null

    private var resultSubscription: Subscription? = null

    override fun isRewardLoad(): Boolean = AdRegistry.videoAd.isLoaded

    override fun showRewordVideo(): Boolean {
        // Returns false without showing anything when no ad is loaded, so the caller learns
        // whether show() was called.
        return if (AdRegistry.videoAd.isLoaded) {
            AdRegistry.videoAd.show()
            true
        } else {
            false
        }
    }

    override fun onRewardLoaded(listener: (Boolean) -> Unit) {
        // Only the first listener is registered; later calls are ignored until onRewardDestroy
        // clears the field.
        if (loadedSubscription == null) {
            loadedSubscription = RxBus.get().autoUnRegister(
                "TAG_KEY_REWARD_LOADED",
                Boolean::class.java
            ).subscribe(RewardLoadedObserver(listener))
        }
    }

    override fun onRewardResult(listener: (Boolean) -> Unit) {
        if (resultSubscription == null) {
            resultSubscription = RxBus.get().autoUnRegister(
                "TAG_KEY_REWARD_RESULT",
                Boolean::class.java
            ).subscribe(RewardResultObserver(listener))
        }
    }

    /**
     * Unsubscribes both streams and sets the fields to null, which lets onRewardLoaded and
     * onRewardResult register new listeners afterwards.
     */
    override fun onRewardDestroy() {
        if (loadedSubscription != null) {
            loadedSubscription?.unsubscribe()
            loadedSubscription = null
        }
        if (resultSubscription != null) {
            resultSubscription?.unsubscribe()
            resultSubscription = null
        }
    }

    class RewardLoadedObserver(private val listener: (Boolean) -> Unit) : Observer<Boolean> {
        override fun onCompleted() {
        }

        override fun onError(e: Throwable?) {
            listener.invoke(false)
        }

        override fun onNext(t: Boolean?) {
            // A null event counts as false, and a stream error is also reported to the listener as
            // false.
            listener.invoke(t ?: false)
        }
    }

    class RewardResultObserver(private val listener: (Boolean) -> Unit) : Observer<Boolean> {
        override fun onCompleted() {
        }

        /**
         * Same mapping as RewardLoadedObserver: both errors and null events reach the listener as
         * false.
         */
        override fun onError(e: Throwable?) {
            listener.invoke(false)
        }

        override fun onNext(t: Boolean?) {
            listener.invoke(t ?: false)
        }
    }
}
