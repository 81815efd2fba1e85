/*
 * A frame holding a title text and a separate line view, with setters that style the text and that
 * shape and offset the line through AutoLayoutUtil.
 */
package com.ralbetec.jalnoren.autolayout.extensions.widget

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import com.ralbetec.jalnoren.autolayout.extensions.databinding.AutolayoutBbViewUnderLineBinding
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.utils.view.BBViewUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 带下划线的textview
 */
class BBUnderLineTv @JvmOverloads constructor(
    private val mContext: Context, private val attrs: AttributeSet? = null, private val defStyleAttr: Int = 0
) : AutoFrameLayout(mContext, attrs, defStyleAttr) {
    private val binding: AutolayoutBbViewUnderLineBinding = AutolayoutBbViewUnderLineBinding.inflate(
        LayoutInflater.from(mContext), this, true
    )

    init {
        // Children drawn past this frame's bounds are not clipped, so offsets that push the line
        // or title outward stay visible.
        clipToPadding = false
        clipChildren = false
    }

    ///获取lineview
    fun getLineView(): View = binding.lineView

    //获取text
    fun getTitleTv(): AutoTextView = binding.titleTv

    fun setTitleStyle(
        title: String,//设置文字
        colorRes: Int? = null,//文字颜色色值id
        colorHex: String? = null,//文字十六进制颜色值
        textSize: Float,//文字大小
        style: Int?//文字的style ,paint.null就是正常，bold 粗体，
    ) {
        binding.titleTv.text = title
        // colorRes takes precedence over colorHex. If both are null the current color stays, and a
        // malformed hex string makes Color.parseColor throw.
        if (colorRes == null) {
            colorHex?.run { binding.titleTv.setTextColor(Color.parseColor(this)) }
        } else {

            binding.titleTv.setTextColor(BBViewUtil.getColor(colorRes))
        }
        // textSize is scaled by AutoLayoutUtil and then applied as raw pixels.
        binding.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,  AutoLayoutUtil.autoSizeFloat(binding.titleTv,textSize) )
        // A null style keeps the current typeface; Typeface.BOLD, for example, gives the bold
        // default face.
        style?.apply {
            binding.titleTv.setTypeface(
                Typeface.defaultFromStyle(this)
            )
        }
    }


    fun setUnderLineStyle(
        solidColorRes: Int,
        top: Float,//线条顶部间距
        inset: Float,//线条左右内边距,正:左右都减少 -：左右都增加,0：不变
        height: Float,//线条高度
        radius: Float//线条radius
    ) {
        GradientShapeBuilder.create().solidColorRes(solidColorRes).cornerRadius(radius).applyTo(binding.lineView)
        var res = RectF()
        // A positive inset goes to the title as a RectF on both sides, and the line gets only the
        // height. Otherwise the line gets the negated inset. For example, inset 6 gives the title
        // (6, 0, 6, 0) and the line (0, 0, 0, -height), while inset -4 gives the line (4, 0, 4,
        // -height).
        if (inset > 0) {
            AutoLayoutUtil.applyAutoOffsets(binding.titleTv,0f, 0f,null, RectF(inset,0f,inset,0f))
            res.set(0f, 0f, 0f, -height)
        } else {
            res.set(-inset, 0f, -inset, -height)
        }
        AutoLayoutUtil.applyAutoOffsets(binding.lineView, 0f, top,res)
    }

}
