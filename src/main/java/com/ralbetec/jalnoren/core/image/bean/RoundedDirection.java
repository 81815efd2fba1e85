/*
 * Immutable set of four corner flags fixed at construction; ImageLoadConfig keeps one in
 * roundedDirection, paired with RoundedCornerRadius, whose fields use the same corner names.
 */
package com.ralbetec.jalnoren.core.image.bean;

/**
 * Which corners are rounded.
 */
public class RoundedDirection {
    public final boolean leftTop;
    public final boolean rightTop;
    public final boolean leftBottom;
    public final boolean rightBottom;

    public RoundedDirection(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }
}
