/*
 * Lets the user pick a daily use time and a daily rest time on two seek bars, each bar position
 * mapping to an entry of RestTimeHelper's USETIME or RESTTIME list. Every progress change is
 * written straight into RestTimeHelper. The widget is told only when a drag ends on a value that
 * differs from the one at its start. refreshData reads the stored values back and moves each bar
 * to the matching index, and init calls it last, after the listeners are attached.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.SeekBar
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutNormalRestConfigV1Binding
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.NormalRestConfigWidget

/**
 * 默认限制的配置界面
 */
@SuppressLint("ViewConstructor")
class NormalRestConfigV1Layout(ctx: Context, widget: NormalRestConfigWidget) :
    BaseCustomLayout(ctx, widget) {
    /**
     * Initialized before the init block, which reads it; attachToRoot true makes the inflated
     * views children of this layout.
     */
    private val binding =
        PcSettingLayoutNormalRestConfigV1Binding.inflate(
            LayoutInflater.from(context), this, true
        )

    init {
        //使用时间
        binding.sbEverydayUseTime.setStr(RestTimeHelper.USETIMES)
        binding.sbEverydayUseTime.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Stored value at the start of a drag, compared in onStopTrackingTouch so no
            // notification is sent when the drag ends where it began.
            private var lastUseTime: String? = null
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // progress indexes USETIME directly, so the bar's range must stay within that
                // list; this also runs for the programmatic moves refreshData makes.
                RestTimeHelper.setDailyUseTime(RestTimeHelper.USETIME[progress])
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                lastUseTime = RestTimeHelper.getDailyUseTime()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val dailyUseTime = RestTimeHelper.getDailyUseTime()
                // Example: dragging from index 2 to 5 and back to 2 leaves the stored value equal
                // to lastUseTime, so onUseTimeChange is not called.
                if (lastUseTime != dailyUseTime) {
                    widget.onUseTimeChange(dailyUseTime)
                }
            }
        })

        binding.sbEverydayRestTime.setStr(RestTimeHelper.RESTTIMES)
        binding.sbEverydayRestTime.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            private var lastRestTime: String? = null
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                RestTimeHelper.setDailyRestTime(RestTimeHelper.RESTTIME[progress])
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                lastRestTime = RestTimeHelper.getDailyRestTime()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val dailyRestTime = RestTimeHelper.getDailyRestTime()
                if (lastRestTime != dailyRestTime) {
                    widget.onRestTimeChange(dailyRestTime)
                }
            }
        })

        initNormalBackground(binding.layoutRoot)
        refreshData()
    }


    //根据设置读取的时间显示，选择seekBar的位置
    private fun selectUseTime(content: String, seekBar: SeekBar) {
        // There is no break, so with duplicate entries the last matching index wins; a value not
        // in the list leaves the progress untouched.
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
