/*
 * Builds the V-mode night-rest panel, which reads the saved switch and times from RestTimeHelper
 * at start. Each time box opens a TimeSelectDialog that uses the tip text beside the box. A pick
 * updates the text, notifies the widget, saves the value through RestTimeHelper, logs it and
 * closes the dialog. The switch's selected state holds the on/off value; toggling it flips that
 * state, enables or disables every part of both time boxes and shows a toast, then notifies the
 * widget and saves.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutNightRestConfigVBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.dialog.TimeSelectDialog
import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.SelectTimeInterface
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.NightRestConfigWidget
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.ToastUtil

/**
 * 夜间休息时间组件-VMode
 */
@SuppressLint("ViewConstructor")
class NightRestConfigVLayout(ctx: Context, widget: NightRestConfigWidget): BaseCustomLayout(ctx, widget) {
    private val binding: PcSettingLayoutNightRestConfigVBinding
    /**
     * Keeps the constructor's widget so the dialog callbacks and toggleNightRest can report
     * changes to it.
     */
    private val widget5: NightRestConfigWidget
    init {
        widget5 = widget
        // The binding must be inflated and attached first, because every following step reads
        // views from it.
        binding = PcSettingLayoutNightRestConfigVBinding.inflate(LayoutInflater.from(context), this, true)

        //初始化头部区域
        initHeadView(binding.layoutHead, R.drawable.pc_icon_yjxx_v, "夜间休息", "请给孩子设置合理的休息时间。")
        //初始化背景
        initNormalBackground(binding.layoutRoot)
        //是否开启夜间休息
        binding.nightRestCheckbox.isSelected = RestTimeHelper.getNightRestSwitch()
        // Applies the saved switch to the time boxes. The click listeners sit on the box layouts,
        // so disabling those layouts stops the dialogs from opening while night rest is off.
        setControlsEnabled(binding.nightRestCheckbox.isSelected);

        //初始化睡眠时间
        binding.sleepTimeText.text = RestTimeHelper.getSleepTime()
        //初始化起床时间
        binding.wakeUpTimeText.text = RestTimeHelper.getWakeUpTime()

        binding.nightRestCheckbox.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            toggleNightRest()
        }
        binding.sleepTimeBoxLayout.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            showSleepTimeDialog()
        }
        binding.wakeUpTimeBoxLayout.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            showWakeupTimeDialog()
        }
    }

    //显示睡觉时间选择
    private fun showSleepTimeDialog() {
        // The tip label's text and the current time text are passed in, so the dialog starts on
        // the time already shown.
        val sleepDialog = TimeSelectDialog(context,
            binding.sleepTimeTip.text.toString(),
            RestTimeHelper.SLEEP_TIME,
            binding.sleepTimeText.text.toString())
        sleepDialog.setSelectTimeInterface(object : SelectTimeInterface{
            // On a pick the text is updated first, then the widget is notified, then the value is
            // saved and logged, and the dialog is dismissed last.
            override fun selectTime(values: String) {
                binding.sleepTimeText.text = values
                widget5.onSleepTimeChange(values)
                RestTimeHelper.setSleepTime(values)
                //打点
                AiolosAnalysisManager.getInstance().setCS("nst", values)
                sleepDialog.dismiss()
            }
        })
        // The listener is attached before show(), so any selection made in the dialog already has
        // a receiver.
        sleepDialog.show()
    }

    /**
     * For each time, disables the box, its inner layout, the time text and the point view
     * together, so all parts of a box share one state.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        binding.sleepTimeBoxLayout.isEnabled = enabled
        binding.sleepTimeLayout.isEnabled = enabled
        binding.sleepTimeText.isEnabled = enabled
        binding.sleepPointView.isEnabled = enabled

        binding.wakeUpTimeBoxLayout.isEnabled = enabled
        binding.wakeUpTimeLayout.isEnabled = enabled
        binding.wakeUpTimeText.isEnabled = enabled
        binding.wakeUpTimePointView.isEnabled = enabled
    }

    //显示起床时间选择
    private fun showWakeupTimeDialog() {
        val wakeTimeDialog = TimeSelectDialog(context,
            binding.wakeUpTimeTip.text.toString(),
            RestTimeHelper.WEAKUP_TIME,
            binding.wakeUpTimeText.text.toString())
        wakeTimeDialog.setSelectTimeInterface(object : SelectTimeInterface{
            override fun selectTime(values: String) {
                binding.wakeUpTimeText.text = values
                widget5.onWakeupTimeChange(values)
                RestTimeHelper.setWakeUpTime(values)
                //打点
                AiolosAnalysisManager.getInstance().setCS("net", values);
                wakeTimeDialog.dismiss()
            }
        })
        wakeTimeDialog.show()
    }

    //执行开启/关闭夜间休息策略
    private fun toggleNightRest() {
        // Each click inverts the current selected state, for example true becomes false, which
        // then disables both time boxes.
        val isOpen = !binding.nightRestCheckbox.isSelected
        binding.nightRestCheckbox.isSelected = isOpen
        //可点击性处理
        setControlsEnabled(isOpen)
        //给出提示
        val hint = if (isOpen) {
            "夜间休息已开启"
        } else {
            "夜间休息已关闭"
        }
        ToastUtil.showToastShort(hint)
        // The widget and the stored setting are told only after the view, the box states and the
        // toast are updated.
        widget5.onRestSwitchChange(isOpen)
        RestTimeHelper.setNightRestSwitch(isOpen)
    }
}
