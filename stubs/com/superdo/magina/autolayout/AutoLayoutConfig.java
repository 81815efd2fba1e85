// Stand-in for the closed autolayout library: screen size access.
package com.superdo.magina.autolayout;

public class AutoLayoutConfig {
    public static int getScreenHeight() { return AutoLayout.getScreenHeight(); }
    public static int getScreenWidth() { return AutoLayout.getScreenWidth(); }
}
