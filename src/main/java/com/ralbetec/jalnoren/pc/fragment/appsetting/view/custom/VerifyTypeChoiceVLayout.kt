/*
 * Presents the same choice of verification type, coded 0 for image-text, 1 for multiplication and
 * 2 for password, using its own binding, header icon and colors. bindViews reveals the rows the
 * widget permits and marks the first permitted one as the default. A tap plays the click sound,
 * logs a switch event and asks the widget to store the type, and the selection is redrawn from the
 * widget once its callback returns true. Unlike VerifyTypeChoiceLayout, no separator lines are
 * toggled, and a row's check indicator is driven through its selected state rather than through
 * swapped drawables.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbetec.jalnoren.pc.core.utils.UIUtil
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.common.AnalysisHelper
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutVerifyTypeChoiceConfigVBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.manager.AppSettingAnalysisManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.VerifyTypeChoiceWidget
import com.ralbetec.jalnoren.utils.BBSoundUtil

@SuppressLint("ViewConstructor")
class VerifyTypeChoiceVLayout(ctx: Context, private val widget: VerifyTypeChoiceWidget) :
    BaseCustomLayout(ctx, widget) {

    /**
     * Must stay above init, because property initializers and init blocks run in declaration order
     * and init calls bindViews, which reads this binding.
     */
    private val binding =
        PcSettingLayoutVerifyTypeChoiceConfigVBinding.inflate(LayoutInflater.from(ctx),
            this,
            true)

    init {
        initNormalBackground(binding.layoutRoot)
        initHeadView(
            binding.layoutHead,
            R.drawable.pc_ic_verify_tag_v,
            binding.root.context.getString(R.string.pc_traffic_verify_type),
            widget.des
        )
        bindViews()
    }

    private fun bindViews() {
        //选中的下标
        val selectedIndex = widget.getVerifyType()
        //允许配置的验证内容
        val canSetVerify = widget.getVerifyTypeList()
        // For example, a list of [2, 0] shows the password and image-text rows and appends the
        // default marker to the password title. Only the entry at index 0 is tagged, and an
        // unknown code there tags nothing.
        for (i in canSetVerify.indices) {
            val canSet = canSetVerify[i]
            val tv = when (canSet) {
                // 图文
                0 -> {
                    binding.verifyImageLayout.visibility = VISIBLE
                    binding.verifyImageText
                }

                // 乘法
                1 -> {
                    binding.verifyMultiLayout.visibility = VISIBLE
                    binding.verifyMultiText
                }

                // 密码
                2 -> {
                    binding.verifyPasswordLayout.visibility = VISIBLE
                    binding.verifyPwdTitleText
                }

                else -> null
            }
            //默认配置的验证类型
            if (i == 0) {
                tv?.apply {
                    text = "${text}（默认）"
                }
            }
        }
        binding.verifyImageLayout.setOnClickListener { onImageTextClick(this, it) }
        binding.verifyMultiLayout.setOnClickListener { onMultiplyClick(this, it) }
        binding.verifyPasswordLayout.setOnClickListener { onPasswordClick(this, it) }
        binding.modifyPwdText.setOnClickListener { onModifyPasswordClick(this, it) }
        // Passing false restores the stored type without logging a selection event.
        refreshSelection(selectedIndex, false)
    }


    private fun onImageTextClick(layout: VerifyTypeChoiceVLayout, view: View) {
        BBSoundUtil.get().playClickSound()
        layout.applyVerifyType(0, true)
    }

    private fun onMultiplyClick(layout: VerifyTypeChoiceVLayout, view: View) {
        BBSoundUtil.get().playClickSound()
        layout.applyVerifyType(1, true)
    }

    private fun onPasswordClick(layout: VerifyTypeChoiceVLayout, view: View) {
        BBSoundUtil.get().playClickSound()
        layout.applyVerifyType(2, true)
    }

    private fun onModifyPasswordClick(layout: VerifyTypeChoiceVLayout, view: View) {
        BBSoundUtil.get().playClickSound()
        layout.widget.modifyPassword()
    }

    /**
     * The switch event is logged before the widget answers. On success, the highlight follows
     * widget.getVerifyType() rather than the tapped code, so the view shows what the widget holds.
     */
    private fun applyVerifyType(verifyType: Int, save: Boolean) {
        if (save) {
            AppSettingAnalysisManager.recordVerifySwitchEvent(verifyType)
            widget.setVerifyType(verifyType) {
                if (it) {
                    refreshSelection(widget.getVerifyType(), true)
                }
            }
        } else {
            refreshSelection(verifyType, true)
        }
    }

    /**
     * Each branch sets all three rows, so exactly one appears checked, while codes outside 0 to 2
     * leave the rows as they were. The modify-password link shows only for password.
     */
    private fun refreshSelection(selectIndex: Int, analysis: Boolean) {
        when (selectIndex) {
            0 -> {
                //图文
                updateOptionState(binding.verifyImageLayout, true)
                updateOptionState(binding.verifyMultiLayout, false)
                updateOptionState(binding.verifyPasswordLayout, false)
                binding.modifyPwdText.visibility = GONE
                if (analysis) {
                    AnalysisHelper.recordSelectVerifyTypeEvent("图文")
                }
            }

            1 -> {
                //乘法
                updateOptionState(binding.verifyImageLayout, false)
                updateOptionState(binding.verifyMultiLayout, true)
                updateOptionState(binding.verifyPasswordLayout, false)
                binding.modifyPwdText.visibility = GONE
                if (analysis) {
                    AnalysisHelper.recordSelectVerifyTypeEvent("乘法")
                }
            }

            2 -> {
                //密码
                updateOptionState(binding.verifyImageLayout, false)
                updateOptionState(binding.verifyMultiLayout, false)
                updateOptionState(binding.verifyPasswordLayout, true)
                binding.modifyPwdText.visibility = VISIBLE
                if (analysis) {
                    AnalysisHelper.recordSelectVerifyTypeEvent("密码")
                }
            }
        }
    }

    /**
     * Expects the label TextView first and the check indicator last among the row's children, and
     * skips a null row.
     */
    private fun updateOptionState(view: ViewGroup?, selected: Boolean) {
        view ?: return
        val tv = view.getChildAt(0) as TextView
        val ivCheck = view.getChildAt(view.childCount - 1)
        // Sets the indicator's selected flag instead of assigning a drawable, so its checked look
        // depends on the view reacting to that state.
        ivCheck.isSelected = selected
        if (selected) {
            tv.setTextColor(UIUtil.getColor(R.color.pc_comm_text_focus_v))
        } else {
            tv.setTextColor(UIUtil.getColor(R.color.pc_comm_text_normal_v))
        }
    }
}
