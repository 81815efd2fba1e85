/*
 * Base class for the reward-video quit confirmation. A subclass supplies a prepared view, onCreate
 * installs it and binds three controls, and every exit path goes through closeDialog. closeDialog
 * dismisses the dialog on the UI thread and later passes the user's choice to the constructor
 * callback.
 */
package com.jalnoren.plugin.adbase.rewardvideo.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/**
 * @Description: 激励视频退出确认弹窗
 */
abstract class QuitRewardDialog(context: Context, onCLose: (isGiveUp: Boolean) -> Unit) : BaseDialog(context) {

    private val closeCallback: (Boolean) -> Unit = onCLose

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getContentView must return the same instance on every call, because the click targets
        // below are looked up on it.
        setContentView(getContentView())

        getContentView().findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            closeDialog(false)
        }
        getContentView().findViewById<AutoRelativeLayout>(R.id.continue_video_ll).setOnClickListener {
            closeDialog(false)
        }
        getContentView().findViewById<AutoRelativeLayout>(R.id.close_video_ll).setOnClickListener {
            closeDialog(true)
        }
    }

    /**
     * 提前准备好的view
     */
    abstract fun getContentView(): View

    /**
     * Back press counts as continuing the video, so the callback receives false.
     */
    override fun onBackPressed() {
        closeDialog(false)
    }

    /**
     * An exception from dismiss is printed and swallowed, so the callback still runs. The callback
     * is posted 100 ms after the dismiss call rather than being invoked inside it.
     */
    fun closeDialog(isgiveup: Boolean) {
        HandlerUtil.runOnUiThread {
            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            HandlerUtil.postTaskDelay({
                closeCallback.invoke(isgiveup)
            }, 100)
        }
    }

}
