package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ralbetec.jalnoren.autolayout.extensions.shadow.BBShadowView;
import com.superdo.magina.autolayout.AutoLayout;

/**
 * The shadow container under the name the layouts use: it draws the shadows its attributes give
 * and stands above the page it covers.
 */
public class AutoShadowView extends BBShadowView {
    public AutoShadowView(Context context) {
        this(context, null);
    }

    public AutoShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setElevation(12 * AutoLayout.getScale());
    }
}
