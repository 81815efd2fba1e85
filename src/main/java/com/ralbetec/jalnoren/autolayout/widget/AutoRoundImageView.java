/*
 * Image view that hands its radii to a RoundHelper and clips the canvas in draw before the super
 * call, so background, image and foreground are cut to the rounded shape.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralbetec.jalnoren.autolayout.helper.RoundHelper;

/**
 * ImageView whose background and image are clipped to rounded corners.
 */
public class AutoRoundImageView extends AppCompatImageView {
    private final RoundHelper helper = new RoundHelper();

    public AutoRoundImageView(Context context) {
        this(context, null);
    }

    public AutoRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attrs the radii stay zero and nothing is clipped until setRound is called.
        helper.init(this, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip must come before super.draw; set afterward it would affect nothing already
        // drawn.
        helper.clip(canvas);
        super.draw(canvas);
    }

    public void setRound(float radius) {
        helper.setRadius(radius);
    }

    public void setRound(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        helper.setRadii(leftTop, rightTop, leftBottom, rightBottom);
    }
}
