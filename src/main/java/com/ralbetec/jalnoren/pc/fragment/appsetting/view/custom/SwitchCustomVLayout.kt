/*
 * Switch row with another layout. init shows the widget's selected state, and a click asks the
 * widget to flip it, changing the switch only after the callback reports success. The switch's
 * enabled flag is never set here, so it stays as the layout defines it.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutCustomSwitchVBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.SwitchWidget
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil

@SuppressLint("ViewConstructor")
class SwitchCustomVLayout(context: Context, private val widget: SwitchWidget) :
    BaseCustomLayout(context, widget) {
    private val binding =
        PcSettingLayoutCustomSwitchVBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    init {
        initHeadView(binding.layoutHead, widget.getIconResId(), widget.getTitleResId(), widget.getDesResId())
        setSelected(widget.isSelected())
        binding.switchView.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            // The toggle target comes from the widget's state, not the view; a false result from
            // the one-argument onSelectedChange ends the click with no change.
            val selected = !widget.isSelected()
            if (!widget.onSelectedChange(selected)) {
                return@setOnClickListener
            }
            // the switch only changes once the widget reports success
            widget.onSelectedChange(selected) { success ->
                if (success) {
                    // HandlerUtil.runOnUiThread keeps the view update on the UI thread, regardless
                    // of the callback's thread.
                    HandlerUtil.runOnUiThread { setSelected(selected) }
                }
            }
        }
        initNormalBackground(binding.layoutRoot)
    }

    fun getWidget(): SwitchWidget = widget

    override fun isSelected(): Boolean {
        return binding.switchView.isSelected
    }

    override fun refreshData() {
        super.refreshData()
        // Reads the widget's selected state again without regard to any enabled state.
        setSelected(widget.isSelected())
    }

    override fun setSelected(isSelected: Boolean) {
        binding.switchView.isSelected = isSelected
    }
}
