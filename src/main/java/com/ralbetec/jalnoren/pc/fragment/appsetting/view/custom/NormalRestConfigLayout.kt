/*
 * Builds the daily use-time panel, which shows the saved daily use and rest durations and lets the
 * user change each one from a TimeSelectPopupWindow list. For each setting, RestTimeHelper holds
 * stored values and display texts in two arrays that match by index: USETIME with USETIMES, and
 * RESTTIME with RESTTIMES. refreshData turns a stored value into its text through obtainData, and
 * a pick turns the chosen text back into a stored value through obtainSaveData before it is saved.
 * This panel has no widget callback and no analytics; a pick only changes the text and the stored
 * value.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper
import com.ralbetec.jalnoren.pc.core.utils.UIUtil
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutNormalRestConfigBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.SelectTimeInterface
import com.ralbetec.jalnoren.pc.fragment.appsetting.popup.TimeSelectPopupWindow
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.NormalRestConfigWidget
import com.ralbetec.jalnoren.utils.BBSoundUtil

/**
 * 日常使用时长组件
 */
@SuppressLint("ViewConstructor")
class NormalRestConfigLayout(ctx: Context, widget: NormalRestConfigWidget): BaseCustomLayout(ctx, widget) {
    private val binding: PcSettingLayoutNormalRestConfigBinding

    init {
        // The binding must exist before refreshData runs at the end of init, because refreshData
        // writes into its text views.
        binding = PcSettingLayoutNormalRestConfigBinding.inflate(LayoutInflater.from(context), this, true)
        //设置icon及文字信息
        initHeadView(binding.layoutHead, R.drawable.pc_icon_use_time, "使用时长", "为保护孩子的眼睛，达到设置的使用时长会暂停学习。")

        binding.useTimeText.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            showUseTimePicker()
        }
        binding.restTimeText.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            showRestTimePicker()
        }
        //初始化背景
        initNormalBackground(binding.layoutRoot)

        // Fills both texts from the stored values once the views and listeners are in place.
        refreshData()
    }

    //刷新数据
    override fun refreshData() {
        super.refreshData()
        //time
        binding.restTimeText.text = obtainData(
            RestTimeHelper.getDailyRestTime(),
            RestTimeHelper.RESTTIME,
            RestTimeHelper.RESTTIMES
        )
        binding.useTimeText.text = obtainData(
            RestTimeHelper.getDailyUseTime(),
            RestTimeHelper.USETIME,
            RestTimeHelper.USETIMES
        )
    }

    //显示使用时长选择
    private fun showUseTimePicker() {
        // The popup lists the display strings from USETIMES and starts on the current text.
        val useTimePopup = TimeSelectPopupWindow(
            context,
            RestTimeHelper.USETIMES.toList(),
            binding.useTimeText.bottom,
            binding.useTimeText.text.toString()
        )
        useTimePopup.showAsDropDown(binding.useTimeText, 0, UIUtil.dp2px(context, 2))
        useTimePopup.setSelectTimeInterface(object : SelectTimeInterface{
            override fun selectTime(values: String) {
                binding.useTimeText.text = values
                // The arrays are passed in the reverse order from refreshData: the chosen text is
                // found in USETIMES and the USETIME entry at that index is saved. If nothing
                // matches, an empty string is saved.
                RestTimeHelper.setDailyUseTime(obtainSaveData(
                    values,
                    RestTimeHelper.USETIMES,
                    RestTimeHelper.USETIME
                ))
                useTimePopup.dismiss()
            }

        })
        //刷新弹框
        useTimePopup.update()
    }

    //显示休息时长选择
    private fun showRestTimePicker() {
        val restTimePopup = TimeSelectPopupWindow(
            context,
            RestTimeHelper.RESTTIMES.toList(),
            binding.restTimeText.bottom,
            binding.restTimeText.text.toString()
        )
        restTimePopup.showAsDropDown(binding.restTimeText, 0, UIUtil.dp2px(context, 2))
        restTimePopup.setSelectTimeInterface(object : SelectTimeInterface{
            override fun selectTime(values: String) {
                binding.restTimeText.text = values
                RestTimeHelper.setDailyRestTime(obtainSaveData(values, RestTimeHelper.RESTTIMES, RestTimeHelper.RESTTIME))
                restTimePopup.dismiss()
            }

        })
        //刷新弹框
        restTimePopup.update()
    }

    //按下标将已保存的值映射为显示文字
    private fun obtainData(data: String, oriData: Array<String>, newData: Array<String>): String {
        // Linear scan in which the first index where data equals oriData is used. For example, if
        // data equals oriData[2], the method returns newData[2].
        for (i in 0 until oriData.size) {
            if (data == oriData[i]) {
                try {
                    return newData[i]
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        // Reached when nothing matches, or when every match fell past the end of newData.
        return ""
    }

    //按下标将选中的显示文字映射为要保存的值
    private fun obtainSaveData(data: String, oriData: Array<String>, newData: Array<String>): String {
        // Same lookup as obtainData; the callers pass the display array first, so this maps a
        // shown text back to the value to store.
        for (i in 0 until oriData.size) {
            if (data == oriData[i]) {
                try {
                    return newData[i]
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        return ""
    }
}
