package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose rounded look comes from its background and image.
 */
public class AutoRoundImageView extends ImageView {

    public AutoRoundImageView(Context context) {
        super(context);
    }

    public AutoRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
