/*
 * Lays a full-screen tinted ImageView over each activity's content as an eye-care filter whose
 * opacity follows the hour of day. One EyeCareMaskWidget is kept per activity in a map, and show
 * creates it on first use. Lifecycle callbacks are registered on first access to this object. They
 * restart the hourly refresh on resume, cancel it on stop and remove the view on destroy. Each
 * refresh recomputes the alpha and reschedules itself for the next hour boundary, so the chain
 * runs only while the mask is visible and stops once hide sets it GONE.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.pc.core.manager.LoginManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import java.util.Calendar

/**
 * 护眼模式管理类
 */
@SuppressLint("StaticFieldLeak")
object EyeCareModelManager {

    /**
     * Keyed by activity.toString(), so each activity instance gets its own widget, and hide, pause
     * and resume must receive the same instance to find it.
     */
    private val activityWidgets = hashMapOf<String, EyeCareMaskWidget>()

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityDestroyed(activity: Activity) {
            destroy(activity)
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            resume(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {
            pause(activity)
        }
    }

    /**
     * Runs once, when the object is first touched; callbacks for activities without a widget
     * simply find nothing and return.
     */
    init {
        (BBHelper.getContext().applicationContext as Application).registerActivityLifecycleCallbacks(
            activityLifecycleCallbacks
        )
    }

    /**
     * 释放
     */
    fun destroy() {
        // Destroys every widget and then empties the map; the lifecycle callbacks stay registered,
        // so later show calls still work.
        activityWidgets.values.forEach {
            it.destroy()
        }
        activityWidgets.clear()
    }

    /**
     * 释放
     */
    fun destroy(activity: Activity) {
        val key = activity.toString()
        // Removing before destroying means a second call for the same activity finds nothing and
        // returns.
        val widget = activityWidgets.remove(key) ?: return
        widget.destroy()
    }


    /**
     * 隐藏遮罩
     */
    fun hide(activity: Activity) {
        val key = activity.toString()
        val widget = activityWidgets[key] ?: return
        widget.hide()
    }

    /**
     * 暂停刷新定时器
     */
    fun pause(activity: Activity) {
        val key = activity.toString()
        val widget = activityWidgets[key] ?: return
        widget.pauseTimer()
    }

    /**
     * 恢复刷新定时器
     */
    fun resume(activity: Activity) {
        val key = activity.toString()
        val widget = activityWidgets[key] ?: return
        widget.startTimer()
    }

    /**
     * 显示遮罩
     * @param eyeCareModel 护眼模式
     * @param activity Activity
     */
    fun show(activity: Activity, eyeCareModel: String) {
        val key = activity.toString()
        var widget = activityWidgets[key]
        // The first show for an activity builds the widget, which adds its view to that activity
        // at once; later calls reuse it and only update the color and alpha.
        if (widget == null) {
            widget = EyeCareMaskWidget(activity)
            activityWidgets[key] = widget
        }
        widget.show(eyeCareModel)
    }

    class EyeCareMaskWidget(activity: Activity) {

        private val maskView: View = ImageView(activity)
        /**
         * Captures this widget so the companion's refreshMask can reach its view.
         */
        private val refreshTask = Runnable {
            refreshMask(this)
        }

        init {
            // The mask covers the whole content area, added on top of existing content.
            activity.addContentView(maskView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        private companion object {

            /**
             * 刷新遮罩显示区域透明度
             */
            private fun refreshMask(widget: EyeCareMaskWidget) {
                // Sets the new alpha, then calls startTimer to queue the next refresh; an
                // exception skips the rescheduling, so the chain ends until startTimer is called
                // again.
                try {
                    (widget.maskView as ImageView).alpha = widget.computeMaskAlpha()
                    widget.startTimer()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 释放
         */
        fun destroy() {
            // Cancels any queued refresh, then detaches the mask only if it still has a ViewGroup
            // parent.
            pauseTimer()
            val parent = maskView.parent
            if (parent is ViewGroup) {
                parent.removeView(maskView)
            }
        }

        /**
         * 隐藏遮罩
         */
        fun hide() {
            // Cancelling first and then setting GONE keeps startTimer from rescheduling, since it
            // returns early unless the view is VISIBLE.
            pauseTimer()
            maskView.visibility = View.GONE
        }

        /**
         * 暂停刷新定时器
         */
        fun pauseTimer() {
            try {
                maskView.removeCallbacks(refreshTask)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 显示遮罩
         * @param eyeCareModel 护眼模式
         */
        fun show(eyeCareModel: String) {
            try {
                maskView.alpha = computeMaskAlpha()
                maskView.setBackgroundResource(resolveModelColor(eyeCareModel))
                // The view must be VISIBLE before the startTimer call below, which returns early
                // otherwise.
                if (maskView.visibility == View.GONE) {
                    maskView.visibility = View.VISIBLE
                }
                startTimer()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 重新开启刷新定时器
         */
        fun startTimer() {
            val isShow = maskView.visibility == View.VISIBLE
            if (!isShow) return
            try {
                // Dropping any queued task first keeps at most one refresh pending per widget.
                maskView.removeCallbacks(refreshTask)
                val now = Calendar.getInstance().apply {
                    timeInMillis = System.currentTimeMillis()
                }
                // Counts whole minutes left in the hour, and seconds are not counted. For example,
                // at 14:15 the delay is (60-15)*60*1000 = 2,700,000 ms, so the refresh lands near
                // 15:00, when the hour-based alpha changes.
                val delayInMillis = (60 - now[Calendar.MINUTE]) * 60 * 1000L
                maskView.postDelayed(refreshTask, delayInMillis)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 根据护眼模式获取遮罩颜色
         */
        private fun resolveModelColor(eyeCareModel: String?): Int {
            // A blank model or a logged-out user falls back to the recommended color, as does any
            // code other than the three constants.
            if (TextUtils.isEmpty(eyeCareModel) || !LoginManager.isLogin()) {
                return R.color.color_eyecare_model_recommended
            }
            return when (eyeCareModel) {
                EyeCareModel.DEFAULT_MODE -> {
                    R.color.color_eyecare_model_recommended
                }

                EyeCareModel.OUTDOOR_MODE -> {
                    R.color.color_eyecare_model_outdoor
                }

                EyeCareModel.SLEEPING_MODE -> {
                    R.color.color_eyecare_model_sleeping
                }

                else -> {
                    R.color.color_eyecare_model_recommended
                }
            }
        }

        /**
         * 当前时间计算蓝光应该的透明度
         */
        private fun computeMaskAlpha(): Float {
            val now = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
            }
            val time = now[Calendar.HOUR_OF_DAY]
            // Alpha depends only on the hour. For example, hour 9 gives (9-6)*0.0166 = 0.0498,
            // hour 15 gives 0.1 + 3*0.0166 = 0.1498, hour 19 gives 0.2 + 0.05 = 0.25 and hour 23
            // gives 0.3 + 3*0.025 = 0.375. At 6:00 it drops from 0.3 to 0.
            val alpha = when {
                time < 5 -> {
                    // 00:00-04:59
                    0.4F
                }

                time < 6 -> {
                    // 05:00-05:59
                    0.3F
                }

                time < 12 -> {
                    // 06:00-11:59
                    (time - 6) * 0.0166f
                }

                time < 18 -> {
                    // 12:00-17:59
                    (time - 12) * 0.0166f + 0.1f
                }

                time < 20 -> {
                    // 18:00-19:59
                    (time - 18) * 0.05f + 0.2f
                }

                else -> {
                    // 20:00-23:59
                    (time - 20) * 0.025f + 0.3f
                }
            }
            LogUtil.e("护眼遮罩透明度 $alpha")
            return alpha
        }
    }

    /**
     * 护眼模式
     */
    interface EyeCareModel {
        companion object {
            /**
             * 默认模式
             */
            const val DEFAULT_MODE = "1"

            /**
             * 户外模式
             */
            const val OUTDOOR_MODE = "2"

            /**
             * 入睡模式
             */
            const val SLEEPING_MODE = "3"
        }
    }
}
