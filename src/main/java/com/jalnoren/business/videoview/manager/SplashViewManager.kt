/*
 * Owns at most one SplashView at a time and serves as its VideoViewTemplate callback target.
 * initView creates the view, registers this manager as its template and binds it to the activity.
 * The view's own callback, onRemoveView and every removal path null the splashView field. When
 * VideoViewManager.allowRemoveView is false, onSplashCompleted and removeView2 do not remove
 * anything yet. Instead they register a pending close callback on VideoViewManager that removes
 * the captured view. onRemoveView also reports the video's end to SplashHelper and marks the
 * startup step done through StartProcessManager.
 */
package com.jalnoren.business.videoview.manager

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.jalnoren.business.videoview.template.ISplashViewLifecycle
import com.jalnoren.business.videoview.template.VideoViewTemplate
import com.jalnoren.business.videoview.view.SplashView
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager
import com.ralbetec.jalnoren.baseservice.manager.VideoViewManager

/**
 * 描述：启动闪屏的视图管理器
 * */
open class SplashViewManager : VideoViewTemplate {

    /**
     * Null before initView and after any removal. pauseView and resumeView do nothing while it is
     * null.
     */
    private var splashView: ISplashViewLifecycle? = null

    fun initView(activity: Activity?, audioPath: String?) {
        LogUtil.d("BB_VideoView", "[Plugin] initView audioPath=$audioPath, activity=${activity?.localClassName}")
        splashView = SplashView(activity, audioPath) {
            // 回调时只清理引用，不做实际清理操作
            splashView = null
        }.apply {
            setViewTemplate(this@SplashViewManager)
            bindView(activity)
        }
    }

    override fun onPlaySplashVideo() {
        LogUtil.d("BB_VideoView", "[Plugin] onPlaySplashVideo")
    }

    override fun onViewAdded(view: View?) {
        LogUtil.d("BB_VideoView", "[Plugin] onBindSplashView")
    }

    /**
     * 播放完成后的监听
     */
    override fun onSplashCompleted(): Boolean {
        // The return value tells the caller whether to remove the view now: true here, and false
        // when blocked below.
        if (VideoViewManager.get().allowRemoveView()) {
            return true // 允许时，直接remove
        }
        
        // 不允许时，保存当前队列的 splashView 引用
        val currentSplashView = splashView
        LogUtil.d("BB_VideoView", "[Plugin] onSplashCompleted: blocked, register pending close")
        // The callback uses the captured currentSplashView rather than the field, so it removes
        // the view that finished playing.
        VideoViewManager.get().setPendingCloseCallback({
            LogUtil.d("BB_VideoView", "[Plugin] pending close: allowed, removeView")
            // 只操作当前队列的 splashView
            currentSplashView?.removeView()
            splashView = null
        })
        return false // 不允许时，不执行removeView
    }

    override fun onRemoveView(activity: Activity?, viewGroup: ViewGroup?) {
        LogUtil.d("BB_VideoView", "[Plugin] onRemoveSplashView")
        SplashHelper.getInstance().onSplashVideoEnd()
        activity?.let {
            // Skipped when activity is null. Otherwise the activity's own intent extras are passed
            // along.
            StartProcessManager.getInstance().markDone("BB_VideoView", it, it.intent.extras)
        }
        splashView = null
    }

    fun pauseView(activity: Activity) {
        splashView?.onBackground(activity)
    }

    fun resumeView() {
        splashView?.onResume()
    }

    fun removeView2() {
        // Uses the same gate and the same pending-callback fallback as onSplashCompleted.
        if (VideoViewManager.get().allowRemoveView()) {
            doRemoveView()
        } else {
            // 不允许时，保存当前队列的 splashView 引用
            val currentSplashView = splashView
            LogUtil.d("BB_VideoView", "[Plugin] removeView: blocked, register pending close")
            VideoViewManager.get().setPendingCloseCallback({
                LogUtil.d("BB_VideoView", "[Plugin] pending removeView: allowed, doRemoveView")
                // 只操作当前队列的 splashView
                currentSplashView?.removeView()
                splashView = null
            })
        }
    }

    /**
     * Exceptions from removeView are caught and printed so lifecycle teardown continues. If
     * removeView throws, splashView keeps its old value, because the nulling comes after it.
     */
    private fun doRemoveView() {
        try {
            splashView?.let { view ->
                LogUtil.d("BB_VideoView", "[Plugin] doRemoveView: splashView removed")
                view.removeView()
                splashView = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
