/*
 * Generic seek bar row driven by a SeekBarWidget. Labels come from getValues(), or from
 * getValueStrings() when that is null, and the start position comes from getSelectIndex(). The
 * chosen index is reported through onValueChange when a drag ends. A touch listener asks the
 * widget on each press whether the bar may be dragged.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.SeekBar
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutCustomSeekBarBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.SeekBarWidget

@SuppressLint("ViewConstructor")
class SeekBarLayout(context: Context, private val widget: SeekBarWidget) :
    BaseCustomLayout(context, widget) {

    /**
     * Set on every ACTION_DOWN from onStartTracking(). The touch listener returns its negation, so
     * false consumes the whole gesture and the bar does not move, while true lets the bar handle
     * it. It starts as true.
     */
    private var touchIntercepted = true

    private val binding =
        PcSettingLayoutCustomSeekBarBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    init {

        // -1 means no title, in which case the title view keeps the visibility the layout gives
        // it.
        if (widget.getTitleResId() != -1) {
            binding.tvTitle.visibility = VISIBLE
            binding.tvTitle.setText(widget.getTitleResId())
        }

        binding.seekBar.setStr(widget.getValues() ?: widget.getValueStrings())

        binding.seekBar.progress = widget.getSelectIndex()
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                widget.onValueChange(binding.seekBar.progress)
            }
        })


        binding.seekBar.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                touchIntercepted = widget.onStartTracking()
            }
            return@setOnTouchListener !touchIntercepted
        }

        initNormalBackground(binding.layoutRoot)
    }

    override fun refreshData() {
        super.refreshData()
        binding.seekBar.progress = widget.getSelectIndex()
    }
}
