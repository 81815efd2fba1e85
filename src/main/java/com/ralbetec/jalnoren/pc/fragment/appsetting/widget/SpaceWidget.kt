package com.ralbetec.jalnoren.pc.fragment.appsetting.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.superdo.magina.autolayout.util.AutoLayoutUtils

class SpaceWidget : BaseWidget() {

    override fun getCustomView(context: Context): View {
        val view = View(context)
        // The 36 is an autolayout design size converted to pixels, giving a full-width blank gap
        // of fixed height.
        val px = AutoLayoutUtils.Scale.toPx(36f)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px)
        return view
    }
}
