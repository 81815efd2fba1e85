/*
 * A RelativeLayout with auto scaling that clips itself to rounded corners. A RoundHelper created
 * in init reads the corner attributes. It clips the canvas before both the view's own drawing and
 * its children's drawing, and the setters pass new radii to it.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.autolayout.helper.RoundHelper;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public class AutoRoundRelativeLayout extends AutoRelativeLayout {

    public AutoRoundRelativeLayout(Context context) {
        super(context);
    }

    public AutoRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Has no initializer; it is assigned in init.
     */
    RoundHelper helper;
    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        helper = new RoundHelper();
        helper.init(this, attrs);
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // The clip comes before super, so children are drawn inside the rounded outline.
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

    /**
     * Corners are given as left-top, right-top, left-bottom, right-bottom, an order that differs
     * from cornerRadii in the shape builder.
     */
    public void setRound(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        helper.setRadii(leftTop, rightTop, leftBottom, rightBottom);
    }

    public void setRoundRelative(float start,float top,float end,float bottom){
        // Takes start and end instead of left and right; the view itself is passed along with the
        // radii.
        helper.setRelativeRadii(this, start,  top,  end,  bottom);
    }
}
