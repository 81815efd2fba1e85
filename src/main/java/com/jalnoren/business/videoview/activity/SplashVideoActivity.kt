/*
 * Hosts a splash video screen. onCreate reads the video path from the intent extra and passes it
 * to an ActivitySplashVideoManager. Later lifecycle callbacks forward pause, resume and removal to
 * that manager. Back presses and destruction check VideoViewManager.allowRemoveView before
 * removing the view. onCreate must run first, because every other callback uses the lateinit
 * manager.
 */
package com.jalnoren.business.videoview.activity

import android.os.Bundle
import com.jalnoren.business.videoview.manager.ActivitySplashVideoManager
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.R
import com.ralbetec.jalnoren.baseservice.business.AppBusinessHelper
import com.ralbetec.jalnoren.baseservice.manager.VideoViewManager
import com.ralbetec.jalnoren.baseservice.template.BaseActivity

open class SplashVideoActivity : BaseActivity() {

    /**
     * Assigned only in initView from onCreate. onPause, onResume and removal read it without a
     * check, so reaching them before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var videoManager: ActivitySplashVideoManager

    companion object {
        const val VIDEO_PATH_KEY = "videoPath"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.jalnoren.plugin.videoview.R.layout.activity_splash_video)
        // Null when the extra is missing, and passed on to the manager unchanged.
        val videoPath = intent.getStringExtra(VIDEO_PATH_KEY)
        LogUtil.d("BB_VideoView", "[Plugin] SplashVideoActivity: onCreate")
        initView(videoPath)
    }

    override fun onDestroy() {
        LogUtil.d("BB_VideoView", "[Plugin] SplashVideoActivity: onDestroy")
        // Clears any queued close callback before removal, so it cannot run against this activity
        // after it is destroyed.
        VideoViewManager.get().setPendingCloseCallback(null)  // 防止回调留存
        // 如果允许关闭，调用 removeView 确保资源释放
        if (VideoViewManager.get().allowRemoveView()) {
            removeView()
        }
        super.onDestroy()
    }

    private fun initView(videoPath: String?) {
        videoManager = ActivitySplashVideoManager()
        videoManager.initView(this, videoPath)
    }

    private fun removeView() {
        videoManager.removeView2()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so this pair replaces the default exit transition.
        overridePendingTransition(R.anim.fade_in, R.anim.slide_null) //淡入效果
    }

    override fun onBackPressed() {
        // When this flag is set, back is swallowed even if allowRemoveView would permit it.
        if (AppBusinessHelper.getAppInfo().isGoogle()) {
            LogUtil.d("BB_VideoView", "[Plugin] SplashVideoActivity: isGoogle = true, onBackPressed blocked")
            return
        }
        if (!VideoViewManager.get().allowRemoveView()) {
            LogUtil.d("BB_VideoView", "[Plugin] SplashVideoActivity: onBackPressed blocked")
            return
        }
        LogUtil.d("BB_VideoView", "[Plugin] SplashVideoActivity: onBackPressed")
        // The view is removed before super.onBackPressed finishes the activity.
        removeView()
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        LogUtil.d("BB_VideoView", "[Plugin] SplashVideoActivity: onPause")
        videoManager.pauseView(this)
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("BB_VideoView", "[Plugin] SplashVideoActivity: onResume")
        videoManager.resumeView()
    }

    override fun onFoldChange(foldValue: Boolean) {
        super.onFoldChange(foldValue)
        LogUtil.d("BB_VideoView", "[Plugin] SplashVideoActivity: 屏幕折叠，关闭")
        // This path does not check allowRemoveView here; any gating depends on the manager's
        // removeView2.
        removeView()
    }
}
