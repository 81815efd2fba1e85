/*
 * Draws a filled white circle whose centre and size limit come from bindTo and whose current
 * radius comes from setRadius; the min, mid and max getters give the animation's radius steps.
 */
package com.jalnoren.plugin.markettip.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ripple circle centred on the view it is bound to; the landscape tip animates its radius.
 */
public class MarketTipsRippleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float maxRadius;
    private float radius;

    public MarketTipsRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void bindTo(View target) {
        int[] self = new int[2];
        int[] other = new int[2];
        getLocationInWindow(self);
        target.getLocationInWindow(other);
        // Both positions are in window coordinates, so their difference maps the target's centre
        // into this view's own space: self at (0,100) and an 80 by 40 target at (40,160) give
        // centre (80,80). Both views must already be laid out, or width and height are 0.
        centerX = other[0] - self[0] + target.getWidth() / 2f;
        centerY = other[1] - self[1] + target.getHeight() / 2f;
        // Half the larger side: an 80 by 40 target gives maxRadius 40, so the min radius is about
        // 13.3 and the mid about 26.7.
        maxRadius = Math.max(target.getWidth(), target.getHeight()) / 2f;
        invalidate();
    }

    public float getMaxRadius() {
        return maxRadius;
    }

    public float getMinRadius() {
        return maxRadius / 3f;
    }

    public float getMidRadius() {
        return maxRadius * 2f / 3f;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
