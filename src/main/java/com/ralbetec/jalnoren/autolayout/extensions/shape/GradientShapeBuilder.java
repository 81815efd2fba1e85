/*
 * Builds an Android GradientDrawable through chained calls that each change one held drawable and
 * return the builder. A scale factor is fixed when the builder is made: it comes from the
 * AutoLayout config of the given view, or from the default scale when no view is given, and is
 * looked up by key. Every size, radius and stroke length is multiplied by that factor and
 * truncated to whole pixels. build hands back that same drawable instance each time, and applyTo
 * sets it as a view background.
 */
package com.ralbetec.jalnoren.autolayout.extensions.shape;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

import com.superdo.magina.autolayout.AutoLayout;

import org.jetbrains.annotations.Nullable;

public class GradientShapeBuilder implements ShapeBuilder<GradientShapeBuilder> {
    private GradientDrawable mDrawable;
    /**
     * Multiplier from design units to pixels used by toPx; set in the constructor, by setScale or
     * by updateScale.
     */
    private float scale;
    /**
     * Config key for every scale lookup; fromView stores null here, while create stores the empty
     * string.
     */
    private String key = "";

    //弃用方法,不传入view创建
    @Deprecated
    public static GradientShapeBuilder create() {
        return new GradientShapeBuilder(null,"");
    }

    public static GradientShapeBuilder fromView(View view){
        // Passes a null key, so the scale is looked up with a null key.
        return fromViewWithKey(view,null);
    }

    public static GradientShapeBuilder fromViewWithKey(View view,String key){
        return new GradientShapeBuilder(view,key);
    }

    @Deprecated
    public static GradientShapeBuilder fromKey(String key){
        return new GradientShapeBuilder(null,key);
    }

    private GradientShapeBuilder(View view,String key) {
        // One drawable per builder; every setter writes into it, so build performs no copying.
        mDrawable = new GradientDrawable();
        mDrawable.setShape(GradientDrawable.RECTANGLE); // 默认形状
        this.key = key;
        // Without a view the default scale for the key is used; updateScale can replace it once a
        // view is available.
        if (view != null){
           this.scale =  AutoLayout.getConfig(view).getScale(key);
        }else {
            //此处导致直接使用弃用的方法开启时会走默认判断
            this.scale = AutoLayout.getDefaultScale(key);
        }
    }

    /**
     * 设置比例
     */
    public GradientShapeBuilder setScale(int scale) {
        // Takes an int, so only whole-number factors can be set here; it replaces the looked-up
        // scale until updateScale is called.
        this.scale = scale;
        return this;
    }

    /**
     * 当使用新方法时传入当前使用的布局控件调用,以便获取比例
     * @param view 控件
     * @return {@link GradientShapeBuilder}
     */
    public GradientShapeBuilder updateScale(View view) {
        // A null view keeps the current scale instead of failing.
        if (view == null){
            return this;
        }
        this.scale =  AutoLayout.getConfig(view).getScale(key);
        return this;
    }

    private int toPx(float dp) {
        // The cast truncates toward zero: at scale 1.5, 10 becomes 15 and 3 becomes 4, since 4.5
        // is cut down.
        return (int) (dp * scale);
    }

    @Override
    public GradientShapeBuilder solidColorHex(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without the leading #.
        mDrawable.setColor(Color.parseColor(color));
        return this;
    }

    @Override
    public GradientShapeBuilder solidColor(int color) {
        // Takes a color value, unlike solidColorRes and the int gradient and stroke methods, which
        // treat their ints as resource ids.
        mDrawable.setColor(color);
        return this;
    }

    private int resolveColor(int color) {
        // Looks up a color resource id through the shared AutoLayout context.
        return AutoLayout.getContext().getResources().getColor(color);
    }

    @Override
    public GradientShapeBuilder solidColorRes(int colorResId) {
        mDrawable.setColor(resolveColor(colorResId));
        return this;
    }

    @Override
    public GradientShapeBuilder cornerRadius(float radius) {
        mDrawable.setCornerRadius(toPx(radius));
        return this;
    }

    @Override
    public GradientShapeBuilder cornerRadii(float topLeft, float topRight,
                                            float bottomRight, float bottomLeft) {
        // GradientDrawable expects eight values, an x and a y radius for each corner, in the order
        // top-left, top-right, bottom-right, bottom-left; each corner gets equal x and y so it is
        // circular.
        float[] radii = new float[8];
        float topLeftPx = toPx(topLeft);
        float topRightPx = toPx(topRight);
        float bottomRightPx = toPx(bottomRight);
        float bottomLeftPx = toPx(bottomLeft);
        radii[0] = radii[1] = topLeftPx;
        radii[2] = radii[3] = topRightPx;
        radii[4] = radii[5] = bottomRightPx;
        radii[6] = radii[7] = bottomLeftPx;
        mDrawable.setCornerRadii(radii);
        return this;
    }

    @Override
    public GradientShapeBuilder twoColorGradient(GradientDrawable.Orientation orientation,
                                                 int startColor,
                                                 int endColor) {
        mDrawable.setOrientation(orientation);
        // Both ints go through resolveColor, so they must be color resource ids, not color values.
        mDrawable.setColors(new int[]{resolveColor(startColor), resolveColor(endColor)});
        return this;
    }

    public GradientShapeBuilder twoColorHexGradient(GradientDrawable.Orientation orientation,
                                                 String startColor,
                                                 String endColor) {
        mDrawable.setOrientation(orientation);
        mDrawable.setColors(new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        return this;
    }

    @Override
    public GradientShapeBuilder threeColorGradient(GradientDrawable.Orientation orientation,
                                                   int startColor,
                                                   int centerColor,
                                                   int endColor) {
        mDrawable.setOrientation(orientation);
        mDrawable.setColors(new int[]{
                resolveColor(startColor),
                resolveColor(centerColor),
                resolveColor(endColor)
        });
        return this;
    }

    public GradientShapeBuilder threeColorHexGradient(GradientDrawable.Orientation orientation,
                                                      String startColor,
                                                      String centerColor,
                                                      String endColor) {
        mDrawable.setOrientation(orientation);
        mDrawable.setColors(new int[]{
                Color.parseColor(startColor),
                Color.parseColor(centerColor),
                Color.parseColor(endColor)
        });
        return this;
    }

    @Override
    public GradientShapeBuilder gradientWithStops(GradientDrawable.Orientation orientation,
                                                  @Nullable int[] colors,
                                                  @Nullable float[] stops) {
        mDrawable.setOrientation(orientation);
        // Color offsets are accepted only from API 29 (Q); below that, stops is ignored and the
        // colors are spread evenly. The colors here are raw color values, not resolved as
        // resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mDrawable.setColors(colors, stops);
        } else {
            // 兼容低版本：使用均匀分布
            mDrawable.setColors(colors);
        }
        return this;
    }

    @Override
    public GradientShapeBuilder stroke(float width, int color) {
        // The width is scaled to pixels, and the color is a resource id.
        mDrawable.setStroke(toPx(width), resolveColor(color));
        return this;
    }

    public GradientShapeBuilder strokeColorHex(float width,String color) {
        mDrawable.setStroke(toPx(width), Color.parseColor(color));
        return this;
    }

    @Override
    public GradientShapeBuilder dashedStroke(float width, int color,
                                             float dashWidth, float dashGap) {
        // Dash length and gap are scaled the same way as the width.
        mDrawable.setStroke(toPx(width), resolveColor(color),
                toPx(dashWidth), toPx(dashGap));
        return this;
    }

    public GradientShapeBuilder dashedStrokeColorHex(float width, String color,
                                             float dashWidth, float dashGap) {
        mDrawable.setStroke(toPx(width), Color.parseColor(color),
                toPx(dashWidth), toPx(dashGap));
        return this;
    }

    @Override
    public GradientShapeBuilder shape(int shapeType) {
        // Overrides the RECTANGLE default set in the constructor.
        mDrawable.setShape(shapeType);
        return this;
    }

    @Override
    public GradientShapeBuilder gradientType(int gradientType) {
        mDrawable.setGradientType(gradientType);
        return this;
    }

    /**
     * @param x  0.5 中心
     * @param y  0.5中心
     */
    @Override
    public GradientShapeBuilder gradientCenter(float x, float y) {
        // These are fractions of the drawable bounds, so they are not scaled.
        mDrawable.setGradientCenter(x, y);
        return this;
    }

    @Override
    public GradientShapeBuilder gradientRadius(float radius) {
        // The radius is a length and is scaled.
        mDrawable.setGradientRadius(toPx(radius));
        return this;
    }

    @Override
    public GradientShapeBuilder size(int widthDp, int heightDp) {
        // Intrinsic size in pixels after scaling, e.g. 100 x 40 at scale 2 gives 200 x 80.
        mDrawable.setSize(toPx(widthDp), toPx(heightDp));
        return this;
    }

    @Override
    public GradientDrawable build() {
        // Returns the held drawable itself, so setters called after build change a drawable that
        // may already be shown.
        return mDrawable;
    }

    @Override
    public void applyTo(View view) {
        GradientDrawable drawable = build();
        // Applying the same builder to several views gives them all this one drawable instance.
        view.setBackground(drawable);
    }
}
