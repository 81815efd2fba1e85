/*
 * Plays a one-shot vertical bounce on a view through one shared, stateless instance. A linear
 * ObjectAnimator moves translationY from 0 up by the given height and back to 0 over the given
 * duration.
 */
package com.ralbetec.jalnoren.eshop.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnimeUtil {

    @NotNull
    public static final AnimeUtil INSTANCE = new AnimeUtil();

    private AnimeUtil() {
    }

    public final void jumpAnime(@Nullable View view, float height, long durationTime) {
        // A null view does nothing. The three keyframes 0, -height, 0 make the view rise and
        // return in one run, so with a repeat count of 0 the REVERSE mode never comes into play.
        if (view != null) {
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0f, -height, 0f);
            translationY.setInterpolator(new LinearInterpolator());
            translationY.setDuration(durationTime);
            translationY.setRepeatMode(ValueAnimator.REVERSE);
            translationY.setRepeatCount(0);
            translationY.start();
        }
    }
}
