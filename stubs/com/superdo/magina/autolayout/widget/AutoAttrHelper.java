// Stand-in for the closed autolayout library: reads sizes written in px (design units) from XML and scales them.
package com.superdo.magina.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.ScaleConfig;
import com.superdo.magina.autolayout.bean.AutoAttributes;

import java.util.Arrays;
import java.util.List;

public class AutoAttrHelper {
    private static final List<String> OWN = Arrays.asList("paddingLeft", "paddingTop", "paddingRight", "paddingBottom", "textSize");

    /** The design-unit value of a px dimension, or NaN. */
    static float designValue(AttributeSet attrs, int i) {
        String v = attrs.getAttributeValue(i);
        if (v == null || !v.endsWith("px")) return Float.NaN;
        try {
            return Float.parseFloat(v.substring(0, v.length() - 2));
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    public static AutoAttributes obtainAttributes(Context context, AttributeSet attrs) {
        AutoAttributes a = new AutoAttributes();
        if (attrs == null) return a;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("auto_scale_all".equals(name)) a.scaleAllKey = attrs.getAttributeValue(i);
            float v = designValue(attrs, i);
            if (Float.isNaN(v)) continue;
            if ("padding".equals(name)) Arrays.fill(a.values, 0, 4, v);
            else if (OWN.contains(name)) a.values[OWN.indexOf(name)] = v;
        }
        return a;
    }

    /** Scales the layout_* sizes and margins that the XML gives in px. */
    public static void initLayoutParams(View view, ViewGroup.LayoutParams params, AttributeSet attrs, ScaleConfig config) {
        if (attrs == null) return;
        float s = config != null ? config.getScale() : AutoLayout.getScale();
        ViewGroup.MarginLayoutParams m = params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            float v = designValue(attrs, i);
            if (Float.isNaN(v)) continue;
            int px = Math.round(v * s);
            switch (attrs.getAttributeName(i)) {
                case "layout_width": params.width = px; break;
                case "layout_height": params.height = px; break;
                default:
                    if (m == null) break;
                    switch (attrs.getAttributeName(i)) {
                        case "layout_margin": m.setMargins(px, px, px, px); break;
                        case "layout_marginLeft": case "layout_marginStart": m.leftMargin = px; m.setMarginStart(px); break;
                        case "layout_marginTop": m.topMargin = px; break;
                        case "layout_marginRight": case "layout_marginEnd": m.rightMargin = px; m.setMarginEnd(px); break;
                        case "layout_marginBottom": m.bottomMargin = px; break;
                    }
            }
        }
    }
}
