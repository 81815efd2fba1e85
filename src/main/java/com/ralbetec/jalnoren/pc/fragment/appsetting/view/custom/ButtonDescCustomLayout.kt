/*
 * Builds a settings row from a ButtonDescWidget with a head area, a bottom description line and a
 * trailing control. A custom entry view supplied by the widget replaces the arrow, and in that
 * case no row click handler is set. Otherwise the row behaves like a plain button: it shows the
 * arrow and forwards clicks only when a listener exists.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutCustomButtonDescBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.ButtonDescWidget
import com.ralbetec.jalnoren.utils.BBSoundUtil

/**
 * @description 按钮式
 */
@SuppressLint("ViewConstructor")
class ButtonDescCustomLayout(
    ctx: Context,
    widget: ButtonDescWidget
) : BaseCustomLayout(ctx, widget) {

    private val binding =
        PcSettingLayoutCustomButtonDescBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    init {
        initHeadView(binding.layoutHead, widget.iconResId, widget.title, widget.des)

        binding.descText.text = widget.bottomDesc

        val customEnterView = widget.getCustomEnterView(binding.layoutRoot)
        if (customEnterView != null) {
            binding.arrowView.visibility = View.GONE

            // The widget may hand back a view that already has a parent, and adding such a view
            // again would throw, so it is attached only when it has no parent.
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
