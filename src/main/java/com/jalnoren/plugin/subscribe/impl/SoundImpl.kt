/*
 * Adapts host sound utilities to the subscription module's sound interface: effects by id go to
 * SoundUtil, and sounds by name go to the SoundManager singleton.
 */
package com.jalnoren.plugin.subscribe.impl

import com.jalnoren.utils.SoundManager
import com.jalnoren.utils.SubscribeSkuChecker
import com.ralbetec.jalnoren.subscribe.api.ISubscribeSound
import com.ralbetec.jalnoren.utils.SoundUtil
import java.io.IOException

class SoundImpl : ISubscribeSound {

    override fun playSound(soundId: Int, isLoop: Boolean): Int {
        SoundUtil.get().playEffect(soundId)
        // Returns the id it was given, not a value from SoundUtil.
        return soundId
    }

    override fun playSound(soundName: String, isLoop: Boolean): Int? {
        return try {
            SoundManager.getInstance().playSound(soundName, isLoop)
        } catch (e: IOException) {
            // An IOException from SoundManager is rethrown as an unchecked RuntimeException, so
            // the caller never gets null for that failure.
            throw RuntimeException(e)
        }
    }

    override fun playNoNet() {
        SubscribeSkuChecker.showNoNet()
    }

    override fun onPauseSound(soundId: Int) {
        SoundManager.getInstance().pauseSound(soundId)
    }

    override fun onDestroySound() {
        SoundManager.getInstance().release()
    }
}
