/*
 * Linear layout that clips both its own draw and dispatchDraw to a RoundHelper's rounded
 * rectangle, so background and children are cut to the corners.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ralbetec.jalnoren.autolayout.helper.RoundHelper;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

/**
 * LinearLayout that clips its drawing and its children to rounded corners.
 */
public class AutoRoundLinearLayout extends AutoLinearLayout {
    /**
     * No initializer, so a helper assigned by init while the superclass constructor runs is not
     * overwritten afterward.
     */
    private RoundHelper helper;

    public AutoRoundLinearLayout(Context context) {
        super(context);
    }

    public AutoRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        helper = new RoundHelper();
        helper.init(this, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Clipping here also covers children when the framework skips draw and calls only
        // dispatchDraw.
        helper.clip(canvas);
        super.dispatchDraw(canvas);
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
