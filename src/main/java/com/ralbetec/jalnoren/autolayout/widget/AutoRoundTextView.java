/*
 * A text view that hands its rounding to a RoundHelper: the helper reads its setup from the layout
 * attributes, clips each draw, and takes a new radius from setRound.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ralbetec.jalnoren.autolayout.helper.RoundHelper;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * AutoTextView whose background is clipped to rounded corners.
 */
public class AutoRoundTextView extends AutoTextView {
    private final RoundHelper helper = new RoundHelper();

    public AutoRoundTextView(Context context) {
        this(context, null);
    }

    public AutoRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper.init(this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping comes before super.draw so both the background and the text are cut to the
        // rounded shape.
        helper.clip(canvas);
        super.draw(canvas);
    }

    public void setRound(float radius) {
        helper.setRadius(radius);
    }
}
