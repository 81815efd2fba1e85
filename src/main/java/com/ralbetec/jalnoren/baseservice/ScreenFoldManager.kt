package com.ralbetec.jalnoren.baseservice

import android.content.res.Configuration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells listeners when a foldable screen folds or unfolds: unfolded means a smallest width of
 * 600dp or more. The first configuration seen only sets the state.
 */
object ScreenFoldManager {

    interface OnScreenFoldListen {
        fun onFoldChange(isFolded: Boolean)
    }

    private val listeners = CopyOnWriteArrayList<OnScreenFoldListen>()
    private var known = false

    var isFolded = true
        private set

    fun addOnScreenFoldListen(listener: OnScreenFoldListen) {
        listeners.addIfAbsent(listener)
    }

    fun removeOnScreenFoldListen(listener: OnScreenFoldListen) {
        listeners.remove(listener)
    }

    fun onConfigurationChanged(config: Configuration) {
        val folded = config.smallestScreenWidthDp < 600
        val changed = known && folded != isFolded
        known = true
        isFolded = folded
        if (changed) {
            listeners.forEach { it.onFoldChange(folded) }
        }
    }
}
