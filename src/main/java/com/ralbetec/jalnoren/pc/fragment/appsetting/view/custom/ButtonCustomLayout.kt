/*
 * A settings row for a ButtonWidget: the head shows the widget's icon, title and description. When
 * the widget has a listener, the row shows an arrow and a tap plays the click sound before passing
 * the view to that listener. Otherwise the arrow is hidden and any click listener is removed.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutCustomButtonBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.ButtonWidget
import com.ralbetec.jalnoren.utils.BBSoundUtil

@SuppressLint("ViewConstructor")
class ButtonCustomLayout(
    ctx: Context,
    widget: ButtonWidget
) : BaseCustomLayout(ctx, widget) {

    private val binding = PcSettingLayoutCustomButtonBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        // Icon, title and description come from the widget as given; BaseCustomLayout handles the
        // -1 and empty cases.
        initHeadView(binding.layoutHead, widget.iconResId, widget.title, widget.des)
        val listener = widget.listener
        if (listener != null) {
            binding.vArrow.visibility = VISIBLE
            // The listener goes on the whole row, so a tap anywhere on it counts; the sound plays
            // before the listener runs.
            setOnClickListener {
                BBSoundUtil.get().playClickSound()
                listener.onClick(it)
            }
        } else {
            binding.vArrow.visibility = GONE
            setOnClickListener(null)
        }
        // Called last; rows in a group keep their background.
        initNormalBackground(binding.layoutRoot)
    }
}
