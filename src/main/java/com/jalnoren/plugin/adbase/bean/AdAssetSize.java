/*
 * Mutable holder for a width and height in pixels. Both start at 0, and the setters accept any
 * int.
 */
package com.jalnoren.plugin.adbase.bean;

/**
 * 广告素材在页面上的显示尺寸（像素）。
 */
public class AdAssetSize {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
