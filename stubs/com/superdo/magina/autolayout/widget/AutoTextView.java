// Stand-in for the closed autolayout library: a plain TextView whose px (design unit) text size and padding are scaled to the screen.
package com.superdo.magina.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.superdo.magina.autolayout.AutoLayout;

public class AutoTextView extends TextView {
    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AutoAttrHelper.obtainAttributes(context, attrs).bind(this, AutoLayout.getConfig(this));
    }

    /** Text size in design units. */
    public void setUnitTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size * AutoLayout.getScale());
    }

    /** Extra line spacing in design units. */
    public void setAutoLineSpacing(float add, float mult) {
        setLineSpacing(add * AutoLayout.getScale(), mult);
    }

    private Integer strikeColor;

    /** Draws a line through the text in the given colour. */
    public void setStrikeThroughColor(int color) {
        strikeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strikeColor == null) return;
        Paint paint = new Paint(getPaint());
        paint.setColor(strikeColor);
        paint.setStrokeWidth(Math.max(1f, getTextSize() / 12));
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
    }

    public void startMarquee() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSelected(true);
    }
}
