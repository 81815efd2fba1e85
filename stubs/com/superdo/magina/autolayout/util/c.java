// Stand-in for the closed autolayout library under the shrunk name its callers use: design units to pixels.
package com.superdo.magina.autolayout.util;

import android.util.TypedValue;
import android.widget.TextView;

import com.superdo.magina.autolayout.AutoLayout;

public class c {
    /** Design units to pixels. */
    public static int b(int v) { return Math.round(v * AutoLayout.getScale()); }
    public static float switch_(float v) { return v * AutoLayout.getScale(); }
    public static void new_(TextView view, int size) { view.setTextSize(TypedValue.COMPLEX_UNIT_PX, switch_(size)); }
}
