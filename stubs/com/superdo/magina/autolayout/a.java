// Stand-in for the closed autolayout library under the shrunk name its callers use: scale and screen size.
package com.superdo.magina.autolayout;

public class a {
    public static float switch_() { return AutoLayout.getScale(); }
    public static int goto_() { return AutoLayout.getScreenWidth(); }
    public static int this_() { return AutoLayout.getScreenHeight(); }
}
