/*
 * Quit-confirmation dialog built on the default native layout. onCreate sets the lazily inflated
 * view as content and maps its controls to closeDialog: the close icon and the continue row pass
 * false, and the quit row passes true. Back press is handled the same way as continuing.
 */
package com.jalnoren.plugin.adbase.rewardvideo.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.jalnoren.plugin.adbase.R
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/**
 * @Description: 激励视频退出确认弹窗
 */
class NativeQuitRewardDialog(context: Context, onCLose: (isGiveUp: Boolean) -> Unit) : QuitRewardDialog(context, onCLose) {

    private val closeCallback3: (Boolean) -> Unit = onCLose
    /**
     * The layout must contain close_iv, continue_video_ll and close_video_ll, because onCreate
     * calls setOnClickListener on each lookup result.
     */
    private val dialogView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.adbase_dialog_quit_reward_check, null)
    }

    override fun onBackPressed() {
        closeDialog(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())

        getContentView().findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            closeDialog(false)
        }
        getContentView().findViewById<AutoRelativeLayout>(R.id.continue_video_ll).setOnClickListener {
            closeDialog(false)
        }
        // Only this row reports true, meaning the user gives up the reward.
        getContentView().findViewById<AutoRelativeLayout>(R.id.close_video_ll).setOnClickListener {
            closeDialog(true)
        }
    }

    override fun getContentView(): View {
        return dialogView
    }

}
