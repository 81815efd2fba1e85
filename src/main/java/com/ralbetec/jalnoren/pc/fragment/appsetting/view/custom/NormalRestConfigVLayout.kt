/*
 * Two-bar picker for daily use and rest time, with a header built by initHeadView. The bars only
 * write their values into RestTimeHelper as progress changes. All four tracking callbacks are
 * empty, so the NormalRestConfigWidget is never notified of a change from here. refreshData moves
 * each bar to the index whose entry equals the stored value.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.SeekBar
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutNormalRestConfigVBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.NormalRestConfigWidget

@SuppressLint("ViewConstructor")
class NormalRestConfigVLayout(ctx: Context, widget: NormalRestConfigWidget) :
    BaseCustomLayout(ctx, widget) {

    private val binding =
        PcSettingLayoutNormalRestConfigVBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Listeners are attached before refreshData, so positioning the bars also fires
     * onProgressChanged and writes the matching entry back into RestTimeHelper.
     */
    init {
        initNormalBackground(binding.layoutRoot)
        initHeadView(binding.layoutHead, R.drawable.pc_icon_use_time_v, "使用时长设置", null)
        //使用时间
        binding.sbEverydayUseTime.setStr(RestTimeHelper.USETIMES)
        binding.sbEverydayRestTime.setStr(RestTimeHelper.RESTTIMES)
        binding.sbEverydayUseTime.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Index lookup into USETIME with no bounds check, so the bar's maximum must not
                // exceed the list's last index.
                RestTimeHelper.setDailyUseTime(RestTimeHelper.USETIME[progress])
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })



        binding.sbEverydayRestTime.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Same precondition holds against RESTTIME.
                RestTimeHelper.setDailyRestTime(RestTimeHelper.RESTTIME[progress])

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
        refreshData()
    }

    //根据设置读取的时间显示，选择seekBar的位置
    private fun selectUseTime(content: String, seekBar: SeekBar) {
        // Every matching index is assigned, so with duplicates the last one wins; an unknown value
        // keeps the current progress.
        for ((index, value) in RestTimeHelper.USETIME.withIndex()) {
            if (value == content) {
                seekBar.progress = index
            }
        }
    }



    private fun selectRestTime(content: String, seekBar: SeekBar) {
        for ((index, value) in RestTimeHelper.RESTTIME.withIndex()) {
            if (value == content) {
                seekBar.progress = index
            }
        }
    }

    override fun refreshData() {
        super.refreshData()
        RestTimeHelper.getDailyUseTime().run {
            selectUseTime(this, binding.sbEverydayUseTime)
        }
        RestTimeHelper.getDailyRestTime().run {
            selectRestTime(this, binding.sbEverydayRestTime)
        }
    }
}
