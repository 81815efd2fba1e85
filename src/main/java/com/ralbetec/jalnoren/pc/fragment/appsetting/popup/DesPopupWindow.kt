/*
 * Shows a one-line description bubble next to an anchor view. The bubble is placed above the
 * anchor when there is room and below it otherwise. show() inflates one of two bubble layouts,
 * which replaces contentView, then sizes the window from the measured text width and places it in
 * screen coordinates. dismiss() also clears the static SimpleSettingFragment.popupWindow
 * reference, so anything stored there reads null once the bubble closes.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Layout
import android.text.StaticLayout
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingPopupWindowDesBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingPopupWindowDesDownBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.fragment.SimpleSettingFragment
import com.superdo.magina.autolayout.util.AutoLayoutUtils

class DesPopupWindow(context: Context):
    PopupWindow(context){

    private val mContext: Context = context

    /**
     * The transparent background, together with isOutsideTouchable, lets a tap outside the bubble
     * close it.
     */
    init {
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
    }

    private fun createUpDesView(): TextView {
        val binding = PcSettingPopupWindowDesBinding.inflate(LayoutInflater.from(mContext))
        contentView = binding.root

        //提示气泡样式
        GradientShapeBuilder.create().solidColorRes(R.color.black30)
            .cornerRadius(27f).applyTo(binding.contentLayout)

        return binding.tvDes
    }
    private fun createDownDesView(): TextView {
        val binding = PcSettingPopupWindowDesDownBinding.inflate(LayoutInflater.from(mContext))
        contentView = binding.root

        //提示气泡样式
        GradientShapeBuilder.create().solidColorRes(R.color.black30)
            .cornerRadius(27f).applyTo(binding.layoutRoot)

        return binding.tvDes
    }


    override fun dismiss() {
        super.dismiss()
        SimpleSettingFragment.popupWindow = null
    }

    /**
     * The bubble goes above only when the anchor's top is more than scaleW(56) from the screen
     * top. For example, an anchor at y = 30 with a scaled gap of 56 gets the downward layout,
     * shown at y = 30 + scaleW(40).
     */
    fun show(anchor: View, des: String) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        val distance = AutoLayoutUtils.scaleW(56f)   //气泡和开关的间距
        val isShowUp = location[1] > distance
        val desView = if (isShowUp) {
            createUpDesView()
        }else{
            createDownDesView()
        }
        desView.text = des

        // Only the first laid-out line is measured, wrapping at scaleW(1150). The window width is
        // that line plus a scaled 50 of side padding, and the height is a fixed scaled 67.
        val textWidth = StaticLayout(
            des, desView.paint, AutoLayoutUtils.scaleW(1150f), Layout.Alignment.ALIGN_CENTER, 1f, 0f, true
        ).getLineWidth(0)

        setWidth(AutoLayoutUtils.round(textWidth + AutoLayoutUtils.getScaledWidth(50f)))
        setHeight(AutoLayoutUtils.scaleW(67f))
        showAtLocation(anchor, Gravity.START or Gravity.TOP, location[0] - AutoLayoutUtils.scaleW(5f), if(isShowUp) location[1] - distance else location[1] + AutoLayoutUtils.scaleW(40f))
    }
}
