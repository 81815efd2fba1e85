/*
 * Same flow as the horizontal description row, but it inflates the vertical description layout. It
 * fills the head and the bottom description, then uses either the widget's custom entry view or
 * the arrow-and-listener button behaviour.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutCustomButtonDescVBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.ButtonDescWidget
import com.ralbetec.jalnoren.utils.BBSoundUtil

/**
 * @description 按钮式
 */
@SuppressLint("ViewConstructor")
class ButtonDescCustomVLayout(ctx: Context, widget: ButtonDescWidget) : BaseCustomLayout(ctx, widget) {

    private val binding = PcSettingLayoutCustomButtonDescVBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        initHeadView(binding.layoutHead, widget.iconResId, widget.title, widget.des)

        binding.descText.text = widget.bottomDesc

        // A non-null result hides the arrow and skips the row click listener entirely, so any
        // input handling is left to the custom view.
        val customEnterView = widget.getCustomEnterView(binding.layoutRoot)
        if (customEnterView != null) {
            binding.arrowView.visibility = View.GONE

            // Only a view without a parent is added, because addView on a view that already has
            // one throws IllegalStateException.
            if (customEnterView.parent == null) {
                binding.layoutRoot.addView(customEnterView)
            }
        } else {
            val listener = widget.listener
            if (listener != null) {
                binding.arrowView.visibility = View.VISIBLE
                this.setOnClickListener { v ->
                    // 固定的回调点击事件
                    BBSoundUtil.get().playClickSound()
                    listener.onClick(v)
                }
            } else {
                binding.arrowView.visibility = View.GONE
                this.setOnClickListener(null)
            }
        }

        initNormalBackground(binding.layoutRoot)
    }
}
