// Stand-in for the closed autolayout library: a plain TextView whose px (design unit) text size and padding are scaled to the screen.
package com.superdo.magina.autolayout.widget;

import android.content.Context;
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

    public void startMarquee() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSelected(true);
    }
}
