/*
 * Builds the night-rest settings panel from an inflated binding. It reads the saved switch and the
 * sleep and wake-up times from RestTimeHelper, shows them, and wires clicks on the switch and both
 * time fields. A click on a time field opens a TimeSelectPopupWindow below it; the chosen value
 * updates the text, is passed to the widget, is saved through RestTimeHelper and is reported to
 * analytics, and then the popup closes. Toggling the switch flips its selected state, enables or
 * disables the time fields to match and shows a toast, then notifies the widget and saves the new
 * state. The switch view's selected state is the on/off value that the rest of the class reads.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper
import com.ralbetec.jalnoren.pc.core.utils.UIUtil
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutNightRestConfigBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.SelectTimeInterface
import com.ralbetec.jalnoren.pc.fragment.appsetting.popup.TimeSelectPopupWindow
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.NightRestConfigWidget
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.ToastUtil

/**
 * 夜间休息时间组件
 */
@SuppressLint("ViewConstructor")
class NightRestConfigLayout(ctx: Context, widget: NightRestConfigWidget): BaseCustomLayout(ctx, widget) {
    private val binding: PcSettingLayoutNightRestConfigBinding
    /**
     * Keeps the widget passed to the constructor so the popup callbacks and toggleNightRest can
     * report changes to it.
     */
    private val widget4: NightRestConfigWidget
    init {
        widget4 = widget
        // With attachToRoot set to true the inflated layout becomes a child of this view; binding
        // must be assigned here, before any later step touches its views.
        binding = PcSettingLayoutNightRestConfigBinding.inflate(LayoutInflater.from(context), this, true)

        //初始化头部区域
        val hint = if (widget.isHideDes) {
            "设置夜间休息时间后，孩子在该时间范围内无法进行学习，请设置合理的休息时间。"
        } else {
            "请给孩子设置合理的休息时间。"
        }
        initHeadView(binding.layoutHead, R.drawable.pc_icon_yjxx, "夜间休息", hint)

        //是否开启夜间休息
        binding.restCheckbox.isSelected = RestTimeHelper.getNightRestSwitch()
        // Disables the time fields when the saved switch is off; a disabled view does not deliver
        // clicks, so the pickers cannot open until the switch is turned on.
        setControlsEnabled(binding.restCheckbox.isSelected);

        //初始化睡眠时间
        binding.sleepTime.text = RestTimeHelper.getSleepTime()
        //初始化起床时间
        binding.wakeTime.text = RestTimeHelper.getWakeUpTime()

        binding.restCheckbox.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            toggleNightRest()
        }
        binding.sleepTime.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            showSleepTimePicker()
        }
        binding.wakeTime.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            showWakeupTimePicker()
        }
        //初始化背景
        initNormalBackground(binding.layoutRoot)
    }

    //显示睡觉时间选择
    private fun showSleepTimePicker() {
        // The current text is passed as the starting value, so the popup opens on the time already
        // shown.
        val sleepTimePopup = TimeSelectPopupWindow(
            context,
            RestTimeHelper.SLEEP_TIME,
            binding.wakeTime.bottom,
            binding.sleepTime.text.toString()
        )
        sleepTimePopup.showAsDropDown(binding.sleepTime, 0, UIUtil.dp2px(context, 2))
        sleepTimePopup.setSelectTimeInterface(object : SelectTimeInterface{
            // Runs when the user picks a time: the shown text changes first, then the widget is
            // told, then the value is saved and logged, and only after that is the popup closed.
            override fun selectTime(values: String) {
                binding.sleepTime.text = values
                widget4.onSleepTimeChange(values)
                RestTimeHelper.setSleepTime(values)
                //埋点
                AiolosAnalysisManager.getInstance().setCS("nst", values)
                sleepTimePopup.dismiss()
            }

        })
        //刷新弹框
        sleepTimePopup.update()
    }

    /**
     * Covers both the labels and the two clickable time views, so all of them share one enabled
     * state that matches the switch.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        binding.restSleepTime.isEnabled = enabled
        binding.restUpTime.isEnabled = enabled
        binding.wakeTime.isEnabled = enabled
        binding.sleepTime.isEnabled = enabled
    }

    //显示起床时间选择
    private fun showWakeupTimePicker() {
        val wakeTimePopup = TimeSelectPopupWindow(
            context,
            RestTimeHelper.WEAKUP_TIME,
            binding.wakeTime.bottom,
            binding.wakeTime.text.toString()
        )
        wakeTimePopup.showAsDropDown(binding.wakeTime, 0, UIUtil.dp2px(context, 2))
        wakeTimePopup.setSelectTimeInterface(object : SelectTimeInterface{
            override fun selectTime(values: String) {
                binding.wakeTime.text = values
                widget4.onWakeupTimeChange(values)
                RestTimeHelper.setWakeUpTime(values)
                //打点
                AiolosAnalysisManager.getInstance().setCS("net", values);
                wakeTimePopup.dismiss()
            }

        })
        //刷新弹框
        wakeTimePopup.update()
    }

    //执行开启/关闭夜间休息策略
    private fun toggleNightRest() {
        // The new state is the inverse of the current selected state, so each click flips it. For
        // example, a selected state of false becomes true and the time fields become enabled.
        val isOpen = !binding.restCheckbox.isSelected
        binding.restCheckbox.isSelected = isOpen
        //可点击性处理
        setControlsEnabled(isOpen)
        //给出提示
        val hint = if (isOpen) {
            "夜间休息已开启"
        } else {
            "夜间休息已关闭"
        }
        ToastUtil.showToastShort(hint)
        // The widget and the stored setting are updated only after the view, the field states and
        // the toast have been updated.
        widget4.onRestSwitchChange(isOpen)
        RestTimeHelper.setNightRestSwitch(isOpen)
    }
}
