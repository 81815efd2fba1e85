/*
 * Shadow view that clips its canvas to a RoundHelper's rounded rectangle in draw before
 * AutoShadowView draws, so what it paints there is cut to the corners.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ralbetec.jalnoren.autolayout.helper.RoundHelper;

/**
 * Shadow container whose background and children are clipped to rounded corners.
 */
public class AutoRoundShadowView extends AutoShadowView {
    private final RoundHelper helper = new RoundHelper();

    public AutoRoundShadowView(Context context) {
        this(context, null);
    }

    public AutoRoundShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attrs the radii stay zero and clip leaves the canvas untouched until setRound is
        // called.
        helper.init(this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        helper.clip(canvas);
        super.draw(canvas);
    }

    public void setRound(float radius) {
        helper.setRadius(radius);
    }
}
