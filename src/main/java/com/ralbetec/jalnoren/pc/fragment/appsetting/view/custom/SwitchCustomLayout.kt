/*
 * Switch row bound to a SwitchWidget: refreshData copies the widget's enabled and selected state
 * onto the switch, and a click asks the widget to apply the opposite state. isSelected and
 * setSelected are overridden to read and write the inner switch view instead of this layout.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutCustomSwitchBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.SwitchWidget
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil

@SuppressLint("ViewConstructor")
class SwitchCustomLayout(context: Context, private val widget: SwitchWidget) :
    BaseCustomLayout(context, widget) {
    private val binding =
        PcSettingLayoutCustomSwitchBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    init {
        initHeadView(binding.layoutHead, widget.getIconResId(), widget.getTitleResId(), widget.getDesResId())
        refreshData()
        binding.vSwitch.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            // The new state is derived from the widget, not the view. The one-argument
            // onSelectedChange acts as a gate, and a false result leaves the switch as it is.
            val selected = !widget.isSelected()
            if (!widget.onSelectedChange(selected)) {
                return@setOnClickListener
            }
            // the switch only changes once the widget reports success
            widget.onSelectedChange(selected) { success ->
                if (success) {
                    // Goes through HandlerUtil.runOnUiThread so the view is updated on the UI
                    // thread, whichever thread calls back.
                    HandlerUtil.runOnUiThread { setSelected(selected) }
                }
            }
        }
        initNormalBackground(binding.layoutRoot)
    }

    fun getWidget(): SwitchWidget = widget

    override fun isSelected() = binding.vSwitch.isSelected

    override fun refreshData() {
        binding.vSwitch.isEnabled = widget.enable()
        // Shown as on only when also enabled: selected true with enable() false gives a disabled
        // switch in the off state.
        setSelected(widget.isSelected() && widget.enable())
    }

    override fun setSelected(isSelected: Boolean) {
        binding.vSwitch.isSelected = isSelected
    }
}
