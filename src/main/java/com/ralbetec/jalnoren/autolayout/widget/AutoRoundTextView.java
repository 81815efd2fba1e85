package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Scaled text view whose rounded look comes from its background.
 */
public class AutoRoundTextView extends AutoTextView {

    public AutoRoundTextView(Context context) {
        super(context);
    }

    public AutoRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
