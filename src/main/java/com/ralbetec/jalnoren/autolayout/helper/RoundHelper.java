/*
 * Keeps eight corner radii in Path.addRoundRect order (x then y for left-top, right-top,
 * right-bottom, left-bottom) and clips a canvas to that rounded rectangle at the view's current
 * size. init reads bbui_radius once, scaled by AutoLayout, and each setter redraws the attached
 * view. clip does nothing until init has set the view.
 */
package com.ralbetec.jalnoren.autolayout.helper;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralbetec.jalnoren.autolayout.extensions.R;
import com.superdo.magina.autolayout.AutoLayout;

/**
 * Rounds a view's corners by clipping its canvas; radii are in pixels (the bbui_radius attribute
 * in design units).
 */
public class RoundHelper {
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private View view;

    public void init(View view, AttributeSet attrs) {
        this.view = view;
        if (attrs == null) return;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.BBUI);
        // A bbui_radius of 10 with a scale of 1.5 gives 15 px for every corner.
        setRadius(a.getFloat(R.styleable.BBUI_bbui_radius, 0f) * AutoLayout.getScale());
        a.recycle();
    }

    public void setRadius(float radius) {
        setRadii(radius, radius, radius, radius);
    }

    public void setRadii(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        // Parameter order differs from slot order: leftBottom comes third but fills slots 6 and 7,
        // after rightBottom.
        radii[6] = radii[7] = leftBottom;
        if (view != null) view.invalidate();
    }

    /** Corners given as top-start, top-end, bottom-end, bottom-start, mirrored for right-to-left. */
    public void setRelativeRadii(View v, float start, float top, float end, float bottom) {
        if (v.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            setRadii(top, start, end, bottom);
        } else {
            setRadii(start, top, bottom, end);
        }
    }

    public void clip(Canvas canvas) {
        // Only the x radius of each corner is tested; all four at zero skips clipping entirely.
        if (view == null || (radii[0] == 0 && radii[2] == 0 && radii[4] == 0 && radii[6] == 0)) return;
        rect.set(0, 0, view.getWidth(), view.getHeight());
        // The path is reused across frames, so it is cleared before each rebuild.
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.clipPath(path);
    }
}
