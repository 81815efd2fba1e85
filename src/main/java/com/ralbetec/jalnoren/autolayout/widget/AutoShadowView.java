package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

/**
 * Card container of the subscribe dialogs: lays its content out like an AutoFrameLayout and lifts
 * it above the dimmed page with a shadow.
 */
public class AutoShadowView extends AutoFrameLayout {
    public AutoShadowView(Context context) {
        this(context, null);
    }

    public AutoShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setElevation(12 * AutoLayout.getScale());
    }
}
