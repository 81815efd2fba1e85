/*
 * Hosts a full-size DialogButtonView and paints that view's drop shadow onto the layout's canvas
 * before the children draw. The shadow therefore sits beneath the button.
 */
package com.ralbetec.jalnoren.eshop.view.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

class DialogButtonLayout : AutoRelativeLayout {

    private val buttonView: DialogButtonView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        buttonView = DialogButtonView(context)
        // A layout skips draw() unless this flag is cleared. The shadow rectangle also reaches
        // shadowOffset below the layout's height, which is why the clipping flags are relaxed.
        setWillNotDraw(false)
        setClipToPadding(false)
        setClipChildren(false)
        addView(buttonView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * The shadow must come before super.draw so the child button paints over it.
     */
    override fun draw(canvas: Canvas) {

        buttonView.drawShadow(canvas, width.toFloat(), height.toFloat())

        super.draw(canvas)
    }

}
