// Stand-in for the closed autolayout library under the shrunk name its callers use: sizing views in design units.
package com.superdo.magina.autolayout.util;

import android.view.View;

public class b {
    public static void switch_(View view, float width, float height) { AutoLayoutUtils.setSize(view, width, height); }
    public static void static_(View view, float w, float h, float l, float t, float r, float bottom) {
        AutoLayoutUtils.setMargin(view, w, h, l, t, r, bottom);
    }
    public static float volatile_(float v) { return AutoLayoutUtils.pxFloat(v); }
}
