/*
 * Supplies the quit-confirmation dialog with the Admob-styled layout; the inherited onCreate
 * installs it and wires its close, continue and quit controls to closeDialog.
 */
package com.jalnoren.plugin.adbase.rewardvideo.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.jalnoren.plugin.adbase.R

/**
 * @Description: 激励视频退出确认弹窗（Admob样式）
 */
class AdmobQuitRewardDialog(context: Context, onCLose: (isGiveUp: Boolean) -> Unit) : QuitRewardDialog(context, onCLose) {

    private val closeCallback2: (Boolean) -> Unit = onCLose
    /**
     * Inflated once, on first access, so every getContentView call returns the same view.
     */
    private val dialogView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.adbase_admob_native_dialog_quit_reward_check, null)
    }

    override fun getContentView(): View {
        return dialogView
    }

}
