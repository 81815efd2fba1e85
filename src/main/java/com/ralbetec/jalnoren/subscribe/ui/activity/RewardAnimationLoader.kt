/*
 * When invoked with true while SubscribeBusinessHelper.initialized is false, decodes the
 * subscribe_reward.svga asset and passes it to RewardAnimationParseCallback for display on the
 * activity's svgaAnimation view; any other input does nothing.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import java.lang.ref.WeakReference

class RewardAnimationLoader(private val activity: SubscribeActivity) : (Boolean) -> Unit {
    @Override
    override fun invoke(subscribed: Boolean) {
        if (subscribed && !SubscribeBusinessHelper.initialized) {
            // The view is held weakly, so if it is gone before decoding finishes, the parse
            // callback simply returns.
            val viewRef = WeakReference<SVGAImageView>(activity.binding.svgaAnimation)
            val activityRef = activity
            val parser = SVGAParser(activityRef)

            parser.decodeFromAssets(
                "subscribe_reward.svga",
                RewardAnimationParseCallback(viewRef, activityRef)
            )
        }
    }
}
