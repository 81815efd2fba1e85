// Stand-in for the closed autolayout library: the design size and scale a view follows.
package com.superdo.magina.autolayout;

public class ScaleConfig {
    private final int designWidth, designHeight;

    public ScaleConfig(int designWidth, int designHeight) {
        this.designWidth = designWidth;
        this.designHeight = designHeight;
    }

    public float getScale() { return AutoLayout.getScale(); }
    public float getScale(String key) { return AutoLayout.getScale(); }
    public int getDesignWidth() { return designWidth; }
    public int getDesignHeight() { return designHeight; }
}
