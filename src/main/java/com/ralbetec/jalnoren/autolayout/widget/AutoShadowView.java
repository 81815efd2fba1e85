package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ralbetec.jalnoren.autolayout.extensions.shadow.BBShadowView;

/**
 * The shadow container under the name the layouts use.
 */
public class AutoShadowView extends BBShadowView {
    public AutoShadowView(Context context) {
        super(context);
    }

    public AutoShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
