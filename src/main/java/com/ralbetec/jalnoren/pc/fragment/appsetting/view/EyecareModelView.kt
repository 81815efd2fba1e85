/*
 * Shows one eye-care mode option as a color swatch, a name and a tip, switching its look between
 * disabled, unselected and selected states. The swatch, name and tip are read once from the
 * em_color, em_name and em_tip attributes, so changing those public properties later does not
 * update the views. updateEnabled and updateSelected share isEyecareEnabled and modelSelected. A
 * new view starts disabled, so updateEnabled(true) must come first before updateSelected has any
 * effect.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.LayoutEyecareModelBinding

/**
 * 护眼模式 单个模式View
 */
class EyecareModelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    var eyecareCololr = R.color.color_eyecare_model_recommended
    var ececareName: String? = ""
    var ececareTip: String? = ""
    var isEyecareEnabled = false//是否有效果
    var modelSelected = false//当前模式是否被选中

    private val binding = LayoutEyecareModelBinding.inflate(LayoutInflater.from(context),
        this,true)
    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.EyecareModelView)
            eyecareCololr = typedArray.getResourceId(R.styleable.EyecareModelView_em_color,
                eyecareCololr)
            // getString returns null when the attribute is absent, which replaces the empty
            // default, and the text then shows empty.
            ececareName = typedArray.getString(R.styleable.EyecareModelView_em_name)
            ececareTip = typedArray.getString(R.styleable.EyecareModelView_em_tip)
        }

        binding.nameText.text = ececareName
        binding.tipText.text = ececareTip
        binding.colorImage.setImageResource(eyecareCololr)
    }
    /**
     * 设置是否可用
     */
    fun updateEnabled(enabled: Boolean) {
        // Disabling clears modelSelected, so re-enabling shows the option unselected unless
        // updateSelected(true) is called again. Enabling re-applies the stored selection through
        // updateSelected.
        isEyecareEnabled = enabled
        if (enabled) {
            updateSelected(modelSelected)
        } else {
            modelSelected = false
            binding.bgImage.setImageResource(android.R.color.transparent)
            binding.nameText.setTextColor(context.resources.getColor(R.color.color_eyecare_model_not_enabled))
            binding.tipText.setTextColor(context.resources.getColor(R.color.color_eyecare_model_not_enabled))
            binding.radioImage.setBackgroundResource(R.drawable.pc_iv_button_uncheck)
        }
    }

    /**
     * 设置是否被选中
     */
    fun updateSelected(selected: Boolean) {
        // While the option is disabled, selection requests are dropped entirely rather than stored
        // for later.
        if (!isEyecareEnabled) {
            return
        }
        modelSelected = selected
        if (selected) {
            binding.bgImage.setImageResource(R.color.color_eyecare_model_selected)
            binding.nameText.setTextColor(context.resources.getColor(R.color.pc_comm_text_focus))
            binding.tipText.setTextColor(context.resources.getColor(R.color.pc_comm_text_focus))

            binding.radioImage.setBackgroundResource(R.drawable.pc_iv_button_check)
        } else {
            binding.bgImage.setImageResource(android.R.color.transparent)
            binding.nameText.setTextColor(context.resources.getColor(R.color.pc_comm_text_normal))
            binding.tipText.setTextColor(context.resources.getColor(R.color.pc_gray_color))
            binding.radioImage.setBackgroundResource(R.drawable.pc_iv_button_uncheck)
        }
    }
}
