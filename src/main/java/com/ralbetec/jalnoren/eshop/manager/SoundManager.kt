/*
 * Plays the shop's sound effects. The entry sound plays only when the host's customBusiness
 * callback allows it. General effects go through SoundUtil inside a ThreadManager.run block, click
 * sounds go through BBSoundUtil, and releaseEffectSound frees SoundUtil's effect resources.
 */
package com.ralbetec.jalnoren.eshop.manager

import android.content.Context
import android.media.MediaPlayer
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.utils.SoundUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil

/**
 * Description:用于播放通用有音效
 */
object SoundManager {
    private var mediaPlayer: MediaPlayer? = null


    /**
     * 播放商城入口点击音效
     */
    fun playEnterPageSound(context: Context) {
        val customBusiness = ShopManager.INSTANCE.callback.customBusiness
        // The host's customBusiness decides whether the entry sound plays at all, so a host can
        // turn it off without touching this object.
        if (customBusiness.playEnterSound()) {
            playEffectAsync(R.raw.eshop_enter_page, context)
        }

    }

    /**
     * Exceptions raised while handing the block to ThreadManager.run are printed and dropped, so a
     * sound failure never reaches the caller.
     */
    fun playEffectAsync(resId: Int, context: Context) {
        try {
            ThreadManager.run {
                SoundUtil.get().playEffect(resId, context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun releaseEffectSound() {
        try {
            // Errors while releasing are printed and swallowed, so callers can call this during
            // teardown without their own handling.
            SoundUtil.get().releaseEffect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun playClickSound(context: Context) {
        // The context argument is not used; the click sound is played by BBSoundUtil rather than
        // SoundUtil.
        BBSoundUtil.get().playSound(R.raw.eshop_audio_click)
    }

}
