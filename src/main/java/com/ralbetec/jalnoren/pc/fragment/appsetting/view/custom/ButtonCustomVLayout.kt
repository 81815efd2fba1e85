/*
 * Builds a settings row from a ButtonWidget: it inflates its layout into itself, fills the shared
 * head area with the widget's icon, title and description, and makes the whole row clickable only
 * when the widget carries a listener. Each click plays the click sound before forwarding the view
 * to that listener.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutCustomButtonVBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.ButtonWidget
import com.ralbetec.jalnoren.utils.BBSoundUtil

/**
 * @description 按钮式
 */
@SuppressLint("ViewConstructor")
class ButtonCustomVLayout(ctx: Context, widget: ButtonWidget) : BaseCustomLayout(ctx, widget) {

    private val binding =
        PcSettingLayoutCustomButtonVBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initHeadView(binding.layoutHead, widget.iconResId, widget.title, widget.des)

        val listener = widget.listener
        if (listener != null) {
            binding.vArrow.visibility = View.VISIBLE
            this.setOnClickListener { v ->
                // 固定的回调点击事件
                BBSoundUtil.get().playClickSound()
                listener.onClick(v)
            }
        } else {
            // Without a listener the arrow is hidden and any earlier click handler is cleared, so
            // the row does not react to taps.
            binding.vArrow.visibility = View.GONE
            this.setOnClickListener(null)
        }

        initNormalBackground(binding.layoutRoot)
    }
}
