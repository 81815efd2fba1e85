/*
 * Immutable value holding four float corner radii fixed at construction; ImageLoadConfig keeps one
 * in its roundedCornerRadius field, next to a RoundedDirection that uses the same corner names.
 */
package com.ralbetec.jalnoren.core.image.bean;

/**
 * The radius of each corner, in pixels.
 */
public class RoundedCornerRadius {
    public final float leftTop;
    public final float rightTop;
    public final float leftBottom;
    public final float rightBottom;

    public RoundedCornerRadius(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }
}
