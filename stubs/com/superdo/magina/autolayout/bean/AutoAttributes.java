// Stand-in for the closed autolayout library: a view's own attributes given in design units (px in XML).
package com.superdo.magina.autolayout.bean;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.superdo.magina.autolayout.ScaleConfig;

public class AutoAttributes {
    public String scaleAllKey;
    /** padding left, top, right, bottom and text size in design units; NaN when not given in px. */
    public final float[] values = {Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN};
    private ScaleConfig config;

    public void bind(View view, ScaleConfig config) {
        this.config = config;
        float s = config.getScale(scaleAllKey);
        view.setPadding(pick(0, view.getPaddingLeft(), s), pick(1, view.getPaddingTop(), s),
                pick(2, view.getPaddingRight(), s), pick(3, view.getPaddingBottom(), s));
        if (view instanceof TextView && !Float.isNaN(values[4])) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, values[4] * s);
        }
    }

    private int pick(int index, int current, float s) {
        return Float.isNaN(values[index]) ? current : Math.round(values[index] * s);
    }

    public ScaleConfig getConfig() {
        return config;
    }

    /** Params set in code are already in pixels. */
    public void updateLayoutParams(View view, ViewGroup.LayoutParams params) {
    }
}
