/*
 * Base for an ad-wall layout that loads a media list through a NineLogoPresenterImpl, loops a
 * background sound while its window is visible, and closes through a caller-supplied Runnable.
 * Construction starts the data load and subscribes to a market-tips bus event; the loaded list
 * reaches the subclass through showMediaList. dismiss() releases the bus subscription.
 */
package com.jalnoren.plugin.ninelogo.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.jalnoren.app.AppConfig
import com.jalnoren.plugin.ninelogo.presenter.NineLogoPresenter
import com.jalnoren.plugin.ninelogo.presenter.NineLogoPresenterImpl
import com.jalnoren.utils.SoundManager
import com.ralbetec.jalnoren.baseservice.bean.WeMediaData
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

abstract class BaseAdWallMainView(context: Context, val onExit: Runnable) : AutoLinearLayout(context) {
    /**
     * Id from the last background playSound call; -1 until the sound first plays.
     */
    private var bgSoundId = -1
    private var marketTipsEvent : Subscription? = null
    protected val presenter: NineLogoPresenter = NineLogoPresenterImpl(object : MediaListCallback {

        override fun onMediaLoaded(list: List<WeMediaData>) {
            // The delayed post keeps showMediaList out of the constructor even if initData reports
            // synchronously, since a subclass's own properties are initialized only after this
            // base init finishes.
            HandlerUtil.postTaskDelay(Runnable {
                showMediaList(list)
            }, 10L)
        }

    })

    init {
        (presenter as NineLogoPresenterImpl).initData()
        registerMarketTipsEvent()
    }


    /**
     * 停止背景音
     */
    private fun stopBgSound() {
        try {
            SoundManager.getInstance().stopSound(bgSoundId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 播放背景音
     */
    private fun playBgSound() {
        try {
            // Sounds are reset before each looping start, and the new id replaces bgSoundId for
            // the next stop.
            SoundManager.getInstance().resetSounds()
            bgSoundId = SoundManager.getInstance().playSound(BG_SOUND_PATH, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            View.VISIBLE -> {
                playBgSound()
            }
            View.INVISIBLE,
            View.GONE-> {
                stopBgSound()
            }
        }
    }
    /**
     * onExit runs before the view leaves its parent, so the callback still sees it attached when
     * removeFromParentOnExit is set.
     */
    protected fun dismiss() {
        onExit.run()
        if (AppConfig.removeFromParentOnExit && parent != null) {
            // 移除窗口
            (parent as? ViewGroup)?.removeView(this)
        }
        marketTipsEvent?.unsubscribe()
    }


    /**
     * Loads the list again; the new list replaces what the window shows.
     */
    protected fun refresh() {
        // Old children go first because the presenter callback leads to showMediaList, which in
        // the vertical subclass inflates and adds a fresh layout; without this the layouts would
        // stack.
        removeAllViews()
        (presenter as NineLogoPresenterImpl).initData()
    }

    private fun registerMarketTipsEvent() {
        marketTipsEvent = RxBus.get().register("MARKET_TIPS_EVENT", Boolean::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only a true value stops the background sound; false does nothing, and the sound
                // starts again only on the next change to VISIBLE.
                if (it) {
                    HandlerUtil.postTaskDelay(Runnable {
                        // 有弹窗的时候要停止背景音
                        stopBgSound()
                    }, 50L)
                }
            }
    }
    /******************************抽象************************************/


    abstract fun showMediaList(list: List<WeMediaData>)
    companion object {
        private const val HIT_SOUND_PATH = "sound/hit.ogg"
        private const val BG_SOUND_PATH = "sound/boxbg.ogg"
        // Static, so callers need no instance; it plays once, not looping, and its id is not kept,
        // so it cannot be stopped here.
        @JvmStatic
        fun playHitSound() {
            //播放hit声音
            try {
                SoundManager.getInstance().playSound(HIT_SOUND_PATH, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
