/*
 * A round close button that inflates its binding into itself and turns child and padding clipping
 * off. show, hide and isShow work only through visibility and log only in debug or forced builds.
 * setCloseSize sizes the container to the given size and the icon to half of it. It also redraws
 * the background as a white, stroked shape whose corner radius is half the size.
 */
package com.jalnoren.plugin.adbase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.databinding.AdbaseInsertCloseBinding
import com.jalnoren.utils.DebugLog
import com.jalnoren.utils.ViewSizeUtil
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.base.BBHelper
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

class InsertCloseView @JvmOverloads constructor(
    private val mContext: Context, private val attributeSet: AttributeSet? = null,
    private val defStyle: Int = 0
) : AutoRelativeLayout(mContext, attributeSet, defStyle) {

    private val TAG = "InsertCloseView"
    /**
     * Declared above the init block, so the layout is inflated before init runs.
     */
    private var binding: AdbaseInsertCloseBinding =
        AdbaseInsertCloseBinding.inflate(LayoutInflater.from(mContext), this, true)

    init {
        clipChildren = false
        clipToPadding = false
        // The overridden init below is empty, so all setup happens in this block and in the
        // binding inflation.
        init(mContext, attributeSet)
    }

    private fun log(message: String) {
        if (BBHelper.isDebugOrForced()) {
            // Messages are written only when BBHelper reports a debug or forced build.
            DebugLog.logDebugWithTag(TAG, message)
        }
    }

    override fun init(context: Context, attrs: AttributeSet?) {

    }

    fun show() {
        log("show")
        visibility = View.VISIBLE
    }

    fun hide() {
        log("hide")
        visibility = View.GONE
    }

    fun isShow(): Boolean {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
        val isShow = visibility == View.VISIBLE
        log("isShow, $isShow")
        return isShow
    }

    fun setCloseSize(size: Float) {
        ViewSizeUtil.setSize(binding.closeRl, size, size)
        // For example, size 80 gives an 80 by 80 container, a 40 by 40 icon and a background
        // radius of 40, making the background a circle.
        ViewSizeUtil.setSize(binding.closeIv, size / 2f, size / 2f)
        GradientShapeBuilder.create()
            .solidColorRes(R.color.white)
            .stroke(6f, R.color.adbase_common_insert_close_stroke)
            .cornerRadius(size / 2f)
            .applyTo(binding.bgView)
    }

    override fun onDetachedFromWindow() {
        log("onDetachedFromWindow")
        super.onDetachedFromWindow()
    }

}
