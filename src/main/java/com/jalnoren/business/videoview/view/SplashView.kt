/*
 * Puts a black full-screen frame holding a SurfaceView over an activity and plays a video in it
 * with MediaPlayer. bindView builds the frame and calls play, which prepares the player
 * asynchronously and starts it once ready. Completion, a player error or a failed setup all lead
 * to complete(), where the template can keep the view from being removed. removeView releases the
 * player, lets the template detach and release, then calls onRemoved; the prepared, completed and
 * removed flags keep each step from running twice, and onBackground and onResume pause and restart
 * playback.
 */
package com.jalnoren.business.videoview.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jalnoren.business.videoview.template.ISplashViewLifecycle
import com.jalnoren.business.videoview.template.VideoViewTemplate
import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * Plays the splash video full screen over an activity: a file path or a path in the assets. When
 * the video ends, or cannot be played, the template decides whether the view goes at once.
 */
class SplashView(private val activity: Activity?, private val videoPath: String?, private val onRemoved: () -> Unit) :
    ISplashViewLifecycle {
    private val handler = Handler(Looper.getMainLooper())
    private var template: VideoViewTemplate? = null
    private var container: FrameLayout? = null
    private var player: MediaPlayer? = null
    private var prepared = false
    private var completed = false
    private var removed = false

    fun setViewTemplate(template: VideoViewTemplate) {
        this.template = template
    }

    fun bindView(host: Activity?) {
        // The host passed in takes precedence over the activity given to the constructor.
        val act = host ?: activity
        // A missing activity or a disabled template skips playback; complete is posted so that it
        // runs after bindView returns, not inside it.
        if (act == null || template?.isEnabled == false) {
            handler.post { complete() }
            return
        }
        val root = FrameLayout(act)
        root.setBackgroundColor(Color.BLACK)
        // Clickable so that touches stop at the splash and do not reach the screen beneath.
        root.isClickable = true
        val surface = SurfaceView(act)
        root.addView(surface, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        act.addContentView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        container = root
        template?.onViewAdded(root)
        play(act, surface)
    }

    private fun play(act: Activity, surface: SurfaceView) {
        val mp = MediaPlayer()
        player = mp
        try {
            val path = videoPath.orEmpty()
            // A leading slash means a file path; anything else, for example "splash/x.mp4", is
            // opened from the assets.
            if (path.startsWith("/")) {
                mp.setDataSource(path)
            } else {
                act.assets.openFd(path).use { mp.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            }
            mp.setOnCompletionListener { complete() }
            // Returning true marks the error as handled, so the player does not also call the
            // completion listener.
            mp.setOnErrorListener { _, _, _ -> complete(); true }
            mp.setOnPreparedListener {
                prepared = true
                it.start()
                template?.onPlaySplashVideo()
            }
            surface.holder.addCallback(object : SurfaceHolder.Callback {
                // The surface may be created before or after the player is prepared; the display
                // is attached whenever the surface exists and detached when it goes.
                override fun surfaceCreated(holder: SurfaceHolder) = player?.setDisplay(holder) ?: Unit
                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
                override fun surfaceDestroyed(holder: SurfaceHolder) = player?.setDisplay(null) ?: Unit
            })
            mp.prepareAsync()
        } catch (e: Exception) {
            LogUtil.w("BB_VideoView", "[Plugin] splash video cannot play: $videoPath")
            handler.post { complete() }
        }
    }

    private fun complete() {
        // Stops the end from running twice when both listeners fire, or when a call arrives after
        // removal.
        if (completed || removed) return
        completed = true
        // A null template or a true result removes the view; false leaves it in place.
        if (template?.onSplashCompleted() != false) {
            removeView()
        }
    }

    override fun onBackground(activity: Activity) {
        if (prepared && player?.isPlaying == true) player?.pause()
    }

    override fun onResume() {
        // Does not restart a video that has already ended or been removed.
        if (prepared && !completed && !removed) player?.start()
    }

    override fun removeView() {
        if (removed) return
        removed = true
        // The player is released before the template detaches the frame, and onRemoved runs last.
        player?.release()
        player = null
        template?.onRemoveView(activity, container)
        template?.onRelease()
        onRemoved()
    }

    companion object {
        /** The main screen's window turns black, the splash's colour, so nothing flashes between them. */
        @JvmStatic
        fun init(activity: Activity) {
            activity.window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        }
    }
}
