package com.ralbetec.jalnoren.autolayout.extensions.shape;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Self-typed fluent builder: each setter returns T so calls chain on the concrete builder without
 * casts. Per the docs, the gradient and stroke colors are color resource ids, while solidColor
 * takes a color value. Lengths such as cornerRadius are design values to be scaled. gradientCenter
 * takes fractions of the bounds. build() yields the configured GradientDrawable.
 */
public interface ShapeBuilder<T extends ShapeBuilder> {
    /**
     * 设置单一颜色
     */
    T solidColor(int color);

    /**
     * 设置单一颜色（十六进制）
     * @param color 如 #FF0000
     */
    T solidColorHex(String color);

    /**
     * 设置单一颜色（资源）
     */
    T solidColorRes(int colorResId);

    /**
     * 设置统一圆角
     * @param radius 设计值（自动适配）
     */
    T cornerRadius(float radius);

    /**
     * 设置四角圆角
     * @param topLeft 左上角
     * @param topRight 右上角
     * @param bottomRight 右下角
     * @param bottomLeft 左下角
     */
    T cornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft);

    /**
     * 双色渐变（颜色资源）
     * @param orientation 渐变方向（0-315度，45度间隔）
     */
    T twoColorGradient(GradientDrawable.Orientation orientation,
                       int startColor, int endColor);

    /**
     * 三色渐变（颜色资源）
     */
    T threeColorGradient(GradientDrawable.Orientation orientation,
                         int startColor,
                         int centerColor,
                         int endColor);

    /**
     * 带权重分配的多色渐变（Android 10+特性）
     */
    T gradientWithStops(GradientDrawable.Orientation orientation,
                        int[] colors,
                        float[] stops);

    /**
     * 设置描边
     * @param width 描边宽度
     * @param color 描边颜色资源
     */
    T stroke(float width, int color);

    /**
     * 设置虚线描边
     * @param width 描边宽度
     * @param color 描边颜色资源
     * @param dashWidth 虚线段长度
     * @param dashGap 虚线间隔长度
     */
    T dashedStroke(float width, int color,
                   float dashWidth, float dashGap);

    /**
     * 设置形状类型
     */
    T shape(int shapeType);

    /**
     * 设置渐变类型
     * GradientDrawable.LINEAR_GRADIENT 线性
     * GradientDrawable.RADIAL_GRADIENT 径向
     * GradientDrawable.SWEEP_GRADIENT 扫描
     */
    T gradientType(int gradientType);

    /**
     * 设置渐变中心点
     * @param centerX 中心X坐标（0-1）
     * @param centerY 中心Y坐标（0-1）
     */
    T gradientCenter(float centerX, float centerY);

    /**
     * 设置渐变径向半径（RADIAL_GRADIENT有效）
     */
    T gradientRadius(float radius);

    /**
     * 设置固定尺寸
     */
    T size(int widthDp, int heightDp);

    /**
     * 构建Drawable对象
     */
    GradientDrawable build();

    /**
     * 直接应用到View
     */
    void applyTo(View view);
}
