/*
 * Holds a grid cell's column and row, fixed at construction, plus span sizes and stretch and
 * full-span flags that callers set later through setSpan and setFlags. Equality, hash, toString
 * and copy use only posX and posY, so spans and flags never affect identity.
 */
package com.ralbetec.jalnoren.eshop.view.widget.gridview.bean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @ClassName LayoutData
 * @Description 布局位置
 */
public final class LayoutData {

    /**
     * 列
     */
    public final int posX;

    /**
     * 行
     */
    public final int posY;

    /**
     * 横向跨度
     */
    public int spanWidth;

    /**
     * 纵向跨度
     */
    public int spanHeight;

    /**
     * 是否拉伸
     */
    public boolean stretched;

    /**
     * 是否撑满
     */
    public boolean fullSpan;

    public LayoutData(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
    }

    public int getColumn() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    /**
     * Returns the same value as getPosY, because the row is the y coordinate.
     */
    public int getRow() {
        return posY;
    }

    public boolean isStretched() {
        return stretched;
    }

    public boolean isFullSpan() {
        return fullSpan;
    }


    /**
     * 重置布局参数
     *
     * @param spanWidth
     * @param spanHeight
     */
    public void setSpan(int spanWidth, int spanHeight) {
        this.spanWidth = spanWidth;
        this.spanHeight = spanHeight;
    }

    public int getSpanHeight() {
        return spanHeight;
    }

    /**
     * 设置拉伸等布局标签
     *
     * @param stretched
     * @param fullSpan
     */
    public void setFlags(boolean stretched, boolean fullSpan) {
        this.stretched = stretched;
        this.fullSpan = fullSpan;
    }

    public int getPosX() {
        return posX;
    }

    public int getSpanWidth() {
        return spanWidth;
    }

    /**
     * Two instances at the same cell are equal even when their spans or flags differ, so they
     * count as the same key in a map or set.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof LayoutData)) return false;

        LayoutData data = (LayoutData) other;
        if (this.posX != data.posX) return false;
        if (this.posY != data.posY) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = posX;
        result = 31 * result + posY;
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "LayoutData(x=" + posX + ", y=" + posY + ")";
    }

    /**
     * The copy carries only the position: spanWidth and spanHeight start at 0 and both flags at
     * false.
     */
    @NotNull
    public LayoutData copy(int posX, int posY) {
        return new LayoutData(posX, posY);
    }

    // data class copy 的默认参数版本
    public static LayoutData copyDefault(LayoutData source, int posX, int posY, int mask, Object marker) {
        // Each set bit in mask makes the result keep the source's coordinate instead of the passed
        // one: bit 1 for posX and bit 2 for posY. For example, mask 1 with posX 9 and posY 4 on a
        // source at (2, 3) gives (2, 4).
        if ((mask & 1) != 0) {
            posX = source.posX;
        }

        if ((mask & 2) != 0) {
            posY = source.posY;
        }

        return source.copy(posX, posY);
    }

}
