/*
 * Outlined text comes from running the TextView draw twice per frame on the same paint: first as a
 * scaled stroke in the outline color, then as a fill in the view's own colors. An override of
 * invalidate drops the redraws that the color swaps would otherwise request.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * AutoTextView that draws its text with an outline: the stroke first, the fill over it.
 */
public class AutoStrokeTextView extends AutoTextView {
    private int strokeColor = Color.WHITE;
    /**
     * This value is in design units, and onDraw multiplies it by AutoLayout.getScale(), so the
     * default 6 at a scale of 1.5 strokes 9 pixels.
     */
    private float strokeWidth = 6f;
    private boolean drawingStroke;

    public AutoStrokeTextView(Context context) {
        this(context, null);
    }

    public AutoStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeText(CharSequence text) {
        setText(text);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    /** Width in design units. */
    public void setStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        ColorStateList textColors = getTextColors();
        drawingStroke = true;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth * AutoLayout.getScale());
        setTextColor(strokeColor);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // The original color list is restored while drawingStroke is still true, so the redraw
        // this setTextColor asks for is dropped as well; clearing the flag first would queue
        // another frame after every frame.
        setTextColor(textColors);
        drawingStroke = false;
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        // setTextColor inside onDraw asks for a redraw; that request is dropped.
        if (!drawingStroke) super.invalidate();
    }
}
