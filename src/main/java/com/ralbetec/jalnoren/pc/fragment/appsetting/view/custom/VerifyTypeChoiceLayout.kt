/*
 * Renders a settings card where the user picks one verification type, coded 0 for image-text, 1
 * for multiplication and 2 for password. At construction the binding is inflated and the header is
 * set up. bindViews then shows only the types the widget's list allows and tags the first list
 * entry as the default. A tap plays the click sound and goes through applyVerifyType, which
 * records a switch event and asks the widget to store the type. The highlight is redrawn only when
 * the widget's callback reports success, and refreshSelection alone decides which row looks
 * checked and whether the modify-password link shows.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.ralbetec.jalnoren.pc.core.utils.UIUtil
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.common.AnalysisHelper
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutVerifyTypeChoiceConfigBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.manager.AppSettingAnalysisManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.VerifyTypeChoiceWidget
import com.ralbetec.jalnoren.utils.BBSoundUtil

/**
 * 验证类型选择自定义布局
 *
 */
@SuppressLint("ViewConstructor")
class VerifyTypeChoiceLayout(ctx: Context, private val widget: VerifyTypeChoiceWidget) :
    BaseCustomLayout(ctx, widget) {

    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * textual order, so init can already use the inflated views.
     */
    private val binding =
        PcSettingLayoutVerifyTypeChoiceConfigBinding.inflate(LayoutInflater.from(ctx), this, true)


    init {
        initNormalBackground(binding.layoutRoot)
        initHeadView(
            binding.layoutHead,
            R.drawable.pc_ic_verify_tag,
            binding.root.context.getString(R.string.pc_traffic_verify_type),
            widget.des
        )
        bindViews()
    }


    /**
     * Makes each row whose code is in the widget's list visible and appends the default marker to
     * the row named by the first entry. For example, a list of [1, 2] shows the multiplication and
     * password rows and labels multiplication as the default, while an unknown first code such as
     * 5 tags no row.
     */
    private fun bindViews() {
        //选中的下标
        val selectedIndex = widget.getVerifyType()
        //允许配置的验证内容
        val canSetVerify = widget.getVerifyTypeList()
        for (i in canSetVerify.indices) {
            val canSet = canSetVerify[i]
            val tv = when (canSet) {
                // 图文
                0 -> {
                    // The image-text and multiplication rows also reveal their separator line; the
                    // password row has none.
                    binding.verifyImageLayout.visibility = VISIBLE
                    binding.line1.visibility = VISIBLE
                    binding.verifyImageText
                }

                // 乘法
                1 -> {
                    binding.verifyMultiLayout.visibility = VISIBLE
                    binding.line2.visibility = VISIBLE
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
        // Listeners are attached to every row, including rows not made visible above.
        binding.verifyImageLayout.setOnClickListener { onImageTextClick(this, it) }
        binding.verifyMultiLayout.setOnClickListener { onMultiplyClick(this, it) }
        binding.verifyPasswordLayout.setOnClickListener { onPasswordClick(this, it) }
        binding.modifyPwdText.setOnClickListener { onModifyPasswordClick(this, it) }
        // Passing false restores the stored type without logging a selection event.
        refreshSelection(selectedIndex, false)
    }

    private fun onImageTextClick(layout: VerifyTypeChoiceLayout, view: android.view.View) {
        BBSoundUtil.get().playClickSound()
        layout.applyVerifyType(0, true)
    }

    private fun onMultiplyClick(layout: VerifyTypeChoiceLayout, view: android.view.View) {
        BBSoundUtil.get().playClickSound()
        layout.applyVerifyType(1, true)
    }

    private fun onPasswordClick(layout: VerifyTypeChoiceLayout, view: android.view.View) {
        BBSoundUtil.get().playClickSound()
        layout.applyVerifyType(2, true)
    }

    private fun onModifyPasswordClick(layout: VerifyTypeChoiceLayout, view: android.view.View) {
        BBSoundUtil.get().playClickSound()
        layout.widget.modifyPassword()
    }

    /**
     * With save true, the switch event is logged before the widget answers. On success, the
     * highlight follows widget.getVerifyType() rather than the tapped code. With save false, only
     * the view is redrawn.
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
     * Codes outside 0 to 2 change nothing and leave the previous highlight in place. The
     * modify-password link is visible only while password is selected.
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
     * Expects each row's label TextView as its first child and its check indicator as its last
     * child, and the cast throws if the first child is not a TextView. A null row is ignored.
     */
    private fun updateOptionState(view: ViewGroup?, selected: Boolean) {
        view ?: return
        val tv = view.getChildAt(0) as TextView
        val ivCheck = view.getChildAt(view.childCount - 1)
        if (selected) {
            //选中
            ivCheck.setBackgroundResource(R.drawable.pc_iv_button_check)
            tv.setTextColor(UIUtil.getColor(R.color.pc_comm_text_focus))
        } else {
            ivCheck.setBackgroundResource(R.drawable.pc_iv_button_uncheck)
            tv.setTextColor(UIUtil.getColor(R.color.pc_comm_text_normal))

        }
    }
}
