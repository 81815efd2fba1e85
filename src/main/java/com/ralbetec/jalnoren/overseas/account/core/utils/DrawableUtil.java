/*
 * Builds rounded-rectangle button backgrounds in code. Every shape goes through the four-argument
 * createDrawable, which fills a GradientDrawable and scales its corner radius and stroke through
 * AutoLayoutUtils. The confirm variant combines three such shapes into a StateListDrawable keyed
 * on the enabled and pressed states.
 */
package com.ralbetec.jalnoren.overseas.account.core.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.superdo.magina.autolayout.util.AutoLayoutUtils;

import org.jetbrains.annotations.NotNull;

public final class DrawableUtil {
    @NotNull
    public static final DrawableUtil INSTANCE = new DrawableUtil();

    public static final int strokeGray = Color.parseColor("#FFDCDCDC");
    public static final int colorBlue = Color.parseColor("#FF0EAFFB");
    public static final int colorBluePressed = Color.parseColor("#FF01A0EB");
    public static final int colorDisabledState = Color.parseColor("#FFE0E0E0");
    public static final int colorDisabledFill = Color.parseColor("#FFE0E0E0");

    private DrawableUtil() {
    }

    @NotNull
    public static Drawable createCancelDrawable() {
        // White fill with a 2-unit gray outline; the radius is 52 before scaling.
        return createDrawable(Color.WHITE, 52f, 2f, strokeGray);
    }

    @NotNull
    public static Drawable createConformDisableDrawable() {
        return createDrawable(colorDisabledFill, 52f);
    }

    @NotNull
    public static Drawable createConformDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable normalDrawable = createDrawable(colorBlue, 52f);
        // StateListDrawable uses the first entry whose states match. The normal entry therefore
        // requires enabled and not pressed, so any pressed state falls through to the next entry,
        // and the disabled entry is checked last.
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed}, normalDrawable);
        Drawable pressedDrawable = createDrawable(colorBluePressed, 52f);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        Drawable disabledDrawable = createDrawable(colorDisabledState, 52f);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
        return stateListDrawable;
    }

    @NotNull
    public static Drawable createDrawable(int color, float radius) {
        // Zero stroke width means setStroke is skipped, so the transparent stroke color is never
        // used.
        return createDrawable(color, radius, 0f, Color.TRANSPARENT);
    }

    @NotNull
    public static Drawable createDrawable(int color, float radius, float strokeWidth, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(AutoLayoutUtils.Companion.scaleValue(radius));
        // Widths of zero or below leave the shape as a plain fill with no outline.
        if (strokeWidth > 0f) {
            gradientDrawable.setStroke(AutoLayoutUtils.Companion.scaleStroke(strokeWidth), strokeColor);
        }
        return gradientDrawable;
    }
}
